package com;

import java.io.IOException;

/**
 * Compresses data in the ZLIB format through a {@link ZStream}.
 */

public final class Deflater {
	private int level;
	private boolean finished;
	public boolean streamEnded;
	private ZStream stream;
	private boolean noWrap;
	
	/**
	 * noWrap stays false and reset() passes it on, so every stream this class builds gets
	 * init(level, false).
	 */
	private Deflater(int level, boolean nowrap) throws IOException {
		this.level = level;
		this.noWrap = false;
		init(level, false);
	}
		

	public Deflater(int level) throws IOException {
		this(level, false);
	}
	
	public Deflater() throws IOException {
		this(-1, false);
	}

	/**
	 * Sets input data for compression.  This should be called whenever
	 * needsInput() returns <code>true</code> indicating that more input
	 * data is required.
	 * @param b the input data bytes
	 * @param off the start offset of the data
	 * @param len the length of the data
	 * @see Deflater#needsInput
	 */
	public synchronized final void setInput(byte[] b, int off, int len) {
		if (b == null) {
			throw new NullPointerException();
		}
		if (off < 0 ||
			len < 0 ||
			off+len > b.length) {
			throw new ArrayIndexOutOfBoundsException();
		}

		// Only the array reference is stored, and deflate reads the bytes later, so b must stay
		// unchanged until it is consumed.
		this.stream.inBuffer = b;
		this.stream.inOffset = off;
		this.stream.inAvailable = len;
	}
	
	/**
	 * Sets the compression level. The new level is used when the stream
	 * is next initialized by {@link #reset()}.
	 * @param level the new compression level (0-9, or -1 for the default)
	 */
	public synchronized final void setLevel(int level) {
		if ((level<0||level>9)&&level != -1) {
			throw new IllegalArgumentException("invalid compression level");
		}
		// Only reset() hands this level to a new stream; until then deflate keeps using the stream
		// as it was created.
		this.level = level;
	}
	
	/**
	 * Returns true if no data remains in the input buffer.  This can
	 * be used to determine if #setInput should be called in order
	 * to provide more input.
	 */
	public final boolean needsInput() {
		return stream.inAvailable<=0;
	}
	
	/**
	 * When called, indicates that compression should end with the current
	 * contents of the input buffer.
	 */
	public synchronized final void finish() {
		finished = true;
	}

	/**
	 * Compresses the input data into the given buffer, starting at index 0,
	 * and returns the number of compressed bytes written.
	 *
	 * @param b the buffer for the compressed data
	 * @param off not used; output always starts at index 0
	 * @param len the maximum number of bytes to write
	 * @return the number of compressed bytes written
	 */
	public synchronized final int deflate(byte[] b, int off, int len) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		if (len < 0 || len > b.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		int err;
        // The return value is the growth of totalOut during this call, so bytes from earlier calls
        // are not counted again.
        long totalOutBefore = stream.totalOut;
		stream.outBuffer = b;
		// off is ignored: output always starts at index 0, which is why len is checked against the
		// whole array.
		stream.outOffset = 0;
		stream.available = len;
		// 4 finishes the stream, 0 compresses without flushing
		err = finished ?
            stream.deflate(4) : stream.deflate(0);
        // 1 marks the end of the stream and is reported through streamEnded, not as an error; any
        // code other than 0 or 1 throws.
        if (err==1) {
            streamEnded = true;
        }
        if (err != 0 && err != 1) {
            throw new IOException(errorMessage(stream, err));
        }
        // Keeps totalOut within int range so the casts here and in getTotalOut stay exact.
        if (stream.totalOut > Integer.MAX_VALUE) {
            throw new IOException("Internal error: JZlib deflated data is too long");
        }
		return (int) (stream.totalOut - totalOutBefore);
	}
	
	/** Returns the total number of uncompressed bytes input so far.
	 *
	 * @return the total number of uncompressed bytes input so far
     */
    public synchronized final int getTotalIn(){
        // After end() the stream is null, so the totals and reset() throw NullPointerException.
        if(this.stream == null) {
            throw new NullPointerException();
        }
        return (int)stream.totalIn;
    }
	
	/** Returns the total number of compressed bytes output so far.
	 *
	 * @return the total number of compressed bytes output so far
	 */
    public synchronized final int getTotalOut(){
        if(this.stream == null)
            throw new NullPointerException();
        return (int)this.stream.totalOut;
    }
	
	   /**
     * Resets deflater so that a new set of input data can be processed.
     * Keeps the current compression level.
     */
    public synchronized final void reset() throws IOException {
		if (this.stream == null) {
			throw new NullPointerException();
		}
        // A fresh ZStream replaces the old one, and the level from setLevel is applied here.
        this.stream = null;
        this.init(this.level, this.noWrap);
		finished = false;
		streamEnded=false;
		// Input is cleared so needsInput() returns true until setInput is called again.
		stream.inAvailable=0;
		stream.inOffset=0;
	}
	/**
	 * Closes the compressor and discards any unprocessed input.
	 * Once this method is called, the behavior of the Deflater object
	 * is undefined.
	 */
	public synchronized final void end() {
		// Dropping the buffer references releases the caller's arrays; a second call does nothing.
		if (stream!=null) {
			stream.inBuffer=null;
			stream.outBuffer=null;
			stream.message=null;
			stream=null;
		}
	}
	
	/**
	 * Creates and initializes a new stream with the given level.
	 */
    private void init(int level, boolean nowrap) throws IOException {
		this.level = level;
        stream = new ZStream();
		int ret;
        if(nowrap) {
            ret = stream.init(level, -1);
        } else {
            ret = stream.init(level, 15);
        }
		// A return of 1 sets streamEnded but still throws, since only 0 passes the check below.
		if (ret==1)
			streamEnded=true;
		if(ret != 0)
			throw new IOException(errorMessage(this.stream, ret));
	}
	
	/**
	 * Turns an error code into a meaningful error message.
	 */
	private static final String errorMessage(ZStream z, int err) {
		// Returns null for code 0; both callers only pass non-zero codes.
		String msg=null;
		if (err!=0) {
			msg="zip error: " + err;
			if (z.message!=null) {
				msg+=" ("+z.message+")";
			}
		}
		return msg;
	}
}
