/*
 * Stand-in for the JAI image codecs (com.sun.media.jai.codec), which are not served anywhere: only
 * the members the sciplots tools call, decoding with ImageIO.
 */
package com.sun.media.jai.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The bytes of a file.
 */
public class FileSeekableStream extends SeekableStream {

    private final FileInputStream in;

    public FileSeekableStream(File file) throws IOException {
        in = new FileInputStream(file);
    }

    public int read() throws IOException {
        return in.read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}
