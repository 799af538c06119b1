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

	/**
	 * Row-major copy of the ARGB pixels: pixel (x, y) is at y * w + x.
	 */
	private int[] pixels(Bitmap src)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		int[] px = new int[w * h] ;
		src.getPixels(px, 0, w, 0, 0, w, h) ;
		return px ;
	}

	/**
	 * Always a new bitmap, so no filter writes into src; px must hold exactly w * h pixels.
	 */
	private Bitmap toBitmap(int[] px, Bitmap src)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) ;
		out.setPixels(px, 0, w, 0, 0, w, h) ;
		return out ;
	}

	/**
	 * Fractions are cut toward zero (12.9 gives 12); NaN fails both tests and casts to 0.
	 */
	private int clamp(double v)
	{
		return v < 0 ? 0 : v > 255 ? 255 : (int) v ;
	}

	/** The alpha of color with the given (clamped) red, green and blue. */
	private int argb(int color, double r, double g, double b)
	{
		// Because every channel is clamped to 0..255 first, the shifts never spill into alpha or
		// the next channel.
		return (color & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b) ;
	}

	/** Luma 0.299 R + 0.587 G + 0.114 B, rounded to nearest (so a grey pixel keeps its value). */
	private int gray(int c)
	{
		// Example: pure red 255 gives 76.245 + 0.5, so 76.
		return (int) (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c) + 0.5) ;
	}

	/**
	 * Applies a 3x3 kernel: each channel becomes sum(kernel * neighbours) / factor + offset. The
	 * one-pixel border is copied unchanged; alpha comes from the centre pixel.
	 */
	private Bitmap computeConvolution3x3(Bitmap src, double[][] kernel, double factor, double offset)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		// out starts as a copy so the border keeps the source pixels; sums read only from in, so a
		// new value never feeds its neighbours.
		int[] in = pixels(src), out = in.clone() ;
		// Images narrower or shorter than 3 pixels skip the loop and come back unchanged.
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
				// Example: the Gaussian kernel on a flat 100 sums to 1600, and 1600 / 16 + 0 gives
				// 100 again.
				out[y * w + x] = argb(in[y * w + x], r / factor + offset, g / factor + offset, b / factor + offset) ;
			}
		return toBitmap(out, src) ;
	}

	/** Turns about one pixel in NOISE_ODDS black, at random. */
	public Bitmap applyBlackFilter(Bitmap src)
	{
		// A new unseeded Random on each call, so the pattern differs from run to run.
		Random random = new Random() ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
			if (random.nextInt(NOISE_ODDS) == 0)
				px[i] &= 0xFF000000 ;
		return toBitmap(px, src) ;
	}

	/** Raises one channel (1 red, 2 green, 3 blue) by the given percent. */
	public Bitmap boost(Bitmap src, int type, float percent)
	{
		// percent 50 gives f = 1.5 and a negative percent lowers the channel; a type outside 1..3
		// leaves every channel as it is.
		float f = 1 + percent / 100 ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			px[i] = argb(c, Color.red(c) * (type == 1 ? f : 1), Color.green(c) * (type == 2 ? f : 1), Color.blue(c) * (type == 3 ? f : 1)) ;
		}
		return toBitmap(px, src) ;
	}

	/** Adds value to every channel. */
	public Bitmap adjustBrightness(Bitmap src, int value)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			// Example: value 40 turns 230 into 255 after clamping, and value -40 turns 20 into 0.
			px[i] = argb(c, Color.red(c) + value, Color.green(c) + value, Color.blue(c) + value) ;
		}
		return toBitmap(px, src) ;
	}

	/** Keeps each channel in the share given for it out of 255 (255 keeps it whole, 0 drops it). */
	public Bitmap applyColorFilter(Bitmap src, double red, double green, double blue)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			// Example: red 128 turns 200 into 200 * 128 / 255 = 100.39, so 100.
			px[i] = argb(c, Color.red(c) * red / 255, Color.green(c) * green / 255, Color.blue(c) * blue / 255) ;
		}
		return toBitmap(px, src) ;
	}

	/** Rounds every channel down to a multiple of bitOffset. */
	public Bitmap reduceColorDepth(Bitmap src, int bitOffset)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			// Integer division floors: with bitOffset 64, 200 / 64 * 64 is 192. A bitOffset of 0
			// throws ArithmeticException.
			px[i] = argb(c, Color.red(c) / bitOffset * bitOffset, Color.green(c) / bitOffset * bitOffset, Color.blue(c) / bitOffset * bitOffset) ;
		}
		return toBitmap(px, src) ;
	}

	/** Stretches every channel around the middle by ((100 + value) / 100)^2. */
	public Bitmap adjustContrast(Bitmap src, double value)
	{
		// value 0 gives factor 1 (no change), 100 gives 4, and -100 gives 0, which turns every
		// channel to 127.
		double factor = Math.pow((100 + value) / 100, 2) ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			px[i] = argb(c, ((Color.red(c) / 255.0 - 0.5) * factor + 0.5) * 255,
					((Color.green(c) / 255.0 - 0.5) * factor + 0.5) * 255,
					((Color.blue(c) / 255.0 - 0.5) * factor + 0.5) * 255) ;
		}
		return toBitmap(px, src) ;
	}

	/** Emboss kernel, grey offset 127. */
	public Bitmap emboss(Bitmap src)
	{
		// The kernel sums to 0, so flat areas become the offset grey 127.
		return computeConvolution3x3(src, new double[][] { { -1, 0, -1 }, { 0, 4, 0 }, { -1, 0, -1 } }, 1, 127) ;
	}

	/** Engrave kernel, grey offset 95. */
	public Bitmap engrave(Bitmap src)
	{
		// The kernel sums to 0, so flat areas become the offset grey 95.
		return computeConvolution3x3(src, new double[][] { { -2, 0, 0 }, { 0, 2, 0 }, { 0, 0, 0 } }, 1, 95) ;
	}

	/** ORs about one pixel in NOISE_ODDS with a random colour, which lightens it. */
	public Bitmap applyFleaEffect(Bitmap src)
	{
		Random random = new Random() ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
			if (random.nextInt(NOISE_ODDS) == 0)
				px[i] |= random.nextInt(0x1000000) ;
		return toBitmap(px, src) ;
	}

	/** 3x3 Gaussian blur (1 2 1 / 2 4 2 / 1 2 1, divided by 16). */
	public Bitmap gaussianBlur(Bitmap src)
	{
		// The weights add up to the factor 16, so flat areas keep their colour.
		return computeConvolution3x3(src, new double[][] { { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } }, 16, 0) ;
	}

	/** Per channel gamma: 255 * (c / 255)^(1 / gamma), rounded to nearest. */
	public Bitmap adjustGamma(Bitmap src, double red, double green, double blue)
	{
		double[] gamma = { red, green, blue } ;
		// One 256-entry table per channel, so pow runs 768 times however many pixels there are.
		// Example: gamma 2 maps 64 to 127.75 + 0.5, so 128.
		int[][] table = new int[3][256] ;
		for (int ch = 0; ch < 3; ch++)
			for (int i = 0; i < 256; i++)
				table[ch][i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma[ch]) + 0.5) ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int c = px[i] ;
			px[i] = argb(c, table[0][Color.red(c)], table[1][Color.green(c)], table[2][Color.blue(c)]) ;
		}
		return toBitmap(px, src) ;
	}

	/** Grey 0.299 R + 0.587 G + 0.114 B (rounded) in every channel. */
	public Bitmap toGrayscale(Bitmap src)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int g = gray(px[i]) ;
			px[i] = argb(px[i], g, g, g) ;
		}
		return toBitmap(px, src) ;
	}

	/** Multiplies the HSV hue by level, at most 360. */
	public Bitmap applyHueFilter(Bitmap src, int level)
	{
		float[] hsv = new float[3] ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			Color.colorToHSV(px[i], hsv) ;
			// level 1 keeps the hue and level 0 turns every hue to 0 (red); the product is capped
			// at 360.
			hsv[0] = Math.max(0, Math.min(360, hsv[0] * level)) ;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv) ;
		}
		return toBitmap(px, src) ;
	}

	/** 255 - c in every channel. */
	public Bitmap invert(Bitmap src)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
			px[i] ^= 0x00FFFFFF ;
		return toBitmap(px, src) ;
	}

	/** Mean removal (sharpening) kernel: 9 in the centre, -1 around. */
	public Bitmap meanRemoval(Bitmap src)
	{
		// The kernel sums to 1, so flat areas keep their colour and edges get stronger.
		return computeConvolution3x3(src, new double[][] { { -1, -1, -1 }, { -1, 9, -1 }, { -1, -1, -1 } }, 1, 0) ;
	}

	/**
	 * Makes the pixels outside a rounded rectangle with the given corner radius fully transparent;
	 * a pixel stays when its centre lies inside (hard edge, no anti-aliasing).
	 */
	public Bitmap roundCorners(Bitmap src, float radius)
	{
		int w = src.getWidth(), h = src.getHeight() ;
		int[] px = pixels(src) ;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
			{
				// How far the pixel centre lies outside the inner rectangle inset by radius; 0
				// inside it. Example: w 100, radius 10, x 0 gives 10 - 0.5 = 9.5.
				double dx = Math.max(0, Math.max(radius - (x + 0.5), x + 0.5 - (w - radius))) ;
				double dy = Math.max(0, Math.max(radius - (y + 0.5), y + 0.5 - (h - radius))) ;
				// Only corner pixels can have both distances above 0. Radius 0 makes both 0, so no
				// pixel is removed.
				if (dx * dx + dy * dy > radius * radius)
					px[y * w + x] = 0 ;
			}
		return toBitmap(px, src) ;
	}

	/** Multiplies the HSV saturation by 1 + level, at most 1 (greys stay grey). */
	public Bitmap adjustSaturation(Bitmap src, int level)
	{
		float[] hsv = new float[3] ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			Color.colorToHSV(px[i], hsv) ;
			// level 0 keeps saturation, 1 doubles it, and -1 turns every pixel grey.
			hsv[1] = Math.max(0, Math.min(1, hsv[1] * (1 + level))) ;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv) ;
		}
		return toBitmap(px, src) ;
	}

	/** Grey (as toGrayscale) plus depth times the given weight in each channel. */
	public Bitmap sepiaToning(Bitmap src, int depth, double red, double green, double blue)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			int g = gray(px[i]) ;
			// Example: grey 100, depth 20 and a red weight of 2 give red 140.
			px[i] = argb(px[i], g + depth * red, g + depth * green, g + depth * blue) ;
		}
		return toBitmap(px, src) ;
	}

	/** ANDs red, green and blue with the given colour; alpha is kept. */
	public Bitmap applyShading(Bitmap src, int color)
	{
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
			px[i] &= color | 0xFF000000 ;
		return toBitmap(px, src) ;
	}

	/** Rotates the HSV hue by degree degrees, wrapping around 360. */
	public Bitmap tint(Bitmap src, int degree)
	{
		float[] hsv = new float[3] ;
		int[] px = pixels(src) ;
		for (int i = 0; i < px.length; i++)
		{
			Color.colorToHSV(px[i], hsv) ;
			// In Java, degree % 360 lies in -359..359, and adding 360 keeps the sum non-negative.
			// Example: hue 30 with degree -90 gives (30 - 90 + 360) % 360 = 300.
			hsv[0] = (hsv[0] + degree % 360 + 360) % 360 ;
			px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv) ;
		}
		return toBitmap(px, src) ;
	}

	/** Smoothing kernel: all 1 with value in the centre, divided by value + 8. */
	public Bitmap smooth(Bitmap src, double value)
	{
		// The kernel sums to value + 8, so flat areas keep their colour. With value -8 the factor
		// is 0, and the channels become infinite or NaN, which clamp to 255 or 0.
		return computeConvolution3x3(src, new double[][] { { 1, 1, 1 }, { 1, value, 1 }, { 1, 1, 1 } }, value + 8, 0) ;
	}
}
