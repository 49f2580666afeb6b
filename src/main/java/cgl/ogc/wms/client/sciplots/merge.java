/*
 * Decodes two JPEG files with the JAI codec classes, combines them pixel by pixel with a bitwise
 * OR, and encodes the result as JPEG into merge.jpg in the working directory. The constructor only
 * stores the two file names, and merging does all the work in one pass.
 */
package cgl.ogc.wms.client.sciplots;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecodeParam;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.SeekableStream;
import com.sun.media.jai.codec.TIFFDecodeParam;

import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.media.jai.JAI;
import javax.media.jai.NullOpImage;
import javax.media.jai.OpImage;
import javax.media.jai.TileCache;

public class merge {

	private String filename1;
	private String filename2;

	public merge(String filename1, String filename2) {

		this.filename1 = filename1;
		this.filename2 = filename2;

	}

	public void merging() {
		TileCache cache = JAI.getDefaultInstance().getTileCache();
		// 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so the product does not
		// overflow before it is widened to long. The shared JAI tile cache then holds up to 1 GiB.
		long size = 1024 * 1024 * 1024;
		cache.setMemoryCapacity(size);

		// Create the File-based SeekableStreams.
		File file1 = new File(filename1);
		SeekableStream s1 = null;
		try {
			s1 = new FileSeekableStream(file1);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		java.io.File file2 = new java.io.File(filename2);
		SeekableStream s2 = null;
		try {
			s2 = new FileSeekableStream(file2);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		// Create an appropriate ImageDecoder using the SeekableStreams.
		TIFFDecodeParam param = null;
		// A null parameter leaves the decoder on its default settings.
		ImageDecoder dec1 = ImageCodec.createImageDecoder("jpeg", s1, (ImageDecodeParam) param);
		ImageDecoder dec2 = ImageCodec.createImageDecoder("jpeg", s2, (ImageDecodeParam) param);

		RenderedImage op1 = null;
		try {
			op1 = new NullOpImage(dec1.decodeAsRenderedImage(), null, null, OpImage.OP_IO_BOUND);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		RenderedImage op2 = null;
		try {
			op2 = new NullOpImage(dec2.decodeAsRenderedImage(), null, null, OpImage.OP_IO_BOUND);
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		RenderedImage ri = null;
		// "or" combines matching samples bit by bit, so 100 (0x64) and 50 (0x32) give 118 (0x76).
		// A result sample is never smaller than either input sample.
		ri = JAI.create("or", op1, op2);

		try {
			String outputFile ="merge.jpg";
			FileOutputStream stream = new FileOutputStream(outputFile);
			JAI.create("encode", ri, stream, "JPEG", null);
		} catch (FileNotFoundException fnf) {
			fnf.printStackTrace();
			// An output file that cannot be opened ends the whole JVM with status 0 after the
			// stack trace.
			System.exit(0);
		}

	}

	public static void main(String[] args) {
		System.out.println("hhhh");
		String filename1 = "C:\\jbproject\\deegreewmstest\\europe.jpeg";
		String filename2 = "C:\\jbproject\\deegreewmstest\\map.jpeg";

		merge m = new merge(filename1, filename2);
		m.merging();
	}
}
