/*
 * Gives StreamResource a JSR-75 FileConnection backend, or reads bundled class resources when
 * Platform.useResources is set. openInput fills input, create fills output after replacing any
 * existing file, and close releases output, input and connection in that order. The connection
 * field is shared: openInput and create open it, size reads it, and close clears it.
 */
package com;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class MidpFile extends StreamResource {
    private FileConnection connection;

    public MidpFile(String path) {
        super(path);
    }

    public final void openInput() {
        if (Platform.useResources) {
            // Reads path as a class resource rather than a file, so no connection is opened.
            input = new DataInputStream(getClass().getResourceAsStream(path));
            return;
        }
        openConnection(Connector.READ);
        try {
            // Skips opening a stream when no connection was obtained.
            if (connection != null) {
                input = connection.openDataInputStream();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void openConnection(int mode) {
        try {
            connection = (FileConnection) Connector.open("file://" + path, mode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void create() {
        try {
            openConnection(Connector.READ_WRITE);
            if (connection == null) {
                return;
            }
            // An existing file is deleted first because FileConnection.create throws on an
            // existing file, and the new output starts empty.
            if (connection.exists()) {
                try {
                    connection.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            connection.create();
            output = connection.openDataOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void close() {
        try {
            if (output != null) {
                output.flush();
                output.close();
                output = null;
            }
            if (input != null) {
                input.close();
                input = null;
            }
            if (connection != null) {
                connection.close();
                connection = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final long size() {
        long length = 0;
        try {
            // In resource mode the result is the bytes still available from input, so openInput
            // must come first; otherwise it is the open connection's file size.
            length = Platform.useResources ? input.available() : connection.fileSize();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }
}
