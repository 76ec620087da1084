package com.welravex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.tvn.app.mobile.TVNNoticias";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 20210008;
  public static final String VERSION_NAME = "7.15.1";
}
