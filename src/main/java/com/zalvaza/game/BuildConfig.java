package com.zalvaza.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvaza.cgds";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cgdsZs26";
  public static final int VERSION_CODE = 180;
  public static final String VERSION_NAME = "1.0.0";
  // Field from product_flavors
  public static final String FLAVOR_app = "cgds";
  public static final String FLAVOR_channel = "zs26";
}
