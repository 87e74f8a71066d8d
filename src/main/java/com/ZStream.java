/*
 * Holds the input and output buffers and counters of a deflate stream and hands compression to
 * DeflateState; transfer moves pending compressed bytes from the state's sink into outBuffer.
 */
package com;

public final class ZStream {
    public byte[] inBuffer;
    public int inOffset;
    public int inAvailable;
    public long totalIn;
    public byte[] outBuffer;
    public int outOffset;
    public int available;
    public long totalOut;
    public String message;
    public DeflateState state;
    public long checksum;

    public final int init(int level, int bits) {
        this.state = new DeflateState();
        return this.state.init(this, level, bits);
    }

    public final int deflate(int flush) {
        // Returns -2 when init has not yet created a state.
        return this.state == null ? -2 : this.state.deflate(this, flush);
    }

    public final void transfer() {
        // Copies the lesser of pending bytes and free output space, e.g. 300 pending with 100 free
        // copies 100 and leaves 200 pending.
        int length = this.state.count;
        if (this.state.count > this.available) {
            length = this.available;
        }

        if (length != 0) {
            this.state.sink.copyToArray(this.state.offset,
                    this.outBuffer, this.outOffset, length);
            this.outOffset += length;
            this.state.offset += length;
            this.totalOut += length;
            this.available -= length;
            this.state.count -= length;
            // Resets the read offset once all pending bytes have been drained.
            if (this.state.count == 0) {
                this.state.offset = 0;
            }

        }
    }
}
