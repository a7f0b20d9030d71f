/*
 * Holds one permission name as a string constant in a nested class.
 */
package com.prinetix.intelEdi;

public final class Manifest
{
 public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.prinetix.intelEdi.permission.JPUSH_MESSAGE";
    }
}
