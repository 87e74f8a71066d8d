/*
 * Stand-in for the Siemens phone's file API (com.siemens.mp.io.file), which no
 * registry serves: the members that this library calls, on real files under the
 * folder that the system property "siemens.root" names. See FileSystemRegistry.
 */
package com.siemens.mp.io.file;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.io.StreamConnection;

/**
 * A connection to a file or folder, opened with Connector.open("file:///root/path").
 */
public interface FileConnection extends StreamConnection {
    boolean exists();

    /** Creates the file; fails when it exists. */
    void create() throws IOException;

    void delete() throws IOException;

    /** Names of the folder's entries, folders ending in '/'. */
    Enumeration list() throws IOException;

    long fileSize();
}
