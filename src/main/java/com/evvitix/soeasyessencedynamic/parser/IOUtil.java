/*
 * Reads an input stream to its end into a byte array in 1 KB chunks, closing the stream even when
 * a read throws.
 */
package com.evvitix.soeasyessencedynamic.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /**
     * 读取输入流的全部内容
     */
    public static byte[] inputStreamToBytes(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // read returns -1 at the end; only len bytes are copied, because the last chunk is
            // usually partial.
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            is.close();
        }
        return baos.toByteArray();
    }
}
