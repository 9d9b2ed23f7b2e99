package com.valdatro.android;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.valdatro.android.dev";
  public static final String CHANNEL = "development";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "0.1.0-dev";
  public static final int VERSION_CODE = 1;
}
