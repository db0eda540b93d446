package com.pelnoro.bjcp;

/**
 * Remote update information
 * 
 * What you need to do is to update Assign value to the variables
 * 
 */
public final class UpdateInfo {

    public static boolean updateRequired = false;// update required?
    public static String downloadUrl;// completed path of apk download
    public static String apkName;// name pf apk
    public static int verCode;// version code of apk

}
