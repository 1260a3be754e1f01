/*
 * Holds drawable resource identifiers as public static final int constants in a single final
 * class, so other code can name a drawable by field instead of by raw number. Nothing here
 * computes or looks anything up: callers read a field and pass the int on to whatever loads the
 * drawable. Every field except two is initialized with a literal and is therefore a compile-time
 * constant. The other two, icon_image_select and icon_image_un_select, are blank finals that get
 * their values in the static initializer at the end. The values are distinct and rise in
 * declaration order, but they are not contiguous, so no code should derive one identifier from
 * another by adding an offset.
 */
package app.drawable;

/**
 * Contains definitions for drawables
 */
public final class DrawableRes {
  /**
   * Because this field is initialized with a literal, the Java compiler copies 2131230727 into
   * each class that reads it. Changing the number here has no effect on those classes until they
   * are recompiled too. The same holds for every literal-initialized field below.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  /**
   * The first run goes from 2131230727 through abc_vector_test at 2131230805. It is contiguous:
   * each field is exactly one more than the one before, 79 values in all.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;
  public static final int abc_btn_borderless_material = 2131230729;
  public static final int abc_btn_check_material = 2131230730;
  public static final int abc_btn_check_material_anim = 2131230731;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  public static final int abc_btn_colored_material = 2131230734;
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  public static final int abc_btn_radio_material = 2131230736;
  public static final int abc_btn_radio_material_anim = 2131230737;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  public static final int abc_cab_background_internal_bg = 2131230742;
  public static final int abc_cab_background_top_material = 2131230743;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  public static final int abc_control_background_material = 2131230745;
  public static final int abc_dialog_material_background = 2131230746;
  public static final int abc_edit_text_material = 2131230747;
  public static final int abc_ic_ab_back_material = 2131230748;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  public static final int abc_ic_clear_material = 2131230750;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  public static final int abc_ic_go_search_api_material = 2131230752;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_overflow_material = 2131230755;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  public static final int abc_ic_search_api_material = 2131230759;
  public static final int abc_ic_voice_search_api_material = 2131230760;
  public static final int abc_item_background_holo_dark = 2131230761;
  public static final int abc_item_background_holo_light = 2131230762;
  public static final int abc_list_divider_material = 2131230763;
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  public static final int abc_list_focused_holo = 2131230765;
  public static final int abc_list_longpressed_holo = 2131230766;
  public static final int abc_list_pressed_holo_dark = 2131230767;
  public static final int abc_list_pressed_holo_light = 2131230768;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  public static final int abc_list_selector_holo_dark = 2131230773;
  public static final int abc_list_selector_holo_light = 2131230774;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  public static final int abc_ratingbar_indicator_material = 2131230777;
  public static final int abc_ratingbar_material = 2131230778;
  public static final int abc_ratingbar_small_material = 2131230779;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  public static final int abc_seekbar_thumb_material = 2131230785;
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  public static final int abc_seekbar_track_material = 2131230787;
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  public static final int abc_spinner_textfield_background_material = 2131230789;
  public static final int abc_star_black_48dp = 2131230790;
  public static final int abc_star_half_black_48dp = 2131230791;
  public static final int abc_switch_thumb_material = 2131230792;
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  public static final int abc_tab_indicator_material = 2131230794;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  public static final int abc_text_cursor_material = 2131230796;
  public static final int abc_text_select_handle_left_mtrl = 2131230797;
  public static final int abc_text_select_handle_middle_mtrl = 2131230798;
  public static final int abc_text_select_handle_right_mtrl = 2131230799;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  public static final int abc_textfield_search_material = 2131230804;
  /**
   * abc_vector_test ends the contiguous run. The next field jumps from 2131230805 to 2131230824, a
   * gap of 19, so adding one to this value lands on a number no field here holds.
   */
  public static final int abc_vector_test = 2131230805;
  /**
   * The false and true variants are adjacent values, 2131230824 and 2131230825, but the following
   * field skips to 2131230828, so pairs are not guaranteed to be followed by their neighbours.
   */
  public static final int arrow_back_24_false = 2131230824;
  public static final int arrow_back_24_true = 2131230825;
  public static final int avd_hide_password = 2131230828;
  public static final int avd_show_password = 2131230829;
  public static final int baseline_check_24 = 2131230830;
  public static final int bottom_sheet_dialog_top_r22 = 2131230840;
  public static final int brvah_sample_footer_loading = 2131230841;
  public static final int brvah_sample_footer_loading_progress = 2131230842;
  public static final int btn_back_selector = 2131230843;
  /**
   * This group of four runs from 2131230847 to 2131230850, and btn_foreground_selector then
   * resumes at 2131230852, skipping one value.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230847;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230848;
  public static final int btn_checkbox_unchecked_mtrl = 2131230849;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230850;
  public static final int btn_foreground_selector = 2131230852;
  public static final int btn_green_shape = 2131230853;
  public static final int btn_radio_off_mtrl = 2131230854;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230855;
  public static final int btn_radio_on_mtrl = 2131230856;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230857;
  public static final int design_fab_background = 2131230864;
  public static final int design_ic_visibility = 2131230865;
  public static final int design_ic_visibility_off = 2131230866;
  public static final int design_password_eye = 2131230867;
  public static final int design_snackbar_background = 2131230868;
  public static final int folder_bg = 2131230870;
  public static final int ic_clock_black_24dp = 2131230876;
  public static final int ic_gif = 2131230878;
  public static final int ic_keyboard_black_24dp = 2131230879;
  public static final int ic_launcher_background = 2131230880;
  public static final int ic_launcher_foreground = 2131230881;
  public static final int ic_mtrl_checked_circle = 2131230883;
  public static final int ic_mtrl_chip_checked_black = 2131230884;
  public static final int ic_mtrl_chip_checked_circle = 2131230885;
  public static final int ic_mtrl_chip_close_circle = 2131230886;
  public static final int ic_photo_camera = 2131230887;
  public static final int icon_back = 2131230891;
  /**
   * Declared without an initializer, so Java requires the static block at the end of the class to
   * assign it exactly once. A read from another class first initializes DrawableRes, which runs
   * that block. Unlike the literal fields, this is not a compile-time constant, so it cannot be
   * used as a switch case label and is fetched from this class at run time rather than copied into
   * callers.
   */
  public static final int icon_image_select;
  /**
   * Same blank-final pattern as icon_image_select. The static block gives it 2131230899, one above
   * its partner. Both sit between icon_back at 2131230891 and material_cursor_drawable at
   * 2131230913, so ascending order still holds when they are counted in.
   */
  public static final int icon_image_un_select;
  public static final int material_cursor_drawable = 2131230913;
  public static final int material_ic_calendar_black_24dp = 2131230914;
  public static final int material_ic_clear_black_24dp = 2131230915;
  public static final int material_ic_edit_black_24dp = 2131230916;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230917;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230918;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230919;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230920;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131230921;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131230922;
  public static final int mtrl_dialog_background = 2131230924;
  public static final int mtrl_dropdown_arrow = 2131230925;
  public static final int mtrl_ic_arrow_drop_down = 2131230926;
  public static final int mtrl_ic_arrow_drop_up = 2131230927;
  public static final int mtrl_ic_cancel = 2131230928;
  public static final int mtrl_ic_error = 2131230929;
  public static final int mtrl_navigation_bar_item_background = 2131230930;
  public static final int mtrl_popupmenu_background = 2131230931;
  public static final int mtrl_popupmenu_background_dark = 2131230932;
  public static final int mtrl_tabs_default_indicator = 2131230933;
  public static final int navigation_empty_icon = 2131230934;
  public static final int notification_action_background = 2131230935;
  public static final int notification_bg = 2131230936;
  public static final int notification_bg_low = 2131230937;
  public static final int notification_bg_low_normal = 2131230938;
  public static final int notification_bg_low_pressed = 2131230939;
  public static final int notification_bg_normal = 2131230940;
  public static final int notification_bg_normal_pressed = 2131230941;
  public static final int notification_icon_background = 2131230942;
  public static final int notification_template_icon_bg = 2131230943;
  public static final int notification_template_icon_low_bg = 2131230944;
  public static final int notification_tile_bg = 2131230945;
  public static final int notify_panel_notification_icon_bg = 2131230946;
  public static final int selector_arrow_back_24 = 2131230962;
  public static final int selector_common = 2131230971;
  /**
   * The shape fields are spread unevenly: 2131230997, then 2131230999, then a jump to 2131231015
   * two lines below, so neighbouring numbers here do not mean neighbouring fields.
   */
  public static final int shape_bg_80ffffff_b_66ffffff_r2 = 2131230997;
  public static final int shape_bg_b_main_color_width_1_r8 = 2131230999;
  public static final int shape_bg_dialog_cancle = 2131231015;
  public static final int shape_bg_dialog_confirm = 2131231016;
  public static final int shape_bg_dialog_edt = 2131231017;
  public static final int shape_bg_dialog_greyf9_r12 = 2131231018;
  public static final int shape_bg_dialog_r8_tv = 2131231019;
  public static final int shape_bg_dialog_white_str1_r8_tv = 2131231020;
  public static final int shape_bg_ff0074ec_r6 = 2131231023;
  public static final int shape_bg_ff0d84ff_r3 = 2131231024;
  public static final int shape_bg_ff0d84ff_r4 = 2131231025;
  public static final int shape_bg_ff0d84ff_r6 = 2131231026;
  public static final int shape_bg_ff56ff00_lbr_6_rtr_6 = 2131231027;
  public static final int shape_bg_ffe0e0e0_r4 = 2131231028;
  public static final int shape_bg_ffeb9af5_ffff0392_r4 = 2131231029;
  public static final int shape_bg_fff1f1f1_r15 = 2131231035;
  public static final int shape_bg_fff1f1f1_r25 = 2131231036;
  public static final int shape_bg_fff1f1f1_r6 = 2131231037;
  public static final int shape_bg_fff9f9f9_r25 = 2131231045;
  public static final int shape_bg_fff9f9f9_r6 = 2131231046;
  public static final int shape_bg_rect_f2f3f5 = 2131231066;
  public static final int shape_bg_rect_maincolor_str1_r8 = 2131231067;
  /**
   * This value, 2131231118, follows 2131231067 on the line before, a gap of 51 and the widest step
   * between consecutive fields in the class.
   */
  public static final int shape_bg_white_border_1_ff0d84ff_r6 = 2131231118;
  public static final int shape_bg_white_r4 = 2131231120;
  public static final int shape_bg_white_r6 = 2131231121;
  public static final int shape_ffe61414_oval = 2131231133;
  public static final int shape_gradient_ffffe084_ffff5386_r13 = 2131231135;
  public static final int test_custom_background = 2131231167;
  public static final int text_indicator = 2131231168;
  public static final int tooltip_frame_dark = 2131231169;
  /**
   * tooltip_frame_light at 2131231170 is the largest value. It is still below Integer.MAX_VALUE of
   * 2147483647, so every field fits a positive int without overflow. The whole span from the first
   * field is 2131231170 minus 2131230727, which is 443.
   */
  public static final int tooltip_frame_light = 2131231170;

  static {
    // Runs once during class initialization, after the literal fields above are already set.
    // Removing either assignment is a compile error, because a static final field must be
    // definitely assigned by the end of static initialization, and assigning it a second time is
    // an error as well.
    icon_image_select = 2131230898;
    // Assigned right after icon_image_select. The order of these two lines does not matter,
    // because neither assignment reads the other field.
    icon_image_un_select = 2131230899;
  }
}
