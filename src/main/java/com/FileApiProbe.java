/*
 * Probes for a FileConnection class when constructed and records the result in the static fileApi,
 * preferring the JSR-75 class. Its value is kept apart from FileAccess's own detection.
 */
package com;

public final class FileApiProbe {

    public static int fileApi = 0; // 0 - not detected
                                   // 1 - JSR-75: "javax.microedition.io.file.FileConnection"
                                   // 2 - Siemens: "com.siemens.mp.io.file.FileConnection"
    
    public FileApiProbe() {
        // Each construction resets the value and probes again.
        fileApi = 0;
        
        try {
            if (Class.forName("javax.microedition.io.file.FileConnection") != null)
                fileApi=1;
        } catch (ClassNotFoundException e) {}
        
        if (fileApi==0) {
            try {
                if (Class.forName("com.siemens.mp.io.file.FileConnection") != null)
                    fileApi=2;
            } catch (ClassNotFoundException e) {}
        }
    }
}
