package com;

/**
 * A byte buffer that copies its bytes to another buffer or to an array.
 */
public final class ByteSink {
    public final byte[] data;

    public ByteSink(int size) {
        data = new byte[size];
    }

    public final void copyTo(int srcOffset, ByteSink destination, int destOffset, int length) {
        System.arraycopy(data, srcOffset, destination.data, destOffset, length);
    }

    public final void copyToArray(int srcOffset, byte[] destination, int destOffset, int length) {
        System.arraycopy(data, srcOffset, destination, destOffset, length);
    }
}
