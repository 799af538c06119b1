package com.ixranix;

/**
 * Drawable resource ids that code reads by number; type 0x7F02, pinned in res/values/public.xml.
 * bookmark and folderbookmark (with their bw variants) are decoded with BitmapFactory, so they
 * must stay PNG files.
 */
public final class DrawableRes
{
	/**
	 * Each id is 0x7F020000 plus its entry index, so ic_empty is 0x7F020004; reordering public.xml
	 * changes every number.
	 */
	public static final int bookmark = 2130837504;
	public static final int bookmarkbw = 2130837505;
	public static final int folderbookmark = 2130837506;
	public static final int folderbookmarkbw = 2130837507;
	public static final int ic_empty = 2130837508;
	public static final int ic_error = 2130837509;
	public static final int ic_stub = 2130837510;
	public static final int vista_networking_emoticon_128 = 2130837511;
}
