package com.pelnoro.bjcp;

import java.util.List;

/**
 * Some parameters of application
 * 
 * What you need to do is to Assign value to the variables
 * 
 */
public final class AppConfig {

    // an unique code referring to this app
    public static String appCode = "1007";

    public static List dataList = null;
    public static List newList = null;
    public static Integer loadStatus = 0;

    public static String bjTaxSearchUrl = "http://www.bjtax.gov.cn/bjsat/search/search.html";
    public static String goWebUrl = "http://192.168.222.22:8088/goWeb.html";
    public static String shServiceUrl  ="http://www.csj.sh.gov.cn/pub/bsfw/zmqbs/";
    
}
