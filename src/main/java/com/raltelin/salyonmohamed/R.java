package com.raltelin.salyonmohamed;

public final class R {
    private R() {}

    public static final class array {
        public static final int aya_number = 2130903040;
        public static final int quran_agzaa = 2130903042;
        public static final int quran_ayat = 2130903043;
        public static final int quran_tafseer = 2130903044;
        public static final int soura_name = 2130903045;

        private array() {}
    }

    public static final class attr {
        public static final int outlineColor = 2130969477;
        public static final int outlineSize = 2130969478;

        private attr() {}
    }

    public static final class color {
        public static final int Black = 2131099648;
        public static final int backactionbar = 2131099678;
        public static final int backcolor = 2131099679;
        public static final int backme = 2131099684;
        public static final int backofitem = 2131099685;
        public static final int backofstutsbar = 2131099686;
        public static final int bacwa = 2131099687;
        public static final int black = 2131099688;
        public static final int blue = 2131099689;
        public static final int cardcolor = 2131099702;
        public static final int colorAccent = 2131099707;
        public static final int colorPrimary = 2131099708;
        public static final int colorPrimaryDark = 2131099709;
        public static final int dark = 2131099721;
        public static final int darkgrey = 2131099722;
        public static final int fa = 2131099775;
        public static final int fav_black = 2131099776;
        public static final int fav_grey = 2131099777;
        public static final int green = 2131099780;
        public static final int ic_launcher_background = 2131099783;
        public static final int iconcolor = 2131099784;
        public static final int m = 2131099785;
        public static final int main_color = 2131100218;
        public static final int maincolor = 2131100219;
        public static final int margin = 2131100220;
        public static final int purple_200 = 2131100451;
        public static final int purple_500 = 2131100452;
        public static final int purple_700 = 2131100453;
        public static final int red = 2131100454;
        public static final int redm = 2131100455;
        public static final int teal_200 = 2131100468;
        public static final int teal_700 = 2131100469;
        public static final int white = 2131100472;
        public static final int whiteback = 2131100473;
        public static final int whitebackground = 2131100474;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int fab_margin = 2131165367;
        public static final int nav_header_height = 2131166002;
        public static final int nav_header_vertical_spacing = 2131166003;

        private dimen() {}
    }

    public static final class drawable {
        public static final int answer_shape = 2131230843;
        public static final int answer_shape_l = 2131230844;
        public static final int answer_shape_right = 2131230845;
        public static final int answer_shape_wrong = 2131230846;
        public static final int aqsa = 2131230847;
        public static final int azkary_image_svg = 2131230850;
        public static final int background_ads = 2131230851;
        public static final int backward = 2131230852;
        public static final int bacwhats = 2131230853;
        public static final int baseline_message_24 = 2131230854;
        public static final int btn_back = 2131230855;
        public static final int btn_play = 2131230860;
        public static final int btn_pressed = 2131230861;
        public static final int btn_repeat_focused = 2131230866;
        public static final int btn_shuffle_focused = 2131230867;
        public static final int button_shape = 2131230868;
        public static final int button_shape_gredient = 2131230869;
        public static final int button_shape_gredient2 = 2131230870;
        public static final int button_shape_search = 2131230871;
        public static final int buttonred = 2131230872;
        public static final int circ = 2131230873;
        public static final int circular_main = 2131230874;
        public static final int circular_sabha = 2131230875;
        public static final int direct_qibla = 2131230900;
        public static final int download = 2131230901;
        public static final int drawable_splash_screen = 2131230902;
        public static final int edit_back = 2131230903;
        public static final int facebook = 2131230983;
        public static final int forward = 2131230984;
        public static final int ic__069624_alarm_alert_bell_outline_reminder_icon = 2131230987;
        public static final int ic__213240_islam_quran_holy_book_drawn_icon = 2131230988;
        public static final int ic__340279_play_video_youtube_youtuber_icon = 2131230989;
        public static final int ic__455858_arabic_bead_islam_muslim_rosary_icon = 2131230990;
        public static final int ic__559795_media_music_network_social_icon__1_ = 2131230991;
        public static final int ic__904588_hand_islamic_pray_prayer_religion_icon = 2131230992;
        public static final int ic_add_circle_black_24dp = 2131230993;
        public static final int ic_alarm_black_24dp = 2131230994;
        public static final int ic_arrow = 2131230995;
        public static final int ic_arrow_forward_black_24dp = 2131230997;
        public static final int ic_baseline_add_24 = 2131230998;
        public static final int ic_baseline_attach_money_24 = 2131230999;
        public static final int ic_baseline_close_24 = 2131231000;
        public static final int ic_baseline_content_copy_24 = 2131231001;
        public static final int ic_baseline_download_24 = 2131231002;
        public static final int ic_baseline_email_24 = 2131231003;
        public static final int ic_baseline_favorite_border_24 = 2131231004;
        public static final int ic_baseline_first_page_24 = 2131231005;
        public static final int ic_baseline_fullscreen_24 = 2131231006;
        public static final int ic_baseline_info_24 = 2131231007;
        public static final int ic_baseline_lock_24 = 2131231008;
        public static final int ic_baseline_menu_book_24 = 2131231009;
        public static final int ic_baseline_not_interested_24 = 2131231010;
        public static final int ic_baseline_pause_24 = 2131231011;
        public static final int ic_baseline_pause_24_white = 2131231012;
        public static final int ic_baseline_play_arrow_24 = 2131231013;
        public static final int ic_baseline_play_arrow_24_white = 2131231014;
        public static final int ic_baseline_remove_24 = 2131231015;
        public static final int ic_baseline_sd_storage_24 = 2131231016;
        public static final int ic_baseline_search_24 = 2131231017;
        public static final int ic_baseline_settings_24 = 2131231018;
        public static final int ic_baseline_share_24 = 2131231019;
        public static final int ic_baseline_star = 2131231020;
        public static final int ic_baseline_star_rate_24 = 2131231021;
        public static final int ic_baseline_videogame_asset_24 = 2131231022;
        public static final int ic_baseline_wallpaper_24 = 2131231023;
        public static final int ic_baseline_wallpaper_24_main = 2131231024;
        public static final int ic_close_black_24dp = 2131231027;
        public static final int ic_content_copy_black_24dp = 2131231028;
        public static final int ic_content_copy_black_24dp2 = 2131231029;
        public static final int ic_delete_black_24dp = 2131231030;
        public static final int ic_favorite_black_24dp = 2131231031;
        public static final int ic_ff = 2131231032;
        public static final int ic_fullscreen_exit = 2131231033;
        public static final int ic_heart = 2131231034;
        public static final int ic_help_black_24dp = 2131231035;
        public static final int ic_islam_hadith = 2131231036;
        public static final int ic_launcher_background = 2131231038;
        public static final int ic_launcher_foreground = 2131231039;
        public static final int ic_lock_open_black_24dp = 2131231040;
        public static final int ic_media_pause = 2131231044;
        public static final int ic_media_play = 2131231045;
        public static final int ic_media_seek_backward = 2131231046;
        public static final int ic_media_seek_forward = 2131231047;
        public static final int ic_menu_share = 2131231048;
        public static final int ic_messenger = 2131231049;
        public static final int ic_more_vert_black_24dp = 2131231050;
        public static final int ic_nawawi_icon = 2131231055;
        public static final int ic_next_episode = 2131231056;
        public static final int ic_pause = 2131231058;
        public static final int ic_play = 2131231059;
        public static final int ic_playlist_add_check_black_24dp = 2131231060;
        public static final int ic_previous_episode = 2131231061;
        public static final int ic_quality = 2131231062;
        public static final int ic_questionmark = 2131231063;
        public static final int ic_raw = 2131231064;
        public static final int ic_share = 2131231066;
        public static final int ic_speed = 2131231067;
        public static final int ic_whatsapp = 2131231068;
        public static final int img_1 = 2131231069;
        public static final int img_2 = 2131231070;
        public static final int instagram = 2131231071;
        public static final int kabaa = 2131231072;
        public static final int loading = 2131231073;
        public static final int m = 2131231074;
        public static final int main_item_shape = 2131231086;
        public static final int menuback = 2131231097;
        public static final int messenger = 2131231098;
        public static final int mohamed = 2131231099;
        public static final int mosque_islam_svgrepo_com = 2131231100;
        public static final int musicimage = 2131231144;
        public static final int needle = 2131231146;
        public static final int next = 2131231147;
        public static final int oval_shape = 2131231162;
        public static final int pause_play = 2131231163;
        public static final int play_arrow = 2131231164;
        public static final int previous = 2131231165;
        public static final int qibla_compass_svgrepo_com = 2131231166;
        public static final int quran_seach_shape = 2131231167;
        public static final int quranlogo = 2131231168;
        public static final int ramadan = 2131231169;
        public static final int ramadan_1 = 2131231170;
        public static final int ramadan_2 = 2131231171;
        public static final int ramadan_3 = 2131231172;
        public static final int refresh = 2131231173;
        public static final int repeat = 2131231174;
        public static final int ring_bg = 2131231175;
        public static final int seek_bar_ruler = 2131231176;
        public static final int shape_dialog = 2131231177;
        public static final int shape_item = 2131231178;
        public static final int shape_main = 2131231179;
        public static final int shape_ring = 2131231180;
        public static final int shuffle = 2131231181;
        public static final int sumb = 2131231182;
        public static final int tafseer_shape = 2131231183;
        public static final int twitter = 2131231187;
        public static final int whatsapp = 2131231188;

        private drawable() {}
    }

    public static final class font {
        public static final int arab = 2131296256;
        public static final int arefbold = 2131296257;
        public static final int fonts = 2131296258;
        public static final int kawkabbold = 2131296259;
        public static final int mymainfont = 2131296260;

        private font() {}
    }

    public static final class id {
        public static final int Gametimer = 2131361797;
        public static final int LayoutLoading = 2131361798;
        public static final int Progress = 2131361801;
        public static final int action = 2131361843;
        public static final int action_settings = 2131361864;
        public static final int adView = 2131361868;
        public static final int adanSoundMethod = 2131361869;
        public static final int adanSoundTxt = 2131361870;
        public static final int agzaa = 2131361874;
        public static final int all_layout = 2131361879;
        public static final int answer1 = 2131361883;
        public static final int answer2 = 2131361884;
        public static final int answer3 = 2131361885;
        public static final int answer4 = 2131361886;
        public static final int appbar = 2131361889;
        public static final int asrSwitch = 2131361892;
        public static final int asrTime = 2131361893;
        public static final int aya = 2131361899;
        public static final int ayanum = 2131361900;
        public static final int ayanumber = 2131361901;
        public static final int ayarandom = 2131361902;
        public static final int azkarText = 2131361903;
        public static final int bt_fullscreen = 2131361920;
        public static final int btnBackward = 2131361921;
        public static final int btnForward = 2131361922;
        public static final int btnNext = 2131361923;
        public static final int btnNextPlay = 2131361924;
        public static final int btnPlay = 2131361925;
        public static final int btnPrevious = 2131361926;
        public static final int btnRepeat = 2131361927;
        public static final int btnShuffle = 2131361928;
        public static final int button = 2131361929;
        public static final int checkActivateSound = 2131361944;
        public static final int checkTafseer = 2131361945;
        public static final int checkTool = 2131361946;
        public static final int checkyes = 2131361949;
        public static final int closeHelp = 2131361956;
        public static final int close_level = 2131361957;
        public static final int collapsing_toolbar = 2131361960;
        public static final int cop = 2131361970;
        public static final int copy = 2131361971;
        public static final int copyAya = 2131361972;
        public static final int currentquestion = 2131361977;
        public static final int dahrSwitch = 2131361981;
        public static final int dahrTime = 2131361982;
        public static final int dataget = 2131361984;
        public static final int des = 2131361992;
        public static final int downVideo = 2131362006;
        public static final int downloadImage = 2131362007;
        public static final int drawer_layout = 2131362016;
        public static final int edit_asr = 2131362023;
        public static final int edit_duhr = 2131362024;
        public static final int edit_fajr = 2131362025;
        public static final int edit_isha = 2131362026;
        public static final int edit_maghrib = 2131362027;
        public static final int edit_sunrise = 2131362029;
        public static final int eight = 2131362030;
        public static final int eleven = 2131362032;
        public static final int email = 2131362033;
        public static final int emptyList = 2131362035;
        public static final int exo_duration = 2131362054;
        public static final int exo_ffwd = 2131362058;
        public static final int exo_pause = 2131362069;
        public static final int exo_play = 2131362070;
        public static final int exo_position = 2131362073;
        public static final int exo_progress = 2131362075;
        public static final int exo_rew = 2131362078;
        public static final int face = 2131362093;
        public static final int facebook = 2131362094;
        public static final int fajrSwitch = 2131362096;
        public static final int fajrTime = 2131362097;
        public static final int fav = 2131362098;
        public static final int favo = 2131362099;
        public static final int fifteen = 2131362100;
        public static final int five = 2131362112;
        public static final int flag = 2131362116;
        public static final int four = 2131362120;
        public static final int fourteen = 2131362121;
        public static final int gbackmenu = 2131362125;
        public static final int getValue = 2131362126;
        public static final int getpointfromAds = 2131362127;
        public static final int getresult_btn = 2131362128;
        public static final int gozaa = 2131362133;
        public static final int header = 2131362139;
        public static final int heading = 2131362141;
        public static final int helpfriend = 2131362142;
        public static final int hijryD = 2131362144;
        public static final int image = 2131362155;
        public static final int imageCompass = 2131362156;
        public static final int imageView = 2131362157;
        public static final int img = 2131362158;
        public static final int imgchannel = 2131362159;
        public static final int imsakSwitch = 2131362161;
        public static final int imsakTime = 2131362162;
        public static final int info = 2131362165;
        public static final int instagram = 2131362166;
        public static final int ishaSwitch = 2131362169;
        public static final int ishaTime = 2131362170;
        public static final int knowrightanswer = 2131362175;
        public static final int layoutAzkar = 2131362178;
        public static final int layoutOfTimeRemain = 2131362179;
        public static final int layoutTool = 2131362180;
        public static final int layoutTools = 2131362181;
        public static final int layout_1 = 2131362182;
        public static final int layout_2 = 2131362183;
        public static final int layout_3 = 2131362184;
        public static final int layout_4 = 2131362185;
        public static final int layout_5 = 2131362186;
        public static final int layout_6 = 2131362187;
        public static final int layout_stopAlarm = 2131362188;
        public static final int layoutads = 2131362189;
        public static final int layoutofactivity = 2131362190;
        public static final int layoutofitem = 2131362191;
        public static final int layoutofshare = 2131362192;
        public static final int listView = 2131362201;
        public static final int loopmusic = 2131362203;
        public static final int maghribSwitch = 2131362205;
        public static final int maghribTime = 2131362206;
        public static final int main = 2131362207;
        public static final int meladyD = 2131362235;
        public static final int messenger = 2131362237;
        public static final int methodTxt = 2131362238;
        public static final int minus = 2131362241;
        public static final int minusPoints = 2131362242;
        public static final int minusSize = 2131362243;
        public static final int mondayTuesdayFastingSwitch = 2131362244;
        public static final int nav_rate = 2131362276;
        public static final int nav_send = 2131362277;
        public static final int nav_share = 2131362278;
        public static final int nav_view = 2131362279;
        public static final int needhelp = 2131362287;
        public static final int needle = 2131362288;
        public static final int nextPray_layout = 2131362292;
        public static final int nextquestion = 2131362293;
        public static final int nine = 2131362294;
        public static final int no_ads = 2131362297;
        public static final int nointernet = 2131362298;
        public static final int numbercount = 2131362305;
        public static final int one = 2131362312;
        public static final int playMusic = 2131362347;
        public static final int playQuran = 2131362348;
        public static final int playagain = 2131362349;
        public static final int playagain_level = 2131362350;
        public static final int playandstop = 2131362351;
        public static final int player_footer_bg = 2131362352;
        public static final int player_header_bg = 2131362353;
        public static final int player_view = 2131362354;
        public static final int pleaseWait = 2131362355;
        public static final int plus = 2131362356;
        public static final int plusSize = 2131362357;
        public static final int points = 2131362358;
        public static final int progress = 2131362362;
        public static final int progressBar = 2131362363;
        public static final int progress_bar = 2131362364;
        public static final int q = 2131362367;
        public static final int recycler_quizshow = 2131362371;
        public static final int recycler_save_quran = 2131362372;
        public static final int recycler_view = 2131362373;
        public static final int recycler_viewbookmark = 2131362374;
        public static final int relav = 2131362375;
        public static final int remainDay = 2131362376;
        public static final int remainHour = 2131362377;
        public static final int remainMinute = 2131362378;
        public static final int remainSecond = 2131362379;
        public static final int remaingTxt = 2131362380;
        public static final int removetwoanswer = 2131362381;
        public static final int repeatLayout = 2131362382;
        public static final int repeatTime = 2131362383;
        public static final int repeatTimeTxt = 2131362384;
        public static final int result = 2131362386;
        public static final int rightanswer = 2131362392;
        public static final int ringsName = 2131362393;
        public static final int rv = 2131362396;
        public static final int rvH = 2131362397;
        public static final int search = 2131362408;
        public static final int seekbarmusic = 2131362419;
        public static final int seektothis = 2131362420;
        public static final int select_on_click = 2131362422;
        public static final int select_zakr = 2131362423;
        public static final int setWall = 2131362426;
        public static final int seven = 2131362427;
        public static final int shar = 2131362428;
        public static final int share = 2131362429;
        public static final int showAdsLayout = 2131362433;
        public static final int showNumber = 2131362436;
        public static final int simpleGridView = 2131362438;
        public static final int six = 2131362440;
        public static final int sixteen = 2131362441;
        public static final int songCurrentDurationLabel = 2131362449;
        public static final int songProgressBar = 2131362450;
        public static final int songThumbnail = 2131362451;
        public static final int songTitle = 2131362452;
        public static final int songTotalDurationLabel = 2131362453;
        public static final int soura = 2131362454;
        public static final int souraSelect = 2131362455;
        public static final int souraname = 2131362456;
        public static final int spinner = 2131362461;
        public static final int spinner2 = 2131362462;
        public static final int stoptimer = 2131362481;
        public static final int storage = 2131362482;
        public static final int sunriseSwitch = 2131362486;
        public static final int sunriseTime = 2131362487;
        public static final int switchNotify = 2131362490;
        public static final int switchNotifyWhenPhoneOpen = 2131362491;
        public static final int switchOnscreenOff = 2131362492;
        public static final int switchStopAlarmFromTo = 2131362493;
        public static final int switchStopDuringCall = 2131362494;
        public static final int switcher_asr = 2131362495;
        public static final int switcher_duhr = 2131362496;
        public static final int switcher_fajr = 2131362497;
        public static final int switcher_isha = 2131362498;
        public static final int switcher_maghrib = 2131362499;
        public static final int switcher_sunrise = 2131362500;
        public static final int tafseer = 2131362502;
        public static final int tafseerclick = 2131362503;
        public static final int ten = 2131362517;
        public static final int textSize = 2131362521;
        public static final int textView = 2131362526;
        public static final int textView1 = 2131362527;
        public static final int textView2 = 2131362528;
        public static final int textView3 = 2131362529;
        public static final int thirteen = 2131362540;
        public static final int three = 2131362541;
        public static final int timeRemainingNextPray = 2131362543;
        public static final int timeRemainingProgress = 2131362544;
        public static final int timerDisplay = 2131362545;
        public static final int title = 2131362546;
        public static final int titleText = 2131362548;
        public static final int toolbar = 2131362551;
        public static final int tools = 2131362552;
        public static final int totaltime = 2131362555;
        public static final int twelve = 2131362566;
        public static final int twenty = 2131362567;
        public static final int twitter = 2131362568;
        public static final int two = 2131362569;
        public static final int txt = 2131362570;
        public static final int txt2 = 2131362571;
        public static final int txtCounter = 2131362572;
        public static final int txtDes = 2131362573;
        public static final int txtQuran = 2131362574;
        public static final int txtRecitesName = 2131362575;
        public static final int txtRemainingPrayer = 2131362576;
        public static final int txtShowRepeat = 2131362577;
        public static final int txtShowSoundLevel = 2131362578;
        public static final int txtStringDate_layout = 2131362579;
        public static final int txtTafseer = 2131362580;
        public static final int txt_dia = 2131362581;
        public static final int txt_from_hour = 2131362582;
        public static final int txt_result = 2131362583;
        public static final int txt_to_hour = 2131362584;
        public static final int whats = 2131362601;
        public static final int whatsapp = 2131362602;
        public static final int window_close = 2131362605;
        public static final int zakrShape = 2131362614;

        private id() {}
    }

    public static final class layout {
        public static final int activity_activate_notification = 2131558428;
        public static final int activity_adan = 2131558429;
        public static final int activity_adan_settingsctivity = 2131558430;
        public static final int activity_all_azkar = 2131558431;
        public static final int activity_aya_list = 2131558432;
        public static final int activity_azkar_music = 2131558433;
        public static final int activity_bookmark = 2131558434;
        public static final int activity_doaa = 2131558435;
        public static final int activity_fasting_q_show = 2131558436;
        public static final int activity_get_video = 2131558437;
        public static final int activity_hadith = 2131558438;
        public static final int activity_main = 2131558439;
        public static final int activity_main_azkary_on_screen = 2131558440;
        public static final int activity_managerdb = 2131558441;
        public static final int activity_message = 2131558442;
        public static final int activity_musicplayactivity = 2131558443;
        public static final int activity_musicplayramadanactivity = 2131558444;
        public static final int activity_nawawi = 2131558445;
        public static final int activity_new_reader = 2131558446;
        public static final int activity_qibla = 2131558447;
        public static final int activity_quizshow = 2131558448;
        public static final int activity_ramadan = 2131558449;
        public static final int activity_ramadan_music = 2131558450;
        public static final int activity_recites_name = 2131558451;
        public static final int activity_recycleview = 2131558452;
        public static final int activity_rings = 2131558453;
        public static final int activity_sabha = 2131558454;
        public static final int activity_save_quran = 2131558455;
        public static final int activity_show_one = 2131558456;
        public static final int activity_show_various_azkar = 2131558457;
        public static final int activity_show_video = 2131558458;
        public static final int activity_show_wall_paper = 2131558459;
        public static final int activity_slider_info_show = 2131558460;
        public static final int activity_wallpaper = 2131558461;
        public static final int activity_zakat = 2131558462;
        public static final int activity_zakat_calc_main = 2131558463;
        public static final int activity_zakat_q_show = 2131558464;
        public static final int app_bar_main = 2131558466;
        public static final int azkar_all_item = 2131558467;
        public static final int azkar_one_item = 2131558468;
        public static final int azkar_various_item = 2131558469;
        public static final int bg_player_header = 2131558470;
        public static final int content_main = 2131558473;
        public static final int custom_controller = 2131558474;
        public static final int doaa_item = 2131558491;
        public static final int hadith_item = 2131558503;
        public static final int is_complete_dialog = 2131558504;
        public static final int item_layout2big = 2131558505;
        public static final int knowrightanswer_dialog = 2131558506;
        public static final int main_list_item = 2131558512;
        public static final int mobile = 2131558527;
        public static final int nav_header_main = 2131558561;
        public static final int needhelp_dialog = 2131558562;
        public static final int popup_window = 2131558580;
        public static final int popup_window_azkary = 2131558581;
        public static final int questlist_item = 2131558582;
        public static final int quran_save_layout = 2131558583;
        public static final int recites_ticket = 2131558584;
        public static final int recycle_item = 2131558585;
        public static final int recycleitem = 2131558586;
        public static final int rings_item = 2131558587;
        public static final int single_rowayalist = 2131558591;
        public static final int single_rowayalist_new_reader = 2131558592;
        public static final int timeover_dialog = 2131558594;
        public static final int wallpaper_item = 2131558595;
        public static final int wronganswer_dialog = 2131558596;
        public static final int zakat_item = 2131558597;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 2131689472;
        public static final int adan_methods = 2131689473;
        public static final int adan_settings = 2131689474;
        public static final int adan_sound = 2131689475;
        public static final int adan_sound_method = 2131689476;
        public static final int akzrlisten = 2131689477;
        public static final int favourite = 2131689478;
        public static final int hadith_search = 2131689479;
        public static final int main = 2131689480;
        public static final int menu_aya_list = 2131689481;
        public static final int menu_managerdb = 2131689482;
        public static final int menu_recites_name = 2131689483;
        public static final int plus_minus_azkar = 2131689484;
        public static final int repeat_menu = 2131689485;
        public static final int sabha = 2131689486;
        public static final int savequran = 2131689487;
        public static final int slider = 2131689488;
        public static final int zakr_shape = 2131689489;
        public static final int zakrnameforsabha = 2131689490;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {}
    }

    public static final class raw {
        public static final int azan_hjaj = 2131886080;
        public static final int azan_hjaj_fajr = 2131886081;
        public static final int azan_mashary = 2131886082;
        public static final int azan_mashary_fajr = 2131886083;
        public static final int azan_yaser = 2131886084;
        public static final int azan_yaser_fagr = 2131886085;
        public static final int birds = 2131886086;
        public static final int file_1 = 2131886088;
        public static final int file_10 = 2131886089;
        public static final int file_11 = 2131886090;
        public static final int file_12 = 2131886091;
        public static final int file_13 = 2131886092;
        public static final int file_14 = 2131886093;
        public static final int file_2 = 2131886094;
        public static final int file_3 = 2131886095;
        public static final int file_4 = 2131886096;
        public static final int file_5 = 2131886097;
        public static final int file_6 = 2131886098;
        public static final int file_7 = 2131886099;
        public static final int file_8 = 2131886100;
        public static final int file_9 = 2131886101;
        public static final int m1 = 2131886103;
        public static final int m2 = 2131886104;
        public static final int m3 = 2131886105;
        public static final int m4 = 2131886106;
        public static final int m5 = 2131886107;
        public static final int m6 = 2131886108;
        public static final int m7 = 2131886109;
        public static final int m8 = 2131886110;
        public static final int m9 = 2131886111;
        public static final int rightanswer = 2131886112;
        public static final int ring_1 = 2131886113;
        public static final int ring_16 = 2131886114;
        public static final int ring_17 = 2131886115;
        public static final int ring_2 = 2131886116;
        public static final int ring_3 = 2131886117;
        public static final int ring_4 = 2131886118;
        public static final int ring_5 = 2131886119;
        public static final int ring_6 = 2131886120;
        public static final int ring_7 = 2131886121;
        public static final int ring_8 = 2131886122;
        public static final int wronganswer = 2131886123;

        private raw() {}
    }

    public static final class string {
        public static final int admobID = 2131951643;
        public static final int admob_banner = 2131951644;
        public static final int admob_init_rings = 2131951645;
        public static final int admob_interstitial = 2131951646;
        public static final int app_name = 2131951648;
        public static final int cancel = 2131951656;
        public static final int completedown = 2131951679;
        public static final int menu = 2131951788;
        public static final int moreapp = 2131951789;
        public static final int morepage = 2131951790;
        public static final int navigation_drawer_close = 2131951856;
        public static final int navigation_drawer_open = 2131951857;
        public static final int no = 2131951858;
        public static final int pw = 2131951879;
        public static final int rateapp = 2131951880;
        public static final int rateusmessage = 2131951881;
        public static final int sadaqa = 2131951889;
        public static final int search_title = 2131951891;
        public static final int separeteapp = 2131951895;
        public static final int sour = 2131951898;
        public static final int yes = 2131951901;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme_AppBarOverlay = 2132017163;
        public static final int AppTheme_PopupOverlay = 2132017164;
        public static final int Theme_Salyonmohamed = 2132017818;
        public static final int ToolbarColoredBackArrow = 2132017933;
        public static final int Widget_BottomNavigationView = 2132018007;
        public static final int actionBar = 2132018312;
        public static final int col = 2132018313;

        private style() {}
    }

    public static final class styleable {
        public static final int TextViewOutline_android_shadowColor = 0;
        public static final int TextViewOutline_android_shadowDx = 1;
        public static final int TextViewOutline_android_shadowDy = 2;
        public static final int TextViewOutline_android_shadowRadius = 3;
        public static final int TextViewOutline_outlineColor = 4;
        public static final int TextViewOutline_outlineSize = 5;
        public static final int[] TextViewOutline = {16843105, 16843106, 16843107, 16843108, R.attr.outlineColor, R.attr.outlineSize};

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int network_security_config = 2132148228;
        public static final int provider_path = 2132148229;

        private xml() {}
    }
}
