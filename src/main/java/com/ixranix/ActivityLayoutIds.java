/*
 * Three int constants, 2131623936 to 2131623938, one apart in declaration order.
 */
package com.ixranix;

public final class ActivityLayoutIds
{
	public static final int activity_foto = 2131623936;
	public static final int activity_frame = 2131623937;
	public static final int activity_gallery = 2131623938;

}
