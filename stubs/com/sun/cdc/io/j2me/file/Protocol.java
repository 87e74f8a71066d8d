/*
 * Stand-in for the Siemens phone's "file" protocol handler. MicroEmulator's
 * Connector loads it for "file:" URLs where microemu-jsr-75 is absent, and hands
 * it what follows "file:"; it serves the Siemens FileConnection on real files.
 */
package com.sun.cdc.io.j2me.file;

import com.siemens.mp.io.file.FileConnection;
import com.siemens.mp.io.file.FileSystemRegistry;
import com.sun.cdc.io.ConnectionBaseInterface;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connection;

public final class Protocol implements ConnectionBaseInterface, FileConnection {
    private File file;

    /** Opens "///root/path" as the file root/path under the file system's folder. */
    public Connection openPrim(String name, int mode, boolean timeouts) {
        while (name.startsWith("/")) {
            name = name.substring(1);
        }
        file = new File(FileSystemRegistry.root(), name);
        return this;
    }

    public boolean exists() {
        return file.exists();
    }

    public void create() throws IOException {
        if (!file.createNewFile()) {
            throw new IOException("file exists: " + file);
        }
    }

    public void delete() throws IOException {
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public Enumeration list() throws IOException {
        Enumeration entries = FileSystemRegistry.list(file, false);
        if (entries == null) {
            throw new IOException("not a folder: " + file);
        }
        return entries;
    }

    public long fileSize() {
        return file.length();
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    public void close() {
    }
}
