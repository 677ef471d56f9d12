/*
 * Holds int identifiers for string resources as public static final fields, with no methods, so
 * everything here lies in the values and in how three of them are initialized. Fields are listed
 * in alphabetical name order, and their values rise in that same order, so sorting by name or by
 * value gives the same sequence. Within a name-prefix group the values are mostly one apart, but
 * there are jumps between and inside groups.
 */
package app.player.resources;

/**
 * String resource IDs.
 */
public final class ResourceIds {
    /**
     * The abc_ entries from here through abc_font_family_title_material run 2131623938 to
     * 2131623957, one value per line with no number skipped.
     */
    public static final int abc_action_bar_home_description = 2131623938;
    public static final int abc_action_bar_up_description = 2131623939;
    public static final int abc_action_menu_overflow_description = 2131623940;
    public static final int abc_action_mode_done = 2131623941;
    public static final int abc_activity_chooser_view_see_all = 2131623942;
    public static final int abc_activitychooserview_choose_application = 2131623943;
    public static final int abc_capital_off = 2131623944;
    public static final int abc_capital_on = 2131623945;
    public static final int abc_font_family_body_1_material = 2131623946;
    public static final int abc_font_family_body_2_material = 2131623947;
    public static final int abc_font_family_button_material = 2131623948;
    public static final int abc_font_family_caption_material = 2131623949;
    public static final int abc_font_family_display_1_material = 2131623950;
    public static final int abc_font_family_display_2_material = 2131623951;
    public static final int abc_font_family_display_3_material = 2131623952;
    public static final int abc_font_family_display_4_material = 2131623953;
    public static final int abc_font_family_headline_material = 2131623954;
    public static final int abc_font_family_menu_material = 2131623955;
    public static final int abc_font_family_subhead_material = 2131623956;
    public static final int abc_font_family_title_material = 2131623957;
    /**
     * The sequence jumps by eleven here, from 2131623957 to 2131623968, so neighboring fields do
     * not always hold neighboring values; look an identifier up by name instead of computing it
     * from the field above.
     */
    public static final int abc_search_hint = 2131623968;
    public static final int abc_searchview_description_clear = 2131623969;
    public static final int abc_searchview_description_query = 2131623970;
    public static final int abc_searchview_description_search = 2131623971;
    public static final int abc_searchview_description_submit = 2131623972;
    public static final int abc_searchview_description_voice = 2131623973;
    public static final int abc_shareactionprovider_share_with = 2131623974;
    public static final int abc_shareactionprovider_share_with_application = 2131623975;
    public static final int abc_toolbar_collapse_description = 2131623976;
    /**
     * The cast_notification_ run covers 2131624039 to 2131624042, 63 above the last abc_ value.
     */
    public static final int cast_notification_connected_message = 2131624039;
    public static final int cast_notification_connecting_message = 2131624040;
    public static final int cast_notification_default_channel_name = 2131624041;
    public static final int cast_notification_disconnect = 2131624042;
    /**
     * The ccl_ block is the longest unbroken run: its 73 fields hold 2131624061 through
     * 2131624133, each one more than the field before.
     */
    public static final int ccl_cancel = 2131624061;
    public static final int ccl_caption = 2131624062;
    public static final int ccl_caption_audio = 2131624063;
    public static final int ccl_caption_no_audio_tracks = 2131624064;
    public static final int ccl_caption_no_text_tracks = 2131624065;
    public static final int ccl_caption_no_tracks_available = 2131624066;
    public static final int ccl_caption_subtitles = 2131624067;
    public static final int ccl_casting_to_device = 2131624068;
    public static final int ccl_disconnect = 2131624069;
    public static final int ccl_error = 2131624070;
    public static final int ccl_failed_app_launch_timeout = 2131624071;
    public static final int ccl_failed_authorization_timeout = 2131624072;
    public static final int ccl_failed_no_connection = 2131624073;
    public static final int ccl_failed_no_connection_short = 2131624074;
    public static final int ccl_failed_no_connection_trans = 2131624075;
    public static final int ccl_failed_perform_action = 2131624076;
    public static final int ccl_failed_receiver_player_error = 2131624077;
    public static final int ccl_failed_seek = 2131624078;
    public static final int ccl_failed_setting_volume = 2131624079;
    public static final int ccl_failed_status_request = 2131624080;
    public static final int ccl_failed_to_connect = 2131624081;
    public static final int ccl_failed_to_find_app = 2131624082;
    public static final int ccl_failed_to_launch_app = 2131624083;
    public static final int ccl_failed_to_load_media = 2131624084;
    public static final int ccl_failed_to_pause = 2131624085;
    public static final int ccl_failed_to_play = 2131624086;
    public static final int ccl_failed_to_set_track_style = 2131624087;
    public static final int ccl_failed_to_stop = 2131624088;
    public static final int ccl_forward = 2131624089;
    public static final int ccl_info_na = 2131624090;
    public static final int ccl_intro_overlay_button_text = 2131624091;
    /**
     * The ccl_key_caption_ ids fall between ccl_intro_overlay_button_text and ccl_live purely
     * because of alphabetical order, and they continue the same run of values.
     */
    public static final int ccl_key_caption_background_color = 2131624092;
    public static final int ccl_key_caption_background_opacity = 2131624093;
    public static final int ccl_key_caption_edge_type = 2131624094;
    public static final int ccl_key_caption_enabled = 2131624095;
    public static final int ccl_key_caption_font_family = 2131624096;
    public static final int ccl_key_caption_font_scale = 2131624097;
    public static final int ccl_key_caption_text_color = 2131624098;
    public static final int ccl_key_caption_text_opacity = 2131624099;
    public static final int ccl_live = 2131624100;
    public static final int ccl_loading = 2131624101;
    public static final int ccl_media_route_menu_title = 2131624102;
    public static final int ccl_mini_upnext = 2131624103;
    public static final int ccl_no_media_info = 2131624104;
    public static final int ccl_none = 2131624105;
    public static final int ccl_off = 2131624106;
    public static final int ccl_ok = 2131624107;
    public static final int ccl_on = 2131624108;
    public static final int ccl_pause = 2131624109;
    public static final int ccl_pick_tracks = 2131624110;
    public static final int ccl_play = 2131624111;
    /**
     * Most ccl_prefs_caption_ _title ids are followed directly by a matching _value_default id.
     * The edge_color and enabled titles have no such partner, and the plain disabled and enabled
     * ids stand alone.
     */
    public static final int ccl_prefs_caption_background_color_title = 2131624112;
    public static final int ccl_prefs_caption_background_color_value_default = 2131624113;
    public static final int ccl_prefs_caption_background_opacity_title = 2131624114;
    public static final int ccl_prefs_caption_background_opacity_value_default = 2131624115;
    public static final int ccl_prefs_caption_disabled = 2131624116;
    public static final int ccl_prefs_caption_edge_color_title = 2131624117;
    public static final int ccl_prefs_caption_edge_type_title = 2131624118;
    public static final int ccl_prefs_caption_edge_type_value_default = 2131624119;
    public static final int ccl_prefs_caption_enabled = 2131624120;
    public static final int ccl_prefs_caption_enabled_title = 2131624121;
    public static final int ccl_prefs_caption_font_family_title = 2131624122;
    public static final int ccl_prefs_caption_font_family_value_default = 2131624123;
    public static final int ccl_prefs_caption_font_scale_title = 2131624124;
    public static final int ccl_prefs_caption_font_scale_value_default = 2131624125;
    public static final int ccl_prefs_caption_text_color_title = 2131624126;
    public static final int ccl_prefs_caption_text_color_value_default = 2131624127;
    public static final int ccl_prefs_caption_text_opacity_title = 2131624128;
    public static final int ccl_prefs_caption_text_opacity_value_default = 2131624129;
    public static final int ccl_rewind = 2131624130;
    public static final int ccl_skip_next = 2131624131;
    public static final int ccl_skip_previous = 2131624132;
    public static final int ccl_version = 2131624133;
    /**
     * The common_ group runs 2131624149 to 2131624166 without gaps.
     */
    public static final int common_google_play_services_enable_button = 2131624149;
    public static final int common_google_play_services_enable_text = 2131624150;
    public static final int common_google_play_services_enable_title = 2131624151;
    public static final int common_google_play_services_install_button = 2131624152;
    public static final int common_google_play_services_install_text = 2131624153;
    public static final int common_google_play_services_install_title = 2131624154;
    public static final int common_google_play_services_notification_channel_name = 2131624155;
    public static final int common_google_play_services_notification_ticker = 2131624156;
    public static final int common_google_play_services_unknown_issue = 2131624157;
    public static final int common_google_play_services_unsupported_text = 2131624158;
    public static final int common_google_play_services_update_button = 2131624159;
    public static final int common_google_play_services_update_text = 2131624160;
    public static final int common_google_play_services_update_title = 2131624161;
    public static final int common_google_play_services_updating_text = 2131624162;
    public static final int common_google_play_services_wear_update_text = 2131624163;
    public static final int common_open_on_phone = 2131624164;
    public static final int common_signin_button_text = 2131624165;
    public static final int common_signin_button_text_long = 2131624166;
    /**
     * Stands alone at 2131624310, 144 above the last common_ value.
     */
    public static final int invalid_key_edition = 2131624310;
    /**
     * Declared without a value and assigned in the static initializer below. A blank final like
     * this is not a compile-time constant, so it cannot be a switch case label and is read from
     * this class at run time rather than copied into callers.
     */
    public static final int jw_error_cast_loading_failed;
    public static final int jw_error_cast_loading_failed_no_connection;
    /**
     * Assigned inline, so unlike its blank-final neighbors it is a compile-time constant. Taken
     * together with them, the jw_ values still run 2131624312 to 2131624321 with no gap.
     */
    public static final int jw_error_cast_loading_failed_with_status_code = 2131624314;
    public static final int jw_error_cast_media_format_unsupported;
    public static final int jw_error_decoder_initialization_exception = 2131624316;
    public static final int jw_error_http_data_source_exception = 2131624317;
    public static final int jw_error_illegal_argument_exception = 2131624318;
    public static final int jw_error_invalid_response_code_exception = 2131624319;
    public static final int jw_error_io_exception = 2131624320;
    public static final int jw_error_unrecognized_input_format_exception = 2131624321;
    /**
     * The license_ ids are the consecutive values 2131624326 to 2131624329.
     */
    public static final int license_contains_expiration = 2131624326;
    public static final int license_edition_not_valid_for_player = 2131624327;
    public static final int license_error = 2131624328;
    public static final int license_has_expired = 2131624329;
    /**
     * Within the mr_ group, 2131624364 is skipped after mr_cast_button_disconnected, and
     * 2131624380 and 2131624381 are skipped before mr_system_route_name.
     */
    public static final int mr_button_content_description = 2131624360;
    public static final int mr_cast_button_connected = 2131624361;
    public static final int mr_cast_button_connecting = 2131624362;
    public static final int mr_cast_button_disconnected = 2131624363;
    public static final int mr_chooser_searching = 2131624365;
    public static final int mr_chooser_title = 2131624366;
    public static final int mr_controller_album_art = 2131624367;
    public static final int mr_controller_casting_screen = 2131624368;
    public static final int mr_controller_close_description = 2131624369;
    public static final int mr_controller_collapse_group = 2131624370;
    public static final int mr_controller_disconnect = 2131624371;
    public static final int mr_controller_expand_group = 2131624372;
    public static final int mr_controller_no_info_available = 2131624373;
    public static final int mr_controller_no_media_selected = 2131624374;
    public static final int mr_controller_pause = 2131624375;
    public static final int mr_controller_play = 2131624376;
    public static final int mr_controller_stop = 2131624377;
    public static final int mr_controller_stop_casting = 2131624378;
    public static final int mr_controller_volume_slider = 2131624379;
    public static final int mr_system_route_name = 2131624382;
    public static final int mr_user_route_category_name = 2131624383;
    /**
     * The last three fields are isolated values, each well apart from its neighbors, rather than
     * parts of a run.
     */
    public static final int search_menu_title = 2131624526;
    public static final int segmentation_log_tag = 2131624530;
    public static final int status_bar_notification_info_overflow = 2131624554;

    static {
        // Runs once while the class is initialized, so code in other classes that reads these
        // three fields always sees the assigned values and never the default 0.
        jw_error_cast_loading_failed = 2131624312;
        jw_error_cast_loading_failed_no_connection = 2131624313;
        jw_error_cast_media_format_unsupported = 2131624315;
    }
}
