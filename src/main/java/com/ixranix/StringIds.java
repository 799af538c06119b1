/*
 * Holds a flat table of int constants, one per named string entry, so other code can pass a number
 * around in place of the text itself. Every field is public static final and set from an int
 * literal, which makes each one a compile-time constant: javac copies the number into every class
 * that reads it, and those classes keep the old number until they are recompiled as well. The
 * class keeps no state and needs no instance or call order, and the fields can serve directly as
 * case labels in a switch. Source order does not follow numeric order, so no code should assume
 * that the next field holds the next value.
 */
package com.ixranix;

/**
 * String resource ids of the app.
 */
public final class StringIds {
    /**
     * Although app_name is declared first, ok on the next line holds the smallest value in the
     * whole table, 2131296256 against 2131296257.
     */
    public static final int app_name = 2131296257;
    public static final int ok = 2131296256;
    public static final int decline = 2131296261;
    public static final int create_calendar_title = 2131296262;
    public static final int create_calendar_message = 2131296263;
    /**
     * The store_picture pair (2131296258, 2131296259) and accept (2131296260) fall numerically
     * between app_name and decline, even though they are declared after create_calendar_message.
     */
    public static final int store_picture_title = 2131296258;
    public static final int store_picture_message = 2131296259;
    public static final int accept = 2131296260;
    /**
     * The T and D fields form pairs with adjacent values, here 2131296318 and 2131296319, and the
     * entries from tWallpaperT through eMemoria run in one unbroken step-of-one sequence up to
     * 2131296324.
     */
    public static final int tWallpaperT = 2131296318;
    public static final int tWallpaperD = 2131296319;
    public static final int tEnviaImagenD1 = 2131296320;
    public static final int tEnviaImagenD2 = 2131296321;
    public static final int eErrorFichero = 2131296322;
    public static final int eWallpaper = 2131296323;
    public static final int eMemoria = 2131296324;
    public static final int tRoute = 2131296325;
    /**
     * promotedappintro is declared after promotedapptry and promotedappcancel but has the lower
     * value 2131296326, so sorting this group by value puts intro, try and cancel in that order.
     */
    public static final int promotedapptry = 2131296327;
    public static final int promotedappcancel = 2131296328;
    public static final int promotedappintro = 2131296326;
    /**
     * The eight promotedapppackage fields run from 2131296329 to 2131296336 in steps of one, so
     * promotedapppackageN equals 2131296328 + N; for N = 5 that gives 2131296333, which matches
     * the field.
     */
    public static final int promotedapppackage1 = 2131296329;
    public static final int promotedapppackage2 = 2131296330;
    public static final int promotedapppackage3 = 2131296331;
    public static final int promotedapppackage4 = 2131296332;
    public static final int promotedapppackage5 = 2131296333;
    public static final int promotedapppackage6 = 2131296334;
    public static final int promotedapppackage7 = 2131296335;
    public static final int promotedapppackage8 = 2131296336;
    public static final int eFavorites = 2131296337;
    public static final int iMarkFavorite = 2131296338;
    public static final int iFavorites = 2131296339;
    public static final int iImagen = 2131296340;
    /**
     * prefijo_foto (2131296345) lies numerically between iSend and tEnviaImagenT. This is one more
     * place where declaration order and value order differ.
     */
    public static final int prefijo_foto = 2131296345;
    public static final int iPreview = 2131296353;
    public static final int iMarco = 2131296354;
    public static final int iCambiarCamara = 2131296355;
    public static final int iImageEffect = 2131296357;
    public static final int iPhoto = 2131296356;
    public static final int iHide = 2131296359;
    public static final int iSave = 2131296358;
    public static final int iBack = 2131296341;
    public static final int iForward = 2131296344;
    public static final int iSend = 2131296343;
    public static final int iWallpaper = 2131296342;
    public static final int tGuardar = 2131296349;
    public static final int eCamara2 = 2131296351;
    public static final int tEnviaImagenT = 2131296346;
    public static final int eCamara = 2131296350;
    public static final int eExtCamara = 2131296352;
    /**
     * The three adMob fields take consecutive values 2131296309 to 2131296311, and they sit
     * numerically just below title_activity_settings.
     */
    public static final int adMobBanner = 2131296309;
    public static final int adMobFinal = 2131296310;
    public static final int adMobInt = 2131296311;
    public static final int wallet_buy_button_place_holder = 2131296292;
    public static final int common_open_on_phone = 2131296291;
    /**
     * The abc_ fields span 2131296293 to 2131296308 but are declared in a different order. For
     * example, abc_shareactionprovider_share_with_application (2131296307) comes after share_with
     * (2131296308).
     */
    public static final int abc_searchview_description_search = 2131296300;
    public static final int abc_searchview_description_query = 2131296301;
    public static final int abc_searchview_description_clear = 2131296302;
    public static final int abc_searchview_description_submit = 2131296303;
    public static final int abc_searchview_description_voice = 2131296304;
    public static final int abc_activitychooserview_choose_application = 2131296305;
    public static final int abc_activity_chooser_view_see_all = 2131296306;
    public static final int abc_shareactionprovider_share_with = 2131296308;
    public static final int abc_shareactionprovider_share_with_application = 2131296307;
    public static final int abc_toolbar_collapse_description = 2131296297;
    public static final int abc_action_bar_home_description_format = 2131296298;
    public static final int abc_action_bar_home_subtitle_description_format = 2131296299;
    public static final int abc_action_bar_home_description = 2131296294;
    public static final int abc_action_bar_up_description = 2131296295;
    public static final int abc_action_menu_overflow_description = 2131296296;
    public static final int abc_action_mode_done = 2131296293;
    /**
     * title_activity_settings (2131296312) is declared after pref_header_general yet has the lower
     * value. The pref_ title and description fields that follow run in steps of one up to
     * 2131296317.
     */
    public static final int pref_header_general = 2131296313;
    public static final int title_activity_settings = 2131296312;
    public static final int pref_titulo_notificaciones = 2131296314;
    public static final int pref_descripcion_notificaciones = 2131296315;
    public static final int pref_titulo_web_page = 2131296316;
    public static final int pref_descripcion_web_page = 2131296317;
    /**
     * The delete-related fields cover 2131296382 to 2131296387, and descr_image (2131296387) is
     * declared before eDeletedFile (2131296384). Because this range starts right after
     * frameContentDetail11, the two groups are numerically contiguous.
     */
    public static final int tDeleteImageT = 2131296382;
    public static final int tDeleteImageD = 2131296383;
    public static final int descr_image = 2131296387;
    public static final int eDeletedFile = 2131296384;
    public static final int eNonDeletedFile = 2131296385;
    public static final int iDelete = 2131296386;
    /**
     * Each frameContentTitleN is 2131296358 + 2N, and its frameContentDetailN is one higher. For N
     * = 3 this gives 2131296364 and 2131296365, and for N = 11 it gives 2131296380 and 2131296381,
     * matching the fields below.
     */
    public static final int frameContentTitle1 = 2131296360;
    public static final int frameContentDetail1 = 2131296361;
    public static final int frameContentTitle2 = 2131296362;
    public static final int frameContentDetail2 = 2131296363;
    public static final int frameContentTitle3 = 2131296364;
    public static final int frameContentDetail3 = 2131296365;
    public static final int frameContentTitle4 = 2131296366;
    public static final int frameContentDetail4 = 2131296367;
    public static final int frameContentTitle5 = 2131296368;
    public static final int frameContentDetail5 = 2131296369;
    public static final int frameContentTitle6 = 2131296370;
    public static final int frameContentDetail6 = 2131296371;
    public static final int frameContentTitle7 = 2131296372;
    public static final int frameContentDetail7 = 2131296373;
    public static final int frameContentTitle8 = 2131296374;
    public static final int frameContentDetail8 = 2131296375;
    public static final int frameContentTitle9 = 2131296376;
    public static final int frameContentDetail9 = 2131296377;
    public static final int frameContentTitle10 = 2131296378;
    public static final int frameContentDetail10 = 2131296379;
    public static final int frameContentTitle11 = 2131296380;
    public static final int frameContentDetail11 = 2131296381;
    /**
     * bNext and the menu, t and e fields through bCancel fill 2131296388 to 2131296406. Within
     * that range, menu_salir (2131296393) and menu_settings (2131296394) are declared well after
     * menu_ayuda (2131296395) even though their values are lower.
     */
    public static final int bNext = 2131296388;
    public static final int menu_recomendar = 2131296390;
    public static final int menu_votar = 2131296391;
    public static final int menu_masapp = 2131296392;
    public static final int eHelpVersion = 2131296389;
    public static final int menu_ayuda = 2131296395;
    public static final int tRecomendarT = 2131296398;
    public static final int tRecomendarD1 = 2131296400;
    public static final int tRecomendarD2 = 2131296401;
    public static final int tApp = 2131296403;
    public static final int tVote1 = 2131296404;
    public static final int tVote2 = 2131296405;
    public static final int eErrorMarket = 2131296397;
    public static final int tEnviarCorreo = 2131296399;
    public static final int tLinks = 2131296402;
    public static final int menu_salir = 2131296393;
    public static final int menu_settings = 2131296394;
    public static final int eErrorCorreo = 2131296396;
    public static final int bCancel = 2131296406;
    /**
     * tWallpaperNo and tEnviaImagenNo (2131296347, 2131296348) are declared here, but numerically
     * they fill the gap between tEnviaImagenT and tGuardar in the block near the top.
     */
    public static final int tWallpaperNo = 2131296347;
    public static final int tEnviaImagenNo = 2131296348;
    /**
     * The common_ fields from here to the end span 2131296264 to 2131296290 in a shuffled order.
     * For instance, common_google_play_services_update_text (2131296279) is declared after
     * update_button (2131296288), so a search by value has to scan the whole group.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131296267;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296269;
    public static final int common_google_play_services_install_title = 2131296270;
    public static final int common_google_play_services_install_text_phone = 2131296271;
    public static final int common_google_play_services_install_text_tablet = 2131296272;
    public static final int common_google_play_services_install_button = 2131296273;
    public static final int common_google_play_services_enable_title = 2131296274;
    public static final int common_google_play_services_enable_text = 2131296275;
    public static final int common_google_play_services_enable_button = 2131296276;
    public static final int common_google_play_services_update_title = 2131296277;
    public static final int common_android_wear_update_text = 2131296280;
    public static final int common_android_wear_update_title = 2131296278;
    public static final int common_google_play_services_network_error_text = 2131296282;
    public static final int common_google_play_services_network_error_title = 2131296281;
    public static final int common_google_play_services_invalid_account_text = 2131296284;
    public static final int common_google_play_services_invalid_account_title = 2131296283;
    public static final int common_google_play_services_unknown_issue = 2131296285;
    public static final int common_google_play_services_unsupported_text = 2131296287;
    public static final int common_google_play_services_unsupported_title = 2131296286;
    public static final int common_google_play_services_update_button = 2131296288;
    public static final int common_google_play_services_update_text = 2131296279;
    public static final int common_signin_button_text = 2131296289;
    public static final int common_signin_button_text_long = 2131296290;
    public static final int common_google_play_services_notification_needs_installation_title = 2131296265;
    public static final int common_google_play_services_notification_needs_update_title = 2131296266;
    /**
     * The ticker field (2131296264) is the lowest of the common_ group and follows
     * create_calendar_message (2131296263) directly, even though it is declared last in the class.
     */
    public static final int common_google_play_services_notification_ticker = 2131296264;
    public static final int common_google_play_services_needs_enabling_title = 2131296268;
}
