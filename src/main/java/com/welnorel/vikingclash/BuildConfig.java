package com.welnorel.vikingclash;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
