package com;

/**
 * The trivial short table implementation using a plain short[] array.
 */
public final class DenseShortTable extends AbstractShortTable implements ShortReader {
  /**
   * The array given at construction; stored without copying.
   */
  private final short[] data;

  /**
   * Starting point of the data.
   */
  private final int  offset;

  /**
   * The array is shared, so later changes to it show through readShort.
   */
  public DenseShortTable(final short[] data) {
    this(data, 0);
  }

  /**
   * The given offset is ignored; reads always start at index 0.
   */
  private DenseShortTable(final short[] data, final int offset) {
    this.data   = data;
    this.offset = 0;
  }

  public final short readShort(int key) {
    // No range check; a key outside the array throws ArrayIndexOutOfBoundsException.
    return data[offset + key];
  }
}
