/*
 * Delegates a byte copy to the source sink, skipping the call when length is zero.
 */
package com;

public class CopyUtil {

    public static void copy(ByteSink source, int srcOffset,
                            ByteSink destination, int destOffset, int length) {
        if (length != 0) {
            source.copyTo(srcOffset, destination, destOffset, length);
        }
    }
}
