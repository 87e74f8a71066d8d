/*
 * Abstract base holding a path and the data streams a file backend opens; forPath picks MidpFile
 * when FileApiProbe.fileApi is 1, else FileResource.
 */
package com;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class StreamResource {
    public DataInputStream input;
    public DataOutputStream output;
    public String path = "";

    public StreamResource(String path) {
        this.path = path;
    }

    public static StreamResource forPath(String path) {
        return FileApiProbe.fileApi == 1
                ? new MidpFile(path)
                : new FileResource(path);
    }

    public abstract void openInput();

    public abstract void openConnection(int mode);

    public abstract void create();

    public abstract void close();

    public abstract long size();
}
