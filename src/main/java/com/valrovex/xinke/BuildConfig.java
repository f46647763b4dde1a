package com.valrovex.xinke;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrovex.xinke";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appFormat_vivo";
  public static final int VERSION_CODE = 1192;
  public static final String VERSION_NAME = "1.1.25(5)";
}
