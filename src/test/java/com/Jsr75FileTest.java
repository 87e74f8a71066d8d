package com;

import org.junit.Test;

public class Jsr75FileTest {
    @Test
    public void accessesFiles() throws Exception {
        FileJobs.fileAccess(JsrFileConnection.class);
    }

    @Test
    public void streamsResources() throws Exception {
        FileJobs.streamResource(MidpFile.class);
    }
}
