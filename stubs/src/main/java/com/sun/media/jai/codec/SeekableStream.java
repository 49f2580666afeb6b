/*
 * Stand-in for the JAI image codecs (com.sun.media.jai.codec), which are not served anywhere: only
 * the members the sciplots tools call, decoding with ImageIO.
 */
package com.sun.media.jai.codec;

import java.io.InputStream;

/**
 * A stream an image is decoded from.
 */
public abstract class SeekableStream extends InputStream {
}
