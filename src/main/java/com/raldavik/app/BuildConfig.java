package com.raldavik.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.raldavik.app";
  public static final int VERSION_CODE = 23022309;
  public static final String VERSION_NAME = "1.0.35";
  public static final boolean LOG_DEBUG = true;
}
