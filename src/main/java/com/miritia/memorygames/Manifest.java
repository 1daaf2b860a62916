/*
 * Holds the app's custom cloud-to-device message permission name as a string constant.
 */
package com.miritia.memorygames;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.miritia.memorygames.permission.C2D_MESSAGE";
    }
}
