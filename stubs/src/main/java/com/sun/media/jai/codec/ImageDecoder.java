/*
 * Stand-in for the JAI image codecs (com.sun.media.jai.codec), which are not served anywhere: only
 * the members the sciplots tools call, decoding with ImageIO.
 */
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Decodes the image of a stream.
 */
public class ImageDecoder {

    private final SeekableStream source;

    ImageDecoder(SeekableStream source) {
        this.source = source;
    }

    public RenderedImage decodeAsRenderedImage() throws IOException {
        RenderedImage image = ImageIO.read(source);
        if (image == null) {
            throw new IOException("no image in the stream");
        }
        return image;
    }
}
