/*
 * Adapts a JSR-75 FileConnection to FileAccess. The constructor opens one connection for the path,
 * and the other methods act on it. I/O errors are printed rather than thrown, so the stream
 * getters return null on failure. delete() and list() close the connection afterwards, so each
 * object serves one such call.
 */
package com;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * FileAccess implementation based on the JSR-75 FileConnection.
 */
public final class JsrFileConnection extends FileAccess {
  public JsrFileConnection(String filename) throws IOException {
    super(filename);
    // An empty path opens nothing: the connection stays null, and only list() is usable, returning
    // the roots.
    if (path.length() > 0) {
      connection = (FileConnection) Connector.open(path);
    }
  }

  private FileConnection connection;

  public final boolean exists() {
    return connection.exists();
  }

  public final void delete() {
    try {
      connection.delete();
    } catch(IOException e) {
      e.printStackTrace();
    }
    close();
  }

  public final void create() {
    try {
      connection.create();
    } catch(IOException e) {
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
    DataInputStream dis = null;
    try {
      dis = connection.openDataInputStream();
    } catch(IOException e) {
      e.printStackTrace();
    }
    return dis;
  }

  public final DataOutputStream openOutputStream() {
    DataOutputStream dos = null;
    try {
      dos = connection.openDataOutputStream();
    } catch(IOException e) {
      e.printStackTrace();
    }
    return dos;
  }

  public final String[] list() {
    Vector files = new Vector();
    if (path.length() == 0) {
      // With no path, list the file system roots.
      for (Enumeration roots = FileSystemRegistry.listRoots();
           roots.hasMoreElements();) {
        files.addElement(roots.nextElement());
      }
    } else {
      // Stays null if list() fails, so the loop below is skipped and an empty array is returned.
      Enumeration e = null;
      try {
        e = connection.list();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
      while (e != null && e.hasMoreElements()) {
        files.addElement(e.nextElement());
      }
      close();
    }
    // Copy the collected names into a String array; both enumeration sources yield strings.
    String[] s = new String[files.size()];
    for (int i = 0; i < files.size(); i++) {
      s[i] = (String) files.elementAt(i);
    }
    return s;
  }
}
