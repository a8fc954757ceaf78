package com.sylevan.yhmalls.baselib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.sylevan.yhmalls.baselib";
  public static final String H5_URL = "http://h5.store.example/#/";
  public static final String Mall_URL = "http://outer.store.example/";
  public static final String API_PRODUCT_URL = "http://outer.store.example/";

  public static final String API_UAT_URL = "https://user.uat-host.example";
  public static final String NEW_API_URL = "http://api.store.example";
  public static final String API_QINIU_URL = "https://img.store.example/";
  public static final int API_TYPE = 2;
  public static final Boolean BUILD_TYPE = false;
  public static final String VERSION_NAME = "2.9.3";
}
