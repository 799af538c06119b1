package com.ixranix.imageeffect;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The per-pixel filters behind the effect buttons. Every filter leaves its source untouched and
 * returns a new ARGB_8888 bitmap of the same size; each pixel keeps its alpha unless said
 * otherwise. Channel results are clamped to 0..255 and truncated to int.
 */
public class ImageFilters
{
	/** The noise filters change about one pixel in this many. */
	private static final int NOISE_ODDS = 4 ;

	/** Maps one ARGB colour to another. */
	private interface PixelOp { int apply(int color) ; }

	/** Maps one channel value (channel 0 red, 1 green, 2 blue) to a new, still unclamped value. */
	private interface ChannelOp { double apply(int channel, int value) ; }

	/** Maps the hue, saturation, value triple of a pixel in place. */
	private interface HsvOp { void apply(float[] hsv) ; }

	private static int[] pixels(Bitmap src)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		int[] px = new int[w * h] ;
		src.getPixels(px, 0, w, 0, 0, w, h) ;
		return px ;
	}

	private static Bitmap toBitmap(int[] px, int w, int h)
	{
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) ;
		out.setPixels(px, 0, w, 0, 0, w, h) ;
		return out ;
	}

	private static int clamp(double v)
	{
		return v < 0 ? 0 : v > 255 ? 255 : (int) v ;
	}

	/** The alpha of color with the given (clamped) red, green and blue. */
	private static int argb(int color, double r, double g, double b)
	{
		return (color & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b) ;
	}

	private static Bitmap map(Bitmap src, PixelOp op)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
			px[i] = op.apply(px[i]) ;
		return toBitmap(px, src.getWidth(), src.getHeight()) ;
	}

	private static Bitmap mapChannels(Bitmap src, ChannelOp op)
	{
		return map(src, c -> argb(c, op.apply(0, Color.red(c)), op.apply(1, Color.green(c)), op.apply(2, Color.blue(c)))) ;
	}

	private static Bitmap mapHsv(Bitmap src, HsvOp op)
	{
		float[] hsv = new float[3] ;
		return map(src, c -> {
			Color.colorToHSV(c, hsv) ;
			op.apply(hsv) ;
			return Color.HSVToColor(Color.alpha(c), hsv) ;
		}) ;
	}

	/** Luma 0.299 R + 0.587 G + 0.114 B, rounded to nearest (so a grey pixel keeps its value). */
	private static int gray(int c)
	{
		return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c) + 0.5) ;
	}

	/**
	 * Applies a 3x3 kernel: each channel becomes sum(kernel * neighbours) / factor + offset. The
	 * one-pixel border is copied unchanged; alpha comes from the centre pixel.
	 */
	public static Bitmap computeConvolution3x3(Bitmap src, double[][] kernel, double factor, double offset)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		int[] in = pixels(src), out = in.clone() ;
		for (int y = 1; y < h - 1; y++)
			for (int x = 1; x < w - 1; x++)
			{
				double r = 0, g = 0, b = 0 ;
				for (int ky = 0; ky < 3; ky++)
					for (int kx = 0; kx < 3; kx++)
					{
						int c = in[(y + ky - 1) * w + x + kx - 1] ;
						double k = kernel[ky][kx] ;
						r += Color.red(c) * k ;
						g += Color.green(c) * k ;
						b += Color.blue(c) * k ;
					}
				out[y * w + x] = argb(in[y * w + x], r / factor + offset, g / factor + offset, b / factor + offset) ;
			}
		return toBitmap(out, w, h) ;
	}

	/** Turns about one pixel in NOISE_ODDS black, at random. */
	public static Bitmap applyBlackFilter(Bitmap src)
	{
		Random random = new Random() ;
		return map(src, c -> random.nextInt(NOISE_ODDS) == 0 ? c & 0xFF000000 : c) ;
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by the given percent. */
	public static Bitmap boost(Bitmap src, int type, float percent)
	{
		return mapChannels(src, (ch, c) -> ch == type - 1 ? c * (1 + percent / 100) : c) ;
	}

	/** Adds value to every channel. */
	public static Bitmap adjustBrightness(Bitmap src, int value)
	{
		return mapChannels(src, (ch, c) -> c + value) ;
	}

	/** Keeps each channel in the share given for it out of 255 (255 keeps it whole, 0 drops it). */
	public static Bitmap applyColorFilter(Bitmap src, double red, double green, double blue)
	{
		double[] f = { red, green, blue } ;
		return mapChannels(src, (ch, c) -> c * f[ch] / 255) ;
	}

	/** Rounds every channel down to a multiple of bitOffset. */
	public static Bitmap reduceColorDepth(Bitmap src, int bitOffset)
	{
		return mapChannels(src, (ch, c) -> c / bitOffset * bitOffset) ;
	}

	/** Stretches every channel around the middle by ((100 + value) / 100)^2. */
	public static Bitmap adjustContrast(Bitmap src, double value)
	{
		double factor = Math.pow((100 + value) / 100, 2) ;
		return mapChannels(src, (ch, c) -> ((c / 255.0 - 0.5) * factor + 0.5) * 255) ;
	}

	/** Emboss kernel, grey offset 127. */
	public static Bitmap emboss(Bitmap src)
	{
		return computeConvolution3x3(src, new double[][] { { -1, 0, -1 }, { 0, 4, 0 }, { -1, 0, -1 } }, 1, 127) ;
	}

	/** Engrave kernel, grey offset 95. */
	public static Bitmap engrave(Bitmap src)
	{
		return computeConvolution3x3(src, new double[][] { { -2, 0, 0 }, { 0, 2, 0 }, { 0, 0, 0 } }, 1, 95) ;
	}

	/** ORs about one pixel in NOISE_ODDS with a random colour, which lightens it. */
	public static Bitmap applyFleaEffect(Bitmap src)
	{
		Random random = new Random() ;
		return map(src, c -> random.nextInt(NOISE_ODDS) == 0 ? c | random.nextInt(0x1000000) : c) ;
	}

	/** 3x3 Gaussian blur (1 2 1 / 2 4 2 / 1 2 1, divided by 16). */
	public static Bitmap gaussianBlur(Bitmap src)
	{
		return computeConvolution3x3(src, new double[][] { { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } }, 16, 0) ;
	}

	/** Per channel gamma: 255 * (c / 255)^(1 / gamma), rounded to nearest. */
	public static Bitmap adjustGamma(Bitmap src, double red, double green, double blue)
	{
		double[] gamma = { red, green, blue } ;
		int[][] table = new int[3][256] ;
		for (int ch = 0; ch < 3; ch++)
			for (int i = 0; i < 256; i++)
				table[ch][i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma[ch]) + 0.5) ;
		return mapChannels(src, (ch, c) -> table[ch][c]) ;
	}

	/** Grey 0.299 R + 0.587 G + 0.114 B (rounded) in every channel. */
	public static Bitmap toGrayscale(Bitmap src)
	{
		return map(src, c -> argb(c, gray(c), gray(c), gray(c))) ;
	}

	/** Shifts the HSV hue by level degrees, wrapping around 360. */
	public static Bitmap applyHueFilter(Bitmap src, int level)
	{
		return mapHsv(src, hsv -> hsv[0] = (hsv[0] + level % 360 + 360) % 360) ;
	}

	/** 255 - c in every channel. */
	public static Bitmap invert(Bitmap src)
	{
		return mapChannels(src, (ch, c) -> 255 - c) ;
	}

	/** Mean removal (sharpening) kernel: 9 in the centre, -1 around. */
	public static Bitmap meanRemoval(Bitmap src)
	{
		return computeConvolution3x3(src, new double[][] { { -1, -1, -1 }, { -1, 9, -1 }, { -1, -1, -1 } }, 1, 0) ;
	}

	/**
	 * Makes the pixels outside a rounded rectangle with the given corner radius fully transparent;
	 * a pixel stays when its centre lies inside (hard edge, no anti-aliasing).
	 */
	public static Bitmap roundCorners(Bitmap src, float radius)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		int[] px = pixels(src) ;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
			{
				double dx = Math.max(0, Math.max(radius - (x + 0.5), x + 0.5 - (w - radius))) ;
				double dy = Math.max(0, Math.max(radius - (y + 0.5), y + 0.5 - (h - radius))) ;
				if (dx * dx + dy * dy > radius * radius)
					px[y * w + x] = 0 ;
			}
		return toBitmap(px, w, h) ;
	}

	/** Multiplies the HSV saturation by 1 + level, at most 1 (greys stay grey). */
	public static Bitmap adjustSaturation(Bitmap src, int level)
	{
		return mapHsv(src, hsv -> hsv[1] = Math.max(0, Math.min(1, hsv[1] * (1 + level)))) ;
	}

	/** Grey (as toGrayscale) plus depth times the given weight in each channel. */
	public static Bitmap sepiaToning(Bitmap src, int depth, double red, double green, double blue)
	{
		return map(src, c -> argb(c, gray(c) + depth * red, gray(c) + depth * green, gray(c) + depth * blue)) ;
	}

	/** ANDs red, green and blue with the given colour; alpha is kept. */
	public static Bitmap applyShading(Bitmap src, int color)
	{
		return map(src, c -> c & (color | 0xFF000000)) ;
	}

	/** Rotates the hue by degree degrees, done in HSV as applyHueFilter. */
	public static Bitmap tint(Bitmap src, int degree)
	{
		return applyHueFilter(src, degree) ;
	}

	/** Smoothing kernel: all 1 with value in the centre, divided by value + 8. */
	public static Bitmap smooth(Bitmap src, double value)
	{
		return computeConvolution3x3(src, new double[][] { { 1, 1, 1 }, { 1, value, 1 }, { 1, 1, 1 } }, value + 8, 0) ;
	}
}
