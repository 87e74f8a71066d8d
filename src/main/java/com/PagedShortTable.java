/*
 * Stores a fixed-length short sequence in lazily allocated blocks. The constructor sizes the block
 * array, and set() allocates a block only on its first nonzero write. readShort() maps an index to
 * a block and offset, returning 0 for untouched blocks.
 */
package com;

/**
 * Short table stored in fixed-size blocks. A block is allocated on the first
 * non-zero write into it; reads from unallocated blocks return 0.
 * <p>
 *
 * Indices are not range-checked.
 */
public final class PagedShortTable extends AbstractShortTable implements ShortReader {
  private int blockSize = 500;

  private final int blockCount;
  private final int lastBlockSize;

  private final short[][] blocks;

  private int allocated;
  private int length;

  public PagedShortTable(int size, int blockSize) {
    this.blockSize = blockSize;
    length    = size;

    if (this.blockSize <= 0) {
      this.blockSize = 100;
    }

    this.blockSize = Math.min(this.blockSize, size);

    if (length > 0) {
      // Example: size 1050 and blockSize 500 give 2 full blocks and lastBlockSize 50, so
      // blockCount becomes 3.
      int count     = length / this.blockSize;
      lastBlockSize = length - count * this.blockSize;

      if (lastBlockSize > 0) {
        count = count + 1;
      }
      blockCount = count;
      blocks = new short[blockCount][];
    } else {
      blocks    = null;
      blockCount    = 0;
      lastBlockSize = 0;
    }
  }

  public final void set(final int index, final short value) {
    int blockNum = index / blockSize;
    int n;

    if (blocks[blockNum] == null && value != 0) {
      // Only the final block may be shorter; allocated adds up the shorts actually reserved.
      if ((blockNum == blocks.length - 1) && (lastBlockSize > 0)) {
        n = lastBlockSize;
      } else {
        n = blockSize;
      }
      blocks[blockNum] = new short[n];
      allocated    += n;
    }

    // A zero written to an unallocated block is dropped, since reads there already return 0.
    if (blocks[blockNum] != null) {
      blocks[blockNum][index % blockSize] = value;
    }
  }

  public final short readShort(final int index){
    int blockNum = index / blockSize;
    int offset   = index % blockSize;

    if (blocks[blockNum] == null) {
      return 0;
    }
    return blocks[blockNum][offset];
  }

}
