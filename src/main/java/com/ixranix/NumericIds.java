/*
 * Six int constants covering each value from 2131492864 to 2131492869 once, though declaration
 * order differs from value order.
 */
package com.ixranix;

public final class NumericIds
{
	public static final int iNumClicks = 2131492869;
	public static final int iNumDias = 2131492868;
	public static final int lim_horizontal = 2131492867;
	public static final int num_fotos = 2131492866;
	public static final int google_play_services_version = 2131492864;
	
	public static final int abc_max_action_buttons = 2131492865;
}
