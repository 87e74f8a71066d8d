/*
 * Checks that the library's Deflater, fed through BufferedCodecOutputStream, writes a zlib stream
 * that the JDK's Inflater decodes back to the exact input, that its byte counters match, and that
 * a level outside the accepted range is refused.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.Inflater;

import org.junit.Test;

public class CompressionTest {
    /**
     * Decodes into a buffer one byte longer than expected, so a stream holding more data would
     * inflate past length bytes and fail the first check.
     */
    private static byte[] inflate(byte[] zlib, int length) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(zlib);
        byte[] plain = new byte[length + 1];
        assertEquals(length, inflater.inflate(plain));
        assertEquals(true, inflater.finished());
        byte[] result = new byte[length];
        System.arraycopy(plain, 0, result, 0, length);
        return result;
    }

    @Test
    public void compressesWhatIsWritten() throws Exception {
        byte[] data = new byte[3000];   // incompressible: many buffers of output
        new Random(1).nextBytes(data);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        BufferedCodecOutputStream out = new BufferedCodecOutputStream(file, deflater);
        // Two writes of 1000 and 2000 bytes check that input split across calls still comes out as
        // one stream.
        out.write(data, 0, 1000);
        out.write(data, 1000, 2000);
        out.close();
        assertArrayEquals(data, inflate(file.toByteArray(), data.length));
        assertEquals(data.length, deflater.getTotalIn());
        // Total output must equal what reached the underlying stream.
        assertEquals(file.size(), deflater.getTotalOut());
        try {
            out.write(1);
            fail("write after close");
        } catch (IOException expected) {
        }

        // After reset the same Deflater serves a new stream, and finish ends it without closing
        // the file stream.
        deflater.reset();
        file.reset();
        out = new BufferedCodecOutputStream(file, deflater);
        byte[] text = "Once more, once more, once more.".getBytes("UTF-8");
        out.write(text);
        out.finish();
        assertArrayEquals(text, inflate(file.toByteArray(), text.length));
        assertEquals(text.length, deflater.getTotalIn());
    }

    @Test
    public void compressionLevels() throws Exception {
        byte[] zeros = new byte[1000];
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        BufferedCodecOutputStream out = new BufferedCodecOutputStream(file, new Deflater(0));
        out.write(zeros);
        out.finish();
        // Level 0 stores the zeros uncompressed, so the zlib header and block framing make the
        // output longer than the 1000 input bytes.
        assertTrue(file.size() > zeros.length);   // stored as it is
        assertArrayEquals(zeros, inflate(file.toByteArray(), zeros.length));
        try {
            new Deflater().setLevel(12);
            fail("unknown level");
        } catch (IllegalArgumentException expected) {
        }
    }
}
