/*
 * Shared test bodies, each taking the class the factory must return for the API under test.
 * fileAccess runs a create, write, read, list and delete cycle through FileAccess; streamResource
 * checks that StreamResource.create replaces earlier content and that class resources are read
 * while Platform.useResources is set.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

/**
 * The file jobs as a caller runs them; each phone's test runs them with the
 * classes its file API gives.
 */
abstract class FileJobs {
    static void fileAccess(Class expected) throws Exception {
        // The API is detected before the first open, and the root listing must contain "c/".
        FileAccess.detectApi();
        assertTrue(Arrays.asList(FileAccess.open("file://").list()).contains("c/"));

        FileAccess file = FileAccess.open("file:///c/job.txt");
        assertEquals(expected, file.getClass());
        // A leftover file is deleted and reopened so that create starts from no file.
        if (file.exists()) {
            file.delete();
            file = FileAccess.open("file:///c/job.txt");
        }
        file.create();
        DataOutputStream out = file.openOutputStream();
        out.writeUTF("written");
        out.close();
        file.close();

        file = FileAccess.open("file:///c/job.txt");
        DataInputStream in = file.openInputStream();
        assertEquals("written", in.readUTF());
        in.close();
        file.close();
        assertTrue(Arrays.asList(FileAccess.open("file:///c/").list()).contains("job.txt"));

        FileAccess.open("file:///c/job.txt").delete();
        assertFalse(FileAccess.open("file:///c/job.txt").exists());
        // Listing a file that no longer exists is expected to give an empty array, not an
        // exception.
        assertEquals(0, FileAccess.open("file:///c/job.txt").list().length);
    }

    static void streamResource(Class expected) throws Exception {
        new FileApiProbe();
        StreamResource file = StreamResource.forPath("/c/resource.txt");
        assertEquals(expected, file.getClass());
        file.create();
        file.output.writeUTF("a first, longer text");
        file.close();
        file.create();
        file.output.writeUTF("second");
        file.close();
        file.openInput();
        assertEquals("second", file.input.readUTF());
        // writeUTF stores a two-byte length before the text, so "second" takes 2 + 6 = 8 bytes,
        // showing the longer first text is gone.
        assertEquals(8, file.size());
        file.close();

        Platform.useResources = true;
        try {
            file = StreamResource.forPath("/com/Platform.class");
            file.openInput();
            assertTrue(file.size() > 0);
            // Every Java class file begins with the magic number 0xCAFEBABE.
            assertEquals(0xCAFEBABE, file.input.readInt());
            file.close();
        } finally {
            // The flag is static, so it is reset even on failure to keep later tests on the file
            // system.
            Platform.useResources = false;
        }
    }
}
