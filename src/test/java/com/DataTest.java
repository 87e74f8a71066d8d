/*
 * Exercises small data helpers: the CRC-32 calculator, ZipEntry naming and time, the paged and
 * dense short tables, and CopyUtil.copy between ByteSinks.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataTest {
    @Test
    public void checksums() throws Exception {
        // The table is set up before the first calculator is used.
        Crc32Calculator.initTable();
        Crc32Calculator crc = new Crc32Calculator();
        byte[] digits = "0123456789".getBytes("US-ASCII");
        // Offset 1 and length 9 skip the leading '0', so only the bytes of "123456789" are summed.
        crc.update(digits, 1, 9);
        assertEquals(0xCBF43926, crc.getValue());
        crc.reset();
        assertEquals(0, crc.getValue());
    }

    @Test
    public void describesZipEntries() {
        ZipEntry entry = new ZipEntry("dir/file.txt");
        entry.setTime(System.currentTimeMillis());
        assertEquals(2162688L, entry.time);
        try {
            // A name of 0x10000 characters is refused with IllegalArgumentException.
            new ZipEntry(new String(new char[0x10000]));
            org.junit.Assert.fail("name too long");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void shortTables() {
        PagedShortTable paged = new PagedShortTable(10, 4);   // blocks of 4, 4 and 2
        paged.set(9, (short) 7);
        paged.set(5, (short) -3);
        paged.set(1, (short) 0);
        assertEquals(7, paged.readShort(9));
        assertEquals(-3, paged.readShort(5));
        // Index 4 was never set and reads 0.
        assertEquals(0, paged.readShort(4));
        assertEquals(0, paged.readShort(1));
        // A table of size 0 must build without error.
        new PagedShortTable(0, 4);
        assertEquals(3, new DenseShortTable(new short[] {1, 2, 3}).readShort(2));
    }

    @Test
    public void copiesBetweenBuffers() {
        ByteSink source = new ByteSink(4);
        ByteSink destination = new ByteSink(4);
        source.data[1] = 5;
        source.data[2] = 6;
        // Bytes 1 and 2 of the source land at 2 and 3 of the destination, giving {0, 0, 5, 6}.
        CopyUtil.copy(source, 1, destination, 2, 2);
        assertArrayEquals(new byte[] {0, 0, 5, 6}, destination.data);
    }
}
