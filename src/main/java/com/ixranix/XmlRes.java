package com.ixranix;

/**
 * XML resource ids (type 0x7F05), pinned in res/values/public.xml.
 */
public final class XmlRes
{
	/**
	 * Each id is 0x7F050000 plus its entry index, so pref_headers is 0x7F050002.
	 */
	public static final int app_tracker = 2131034112;
	public static final int pref_general = 2131034113;
	public static final int pref_headers = 2131034114;
}
