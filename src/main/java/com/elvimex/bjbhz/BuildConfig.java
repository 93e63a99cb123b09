package com.elvimex.bjbhz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elvimex.bjbhz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 50103;
  public static final String VERSION_NAME = "5.1.3";
  public static final String OAK = "YOUR_OAK";
}
