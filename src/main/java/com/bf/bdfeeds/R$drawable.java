/*
 * Gives each drawable name a fixed int resource ID, so code can name a drawable by a compile-time
 * constant instead of a raw number. Nothing here runs: the class is a flat table of public static
 * final int fields, with no methods, no shared state and no call order to keep. All 733 values
 * share the 0x7f07 prefix and differ only in their low 16 bits, which rise in the text order of
 * the field names. Because each field is a constant expression, javac copies its value into every
 * class that reads it, so a caller keeps whatever numbers it was compiled against until it is
 * recompiled.
 */
package com.bf.bdfeeds;

/**
 * The class is final and has only static members, so it works as a namespace and no instance state
 * is ever read or written. Every field is a compile-time constant, so any of them can serve as a
 * case label in a switch statement. Each value below is larger than the one before it, so no two
 * labels taken from this class can collide with a duplicate-case error. A changed value reaches
 * other classes only when they are recompiled, because javac has already inlined the old number
 * into them.
 */
public final class R$drawable {
    /**
     * Values follow the packed Android resource ID layout: the high byte is the package, the next
     * byte is the type and the low 16 bits are the entry index. Here 0x7f070006 splits into
     * package 0x7f, type 0x07 and entry 0x0006, so this is entry 6. Printed in decimal, as it may
     * show up in a log, it is 2130706432 + 458752 + 6 = 2131165190. The high byte 0x7f is below
     * 0x80, so the sign bit stays clear and every value in this class is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * Numeric-looking suffixes sort as plain text, so _000 takes 0x7f07000b and _015 takes the
     * next entry, 0x7f07000c. ID order follows the character order of the whole name, not the size
     * of any number written inside it.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * From entry 0x06 up to bd_progress_bar_horizontal_blue at 0x75, the values run with no gap.
     * That is 0x75 − 0x06 + 1 = 112 entries for the 112 fields in that stretch, so inside this
     * block each field is exactly one above its predecessor.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The ad_ names follow the abc_ names with no gap: abc_vector_test ends at entry 0x5b and
     * ad_btn_default_bg takes 0x5c. This is because "abc" sorts before "ad" at the second
     * character, where 'b' comes before 'd'.
     */
    public static final int ad_btn_default_bg = 0x7f07005c;
    public static final int ad_btn_download_bg = 0x7f07005d;
    public static final int ad_btn_download_select_bg = 0x7f07005e;
    public static final int ad_btn_open_alipay_bg = 0x7f07005f;
    public static final int ad_btn_open_alipay_select_bg = 0x7f070060;
    public static final int ad_btn_open_qq_bg = 0x7f070061;
    public static final int ad_btn_open_qq_select_bg = 0x7f070062;
    public static final int ad_btn_open_wechat_bg = 0x7f070063;
    public static final int ad_btn_open_wechat_select_bg = 0x7f070064;
    public static final int ad_close = 0x7f070065;
    public static final int ad_dialog_bg = 0x7f070066;
    public static final int ad_dialog_cancel_btn = 0x7f070067;
    public static final int ad_dialog_confirm_btn = 0x7f070068;
    public static final int ad_logo = 0x7f070069;
    public static final int ad_reward_video_bottom_bg = 0x7f07006a;
    public static final int ad_reward_video_text_bg = 0x7f07006b;
    public static final int ad_splash_default_bg = 0x7f07006c;
    public static final int ad_splash_text_bg = 0x7f07006d;
    public static final int ad_text_logo = 0x7f07006e;
    public static final int ad_video_loading = 0x7f07006f;
    /**
     * avd_ sorts after every ad_ name because 'v' follows 'd' at the second character, so these
     * two fields take 0x70 and 0x71, directly after ad_video_loading at 0x6f.
     */
    public static final int avd_hide_password = 0x7f070070;
    public static final int avd_show_password = 0x7f070071;
    public static final int back_black = 0x7f070072;
    public static final int background_circle = 0x7f070073;
    public static final int bd_bg_square_round_corner_blue = 0x7f070074;
    public static final int bd_progress_bar_horizontal_blue = 0x7f070075;
    /**
     * The value jumps here from 0x7f070075 to 0x7f070078, and no field in this class holds
     * 0x7f070076 or 0x7f070077. Taking a neighbour's ID and adding 1 therefore does not reliably
     * give another field: 0x7f070075 + 1 matches nothing listed here.
     */
    public static final int biz_video_list_play_icon_big = 0x7f070078;
    public static final int btn_checkbox_checked_mtrl = 0x7f07007c;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07007d;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f07007e;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07007f;
    public static final int btn_radio_off_mtrl = 0x7f070080;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070081;
    public static final int btn_radio_on_mtrl = 0x7f070082;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070083;
    public static final int btn_square_round_corner_blue = 0x7f070084;
    /**
     * A larger jump: btn_square_round_corner_blue ends at 0x84 and
     * design_bottom_navigation_item_background starts at 0xf5. That is a step of 0xf5 − 0x84 = 245
     * − 132 = 113 entries between two names that sit next to each other in this table.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0700f5;
    public static final int design_fab_background = 0x7f0700f6;
    public static final int design_ic_visibility = 0x7f0700f7;
    public static final int design_ic_visibility_off = 0x7f0700f8;
    public static final int design_password_eye = 0x7f0700f9;
    public static final int design_snackbar_background = 0x7f0700fa;
    /**
     * The gdt_ group takes 28 consecutive entries, 0xfc through 0x117, one for each field from
     * here down to gdt_ic_volume_on. Inside this run, adding 1 to an ID does reach the next field,
     * but that holds only within such unbroken runs and not across group boundaries.
     */
    public static final int gdt_ic_back = 0x7f0700fc;
    public static final int gdt_ic_browse = 0x7f0700fd;
    public static final int gdt_ic_download = 0x7f0700fe;
    public static final int gdt_ic_enter_fullscreen = 0x7f0700ff;
    public static final int gdt_ic_exit_fullscreen = 0x7f070100;
    public static final int gdt_ic_express_back_to_port = 0x7f070101;
    public static final int gdt_ic_express_close = 0x7f070102;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f070103;
    public static final int gdt_ic_express_pause = 0x7f070104;
    public static final int gdt_ic_express_play = 0x7f070105;
    public static final int gdt_ic_express_volume_off = 0x7f070106;
    public static final int gdt_ic_express_volume_on = 0x7f070107;
    public static final int gdt_ic_gesture_arrow_down = 0x7f070108;
    public static final int gdt_ic_gesture_arrow_right = 0x7f070109;
    public static final int gdt_ic_gesture_hand = 0x7f07010a;
    public static final int gdt_ic_native_back = 0x7f07010b;
    public static final int gdt_ic_native_download = 0x7f07010c;
    public static final int gdt_ic_native_volume_off = 0x7f07010d;
    public static final int gdt_ic_native_volume_on = 0x7f07010e;
    public static final int gdt_ic_pause = 0x7f07010f;
    public static final int gdt_ic_play = 0x7f070110;
    public static final int gdt_ic_progress_thumb_normal = 0x7f070111;
    public static final int gdt_ic_replay = 0x7f070112;
    public static final int gdt_ic_seekbar_background = 0x7f070113;
    public static final int gdt_ic_seekbar_progress = 0x7f070114;
    public static final int gdt_ic_video_detail_close = 0x7f070115;
    public static final int gdt_ic_volume_off = 0x7f070116;
    public static final int gdt_ic_volume_on = 0x7f070117;
    /**
     * The home_ fields continue directly from the gdt_ group at 0x118 and 0x119, because "h" sorts
     * after "g".
     */
    public static final int home_head_img = 0x7f070118;
    public static final int home_inter_layers = 0x7f070119;
    /**
     * ic_mtrl_checked_circle at 0x125 follows home_inter_layers at 0x119, a step of 0x125 − 0x119
     * = 12. This is another boundary where ID arithmetic between alphabetically adjacent names
     * fails.
     */
    public static final int ic_mtrl_checked_circle = 0x7f070125;
    public static final int ic_mtrl_chip_checked_black = 0x7f070126;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070127;
    public static final int ic_mtrl_chip_close_circle = 0x7f070128;
    public static final int ic_stat_bd_notif_download = 0x7f070129;
    public static final int icon_circle_close = 0x7f07012a;
    public static final int icon_return_top = 0x7f07012b;
    public static final int interstitial_background = 0x7f07012c;
    /**
     * The kasd_ spelling sorts before every ksad_ name because 'a' comes before 's' at the second
     * character. That is why these two fields take 0x12d and 0x12e, ahead of
     * ksad_ad_dislike_bottom at 0x12f. Java identifiers must match exactly, so references have to
     * keep this spelling.
     */
    public static final int kasd_news_detail_expand_icon = 0x7f07012d;
    public static final int kasd_news_more_icon = 0x7f07012e;
    /**
     * The ksad_ group runs without a break from 0x12f to 0x2d8, that is 0x2d8 − 0x12f + 1 = 728 −
     * 303 + 1 = 426 entries for its 426 fields. It is the largest block in the class.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f07012f;
    public static final int ksad_ad_dislike_gray = 0x7f070130;
    public static final int ksad_ad_dislike_white = 0x7f070131;
    public static final int ksad_ad_label = 0x7f070132;
    public static final int ksad_ad_label_white = 0x7f070133;
    public static final int ksad_app_download_icon = 0x7f070134;
    public static final int ksad_app_score_gray = 0x7f070135;
    public static final int ksad_app_score_half = 0x7f070136;
    public static final int ksad_app_score_yellow = 0x7f070137;
    public static final int ksad_arrow_left = 0x7f070138;
    public static final int ksad_author_icon_bg = 0x7f070139;
    public static final int ksad_author_live_tip = 0x7f07013a;
    public static final int ksad_bottom_ad_tag_icon = 0x7f07013b;
    public static final int ksad_bottom_adtag_bg = 0x7f07013c;
    public static final int ksad_btn_arrow_gray = 0x7f07013d;
    public static final int ksad_btn_arrow_light = 0x7f07013e;
    public static final int ksad_comment_bottom_ad_bg = 0x7f07013f;
    public static final int ksad_comment_bottom_ad_night_bg = 0x7f070140;
    public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f070141;
    public static final int ksad_comment_bottom_ad_panel_close_img_night = 0x7f070142;
    public static final int ksad_comment_bottom_link_btn_bg = 0x7f070143;
    public static final int ksad_compliance_view_bg = 0x7f070144;
    public static final int ksad_content_ad_dislike_bottom = 0x7f070145;
    public static final int ksad_content_aggregate_close_btn = 0x7f070146;
    public static final int ksad_content_alliance_detail_bottom_bg = 0x7f070147;
    public static final int ksad_content_bottom_ec_red = 0x7f070148;
    public static final int ksad_content_detail_wallpaper_enter_bg = 0x7f070149;
    public static final int ksad_content_draw_force_look_icon = 0x7f07014a;
    public static final int ksad_content_feed_home_item_bg = 0x7f07014b;
    public static final int ksad_content_feed_item_close = 0x7f07014c;
    public static final int ksad_content_feed_item_close_night = 0x7f07014d;
    public static final int ksad_content_feed_item_video_bottom_bg = 0x7f07014e;
    public static final int ksad_content_feed_item_video_dislike_img = 0x7f07014f;
    public static final int ksad_content_feed_item_video_play_img = 0x7f070150;
    public static final int ksad_content_feed_item_video_title_bg = 0x7f070151;
    public static final int ksad_content_feed_play = 0x7f070152;
    public static final int ksad_content_feed_right_arrow = 0x7f070153;
    public static final int ksad_content_gray_bg = 0x7f070154;
    public static final int ksad_content_logo_bg = 0x7f070155;
    public static final int ksad_content_more_report_dislike_content_item_bg = 0x7f070156;
    public static final int ksad_content_more_report_dislike_content_item_bg_night = 0x7f070157;
    public static final int ksad_content_navi_back = 0x7f070158;
    public static final int ksad_content_network_error = 0x7f070159;
    public static final int ksad_convert_app_icon_blank = 0x7f07015a;
    public static final int ksad_convert_app_icon_white = 0x7f07015b;
    public static final int ksad_convert_app_small_icon_blue = 0x7f07015c;
    public static final int ksad_convert_h5_icon_blank = 0x7f07015d;
    public static final int ksad_convert_h5_icon_white = 0x7f07015e;
    public static final int ksad_convert_h5_small_icon_blue = 0x7f07015f;
    public static final int ksad_coupon_entry_close_img = 0x7f070160;
    public static final int ksad_default_ad_author_icon = 0x7f070161;
    public static final int ksad_default_app_icon = 0x7f070162;
    public static final int ksad_dialog_left_button_bg = 0x7f070163;
    public static final int ksad_dialog_panel_bg = 0x7f070164;
    public static final int ksad_dialog_right_button_bg = 0x7f070165;
    public static final int ksad_download_progress_mask_bg = 0x7f070166;
    public static final int ksad_draw_bottom_bg = 0x7f070167;
    public static final int ksad_draw_card_close = 0x7f070168;
    public static final int ksad_draw_card_white_bg = 0x7f070169;
    public static final int ksad_draw_concert_light_bg = 0x7f07016a;
    public static final int ksad_draw_convert_light_press = 0x7f07016b;
    public static final int ksad_draw_convert_light_unpress = 0x7f07016c;
    public static final int ksad_draw_convert_normal_bg = 0x7f07016d;
    public static final int ksad_draw_download_progress = 0x7f07016e;
    public static final int ksad_draw_float_white_bg = 0x7f07016f;
    public static final int ksad_draw_force_look_bg = 0x7f070170;
    public static final int ksad_duration_bg = 0x7f070171;
    public static final int ksad_ec_new_good_left_icon = 0x7f070172;
    public static final int ksad_ec_new_good_right_icon = 0x7f070173;
    public static final int ksad_edittext_background = 0x7f070174;
    public static final int ksad_emotion_loading = 0x7f070175;
    /**
     * "ksad_enter" sorts before "ksad_entry" because 'e' comes before 'r' at the ninth character,
     * so ksad_enter_5_like takes 0x176 and ksad_entry_5_video_bg takes 0x177.
     */
    public static final int ksad_enter_5_like = 0x7f070176;
    public static final int ksad_entry_5_video_bg = 0x7f070177;
    public static final int ksad_entry_arrow = 0x7f070178;
    public static final int ksad_entry_bg_ad_bottom = 0x7f070179;
    public static final int ksad_entry_bg_black = 0x7f07017a;
    public static final int ksad_entry_bg_black_pressed = 0x7f07017b;
    public static final int ksad_entry_bg_black_selector = 0x7f07017c;
    public static final int ksad_entry_bg_gray = 0x7f07017d;
    public static final int ksad_entry_bg_gray_pressed = 0x7f07017e;
    public static final int ksad_entry_bg_gray_selector = 0x7f07017f;
    public static final int ksad_entry_blur_def_bg = 0x7f070180;
    public static final int ksad_entry_item_ad_button_bg = 0x7f070181;
    public static final int ksad_entry_item_ad_button_bg_selector = 0x7f070182;
    public static final int ksad_entry_item_ad_button_focus_bg = 0x7f070183;
    public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f070184;
    public static final int ksad_entry_like = 0x7f070185;
    public static final int ksad_entry_play = 0x7f070186;
    public static final int ksad_entry_play_pressed = 0x7f070187;
    public static final int ksad_entry_play_selector = 0x7f070188;
    public static final int ksad_entry_video_countdown_bg = 0x7f070189;
    public static final int ksad_entry_video_mute = 0x7f07018a;
    public static final int ksad_entrybig_play = 0x7f07018b;
    public static final int ksad_entrybig_play_pressed = 0x7f07018c;
    public static final int ksad_entrybig_play_selector = 0x7f07018d;
    public static final int ksad_entryitem4_play = 0x7f07018e;
    public static final int ksad_entryitem5_play = 0x7f07018f;
    public static final int ksad_entryitem_top_bg = 0x7f070190;
    public static final int ksad_entrytitle_arrow = 0x7f070191;
    public static final int ksad_entrytitle_arrow_night = 0x7f070192;
    public static final int ksad_feed_app_download_before_bg = 0x7f070193;
    public static final int ksad_feed_download_progress = 0x7f070194;
    public static final int ksad_feed_immerse_image_bg = 0x7f070195;
    public static final int ksad_feed_item_cover_bg = 0x7f070196;
    public static final int ksad_feed_item_cover_bg_night = 0x7f070197;
    public static final int ksad_feed_item_cover_large_bg = 0x7f070198;
    public static final int ksad_feed_item_cover_large_bg_night = 0x7f070199;
    public static final int ksad_feed_item_cover_small_bg = 0x7f07019a;
    public static final int ksad_feed_item_cover_small_bg_night = 0x7f07019b;
    public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f07019c;
    public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f07019d;
    public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f07019e;
    /**
     * A base name sorts before the same name with a suffix appended, and '_' (0x5f) comes before
     * the lowercase letters. So ksad_feed_item_covert_btn_idle_bg takes 0x19f,
     * ksad_feed_item_covert_btn_idle_bg_night takes 0x1a0, and ..._idle_normal_bg takes 0x1a1,
     * because "bg" is shorter than "bg_night" and 'b' comes before 'n'.
     */
    public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f07019f;
    public static final int ksad_feed_item_covert_btn_idle_bg_night = 0x7f0701a0;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f0701a1;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f0701a2;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f0701a3;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f0701a4;
    public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f0701a5;
    public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f0701a6;
    public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f0701a7;
    public static final int ksad_feed_wallpaper_like_selected = 0x7f0701a8;
    public static final int ksad_feed_wallpaper_like_unselected = 0x7f0701a9;
    public static final int ksad_feed_wallpaper_video_like_item = 0x7f0701aa;
    public static final int ksad_feedback_submit_btn_gb = 0x7f0701ab;
    public static final int ksad_feedback_submit_btn_gb_pressed = 0x7f0701ac;
    public static final int ksad_feedback_submit_btn_gb_selector = 0x7f0701ad;
    public static final int ksad_front_page_close = 0x7f0701ae;
    public static final int ksad_front_page_float_close = 0x7f0701af;
    public static final int ksad_func_button_media_share = 0x7f0701b0;
    public static final int ksad_func_button_media_share_night = 0x7f0701b1;
    public static final int ksad_func_button_photo_author_shield = 0x7f0701b2;
    public static final int ksad_func_button_photo_author_shield_night = 0x7f0701b3;
    public static final int ksad_func_button_photo_report_dislike = 0x7f0701b4;
    public static final int ksad_func_button_photo_report_dislike_night = 0x7f0701b5;
    public static final int ksad_func_button_photo_report_dislike_panel_close = 0x7f0701b6;
    public static final int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f0701b7;
    public static final int ksad_func_button_photo_share_2 = 0x7f0701b8;
    public static final int ksad_func_button_photo_share_night = 0x7f0701b9;
    public static final int ksad_h5_detail_icon = 0x7f0701ba;
    public static final int ksad_home_banner_ad_link_btn = 0x7f0701bb;
    public static final int ksad_home_banner_ad_link_btn_v2 = 0x7f0701bc;
    public static final int ksad_home_banner_bg = 0x7f0701bd;
    public static final int ksad_home_banner_close_img = 0x7f0701be;
    public static final int ksad_home_feed_item_like_icon = 0x7f0701bf;
    public static final int ksad_home_tab_color = 0x7f0701c0;
    public static final int ksad_horizontal_back_btn = 0x7f0701c1;
    public static final int ksad_horizontal_detail_ad_close = 0x7f0701c2;
    public static final int ksad_horizontal_detail_bottom_bg = 0x7f0701c3;
    public static final int ksad_horizontal_detail_item_video_watch_item = 0x7f0701c4;
    public static final int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f0701c5;
    public static final int ksad_horizontal_detail_related_cover_bg = 0x7f0701c6;
    public static final int ksad_horizontal_detail_top_bg = 0x7f0701c7;
    public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f0701c8;
    public static final int ksad_horizontal_detail_video_error_btn_bg = 0x7f0701c9;
    public static final int ksad_horizontal_detail_video_feed_divider_bg = 0x7f0701ca;
    public static final int ksad_horizontal_detail_video_pause_img = 0x7f0701cb;
    public static final int ksad_horizontal_detail_video_play_img = 0x7f0701cc;
    public static final int ksad_horizontal_detail_video_progress_bg = 0x7f0701cd;
    public static final int ksad_horizontal_detail_video_related_arrow = 0x7f0701ce;
    public static final int ksad_horizontal_detail_video_related_divider_bg = 0x7f0701cf;
    public static final int ksad_horizontal_detail_video_replay_img = 0x7f0701d0;
    public static final int ksad_horizontal_feed_item_video_like_item_like = 0x7f0701d1;
    public static final int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f0701d2;
    public static final int ksad_horizontal_feed_item_video_watch_item = 0x7f0701d3;
    public static final int ksad_horizontal_feed_news_divider_bg = 0x7f0701d4;
    public static final int ksad_horizontal_feed_video_pause_img = 0x7f0701d5;
    public static final int ksad_horizontal_feed_video_play_img = 0x7f0701d6;
    public static final int ksad_horizontal_video_like_item = 0x7f0701d7;
    public static final int ksad_ic_ad_logo_weak = 0x7f0701d8;
    public static final int ksad_ic_arrow_right = 0x7f0701d9;
    public static final int ksad_ic_fire = 0x7f0701da;
    public static final int ksad_ic_reflux_recommend = 0x7f0701db;
    public static final int ksad_ic_relate_vide_play = 0x7f0701dc;
    public static final int ksad_ic_shopping = 0x7f0701dd;
    public static final int ksad_icon_ad_logo = 0x7f0701de;
    public static final int ksad_icon_auto_close = 0x7f0701df;
    public static final int ksad_install_tips_bg = 0x7f0701e0;
    public static final int ksad_install_tips_btn_install_bg = 0x7f0701e1;
    public static final int ksad_install_tips_ic_close = 0x7f0701e2;
    public static final int ksad_interstitial_actionbar_app_progress = 0x7f0701e3;
    public static final int ksad_interstitial_btn_bg = 0x7f0701e4;
    public static final int ksad_interstitial_btn_voice = 0x7f0701e5;
    public static final int ksad_interstitial_close = 0x7f0701e6;
    public static final int ksad_interstitial_mute = 0x7f0701e7;
    public static final int ksad_interstitial_playable_timer_bg = 0x7f0701e8;
    public static final int ksad_interstitial_unmute = 0x7f0701e9;
    public static final int ksad_interstitial_video_play = 0x7f0701ea;
    /**
     * The doubled ksad_ksad_ prefix is used as it stands. It sorts between the ksad_interstitial_
     * and ksad_live_ names because 'k' falls between 'i' and 'l', which gives these two fields
     * 0x1eb and 0x1ec.
     */
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0701eb;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0701ec;
    public static final int ksad_live_current_introduce_goods_left_icon = 0x7f0701ed;
    public static final int ksad_live_end_logo = 0x7f0701ee;
    public static final int ksad_live_goods_bg = 0x7f0701ef;
    public static final int ksad_live_goods_cover_bg = 0x7f0701f0;
    public static final int ksad_live_goods_item_button_bg = 0x7f0701f1;
    public static final int ksad_live_goods_item_index_tag_bg = 0x7f0701f2;
    public static final int ksad_live_goods_item_introducing_tag_bg = 0x7f0701f3;
    public static final int ksad_live_goods_item_playback_button_bg = 0x7f0701f4;
    public static final int ksad_live_kwai_logo = 0x7f0701f5;
    public static final int ksad_live_new_goods_discount_bg = 0x7f0701f6;
    public static final int ksad_live_playback_back_live_container_bg = 0x7f0701f7;
    public static final int ksad_live_playback_back_live_icon = 0x7f0701f8;
    public static final int ksad_live_shop_yellow_car = 0x7f0701f9;
    public static final int ksad_live_top_back = 0x7f0701fa;
    public static final int ksad_live_top_logo = 0x7f0701fb;
    public static final int ksad_loading = 0x7f0701fc;
    public static final int ksad_loading_1 = 0x7f0701fd;
    /**
     * ksad_loading_10 takes 0x7f0701fe, between ksad_loading_1 at 0x1fd and ksad_loading_2 at
     * 0x1ff, because the text comparison sees "1" then "0" and stops before reaching "2". Stepping
     * from ksad_loading_1 by adding 1 lands on _10, not _2. A field in this numbered set must
     * therefore be chosen by its name, not computed from another ID.
     */
    public static final int ksad_loading_10 = 0x7f0701fe;
    public static final int ksad_loading_2 = 0x7f0701ff;
    public static final int ksad_loading_3 = 0x7f070200;
    public static final int ksad_loading_4 = 0x7f070201;
    public static final int ksad_loading_5 = 0x7f070202;
    public static final int ksad_loading_6 = 0x7f070203;
    public static final int ksad_loading_7 = 0x7f070204;
    public static final int ksad_loading_8 = 0x7f070205;
    public static final int ksad_loading_9 = 0x7f070206;
    /**
     * The numbered set ends at 0x206 with ksad_loading_9. ksad_loading_btn_bg follows at 0x207
     * because "_9" sorts before "_b": digits come before lowercase letters in character order.
     */
    public static final int ksad_loading_btn_bg = 0x7f070207;
    public static final int ksad_loading_btn_rect_bg = 0x7f070208;
    public static final int ksad_loading_entry = 0x7f070209;
    public static final int ksad_login_back = 0x7f07020a;
    public static final int ksad_logo_gray = 0x7f07020b;
    public static final int ksad_logo_white = 0x7f07020c;
    public static final int ksad_look_related_close_btn = 0x7f07020d;
    public static final int ksad_lookmore_black_bg = 0x7f07020e;
    public static final int ksad_message_toast_2_bg = 0x7f07020f;
    public static final int ksad_message_toast_bg = 0x7f070210;
    public static final int ksad_native_video_duration_bg = 0x7f070211;
    public static final int ksad_nav_btn_back_white_normal = 0x7f070212;
    public static final int ksad_nav_btn_back_white_shadow = 0x7f070213;
    public static final int ksad_nav_btn_more_white_normal = 0x7f070214;
    public static final int ksad_nav_btn_more_white_shadow = 0x7f070215;
    public static final int ksad_navi_back_selector = 0x7f070216;
    public static final int ksad_navi_close_selector = 0x7f070217;
    public static final int ksad_navigation_back = 0x7f070218;
    public static final int ksad_navigation_back_pressed = 0x7f070219;
    public static final int ksad_navigation_close = 0x7f07021a;
    public static final int ksad_navigation_close_pressed = 0x7f07021b;
    /**
     * The doubled underscore in this name is part of the identifier, so any reference must write
     * it exactly as shown to compile.
     */
    public static final int ksad_new_goods_up_buy__icon = 0x7f07021c;
    public static final int ksad_news_back_icon = 0x7f07021d;
    public static final int ksad_news_detail_expand_bg = 0x7f07021e;
    public static final int ksad_news_web_expand_bg = 0x7f07021f;
    public static final int ksad_notification_control_btn_bg_checked = 0x7f070220;
    public static final int ksad_notification_control_btn_bg_unchecked = 0x7f070221;
    public static final int ksad_notification_default_icon = 0x7f070222;
    public static final int ksad_notification_install_bg = 0x7f070223;
    public static final int ksad_notification_progress = 0x7f070224;
    public static final int ksad_notification_small_icon = 0x7f070225;
    public static final int ksad_page_close = 0x7f070226;
    public static final int ksad_page_loading_error_retry_dark_bg = 0x7f070227;
    public static final int ksad_page_loading_error_retry_light_bg = 0x7f070228;
    public static final int ksad_page_loading_network_error = 0x7f070229;
    public static final int ksad_patch_ad_actionbar_bg = 0x7f07022a;
    public static final int ksad_patch_ad_close_btn = 0x7f07022b;
    public static final int ksad_patch_goods_source_jd = 0x7f07022c;
    public static final int ksad_patch_goods_source_kwai = 0x7f07022d;
    public static final int ksad_patch_goods_source_tb = 0x7f07022e;
    public static final int ksad_photo_bottom_ec_text_bg = 0x7f07022f;
    public static final int ksad_photo_bottom_panel_bg = 0x7f070230;
    public static final int ksad_photo_bottom_panel_night_bg = 0x7f070231;
    public static final int ksad_photo_comment_ad_item_link_img = 0x7f070232;
    public static final int ksad_photo_comment_ad_item_link_img_night = 0x7f070233;
    public static final int ksad_photo_comment_button_2 = 0x7f070234;
    public static final int ksad_photo_comment_button_bg = 0x7f070235;
    public static final int ksad_photo_comment_button_normal = 0x7f070236;
    public static final int ksad_photo_comment_button_pressed = 0x7f070237;
    public static final int ksad_photo_comment_item_self = 0x7f070238;
    public static final int ksad_photo_comment_like_button_2_normal = 0x7f070239;
    public static final int ksad_photo_comment_like_button_2_selected = 0x7f07023a;
    public static final int ksad_photo_comment_list_panel_close_btn_night = 0x7f07023b;
    public static final int ksad_photo_comment_list_panel_close_btn_normal = 0x7f07023c;
    public static final int ksad_photo_default_author_icon = 0x7f07023d;
    public static final int ksad_photo_default_author_icon_2 = 0x7f07023e;
    public static final int ksad_photo_detail_bottom_mask_bg = 0x7f07023f;
    public static final int ksad_photo_detail_top_mask_bg = 0x7f070240;
    public static final int ksad_photo_hot_bg = 0x7f070241;
    public static final int ksad_photo_hot_enter_label = 0x7f070242;
    public static final int ksad_photo_like_button_2_normal = 0x7f070243;
    public static final int ksad_photo_like_button_2_selected = 0x7f070244;
    public static final int ksad_photo_look_related_bottom_button = 0x7f070245;
    public static final int ksad_photo_more_button_2_bg = 0x7f070246;
    public static final int ksad_photo_more_button_bg = 0x7f070247;
    public static final int ksad_photo_more_button_normal = 0x7f070248;
    public static final int ksad_photo_more_button_pressed = 0x7f070249;
    public static final int ksad_photo_related_cover_bg = 0x7f07024a;
    public static final int ksad_photo_video_play_icon = 0x7f07024b;
    public static final int ksad_photo_video_play_icon_2 = 0x7f07024c;
    public static final int ksad_profile_author_icon = 0x7f07024d;
    public static final int ksad_profile_author_shield_image = 0x7f07024e;
    public static final int ksad_profile_like_icon = 0x7f07024f;
    public static final int ksad_profile_nav_btn_back_shadow = 0x7f070250;
    public static final int ksad_profile_nav_btn_back_white = 0x7f070251;
    public static final int ksad_profile_nav_btn_more_shadow = 0x7f070252;
    public static final int ksad_profile_nav_btn_more_white = 0x7f070253;
    public static final int ksad_profile_shield_relief_btn_bg = 0x7f070254;
    public static final int ksad_profile_watched_icon = 0x7f070255;
    public static final int ksad_progress_panel_bg = 0x7f070256;
    /**
     * The name ksad_realted_video_cover_bg is used as it stands. It sorts between
     * ksad_progress_panel_bg at 0x256 and ksad_reflux_actionbar_bg at 0x258, because 'a' comes
     * before 'f' in the third letter after "ksad_r", which puts it at 0x257.
     */
    public static final int ksad_realted_video_cover_bg = 0x7f070257;
    public static final int ksad_reflux_actionbar_bg = 0x7f070258;
    public static final int ksad_reflux_card_cover = 0x7f070259;
    public static final int ksad_reflux_card_divider = 0x7f07025a;
    public static final int ksad_reflux_left_app_download_before_bg = 0x7f07025b;
    public static final int ksad_reflux_left_download_progress = 0x7f07025c;
    public static final int ksad_reflux_title_bg = 0x7f07025d;
    public static final int ksad_reflux_top_app_download_before_bg = 0x7f07025e;
    public static final int ksad_reflux_top_download_progress = 0x7f07025f;
    public static final int ksad_related_item_bottom_bg = 0x7f070260;
    public static final int ksad_related_panel_bg = 0x7f070261;
    public static final int ksad_reward_apk_rating_bar = 0x7f070262;
    public static final int ksad_reward_apk_stars_divider = 0x7f070263;
    public static final int ksad_reward_apk_tags_divider = 0x7f070264;
    public static final int ksad_reward_call_bg = 0x7f070265;
    public static final int ksad_reward_card_bg = 0x7f070266;
    public static final int ksad_reward_card_close = 0x7f070267;
    public static final int ksad_reward_card_coupon_bg = 0x7f070268;
    public static final int ksad_reward_card_coupon_bg_orange = 0x7f070269;
    public static final int ksad_reward_card_tag_bg = 0x7f07026a;
    public static final int ksad_reward_dialog_image = 0x7f07026b;
    public static final int ksad_reward_end_replay = 0x7f07026c;
    public static final int ksad_reward_follow_add = 0x7f07026d;
    public static final int ksad_reward_follow_arrow_down = 0x7f07026e;
    public static final int ksad_reward_follow_arrow_down_orange = 0x7f07026f;
    public static final int ksad_reward_icon_detail = 0x7f070270;
    public static final int ksad_reward_icon_end = 0x7f070271;
    public static final int ksad_reward_install_btn_bg = 0x7f070272;
    public static final int ksad_reward_open_land_page_time_bg = 0x7f070273;
    public static final int ksad_reward_reflux_recommand = 0x7f070274;
    public static final int ksad_reward_reflux_title_close = 0x7f070275;
    public static final int ksad_reward_step_big_icon_forground = 0x7f070276;
    public static final int ksad_reward_step_icon_bg_unchecked = 0x7f070277;
    public static final int ksad_reward_step_icon_checked = 0x7f070278;
    public static final int ksad_reward_task_dialog_bg = 0x7f070279;
    public static final int ksad_round_light = 0x7f07027a;
    public static final int ksad_sdk_logo = 0x7f07027b;
    public static final int ksad_seekbar_btn_slider = 0x7f07027c;
    public static final int ksad_seekbar_btn_slider_gray = 0x7f07027d;
    public static final int ksad_skip_view_bg = 0x7f07027e;
    public static final int ksad_slide_profile_corner_left_bottom = 0x7f07027f;
    public static final int ksad_slide_profile_corner_left_top = 0x7f070280;
    public static final int ksad_slide_profile_corner_right_bottom = 0x7f070281;
    public static final int ksad_slide_profile_corner_right_top = 0x7f070282;
    public static final int ksad_slide_profile_item_bg = 0x7f070283;
    public static final int ksad_slide_profile_item_bg_normal = 0x7f070284;
    public static final int ksad_slide_profile_item_bg_selected = 0x7f070285;
    public static final int ksad_slide_profile_item_play_icon = 0x7f070286;
    public static final int ksad_slide_profile_pause = 0x7f070287;
    public static final int ksad_slide_profile_play = 0x7f070288;
    public static final int ksad_splash_actionbar_bg = 0x7f070289;
    public static final int ksad_splash_logo = 0x7f07028a;
    public static final int ksad_splash_logo_bg = 0x7f07028b;
    public static final int ksad_splash_mute = 0x7f07028c;
    public static final int ksad_splash_mute_pressed = 0x7f07028d;
    public static final int ksad_splash_preload = 0x7f07028e;
    public static final int ksad_splash_sound_selector = 0x7f07028f;
    public static final int ksad_splash_unmute = 0x7f070290;
    public static final int ksad_splash_unmute_pressed = 0x7f070291;
    public static final int ksad_splash_vplus_close = 0x7f070292;
    public static final int ksad_star_checked = 0x7f070293;
    public static final int ksad_star_unchecked = 0x7f070294;
    public static final int ksad_stay_dialog_bg = 0x7f070295;
    public static final int ksad_stay_dialog_close = 0x7f070296;
    public static final int ksad_stay_dialog_header = 0x7f070297;
    public static final int ksad_stay_dialog_positive_btn_bg = 0x7f070298;
    public static final int ksad_stay_dialog_right_arrow = 0x7f070299;
    public static final int ksad_toast_text = 0x7f07029a;
    /**
     * These three numbered fields each have a single digit, so text order and numeric order agree
     * here: _1, _2 and _3 take 0x29b, 0x29c and 0x29d in sequence.
     */
    public static final int ksad_trend_list_logo_1 = 0x7f07029b;
    public static final int ksad_trend_list_logo_2 = 0x7f07029c;
    public static final int ksad_trend_list_logo_3 = 0x7f07029d;
    public static final int ksad_trend_list_panel_bg = 0x7f07029e;
    public static final int ksad_trend_list_panel_close_button = 0x7f07029f;
    public static final int ksad_trend_panel_item_cover_bg = 0x7f0702a0;
    public static final int ksad_trend_title_bg = 0x7f0702a1;
    public static final int ksad_trends_rolling_bg = 0x7f0702a2;
    public static final int ksad_trends_rolling_up_arrow = 0x7f0702a3;
    public static final int ksad_tube_detail_tag_bg = 0x7f0702a4;
    public static final int ksad_tube_enter_arrow = 0x7f0702a5;
    public static final int ksad_tube_enter_icon = 0x7f0702a6;
    public static final int ksad_tube_episode_cover_bg = 0x7f0702a7;
    public static final int ksad_tube_episode_more_button = 0x7f0702a8;
    public static final int ksad_tube_fragment_loading_masker = 0x7f0702a9;
    public static final int ksad_tube_hot_episode_name_right_drawable = 0x7f0702aa;
    public static final int ksad_tube_name_shape_circle = 0x7f0702ab;
    public static final int ksad_tube_trend_episode_cover_marker_bg = 0x7f0702ac;
    public static final int ksad_tube_trend_title_drawable = 0x7f0702ad;
    public static final int ksad_universal_icon_closepanel_grey_s_normal = 0x7f0702ae;
    public static final int ksad_video_actionbar_app_progress = 0x7f0702af;
    public static final int ksad_video_actionbar_cover_bg = 0x7f0702b0;
    public static final int ksad_video_actionbar_cover_normal = 0x7f0702b1;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f0702b2;
    public static final int ksad_video_actionbar_h5_bg = 0x7f0702b3;
    public static final int ksad_video_app_12_bg = 0x7f0702b4;
    public static final int ksad_video_app_16_bg = 0x7f0702b5;
    public static final int ksad_video_app_20_bg = 0x7f0702b6;
    public static final int ksad_video_btn_bg = 0x7f0702b7;
    public static final int ksad_video_closedialog_bg = 0x7f0702b8;
    public static final int ksad_video_install_bg = 0x7f0702b9;
    public static final int ksad_video_play = 0x7f0702ba;
    public static final int ksad_video_play_continue_bg = 0x7f0702bb;
    public static final int ksad_video_player_back_btn = 0x7f0702bc;
    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0702bd;
    public static final int ksad_video_player_fullscreen_btn = 0x7f0702be;
    public static final int ksad_video_player_pause_btn = 0x7f0702bf;
    public static final int ksad_video_player_pause_center = 0x7f0702c0;
    public static final int ksad_video_player_play_btn = 0x7f0702c1;
    public static final int ksad_video_player_play_center = 0x7f0702c2;
    public static final int ksad_video_progress = 0x7f0702c3;
    public static final int ksad_video_progress_normal = 0x7f0702c4;
    public static final int ksad_video_reward_icon = 0x7f0702c5;
    public static final int ksad_video_seek_line = 0x7f0702c6;
    public static final int ksad_video_seek_thumb = 0x7f0702c7;
    public static final int ksad_video_skip_icon = 0x7f0702c8;
    public static final int ksad_video_sound_close = 0x7f0702c9;
    public static final int ksad_video_sound_open = 0x7f0702ca;
    public static final int ksad_video_sound_selector = 0x7f0702cb;
    public static final int ksad_video_water_mark_icon = 0x7f0702cc;
    public static final int ksad_wallpaper_icon = 0x7f0702cd;
    public static final int ksad_water_logo = 0x7f0702ce;
    public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0702cf;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0702d0;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0702d1;
    public static final int ksad_web_tip_bar_close_button = 0x7f0702d2;
    public static final int ksad_webview_titlebar_back = 0x7f0702d3;
    public static final int ksad_webview_titlebar_back_normal = 0x7f0702d4;
    public static final int ksad_widget_ad_ongoing_1 = 0x7f0702d5;
    public static final int ksad_widget_ad_ongoing_2 = 0x7f0702d6;
    public static final int ksad_widget_ad_resume_1 = 0x7f0702d7;
    /**
     * This is the last entry of the ksad_ block, 0x7f0702d8, or 2131165184 + 728 = 2131165912 in
     * decimal.
     */
    public static final int ksad_widget_ad_resume_2 = 0x7f0702d8;
    /**
     * No field holds entry 0x2d9: load_failed takes 0x2da, one past the end of the ksad_ block at
     * 0x2d8.
     */
    public static final int load_failed = 0x7f0702da;
    /**
     * The mbridge_ group runs without a break from 0x2db to 0x328, that is 808 − 731 + 1 = 78
     * entries for its 78 fields.
     */
    public static final int mbridge_cm_alertview_bg = 0x7f0702db;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0702dc;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0702dd;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0702de;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0702df;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0702e0;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0702e1;
    public static final int mbridge_cm_backward = 0x7f0702e2;
    public static final int mbridge_cm_backward_disabled = 0x7f0702e3;
    public static final int mbridge_cm_backward_nor = 0x7f0702e4;
    public static final int mbridge_cm_backward_selected = 0x7f0702e5;
    public static final int mbridge_cm_end_animation = 0x7f0702e6;
    public static final int mbridge_cm_exits = 0x7f0702e7;
    public static final int mbridge_cm_exits_nor = 0x7f0702e8;
    public static final int mbridge_cm_exits_selected = 0x7f0702e9;
    public static final int mbridge_cm_forward = 0x7f0702ea;
    public static final int mbridge_cm_forward_disabled = 0x7f0702eb;
    public static final int mbridge_cm_forward_nor = 0x7f0702ec;
    public static final int mbridge_cm_forward_selected = 0x7f0702ed;
    public static final int mbridge_cm_head = 0x7f0702ee;
    public static final int mbridge_cm_highlight = 0x7f0702ef;
    public static final int mbridge_cm_progress = 0x7f0702f0;
    public static final int mbridge_cm_progress_drawable = 0x7f0702f1;
    public static final int mbridge_cm_progress_icon = 0x7f0702f2;
    public static final int mbridge_cm_refresh = 0x7f0702f3;
    public static final int mbridge_cm_refresh_nor = 0x7f0702f4;
    public static final int mbridge_cm_refresh_selected = 0x7f0702f5;
    public static final int mbridge_cm_tail = 0x7f0702f6;
    public static final int mbridge_demo_star_nor = 0x7f0702f7;
    public static final int mbridge_demo_star_sel = 0x7f0702f8;
    public static final int mbridge_download_notice_content_icon_download = 0x7f0702f9;
    public static final int mbridge_download_progress_drawable = 0x7f0702fa;
    public static final int mbridge_native_bg_loading_camera = 0x7f0702fb;
    public static final int mbridge_nativex_close = 0x7f0702fc;
    public static final int mbridge_nativex_cta_land_nor = 0x7f0702fd;
    public static final int mbridge_nativex_cta_land_pre = 0x7f0702fe;
    public static final int mbridge_nativex_cta_por_nor = 0x7f0702ff;
    public static final int mbridge_nativex_cta_por_pre = 0x7f070300;
    public static final int mbridge_nativex_full_land_close = 0x7f070301;
    public static final int mbridge_nativex_full_protial_close = 0x7f070302;
    public static final int mbridge_nativex_fullview_background = 0x7f070303;
    public static final int mbridge_nativex_pause = 0x7f070304;
    public static final int mbridge_nativex_play = 0x7f070305;
    public static final int mbridge_nativex_play_bg = 0x7f070306;
    public static final int mbridge_nativex_play_progress = 0x7f070307;
    /**
     * Unlike the ksad_loading_ set, sound1 through sound8 use single digits only, so their IDs
     * 0x308 through 0x30f follow numeric order. Here adding 1 reaches the next numbered field,
     * until sound8 at 0x30f, after which 0x310 is mbridge_nativex_sound_animation.
     */
    public static final int mbridge_nativex_sound1 = 0x7f070308;
    public static final int mbridge_nativex_sound2 = 0x7f070309;
    public static final int mbridge_nativex_sound3 = 0x7f07030a;
    public static final int mbridge_nativex_sound4 = 0x7f07030b;
    public static final int mbridge_nativex_sound5 = 0x7f07030c;
    public static final int mbridge_nativex_sound6 = 0x7f07030d;
    public static final int mbridge_nativex_sound7 = 0x7f07030e;
    public static final int mbridge_nativex_sound8 = 0x7f07030f;
    public static final int mbridge_nativex_sound_animation = 0x7f070310;
    public static final int mbridge_nativex_sound_bg = 0x7f070311;
    public static final int mbridge_nativex_sound_close = 0x7f070312;
    public static final int mbridge_nativex_sound_open = 0x7f070313;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f070314;
    public static final int mbridge_reward_close = 0x7f070315;
    public static final int mbridge_reward_close_ec = 0x7f070316;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f070317;
    public static final int mbridge_reward_end_land_shape = 0x7f070318;
    public static final int mbridge_reward_end_pager_logo = 0x7f070319;
    public static final int mbridge_reward_end_shape_oval = 0x7f07031a;
    public static final int mbridge_reward_flag_cn = 0x7f07031b;
    public static final int mbridge_reward_flag_en = 0x7f07031c;
    public static final int mbridge_reward_notice = 0x7f07031d;
    public static final int mbridge_reward_shape_end_pager = 0x7f07031e;
    public static final int mbridge_reward_shape_progress = 0x7f07031f;
    public static final int mbridge_reward_sound_close = 0x7f070320;
    public static final int mbridge_reward_sound_open = 0x7f070321;
    public static final int mbridge_reward_user = 0x7f070322;
    public static final int mbridge_reward_vast_end_close = 0x7f070323;
    public static final int mbridge_reward_vast_end_ok = 0x7f070324;
    public static final int mbridge_splash_close_bg = 0x7f070325;
    public static final int mbridge_video_common_full_star = 0x7f070326;
    public static final int mbridge_video_common_full_while_star = 0x7f070327;
    public static final int mbridge_video_common_half_star = 0x7f070328;
    /**
     * mob_adicon_2x at 0x374 follows mbridge_video_common_half_star at 0x328, a step of 884 − 808
     * = 76 entries.
     */
    public static final int mob_adicon_2x = 0x7f070374;
    /**
     * Another jump of 0x3ba − 0x374 = 954 − 884 = 70 entries. From here to
     * notify_panel_notification_icon_bg at 0x3d3, the 26 fields take 26 consecutive entries.
     */
    public static final int mtrl_dialog_background = 0x7f0703ba;
    public static final int mtrl_dropdown_arrow = 0x7f0703bb;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0703bc;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0703bd;
    public static final int mtrl_ic_cancel = 0x7f0703be;
    public static final int mtrl_ic_error = 0x7f0703bf;
    public static final int mtrl_popupmenu_background = 0x7f0703c0;
    public static final int mtrl_popupmenu_background_dark = 0x7f0703c1;
    public static final int mtrl_tabs_default_indicator = 0x7f0703c2;
    public static final int native_done_bg_csj = 0x7f0703c3;
    public static final int native_item_btn_bg = 0x7f0703c4;
    public static final int navigation_empty_icon = 0x7f0703c5;
    public static final int new_bg_logo = 0x7f0703c6;
    public static final int notification_action_background = 0x7f0703c7;
    public static final int notification_bg = 0x7f0703c8;
    public static final int notification_bg_low = 0x7f0703c9;
    public static final int notification_bg_low_normal = 0x7f0703ca;
    public static final int notification_bg_low_pressed = 0x7f0703cb;
    public static final int notification_bg_normal = 0x7f0703cc;
    public static final int notification_bg_normal_pressed = 0x7f0703cd;
    public static final int notification_close = 0x7f0703ce;
    public static final int notification_icon_background = 0x7f0703cf;
    public static final int notification_template_icon_bg = 0x7f0703d0;
    public static final int notification_template_icon_low_bg = 0x7f0703d1;
    public static final int notification_tile_bg = 0x7f0703d2;
    public static final int notify_panel_notification_icon_bg = 0x7f0703d3;
    /**
     * Entry 0x3d4 has no field here: ripple_2495f3_radius_3 takes 0x3d5. Digits sort before
     * letters, so this name comes before ripple_ad_btn at 0x3d6.
     */
    public static final int ripple_2495f3_radius_3 = 0x7f0703d5;
    public static final int ripple_ad_btn = 0x7f0703d6;
    public static final int ripple_ad_btn_blue = 0x7f0703d7;
    public static final int ripple_ad_btn_blue_banner = 0x7f0703d8;
    public static final int ripple_ad_btn_blue_page = 0x7f0703d9;
    public static final int ripple_ad_btn_circle = 0x7f0703da;
    public static final int rldownload_square_bg_gray = 0x7f0703db;
    /**
     * The value steps from rldownload_square_bg_gray at 0x3db to 0x3e3, a gap of 8. The hex-like
     * text inside this name plays no part in its value, which comes only from its position in name
     * order.
     */
    public static final int shape_dcf0ff_radius_8 = 0x7f0703e3;
    /**
     * Steps by 3 from 0x3e3 to 0x3e6, so again the next ID cannot be computed from this one.
     */
    public static final int shape_white_radius_14 = 0x7f0703e6;
    /**
     * Jumps from 0x3e6 to 0x3f7, a step of 17 entries.
     */
    public static final int splash_ad_native_btn = 0x7f0703f7;
    /**
     * Jumps from 0x3f7 to 0x40c, a step of 21. From here, tooltip_frame_dark and
     * tooltip_frame_light follow directly at 0x40d and 0x40e.
     */
    public static final int test_custom_background = 0x7f07040c;
    public static final int tooltip_frame_dark = 0x7f07040d;
    public static final int tooltip_frame_light = 0x7f07040e;
    /**
     * No field holds entry 0x40f: the tt_appdownloader_ run starts at 0x410 and continues without
     * a break to 0x416.
     */
    public static final int tt_appdownloader_action_bg = 0x7f070410;
    public static final int tt_appdownloader_action_new_bg = 0x7f070411;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070412;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f070413;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070414;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070415;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070416;
    /**
     * "tt_" sorts before "ttd" because '_' (0x5f) comes before 'd' (0x64) in character code order.
     * That is why the tt_appdownloader_ fields come first and ttdownloader_ takes 0x417 through
     * 0x421.
     */
    public static final int ttdownloader_bg_appinfo_btn = 0x7f070417;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f070418;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f070419;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f07041a;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f07041b;
    public static final int ttdownloader_bg_transparent = 0x7f07041c;
    public static final int ttdownloader_bg_white_corner = 0x7f07041d;
    public static final int ttdownloader_dash_line = 0x7f07041e;
    public static final int ttdownloader_icon_back_arrow = 0x7f07041f;
    public static final int ttdownloader_icon_download = 0x7f070420;
    public static final int ttdownloader_icon_yes = 0x7f070421;
    /**
     * uvv_progress_rotate at 0x489 follows ttdownloader_icon_yes at 0x421, a step of 1161 − 1057 =
     * 104 entries.
     */
    public static final int uvv_progress_rotate = 0x7f070489;
    /**
     * This is the highest value in the class, entry 0x48a, which is 1162, or 2131165184 + 1162 =
     * 2131166346 in decimal. That sits far below the 16-bit entry limit of 0xffff, which is 65535,
     * so every entry index fits without spilling into the type byte.
     */
    public static final int uvv_star_play_progress_seek = 0x7f07048a;
}
