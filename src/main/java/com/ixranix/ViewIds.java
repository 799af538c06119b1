/*
 * Named int constants with fixed values between 2131230720 (showcase_button) and 2131230886
 * (menu_ayuda), grouped by name rather than by value. Some groups form contiguous runs, such as
 * the thirty effect_ constants followed by the eight iPromotedApp constants, so range checks over
 * a run hold only while every value inside it stays in place. As compile-time constants the values
 * are inlined into any class that reads them, so a change here needs those readers recompiled.
 */
package com.ixranix;

public final class ViewIds
{
	/**
	 * fragment_container (2131230830) lies by value between bPhoto (2131230829) and bDelete
	 * (2131230831), not near the effect_ run.
	 */
	public static final int fragment_container = 2131230830;

	/**
	 * effect_main is 2131230834, below the effect_ run that starts at 2131230838, so a range check
	 * from effect_black to effect_tint does not match it.
	 */
	public static final int effect_main = 2131230834;

	/**
	 * edit_query (2131230794) sits between action_context_bar (2131230793) and search_bar
	 * (2131230795) by value.
	 */
	public static final int edit_query = 2131230794;

	/**
	 * From effect_black to effect_tint the thirty values run one apart, 2131230838 to 2131230867,
	 * in declaration order; effect_contrast, for example, is effect_black plus 10, so id minus
	 * effect_black gives a position from 0 to 29 in this list.
	 */
	public static final int effect_black = 2131230838;
	public static final int effect_boost_1 = 2131230839;
	public static final int effect_boost_2 = 2131230840;
	public static final int effect_boost_3 = 2131230841;
	public static final int effect_brightness = 2131230842;
	public static final int effect_color_blue = 2131230843;
	public static final int effect_color_green = 2131230844;
	public static final int effect_color_red = 2131230845;
	public static final int effect_color_depth_32 = 2131230846;
	public static final int effect_color_depth_64 = 2131230847;
	public static final int effect_contrast = 2131230848;
	public static final int effect_emboss = 2131230849;
	public static final int effect_engrave = 2131230850;
	public static final int effect_flea = 2131230851;
	public static final int effect_gamma = 2131230852;
	public static final int effect_gaussian_blue = 2131230853;
	public static final int effect_grayscale = 2131230854;
	public static final int effect_hue = 2131230855;
	public static final int effect_invert = 2131230856;
	public static final int effect_mean_remove = 2131230857;
	public static final int effect_round_corner = 2131230858;
	public static final int effect_saturation = 2131230859;
	public static final int effect_sepia = 2131230860;
	public static final int effect_sepia_blue = 2131230861;
	public static final int effect_sepia_green = 2131230862;
	public static final int effect_sheding_cyan = 2131230863;
	public static final int effect_sheding_green = 2131230864;
	public static final int effect_sheding_yellow = 2131230865;
	public static final int effect_smooth = 2131230866;
	public static final int effect_tint = 2131230867;
	/**
	 * iPromotedApp1 to iPromotedApp8 continue straight after effect_tint, so iPromotedAppN equals
	 * 2131230867 plus N; iPromotedApp5 is 2131230872.
	 */
	public static final int iPromotedApp1 = 2131230868;
	public static final int iPromotedApp2 = 2131230869;
	public static final int iPromotedApp3 = 2131230870;
	public static final int iPromotedApp4 = 2131230871;
	public static final int iPromotedApp5 = 2131230872;
	public static final int iPromotedApp6 = 2131230873;
	public static final int iPromotedApp7 = 2131230874;
	public static final int iPromotedApp8 = 2131230875;
	/**
	 * pager (2131230877) and loading (2131230880) are not adjacent; grid, image_frame and
	 * progress, declared further down, take 2131230876, 2131230878 and 2131230879.
	 */
	public static final int pager = 2131230877;
	public static final int loading = 2131230880;
	/**
	 * The six menu_ constants run one apart from 2131230881 to 2131230886 in declaration order,
	 * and menu_ayuda holds the largest value in this class.
	 */
	public static final int menu_masapp = 2131230881;
	public static final int menu_votar = 2131230882;
	public static final int menu_recomendar = 2131230883;
	public static final int menu_salir = 2131230884;
	public static final int menu_config = 2131230885;
	public static final int menu_ayuda = 2131230886;

	/**
	 * buyButton (2131230744) and production (2131230741) are declared apart from sandbox,
	 * strict_sandbox and selectionDetails, which take 2131230742, 2131230743 and 2131230745
	 * between and beside them.
	 */
	public static final int buyButton = 2131230744;

	public static final int production = 2131230741;

	/**
	 * pBar is 2131230836, one above horizontalScrollView and one below bSave.
	 */
	public static final int pBar = 2131230836;

	public static final int image = 2131230778;
	public static final int grid = 2131230876;
	public static final int progress = 2131230879;

	/**
	 * bSelectGallery, bSelectExternalCamera and bSelectCamera take 2131230819, 2131230820 and
	 * 2131230821, so value order differs from declaration order here.
	 */
	public static final int bSelectGallery = 2131230819;
	public static final int bSelectCamera = 2131230821;
	public static final int bhideButtonBar1 = 2131230822;
	public static final int bSelectExternalCamera = 2131230820;
	public static final int gallery_preview = 2131230818;
	public static final int gallery_layout = 2131230816;
	public static final int gallery_scroller = 2131230833;
	public static final int camera_preview = 2131230817;
	public static final int bImageEffect = 2131230824;
	public static final int bShowGallery = 2131230828;
	public static final int b1 = 2131230810;
	public static final int b2 = 2131230806;
	public static final int b3 = 2131230823;
	public static final int b0 = 2131230827;

	public static final int b4 = 2131230825;
	/**
	 * The three bhideButtonBar constants are not contiguous: bhideButtonBar1 is 2131230822,
	 * bhideButtonBar2 is 2131230826, and bhideButtonBar without a suffix is 2131230832.
	 */
	public static final int bhideButtonBar = 2131230832;
	public static final int bhideButtonBar2 = 2131230826;

	public static final int imagen = 2131230809;
	public static final int bFav = 2131230807;
	public static final int bDelete = 2131230831;
	public static final int bBack = 2131230812;
	public static final int bWallpaper = 2131230813;
	public static final int bForward = 2131230815;
	public static final int bSave = 2131230837;
	/**
	 * bSend (2131230814) falls between bWallpaper and bForward by value, though declared after
	 * bSave.
	 */
	public static final int bSend = 2131230814;
	public static final int bPhoto = 2131230829;
	public static final int adView = 2131230811;
	public static final int bFavFolder = 2131230808;

	/**
	 * showcase_button holds 2131230720, the smallest value here, while LayoutIds.showcase_button
	 * is 2130903076; the class qualifier decides which value a caller gets.
	 */
	public static final int showcase_button = 2131230720;
	public static final int showcase_sub_text = 2131230722;
	/**
	 * showcase_title_text (2131230721) precedes showcase_sub_text (2131230722) by value, the
	 * reverse of declaration order.
	 */
	public static final int showcase_title_text = 2131230721;

	public static final int image_frame = 2131230878;

	/**
	 * The action_bar_ constants spread from action_bar_spinner at 2131230725 to action_bar at
	 * 2131230792, so they form no single contiguous run.
	 */
	public static final int action_bar = 2131230792;

	public static final int action_bar_container = 2131230791;

	public static final int action_bar_activity_content = 2131230726;

	public static final int action_bar_root = 2131230787;
	public static final int action_bar_spinner = 2131230725;

	public static final int action_bar_subtitle = 2131230774;
	public static final int action_bar_title = 2131230773;
	public static final int action_menu_divider = 2131230728;
	public static final int action_menu_presenter = 2131230729;
	public static final int action_mode_bar = 2131230789;

	/**
	 * action_mode_bar_stub (2131230788) is one below action_mode_bar, declared just above it.
	 */
	public static final int action_mode_bar_stub = 2131230788;
	public static final int action_mode_close_button = 2131230775;
	public static final int activity_chooser_view_content = 2131230776;
	public static final int adjust_height = 2131230732;
	public static final int adjust_width = 2131230733;
	public static final int action_context_bar = 2131230793;

	/**
	 * always, collapseActionView, ifRoom, never and withText form a run from 2131230763 to
	 * 2131230767 although declared far apart.
	 */
	public static final int always = 2131230763;
	public static final int beginning = 2131230770;
	/**
	 * book_now through monochrome, including classic and grayscale, cover 2131230748 to 2131230754
	 * one apart.
	 */
	public static final int book_now = 2131230748;
	public static final int buy_now = 2131230749;
	public static final int buy_with_google = 2131230750;

	public static final int checkbox = 2131230784;

	public static final int classic = 2131230752;
	public static final int collapseActionView = 2131230764;

	public static final int decor_content_parent = 2131230790;
	public static final int default_activity_button = 2131230779;
	public static final int dialog = 2131230768;
	/**
	 * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo run from 2131230757 to
	 * 2131230762, just after listMode (2131230755) and tabMode (2131230756).
	 */
	public static final int disableHome = 2131230757;
	public static final int donate_with_google = 2131230751;
	public static final int dropdown = 2131230769;

	/**
	 * end is 2131230771, between beginning (2131230770) and middle (2131230772), so ordering by
	 * value gives beginning, end, middle.
	 */
	public static final int end = 2131230771;
	public static final int expand_activities_button = 2131230777;
	public static final int expanded_menu = 2131230783;
	public static final int grayscale = 2131230753;

	public static final int holo_dark = 2131230739;
	public static final int holo_light = 2131230740;
	public static final int home = 2131230723;
	public static final int homeAsUp = 2131230758;
	public static final int horizontalScrollView = 2131230835;
	/**
	 * none, hybrid, normal, satellite and terrain cover 2131230734 to 2131230738, followed by
	 * holo_dark and holo_light.
	 */
	public static final int hybrid = 2131230735;
	public static final int icon = 2131230781;
	public static final int ifRoom = 2131230765;
	public static final int listMode = 2131230755;
	public static final int list_item = 2131230780;
	public static final int match_parent = 2131230746;

	public static final int middle = 2131230772;
	public static final int monochrome = 2131230754;
	public static final int never = 2131230766;
	public static final int none = 2131230734;
	public static final int normal = 2131230736;

	public static final int progress_circular = 2131230730;
	public static final int progress_horizontal = 2131230731;
	public static final int radio = 2131230786;
	public static final int sandbox = 2131230742;
	public static final int satellite = 2131230737;

	/**
	 * The search_ constants plus submit_area fill 2131230795 to 2131230805 one apart; submit_area
	 * is 2131230803, between search_close_btn and search_go_btn.
	 */
	public static final int search_badge = 2131230796;
	public static final int search_bar = 2131230795;
	public static final int search_button = 2131230797;
	public static final int search_close_btn = 2131230802;
	public static final int search_edit_frame = 2131230798;
	public static final int search_go_btn = 2131230804;
	public static final int search_mag_icon = 2131230799;
	public static final int search_plate = 2131230800;
	public static final int search_src_text = 2131230801;
	public static final int search_voice_btn = 2131230805;

	public static final int selectionDetails = 2131230745;
	public static final int shortcut = 2131230785;
	public static final int showCustom = 2131230759;
	public static final int showHome = 2131230760;
	public static final int showTitle = 2131230761;
	public static final int split_action_bar = 2131230727;
	public static final int strict_sandbox = 2131230743;
	public static final int submit_area = 2131230803;
	public static final int tabMode = 2131230756;
	public static final int terrain = 2131230738;
	public static final int title = 2131230782;
	public static final int up = 2131230724;
	public static final int useLogo = 2131230762;

	public static final int withText = 2131230767;
	/**
	 * wrap_content (2131230747) is one above match_parent (2131230746), though the two are
	 * declared far apart.
	 */
	public static final int wrap_content = 2131230747;
}
