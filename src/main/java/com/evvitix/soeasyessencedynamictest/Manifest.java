/*
 * Exposes the custom JPUSH_MESSAGE permission name of this package as a constant.
 */
package com.evvitix.soeasyessencedynamictest;

public final class Manifest { 
   public static final class permission {
    public static final String JPUSH_MESSAGE="com.evvitix.soeasyessencedynamictest.permission.JPUSH_MESSAGE";
  }
}
