/*
 * Chooses a file connection implementation at run time. detectApi() probes for an available
 * FileConnection class, and open() then builds the matching subclass. detectApi() must run first,
 * or open() throws IOException.
 */
package com;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * File access abstraction with JSR-75 and Siemens implementations.
 */
public abstract class FileAccess {
  public String path;

  private static int api = 0;

  public static void detectApi() {
    api = 0;
    
    try {
      // The JSR-75 class is checked first, so it wins when both classes are present.
      if (Class.forName("javax.microedition.io.file.FileConnection") != null)
        api=1;
    } catch (ClassNotFoundException e) {}
    
    if (api==0) {
      try {
        if (Class.forName("com.siemens.mp.io.file.FileConnection") != null)
            api=2;
      } catch (ClassNotFoundException e) {}
    }
  } 
  
  public static FileAccess open(String filename) throws IOException {
    if(api == 0) {
      throw new IOException();
    } else if (api == 2) {
      return new SiemensFile(filename);
    } else {
      return new JsrFileConnection(filename);
    }
  }

  public FileAccess(String filename) {
    path=filename;
    // The bare root URL becomes an empty path, which JsrFileConnection treats as a request to list
    // file system roots.
    if(path.equals("file://"))
      path="";
  }

  public abstract boolean exists();

  public abstract void delete();

  public abstract void create();

  public abstract void close();

  public abstract DataInputStream  openInputStream();

  public abstract DataOutputStream openOutputStream();

  public abstract String[] list();
}
