/*
 * Stand-in for the JDK-internal com.sun.image.codec.jpeg API (see JPEGCodec): writes JPEG through ImageIO.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {

    private final OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
        return new JPEGEncodeParam();
    }

    /** The parameters carry ImageIO's defaults, which encode uses. */
    public void setJPEGEncodeParam(JPEGEncodeParam param) {
    }

    public void encode(BufferedImage image) throws IOException {
        if (!ImageIO.write(image, "jpg", out)) {
            throw new IOException("no JPEG writer for this image type");
        }
    }
}
