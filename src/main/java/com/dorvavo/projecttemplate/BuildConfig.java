package com.dorvavo.projecttemplate;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorvavo.hidephoto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ADS";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.8";
  public static final boolean SHOW_GUIDE = true;
}
