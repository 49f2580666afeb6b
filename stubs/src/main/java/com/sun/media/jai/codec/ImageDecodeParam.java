/*
 * Stand-in for the JAI image codecs (com.sun.media.jai.codec), which are not served anywhere: only
 * the members the sciplots tools call, decoding with ImageIO.
 */
package com.sun.media.jai.codec;

/**
 * Parameters of a decoder.
 */
public interface ImageDecodeParam {
}
