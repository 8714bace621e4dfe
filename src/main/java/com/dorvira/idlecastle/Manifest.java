/*
 * Publishes one permission name as a compile-time string constant nested under permission.
 */
package com.dorvira.idlecastle;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dorvira.idlecastle.permission.C2D_MESSAGE";
  }
}
