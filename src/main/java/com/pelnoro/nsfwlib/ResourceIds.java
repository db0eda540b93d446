package com.pelnoro.nsfwlib;

/**
 * Raw JSON resources that ApiClient reads in debug mode instead of the server, one per request
 * name. The app bundles none, so every id stays 0 until an app assigns its own.
 */
public final class ResourceIds
{
	public static int get_zjyy_list_1;
	public static int get_zjyy_list_2;
	public static int get_bszn_list_1;
	public static int get_bszn_list_2;
	public static int get_bszn_type_1;
	public static int get_zcfg_list_1;
	public static int get_zcfg_list_2;
	public static int get_zcfg_list_201_1;
	public static int get_zcfg_list_201_2;
	public static int get_zcfg_list_25_1;
	public static int get_zcfg_list_26_1;
	public static int get_zcfg_list_26_2;
	public static int get_zcfg_title_list_24_1;
	public static int get_zcfg_title_list_24_2;
	public static int get_zcfg_title_list_25_1;
	public static int get_zcfg_title_list_26_1;
	public static int get_zcfg_title_list_26_2;
	public static int get_tzgg_list;
	public static int get_jgyl_list;
	public static int get_whdw_list;
	public static int get_qybh_list;
	public static int get_swgg_list_1;
	public static int get_bszn_title_list_1;
	public static int get_bszn_title_list_2;
	public static int get_zcfg_list_110_1;
	public static int get_ywzt_type_1;
	public static int get_bszn_type;
	public static int get_gtqd_list;
	public static int rdwt_type;
	public static int get_sz_list;
	public static int sz_mx_list;
}
