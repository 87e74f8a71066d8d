/*
 * Computes a CRC-32 over byte ranges: initTable() fills a shared static table once, update() folds
 * bytes into each instance's running crc, and getValue() complements it.
 */
package com;

/**
 * CRC-32 checksum using a lookup table; initTable() must be called before use.
 */
public final class Crc32Calculator {

  private int crc = -1;

  /**
   * Pre-calculated polynomial table.
   */
  private static int[]  crcTable;

  private void updateBytes(byte[] b, int off, int len) {
    for (int i = off; i < off + len; ++i) {
      byte current = b[i];
      int cVal = ((current ^ crc) & 0xff);
      // The & binds tighter than ^, so the shifted crc is first masked to 24 bits, which undoes
      // sign extension, and then the table entry is XORed in.
      crc = (crc >> 8) & 0x00ffffff ^ crcTable[cVal];
    }
  }

  public final void update(final byte[] buf, final int offset, final int len) {
   if (buf == null) {
      throw new NullPointerException();
    } else if (offset < 0 || len < 0 || offset > buf.length - len) {
      throw new ArrayIndexOutOfBoundsException();
    }
    updateBytes(buf, offset, len);
  }

  public final void reset() {
    crc = -1;
  }

  public final int getValue() {
    // With no input, crc stays -1, so ~(-1) gives 0.
    return ~crc;
  }

  public static void initTable() {
    crcTable = new int[256];
    /* Build the CRC-32 lookup table */
    for (int n = 0; n < 256; n++) {
      int c = n;
      for(int k = 8; k > 0; k--) {
        if((c & 1) == 1) {
          c = 0xEDB88320 ^ (c >>> 1);
        } else {
          c = c >>> 1;
        }
      }
      crcTable[n] = c;
    }
  }
}
