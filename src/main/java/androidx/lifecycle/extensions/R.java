package androidx.lifecycle.extensions;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in;

        private anim() {
        }

        static {
            fragment_fast_out_extra_slow_in = 2130771992;
        }
    }

    public static final class attr {
        public static int alpha;
        public static int font;
        public static int fontProviderAuthority;
        public static int fontProviderCerts;
        public static int fontProviderFetchStrategy;
        public static int fontProviderFetchTimeout;
        public static int fontProviderPackage;
        public static int fontProviderQuery;
        public static int fontStyle;
        public static int fontVariationSettings;
        public static int fontWeight;
        public static int ttcIndex;

        private attr() {
        }

        static {
            alpha = 2130903083;
            font = 2130903292;
            fontProviderAuthority = 2130903294;
            fontProviderCerts = 2130903295;
            fontProviderFetchStrategy = 2130903296;
            fontProviderFetchTimeout = 2130903297;
            fontProviderPackage = 2130903298;
            fontProviderQuery = 2130903299;
            fontStyle = 2130903301;
            fontVariationSettings = 2130903302;
            fontWeight = 2130903303;
            ttcIndex = 2130903643;
        }
    }

    public static final class color {
        public static int notification_action_color_filter;
        public static int notification_icon_bg_color;
        public static int ripple_material_light;
        public static int secondary_text_default_material_light;

        private color() {
        }

        static {
            notification_action_color_filter = 2131034239;
            notification_icon_bg_color = 2131034240;
            ripple_material_light = 2131034255;
            secondary_text_default_material_light = 2131034257;
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material;
        public static int compat_control_corner_material;
        public static int compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width;
        public static int notification_action_icon_size;
        public static int notification_action_text_size;
        public static int notification_big_circle_margin;
        public static int notification_content_margin_start;
        public static int notification_large_icon_height;
        public static int notification_large_icon_width;
        public static int notification_main_column_padding_top;
        public static int notification_media_narrow_margin;
        public static int notification_right_icon_size;
        public static int notification_right_side_padding_top;
        public static int notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large;
        public static int notification_subtext_size;
        public static int notification_top_pad;
        public static int notification_top_pad_large_text;

        private dimen() {
        }

        static {
            compat_button_inset_horizontal_material = 2131099752;
            compat_button_inset_vertical_material = 2131099753;
            compat_button_padding_horizontal_material = 2131099754;
            compat_button_padding_vertical_material = 2131099755;
            compat_control_corner_material = 2131099756;
            compat_notification_large_icon_max_height = 2131099757;
            compat_notification_large_icon_max_width = 2131099758;
            notification_action_icon_size = 2131099779;
            notification_action_text_size = 2131099780;
            notification_big_circle_margin = 2131099781;
            notification_content_margin_start = 2131099782;
            notification_large_icon_height = 2131099783;
            notification_large_icon_width = 2131099784;
            notification_main_column_padding_top = 2131099785;
            notification_media_narrow_margin = 2131099786;
            notification_right_icon_size = 2131099787;
            notification_right_side_padding_top = 2131099788;
            notification_small_icon_background_padding = 2131099789;
            notification_small_icon_size_as_large = 2131099790;
            notification_subtext_size = 2131099791;
            notification_top_pad = 2131099792;
            notification_top_pad_large_text = 2131099793;
        }
    }

    public static final class drawable {
        public static int notification_action_background;
        public static int notification_bg;
        public static int notification_bg_low;
        public static int notification_bg_low_normal;
        public static int notification_bg_low_pressed;
        public static int notification_bg_normal;
        public static int notification_bg_normal_pressed;
        public static int notification_icon_background;
        public static int notification_template_icon_bg;
        public static int notification_template_icon_low_bg;
        public static int notification_tile_bg;
        public static int notify_panel_notification_icon_bg;

        private drawable() {
        }

        static {
            notification_action_background = 2131165367;
            notification_bg = 2131165368;
            notification_bg_low = 2131165369;
            notification_bg_low_normal = 2131165370;
            notification_bg_low_pressed = 2131165371;
            notification_bg_normal = 2131165372;
            notification_bg_normal_pressed = 2131165373;
            notification_icon_background = 2131165374;
            notification_template_icon_bg = 2131165376;
            notification_template_icon_low_bg = 2131165377;
            notification_tile_bg = 2131165378;
            notify_panel_notification_icon_bg = 2131165379;
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span;
        public static int accessibility_custom_action_0;
        public static int accessibility_custom_action_1;
        public static int accessibility_custom_action_10;
        public static int accessibility_custom_action_11;
        public static int accessibility_custom_action_12;
        public static int accessibility_custom_action_13;
        public static int accessibility_custom_action_14;
        public static int accessibility_custom_action_15;
        public static int accessibility_custom_action_16;
        public static int accessibility_custom_action_17;
        public static int accessibility_custom_action_18;
        public static int accessibility_custom_action_19;
        public static int accessibility_custom_action_2;
        public static int accessibility_custom_action_20;
        public static int accessibility_custom_action_21;
        public static int accessibility_custom_action_22;
        public static int accessibility_custom_action_23;
        public static int accessibility_custom_action_24;
        public static int accessibility_custom_action_25;
        public static int accessibility_custom_action_26;
        public static int accessibility_custom_action_27;
        public static int accessibility_custom_action_28;
        public static int accessibility_custom_action_29;
        public static int accessibility_custom_action_3;
        public static int accessibility_custom_action_30;
        public static int accessibility_custom_action_31;
        public static int accessibility_custom_action_4;
        public static int accessibility_custom_action_5;
        public static int accessibility_custom_action_6;
        public static int accessibility_custom_action_7;
        public static int accessibility_custom_action_8;
        public static int accessibility_custom_action_9;
        public static int action_container;
        public static int action_divider;
        public static int action_image;
        public static int action_text;
        public static int actions;
        public static int async;
        public static int blocking;
        public static int chronometer;
        public static int dialog_button;
        public static int forever;
        public static int fragment_container_view_tag;
        public static int icon;
        public static int icon_group;
        public static int info;
        public static int italic;
        public static int line1;
        public static int line3;
        public static int normal;
        public static int notification_background;
        public static int notification_main_column;
        public static int notification_main_column_container;
        public static int right_icon;
        public static int right_side;
        public static int tag_accessibility_actions;
        public static int tag_accessibility_clickable_spans;
        public static int tag_accessibility_heading;
        public static int tag_accessibility_pane_title;
        public static int tag_screen_reader_focusable;
        public static int tag_transition_group;
        public static int tag_unhandled_key_event_manager;
        public static int tag_unhandled_key_listeners;
        public static int text;
        public static int text2;
        public static int time;
        public static int title;
        public static int visible_removing_fragment_view_tag;

        private id() {
        }

        static {
            accessibility_action_clickable_span = 2131230749;
            accessibility_custom_action_0 = 2131230750;
            accessibility_custom_action_1 = 2131230751;
            accessibility_custom_action_10 = 2131230752;
            accessibility_custom_action_11 = 2131230753;
            accessibility_custom_action_12 = 2131230754;
            accessibility_custom_action_13 = 2131230755;
            accessibility_custom_action_14 = 2131230756;
            accessibility_custom_action_15 = 2131230757;
            accessibility_custom_action_16 = 2131230758;
            accessibility_custom_action_17 = 2131230759;
            accessibility_custom_action_18 = 2131230760;
            accessibility_custom_action_19 = 2131230761;
            accessibility_custom_action_2 = 2131230762;
            accessibility_custom_action_20 = 2131230763;
            accessibility_custom_action_21 = 2131230764;
            accessibility_custom_action_22 = 2131230765;
            accessibility_custom_action_23 = 2131230766;
            accessibility_custom_action_24 = 2131230767;
            accessibility_custom_action_25 = 2131230768;
            accessibility_custom_action_26 = 2131230769;
            accessibility_custom_action_27 = 2131230770;
            accessibility_custom_action_28 = 2131230771;
            accessibility_custom_action_29 = 2131230772;
            accessibility_custom_action_3 = 2131230773;
            accessibility_custom_action_30 = 2131230774;
            accessibility_custom_action_31 = 2131230775;
            accessibility_custom_action_4 = 2131230776;
            accessibility_custom_action_5 = 2131230777;
            accessibility_custom_action_6 = 2131230778;
            accessibility_custom_action_7 = 2131230779;
            accessibility_custom_action_8 = 2131230780;
            accessibility_custom_action_9 = 2131230781;
            action_container = 2131230793;
            action_divider = 2131230795;
            action_image = 2131230796;
            action_text = 2131230802;
            actions = 2131230803;
            async = 2131230864;
            blocking = 2131230887;
            chronometer = 2131230922;
            dialog_button = 2131230969;
            forever = 2131231023;
            fragment_container_view_tag = 2131231024;
            icon = 2131231045;
            icon_group = 2131231046;
            info = 2131231057;
            italic = 2131231068;
            line1 = 2131231077;
            line3 = 2131231078;
            normal = 2131231115;
            notification_background = 2131231117;
            notification_main_column = 2131231118;
            notification_main_column_container = 2131231119;
            right_icon = 2131231161;
            right_side = 2131231162;
            tag_accessibility_actions = 2131231229;
            tag_accessibility_clickable_spans = 2131231230;
            tag_accessibility_heading = 2131231231;
            tag_accessibility_pane_title = 2131231232;
            tag_screen_reader_focusable = 2131231236;
            tag_transition_group = 2131231238;
            tag_unhandled_key_event_manager = 2131231239;
            tag_unhandled_key_listeners = 2131231240;
            text = 2131231243;
            text2 = 2131231244;
            time = 2131231248;
            title = 2131231249;
            visible_removing_fragment_view_tag = 2131231275;
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum;

        private integer() {
        }

        static {
            status_bar_notification_info_maxnum = 2131296261;
        }
    }

    public static final class layout {
        public static int custom_dialog;
        public static int notification_action;
        public static int notification_action_tombstone;
        public static int notification_template_custom_big;
        public static int notification_template_icon_group;
        public static int notification_template_part_chronometer;
        public static int notification_template_part_time;

        private layout() {
        }

        static {
            custom_dialog = 2131427402;
            notification_action = 2131427418;
            notification_action_tombstone = 2131427419;
            notification_template_custom_big = 2131427426;
            notification_template_icon_group = 2131427427;
            notification_template_part_chronometer = 2131427431;
            notification_template_part_time = 2131427432;
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow;

        private string() {
        }

        static {
            status_bar_notification_info_overflow = 2131624140;
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification;
        public static int TextAppearance_Compat_Notification_Info;
        public static int TextAppearance_Compat_Notification_Line2;
        public static int TextAppearance_Compat_Notification_Time;
        public static int TextAppearance_Compat_Notification_Title;
        public static int Widget_Compat_NotificationActionContainer;
        public static int Widget_Compat_NotificationActionText;

        private style() {
        }

        static {
            TextAppearance_Compat_Notification = 2131689734;
            TextAppearance_Compat_Notification_Info = 2131689735;
            TextAppearance_Compat_Notification_Line2 = 2131689737;
            TextAppearance_Compat_Notification_Time = 2131689740;
            TextAppearance_Compat_Notification_Title = 2131689742;
            Widget_Compat_NotificationActionContainer = 2131689856;
            Widget_Compat_NotificationActionText = 2131689857;
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha;
        public static int ColorStateListItem_android_alpha;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar;
        public static int ColorStateListItem_lStar;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle;
        public static int FontFamilyFont_android_fontVariationSettings;
        public static int FontFamilyFont_android_fontWeight;
        public static int FontFamilyFont_android_ttcIndex;
        public static int FontFamilyFont_font;
        public static int FontFamilyFont_fontStyle;
        public static int FontFamilyFont_fontVariationSettings;
        public static int FontFamilyFont_fontWeight;
        public static int FontFamilyFont_ttcIndex;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts;
        public static int FontFamily_fontProviderFetchStrategy;
        public static int FontFamily_fontProviderFetchTimeout;
        public static int FontFamily_fontProviderPackage;
        public static int FontFamily_fontProviderQuery;
        public static int FontFamily_fontProviderSystemFontFamily;
        public static int FragmentContainerView_android_name;
        public static int FragmentContainerView_android_tag;
        public static int Fragment_android_id;
        public static int Fragment_android_name;
        public static int Fragment_android_tag;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset;
        public static int GradientColor_android_centerColor;
        public static int GradientColor_android_centerX;
        public static int GradientColor_android_centerY;
        public static int GradientColor_android_endColor;
        public static int GradientColor_android_endX;
        public static int GradientColor_android_endY;
        public static int GradientColor_android_gradientRadius;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX;
        public static int GradientColor_android_startY;
        public static int GradientColor_android_tileMode;
        public static int GradientColor_android_type;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, R.attr.alpha, 2130903342};
        public static int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130903300};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        static {
            ColorStateListItem_android_color = 0;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_android_lStar = 2;
            ColorStateListItem_alpha = 3;
            ColorStateListItem_lStar = 4;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamily_fontProviderSystemFontFamily = 6;
            FragmentContainerView_android_name = 0;
            FragmentContainerView_android_tag = 1;
            Fragment_android_id = 1;
            Fragment_android_name = 0;
            Fragment_android_tag = 2;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_centerColor = 7;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_endColor = 1;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_startColor = 0;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_tileMode = 6;
            GradientColor_android_type = 2;
        }

        private styleable() {
        }
    }
}
