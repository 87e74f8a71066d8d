/*
 * Runs the shared file jobs against the JSR-75 file API, expecting JsrFileConnection and MidpFile.
 */
package com;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class Jsr75FileTest {
    @Test
    public void accessesFiles() throws Exception {
        FileJobs.fileAccess(JsrFileConnection.class);
    }

    @Test
    public void streamsResources() throws Exception {
        FileJobs.streamResource(MidpFile.class);
        StreamResource file = StreamResource.forPath("no-root.txt");   // a path the file API refuses
        // Such a path leaves input and output null instead of throwing.
        file.openInput();
        assertNull(file.input);
        file.create();
        assertNull(file.output);
    }
}
