/*
 * Holds integer drawable resource identifiers for the Material library, as one public static final
 * int per drawable name, so callers can refer to a drawable by a Java constant instead of a
 * string. The class carries no behaviour or mutable state: it cannot be instantiated, and every
 * member is read straight from the class. The names run in alphabetical order and the values
 * increase with them, but not by a fixed step, so callers must use each constant as an opaque key
 * rather than derive one id from another.
 */
package com.google.android.material;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace for the constants below.
 */
public final class R$drawable {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it; a class that uses abc_ab_share_pack_mtrl_alpha holds 2131165192 itself and keeps that
     * number until it is recompiled, even if this line changes.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;
    public static final int abc_action_bar_item_background_material = 2131165193;
    public static final int abc_btn_borderless_material = 2131165194;
    public static final int abc_btn_check_material = 2131165195;
    /**
     * Pairs such as abc_btn_check_material and abc_btn_check_material_anim sit next to each other
     * in value (2131165195, 2131165196) only because their names sort next to each other; that
     * adjacency is not a relationship code may rely on.
     */
    public static final int abc_btn_check_material_anim = 2131165196;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;
    public static final int abc_btn_colored_material = 2131165199;
    public static final int abc_btn_default_mtrl_shape = 2131165200;
    public static final int abc_btn_radio_material = 2131165201;
    public static final int abc_btn_radio_material_anim = 2131165202;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;
    /**
     * The suffixes 00001 and 00012 are part of the names as they stand and give no offset; the two
     * values here differ by exactly 1 (2131165205 to 2131165206).
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;
    public static final int abc_cab_background_internal_bg = 2131165207;
    public static final int abc_cab_background_top_material = 2131165208;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165209;
    public static final int abc_control_background_material = 2131165210;
    public static final int abc_dialog_material_background = 2131165211;
    public static final int abc_edit_text_material = 2131165212;
    public static final int abc_ic_ab_back_material = 2131165213;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;
    public static final int abc_ic_clear_material = 2131165215;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;
    public static final int abc_ic_go_search_api_material = 2131165217;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;
    public static final int abc_ic_menu_overflow_material = 2131165220;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;
    public static final int abc_ic_search_api_material = 2131165224;
    public static final int abc_ic_voice_search_api_material = 2131165225;
    public static final int abc_item_background_holo_dark = 2131165226;
    public static final int abc_item_background_holo_light = 2131165227;
    public static final int abc_list_divider_material = 2131165228;
    public static final int abc_list_divider_mtrl_alpha = 2131165229;
    public static final int abc_list_focused_holo = 2131165230;
    public static final int abc_list_longpressed_holo = 2131165231;
    public static final int abc_list_pressed_holo_dark = 2131165232;
    public static final int abc_list_pressed_holo_light = 2131165233;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165234;
    public static final int abc_list_selector_background_transition_holo_light = 2131165235;
    public static final int abc_list_selector_disabled_holo_dark = 2131165236;
    public static final int abc_list_selector_disabled_holo_light = 2131165237;
    public static final int abc_list_selector_holo_dark = 2131165238;
    public static final int abc_list_selector_holo_light = 2131165239;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165240;
    public static final int abc_popup_background_mtrl_mult = 2131165241;
    public static final int abc_ratingbar_indicator_material = 2131165242;
    public static final int abc_ratingbar_material = 2131165243;
    public static final int abc_ratingbar_small_material = 2131165244;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165245;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165246;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165247;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165248;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165249;
    public static final int abc_seekbar_thumb_material = 2131165250;
    public static final int abc_seekbar_tick_mark_material = 2131165251;
    public static final int abc_seekbar_track_material = 2131165252;
    public static final int abc_spinner_mtrl_am_alpha = 2131165253;
    /**
     * After this entry the values jump from 2131165254 to 2131165257, a gap of 3, which shows that
     * adding a fixed amount to one constant does not yield another constant in this class.
     */
    public static final int abc_spinner_textfield_background_material = 2131165254;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    /**
     * Another jump appears here: abc_text_cursor_material is 2131165261 and this entry is
     * 2131165265, so any loop that walks the range between them would reach values that name no
     * field of this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165267;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165268;
    public static final int abc_textfield_search_material = 2131165269;
    public static final int abc_vector_test = 2131165270;
    /**
     * The abc_ group ends at 2131165270 and this group starts at 2131165277; grouping by name
     * prefix is visible only in the names, not in any boundary among the values.
     */
    public static final int avd_hide_password = 2131165277;
    public static final int avd_show_password = 2131165278;
    /**
     * The gap widens to 25 here (2131165278 to 2131165302), so sorting by value and sorting by
     * name still agree, but spacing carries no meaning.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165302;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165303;
    public static final int btn_checkbox_unchecked_mtrl = 2131165304;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165305;
    public static final int btn_radio_off_mtrl = 2131165306;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165307;
    public static final int btn_radio_on_mtrl = 2131165308;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165309;
    public static final int design_fab_background = 2131165322;
    public static final int design_ic_visibility = 2131165323;
    public static final int design_ic_visibility_off = 2131165324;
    public static final int design_password_eye = 2131165325;
    public static final int design_snackbar_background = 2131165326;
    /**
     * The next entry jumps by 13 (2131165392 to 2131165405), another case where neighbouring
     * constants are not one apart.
     */
    public static final int ic_clock_black_24dp = 2131165392;
    public static final int ic_keyboard_black_24dp = 2131165405;
    public static final int ic_m3_chip_check = 2131165408;
    public static final int ic_m3_chip_checked_circle = 2131165409;
    public static final int ic_m3_chip_close = 2131165410;
    public static final int ic_mtrl_checked_circle = 2131165411;
    public static final int ic_mtrl_chip_checked_black = 2131165412;
    public static final int ic_mtrl_chip_checked_circle = 2131165413;
    public static final int ic_mtrl_chip_close_circle = 2131165414;
    /**
     * The m3_ entries run with a step of 1 from 2131165499 to 2131165506, but that run is a
     * property of these particular values, not a rule the class guarantees.
     */
    public static final int m3_appbar_background = 2131165499;
    public static final int m3_popupmenu_background_overlay = 2131165500;
    public static final int m3_radiobutton_ripple = 2131165501;
    public static final int m3_selection_control_ripple = 2131165502;
    public static final int m3_tabs_background = 2131165503;
    public static final int m3_tabs_line_indicator = 2131165504;
    public static final int m3_tabs_rounded_line_indicator = 2131165505;
    public static final int m3_tabs_transparent_background = 2131165506;
    /**
     * The material_ block is contiguous from 2131165511 to 2131165520, and mtrl_ then resumes at
     * 2131165525 after a gap of 5.
     */
    public static final int material_cursor_drawable = 2131165511;
    public static final int material_ic_calendar_black_24dp = 2131165512;
    public static final int material_ic_clear_black_24dp = 2131165513;
    public static final int material_ic_edit_black_24dp = 2131165514;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165515;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165516;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165517;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165518;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165519;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165520;
    public static final int mtrl_dialog_background = 2131165525;
    public static final int mtrl_dropdown_arrow = 2131165526;
    public static final int mtrl_ic_arrow_drop_down = 2131165527;
    public static final int mtrl_ic_arrow_drop_up = 2131165528;
    public static final int mtrl_ic_cancel = 2131165529;
    public static final int mtrl_ic_error = 2131165530;
    public static final int mtrl_navigation_bar_item_background = 2131165531;
    public static final int mtrl_popupmenu_background = 2131165532;
    public static final int mtrl_popupmenu_background_overlay = 2131165533;
    public static final int mtrl_tabs_default_indicator = 2131165534;
    /**
     * Between mtrl_tabs_default_indicator at 2131165534 and this entry at 2131165536 there is a
     * gap of 2, and notification_ then counts up by 1 to 2131165548.
     */
    public static final int navigation_empty_icon = 2131165536;
    public static final int notification_action_background = 2131165538;
    public static final int notification_bg = 2131165539;
    public static final int notification_bg_low = 2131165540;
    public static final int notification_bg_low_normal = 2131165541;
    public static final int notification_bg_low_pressed = 2131165542;
    public static final int notification_bg_normal = 2131165543;
    public static final int notification_bg_normal_pressed = 2131165544;
    public static final int notification_icon_background = 2131165545;
    public static final int notification_template_icon_bg = 2131165546;
    public static final int notification_template_icon_low_bg = 2131165547;
    public static final int notification_tile_bg = 2131165548;
    public static final int notify_panel_notification_icon_bg = 2131165549;
    /**
     * A jump of 90 separates this entry (2131165639) from notify_panel_notification_icon_bg
     * (2131165549); as with every field here, only the value itself identifies the drawable.
     */
    public static final int test_custom_background = 2131165639;
    public static final int tooltip_frame_dark = 2131165645;
    public static final int tooltip_frame_light = 2131165646;
    /**
     * An empty private constructor blocks construction from outside; the class is used only
     * through its static fields, and no instance is ever needed.
     */
    private R$drawable() {
    }
}
