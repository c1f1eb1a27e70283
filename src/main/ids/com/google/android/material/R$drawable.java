/*
 * Maps drawable resource names to the integer IDs that Android's resource system uses to find
 * those drawables, for calls such as getDrawable or for code that compares IDs. Each member is a
 * static int field read directly by name, and the class has no methods and no state beyond these
 * values. Each value follows the platform's package-type-entry layout. Down the class the values
 * rise in step with the alphabetical order of the names, so no two fields here share an ID.
 */
package com.google.android.material;

/**
 * The class is final and its only constructor is private, so it holds static fields and nothing
 * else. It cannot be subclassed or instantiated from outside, and callers read each ID as
 * R$drawable.name with no instance.
 */
public final class R$drawable {
  /**
   * The fields are public static but not final, so they are not compile-time constants. Java
   * rejects them as switch case labels, and each read fetches the field's current value instead of
   * a copy inlined into the caller. Any code can also assign to them, and every later reader would
   * see the new ID. In the standard layout, 0x7f080028 splits into package byte 0x7f, type byte
   * 0x08 and entry 0x0028, which is entry 40.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080028;
  public static int abc_action_bar_item_background_material = 0x7f080029;
  public static int abc_btn_borderless_material = 0x7f08002a;
  public static int abc_btn_check_material = 0x7f08002b;
  public static int abc_btn_check_material_anim = 0x7f08002c;
  /**
   * Names that differ only in a numeric suffix, such as _000 here and _015 on the next line, are
   * separate resources with their own IDs (0x7f08002d and 0x7f08002e). Code that needs both must
   * reference each field by name.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002d;
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002e;
  public static int abc_btn_colored_material = 0x7f08002f;
  public static int abc_btn_default_mtrl_shape = 0x7f080030;
  public static int abc_btn_radio_material = 0x7f080031;
  public static int abc_btn_radio_material_anim = 0x7f080032;
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080033;
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080034;
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080035;
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080036;
  public static int abc_cab_background_internal_bg = 0x7f080037;
  public static int abc_cab_background_top_material = 0x7f080038;
  public static int abc_cab_background_top_mtrl_alpha = 0x7f080039;
  public static int abc_control_background_material = 0x7f08003a;
  public static int abc_dialog_material_background = 0x7f08003b;
  public static int abc_edit_text_material = 0x7f08003c;
  public static int abc_ic_ab_back_material = 0x7f08003d;
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003e;
  public static int abc_ic_clear_material = 0x7f08003f;
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080040;
  public static int abc_ic_go_search_api_material = 0x7f080041;
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080042;
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080043;
  public static int abc_ic_menu_overflow_material = 0x7f080044;
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080045;
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080046;
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080047;
  public static int abc_ic_search_api_material = 0x7f080048;
  public static int abc_ic_voice_search_api_material = 0x7f080049;
  public static int abc_item_background_holo_dark = 0x7f08004a;
  public static int abc_item_background_holo_light = 0x7f08004b;
  public static int abc_list_divider_material = 0x7f08004c;
  public static int abc_list_divider_mtrl_alpha = 0x7f08004d;
  public static int abc_list_focused_holo = 0x7f08004e;
  public static int abc_list_longpressed_holo = 0x7f08004f;
  public static int abc_list_pressed_holo_dark = 0x7f080050;
  public static int abc_list_pressed_holo_light = 0x7f080051;
  public static int abc_list_selector_background_transition_holo_dark = 0x7f080052;
  public static int abc_list_selector_background_transition_holo_light = 0x7f080053;
  public static int abc_list_selector_disabled_holo_dark = 0x7f080054;
  public static int abc_list_selector_disabled_holo_light = 0x7f080055;
  public static int abc_list_selector_holo_dark = 0x7f080056;
  public static int abc_list_selector_holo_light = 0x7f080057;
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080058;
  public static int abc_popup_background_mtrl_mult = 0x7f080059;
  public static int abc_ratingbar_indicator_material = 0x7f08005a;
  public static int abc_ratingbar_material = 0x7f08005b;
  public static int abc_ratingbar_small_material = 0x7f08005c;
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005d;
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005e;
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08005f;
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080060;
  public static int abc_scrubber_track_mtrl_alpha = 0x7f080061;
  public static int abc_seekbar_thumb_material = 0x7f080062;
  public static int abc_seekbar_tick_mark_material = 0x7f080063;
  public static int abc_seekbar_track_material = 0x7f080064;
  public static int abc_spinner_mtrl_am_alpha = 0x7f080065;
  public static int abc_spinner_textfield_background_material = 0x7f080066;
  public static int abc_star_black_48dp = 0x7f080067;
  public static int abc_star_half_black_48dp = 0x7f080068;
  public static int abc_switch_thumb_material = 0x7f080069;
  public static int abc_switch_track_mtrl_alpha = 0x7f08006a;
  public static int abc_tab_indicator_material = 0x7f08006b;
  public static int abc_tab_indicator_mtrl_alpha = 0x7f08006c;
  public static int abc_text_cursor_material = 0x7f08006d;
  public static int abc_text_select_handle_left_mtrl = 0x7f08006e;
  public static int abc_text_select_handle_middle_mtrl = 0x7f08006f;
  public static int abc_text_select_handle_right_mtrl = 0x7f080070;
  public static int abc_textfield_activated_mtrl_alpha = 0x7f080071;
  public static int abc_textfield_default_mtrl_alpha = 0x7f080072;
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080073;
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080074;
  public static int abc_textfield_search_material = 0x7f080075;
  public static int abc_vector_test = 0x7f080076;
  public static int avd_hide_password = 0x7f080077;
  public static int avd_show_password = 0x7f080078;
  /**
   * Every field has the same type byte, so a check for this resource type can shift and mask. For
   * example, (0x7f080098 >>> 16) & 0xff yields 0x08, and the low 16 bits, 0x0098, give entry 152.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f080098;
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080099;
  public static int btn_checkbox_unchecked_mtrl = 0x7f08009a;
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009b;
  public static int btn_radio_off_mtrl = 0x7f08009c;
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f08009d;
  public static int btn_radio_on_mtrl = 0x7f08009e;
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f08009f;
  /**
   * Entry numbers jump here from 0x9f on the line above to 0xcd, and they jump again further down.
   * IDs are not contiguous, so one field's ID cannot be found by adding an offset to another's.
   */
  public static int design_fab_background = 0x7f0800cd;
  public static int design_ic_visibility = 0x7f0800ce;
  public static int design_ic_visibility_off = 0x7f0800cf;
  public static int design_password_eye = 0x7f0800d0;
  public static int design_snackbar_background = 0x7f0800d1;
  /**
   * Each field holds only an ID, not the drawable itself. Getting a Drawable needs a runtime
   * lookup through a Context or Resources, and that lookup resolves the ID against the resource
   * table of the running app package.
   */
  public static int ic_arrow_back_black_24 = 0x7f08012b;
  public static int ic_clear_black_24 = 0x7f080136;
  public static int ic_clock_black_24dp = 0x7f080137;
  public static int ic_keyboard_black_24dp = 0x7f08013d;
  public static int ic_m3_chip_check = 0x7f080140;
  public static int ic_m3_chip_checked_circle = 0x7f080141;
  public static int ic_m3_chip_close = 0x7f080142;
  public static int ic_mtrl_checked_circle = 0x7f080143;
  public static int ic_mtrl_chip_checked_black = 0x7f080144;
  public static int ic_mtrl_chip_checked_circle = 0x7f080145;
  public static int ic_mtrl_chip_close_circle = 0x7f080146;
  public static int ic_search_black_24 = 0x7f08014b;
  /**
   * m3_avd_hide_password and avd_hide_password are distinct fields with distinct IDs (0x7f080161
   * versus 0x7f080077). Similar names never imply shared values, so choose the field by its exact
   * name.
   */
  public static int m3_avd_hide_password = 0x7f080161;
  public static int m3_avd_show_password = 0x7f080162;
  public static int m3_bottom_sheet_drag_handle = 0x7f080163;
  public static int m3_password_eye = 0x7f080164;
  public static int m3_popupmenu_background_overlay = 0x7f080165;
  public static int m3_radiobutton_ripple = 0x7f080166;
  public static int m3_selection_control_ripple = 0x7f080167;
  public static int m3_tabs_background = 0x7f080168;
  public static int m3_tabs_line_indicator = 0x7f080169;
  public static int m3_tabs_rounded_line_indicator = 0x7f08016a;
  public static int m3_tabs_transparent_background = 0x7f08016b;
  public static int material_cursor_drawable = 0x7f08016c;
  public static int material_ic_calendar_black_24dp = 0x7f08016d;
  public static int material_ic_clear_black_24dp = 0x7f08016e;
  public static int material_ic_edit_black_24dp = 0x7f08016f;
  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080170;
  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080171;
  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080172;
  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080173;
  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080174;
  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080175;
  /**
   * Likewise, mtrl_bottomsheet_drag_handle (0x7f08017f) and m3_bottom_sheet_drag_handle
   * (0x7f080163) are unrelated values despite their similar names.
   */
  public static int mtrl_bottomsheet_drag_handle = 0x7f08017f;
  public static int mtrl_checkbox_button = 0x7f080180;
  public static int mtrl_checkbox_button_checked_unchecked = 0x7f080181;
  public static int mtrl_checkbox_button_icon = 0x7f080182;
  /**
   * The checkbox icon transition entries run from 0x182 through 0x188 in the alphabetical order of
   * their state-pair suffixes, not in any order of state changes. Code that picks one per
   * transition must name each field rather than step through the numbers.
   */
  public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080183;
  public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080184;
  public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080185;
  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080186;
  public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080187;
  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080188;
  public static int mtrl_checkbox_button_unchecked_checked = 0x7f080189;
  public static int mtrl_dialog_background = 0x7f08018a;
  public static int mtrl_dropdown_arrow = 0x7f08018b;
  public static int mtrl_ic_arrow_drop_down = 0x7f08018c;
  public static int mtrl_ic_arrow_drop_up = 0x7f08018d;
  public static int mtrl_ic_cancel = 0x7f08018e;
  public static int mtrl_ic_check_mark = 0x7f08018f;
  public static int mtrl_ic_checkbox_checked = 0x7f080190;
  public static int mtrl_ic_checkbox_unchecked = 0x7f080191;
  public static int mtrl_ic_error = 0x7f080192;
  public static int mtrl_ic_indeterminate = 0x7f080193;
  public static int mtrl_navigation_bar_item_background = 0x7f080194;
  public static int mtrl_popupmenu_background = 0x7f080195;
  public static int mtrl_popupmenu_background_overlay = 0x7f080196;
  /**
   * The ten switch-thumb fields take consecutive entries from 0x197 through 0x1a0. The hex count
   * rolls over from 0x19f to 0x1a0 at mtrl_switch_thumb_unchecked_pressed, which is still one
   * above its neighbour.
   */
  public static int mtrl_switch_thumb = 0x7f080197;
  public static int mtrl_switch_thumb_checked = 0x7f080198;
  public static int mtrl_switch_thumb_checked_pressed = 0x7f080199;
  public static int mtrl_switch_thumb_checked_unchecked = 0x7f08019a;
  public static int mtrl_switch_thumb_pressed = 0x7f08019b;
  public static int mtrl_switch_thumb_pressed_checked = 0x7f08019c;
  public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08019d;
  public static int mtrl_switch_thumb_unchecked = 0x7f08019e;
  public static int mtrl_switch_thumb_unchecked_checked = 0x7f08019f;
  public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0801a0;
  public static int mtrl_switch_track = 0x7f0801a1;
  public static int mtrl_switch_track_decoration = 0x7f0801a2;
  public static int mtrl_tabs_default_indicator = 0x7f0801a3;
  public static int navigation_empty_icon = 0x7f0801a4;
  /**
   * The notification fields keep the same rule as the rest of the class: each value is greater
   * than the one above it. A name compared against one of these IDs has to match exactly, since
   * neighbouring entries such as 0x1a6 and 0x1a7 belong to different drawables.
   */
  public static int notification_action_background = 0x7f0801a5;
  public static int notification_bg = 0x7f0801a6;
  public static int notification_bg_low = 0x7f0801a7;
  public static int notification_bg_low_normal = 0x7f0801a8;
  public static int notification_bg_low_pressed = 0x7f0801a9;
  public static int notification_bg_normal = 0x7f0801aa;
  public static int notification_bg_normal_pressed = 0x7f0801ab;
  public static int notification_icon_background = 0x7f0801ac;
  public static int notification_template_icon_bg = 0x7f0801ae;
  public static int notification_template_icon_low_bg = 0x7f0801af;
  public static int notification_tile_bg = 0x7f0801b0;
  public static int notify_panel_notification_icon_bg = 0x7f0801b1;
  /**
   * Worked split: 0x7f0801be gives entry 0x01be, which is 446.
   */
  public static int test_level_drawable = 0x7f0801be;
  public static int tooltip_frame_dark = 0x7f0801bf;
  /**
   * This is the last and highest value in the class: 0x7f0801c0, entry 448. A field added after it
   * in alphabetical order would need a larger entry to keep the values rising with the names.
   */
  public static int tooltip_frame_light = 0x7f0801c0;

  /**
   * The constructor is empty and private, so the class is never instantiated from outside and does
   * no setup. Each field gets its value from its own initializer when the class loads.
   */
  private R$drawable() {}
}
