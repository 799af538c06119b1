/*
 * Seven named int constants, one apart from 2131558400 to 2131558406 in declaration order; being
 * compile-time constants, they are inlined into readers, which need recompiling after any change.
 */
package com.ixranix;

public final class ActionBarIntegers
{
	public static final int abc_action_bar_embed_tabs = 2131558400;
	public static final int abc_action_bar_embed_tabs_pre_jb = 2131558401;
	public static final int abc_action_bar_expanded_action_views_exclusive = 2131558402;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558403;
	public static final int abc_config_allowActionMenuItemTextWithIcon = 2131558404;
	public static final int abc_config_actionMenuItemAllCaps = 2131558405;
	public static final int promotedapp = 2131558406;
}
