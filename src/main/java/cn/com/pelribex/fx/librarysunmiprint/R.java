package cn.com.pelribex.fx.librarysunmiprint;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130837505;
        public static final int fontProviderAuthority = 2130837506;
        public static final int fontProviderCerts = 2130837507;
        public static final int fontProviderFetchStrategy = 2130837508;
        public static final int fontProviderFetchTimeout = 2130837509;
        public static final int fontProviderPackage = 2130837510;
        public static final int fontProviderQuery = 2130837511;
        public static final int fontStyle = 2130837512;
        public static final int fontWeight = 2130837513;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130968576;
        public static final int colorBlack = 2130968577;
        public static final int colorPrimary = 2130968578;
        public static final int colorPrimaryDark = 2130968579;
        public static final int notification_action_color_filter = 2130968582;
        public static final int notification_icon_bg_color = 2130968583;
        public static final int primary_text_default_material_dark = 2130968586;
        public static final int ripple_material_light = 2130968591;
        public static final int secondary_text_default_material_dark = 2130968592;
        public static final int secondary_text_default_material_light = 2130968593;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034118;
        public static final int notification_action_text_size = 2131034119;
        public static final int notification_big_circle_margin = 2131034120;
        public static final int notification_content_margin_start = 2131034121;
        public static final int notification_large_icon_height = 2131034122;
        public static final int notification_large_icon_width = 2131034123;
        public static final int notification_main_column_padding_top = 2131034124;
        public static final int notification_media_narrow_margin = 2131034125;
        public static final int notification_right_icon_size = 2131034126;
        public static final int notification_right_side_padding_top = 2131034127;
        public static final int notification_small_icon_background_padding = 2131034128;
        public static final int notification_small_icon_size_as_large = 2131034129;
        public static final int notification_subtext_size = 2131034130;
        public static final int notification_top_pad = 2131034131;
        public static final int notification_top_pad_large_text = 2131034132;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099657;
        public static final int notification_bg = 2131099658;
        public static final int notification_bg_low = 2131099659;
        public static final int notification_bg_low_normal = 2131099660;
        public static final int notification_bg_low_pressed = 2131099661;
        public static final int notification_bg_normal = 2131099662;
        public static final int notification_bg_normal_pressed = 2131099663;
        public static final int notification_icon_background = 2131099664;
        public static final int notification_template_icon_bg = 2131099665;
        public static final int notification_template_icon_low_bg = 2131099666;
        public static final int notification_tile_bg = 2131099667;
        public static final int notify_panel_notification_icon_bg = 2131099668;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131165185;
        public static final int action_divider = 2131165186;
        public static final int action_image = 2131165187;
        public static final int action_text = 2131165188;
        public static final int actions = 2131165190;
        public static final int async = 2131165194;
        public static final int blocking = 2131165196;
        public static final int chronometer = 2131165204;
        public static final int forever = 2131165218;
        public static final int icon = 2131165224;
        public static final int icon_group = 2131165225;
        public static final int info = 2131165229;
        public static final int italic = 2131165230;
        public static final int iv_2DCode = 2131165231;
        public static final int line1 = 2131165234;
        public static final int line3 = 2131165235;
        public static final int none = 2131165246;
        public static final int normal = 2131165247;
        public static final int notification_background = 2131165248;
        public static final int notification_main_column = 2131165249;
        public static final int notification_main_column_container = 2131165250;
        public static final int right_icon = 2131165281;
        public static final int right_side = 2131165282;
        public static final int tag_transition_group = 2131165293;
        public static final int text = 2131165294;
        public static final int text2 = 2131165295;
        public static final int time = 2131165296;
        public static final int title = 2131165298;
        public static final int tv_eatTime = 2131165302;
        public static final int tv_foodResidueDate = 2131165303;
        public static final int tv_foodResidueMember = 2131165304;
        public static final int tv_id = 2131165305;
        public static final int tv_itemChef = 2131165306;
        public static final int tv_itemName = 2131165307;
        public static final int tv_menudate = 2131165308;
        public static final int tv_remark = 2131165309;
        public static final int tv_title = 2131165310;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230721;

        private integer() {
        }
    }

    public static final class layout {
        public static final int layout_print_reserved_sample = 2131296264;
        public static final int layout_print_reserved_sample_bitmap = 2131296265;
        public static final int notification_action = 2131296266;
        public static final int notification_action_tombstone = 2131296267;
        public static final int notification_template_custom_big = 2131296274;
        public static final int notification_template_icon_group = 2131296275;
        public static final int notification_template_part_chronometer = 2131296279;
        public static final int notification_template_part_time = 2131296280;

        private layout() {
        }

    }

    public static final class string {
        public static final int app_name = 2131558401;
        public static final int status_bar_notification_info_overflow = 2131558530;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130837506, 2130837507, 2130837508, 2130837509, 2130837510, 2130837511};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130837505, 2130837512, 2130837513};
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }

    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131623940;
        public static final int TextAppearance_Compat_Notification_Info = 2131623941;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131623943;
        public static final int TextAppearance_Compat_Notification_Time = 2131623946;
        public static final int TextAppearance_Compat_Notification_Title = 2131623948;
        public static final int Widget_Compat_NotificationActionContainer = 2131623950;
        public static final int Widget_Compat_NotificationActionText = 2131623951;

        private style() {
        }
    }
}
