/*
 * Declares the permission string for receiving remote push messages.
 */
package com.dalbevia;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications.
     */
    public static final String C2D_MESSAGE="com.dalbevia.permission.C2D_MESSAGE";
  }
}
