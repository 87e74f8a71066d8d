/*
 * Implements FileAccess over the Siemens file API, keeping one FileConnection that the constructor
 * opens unless the path is empty. An empty path means the filesystem root level, where list
 * returns the registered roots instead of directory entries. close sets connection to null, and
 * delete and list end by calling it, so each object serves one such operation.
 */
package com;

import com.siemens.mp.io.file.FileConnection;
import com.siemens.mp.io.file.FileSystemRegistry;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;

public final class SiemensFile extends FileAccess {
    private FileConnection connection;

    public SiemensFile(String filename) throws IOException {
        super(filename);
        // An empty path opens nothing; list is then the one method that needs no connection.
        if (path.length() > 0) {
            connection = (FileConnection) Connector.open(path);
        }
    }

    public final boolean exists() {
        return connection.exists();
    }

    public final void delete() {
        try {
            connection.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        close();
    }

    public final void create() {
        try {
            connection.create();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        try {
            connection.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        connection = null;
    }

    public final DataInputStream openInputStream() {
        // Returns null when opening the stream fails, after printing the stack trace.
        DataInputStream in = null;
        try {
            in = connection.openDataInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }

    public final DataOutputStream openOutputStream() {
        DataOutputStream out = null;
        try {
            out = connection.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    public final String[] list() {
        Vector entries = new Vector();
        Enumeration names = null;
        // With an empty path, collect the filesystem roots rather than a directory's entries.
        if (path.length() == 0) {
            names = FileSystemRegistry.listRoots();
            while (names.hasMoreElements()) {
                entries.addElement(names.nextElement());
            }
        } else {
            try {
                names = connection.list();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // names stays null if list() threw, which leaves the result empty.
            while (names != null && names.hasMoreElements()) {
                entries.addElement(names.nextElement());
            }
            // Closes only in this branch, since the root branch never opened a connection.
            close();
        }
        // Copies the Vector into a String array, e.g. two roots give a length-2 array, casting
        // each element to String.
        String[] result = new String[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            result[i] = (String) entries.elementAt(i);
        }
        return result;
    }
}
