/*
 * Declares the package-scoped C2D message permission name as a constant.
 */
package com.welnorel.vikingclash;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.welnorel.vikingclash.permission.C2D_MESSAGE";
  }
}
