/*
 * Keys for the bundled test data that ApiClient.loadLocalJson reads in debug mode. The lookup
 * compares a built key with name() exactly, so renaming or recasing a constant changes which key
 * finds it. Keys built from the URL are lowercased first, so only lowercase names can match them.
 */
package com.pelnoro.nsfwlib.model;

public enum RequestType {
    get_zjyy_list_1, 
    
    get_zjyy_list_2, 
    
    get_bszn_list_1, 
    
    get_bszn_list_2,
    
    get_bszn_type_1, 
    
    get_zcfg_list_1,
    
    get_zcfg_list_2,
    
    get_zcfg_list_201_1, 
    
    get_zcfg_list_201_2, 
    
    get_zcfg_list_25_1, 
    
    get_zcfg_list_25_2, 
    
    get_zcfg_list_26_1, 
    
    get_zcfg_list_26_2,
    
    get_zcfg_title_list_24_1,
    
    get_zcfg_title_list_24_2,
    
    get_zcfg_title_list_25_1,
    
    get_zcfg_title_list_25_2,
    
    get_zcfg_title_list_26_1,
    
    get_zcfg_title_list_26_2,
    
    get_tzgg_list,
    
    get_jgyl_list,
    
    get_whdw_list,
    
    get_qybh_list,
    
    get_swgg_list_1,
    
    get_bszn_title_list_1,
    
    get_bszn_title_list_2,
    
    get_zcfg_list_110_1,
    
    get_ywzt_type_1,
    
    get_bszn_type,
    
    get_gtqd_list,
    
    rdwt_type,
    
    get_sz_list,
    
    sz_mx_list,
    
    get_bsznType_list;
}
