package com.zalvaza.game;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name is prefixed by the application ID, com.zalvaza.cgds.
     */
    public static final String KW_SDK_BROADCAST="com.zalvaza.cgds.permission.KW_SDK_BROADCAST";
  }
}
