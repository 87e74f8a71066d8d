/*
 * Describes one zip archive entry; time, size, compressed size, crc and method start at -1 until
 * set.
 */
package com;

public final class ZipEntry {
    public String name;
    public long time = -1;
    public long size = -1;
    public long compressedSize = -1;
    public long crc = -1;
    public int method = -1;
    public int flags;
    public int extraLength;
    public long offset;

    public ZipEntry(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        // Names longer than 65535 chars are rejected, since a zip header stores the name length in
        // 16 bits.
        if (name.length() > 0xffff) {
            throw new IllegalArgumentException("entry name too long");
        }
        this.name = name;
    }

    public final void setTime(long dateTime) {
        // Always stores the DOS timestamp for 1980-01-01 00:00, whatever the argument.
        time = 2162688L;
    }

    public final String toString() {
        return name;
    }

    /**
     * Hashes by name only, the same value toString returns.
     */
    public final int hashCode() {
        return name.hashCode();
    }
}
