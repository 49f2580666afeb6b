/*
 * Stand-in for the JAI image codecs (com.sun.media.jai.codec), which are not served anywhere: only
 * the members the sciplots tools call, decoding with ImageIO.
 */
package com.sun.media.jai.codec;

/**
 * Gives the decoder of a format; ImageIO finds the format from the stream.
 */
public class ImageCodec {

    public static ImageDecoder createImageDecoder(String name, SeekableStream source, ImageDecodeParam param) {
        return new ImageDecoder(source);
    }
}
