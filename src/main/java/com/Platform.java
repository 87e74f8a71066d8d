package com;

/**
 * Settings of the platform the library runs on.
 */
public final class Platform {
    /**
     * Read resource input from the class resources, not the file system.
     */
    public static boolean useResources = false;
}
