/*
 * Turns a locally stored playlist file, after a native call, into a 16-byte key, a list of named
 * segments with byte sizes, and the remaining playlist text. The byte-array parse does the work.
 * The filename overload reads the whole file, hands it to that parse, and then records the file's
 * directory in dir.
 */
package com.calvelia.sdk;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

final class Configuration_ {

    String dir;
    byte[] key;
    String m3u8;
    List<Segment_> segments;

    Configuration_() {
        key = new byte[16];
        segments = new ArrayList<>();
    }

    /**
     * The native call returns an offset, and 16 key bytes are copied from there. The text after
     * them has one skipped line, then pairs of name and size lines, then the playlist from the
     * first line starting with #EXTM3U. A zero offset, or a name with no size line after it,
     * throws.
     */
    static Configuration_ parse(byte[] data) throws Exception {
        Configuration_ conf = new Configuration_();
        String line;
        int keyOffset;
        if ((keyOffset = Decrypt.decryptLocalFile(data)) == 0)
            throw new Exception();
        System.arraycopy(data, keyOffset, conf.key, 0, conf.key.length);

        BufferedReader reader =
                new BufferedReader(new InputStreamReader(
                        new ByteArrayInputStream(data, keyOffset + 16, data.length)));
        reader.readLine();  //  忽略第一行
        conf.segments.clear();
        while ((line = reader.readLine()) != null)
        {
            if (line.startsWith("#EXTM3U"))
                break;
            Segment_ segment = new Segment_();
            segment.name = line;
            line = reader.readLine();
            if (line == null)
                throw new Exception();
            segment.size = Integer.parseInt(line);
            conf.segments.add(segment);
        }
        StringBuilder builder = new StringBuilder();
        builder.append(line + "\n");
        while ((line = reader.readLine()) != null)
            builder.append(line + "\n");
        conf.m3u8 = builder.toString();
        conf.dir = "/";
        return conf;
    }

    static Configuration_ parse(String filename) throws Exception {
        InputStream in = null;
        try
        {
            File file = new File(filename);
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            in.read(data);
            Configuration_ conf = Configuration_.parse(data);
            // The trailing slash is kept, so /a/b/c.m3u8 gives /a/b/; a name with no slash, or
            // with one only at index 0, gives /.
            int dirIndex = filename.lastIndexOf('/');
            if (dirIndex > 0)
                conf.dir = filename.substring(0, dirIndex + 1);
            else
                conf.dir = "/";
            return conf;
        }
        finally
        {
            if (null != in)
                try { in.close(); } catch (Exception e) { e.printStackTrace(); }
        }
    }
}
