/*
 * Declares one method that returns a short for an int argument.
 */
package com;

public interface ShortReader {
    short readShort(int i);
}
