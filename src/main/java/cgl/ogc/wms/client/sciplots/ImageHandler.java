/*
 * Keeps one JAI image in img and replaces it with the result of every operation, so calls build on
 * each other: loadImage must come first, then any mix of scaling and overlays, then saveImage or
 * getCurrentImage. Both overlay methods copy img into a writable TiledImage, draw on it with an
 * alpha composite at a spot chosen by an alignment constant, and store that copy back into img.
 */
package cgl.ogc.wms.client.sciplots;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.ParameterBlockJAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.TiledImage;

public class ImageHandler {

	/**
	 * Alignment codes are compared with == only, so they cannot be combined. Any value that
	 * matches none of the four checked codes, OVERLAY_TOP_LEFT included, leaves the drawing at (0,
	 * 0).
	 */
	public static final int OVERLAY_TOP_LEFT = 2;
	public static final int OVERLAY_TOP_RIGHT = 4;
	public static final int OVERLAY_CENTER = 8;
	public static final int OVERLAY_BOTTOM_LEFT = 16;
	public static final int OVERLAY_BOTTOM_RIGHT = 32;

	PlanarImage img;

	/**
	 * The same factor is used on both axes with no shift, so 2.0 turns a 100x50 image into
	 * 200x100. Nearest-neighbour sampling repeats or drops whole pixels instead of blending them.
	 */
	public void scale(float amount) {
		ParameterBlockJAI pb = new ParameterBlockJAI("scale");
		pb.addSource(img);
		pb.setParameter("xScale", amount);
		pb.setParameter("yScale", amount);
		pb.setParameter("xTrans", 0.0f);
		pb.setParameter("yTrans", 0.0f);
		pb.setParameter("interpolation", new InterpolationNearest());

		img = JAI.create("scale", pb, null);

	}

	public void scaleX(float width) {
		// A target width of 300 on a 100-pixel-wide image gives 3.0, and the height grows by the
		// same factor, so the aspect ratio is kept.
		float scaleFactor = width / (float) img.getWidth();
		scale(scaleFactor);
	}

	public void scaleY(float height) {
		float scaleFactor = height / (float) img.getHeight();
		scale(scaleFactor);
	}

	/**
	 * Only the target for the longer side is used: a 400x200 image given (200, 200) becomes
	 * 200x100, and a square image goes through scaleY.
	 */
	public void scaleToFit(int width, int height) {
		// Scale along the longer side

		if (img.getWidth() > img.getHeight()) {
			scaleX(width);
		} else
			scaleY(height);
	}

	public void loadImage(String filepath) {
		img = JAI.create("fileload", filepath);

	}

	
	public void saveImage(String filepath) {
		saveImage(filepath, "JPEG");
	}
	
	public void saveImage(String filepath, String type) {
		JAI.create("filestore", img, filepath, type, null);
	}

	public void rotate(float radians) {

	}

	public static float degreesToRadians(float degrees) {
		return (float) (degrees * Math.PI / 180.0);
	}

	

	public void overlay(String filepath, float alpha, int align) {
		PlanarImage oimg = JAI.create("fileload", filepath);
		BufferedImage bi = oimg.getAsBufferedImage();
		overlay(bi, alpha, align);

	}

	public void overlay(BufferedImage bi, float alpha, int align) {
		// AlphaComposite rejects an alpha outside 0 to 1 with an IllegalArgumentException.
		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		int overX = 0;
		int overY = 0;
		if (align == ImageHandler.OVERLAY_BOTTOM_RIGHT) {
			// getMaxX is minX plus width. With a 200-pixel base and a 50-pixel overlay, the
			// overlay starts at x 150 and ends flush with the right edge. An overlay larger than
			// the base gets negative offsets and is clipped.
			overX = img.getMaxX() - bi.getWidth();
			overY = img.getMaxY() - bi.getHeight();
		} else if (align == ImageHandler.OVERLAY_BOTTOM_LEFT) {
			overX = 0;
			overY = img.getMaxY() - bi.getHeight();
		} else if (align == ImageHandler.OVERLAY_TOP_RIGHT) {
			overX = img.getMaxX() - bi.getWidth();
			overY = 0;

		} else if (align == ImageHandler.OVERLAY_CENTER) {
			// A 200-pixel base and a 50-pixel overlay give 100 - 25 = 75.
			overX = img.getWidth() / 2 - bi.getWidth() / 2;
			overY = img.getHeight() / 2 - bi.getHeight() / 2;

		}
		TiledImage ti = new TiledImage(img, false);

		Graphics2D g2 = ti.createGraphics();

		g2.setComposite(ac);
		g2.drawImage(bi, overX, overY, null);
		img = ti;
	}

	public void overlayText(String text, float alpha, int align, Font f, Color col) {
		TiledImage ti = new TiledImage(img, false);

		Graphics2D g2 = ti.createGraphics();

		AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);

		FontRenderContext frc = g2.getFontRenderContext();

		// TextLayout throws IllegalArgumentException for an empty string. Its glyph bounds place
		// the text as if it were an image of that size.
		TextLayout layout = new TextLayout(text, f, frc);
		Rectangle2D rect = layout.getBounds();

		int overX = 0;
		int overY = 0;
		if (align == ImageHandler.OVERLAY_BOTTOM_RIGHT) {
			overX = img.getMaxX() - (int) rect.getWidth();
			overY = img.getMaxY() - (int) rect.getHeight();
		} else if (align == ImageHandler.OVERLAY_BOTTOM_LEFT) {
			overX = 0;
			overY = img.getMaxY() - (int) rect.getHeight();
		} else if (align == ImageHandler.OVERLAY_TOP_RIGHT) {
			overX = img.getMaxX() - (int) rect.getWidth();
			overY = 0;

		} else if (align == ImageHandler.OVERLAY_CENTER) {
			overX = img.getWidth() / 2 - (int) rect.getWidth() / 2;
			overY = img.getHeight() / 2 - (int) rect.getHeight() / 2;

		}
		g2.setComposite(ac);
		g2.setFont(f);
		g2.setColor(col);

		// overY is the top of the glyphs; the baseline lies that far below it.
		g2.drawString(text, overX, overY - (int) rect.getY());

		img = ti;
	}

	public BufferedImage getCurrentImage() {
		return img.getAsBufferedImage();
	}

	public static void main(String args[]) {
		ImageHandler ih = new ImageHandler();

		ih.loadImage("C:\\jbproject\\deegreewmstest\\untitled.bmp");
		ih.scale(2.0f);

		// 5 matches no alignment constant, so the overlay below is drawn at (0, 0).
		int s = 5;

		float d = Float.parseFloat("0.3");
		ih.overlay("C:\\jbproject\\deegreewmstest\\untitled.bmp", d, s);

		ih.saveImage("C:\\jbproject\\deegreewmstest\\untitled2.bmp");

		System.out.println("Done!\n");
	}
}
