package app.drawables;

public final class MaterialDrawableIds {
    static {
        // Assigning a blank final by simple name ahead of its declaration is legal Java. Each such
        // field must be assigned exactly once here, or the class does not compile.
        design_fab_hide_motion_spec = 2130837507;
        design_fab_show_motion_spec = 2130837508;
        mtrl_extended_fab_change_size_collapse_motion_spec = 2130837523;
        mtrl_extended_fab_change_size_expand_motion_spec = 2130837524;
        mtrl_extended_fab_hide_motion_spec = 2130837525;
        mtrl_extended_fab_show_motion_spec = 2130837526;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837530;
        mtrl_fab_transformation_sheet_expand_spec = 2130837531;
    }

    /**
     * Values rise with the names in alphabetical order. Keep that order when adding an entry so a
     * gap or a duplicate stays easy to spot.
     */
    public static final int design_appbar_state_list_animator = 2130837506;

    /**
     * Blank final: its value comes only from the static block above.
     */
    public static final int design_fab_hide_motion_spec;

    public static final int design_fab_show_motion_spec;

    public static final int linear_indeterminate_line1_head_interpolator = 2130837515;

    public static final int linear_indeterminate_line1_tail_interpolator = 2130837516;

    public static final int linear_indeterminate_line2_head_interpolator = 2130837517;

    public static final int linear_indeterminate_line2_tail_interpolator = 2130837518;

    public static final int mtrl_btn_state_list_anim = 2130837519;

    public static final int mtrl_btn_unelevated_state_list_anim = 2130837520;

    public static final int mtrl_card_state_list_anim = 2130837521;

    public static final int mtrl_chip_state_list_anim = 2130837522;

    /**
     * The four extended FAB motion specs take consecutive values from 2130837523 to 2130837526,
     * all set in the static block.
     */
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

    public static final int mtrl_extended_fab_change_size_expand_motion_spec;

    public static final int mtrl_extended_fab_hide_motion_spec;

    public static final int mtrl_extended_fab_show_motion_spec;

    public static final int mtrl_extended_fab_state_list_animator = 2130837527;

    public static final int mtrl_fab_hide_motion_spec = 2130837528;

    public static final int mtrl_fab_show_motion_spec = 2130837529;

    /**
     * The collapse and expand specs (2130837530 and 2130837531) are also blank finals. Until this
     * class has initialized, code that reads them through reflection sees 0.
     */
    public static final int mtrl_fab_transformation_sheet_collapse_spec;

    public static final int mtrl_fab_transformation_sheet_expand_spec;
}
