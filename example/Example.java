/*
 * Compresses a command-line string into a file on the first file-system root, reads the raw bytes
 * back and inflates them with java.util.zip to print the text; the codec's input count from
 * writing also sizes the inflate buffer.
 */
import com.BufferedCodecOutputStream;
import com.Deflater;
import com.FileAccess;
import com.FileApiProbe;
import com.StreamResource;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.zip.Inflater;

/**
 * Writes the text given on the command line compressed into a file on the
 * phone's first root, reads it back and prints what it found.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // A fixed greeting is used when no argument is given.
        String text = args.length > 0 ? args[0] : "Hello, phone!";
        FileAccess.detectApi();
        new FileApiProbe();
        // The value 1 prints as JSR-75, and any other value prints as Siemens.
        System.out.println("file API: " + (FileApiProbe.fileApi == 1 ? "JSR-75" : "Siemens"));
        String[] roots = FileAccess.open("file://").list();
        for (int i = 0; i < roots.length; i++) {
            System.out.println("root: " + roots[i]);
        }

        // An empty root list makes roots[0] throw here.
        String path = "/" + roots[0] + "example.z";
        StreamResource file = StreamResource.forPath(path);
        file.create();
        BufferedCodecOutputStream out = new BufferedCodecOutputStream(file.output, new Deflater());
        out.write(text.getBytes("UTF-8"));
        out.finish();
        file.close();
        System.out.println("wrote " + path + ": " + out.codec.getTotalIn() + " bytes in, "
                + out.codec.getTotalOut() + " compressed");

        FileAccess read = FileAccess.open("file://" + path);
        DataInputStream in = read.openInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // read returns -1 at end of stream, which ends the byte-by-byte copy.
        for (int b; (b = in.read()) >= 0;) {
            bytes.write(b);
        }
        in.close();
        read.close();
        Inflater inflater = new Inflater();
        inflater.setInput(bytes.toByteArray());
        // The buffer holds the uncompressed byte count from writing, e.g. 13 for "Hello, phone!"
        // in UTF-8, which is the most inflate can yield.
        byte[] plain = new byte[out.codec.getTotalIn()];
        int length = inflater.inflate(plain);
        System.out.println("read back " + bytes.size() + " bytes, inflated: " + new String(plain, 0, length, "UTF-8"));
    }
}
