/*
 * Holds resource ID constants grouped by resource kind into nested final classes: attr, bool,
 * color, dimen, drawable, id, integer, layout, string, style and styleable. R2 and every group
 * have private constructors, so none of them can be instantiated and they serve only as
 * namespaces. The styleable group combines attribute IDs into int arrays, each paired with index
 * constants that name positions in that array. Code reading attributes passes an array to request
 * a set of values and then uses an index to pick one value out. Every int constant is a
 * compile-time constant, so javac copies its value into each class that uses it; changing a value
 * means recompiling those classes, not just this one.
 */
package unnamed;

public final class R2 {
    private R2() {
    }

    /**
     * Attribute IDs. Most of them reappear as elements of the styleable arrays below, so a change
     * to one value must be matched there.
     */
    public static final class attr {
        private attr() {
        }

        /**
         * Not an element of any styleable array in this class.
         */
        public static final int coordinatorLayoutStyle = 2130968697;
        /**
         * font, fontStyle and fontWeight are elements 3, 4 and 5 of styleable.FontFamilyFont.
         */
        public static final int font = 2130968767;
        /**
         * fontProviderAuthority through fontProviderQuery fill styleable.FontFamily at indices 0
         * to 5, in the order they are declared here.
         */
        public static final int fontProviderAuthority = 2130968769;
        public static final int fontProviderCerts = 2130968770;
        public static final int fontProviderFetchStrategy = 2130968771;
        public static final int fontProviderFetchTimeout = 2130968772;
        public static final int fontProviderPackage = 2130968773;
        public static final int fontProviderQuery = 2130968774;
        public static final int fontStyle = 2130968775;
        public static final int fontWeight = 2130968776;
        /**
         * keylines and statusBarBackground are the two elements of styleable.CoordinatorLayout, at
         * indices 0 and 1.
         */
        public static final int keylines = 2130968830;
        /**
         * layout_anchor through layout_keyline fill indices 1 to 6 of
         * styleable.CoordinatorLayout_Layout, in the order they are declared here.
         */
        public static final int layout_anchor = 2130968833;
        public static final int layout_anchorGravity = 2130968834;
        public static final int layout_behavior = 2130968835;
        public static final int layout_dodgeInsetEdges = 2130968838;
        public static final int layout_insetEdge = 2130968839;
        public static final int layout_keyline = 2130968840;
        public static final int statusBarBackground = 2130969018;
    }

    /**
     * The only bool ID in this class.
     */
    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    /**
     * Each color constant is only an ID; the actual color is looked up from the app's resources at
     * run time.
     */
    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099850;
        public static final int notification_icon_bg_color = 2131099851;
        public static final int ripple_material_light = 2131099871;
        public static final int secondary_text_default_material_light = 2131099879;
    }

    /**
     * Dimension IDs. Resolving one at run time yields a size converted for the device's screen
     * density.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165280;
        public static final int compat_button_inset_vertical_material = 2131165281;
        public static final int compat_button_padding_horizontal_material = 2131165282;
        public static final int compat_button_padding_vertical_material = 2131165283;
        public static final int compat_control_corner_material = 2131165284;
        public static final int notification_action_icon_size = 2131165387;
        public static final int notification_action_text_size = 2131165388;
        public static final int notification_big_circle_margin = 2131165389;
        public static final int notification_content_margin_start = 2131165390;
        public static final int notification_large_icon_height = 2131165391;
        public static final int notification_large_icon_width = 2131165392;
        public static final int notification_main_column_padding_top = 2131165393;
        public static final int notification_media_narrow_margin = 2131165394;
        public static final int notification_right_icon_size = 2131165395;
        public static final int notification_right_side_padding_top = 2131165396;
        public static final int notification_small_icon_background_padding = 2131165397;
        public static final int notification_small_icon_size_as_large = 2131165398;
        public static final int notification_subtext_size = 2131165399;
        public static final int notification_top_pad = 2131165400;
        public static final int notification_top_pad_large_text = 2131165401;
    }

    /**
     * Drawable IDs, all of them used for notification backgrounds and icons by their names.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231291;
        public static final int notification_bg = 2131231292;
        public static final int notification_bg_low = 2131231293;
        public static final int notification_bg_low_normal = 2131231294;
        public static final int notification_bg_low_pressed = 2131231295;
        public static final int notification_bg_normal = 2131231296;
        public static final int notification_bg_normal_pressed = 2131231297;
        public static final int notification_icon_background = 2131231298;
        public static final int notification_template_icon_bg = 2131231299;
        public static final int notification_template_icon_low_bg = 2131231300;
        public static final int notification_tile_bg = 2131231301;
        public static final int notify_panel_notification_icon_bg = 2131231302;
    }

    /**
     * View IDs of the kind passed to findViewById. ProductListAdapter takes its own view IDs from
     * com.obrano.trip.R, not from this class.
     */
    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296276;
        public static final int action_text = 2131296282;
        public static final int actions = 2131296284;
        public static final int async = 2131296318;
        public static final int blocking = 2131296350;
        public static final int bottom = 2131296352;
        public static final int chronometer = 2131296410;
        public static final int end = 2131296507;
        public static final int forever = 2131296569;
        public static final int icon = 2131296601;
        public static final int icon_group = 2131296603;
        public static final int info = 2131296625;
        public static final int italic = 2131296635;
        public static final int left = 2131296723;
        public static final int line1 = 2131296738;
        public static final int line3 = 2131296739;
        public static final int none = 2131296886;
        public static final int normal = 2131296887;
        public static final int notification_background = 2131296889;
        public static final int notification_main_column = 2131296890;
        public static final int notification_main_column_container = 2131296891;
        public static final int right = 2131296998;
        public static final int right_icon = 2131297006;
        public static final int right_side = 2131297007;
        public static final int start = 2131297170;
        public static final int tag_transition_group = 2131297188;
        public static final int text = 2131297191;
        public static final int text2 = 2131297192;
        public static final int time = 2131297208;
        public static final int title = 2131297209;
        public static final int top = 2131297221;
    }

    /**
     * The only integer resource ID in this class.
     */
    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    /**
     * Layout IDs, which are inflated in the same way product_list_item is inflated from
     * com.obrano.trip.R.
     */
    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427651;
        public static final int notification_action_tombstone = 2131427652;
        public static final int notification_template_custom_big = 2131427659;
        public static final int notification_template_icon_group = 2131427660;
        public static final int notification_template_part_chronometer = 2131427664;
        public static final int notification_template_part_time = 2131427665;
    }

    /**
     * The only string resource ID in this class.
     */
    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131624277;
    }

    /**
     * Style IDs; the underscores in the names stand for the dots of the resource style names.
     */
    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131689738;
        public static final int TextAppearance_Compat_Notification_Info = 2131689739;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689741;
        public static final int TextAppearance_Compat_Notification_Time = 2131689744;
        public static final int TextAppearance_Compat_Notification_Title = 2131689746;
        public static final int Widget_Compat_NotificationActionContainer = 2131689869;
        public static final int Widget_Compat_NotificationActionText = 2131689870;
        public static final int Widget_Support_CoordinatorLayout = 2131689894;
    }

    /**
     * Arrays of attribute IDs plus index constants. Each index constant names a position in the
     * array whose name is its prefix, and it must be kept in step whenever an array's order
     * changes.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * Element 0 equals attr.keylines and element 1 equals attr.statusBarBackground, matching
         * the two index constants that follow.
         */
        public static final int[] CoordinatorLayout = {2130968830, 2130969018};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        /**
         * Element 0 is not among this class's attr constants and is reached through
         * CoordinatorLayout_Layout_android_layout_gravity. For example,
         * CoordinatorLayout_Layout_layout_behavior = 3 picks the value equal to
         * attr.layout_behavior.
         */
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968833, 2130968834, 2130968835, 2130968838, 2130968839, 2130968840};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        /**
         * For example, FontFamily_fontProviderFetchTimeout = 3 picks 2130968772, which equals
         * attr.fontProviderFetchTimeout.
         */
        public static final int[] FontFamily = {2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * The first three elements are not defined in attr here, and the last three equal
         * attr.font, attr.fontStyle and attr.fontWeight.
         */
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968767, 2130968775, 2130968776};
        public static final int FontFamilyFont_android_font = 0;
        /**
         * The index constants here are not declared in array order: android_fontWeight is 1 and
         * android_fontStyle is 2. Always use the constant rather than a position guessed from
         * declaration order, or style and weight get swapped.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
