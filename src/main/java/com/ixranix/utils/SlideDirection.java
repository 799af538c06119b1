package com.ixranix.utils;

/**
 * Side toward which ViewUtils.hideButtonBar slides a bar out of the screen.
 */
public enum SlideDirection
{
	/**
	 * Left moves the bar to minus its width on x, Right to plus its width.
	 */
	Left, Right
}
