package com;

/**
 * Runtime exception with an optional numeric error code.
 */
public final  class FixedPointException extends java.lang.RuntimeException {
  public int errorCode;

  public FixedPointException(int errorCode, String errorMsg) {
    super(errorMsg);
    this.errorCode = errorCode;
  }

  /**
   * errorCode stays 0 when no code is given.
   */
  public FixedPointException(String errorMsg) {
    super(errorMsg);
  }

  public FixedPointException() {}
}
