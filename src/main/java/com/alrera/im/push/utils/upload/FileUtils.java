package com.alrera.im.push.utils.upload;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {

    /**
     * Reads up to blockSize bytes of the file from offset; the array is as long as what was read
     * (empty past the end, null when the file cannot be read).
     */
    public static byte[] getBlock(long offset, File file, int blockSize) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (offset >= raf.length()) {
                return new byte[0];
            }
            int size = (int) Math.min(blockSize, raf.length() - offset);
            byte[] block = new byte[size];
            raf.seek(offset);
            raf.readFully(block);
            return block;
        } catch (IOException e) {
            return null;
        }
    }
}
