package com;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs where microemu-jsr-75 is left off the classpath, as on a Siemens phone. */
public class SiemensFileTest {
    @BeforeClass
    public static void makeRoot() {
        // fileAccess expects a root "c/", which is a folder under the siemens.root property.
        new File(System.getProperty("siemens.root"), "c").mkdirs();
    }

    @Test
    public void accessesFiles() throws Exception {
        FileJobs.fileAccess(SiemensFile.class);
    }

    @Test
    public void streamsResources() throws Exception {
        FileJobs.streamResource(FileResource.class);
    }
}
