/*
 * Stand-in for the JDK-internal com.sun.image.codec.jpeg API (see JPEGCodec): the encoder's settings,
 * which ImageIO's defaults fill.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
}
