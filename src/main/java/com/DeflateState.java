package com;

import com.jcraft.jzlib.JZlib;

/**
 * The compression state of a {@link ZStream}: JZlib deflates the stream's
 * input into {@link #sink}, from where {@link ZStream#transfer()} hands the
 * compressed bytes on to the stream's output buffer.
 */
public final class DeflateState {
    public ByteSink sink = new ByteSink(512);
    /** Start of the compressed bytes that wait in the sink. */
    public int offset;
    /** Number of compressed bytes that wait in the sink. */
    public int count;

    private final com.jcraft.jzlib.Deflater deflater = new com.jcraft.jzlib.Deflater();
    private boolean ended;

    public final int init(ZStream z, int level, int bits) {
        return deflater.init(level, bits);
    }

    /**
     * Compresses the stream's input (flush 0) or finishes it (flush 4).
     * @return 0 while working, 1 once the last byte has been handed on,
     *         any other code on an error
     */
    public final int deflate(ZStream z, int flush) {
        // Deflate only once transfer has emptied the sink, so waiting bytes are never overwritten;
        // after the stream end it only drains.
        if (count == 0 && !ended) {
            deflater.next_in = z.inBuffer;
            deflater.next_in_index = z.inOffset;
            deflater.avail_in = z.inAvailable;
            deflater.setOutput(sink.data, 0, sink.data.length);
            int err = deflater.deflate(flush);
            // Consumed input is what JZlib took off avail_in: 100 available with 40 left means 60
            // taken.
            int taken = z.inAvailable - deflater.avail_in;
            z.inOffset += taken;
            z.inAvailable -= taken;
            z.totalIn += taken;
            offset = 0;
            count = deflater.next_out_index;
            if (err == JZlib.Z_STREAM_END) {
                ended = true;
            } else if (err != JZlib.Z_OK && err != JZlib.Z_BUF_ERROR) { // no progress: nothing to do yet
                z.message = deflater.msg;
                return err;
            }
        }
        z.transfer();
        // The end is reported only after the last sink bytes have been handed on.
        return ended && count == 0 ? 1 : 0;
    }
}
