package com.belravex.android;

public final class R {
    private R() {}

    public static final class attr {
        public static final int accentColor = 0x7f030002;
        public static final int colored = 0x7f030139;
        public static final int coloredActive = 0x7f03013a;
        public static final int coloredInactive = 0x7f03013b;
        public static final int disableColor = 0x7f03019a;
        public static final int dragEdge = 0x7f0301a5;
        /** View id of the empty view 
         */
        public static final int empty_view = 0x7f0301c2;
        public static final int flingVelocity = 0x7f0301ff;
        public static final int inactiveColor = 0x7f03025f;
        public static final int minDistRequestDisallowParent = 0x7f03033c;
        public static final int mode = 0x7f030348;
        public static final int selectedBackgroundVisible = 0x7f0303ea;
        public static final int tabLayoutId = 0x7f03045a;
        public static final int translucentNavigationEnabled = 0x7f0304f9;
        private attr() {}
    }

    public static final class color {
        /**  Base colors 
         */
        public static final int background_view = 0x7f050021;
        public static final int black = 0x7f050022;
        public static final int black_progress_bar = 0x7f050023;
        public static final int brandSecondary = 0x7f050024;
        public static final int colorAccent = 0x7f050037;
        public static final int colorBottomNavigationAccent = 0x7f050038;
        public static final int colorBottomNavigationActiveColored = 0x7f050039;
        public static final int colorBottomNavigationDisable = 0x7f05003a;
        public static final int colorBottomNavigationInactive = 0x7f05003b;
        public static final int colorBottomNavigationInactiveColored = 0x7f05003c;
        public static final int colorBottomNavigationNotification = 0x7f05003d;
        public static final int colorBottomNavigationPrimary = 0x7f05003e;
        public static final int colorBottomNavigationPrimaryDark = 0x7f05003f;
        public static final int colorBottomNavigationSelectedBackground = 0x7f050040;
        public static final int colorFailureBackground = 0x7f050041;
        public static final int colorFailureBorder = 0x7f050042;
        public static final int colorGradientSplash = 0x7f050043;
        public static final int colorPrimary = 0x7f050044;
        public static final int colorPrimaryDark = 0x7f050045;
        public static final int colorPrimaryDarkBold = 0x7f050046;
        public static final int colorSuccessBackground = 0x7f050047;
        public static final int colorSuccessBorder = 0x7f050048;
        public static final int discount_text_color = 0x7f05008b;
        public static final int item_separator_color = 0x7f05009d;
        public static final int login_button_border_color = 0x7f05009e;
        public static final int neutral100 = 0x7f05032a;
        public static final int notification_read_color = 0x7f05032e;
        public static final int placeholder_body_text_color = 0x7f05032f;
        public static final int placeholder_title_text_color = 0x7f050330;
        public static final int tab_bar_inactive_icon = 0x7f050345;
        public static final int text_on_primary = 0x7f050346;
        public static final int try_again_clicked = 0x7f050349;
        public static final int white = 0x7f05034a;
        public static final int yellow_notification = 0x7f05034b;
        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
        public static final int bottom_navigation_elevation = 0x7f060054;
        public static final int bottom_navigation_height = 0x7f060055;
        public static final int bottom_navigation_icon = 0x7f060056;
        public static final int bottom_navigation_margin_bottom = 0x7f060057;
        public static final int bottom_navigation_margin_top_active = 0x7f060058;
        public static final int bottom_navigation_margin_top_inactive = 0x7f060059;
        public static final int bottom_navigation_max_width = 0x7f06005a;
        public static final int bottom_navigation_min_width = 0x7f06005b;
        public static final int bottom_navigation_notification_elevation = 0x7f06005c;
        public static final int bottom_navigation_notification_height = 0x7f06005d;
        public static final int bottom_navigation_notification_margin_left = 0x7f06005e;
        public static final int bottom_navigation_notification_margin_left_active = 0x7f06005f;
        public static final int bottom_navigation_notification_margin_top = 0x7f060060;
        public static final int bottom_navigation_notification_margin_top_active = 0x7f060061;
        public static final int bottom_navigation_notification_margin_top_classic = 0x7f060062;
        public static final int bottom_navigation_notification_padding = 0x7f060063;
        public static final int bottom_navigation_notification_radius = 0x7f060064;
        public static final int bottom_navigation_notification_text_size = 0x7f060065;
        public static final int bottom_navigation_notification_width = 0x7f060066;
        public static final int bottom_navigation_padding_left = 0x7f060067;
        public static final int bottom_navigation_padding_right = 0x7f060068;
        public static final int bottom_navigation_small_active_max_width = 0x7f060069;
        public static final int bottom_navigation_small_active_min_width = 0x7f06006a;
        public static final int bottom_navigation_small_inactive_max_width = 0x7f06006b;
        public static final int bottom_navigation_small_inactive_min_width = 0x7f06006c;
        public static final int bottom_navigation_small_margin_bottom = 0x7f06006d;
        public static final int bottom_navigation_small_margin_top = 0x7f06006e;
        public static final int bottom_navigation_small_margin_top_active = 0x7f06006f;
        public static final int bottom_navigation_small_selected_width_difference = 0x7f060070;
        public static final int bottom_navigation_text_size_active = 0x7f060071;
        public static final int bottom_navigation_text_size_forced_active = 0x7f060072;
        public static final int bottom_navigation_text_size_forced_inactive = 0x7f060073;
        public static final int bottom_navigation_text_size_inactive = 0x7f060074;
        public static final int custom_dialog_margin = 0x7f060092;
        public static final int dialog_button_layout_margin_top = 0x7f0600c4;
        public static final int dialog_message_button_text_size = 0x7f0600c5;
        public static final int dialog_message_text_size = 0x7f0600c6;
        public static final int dialog_title_text_size = 0x7f0600c7;
        public static final int landing_logo_margin_bottom = 0x7f0600e3;
        public static final int landing_logo_margin_top = 0x7f0600e4;
        public static final int margin_bottom_progress_bar = 0x7f060263;
        public static final int nav_header_height = 0x7f06034e;
        public static final int nav_header_vertical_spacing = 0x7f06034f;
        public static final int no_connection_button_margin_top = 0x7f060350;
        public static final int no_connection_image_view_size = 0x7f060351;
        public static final int no_connection_layout_margin = 0x7f060352;
        public static final int no_connection_text_size_subtitle = 0x7f060353;
        public static final int splash_logo_height = 0x7f060364;
        public static final int splash_logo_width = 0x7f060365;
        public static final int try_again_button_width = 0x7f060372;
        private dimen() {}
    }

    public static final class drawable {
        public static final int account_circle_outline = 0x7f070077;
        public static final int activity_home_button_navigation_item_selected = 0x7f070078;
        public static final int arrow_small_down = 0x7f070079;
        public static final int arrow_small_right = 0x7f07007a;
        public static final int baseline_arrow_white_24 = 0x7f07007d;
        public static final int baseline_check_circle_outline_24 = 0x7f07007e;
        public static final int baseline_close_24 = 0x7f07007f;
        public static final int baseline_mark_read_24 = 0x7f070080;
        public static final int baseline_menu_24 = 0x7f070081;
        public static final int baseline_menu_white_24 = 0x7f070082;
        public static final int baseline_notifications_24 = 0x7f070083;
        public static final int baseline_notifications_none_24 = 0x7f070084;
        public static final int baseline_warning_amber_24 = 0x7f070085;
        public static final int box_perspective = 0x7f070086;
        public static final int btn_google_light_normal_ios = 0x7f07008b;
        public static final int btn_try_again_drawable = 0x7f070090;
        public static final int check_red = 0x7f070091;
        public static final int devoluciones = 0x7f0700be;
        public static final int drawer_banner_example = 0x7f0700bf;
        public static final int empty_drawable = 0x7f0700c0;
        public static final int error_image = 0x7f0700c1;
        public static final int exit = 0x7f0700c2;
        public static final int felicitaciones = 0x7f0700c3;
        public static final int flag_ar = 0x7f0700c4;
        public static final int flag_br = 0x7f0700c5;
        public static final int flag_cl = 0x7f0700c6;
        public static final int flag_co = 0x7f0700c7;
        public static final int flag_cr = 0x7f0700c8;
        public static final int flag_do = 0x7f0700c9;
        public static final int flag_ec = 0x7f0700ca;
        public static final int flag_gb = 0x7f0700cb;
        public static final int flag_mx = 0x7f0700cc;
        public static final int flag_outline = 0x7f0700cd;
        public static final int flag_pe = 0x7f0700ce;
        public static final int flag_py = 0x7f0700cf;
        public static final int flag_us = 0x7f0700d0;
        public static final int flag_uy = 0x7f0700d1;
        public static final int gradient_background = 0x7f0700df;
        public static final int heart_outline_small = 0x7f0700e0;
        public static final int ic_account = 0x7f0700e1;
        public static final int ic_cart = 0x7f0700e9;
        public static final int ic_cart_outline = 0x7f0700ea;
        public static final int ic_cloud_off_outline_grey600_48dp = 0x7f0700ed;
        public static final int ic_heart = 0x7f0700ee;
        public static final int ic_heart_outline = 0x7f0700ef;
        public static final int ic_help = 0x7f0700f0;
        public static final int ic_home = 0x7f0700f1;
        public static final int ic_home_outline = 0x7f0700f2;
        public static final int ic_launcher = 0x7f0700f4;
        public static final int ic_launcher_background = 0x7f0700f5;
        public static final int ic_launcher_foreground = 0x7f0700f6;
        public static final int ic_launcher_round = 0x7f0700f7;
        public static final int ic_lifeguard = 0x7f0700f8;
        public static final int ic_menu_camera = 0x7f0700fc;
        public static final int ic_menu_gallery = 0x7f0700fd;
        public static final int ic_menu_slideshow = 0x7f0700fe;
        public static final int ic_mia = 0x7f0700ff;
        public static final int ic_user_outline = 0x7f070108;
        public static final int item_background = 0x7f070109;
        public static final int list_bullets = 0x7f07010a;
        public static final int list_item_divider = 0x7f07010b;
        public static final int location_pin = 0x7f07010c;
        public static final int logo = 0x7f07010d;
        public static final int logo_over_neutral = 0x7f07010e;
        public static final int logo_over_primary = 0x7f07010f;
        public static final int logo_belravex = 0x7f070110;
        public static final int money_bill = 0x7f070126;
        public static final int money_symbol = 0x7f070127;
        public static final int newsletter = 0x7f07014e;
        public static final int no_favs_placeholder_image = 0x7f07014f;
        public static final int no_notifications_placeholder_image = 0x7f070150;
        public static final int notification_background = 0x7f070152;
        public static final int orders = 0x7f07015f;
        public static final int outline_delete_24 = 0x7f070160;
        public static final int outline_error_outline_24 = 0x7f070161;
        public static final int outline_shopping_cart_16 = 0x7f070162;
        public static final int outline_shopping_cart_24 = 0x7f070163;
        public static final int plag_pa = 0x7f070164;
        public static final int plain_button_shape = 0x7f070165;
        public static final int question_mark_circle = 0x7f070166;
        public static final int question_mark_circle_white = 0x7f070167;
        public static final int return_orders = 0x7f070168;
        public static final int round_error_outline_24 = 0x7f070169;
        public static final int round_primary_button_shape = 0x7f07016a;
        public static final int round_secondary_button_shape = 0x7f07016b;
        public static final int side_nav_bar = 0x7f07016c;
        public static final int terms = 0x7f07016d;
        public static final int text_input_round_shape = 0x7f07016f;
        public static final int trash = 0x7f070172;
        public static final int trash_white = 0x7f070173;
        public static final int update_image = 0x7f070174;
        public static final int user_outline_small = 0x7f070175;
        public static final int wallet = 0x7f070176;
        private drawable() {}
    }

    public static final class font {
        public static final int mulish = 0x7f080000;
        public static final int mulish_black = 0x7f080001;
        public static final int mulish_black_italic = 0x7f080002;
        public static final int mulish_bold = 0x7f080003;
        public static final int mulish_bold_italic = 0x7f080004;
        public static final int mulish_extra_bold = 0x7f080005;
        public static final int mulish_extra_bold_italic = 0x7f080006;
        public static final int mulish_extra_light = 0x7f080007;
        public static final int mulish_extra_light_italic = 0x7f080008;
        public static final int mulish_italic = 0x7f080009;
        public static final int mulish_light = 0x7f08000a;
        public static final int mulish_light_italic = 0x7f08000b;
        public static final int mulish_medium = 0x7f08000c;
        public static final int mulish_medium_italic = 0x7f08000d;
        public static final int mulish_regular = 0x7f08000e;
        public static final int mulish_semi_bold = 0x7f08000f;
        public static final int mulish_semi_bold_italic = 0x7f080010;
        private font() {}
    }

    public static final class id {
        public static final int account_home = 0x7f090030;
        public static final int activate_notifications = 0x7f090047;
        public static final int activity_main = 0x7f090049;
        public static final int add_to_cart = 0x7f09004b;
        public static final int app_version = 0x7f090058;
        public static final int base = 0x7f090062;
        public static final int bottom_navigation = 0x7f090069;
        public static final int bottom_navigation_container = 0x7f09006a;
        public static final int bottom_navigation_item_icon = 0x7f09006b;
        public static final int bottom_navigation_item_title = 0x7f09006c;
        public static final int bottom_navigation_notification = 0x7f09006d;
        public static final int bottom_navigation_selection_view = 0x7f09006e;
        public static final int bottom_navigation_small_container = 0x7f09006f;
        public static final int bottom_navigation_small_item_icon = 0x7f090070;
        public static final int bottom_navigation_small_item_title = 0x7f090071;
        public static final int bottom_navigation_top = 0x7f090072;
        public static final int button_action_1 = 0x7f090080;
        public static final int button_action_2 = 0x7f090081;
        public static final int button_action_3 = 0x7f090082;
        public static final int button_action_4 = 0x7f090083;
        public static final int button_action_5 = 0x7f090084;
        public static final int button_action_6 = 0x7f090085;
        public static final int button_action_7 = 0x7f090086;
        public static final int cancel_change_country = 0x7f090091;
        public static final int cancel_logout = 0x7f090092;
        public static final int change_country_button = 0x7f09009c;
        public static final int change_currency_button = 0x7f09009d;
        public static final int change_names = 0x7f09009e;
        public static final int change_names_cell = 0x7f09009f;
        public static final int change_password = 0x7f0900a0;
        public static final int change_password_cell = 0x7f0900a1;
        public static final int circular_progress = 0x7f0900a6;
        public static final int confirm_change_country = 0x7f0900b9;
        public static final int confirm_logout = 0x7f0900ba;
        public static final int container = 0x7f0900be;
        public static final int current_country_flag = 0x7f0900cc;
        public static final int current_currency_text = 0x7f0900cd;
        public static final int date = 0x7f0900d3;
        public static final int debugItem = 0x7f0900d5;
        public static final int description = 0x7f0900dc;
        public static final int divider = 0x7f0900eb;
        public static final int editTextInput = 0x7f0900fa;
        public static final int email_title = 0x7f090103;
        public static final int error_container = 0x7f09010b;
        public static final int exit_button = 0x7f09010d;
        public static final int explore_home = 0x7f090110;
        public static final int first_name = 0x7f090116;
        public static final int footer = 0x7f09011f;
        public static final int header = 0x7f09012f;
        public static final int header_user = 0x7f090132;
        public static final int hello_user = 0x7f090134;
        public static final int help_center_button = 0x7f090135;
        public static final int hidden_webview = 0x7f090136;
        public static final int icon = 0x7f09013d;
        public static final int image = 0x7f090143;
        public static final int imageView_swipeIcon = 0x7f090144;
        public static final int image_logo_belravex = 0x7f090145;
        public static final int image_placeholder = 0x7f090146;
        public static final int innerContainer = 0x7f09014c;
        public static final int invite_and_win_button = 0x7f09014f;
        public static final int last_name = 0x7f090158;
        public static final int layout_swipeBackground = 0x7f09015a;
        public static final int layout_swipeForeground = 0x7f09015b;
        public static final int list = 0x7f090163;
        public static final int logo = 0x7f090167;
        public static final int logout_section = 0x7f090168;
        public static final int mobile_navigation = 0x7f09018a;
        public static final int my_account_info_button = 0x7f0901aa;
        public static final int my_address_buttons = 0x7f0901ab;
        public static final int my_favs_buttons = 0x7f0901ac;
        public static final int my_orders_button = 0x7f0901ad;
        public static final int my_wallet_button = 0x7f0901ae;
        public static final int nav_host_fragment_activity_home = 0x7f0901b2;
        public static final int nav_view = 0x7f0901b4;
        public static final int nav_view_divider = 0x7f0901b5;
        public static final int navigation_account = 0x7f0901b6;
        public static final int navigation_cart = 0x7f0901bd;
        public static final int navigation_favourites = 0x7f0901be;
        public static final int navigation_home = 0x7f0901c0;
        public static final int navigation_more = 0x7f0901c1;
        public static final int no_connection_layout = 0x7f0901c8;
        public static final int no_connection_text_view_subtitle = 0x7f0901c9;
        public static final int no_connection_text_view_title = 0x7f0901ca;
        public static final int no_favs_placeholder = 0x7f0901cb;
        public static final int no_notifications_enabled = 0x7f0901cc;
        public static final int no_notifications_placeholder = 0x7f0901cd;
        public static final int normal = 0x7f0901cf;
        public static final int old_price_text = 0x7f0901d5;
        public static final int open_my_account = 0x7f0901db;
        public static final int password_title = 0x7f0901f6;
        public static final int price_discount = 0x7f090204;
        public static final int price_text = 0x7f090205;
        public static final int price_view = 0x7f090206;
        public static final int progress_bar = 0x7f090207;
        public static final int register = 0x7f09020d;
        public static final int remove_from_list = 0x7f09020e;
        public static final int return_orders_button = 0x7f090212;
        public static final int same_level = 0x7f09021c;
        public static final int save = 0x7f09021d;
        public static final int selected = 0x7f090233;
        public static final int subscriptions_buttons = 0x7f090261;
        public static final int swipeContainer = 0x7f090263;
        public static final int swipe_container = 0x7f090264;
        public static final int termsAndConditionsButton = 0x7f090273;
        public static final int textView1 = 0x7f09027b;
        public static final int textView2 = 0x7f09027c;
        public static final int textView3 = 0x7f09027d;
        public static final int textView4 = 0x7f09027e;
        public static final int title = 0x7f09028b;
        public static final int toolbar = 0x7f09028f;
        public static final int toolbar_title = 0x7f090290;
        public static final int try_again_button = 0x7f09029f;
        public static final int try_again_home_page_button = 0x7f0902a0;
        public static final int user_email = 0x7f0902a7;
        public static final int user_name = 0x7f0902a8;
        public static final int view_help = 0x7f0902aa;
        public static final int view_notifications = 0x7f0902ab;
        public static final int visit_categories = 0x7f0902b4;
        public static final int web_view = 0x7f0902b5;
        private id() {}
    }

    public static final class integer {
        public static final int landing_countries_number_of_columns = 0x7f0a000c;
        private integer() {}
    }

    public static final class layout {
        public static final int activity_account_info = 0x7f0c001c;
        public static final int activity_change_country = 0x7f0c001d;
        public static final int activity_checkout_cart = 0x7f0c001e;
        public static final int activity_embedded_browser = 0x7f0c001f;
        public static final int activity_facebook_login = 0x7f0c0020;
        public static final int activity_force_update = 0x7f0c0021;
        public static final int activity_home = 0x7f0c0022;
        public static final int activity_home_fragment_account = 0x7f0c0023;
        public static final int activity_home_fragment_cart = 0x7f0c0024;
        public static final int activity_home_fragment_favs = 0x7f0c0025;
        public static final int activity_home_fragment_favs_list_item = 0x7f0c0026;
        public static final int activity_home_fragment_home = 0x7f0c0027;
        public static final int activity_home_fragment_more = 0x7f0c0028;
        public static final int activity_home_fragment_more_header = 0x7f0c0029;
        public static final int activity_home_fragments_favs_no_favs_placeholder = 0x7f0c002a;
        public static final int activity_landing = 0x7f0c002b;
        public static final int activity_landing_country_list_item = 0x7f0c002c;
        public static final int activity_logout = 0x7f0c002d;
        public static final int activity_notifications = 0x7f0c002e;
        public static final int activity_notifications_no_notifications_enabled = 0x7f0c002f;
        public static final int activity_notifications_no_notifications_placeholder = 0x7f0c0030;
        public static final int activity_notifications_notifications_list_item = 0x7f0c0031;
        public static final int activity_select_currency = 0x7f0c0032;
        public static final int activity_select_currency_list_item = 0x7f0c0033;
        public static final int activity_splash = 0x7f0c0034;
        public static final int activity_transition = 0x7f0c0035;
        public static final int activity_update_user_names = 0x7f0c0036;
        public static final int bottom_navigation_item = 0x7f0c0037;
        public static final int bottom_navigation_small_item = 0x7f0c0038;
        public static final int debug_options_layout = 0x7f0c0041;
        public static final int dialog_custom_layout = 0x7f0c0051;
        public static final int error_container = 0x7f0c0052;
        public static final int layout_swipe_item = 0x7f0c006f;
        public static final int v1_activity_main = 0x7f0c00b7;
        private layout() {}
    }

    public static final class menu {
        public static final int activity_embedded_browser_menu = 0x7f0e0000;
        public static final int activity_home_bottom_nav_menu = 0x7f0e0001;
        public static final int activity_home_fragment_home_menu = 0x7f0e0002;
        public static final int activity_home_fragment_web_menu = 0x7f0e0003;
        public static final int activity_select_currency_menu = 0x7f0e0004;
        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0f0000;
        public static final int ic_launcher_foreground = 0x7f0f0001;
        public static final int ic_launcher_round = 0x7f0f0002;
        private mipmap() {}
    }

    public static final class navigation {
        public static final int activity_home_navigation = 0x7f100000;
        private navigation() {}
    }

    public static final class raw {
        public static final int landing_configuration = 0x7f120002;
        public static final int landing_configuration_development = 0x7f120003;
        public static final int landing_configuration_supermia = 0x7f120004;
        private raw() {}
    }

    public static final class string {
        public static final int activate_notifications = 0x7f13001b;
        public static final int add = 0x7f13001c;
        public static final int agrega_a_favoritos_con_el_corazon_en_cada_producto = 0x7f13001d;
        public static final int app_name = 0x7f130021;
        public static final int aun_no_has_agregado_productos_a_favoritos = 0x7f130023;
        public static final int btn_accept = 0x7f13002a;
        public static final int btn_back = 0x7f13002b;
        public static final int btn_logout_text = 0x7f13002c;
        public static final int cancel = 0x7f130034;
        public static final int cancel_change_country = 0x7f130035;
        public static final int cart = 0x7f130036;
        public static final int categories = 0x7f130037;
        public static final int change_country_description = 0x7f130038;
        public static final int change_country_title = 0x7f130039;
        public static final int change_password = 0x7f13003a;
        public static final int choose_gallery = 0x7f13003e;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130040;
        public static final int confirm_change_country = 0x7f13006a;
        public static final int confirm_logout = 0x7f13006b;
        public static final int country = 0x7f13006d;
        public static final int currency = 0x7f13006e;
        public static final int debug_options = 0x7f13006f;
        /**  FIREBASE 
         */
        public static final int default_web_client_id = 0x7f130070;
        public static final int email = 0x7f130072;
        public static final int enter = 0x7f130073;
        public static final int enter_url_here = 0x7f130074;
        public static final int error_generic_subtitle = 0x7f130076;
        public static final int error_generic_title = 0x7f130077;
        public static final int error_login_in = 0x7f130079;
        public static final int error_moving_to_cart = 0x7f13007a;
        public static final int error_no_internet_connection_subtitle = 0x7f13007b;
        public static final int error_no_internet_connection_title = 0x7f13007c;
        public static final int error_removing_from_wishlist = 0x7f13007d;
        public static final int error_rest_general = 0x7f13007e;
        public static final int exit = 0x7f13007f;
        public static final int explora_belravex = 0x7f130080;
        /**  FACEBOOK 
         */
        public static final int facebook_app_id = 0x7f130084;
        public static final int facebook_client_token = 0x7f130086;
        public static final int facebook_login_error = 0x7f130087;
        public static final int fb_login_protocol_scheme = 0x7f13008c;
        public static final int finish_checkout = 0x7f13008e;
        public static final int firebase_database_url = 0x7f13008f;
        public static final int first_name = 0x7f130091;
        public static final int firstname_lastname = 0x7f130092;
        public static final int gcm_defaultSenderId = 0x7f1300f0;
        public static final int general_snackbar_error = 0x7f1300f1;
        public static final int google_api_key = 0x7f1300f2;
        public static final int google_app_id = 0x7f1300f3;
        public static final int google_crash_reporting_api_key = 0x7f1300f4;
        public static final int google_login_error = 0x7f1300f5;
        public static final int google_storage_bucket = 0x7f1300f6;
        public static final int hello_user = 0x7f1300f7;
        public static final int hello_user_without_comma = 0x7f1300f8;
        public static final int help = 0x7f1300f9;
        public static final int help_contact = 0x7f1300fa;
        public static final int home = 0x7f1300fc;
        public static final int imageGenerationError = 0x7f1300fe;
        public static final int image_upload_error = 0x7f1300ff;
        public static final int image_upload_pending = 0x7f130100;
        public static final int image_upload_successful = 0x7f130101;
        public static final int invite_and_win = 0x7f130102;
        public static final int last_name = 0x7f130104;
        public static final int loading_please_wait = 0x7f130105;
        public static final int login_error = 0x7f130106;
        public static final int login_title = 0x7f130107;
        public static final int logout_description = 0x7f130108;
        public static final int logout_title = 0x7f130109;
        public static final int logout_user = 0x7f13010a;
        public static final int my_account = 0x7f13016f;
        public static final int my_account_info = 0x7f130170;
        public static final int my_address = 0x7f130171;
        public static final int my_orders = 0x7f130172;
        public static final int my_wallet = 0x7f130173;
        public static final int no_tenes_notificaciones_pendientes = 0x7f130176;
        public static final int no_webview = 0x7f130177;
        public static final int no_webview_short = 0x7f130178;
        public static final int not_implemented = 0x7f130179;
        /**  NOTIFICATIONS 
         */
        public static final int notification_channel_description = 0x7f13017a;
        public static final int notification_channel_id = 0x7f13017b;
        public static final int notification_channel_name = 0x7f13017c;
        public static final int notification_deleted = 0x7f13017d;
        public static final int ok_moving_to_cart = 0x7f13017e;
        public static final int ok_removed_from_wishlist = 0x7f13017f;
        public static final int option1_debug = 0x7f130180;
        public static final int option2_debug = 0x7f130181;
        public static final int option3_debug = 0x7f130182;
        public static final int option4_debug = 0x7f130183;
        public static final int option5_debug = 0x7f130184;
        public static final int option6_debug = 0x7f130185;
        public static final int option7_debug = 0x7f130186;
        public static final int or_login_with_your_email = 0x7f130187;
        public static final int password = 0x7f130188;
        public static final int permission_refused = 0x7f13018e;
        public static final int personal_data_updated = 0x7f13018f;
        public static final int personal_info = 0x7f130190;
        public static final int project_id = 0x7f130191;
        public static final int push_notifications_required = 0x7f130192;
        public static final int register = 0x7f130193;
        public static final int return_orders = 0x7f130194;
        public static final int save_changes = 0x7f130195;
        public static final int security = 0x7f13019a;
        public static final int server_client_id = 0x7f13019b;
        /**  SIGN IN & SIGN UP 
         */
        public static final int sign_in_with_google = 0x7f13019e;
        public static final int subscriptions = 0x7f1301a0;
        public static final int take_photo = 0x7f1301a4;
        public static final int test_price_striked = 0x7f1301a5;
        public static final int title_account = 0x7f1301a6;
        public static final int title_ar = 0x7f1301a7;
        public static final int title_cart = 0x7f1301a8;
        public static final int title_currency = 0x7f1301a9;
        public static final int title_debug = 0x7f1301aa;
        public static final int title_favourites = 0x7f1301ab;
        public static final int title_help = 0x7f1301ac;
        public static final int title_home = 0x7f1301ad;
        public static final int title_more = 0x7f1301ae;
        public static final int title_notifications = 0x7f1301af;
        public static final int title_others = 0x7f1301b0;
        public static final int title_terms_and_conditions = 0x7f1301b1;
        /**  TRANSITION APP 
         */
        public static final int transition_app_message = 0x7f1301b2;
        public static final int transition_app_title = 0x7f1301b3;
        public static final int try_again = 0x7f1301b4;
        public static final int try_again_home_page = 0x7f1301b5;
        public static final int try_again_operation = 0x7f1301b6;
        public static final int undo = 0x7f1301b7;
        public static final int update_app_button = 0x7f1301b8;
        public static final int update_app_message = 0x7f1301b9;
        public static final int update_app_title = 0x7f1301ba;
        public static final int vuelve_mas_tarde = 0x7f1301bb;
        public static final int welcome_to_your_account = 0x7f1301bc;
        public static final int wishlist = 0x7f1301bd;
        public static final int you_have_no_notifications_enabled = 0x7f1301be;
        public static final int you_have_no_notifications_enabled_description = 0x7f1301bf;
        public static final int your_account_information = 0x7f1301c0;
        public static final int your_email_address = 0x7f1301c1;
        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f14000b;
        public static final int AppThemeDialog = 0x7f140011;
        public static final int AppThemeV2 = 0x7f140012;
        public static final int AppThemeV2Home = 0x7f140014;
        public static final int AppThemeV2_Badge = 0x7f140013;
        public static final int AppTheme_PlainMaterialButton = 0x7f14000c;
        public static final int AppTheme_RoundedCornerMaterialButton = 0x7f14000d;
        public static final int AppTheme_RoundedCornerSecondaryMaterialButton = 0x7f14000e;
        public static final int AppTheme_Splash = 0x7f14000f;
        public static final int AppTheme_TransparentMaterialButton = 0x7f140010;
        public static final int BottomNavigationView = 0x7f140129;
        public static final int HelperTextAppearance = 0x7f140161;
        private style() {}
    }

    public static final class styleable {
        public static final int AHBottomNavigationBehavior_Params_accentColor = 0x00000000;
        public static final int AHBottomNavigationBehavior_Params_colored = 0x00000001;
        public static final int AHBottomNavigationBehavior_Params_coloredActive = 0x00000002;
        public static final int AHBottomNavigationBehavior_Params_coloredInactive = 0x00000003;
        public static final int AHBottomNavigationBehavior_Params_disableColor = 0x00000004;
        public static final int AHBottomNavigationBehavior_Params_inactiveColor = 0x00000005;
        public static final int AHBottomNavigationBehavior_Params_selectedBackgroundVisible = 0x00000006;
        public static final int AHBottomNavigationBehavior_Params_tabLayoutId = 0x00000007;
        public static final int AHBottomNavigationBehavior_Params_translucentNavigationEnabled = 0x00000008;
        public static final int AdvancedRecyclerView_empty_view = 0x00000000;
        public static final int SwipeRevealLayout_dragEdge = 0x00000000;
        public static final int SwipeRevealLayout_flingVelocity = 0x00000001;
        public static final int SwipeRevealLayout_minDistRequestDisallowParent = 0x00000002;
        public static final int SwipeRevealLayout_mode = 0x00000003;
        /** Attributes that can be used with a AHBottomNavigationBehavior_Params.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_accentColor com.belravex.android:accentColor}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_colored com.belravex.android:colored}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_coloredActive com.belravex.android:coloredActive}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_coloredInactive com.belravex.android:coloredInactive}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_disableColor com.belravex.android:disableColor}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_inactiveColor com.belravex.android:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_selectedBackgroundVisible com.belravex.android:selectedBackgroundVisible}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_tabLayoutId com.belravex.android:tabLayoutId}</code></td><td></td></tr>
           <tr><td><code>{@link #AHBottomNavigationBehavior_Params_translucentNavigationEnabled com.belravex.android:translucentNavigationEnabled}</code></td><td></td></tr>
           </table>
           @see #AHBottomNavigationBehavior_Params_accentColor
           @see #AHBottomNavigationBehavior_Params_colored
           @see #AHBottomNavigationBehavior_Params_coloredActive
           @see #AHBottomNavigationBehavior_Params_coloredInactive
           @see #AHBottomNavigationBehavior_Params_disableColor
           @see #AHBottomNavigationBehavior_Params_inactiveColor
           @see #AHBottomNavigationBehavior_Params_selectedBackgroundVisible
           @see #AHBottomNavigationBehavior_Params_tabLayoutId
           @see #AHBottomNavigationBehavior_Params_translucentNavigationEnabled
         */
        public static final int[] AHBottomNavigationBehavior_Params = {
            0x7f030002, 0x7f030139, 0x7f03013a, 0x7f03013b,
            0x7f03019a, 0x7f03025f, 0x7f0303ea, 0x7f03045a,
            0x7f0304f9
        };
        /** Attributes that can be used with a AdvancedRecyclerView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdvancedRecyclerView_empty_view com.belravex.android:empty_view}</code></td><td> View id of the empty view 
           </td></tr>
           </table>
           @see #AdvancedRecyclerView_empty_view
         */
        public static final int[] AdvancedRecyclerView = {
            0x7f0301c2
        };
        /** Attributes that can be used with a SwipeRevealLayout.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SwipeRevealLayout_dragEdge com.belravex.android:dragEdge}</code></td><td></td></tr>
           <tr><td><code>{@link #SwipeRevealLayout_flingVelocity com.belravex.android:flingVelocity}</code></td><td></td></tr>
           <tr><td><code>{@link #SwipeRevealLayout_minDistRequestDisallowParent com.belravex.android:minDistRequestDisallowParent}</code></td><td></td></tr>
           <tr><td><code>{@link #SwipeRevealLayout_mode com.belravex.android:mode}</code></td><td></td></tr>
           </table>
           @see #SwipeRevealLayout_dragEdge
           @see #SwipeRevealLayout_flingVelocity
           @see #SwipeRevealLayout_minDistRequestDisallowParent
           @see #SwipeRevealLayout_mode
         */
        public static final int[] SwipeRevealLayout = {
            0x7f0301a5, 0x7f0301ff, 0x7f03033c, 0x7f030348
        };
        private styleable() {}
    }

    public static final class xml {
        public static final int provider_paths = 0x7f160002;
        private xml() {}
    }
}
