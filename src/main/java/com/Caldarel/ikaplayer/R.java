package com.Caldarel.ikaplayer;

public final class R {
    private R() {}

    public static final class anim {
        public static int item_animation_fade_in = 2130771997;
        private anim() {}
    }

    public static final class animator {
        public static int item_scale_animator = 2130837513;
        private animator() {}
    }

    public static final class array {
        public static int video_quality_entries = 2130903041;
        public static int video_quality_values = 2130903042;
        private array() {}
    }

    public static final class color {
        public static int accent_green = 2131099673;
        public static int accent_red = 2131099676;
        public static int accent_yellow = 2131099677;
        public static int background_dark = 2131099680;
        public static int black = 2131099685;
        public static int favorite_icon_tint_selector = 2131099752;
        public static int ic_launcher_background = 2131099757;
        public static int ika_background = 2131099758;
        public static int ika_background_card = 2131099759;
        public static int ika_text_primary = 2131099760;
        public static int ika_text_secondary = 2131099761;
        public static int mali_green = 2131100197;
        public static int mali_red = 2131100198;
        public static int mali_yellow = 2131100199;
        public static int selected_item_background = 2131100437;
        public static int surface_dark = 2131100438;
        public static int text_primary = 2131100445;
        public static int text_secondary = 2131100446;
        public static int white = 2131100449;
        private color() {}
    }

    public static final class drawable {
        public static int background_gradient = 2131230842;
        public static int baseline_favorite_24 = 2131230843;
        public static int button_background_selector = 2131230852;
        public static int category_item_background = 2131230853;
        public static int category_item_focus_selector = 2131230854;
        public static int count_background = 2131230855;
        public static int count_background_shape = 2131230856;
        public static int drawable_item_focused = 2131230862;
        public static int drawable_item_normal = 2131230863;
        public static int favorite_icon_background_selector = 2131230943;
        public static int favorite_icon_focus_selector = 2131230944;
        public static int focusable_item_background = 2131230945;
        public static int gradient_overlay = 2131230946;
        public static int home_background_gradient = 2131230947;
        public static int home_button_background = 2131230948;
        public static int home_item_background = 2131230949;
        public static int ic_account = 2131230950;
        public static int ic_arrow_back = 2131230951;
        public static int ic_aspect_ratio = 2131230954;
        public static int ic_audio = 2131230955;
        public static int ic_audio_track = 2131230956;
        public static int ic_clear = 2131230963;
        public static int ic_exit = 2131230966;
        public static int ic_favorite_border = 2131230967;
        public static int ic_favorite_filled = 2131230968;
        public static int ic_favorite_filled_yellow = 2131230969;
        public static int ic_hardware = 2131230970;
        public static int ic_image_placeholder = 2131230971;
        public static int ic_info = 2131230972;
        public static int ic_launcher_background = 2131230974;
        public static int ic_launcher_foreground = 2131230975;
        public static int ic_logo = 2131230976;
        public static int ic_movie = 2131230980;
        public static int ic_movie_strip = 2131230981;
        public static int ic_pause_circle = 2131230986;
        public static int ic_person = 2131230987;
        public static int ic_pin = 2131230988;
        public static int ic_placeholder = 2131230989;
        public static int ic_play_arrow = 2131230990;
        public static int ic_play_circle = 2131230991;
        public static int ic_playlist_play = 2131230992;
        public static int ic_quality = 2131230993;
        public static int ic_reload = 2131230994;
        public static int ic_security = 2131230996;
        public static int ic_series = 2131230997;
        public static int ic_settings = 2131230998;
        public static int ic_subtitles = 2131230999;
        public static int ic_tv = 2131231000;
        public static int info_panel_background = 2131231002;
        public static int item_focus_selector = 2131231003;
        public static int list_item_focused_bg = 2131231004;
        public static int list_item_normal_bg = 2131231005;
        public static int player_controls_scrim = 2131231078;
        public static int qr_code_background = 2131231080;
        public static int season_item_background = 2131231081;
        private drawable() {}
    }

    public static final class id {
        public static int about_app_name = 2131361806;
        public static int about_logo = 2131361807;
        public static int actionButtonsLayout = 2131361843;
        public static int activationLayout = 2131361865;
        public static int activationPrice = 2131361866;
        public static int appBarLayout = 2131361879;
        public static int app_bar_layout = 2131361880;
        public static int aspect_ratio_button = 2131361883;
        public static int audio_track_button = 2131361885;
        public static int backdropImageView = 2131361890;
        public static int card_view = 2131361907;
        public static int castImageView = 2131361909;
        public static int castNameTextView = 2131361910;
        public static int castRecyclerView = 2131361911;
        public static int castTitleTextView = 2131361912;
        public static int categoriesRecyclerView = 2131361913;
        public static int categoryCountTextView = 2131361914;
        public static int categoryNameTextView = 2131361915;
        public static int categoryRecyclerView = 2131361916;
        public static int central_play_pause_button = 2131361922;
        public static int channelLogoImageView = 2131361926;
        public static int channelNameTextView = 2131361927;
        public static int channel_info_textview = 2131361928;
        public static int channel_item_root = 2131361929;
        public static int channelsRecyclerView = 2131361930;
        public static int collapsing_toolbar = 2131361941;
        public static int continueButton = 2131361949;
        public static int detailsGroup = 2131361971;
        public static int detailsScrollView = 2131361972;
        public static int dialog_title_text = 2131361974;
        public static int divider = 2131361982;
        public static int epgTimeTextView = 2131362006;
        public static int epgTitleTextView = 2131362007;
        public static int episodeDescriptionTextView = 2131362008;
        public static int episodeImageView = 2131362009;
        public static int episodeNumberTextView = 2131362010;
        public static int episodeTitleTextView = 2131362011;
        public static int episodesRecyclerView = 2131362012;
        public static int errorTextView = 2131362013;
        public static int expiryDateTextView = 2131362067;
        public static int favoriteButton = 2131362069;
        public static int favoriteIconImageView = 2131362070;
        public static int favorite_button = 2131362071;
        public static int forgot_pin_help_text = 2131362088;
        public static int genresTextView = 2131362092;
        public static int gradientOverlay = 2131362097;
        public static int guideline = 2131362103;
        public static int guideline_left = 2131362104;
        public static int guideline_right = 2131362105;
        public static int headerLayout = 2131362106;
        public static int homeRecyclerView = 2131362112;
        public static int info_panel = 2131362126;
        public static int itemGridView = 2131362131;
        public static int itemImageView = 2131362132;
        public static int itemLogoImageView = 2131362133;
        public static int itemNameTextView = 2131362134;
        public static int itemTitleTextView = 2131362135;
        public static int item_icon = 2131362136;
        public static int item_title = 2131362137;
        public static int itemsRecyclerView = 2131362139;
        public static int label_expiry_date = 2131362142;
        public static int label_mac_address = 2131362143;
        public static int label_status = 2131362144;
        public static int label_subscription_name = 2131362145;
        public static int links_container = 2131362154;
        public static int loadingLayout = 2131362157;
        public static int loadingProgressBar = 2131362158;
        public static int logoTextView = 2131362160;
        public static int logoTextViewLoading = 2131362161;
        public static int logoutButton = 2131362162;
        public static int macAddressLabel = 2131362165;
        public static int macAddressTextView = 2131362166;
        public static int mainCard = 2131362167;
        public static int metadataTextView = 2131362196;
        public static int movieTitleTextView = 2131362206;
        public static int overviewTextView = 2131362270;
        public static int overviewTitleTextView = 2131362271;
        public static int pinEditText = 2131362284;
        public static int playButton = 2131362285;
        public static int play_pause_button = 2131362286;
        public static int playerCardView = 2131362287;
        public static int player_title_text = 2131362288;
        public static int player_view = 2131362289;
        public static int playlistIcon = 2131362290;
        public static int playlistNameTextView = 2131362291;
        public static int playlistsRecyclerView = 2131362292;
        public static int posterImageView = 2131362296;
        public static int previewPlayerView = 2131362301;
        public static int privacy_policy_link = 2131362302;
        public static int programTitleTextView = 2131362303;
        public static int progressBar = 2131362304;
        public static int qrCodeImageView = 2131362307;
        public static int qr_panel = 2131362308;
        public static int ratingBar = 2131362310;
        public static int scan_qr_code_label = 2131362327;
        public static int searchView = 2131362334;
        public static int seasonCoverImageView = 2131362345;
        public static int seasonNumberTextView = 2131362346;
        public static int seasonsRecyclerView = 2131362347;
        public static int seasonsTitleTextView = 2131362348;
        public static int seriesNameTextView = 2131362354;
        public static int seriesTitleTextView = 2131362355;
        public static int settingsButton = 2131362356;
        public static int settings_container = 2131362357;
        public static int statusTextView = 2131362393;
        public static int subscriptionInfoLayout = 2131362399;
        public static int subscriptionNameTextView = 2131362400;
        public static int subtitleTextView = 2131362401;
        public static int subtitles_button = 2131362402;
        public static int terms_link = 2131362420;
        public static int textContainer = 2131362423;
        public static int titleTextView = 2131362442;
        public static int toolbar = 2131362445;
        public static int version_text_view = 2131362465;
        public static int website_link = 2131362476;
        private id() {}
    }

    public static final class layout {
        public static int activity_about = 2131558428;
        public static int activity_account = 2131558429;
        public static int activity_category_list = 2131558430;
        public static int activity_category_list_simple = 2131558431;
        public static int activity_episode_list = 2131558432;
        public static int activity_home = 2131558433;
        public static int activity_item_list = 2131558434;
        public static int activity_live_tv = 2131558435;
        public static int activity_main = 2131558436;
        public static int activity_movie_detail = 2131558437;
        public static int activity_player = 2131558438;
        public static int activity_playlist_selection = 2131558439;
        public static int activity_series_detail = 2131558440;
        public static int activity_series_detail_rich = 2131558441;
        public static int activity_settings = 2131558442;
        public static int custom_player_controls = 2131558444;
        public static int dialog_pin_input = 2131558460;
        public static int grid_item_movie = 2131558472;
        public static int item_home_menu = 2131558476;
        public static int item_playlist = 2131558477;
        public static int item_playlist_styled = 2131558478;
        public static int layout_activation = 2131558479;
        public static int list_item_cast = 2131558480;
        public static int list_item_category_pro = 2131558481;
        public static int list_item_channel = 2131558482;
        public static int list_item_epg = 2131558483;
        public static int list_item_episode = 2131558484;
        public static int list_item_episode_rich = 2131558485;
        public static int list_item_live_category = 2131558486;
        public static int list_item_live_channel = 2131558487;
        public static int list_item_season = 2131558488;
        public static int list_item_series_name = 2131558489;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
        private mipmap() {}
    }

    public static final class string {
        public static int action_add_to_favorites = 2131886107;
        public static int action_play = 2131886108;
        public static int activation_price = 2131886109;
        public static int app_logo = 2131886111;
        public static int app_name = 2131886112;
        public static int check_activation_button = 2131886131;
        public static int detail_cast = 2131886135;
        public static int detail_director = 2131886136;
        public static int detail_episodes = 2131886137;
        public static int detail_rating = 2131886138;
        public static int detail_seasons = 2131886139;
        public static int detail_synopsis = 2131886140;
        public static int error_device_not_found = 2131886142;
        public static int error_inactive_subscription = 2131886144;
        public static int error_invalid_server_response = 2131886145;
        public static int error_invalid_stream_url = 2131886146;
        public static int error_unknown = 2131886147;
        public static int home_account = 2131886207;
        public static int home_exit = 2131886208;
        public static int home_live_tv = 2131886209;
        public static int home_movies = 2131886210;
        public static int home_reload = 2131886211;
        public static int home_search_hint = 2131886212;
        public static int home_series = 2131886213;
        public static int home_settings = 2131886214;
        public static int loading_playlist = 2131886226;
        public static int mac_address_label = 2131886243;
        public static int navigation_drawer_close = 2131886328;
        public static int navigation_drawer_open = 2131886329;
        public static int player_audio_tracks = 2131886336;
        public static int player_error_playback_failed = 2131886337;
        public static int player_subtitle_tracks = 2131886338;
        public static int scan_qr_code_label = 2131886340;
        public static int status_checking = 2131886348;
        private string() {}
    }

    public static final class style {
        public static int AppTheme_PreferenceTheme = 2131951627;
        public static int Base_Theme_IkaPlayer = 2131951706;
        public static int ExoMediaButtonText = 2131951917;
        public static int HomeCard = 2131951942;
        public static int IkaButton_Primary = 2131951943;
        public static int IkaRatingBar = 2131951944;
        public static int RatingBar = 2131952010;
        public static int RoundedImageView = 2131952011;
        public static int Theme_Ikaplayer = 2131952244;
        public static int Theme_Ikaplayer_PlayerScreen = 2131952245;
        public static int Widget_App_Button_Green = 2131952437;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int settings_preferences = 2132082690;
        private xml() {}
    }
}
