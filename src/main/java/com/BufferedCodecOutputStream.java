package com;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that feeds written data through a Deflater and writes the
 * produced output to the wrapped stream.
 */
public class BufferedCodecOutputStream extends WrappingOutputStream {
  public Deflater codec;
  private byte[]  buffer;
  private boolean closed = false;

  /**
   * Indicates that the codec must also be ended when the stream is closed.
   */
  public boolean  finishOnClose = false;

  private BufferedCodecOutputStream(OutputStream out,
                                    Deflater codec,
                                    int     buffsize) {
    super(out);
    if (out == null || codec == null)
      throw new NullPointerException();
    this.codec = codec;
    this.buffer = new byte[512];
  }

  public BufferedCodecOutputStream(final OutputStream out, final Deflater codec) {
    this(out, codec, 512);
  }

  public final void write(int b) throws IOException {
    byte[] buf = new byte[1];
    buf[0] = (byte)b;
    write(buf, 0, 1);
  }

  /*
   * returns void, throws IOException, IndexOutOfBoundsException
   */
  public void write(byte[] b, int off, int len) throws IOException {
    // Checked before the range check, so any write after finish() fails, even a zero-length one.
    if (codec.streamEnded) {
      throw new IOException("write beyond end of stream");
    }
    // A negative offset or length, or a range past the end of b, makes one of the four terms
    // negative (off + len overflow included), so one sign test covers every bounds case.
    if ((off | len | (off + len) | (b.length - (off + len))) < 0) {
      throw new IndexOutOfBoundsException();
    } else if (len == 0 || codec.streamEnded) {
      return;
    }
    codec.setInput(b, off, len);
    // Keep deflating until the codec has taken all of b; returning earlier would leave part of
    // this write unprocessed.
    while (!codec.needsInput()) {
      drainBuffer();
    }
  }

  /**
   * Finishes the codec and writes all remaining output.
   */
  public void finish() throws IOException {
    if (!codec.streamEnded) {
      codec.finish();
      // finish() only marks the end of input; output must be drained until the codec reports the
      // stream ended, or the trailer never reaches out.
      while (!codec.streamEnded) {
        drainBuffer();
      }
    }
  }

  /**
   * Finishes the written data, optionally ends the codec and closes the
   * wrapped stream. Further calls do nothing.
   */
  public void close() throws IOException {
    if (!closed) {
      finish();
      if (finishOnClose) {
        codec.end();
      }
      out.close();
      // Set only after the wrapped stream closed, so a failing close() can be retried.
      closed = true;
    }
  }

  /**
   * Deflates into the buffer and writes the produced bytes to the wrapped
   * stream.
   * @throws IOException
   */
  public final void drainBuffer() throws IOException {
    // At most buffer.length bytes are written per call; callers loop on codec state.
    int len = codec.deflate(buffer, 0, buffer.length);
    if (len > 0) {
      out.write(buffer, 0, len);
    }
  }
}
