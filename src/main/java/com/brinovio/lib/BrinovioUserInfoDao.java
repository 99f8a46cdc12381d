package com.brinovio.lib;

/**
 * Body of the licence check: the app key with the app and device it runs on.
 */
public class BrinovioUserInfoDao {
    public String appKey;
    public String packageName;
    public String model;
    public String manufacturer;
    public String release;
    public int sdkInt;
}
