/*
 * Stand-in for the Siemens phone's file API (com.siemens.mp.io.file), which no
 * registry serves. The phone's file system is the folder that the system property
 * "siemens.root" names (default "siemens"); its roots are the folders in it.
 */
package com.siemens.mp.io.file;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public final class FileSystemRegistry {
    private FileSystemRegistry() {}

    public static File root() {
        return new File(System.getProperty("siemens.root", "siemens"));
    }

    /** The roots, such as "c/". */
    public static Enumeration listRoots() {
        return list(root(), true);
    }

    /** Names in a folder, folders ending in '/'; null when it is no folder. */
    public static Enumeration list(File folder, boolean foldersOnly) {
        String[] names = folder.list();
        if (names == null) {
            return null;
        }
        Vector entries = new Vector();
        for (int i = 0; i < names.length; i++) {
            if (new File(folder, names[i]).isDirectory()) {
                entries.addElement(names[i] + "/");
            } else if (!foldersOnly) {
                entries.addElement(names[i]);
            }
        }
        return entries.elements();
    }
}
