package com.dallerio.xiamen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lqty.zhty";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiamen";
  public static final int VERSION_CODE = 179;
  public static final String VERSION_NAME = "2.6.2";
  public static final int APP_VERSION_ID = 20;
  // Fields from product flavor: xiamen
  public static final String CLIENT_ID = "YOUR_CLIENT_ID";
  public static final String SECRET = "YOUR_SECRET";
  // Fields from build type: release
  public static final boolean LEO_DEBUG = true;
}
