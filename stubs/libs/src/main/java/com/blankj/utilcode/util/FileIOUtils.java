// Stand-in for utilcode 1.x (com.blankj.utilcode): whole-file reads and writes.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    /** Writes the bytes over the file, creating its directories; false on any failure. */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        if (bytes == null || !FileUtils.createOrExistsFile(filePath)) return false;
        try (OutputStream os = new FileOutputStream(filePath, false)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's text in the platform charset, or null when it cannot be read. */
    public static String readFile2String(String filePath) {
        File file = FileUtils.getFileByPath(filePath);
        if (file == null || !file.isFile()) return null;
        try (InputStream is = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = is.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(bytes, 0, off, Charset.defaultCharset());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
