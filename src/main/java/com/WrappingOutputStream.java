package com;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The base java.io.OutputStream wrapper that forwards to a wrapped stream.
 */
public class WrappingOutputStream extends OutputStream {
  /**
   * The wrapped object.
   */
  public OutputStream out;

  public void close() throws IOException {
    try {
      flush();
    } catch (IOException e) {
      /*
       * Flush failures are ignored so the wrapped stream still gets closed.
       */
    }
    out.close();
  }

  public WrappingOutputStream(OutputStream out) {
    this.out = out;
  }

  /**
   * @see java.io.OutputStream
   */
  public void write(int b) throws IOException {
    out.write(b);
  }

  /**
   * @see java.io.OutputStream
   */
  public final void write(byte[] b) throws IOException {
    // Routes through the three-argument write, so subclasses overriding it handle this form too.
    this.write(b, 0, b.length);
  }

  /**
   * @see java.io.OutputStream
   */
  public void write(byte[] b, int off, int len) throws IOException {
    // Forwards byte by byte to out.write(int), bypassing this.write(int); bounds are only checked
    // by the array access.
    for (int i = 0; i < len; i++) {
      out.write(b[off + i]);
    }
  }

  /**
   * @see java.io.OutputStream
   */
  public final void flush() throws IOException {
    out.flush();
  }
}
