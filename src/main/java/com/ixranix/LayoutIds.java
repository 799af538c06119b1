/*
 * Thirty-eight named int constants that cover each value from 2130903040 to 2130903077 exactly
 * once, declared out of value order. The names activity_foto, activity_frame and activity_gallery
 * also appear in ActivityLayoutIds, and showcase_button in ViewIds, each with a different value,
 * so callers must qualify the field with its class.
 */
package com.ixranix;

public final class LayoutIds
{
	/**
	 * These two sit out of value order; abc_list_menu_item_radio at 2130903054 falls between
	 * abc_list_menu_item_layout (2130903053) and abc_popup_menu_item_layout (2130903055).
	 */
	public static final int abc_search_dropdown_item_icons_2line = 2130903060;
	public static final int abc_list_menu_item_radio = 2130903054;

	public static final int dialog_promotedapp = 2130903068;
	public static final int dialog_promotedapp_h = 2130903069;

	/**
	 * activity_foto here is 2130903063 while ActivityLayoutIds.activity_foto is 2131623936;
	 * statically importing both would make the bare name ambiguous and stop compilation.
	 */
	public static final int activity_foto = 2130903063;
	public static final int activity_frame = 2130903064;
	public static final int activity_gallery = 2130903065;

	public static final int showcase_button = 2130903076;

	public static final int abc_action_bar_title_item = 2130903040;
	public static final int abc_action_bar_up_container = 2130903041;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int abc_action_mode_close_item_material = 2130903046;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int abc_activity_chooser_view_include = 2130903048;
	public static final int abc_activity_chooser_view_list_item = 2130903049;
	public static final int abc_expanded_menu_layout = 2130903050;
	public static final int abc_list_menu_item_checkbox = 2130903051;
	public static final int abc_list_menu_item_icon = 2130903052;
	public static final int abc_list_menu_item_layout = 2130903053;
	public static final int abc_popup_menu_item_layout = 2130903055;
	public static final int abc_screen_content_include = 2130903056;
	public static final int abc_screen_simple = 2130903057;
	public static final int abc_screen_simple_overlay_action_mode = 2130903058;
	public static final int abc_screen_toolbar = 2130903059;
	public static final int abc_search_view = 2130903061;
	public static final int abc_simple_dropdown_hint = 2130903062;
	public static final int activity_gallery_scroll = 2130903066;

	public static final int fr_image_grid = 2130903070;
	public static final int fr_image_pager = 2130903071;
	public static final int handy = 2130903072;
	public static final int horizontal_image_scroller_item = 2130903073;

	public static final int item_grid_image = 2130903074;
	public static final int item_pager_image = 2130903075;
	public static final int support_simple_spinner_dropdown_item = 2130903077;

	/**
	 * Declared last, activity_imageeffect at 2130903067 fills the gap between
	 * activity_gallery_scroll (2130903066) and dialog_promotedapp (2130903068).
	 */
	public static final int activity_imageeffect = 2130903067;
}
