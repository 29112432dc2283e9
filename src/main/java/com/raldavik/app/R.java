package com.raldavik.app;

public final class R {
  private R() {}

  public static final class anim {
    /** 从下进入  */
    public static final int bottom_in = 2130771980;

    public static final int bottom_out = 2130771981;

    public static final int slide_in_left = 2130772027;

    public static final int slide_in_right = 2130772028;

    public static final int slide_out_left = 2130772029;

    public static final int slide_out_right = 2130772030;

    private anim() {}
  }

  public static final class attr {
    public static final int angle = 2130903089;

    public static final int animationDuration = 2130903092;

    public static final int arrowHeight = 2130903099;

    public static final int arrowLocation = 2130903100;

    public static final int arrowPosition = 2130903101;

    public static final int arrowWidth = 2130903103;

    public static final int bubbleColor = 2130903194;

    public static final int gravity = 2130903562;

    public static final int height_space = 2130903570;

    public static final int indexBarPressBackground = 2130903609;

    public static final int indexBarTextSize = 2130903610;

    public static final int indicatorColor = 2130903611;

    public static final int indicatorColorSelected = 2130903612;

    public static final int indicatorWidth = 2130903617;

    public static final int normalBackgroundColor = 2130903886;

    public static final int normalStrokeColor = 2130903887;

    public static final int normalStrokeWidth = 2130903888;

    public static final int normalTextColor = 2130903889;

    public static final int pressedBackgroundColor = 2130903960;

    public static final int pressedStrokeColor = 2130903961;

    public static final int pressedStrokeWidth = 2130903962;

    public static final int pressedTextColor = 2130903963;

    public static final int radius = 2130903982;

    public static final int roundd = 2130904016;

    public static final int strokeDashGap = 2130904170;

    public static final int strokeDashWidth = 2130904171;

    public static final int unableBackgroundColor = 2130904412;

    public static final int unableStrokeColor = 2130904413;

    public static final int unableStrokeWidth = 2130904414;

    public static final int unableTextColor = 2130904415;

    public static final int width_space = 2130904446;

    private attr() {}
  }

  public static final class color {
    public static final int app_color_f6 = 2131034148;

    public static final int background_f0f0f0 = 2131034149;

    public static final int background_f8f8f8 = 2131034150;

    public static final int background_round = 2131034155;

    public static final int black = 2131034156;

    public static final int color_3 = 2131034173;

    public static final int color_6 = 2131034174;

    public static final int color_9 = 2131034175;

    public static final int color_transparent = 2131034176;

    public static final int item_bkGround_f4 = 2131034234;

    public static final int ps_color_grey = 2131034762;

    public static final int purple_200 = 2131034771;

    public static final int purple_500 = 2131034772;

    public static final int purple_700 = 2131034773;

    public static final int red = 2131034775;

    public static final int scan_dot = 2131034778;

    public static final int scan_laser = 2131034779;

    public static final int scan_mask = 2131034780;

    public static final int scan_result_dots = 2131034781;

    public static final int scan_result_view = 2131034782;

    public static final int shadow99_color = 2131034787;

    public static final int shadow_color = 2131034788;

    public static final int teal_200 = 2131034795;

    public static final int teal_700 = 2131034796;

    public static final int theme_blue = 2131034800;

    public static final int theme_blue2 = 2131034801;

    public static final int white = 2131034838;

    public static final int yellow_FCF7D0 = 2131034839;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_10 = 2131099795;

    public static final int dp_12 = 2131099796;

    public static final int dp_2 = 2131099797;

    public static final int dp_20 = 2131099798;

    public static final int dp_24 = 2131099799;

    public static final int dp_5 = 2131099802;

    public static final int dp_50 = 2131099803;

    public static final int dp_6 = 2131099804;

    public static final int sp_10 = 2131100235;

    public static final int sp_11 = 2131100236;

    public static final int sp_12 = 2131100237;

    public static final int sp_14 = 2131100238;

    public static final int sp_16 = 2131100239;

    public static final int sp_18 = 2131100240;

    public static final int sp_20 = 2131100241;

    public static final int sp_22 = 2131100242;

    public static final int sp_24 = 2131100243;

    public static final int sp_40 = 2131100244;

    private dimen() {}
  }

  public static final class drawable {
    public static final int add_bg = 2131165271;

    public static final int anim_mic = 2131165273;

    public static final int audio_animation_left_list = 2131165274;

    public static final int audio_animation_right_list = 2131165275;

    public static final int avatar = 2131165276;

    public static final int bg_mark = 2131165281;

    public static final int bg_ripple_list = 2131165282;

    public static final int bg_share = 2131165283;

    public static final int bg_splash = 2131165284;

    public static final int bg_voice_popup = 2131165286;

    public static final int black_line_circle_4 = 2131165288;

    public static final int black_line_circle_50 = 2131165289;

    public static final int blue_circle_2 = 2131165290;

    public static final int blue_circle_20 = 2131165291;

    public static final int blue_circle_4 = 2131165292;

    public static final int blue_gray_circle_2 = 2131165293;

    public static final int blue_light_circle_2 = 2131165294;

    public static final int blue_light_circle_4 = 2131165295;

    public static final int blue_light_left_circle_20 = 2131165296;

    public static final int blue_line_circle_2 = 2131165297;

    public static final int blue_line_circle_20 = 2131165298;

    public static final int blue_line_circle_4 = 2131165299;

    public static final int blue_right_circle_20 = 2131165300;

    public static final int blue_right_circle_6 = 2131165301;

    public static final int bu_jie = 2131165310;

    public static final int card_bg = 2131165311;

    public static final int cart_num_style = 2131165312;

    public static final int chat_translate_bg = 2131165313;

    public static final int check_selector = 2131165314;

    public static final int chi_dai = 2131165315;

    public static final int circle_white_bg = 2131165316;

    public static final int da_ku = 2131165317;

    public static final int da_nu = 2131165318;

    public static final int da_xiao = 2131165319;

    public static final int dan_ran = 2131165320;

    public static final int de_yi = 2131165321;

    public static final int dividend_circle_12 = 2131165327;

    public static final int e_xin = 2131165328;

    public static final int f8e3d7_circle_2 = 2131165359;

    public static final int gray666_line_circle_2 = 2131165361;

    public static final int gray666_line_circle_4 = 2131165362;

    public static final int gray_blue_circle_20 = 2131165363;

    public static final int gray_c4_circle_2 = 2131165364;

    public static final int gray_c4_circle_4 = 2131165365;

    public static final int gray_circle_20 = 2131165366;

    public static final int gray_circle_50 = 2131165367;

    public static final int gray_circle_change_20 = 2131165368;

    public static final int gray_circle_search = 2131165369;

    public static final int gray_d6_circle_4 = 2131165370;

    public static final int gray_f0_circle_4 = 2131165371;

    public static final int gray_f0_circle_50 = 2131165372;

    public static final int gray_line_circle_4 = 2131165373;

    public static final int gray_line_circle_50 = 2131165374;

    public static final int gray_thumb = 2131165375;

    public static final int gray_track = 2131165376;

    public static final int gray_update_shop_avatar = 2131165377;

    public static final int green_circle_2 = 2131165378;

    public static final int green_circle_4 = 2131165379;

    public static final int green_thumb = 2131165380;

    public static final int green_track = 2131165381;

    public static final int hao_de = 2131165382;

    public static final int holder = 2131165383;

    public static final int horizontal_thumb = 2131165384;

    public static final int horizontal_track = 2131165385;

    public static final int ic_add_image = 2131165386;

    public static final int ic_address1 = 2131165387;

    public static final int ic_avatar = 2131165389;

    public static final int ic_banner1 = 2131165390;

    public static final int ic_defult = 2131165394;

    public static final int ic_item_delete = 2131165404;

    public static final int ic_launcher_background = 2131165406;

    public static final int ic_launcher_foreground = 2131165407;

    public static final int ic_no_data1 = 2131165416;

    public static final int ic_placeholder = 2131165418;

    public static final int ic_two_code = 2131165420;

    public static final int ic_video_pause_black = 2131165422;

    public static final int ic_video_play_black = 2131165423;

    public static final int ic_video_thumb_handle = 2131165424;

    public static final int ic_volume_0 = 2131165425;

    public static final int ic_volume_1 = 2131165426;

    public static final int ic_volume_2 = 2131165427;

    public static final int ic_volume_3 = 2131165428;

    public static final int ic_volume_4 = 2131165429;

    public static final int ic_volume_5 = 2131165430;

    public static final int ic_volume_6 = 2131165431;

    public static final int ic_volume_7 = 2131165432;

    public static final int ic_volume_8 = 2131165433;

    public static final int ic_volume_cancel = 2131165434;

    public static final int ic_volume_wraning = 2131165435;

    public static final int icon_seek_bar = 2131165438;

    public static final int ji_xiao = 2131165439;

    public static final int jin_sheng = 2131165440;

    public static final int jing_dai = 2131165441;

    public static final int kai_xin = 2131165488;

    public static final int kang_ju = 2131165489;

    public static final int ke_shui = 2131165490;

    public static final int lable_bg_4 = 2131165491;

    public static final int lable_red_bg_4 = 2131165492;

    public static final int last_hint_bg = 2131165493;

    public static final int light_1_blue_circle_2 = 2131165494;

    public static final int light_blue_circle_2 = 2131165495;

    public static final int login_img111 = 2131165496;

    public static final int login_style_red = 2131165497;

    public static final int logo_placeholder = 2131165498;

    public static final int mai_meng = 2131165507;

    public static final int main_home_bg = 2131165508;

    public static final int mall_home_bg = 2131165509;

    public static final int mall_recomend_circle_8 = 2131165510;

    public static final int mei_wei = 2131165521;

    public static final int message_text_receive = 2131165522;

    public static final int message_text_send = 2131165523;

    public static final int msg_state_fail_resend = 2131165524;

    public static final int nan_shou = 2131165535;

    public static final int news_hint = 2131165537;

    public static final int num_bg = 2131165550;

    public static final int ou_tu = 2131165551;

    public static final int part_shadow_bg = 2131165552;

    public static final int pic_select_style_10 = 2131165553;

    public static final int ps_image_placeholder = 2131165598;

    public static final int qi_dai = 2131165616;

    public static final int red_circle_2 = 2131165617;

    public static final int red_circle_4 = 2131165618;

    public static final int red_line_circle_50 = 2131165619;

    public static final int reduce_bg = 2131165620;

    public static final int selector_ctype_file = 2131165621;

    public static final int selector_ctype_location = 2131165622;

    public static final int shape_session_btn_voice = 2131165624;

    public static final int shape_session_btn_voice_normal = 2131165625;

    public static final int shape_session_btn_voice_press = 2131165626;

    public static final int shape_side_bar_bg = 2131165627;

    public static final int shop_bg = 2131165628;

    public static final int shua_ku = 2131165629;

    public static final int shui_zhao = 2131165630;

    public static final int si_kao = 2131165631;

    public static final int specification_select_bg = 2131165635;

    public static final int specification_unselect_bg = 2131165636;

    public static final int splash_bg2 = 2131165637;

    public static final int status_bg = 2131165638;

    public static final int thumb = 2131165641;

    public static final int tiao_pi = 2131165642;

    public static final int timelline_dot_first = 2131165643;

    public static final int timelline_dot_normal = 2131165644;

    public static final int tou_yun = 2131165647;

    public static final int track = 2131165648;

    public static final int tu_she = 2131165649;

    public static final int verify_yes = 2131165672;

    public static final int wang_wang = 2131165673;

    public static final int white_circle_12 = 2131165674;

    public static final int white_circle_20 = 2131165675;

    public static final int white_circle_4 = 2131165676;

    public static final int white_circle_6 = 2131165677;

    public static final int white_circle_8 = 2131165678;

    public static final int white_dialog_bottom_8 = 2131165679;

    public static final int wu_yu = 2131165680;

    public static final int xi_huan = 2131165681;

    public static final int xiao_ku = 2131165682;

    public static final int ya_ran = 2131165683;

    public static final int yellow_circle_2 = 2131165684;

    public static final int yi_huo = 2131165685;

    private drawable() {}
  }

  public static final class id {
    public static final int action_bar1 = 2131230796;

    public static final int activities_item_recyclerView = 2131230815;

    public static final int add = 2131230817;

    public static final int address = 2131230818;

    public static final int addressValue = 2131230819;

    public static final int agree = 2131230820;

    public static final int agreement = 2131230821;

    public static final int all_products_recyclerView = 2131230826;

    public static final int all_select = 2131230827;

    public static final int all_service_recyclerView = 2131230828;

    public static final int amount = 2131230830;

    public static final int apply = 2131230835;

    public static final int applyCause = 2131230836;

    public static final int applyNum = 2131230837;

    public static final int applyRefund = 2131230838;

    public static final int appointment_tabLayout = 2131230839;

    public static final int appointment_viewPager = 2131230840;

    public static final int appraise_avatar = 2131230841;

    public static final int area = 2131230843;

    public static final int assess_recyclerView = 2131230845;

    public static final int assess_recyclerview = 2131230846;

    public static final int assess_refreshLayout = 2131230847;

    public static final int attest = 2131230850;

    public static final int attestStatus = 2131230851;

    public static final int avatar = 2131230856;

    public static final int avatar1 = 2131230857;

    public static final int avatar2 = 2131230858;

    public static final int avatarImg = 2131230859;

    public static final int avatar_recyclerview = 2131230860;

    public static final int back_mine = 2131230863;

    public static final int banner = 2131230865;

    public static final int banner2 = 2131230866;

    public static final int bg_modify = 2131230878;

    public static final int bivPic = 2131230879;

    public static final int book_bottom_menu = 2131230881;

    public static final int booking_recyclerView = 2131230882;

    public static final int booking_tabLayout = 2131230883;

    public static final int booking_viewPager = 2131230884;

    public static final int bottom = 2131230885;

    public static final int bottomLine = 2131230886;

    public static final int bottom_layout = 2131230888;

    public static final int bottom_menu = 2131230890;

    public static final int bottom_menu_no = 2131230891;

    public static final int bsTypeName = 2131230900;

    public static final int btn = 2131230901;

    public static final int btnAudio = 2131230902;

    public static final int btn_send = 2131230909;

    public static final int busHeader_recyclerview = 2131230912;

    public static final int bus_name = 2131230913;

    public static final int business_view = 2131230914;

    public static final int call = 2131230917;

    public static final int cancel = 2131230919;

    public static final int cancelBtn = 2131230920;

    public static final int cancel_info = 2131230923;

    public static final int cart_recyclerview = 2131230925;

    public static final int cause = 2131230926;

    public static final int cell_location = 2131230928;

    public static final int certification = 2131230935;

    public static final int change_price_recyclerview = 2131230939;

    public static final int chat = 2131230940;

    public static final int chatName = 2131230941;

    public static final int chat_item_content_text = 2131230942;

    public static final int chat_item_fail = 2131230943;

    public static final int chat_item_header = 2131230944;

    public static final int chat_item_layout_content = 2131230945;

    public static final int chat_item_progress = 2131230946;

    public static final int chat_now = 2131230947;

    public static final int child_avatar = 2131230951;

    public static final int child_title = 2131230952;

    public static final int cl_avatar = 2131230960;

    public static final int cl_cart = 2131230961;

    public static final int cl_store_share = 2131230962;

    public static final int clear = 2131230965;

    public static final int close = 2131230970;

    public static final int code = 2131230972;

    public static final int collect_recyclerview = 2131230974;

    public static final int com_contact = 2131230975;

    public static final int com_name = 2131230976;

    public static final int commentContainer = 2131230977;

    public static final int commentEdt = 2131230978;

    public static final int comment_avatar = 2131230979;

    public static final int comment_content = 2131230980;

    public static final int comment_name = 2131230981;

    public static final int comment_recyclerview = 2131230982;

    public static final int comment_time = 2131230983;

    public static final int community = 2131230984;

    public static final int communityRecycler = 2131230985;

    public static final int community_recyclerview = 2131230986;

    public static final int complete = 2131230988;

    public static final int confirm = 2131230990;

    public static final int contact = 2131230993;

    public static final int contactTel = 2131230994;

    public static final int contactValue = 2131230995;

    public static final int contact_indexBar = 2131230996;

    public static final int contact_tvSideBarHint = 2131230997;

    public static final int content = 2131230999;

    public static final int contentItem = 2131231000;

    public static final int content_info = 2131231004;

    public static final int cost = 2131231011;

    public static final int coupons = 2131231013;

    public static final int coupons_tabLayout = 2131231014;

    public static final int coupons_viewPager = 2131231015;

    public static final int cover = 2131231016;

    public static final int coverImg = 2131231017;

    public static final int coverImgPath_back = 2131231018;

    public static final int coverImgPath_fore = 2131231019;

    public static final int cutover = 2131231025;

    public static final int dayRecyclerView = 2131231029;

    public static final int delete = 2131231034;

    public static final int detail_content = 2131231042;

    public static final int detail_cover = 2131231043;

    public static final int detail_price = 2131231044;

    public static final int detail_title = 2131231045;

    public static final int discount_price_recyclerview = 2131231055;

    public static final int distance = 2131231057;

    public static final int distance_recyclerView = 2131231058;

    public static final int down = 2131231059;

    public static final int edit = 2131231079;

    public static final int empty_address = 2131231084;

    public static final int endTime = 2131231086;

    public static final int enterName = 2131231091;

    public static final int et_address = 2131231092;

    public static final int et_amount = 2131231093;

    public static final int et_assess = 2131231094;

    public static final int et_card_name = 2131231095;

    public static final int et_card_num = 2131231096;

    public static final int et_code = 2131231097;

    public static final int et_contact = 2131231098;

    public static final int et_contactNum = 2131231099;

    public static final int et_content = 2131231100;

    public static final int et_des = 2131231101;

    public static final int et_discount = 2131231102;

    public static final int et_email = 2131231103;

    public static final int et_expressCode = 2131231104;

    public static final int et_firm_name = 2131231105;

    public static final int et_grantNumber = 2131231106;

    public static final int et_input = 2131231107;

    public static final int et_less_amount = 2131231108;

    public static final int et_license_code = 2131231109;

    public static final int et_name = 2131231110;

    public static final int et_num = 2131231111;

    public static final int et_number = 2131231112;

    public static final int et_phone = 2131231113;

    public static final int et_price = 2131231114;

    public static final int et_receiveNum = 2131231115;

    public static final int et_remark = 2131231116;

    public static final int et_sale_address = 2131231117;

    public static final int et_search = 2131231118;

    public static final int et_search_content = 2131231119;

    public static final int et_setDay = 2131231120;

    public static final int et_shop_address = 2131231121;

    public static final int et_shop_name = 2131231122;

    public static final int et_specification_num = 2131231123;

    public static final int et_specification_price = 2131231124;

    public static final int et_title = 2131231125;

    public static final int et_type = 2131231126;

    public static final int et_type_price = 2131231127;

    public static final int expressInfo = 2131231155;

    public static final int express_co = 2131231156;

    public static final int express_code = 2131231157;

    public static final int ff_toolbar = 2131231161;

    public static final int find_appbarLayout = 2131231169;

    public static final int find_item_recyclerView = 2131231170;

    public static final int find_recyclerview = 2131231171;

    public static final int find_tabLayout = 2131231172;

    public static final int find_viewPager = 2131231173;

    public static final int finishBtn = 2131231174;

    public static final int fiv = 2131231182;

    public static final int fl_bottom_view = 2131231186;

    public static final int fl_collect = 2131231187;

    public static final int fl_layout = 2131231188;

    public static final int fl_overlay_container = 2131231189;

    public static final int fl_post = 2131231190;

    public static final int fl_produce3_cover1 = 2131231191;

    public static final int fl_produce3_cover2 = 2131231192;

    public static final int fl_produce4_cover1 = 2131231193;

    public static final int fl_produce4_cover2 = 2131231194;

    public static final int fl_produce_cover1 = 2131231195;

    public static final int fl_produce_cover2 = 2131231196;

    public static final int fl_recommend_cover1 = 2131231197;

    public static final int fl_recommend_cover2 = 2131231198;

    public static final int fl_top_menu = 2131231199;

    public static final int flowLayout = 2131231202;

    public static final int follow = 2131231204;

    public static final int freeSendPrice = 2131231208;

    public static final int gmtCreate = 2131231216;

    public static final int grid_avatar = 2131231221;

    public static final int grid_content = 2131231222;

    public static final int grid_distance = 2131231223;

    public static final int grid_price = 2131231224;

    public static final int grid_title = 2131231225;

    public static final int grid_unit = 2131231226;

    public static final int guideline = 2131231230;

    public static final int have_address = 2131231231;

    public static final int helpCommonRecyclerview = 2131231233;

    public static final int helpTagRecyclerview = 2131231234;

    public static final int hintAmount = 2131231236;

    public static final int holder = 2131231237;

    public static final int holder1 = 2131231238;

    public static final int home_emoji = 2131231241;

    public static final int ic_lick_iv = 2131231247;

    public static final int icon_video_play = 2131231250;

    public static final int image_recycler = 2131231256;

    public static final int img = 2131231262;

    public static final int ind_emoji = 2131231268;

    public static final int info_view = 2131231270;

    public static final int initiate = 2131231271;

    public static final int initiate_recyclerview = 2131231272;

    public static final int initiate_refreshLayout = 2131231273;

    public static final int interval = 2131231274;

    public static final int invoke_des = 2131231276;

    public static final int involve_recyclerview = 2131231277;

    public static final int involve_refreshLayout = 2131231278;

    public static final int item_avatar = 2131231281;

    public static final int item_content = 2131231282;

    public static final int item_iv_face = 2131231286;

    public static final int item_mall_type_three = 2131231287;

    public static final int item_mall_type_two = 2131231288;

    public static final int item_price = 2131231289;

    public static final int item_recyclerview = 2131231290;

    public static final int item_title = 2131231291;

    public static final int item_wight = 2131231293;

    public static final int iv1 = 2131231294;

    public static final int iv2 = 2131231295;

    public static final int iv3 = 2131231296;

    public static final int iv4 = 2131231297;

    public static final int ivAdd = 2131231298;

    public static final int ivAudio = 2131231299;

    public static final int ivDot = 2131231300;

    public static final int ivEmo = 2131231302;

    public static final int ivFile = 2131231303;

    public static final int ivLocation = 2131231306;

    public static final int ivPhoto = 2131231307;

    public static final int ivRefund = 2131231310;

    public static final int ivVideo = 2131231311;

    public static final int iv_ad = 2131231312;

    public static final int iv_add = 2131231313;

    public static final int iv_agree = 2131231314;

    public static final int iv_arrows = 2131231315;

    public static final int iv_avatar = 2131231316;

    public static final int iv_back = 2131231317;

    public static final int iv_back1 = 2131231318;

    public static final int iv_back2 = 2131231319;

    public static final int iv_back_select = 2131231320;

    public static final int iv_book_chat = 2131231322;

    public static final int iv_book_phone = 2131231323;

    public static final int iv_book_shop = 2131231324;

    public static final int iv_booking = 2131231325;

    public static final int iv_button = 2131231326;

    public static final int iv_card_back = 2131231327;

    public static final int iv_card_fore = 2131231328;

    public static final int iv_cart = 2131231329;

    public static final int iv_chat = 2131231330;

    public static final int iv_checked = 2131231331;

    public static final int iv_checked_all = 2131231332;

    public static final int iv_close = 2131231333;

    public static final int iv_collect = 2131231334;

    public static final int iv_collect2 = 2131231335;

    public static final int iv_collect_img1 = 2131231336;

    public static final int iv_collect_img2 = 2131231337;

    public static final int iv_collect_img3 = 2131231338;

    public static final int iv_complex_sort = 2131231339;

    public static final int iv_coupon = 2131231340;

    public static final int iv_date = 2131231341;

    public static final int iv_day = 2131231342;

    public static final int iv_del = 2131231343;

    public static final int iv_delete = 2131231344;

    public static final int iv_delivery = 2131231345;

    public static final int iv_discount = 2131231346;

    public static final int iv_edit = 2131231347;

    public static final int iv_failure = 2131231348;

    public static final int iv_fore_select = 2131231349;

    public static final int iv_free = 2131231350;

    public static final int iv_holder = 2131231351;

    public static final int iv_into = 2131231353;

    public static final int iv_less = 2131231354;

    public static final int iv_license = 2131231355;

    public static final int iv_like = 2131231356;

    public static final int iv_location = 2131231357;

    public static final int iv_mall_cover = 2131231358;

    public static final int iv_more = 2131231359;

    public static final int iv_much_praise = 2131231360;

    public static final int iv_no = 2131231361;

    public static final int iv_noFree = 2131231362;

    public static final int iv_phone = 2131231363;

    public static final int iv_picture = 2131231365;

    public static final int iv_placeHolder = 2131231366;

    public static final int iv_player = 2131231370;

    public static final int iv_post = 2131231371;

    public static final int iv_produce3_cover1 = 2131231372;

    public static final int iv_produce3_cover2 = 2131231373;

    public static final int iv_produce4_cover1 = 2131231374;

    public static final int iv_produce4_cover2 = 2131231375;

    public static final int iv_produce_cover1 = 2131231376;

    public static final int iv_produce_cover2 = 2131231377;

    public static final int iv_recommend_cover1 = 2131231378;

    public static final int iv_recommend_cover2 = 2131231379;

    public static final int iv_recyclerview = 2131231380;

    public static final int iv_reduce = 2131231381;

    public static final int iv_release = 2131231382;

    public static final int iv_scan = 2131231383;

    public static final int iv_search = 2131231384;

    public static final int iv_select = 2131231385;

    public static final int iv_select_arrows = 2131231386;

    public static final int iv_select_location = 2131231387;

    public static final int iv_share = 2131231388;

    public static final int iv_share2 = 2131231389;

    public static final int iv_shop = 2131231390;

    public static final int iv_shop_bg = 2131231391;

    public static final int iv_shop_no = 2131231392;

    public static final int iv_spot_goods = 2131231393;

    public static final int iv_store = 2131231394;

    public static final int iv_switch = 2131231395;

    public static final int iv_tab_five = 2131231396;

    public static final int iv_tab_four = 2131231397;

    public static final int iv_tab_one = 2131231399;

    public static final int iv_tab_three = 2131231400;

    public static final int iv_tab_two = 2131231401;

    public static final int iv_talk = 2131231402;

    public static final int iv_unit = 2131231403;

    public static final int iv_upload = 2131231404;

    public static final int iv_yes = 2131231405;

    public static final int join = 2131231406;

    public static final int join_info = 2131231407;

    public static final int join_recycler = 2131231408;

    public static final int jz_video = 2131231411;

    public static final int label = 2131231412;

    public static final int labelRecyclerView = 2131231413;

    public static final int lay_bottom = 2131231415;

    public static final int layout = 2131231416;

    public static final int layout_surface_view = 2131231421;

    public static final int left = 2131231423;

    public static final int libels = 2131231426;

    public static final int limit_time = 2131231427;

    public static final int lin = 2131231428;

    public static final int line = 2131231429;

    public static final int line_reserve_time = 2131231432;

    public static final int link = 2131231434;

    public static final int list_avatar = 2131231436;

    public static final int list_price = 2131231438;

    public static final int list_recycler = 2131231439;

    public static final int list_title = 2131231440;

    public static final int list_unit = 2131231441;

    public static final int llAdd = 2131231442;

    public static final int llAddress = 2131231443;

    public static final int llCompany = 2131231444;

    public static final int llContent = 2131231445;

    public static final int llOdd = 2131231446;

    public static final int llRefund = 2131231447;

    public static final int llTime = 2131231448;

    public static final int ll_1 = 2131231449;

    public static final int ll_2 = 2131231450;

    public static final int ll_3 = 2131231451;

    public static final int ll_about = 2131231452;

    public static final int ll_activity = 2131231453;

    public static final int ll_add = 2131231454;

    public static final int ll_add_community = 2131231455;

    public static final int ll_address = 2131231456;

    public static final int ll_amount = 2131231457;

    public static final int ll_amountContain = 2131231458;

    public static final int ll_area = 2131231459;

    public static final int ll_audit_time = 2131231460;

    public static final int ll_avatar = 2131231461;

    public static final int ll_booking = 2131231462;

    public static final int ll_bottom_menu = 2131231463;

    public static final int ll_business_license = 2131231464;

    public static final int ll_card_name = 2131231465;

    public static final int ll_change_price = 2131231466;

    public static final int ll_circle = 2131231467;

    public static final int ll_comment = 2131231468;

    public static final int ll_community = 2131231469;

    public static final int ll_complex_sort = 2131231470;

    public static final int ll_coupons = 2131231471;

    public static final int ll_coupons_price = 2131231472;

    public static final int ll_date = 2131231473;

    public static final int ll_day = 2131231474;

    public static final int ll_delivery = 2131231475;

    public static final int ll_delivery_method = 2131231476;

    public static final int ll_desInfo = 2131231477;

    public static final int ll_discount = 2131231478;

    public static final int ll_discountContain = 2131231479;

    public static final int ll_distributionAddress = 2131231480;

    public static final int ll_distributionScope = 2131231481;

    public static final int ll_distributionType = 2131231482;

    public static final int ll_email = 2131231483;

    public static final int ll_express = 2131231484;

    public static final int ll_feedback = 2131231485;

    public static final int ll_firm_name = 2131231486;

    public static final int ll_follow_store = 2131231487;

    public static final int ll_free = 2131231488;

    public static final int ll_freight = 2131231489;

    public static final int ll_help = 2131231490;

    public static final int ll_history = 2131231491;

    public static final int ll_illustrate = 2131231492;

    public static final int ll_img = 2131231493;

    public static final int ll_img_show = 2131231494;

    public static final int ll_incognito = 2131231495;

    public static final int ll_info = 2131231496;

    public static final int ll_less = 2131231497;

    public static final int ll_license = 2131231498;

    public static final int ll_like = 2131231499;

    public static final int ll_link = 2131231500;

    public static final int ll_location = 2131231501;

    public static final int ll_loginOff = 2131231502;

    public static final int ll_mark = 2131231503;

    public static final int ll_menu = 2131231504;

    public static final int ll_more = 2131231505;

    public static final int ll_more_price = 2131231506;

    public static final int ll_moving = 2131231507;

    public static final int ll_much_praise = 2131231508;

    public static final int ll_my_community = 2131231509;

    public static final int ll_news = 2131231510;

    public static final int ll_nickname = 2131231511;

    public static final int ll_no = 2131231512;

    public static final int ll_noFree = 2131231513;

    public static final int ll_order = 2131231514;

    public static final int ll_paid_time = 2131231515;

    public static final int ll_pay_method = 2131231516;

    public static final int ll_pay_time = 2131231517;

    public static final int ll_paymentTime = 2131231518;

    public static final int ll_phone = 2131231519;

    public static final int ll_position = 2131231521;

    public static final int ll_post = 2131231522;

    public static final int ll_price_view = 2131231523;

    public static final int ll_provide_address = 2131231524;

    public static final int ll_pug = 2131231525;

    public static final int ll_recommend1 = 2131231526;

    public static final int ll_recommend2 = 2131231527;

    public static final int ll_recommend3 = 2131231528;

    public static final int ll_reduce = 2131231529;

    public static final int ll_refund = 2131231530;

    public static final int ll_refund_time = 2131231531;

    public static final int ll_remark = 2131231532;

    public static final int ll_reserve = 2131231533;

    public static final int ll_reserve_time = 2131231534;

    public static final int ll_safe = 2131231535;

    public static final int ll_select = 2131231536;

    public static final int ll_select_date = 2131231537;

    public static final int ll_select_effectiveTime = 2131231538;

    public static final int ll_select_endDate = 2131231539;

    public static final int ll_select_location = 2131231540;

    public static final int ll_select_shop_type = 2131231541;

    public static final int ll_select_startDate = 2131231542;

    public static final int ll_select_type = 2131231543;

    public static final int ll_sell_time = 2131231544;

    public static final int ll_service = 2131231545;

    public static final int ll_setDate = 2131231546;

    public static final int ll_setDay = 2131231547;

    public static final int ll_sex = 2131231548;

    public static final int ll_shareImg = 2131231549;

    public static final int ll_shop = 2131231550;

    public static final int ll_shopName = 2131231551;

    public static final int ll_shop_address = 2131231552;

    public static final int ll_shop_area = 2131231553;

    public static final int ll_shop_bg = 2131231554;

    public static final int ll_shop_cover = 2131231555;

    public static final int ll_shop_des = 2131231556;

    public static final int ll_shop_location = 2131231557;

    public static final int ll_shop_time = 2131231558;

    public static final int ll_simple_price = 2131231559;

    public static final int ll_specification = 2131231560;

    public static final int ll_spot_goods = 2131231561;

    public static final int ll_status = 2131231562;

    public static final int ll_status_accept = 2131231563;

    public static final int ll_status_user = 2131231564;

    public static final int ll_tab_five = 2131231565;

    public static final int ll_tab_four = 2131231566;

    public static final int ll_tab_one = 2131231567;

    public static final int ll_tab_three = 2131231568;

    public static final int ll_tab_two = 2131231569;

    public static final int ll_time = 2131231571;

    public static final int ll_totalPrice = 2131231572;

    public static final int ll_wx = 2131231573;

    public static final int ll_yes = 2131231574;

    public static final int location = 2131231584;

    public static final int loginOff = 2131231585;

    public static final int loginOut = 2131231586;

    public static final int logo = 2131231587;

    public static final int main_line1 = 2131231589;

    public static final int maintain = 2131231590;

    public static final int mall_ff_toolbar = 2131231591;

    public static final int mall_list_recyclerview = 2131231592;

    public static final int mall_nestscroll = 2131231593;

    public static final int mall_refreshLayout = 2131231594;

    public static final int mall_release = 2131231595;

    public static final int mall_rl_location = 2131231596;

    public static final int mall_sku_recyclerview = 2131231597;

    public static final int mall_top_view = 2131231598;

    public static final int mall_type_recyclerview = 2131231599;

    public static final int manage = 2131231600;

    public static final int mapView = 2131231601;

    public static final int map_recyclerview = 2131231602;

    public static final int mark = 2131231603;

    public static final int me_title = 2131231627;

    public static final int me_top_view = 2131231628;

    public static final int me_top_view_white = 2131231629;

    public static final int menuContent = 2131231631;

    public static final int merchant_tabLayout = 2131231634;

    public static final int merchant_viewPager = 2131231635;

    public static final int messageBadgeTxt = 2131231637;

    public static final int modify = 2131231642;

    public static final int moving_recyclerView = 2131231651;

    public static final int msg_tv_file_name = 2131231653;

    public static final int msg_tv_file_size = 2131231654;

    public static final int name = 2131231680;

    public static final int nameValue = 2131231681;

    public static final int near_coupons = 2131231689;

    public static final int near_name = 2131231690;

    public static final int near_recyclerview = 2131231691;

    public static final int nestScrollView = 2131231692;

    public static final int nestedScrollView = 2131231693;

    public static final int news_content = 2131231698;

    public static final int news_recyclerView = 2131231699;

    public static final int news_tabLayout = 2131231700;

    public static final int news_time = 2131231701;

    public static final int news_title = 2131231702;

    public static final int news_viewPager = 2131231703;

    public static final int nickName = 2131231704;

    public static final int num = 2131231714;

    public static final int numberValue = 2131231715;

    public static final int oneRecyclerview = 2131231722;

    public static final int order_item_recyclerview = 2131231727;

    public static final int order_management = 2131231728;

    public static final int panel_addition = 2131231735;

    public static final int panel_container = 2131231736;

    public static final int panel_emotion = 2131231737;

    public static final int panel_switch_layout = 2131231738;

    public static final int phone = 2131231750;

    public static final int phoneValue = 2131231751;

    public static final int phone_no = 2131231752;

    public static final int photoImg = 2131231753;

    public static final int pic_info = 2131231755;

    public static final int pic_recyclerview = 2131231756;

    public static final int picture_recycler = 2131231757;

    public static final int player = 2131231760;

    public static final int positionIcon = 2131231762;

    public static final int post = 2131231764;

    public static final int post_service = 2131231767;

    public static final int price = 2131231771;

    public static final int price_info = 2131231772;

    public static final int price_recyclerView = 2131231773;

    public static final int privacyAgreement = 2131231774;

    public static final int product_reservation = 2131231775;

    public static final int qrCode = 2131231797;

    public static final int ratingBar = 2131231800;

    public static final int rb_check = 2131231802;

    public static final int rc_audio_state_image = 2131231803;

    public static final int rc_audio_state_text = 2131231804;

    public static final int rc_message = 2131231805;

    public static final int rcv_nearby = 2131231806;

    public static final int rcv_search = 2131231807;

    public static final int reason = 2131231808;

    public static final int receivingTime = 2131231809;

    public static final int recyclerView = 2131231812;

    public static final int recyclerView1 = 2131231813;

    public static final int refreshLayout = 2131231815;

    public static final int refundNum = 2131231816;

    public static final int refundStatus = 2131231817;

    public static final int reject = 2131231818;

    public static final int release_tabLayout = 2131231819;

    public static final int release_viewPager = 2131231820;

    public static final int remark = 2131231821;

    public static final int renting_content = 2131231822;

    public static final int renting_title = 2131231823;

    public static final int reserve = 2131231826;

    public static final int reserve_tabLayout = 2131231827;

    public static final int reserve_viewPager = 2131231828;

    public static final int right = 2131231832;

    public static final int right_join = 2131231836;

    public static final int right_view = 2131231838;

    public static final int rlAudio = 2131231839;

    public static final int rlCenter = 2131231840;

    public static final int rlEmotion = 2131231841;

    public static final int rlFile = 2131231842;

    public static final int rlHeader = 2131231843;

    public static final int rlLocation = 2131231844;

    public static final int rlPhoto = 2131231845;

    public static final int rlResume = 2131231846;

    public static final int rlTimeline = 2131231847;

    public static final int rl_chat = 2131231848;

    public static final int rl_contact = 2131231849;

    public static final int rl_current = 2131231850;

    public static final int rl_deal = 2131231851;

    public static final int rl_delete = 2131231852;

    public static final int rl_map = 2131231853;

    public static final int rl_number = 2131231854;

    public static final int rl_pending_payment = 2131231855;

    public static final int rl_phone = 2131231856;

    public static final int rl_receipt = 2131231857;

    public static final int rl_received = 2131231858;

    public static final int rl_refund = 2131231859;

    public static final int rl_send = 2131231860;

    public static final int root_add = 2131231864;

    public static final int root_title = 2131231865;

    public static final int root_title2 = 2131231866;

    public static final int root_view = 2131231867;

    public static final int rvTrace = 2131231873;

    public static final int rv_back = 2131231874;

    public static final int rv_cause = 2131231875;

    public static final int rv_chat_list = 2131231876;

    public static final int rv_community = 2131231877;

    public static final int rv_contact = 2131231878;

    public static final int rv_contactNum = 2131231879;

    public static final int rv_fore = 2131231880;

    public static final int rv_location = 2131231881;

    public static final int rv_report = 2131231882;

    public static final int rv_status = 2131231883;

    public static final int rv_type = 2131231885;

    public static final int save = 2131231886;

    public static final int scan_activity_mask = 2131231892;

    public static final int scan_activity_preview = 2131231893;

    public static final int scroll = 2131231895;

    public static final int search = 2131231900;

    public static final int search_view = 2131231910;

    public static final int see_help = 2131231913;

    public static final int seekBarLayout = 2131231914;

    public static final int selectStatus = 2131231915;

    public static final int selectTime = 2131231916;

    public static final int select_type = 2131231919;

    public static final int select_unit = 2131231920;

    public static final int self_info = 2131231923;

    public static final int sell = 2131231924;

    public static final int sendPrice = 2131231925;

    public static final int send_info = 2131231926;

    public static final int serviceAgreement = 2131231927;

    public static final int service_appointment = 2131231928;

    public static final int service_goods = 2131231929;

    public static final int service_list_recyclerview = 2131231930;

    public static final int settlement = 2131231931;

    public static final int shop = 2131231934;

    public static final int shop_distance = 2131231935;

    public static final int shop_info = 2131231936;

    public static final int sign = 2131231941;

    public static final int simple_goods = 2131231942;

    public static final int sort = 2131231953;

    public static final int sort_recycler = 2131231954;

    public static final int specification_recyclerview = 2131231958;

    public static final int st_hot = 2131231975;

    public static final int startTime = 2131231979;

    public static final int status = 2131231988;

    public static final int storeName = 2131231991;

    public static final int store_home = 2131231992;

    public static final int submit = 2131231995;

    public static final int subtract_image1 = 2131231997;

    public static final int subtract_image2 = 2131231998;

    public static final int subtract_image3 = 2131231999;

    public static final int subtract_image4 = 2131232000;

    public static final int success = 2131232001;

    public static final int swipe_chat = 2131232006;

    public static final int swipe_layout = 2131232007;

    public static final int tabLayout = 2131232008;

    public static final int tabLayout1 = 2131232009;

    public static final int tag_avatar = 2131232015;

    public static final int tag_recyclerview = 2131232019;

    public static final int tag_title = 2131232022;

    public static final int thumb = 2131232052;

    public static final int time = 2131232053;

    public static final int timeRecyclerView = 2131232054;

    public static final int title = 2131232056;

    public static final int title2 = 2131232057;

    public static final int titleValue = 2131232059;

    public static final int title_info = 2131232062;

    public static final int top = 2131232067;

    public static final int top_service = 2131232070;

    public static final int top_service_white = 2131232071;

    public static final int top_setting = 2131232072;

    public static final int top_setting_white = 2131232073;

    public static final int top_title = 2131232075;

    public static final int top_title_white = 2131232076;

    public static final int top_view = 2131232077;

    public static final int translation_button = 2131232087;

    public static final int translation_text = 2131232088;

    public static final int trimmer_view = 2131232090;

    public static final int tvAcceptStation = 2131232091;

    public static final int tvAcceptTime = 2131232092;

    public static final int tvAddress = 2131232093;

    public static final int tvBottomLine = 2131232094;

    public static final int tvCompany = 2131232097;

    public static final int tvDuration = 2131232098;

    public static final int tvGoods = 2131232099;

    public static final int tvOdd = 2131232100;

    public static final int tvSearchFound = 2131232101;

    public static final int tvService = 2131232102;

    public static final int tvStatus = 2131232103;

    public static final int tvTime = 2131232104;

    public static final int tvTopLine = 2131232106;

    public static final int tv_add = 2131232107;

    public static final int tv_add_address = 2131232108;

    public static final int tv_address = 2131232109;

    public static final int tv_agree = 2131232110;

    public static final int tv_amount = 2131232111;

    public static final int tv_amountMin = 2131232112;

    public static final int tv_apply = 2131232113;

    public static final int tv_apply1 = 2131232114;

    public static final int tv_appointment = 2131232115;

    public static final int tv_assess = 2131232116;

    public static final int tv_auditTime = 2131232118;

    public static final int tv_bg = 2131232119;

    public static final int tv_book_mark = 2131232120;

    public static final int tv_book_name = 2131232121;

    public static final int tv_book_reserve = 2131232122;

    public static final int tv_book_status = 2131232123;

    public static final int tv_bsId = 2131232125;

    public static final int tv_busName = 2131232126;

    public static final int tv_business_license = 2131232127;

    public static final int tv_cancel = 2131232128;

    public static final int tv_cancel_order = 2131232129;

    public static final int tv_card_code = 2131232130;

    public static final int tv_change_price = 2131232131;

    public static final int tv_chat = 2131232132;

    public static final int tv_checked_all = 2131232133;

    public static final int tv_city = 2131232134;

    public static final int tv_clear = 2131232135;

    public static final int tv_collect_num = 2131232136;

    public static final int tv_comment = 2131232137;

    public static final int tv_commentNum = 2131232138;

    public static final int tv_community = 2131232139;

    public static final int tv_community_hint = 2131232140;

    public static final int tv_complex_sort = 2131232141;

    public static final int tv_confirm = 2131232142;

    public static final int tv_contact = 2131232143;

    public static final int tv_content = 2131232144;

    public static final int tv_coupons = 2131232145;

    public static final int tv_coupons_delete = 2131232146;

    public static final int tv_coupons_end = 2131232147;

    public static final int tv_coupons_num = 2131232148;

    public static final int tv_coupons_price = 2131232149;

    public static final int tv_coupons_start = 2131232150;

    public static final int tv_coupons_time = 2131232151;

    public static final int tv_coupons_title = 2131232152;

    public static final int tv_coupons_type = 2131232153;

    public static final int tv_current_community = 2131232155;

    public static final int tv_deal = 2131232159;

    public static final int tv_default = 2131232160;

    public static final int tv_delete = 2131232161;

    public static final int tv_delivery = 2131232162;

    public static final int tv_deliveryAddress = 2131232163;

    public static final int tv_deliveryMethodName = 2131232164;

    public static final int tv_delivery_method = 2131232165;

    public static final int tv_delivery_time = 2131232166;

    public static final int tv_des = 2131232167;

    public static final int tv_discount = 2131232169;

    public static final int tv_distance = 2131232170;

    public static final int tv_distributionScope = 2131232171;

    public static final int tv_duration = 2131232172;

    public static final int tv_edit = 2131232173;

    public static final int tv_email = 2131232174;

    public static final int tv_empty = 2131232175;

    public static final int tv_end = 2131232176;

    public static final int tv_evaluation = 2131232177;

    public static final int tv_expressCo = 2131232178;

    public static final int tv_extend = 2131232179;

    public static final int tv_faceback = 2131232180;

    public static final int tv_feedback = 2131232181;

    public static final int tv_filter = 2131232182;

    public static final int tv_follow = 2131232184;

    public static final int tv_freight = 2131232185;

    public static final int tv_getCode = 2131232186;

    public static final int tv_hint = 2131232187;

    public static final int tv_illustrate = 2131232188;

    public static final int tv_item_title = 2131232189;

    public static final int tv_label = 2131232190;

    public static final int tv_last = 2131232191;

    public static final int tv_likeNum = 2131232192;

    public static final int tv_location = 2131232193;

    public static final int tv_location_hint = 2131232194;

    public static final int tv_login = 2131232195;

    public static final int tv_mall_address = 2131232196;

    public static final int tv_mall_area = 2131232197;

    public static final int tv_mall_comment = 2131232198;

    public static final int tv_mall_content = 2131232199;

    public static final int tv_mall_distance = 2131232200;

    public static final int tv_mall_num = 2131232201;

    public static final int tv_mall_price = 2131232202;

    public static final int tv_mall_time = 2131232203;

    public static final int tv_mall_title = 2131232204;

    public static final int tv_manage = 2131232205;

    public static final int tv_mark = 2131232206;

    public static final int tv_message = 2131232208;

    public static final int tv_much_praise = 2131232209;

    public static final int tv_must = 2131232210;

    public static final int tv_name = 2131232211;

    public static final int tv_nickname = 2131232212;

    public static final int tv_num = 2131232213;

    public static final int tv_number = 2131232214;

    public static final int tv_orderTime = 2131232215;

    public static final int tv_orderType = 2131232216;

    public static final int tv_origPrice = 2131232217;

    public static final int tv_origPriceDisplayValue = 2131232218;

    public static final int tv_pay = 2131232220;

    public static final int tv_pay_method = 2131232221;

    public static final int tv_payerRemark = 2131232222;

    public static final int tv_paymentMethodName = 2131232223;

    public static final int tv_paymentTime = 2131232224;

    public static final int tv_phone = 2131232225;

    public static final int tv_pickup_code = 2131232226;

    public static final int tv_post = 2131232227;

    public static final int tv_present = 2131232228;

    public static final int tv_price = 2131232229;

    public static final int tv_price_name = 2131232230;

    public static final int tv_price_value = 2131232231;

    public static final int tv_produce = 2131232232;

    public static final int tv_produce3 = 2131232233;

    public static final int tv_produce3_label = 2131232234;

    public static final int tv_produce3_price1 = 2131232235;

    public static final int tv_produce3_price2 = 2131232236;

    public static final int tv_produce4 = 2131232237;

    public static final int tv_produce4_label = 2131232238;

    public static final int tv_produce4_price1 = 2131232239;

    public static final int tv_produce4_price2 = 2131232240;

    public static final int tv_produce_label = 2131232241;

    public static final int tv_produce_price1 = 2131232242;

    public static final int tv_produce_price2 = 2131232243;

    public static final int tv_provide_address = 2131232245;

    public static final int tv_reSet = 2131232246;

    public static final int tv_receipt = 2131232247;

    public static final int tv_received = 2131232248;

    public static final int tv_recommend = 2131232249;

    public static final int tv_recommend_label = 2131232250;

    public static final int tv_recommend_price1 = 2131232251;

    public static final int tv_recommend_price2 = 2131232252;

    public static final int tv_reduce = 2131232253;

    public static final int tv_refreshTime = 2131232254;

    public static final int tv_refundTime = 2131232255;

    public static final int tv_refuse = 2131232256;

    public static final int tv_remark = 2131232257;

    public static final int tv_report = 2131232258;

    public static final int tv_reserveCode = 2131232259;

    public static final int tv_reserveTime = 2131232260;

    public static final int tv_reserve_mark = 2131232261;

    public static final int tv_reserve_name = 2131232262;

    public static final int tv_reserve_status = 2131232263;

    public static final int tv_sale_time = 2131232264;

    public static final int tv_save = 2131232265;

    public static final int tv_scanHint = 2131232266;

    public static final int tv_search = 2131232267;

    public static final int tv_seeHome = 2131232268;

    public static final int tv_select = 2131232269;

    public static final int tv_select_date = 2131232270;

    public static final int tv_select_effectiveTime = 2131232271;

    public static final int tv_select_endDate = 2131232272;

    public static final int tv_select_startDate = 2131232273;

    public static final int tv_send = 2131232275;

    public static final int tv_sendPrice = 2131232276;

    public static final int tv_settle = 2131232277;

    public static final int tv_settlement = 2131232278;

    public static final int tv_sex = 2131232279;

    public static final int tv_share_content = 2131232280;

    public static final int tv_shopName = 2131232281;

    public static final int tv_shop_address = 2131232282;

    public static final int tv_shop_area = 2131232283;

    public static final int tv_shop_contact = 2131232284;

    public static final int tv_shop_cover = 2131232285;

    public static final int tv_shop_des = 2131232286;

    public static final int tv_shop_location = 2131232287;

    public static final int tv_shop_name = 2131232288;

    public static final int tv_shop_present = 2131232289;

    public static final int tv_shop_tel = 2131232290;

    public static final int tv_shop_time = 2131232291;

    public static final int tv_shop_type = 2131232292;

    public static final int tv_showName = 2131232293;

    public static final int tv_site = 2131232294;

    public static final int tv_sort = 2131232296;

    public static final int tv_specification = 2131232297;

    public static final int tv_star = 2131232298;

    public static final int tv_start = 2131232299;

    public static final int tv_status = 2131232300;

    public static final int tv_status_accept = 2131232301;

    public static final int tv_status_complete = 2131232302;

    public static final int tv_status_time = 2131232303;

    public static final int tv_status_time_user = 2131232304;

    public static final int tv_store_distance = 2131232305;

    public static final int tv_store_name = 2131232306;

    public static final int tv_submit = 2131232307;

    public static final int tv_tab_five = 2131232308;

    public static final int tv_tab_four = 2131232309;

    public static final int tv_tab_one = 2131232310;

    public static final int tv_tab_three = 2131232311;

    public static final int tv_tab_two = 2131232313;

    public static final int tv_tag = 2131232314;

    public static final int tv_tel = 2131232315;

    public static final int tv_time = 2131232317;

    public static final int tv_time_left = 2131232318;

    public static final int tv_title = 2131232319;

    public static final int tv_title_price = 2131232320;

    public static final int tv_totalCashDisplayValue = 2131232321;

    public static final int tv_totalNum = 2131232322;

    public static final int tv_totalPrice = 2131232323;

    public static final int tv_tv_coupons_label = 2131232325;

    public static final int tv_type = 2131232326;

    public static final int tv_type_hint = 2131232327;

    public static final int tv_unit = 2131232328;

    public static final int tv_use_time = 2131232329;

    public static final int tview = 2131232331;

    public static final int twoRecyclerview = 2131232332;

    public static final int txt_getCode = 2131232333;

    public static final int type = 2131232334;

    public static final int typeCause = 2131232335;

    public static final int typeValue = 2131232336;

    public static final int type_recyclerview = 2131232337;

    public static final int type_three_cover = 2131232338;

    public static final int type_three_cover1 = 2131232339;

    public static final int type_three_cover2 = 2131232340;

    public static final int type_three_cover3 = 2131232341;

    public static final int type_three_cover4 = 2131232342;

    public static final int type_three_des = 2131232343;

    public static final int type_three_label1 = 2131232344;

    public static final int type_three_label2 = 2131232345;

    public static final int type_three_name1 = 2131232346;

    public static final int type_three_name2 = 2131232347;

    public static final int type_three_name3 = 2131232348;

    public static final int type_two_des = 2131232349;

    public static final int type_two_name = 2131232350;

    public static final int type_two_recycler = 2131232351;

    public static final int up = 2131232359;

    public static final int updateTime = 2131232360;

    public static final int versionName = 2131232366;

    public static final int video_frames_layout = 2131232370;

    public static final int video_frames_recyclerView = 2131232371;

    public static final int video_iv = 2131232373;

    public static final int video_loader = 2131232375;

    public static final int video_shoot_tip = 2131232377;

    public static final int video_view = 2131232378;

    public static final int view = 2131232379;

    public static final int viewPager = 2131232381;

    public static final int vp_emoji = 2131232394;

    public static final int webView = 2131232396;

    private id() {}
  }

  public static final class layout {
    public static final int activity_about_app = 2131427373;

    public static final int activity_account_cancellation = 2131427374;

    public static final int activity_account_off_reason = 2131427375;

    public static final int activity_account_security = 2131427376;

    public static final int activity_activities_item_detail = 2131427377;

    public static final int activity_activities_post = 2131427378;

    public static final int activity_add_area = 2131427379;

    public static final int activity_add_community = 2131427380;

    public static final int activity_add_email = 2131427381;

    public static final int activity_advance = 2131427382;

    public static final int activity_app_release = 2131427383;

    public static final int activity_app_release_detail = 2131427384;

    public static final int activity_apply_refund = 2131427385;

    public static final int activity_assess_center = 2131427386;

    public static final int activity_assess_edit = 2131427387;

    public static final int activity_avatar = 2131427388;

    public static final int activity_business_hours = 2131427390;

    public static final int activity_business_time_set = 2131427391;

    public static final int activity_can_use_coupons = 2131427392;

    public static final int activity_change_name = 2131427393;

    public static final int activity_change_phone = 2131427394;

    public static final int activity_chat = 2131427395;

    public static final int activity_check_apply = 2131427396;

    public static final int activity_comment_search = 2131427397;

    public static final int activity_comment_type = 2131427398;

    public static final int activity_complaints = 2131427399;

    public static final int activity_coupons_manage = 2131427400;

    public static final int activity_create_coupons = 2131427401;

    public static final int activity_delivery_area = 2131427402;

    public static final int activity_describe = 2131427403;

    public static final int activity_evaluation = 2131427404;

    public static final int activity_feed_back = 2131427405;

    public static final int activity_find_item_detail = 2131427407;

    public static final int activity_find_post = 2131427408;

    public static final int activity_follow_store = 2131427409;

    public static final int activity_function_manage = 2131427410;

    public static final int activity_help_center = 2131427411;

    public static final int activity_help_detail = 2131427412;

    public static final int activity_help_list = 2131427413;

    public static final int activity_help_search = 2131427414;

    public static final int activity_html_view = 2131427415;

    public static final int activity_join_info = 2131427416;

    public static final int activity_join_list = 2131427417;

    public static final int activity_location = 2131427418;

    public static final int activity_login = 2131427419;

    public static final int activity_main = 2131427420;

    public static final int activity_mall_detail = 2131427421;

    public static final int activity_mall_list = 2131427422;

    public static final int activity_mall_post = 2131427423;

    public static final int activity_mall_reserve = 2131427424;

    public static final int activity_merchant_booking = 2131427425;

    public static final int activity_merchant_order = 2131427426;

    public static final int activity_merchant_order_detail = 2131427427;

    public static final int activity_merchant_reserve = 2131427428;

    public static final int activity_message = 2131427429;

    public static final int activity_my_activities = 2131427430;

    public static final int activity_my_collect = 2131427431;

    public static final int activity_my_community = 2131427432;

    public static final int activity_my_footprint = 2131427433;

    public static final int activity_my_moving = 2131427434;

    public static final int activity_my_shop = 2131427435;

    public static final int activity_near_coupons = 2131427436;

    public static final int activity_order_edit = 2131427437;

    public static final int activity_personal_information = 2131427438;

    public static final int activity_post_detail = 2131427439;

    public static final int activity_publish_product_detail = 2131427440;

    public static final int activity_publish_service_detail = 2131427441;

    public static final int activity_refund_center = 2131427442;

    public static final int activity_refund_center_detail = 2131427443;

    public static final int activity_release_management = 2131427444;

    public static final int activity_reserve = 2131427445;

    public static final int activity_rest_set = 2131427446;

    public static final int activity_result = 2131427447;

    public static final int activity_scan_qrcode = 2131427448;

    public static final int activity_search = 2131427449;

    public static final int activity_select_community = 2131427450;

    public static final int activity_select_location = 2131427451;

    public static final int activity_select_time = 2131427452;

    public static final int activity_service_appointment = 2131427453;

    public static final int activity_service_detail = 2131427454;

    public static final int activity_service_list = 2131427455;

    public static final int activity_service_post = 2131427456;

    public static final int activity_service_reserve_detail = 2131427457;

    public static final int activity_set_news = 2131427458;

    public static final int activity_setting = 2131427459;

    public static final int activity_shop_attest = 2131427460;

    public static final int activity_shop_descrip = 2131427461;

    public static final int activity_shop_info = 2131427462;

    public static final int activity_shopping_cart = 2131427463;

    public static final int activity_show_video = 2131427464;

    public static final int activity_splash = 2131427465;

    public static final int activity_switch_city = 2131427466;

    public static final int activity_trace = 2131427467;

    public static final int activity_user_coupons = 2131427468;

    public static final int activity_user_order = 2131427469;

    public static final int activity_user_order_detail = 2131427470;

    public static final int activity_video_trimmer = 2131427471;

    public static final int activity_w_x_pay_entry = 2131427472;

    public static final int activity_web_view = 2131427473;

    public static final int activity_wxentry = 2131427474;

    public static final int add_price_view = 2131427475;

    public static final int add_service_price = 2131427476;

    public static final int bus_header = 2131427478;

    public static final int dialog_record = 2131427495;

    public static final int fragment_activities = 2131427503;

    public static final int fragment_activities_involved = 2131427504;

    public static final int fragment_activities_item = 2131427505;

    public static final int fragment_all_products = 2131427506;

    public static final int fragment_all_service = 2131427507;

    public static final int fragment_all_services = 2131427508;

    public static final int fragment_assess_center = 2131427509;

    public static final int fragment_assessed_center = 2131427510;

    public static final int fragment_check_apply = 2131427511;

    public static final int fragment_find = 2131427513;

    public static final int fragment_find_group = 2131427514;

    public static final int fragment_find_item = 2131427515;

    public static final int fragment_have_evaluation = 2131427516;

    public static final int fragment_initiated_activity = 2131427517;

    public static final int fragment_mall = 2131427518;

    public static final int fragment_merchant_coupons = 2131427519;

    public static final int fragment_merchant_order = 2131427520;

    public static final int fragment_mine = 2131427521;

    public static final int fragment_my_appointment = 2131427522;

    public static final int fragment_my_appointment_item = 2131427523;

    public static final int fragment_my_booking = 2131427524;

    public static final int fragment_my_booking_item = 2131427525;

    public static final int fragment_news = 2131427526;

    public static final int fragment_news_all = 2131427527;

    public static final int fragment_news_unread = 2131427528;

    public static final int fragment_no_evaluation = 2131427529;

    public static final int fragment_service = 2131427530;

    public static final int fragment_store_information = 2131427531;

    public static final int fragment_store_service = 2131427532;

    public static final int fragment_storeproduct = 2131427533;

    public static final int fragment_tab_find_me4 = 2131427534;

    public static final int fragment_user_coupons = 2131427535;

    public static final int fragment_user_order = 2131427536;

    public static final int gv_empty_image = 2131427537;

    public static final int gv_filter_image = 2131427538;

    public static final int include_add_layout = 2131427539;

    public static final int include_emoji_layout = 2131427540;

    public static final int item_account_cancellation = 2131427542;

    public static final int item_activities_involved = 2131427543;

    public static final int item_activities_view = 2131427544;

    public static final int item_advance = 2131427545;

    public static final int item_all_service = 2131427546;

    public static final int item_all_service_horizontal = 2131427547;

    public static final int item_all_service_linear = 2131427548;

    public static final int item_assess_center = 2131427549;

    public static final int item_assessed_center = 2131427550;

    public static final int item_audio_receive = 2131427551;

    public static final int item_audio_send = 2131427552;

    public static final int item_avatar = 2131427553;

    public static final int item_bus_header = 2131427554;

    public static final int item_bussiness_hours = 2131427555;

    public static final int item_card_receive = 2131427556;

    public static final int item_card_send = 2131427557;

    public static final int item_change_price = 2131427558;

    public static final int item_chat_online_servicelist = 2131427559;

    public static final int item_check_apply = 2131427560;

    public static final int item_comment_img = 2131427561;

    public static final int item_comment_search = 2131427562;

    public static final int item_comment_type_one = 2131427563;

    public static final int item_comment_type_two = 2131427564;

    public static final int item_common_bottom = 2131427565;

    public static final int item_delivery_area = 2131427566;

    public static final int item_emoji = 2131427567;

    public static final int item_emoji_vprecy = 2131427568;

    public static final int item_file_receive = 2131427570;

    public static final int item_file_send = 2131427571;

    public static final int item_find_comment = 2131427572;

    public static final int item_find_comment_imageview = 2131427573;

    public static final int item_find_view = 2131427574;

    public static final int item_follow_store = 2131427575;

    public static final int item_follow_store_child = 2131427576;

    public static final int item_have_evaluation = 2131427577;

    public static final int item_help_common = 2131427578;

    public static final int item_help_menu = 2131427579;

    public static final int item_help_tag = 2131427580;

    public static final int item_history_search = 2131427581;

    public static final int item_image_receive = 2131427582;

    public static final int item_image_send = 2131427583;

    public static final int item_image_view = 2131427584;

    public static final int item_initiated_view = 2131427585;

    public static final int item_join_list = 2131427586;

    public static final int item_label = 2131427587;

    public static final int item_mall_horizontal = 2131427588;

    public static final int item_mall_linear = 2131427589;

    public static final int item_mall_list = 2131427590;

    public static final int item_mall_sku = 2131427591;

    public static final int item_mall_tab = 2131427592;

    public static final int item_mall_type_four = 2131427593;

    public static final int item_mall_type_one = 2131427594;

    public static final int item_mall_type_three = 2131427595;

    public static final int item_mall_type_two = 2131427596;

    public static final int item_merchant_coupons = 2131427597;

    public static final int item_merchant_order = 2131427598;

    public static final int item_my_collect = 2131427599;

    public static final int item_my_community = 2131427600;

    public static final int item_my_footprint = 2131427601;

    public static final int item_my_moving = 2131427602;

    public static final int item_myappointment = 2131427603;

    public static final int item_mybooking = 2131427604;

    public static final int item_near_address = 2131427605;

    public static final int item_news_out = 2131427606;

    public static final int item_no_evaluation = 2131427607;

    public static final int item_notification = 2131427608;

    public static final int item_notification_item = 2131427609;

    public static final int item_online_servicelist = 2131427610;

    public static final int item_order_detail = 2131427611;

    public static final int item_order_view = 2131427612;

    public static final int item_payment_way = 2131427613;

    public static final int item_picture = 2131427614;

    public static final int item_price_adjustment = 2131427615;

    public static final int item_range = 2131427616;

    public static final int item_refund_center = 2131427617;

    public static final int item_select_community = 2131427618;

    public static final int item_select_day = 2131427619;

    public static final int item_select_location = 2131427620;

    public static final int item_select_time = 2131427621;

    public static final int item_service_comment = 2131427622;

    public static final int item_service_grid = 2131427623;

    public static final int item_service_horizontal = 2131427624;

    public static final int item_service_linear = 2131427625;

    public static final int item_service_list = 2131427626;

    public static final int item_service_recommend = 2131427627;

    public static final int item_service_sort = 2131427628;

    public static final int item_shopping_cart = 2131427629;

    public static final int item_specification = 2131427630;

    public static final int item_text_receive = 2131427631;

    public static final int item_text_send = 2131427632;

    public static final int item_trace = 2131427633;

    public static final int item_type_four = 2131427634;

    public static final int item_type_three = 2131427635;

    public static final int item_type_two = 2131427636;

    public static final int item_user_coupons = 2131427637;

    public static final int item_user_order = 2131427638;

    public static final int item_video_receive = 2131427639;

    public static final int item_video_send = 2131427640;

    public static final int itemview_sort = 2131427641;

    public static final int layout_empty_view = 2131427650;

    public static final int list_item_poi_address = 2131427660;

    public static final int popup_center_refund = 2131427726;

    public static final int popup_change_price = 2131427727;

    public static final int popup_common_bottom = 2131427728;

    public static final int popup_common_centter_hint = 2131427729;

    public static final int popup_community_bottom = 2131427730;

    public static final int popup_confirm_delivery_centter_hint = 2131427731;

    public static final int popup_express_company_bottom = 2131427732;

    public static final int popup_extend_goods = 2131427733;

    public static final int popup_function_centter_hint = 2131427734;

    public static final int popup_horizontal_menu_attach = 2131427735;

    public static final int popup_menu_attach = 2131427736;

    public static final int popup_news_more = 2131427737;

    public static final int popup_pager_drawer = 2131427738;

    public static final int popup_pager_drawer_all = 2131427739;

    public static final int popup_payment_way_bottom = 2131427740;

    public static final int popup_permission_hint = 2131427741;

    public static final int popup_phone_center = 2131427742;

    public static final int popup_pickup_center = 2131427743;

    public static final int popup_privacy_policy = 2131427744;

    public static final int popup_savealbum = 2131427745;

    public static final int popup_share = 2131427746;

    public static final int popup_share_bottom = 2131427747;

    public static final int popup_shopping_cart_num = 2131427748;

    public static final int popup_sort = 2131427749;

    public static final int popup_specification_center = 2131427750;

    public static final int popup_submit_centter_hint = 2131427751;

    public static final int popup_total_price = 2131427752;

    public static final int popup_update = 2131427753;

    public static final int tag = 2131427782;

    public static final int under_line_12 = 2131427808;

    public static final int under_line_all = 2131427809;

    public static final int under_line_gray_5 = 2131427810;

    public static final int under_line_gray_8 = 2131427811;

    public static final int video_thumb_item_layout = 2131427813;

    public static final int video_trimmer_view = 2131427814;

    private layout() {}
  }

  public static final class mipmap {
    public static final int audio_animation_list_left_1 = 2131558400;

    public static final int audio_animation_list_left_2 = 2131558401;

    public static final int audio_animation_list_left_3 = 2131558402;

    public static final int audio_animation_list_right_1 = 2131558403;

    public static final int audio_animation_list_right_2 = 2131558404;

    public static final int audio_animation_list_right_3 = 2131558405;

    public static final int bg_mine = 2131558406;

    public static final int default_img_failed = 2131558407;

    public static final int holder1 = 2131558414;

    public static final int home_tab_01_normal = 2131558415;

    public static final int home_tab_01_selected = 2131558416;

    public static final int home_tab_02_normal = 2131558417;

    public static final int home_tab_02_selected = 2131558418;

    public static final int home_tab_03_normal = 2131558419;

    public static final int home_tab_03_selected = 2131558420;

    public static final int home_tab_04_normal = 2131558421;

    public static final int home_tab_04_selected = 2131558422;

    public static final int home_tab_05_normal = 2131558423;

    public static final int home_tab_05_selected = 2131558424;

    public static final int ic_aaa = 2131558425;

    public static final int ic_activity = 2131558426;

    public static final int ic_add = 2131558427;

    public static final int ic_add1 = 2131558428;

    public static final int ic_add_coupons = 2131558429;

    public static final int ic_arrow_blue_bottom = 2131558430;

    public static final int ic_arrow_blue_top = 2131558431;

    public static final int ic_arrow_bottom = 2131558432;

    public static final int ic_arrow_left = 2131558433;

    public static final int ic_arrow_left_9 = 2131558434;

    public static final int ic_arrow_left_gray = 2131558435;

    public static final int ic_audio = 2131558436;

    public static final int ic_back_blue = 2131558439;

    public static final int ic_back_white = 2131558440;

    public static final int ic_bbb = 2131558441;

    public static final int ic_camera = 2131558442;

    public static final int ic_card_add = 2131558443;

    public static final int ic_card_back = 2131558444;

    public static final int ic_card_fore = 2131558445;

    public static final int ic_cart = 2131558446;

    public static final int ic_cart1 = 2131558447;

    public static final int ic_cccccc = 2131558448;

    public static final int ic_chat = 2131558449;

    public static final int ic_check_off = 2131558450;

    public static final int ic_check_on = 2131558451;

    public static final int ic_circle = 2131558452;

    public static final int ic_clear = 2131558453;

    public static final int ic_close = 2131558454;

    public static final int ic_close_black = 2131558455;

    public static final int ic_close_gray = 2131558456;

    public static final int ic_collect = 2131558457;

    public static final int ic_comment_pinlun = 2131558458;

    public static final int ic_community = 2131558459;

    public static final int ic_coupons1 = 2131558460;

    public static final int ic_coupons2 = 2131558461;

    public static final int ic_ctype_file = 2131558462;

    public static final int ic_ctype_file_pre = 2131558463;

    public static final int ic_ctype_image_pre = 2131558464;

    public static final int ic_ctype_loaction_pre = 2131558465;

    public static final int ic_ctype_location = 2131558466;

    public static final int ic_ctype_resume_pre = 2131558467;

    public static final int ic_current = 2131558468;

    public static final int ic_current1 = 2131558469;

    public static final int ic_delete_menu = 2131558470;

    public static final int ic_edit_black = 2131558471;

    public static final int ic_emoji = 2131558472;

    public static final int ic_failure = 2131558473;

    public static final int ic_feedback = 2131558474;

    public static final int ic_follow_black = 2131558475;

    public static final int ic_follow_blue = 2131558476;

    public static final int ic_follow_shop = 2131558477;

    public static final int ic_grid = 2131558478;

    public static final int ic_keyboard = 2131558479;

    public static final int ic_launcher = 2131558480;

    public static final int ic_launcher_round = 2131558481;

    public static final int ic_license = 2131558482;

    public static final int ic_like_no = 2131558483;

    public static final int ic_like_yes = 2131558484;

    public static final int ic_linear = 2131558485;

    public static final int ic_location = 2131558486;

    public static final int ic_location_24 = 2131558487;

    public static final int ic_location_small = 2131558488;

    public static final int ic_manage = 2131558489;

    public static final int ic_more_black = 2131558491;

    public static final int ic_more_service = 2131558492;

    public static final int ic_more_small = 2131558493;

    public static final int ic_more_white = 2131558494;

    public static final int ic_more_white1 = 2131558495;

    public static final int ic_moving = 2131558496;

    public static final int ic_navigation = 2131558497;

    public static final int ic_news_black = 2131558500;

    public static final int ic_news_white = 2131558501;

    public static final int ic_normal_problem = 2131558502;

    public static final int ic_order = 2131558503;

    public static final int ic_order_management = 2131558504;

    public static final int ic_phone = 2131558505;

    public static final int ic_phone_chat1 = 2131558506;

    public static final int ic_phone_small = 2131558507;

    public static final int ic_point_333 = 2131558508;

    public static final int ic_point_999 = 2131558509;

    public static final int ic_popup_cancel = 2131558510;

    public static final int ic_popup_select = 2131558511;

    public static final int ic_post = 2131558512;

    public static final int ic_post1 = 2131558513;

    public static final int ic_problem = 2131558514;

    public static final int ic_product_reservation = 2131558515;

    public static final int ic_pug = 2131558516;

    public static final int ic_rating_off = 2131558517;

    public static final int ic_rating_on = 2131558518;

    public static final int ic_reduce = 2131558519;

    public static final int ic_reduce_blue = 2131558520;

    public static final int ic_reduce_red = 2131558521;

    public static final int ic_refund = 2131558522;

    public static final int ic_remind = 2131558523;

    public static final int ic_reserve = 2131558524;

    public static final int ic_scan = 2131558525;

    public static final int ic_scan_gray = 2131558526;

    public static final int ic_search = 2131558527;

    public static final int ic_search_black = 2131558528;

    public static final int ic_search_white = 2131558529;

    public static final int ic_select = 2131558530;

    public static final int ic_send = 2131558531;

    public static final int ic_service = 2131558532;

    public static final int ic_service1 = 2131558533;

    public static final int ic_service_appointment = 2131558534;

    public static final int ic_service_back = 2131558535;

    public static final int ic_service_collect = 2131558536;

    public static final int ic_service_collected = 2131558537;

    public static final int ic_service_goods = 2131558538;

    public static final int ic_service_share = 2131558539;

    public static final int ic_setting = 2131558540;

    public static final int ic_share = 2131558541;

    public static final int ic_share_img = 2131558542;

    public static final int ic_share_link = 2131558543;

    public static final int ic_share_more = 2131558544;

    public static final int ic_shop = 2131558545;

    public static final int ic_shop_info = 2131558546;

    public static final int ic_shop_maintain = 2131558547;

    public static final int ic_sift = 2131558548;

    public static final int ic_small_coupon = 2131558549;

    public static final int ic_store = 2131558550;

    public static final int ic_subtract_image = 2131558551;

    public static final int ic_talk = 2131558552;

    public static final int ic_time = 2131558553;

    public static final int ic_unselect = 2131558554;

    public static final int ic_video_play = 2131558555;

    public static final int ic_video_start = 2131558556;

    public static final int ic_wx = 2131558557;

    public static final int icon_location = 2131558558;

    public static final int icon_select = 2131558559;

    public static final int icon_unselect = 2131558560;

    public static final int logo1 = 2131558561;

    public static final int qr_img = 2131558562;

    public static final int rc_file_icon_file = 2131558563;

    public static final int rc_icon_emoji_delete = 2131558564;

    public static final int share_detail = 2131558565;

    public static final int upload_img = 2131558566;

    private mipmap() {}
  }

  public static final class raw {
    public static final int keep = 2131689472;

    private raw() {}
  }

  public static final class string {
    public static final int app_name = 2131755037;

    public static final int audio_content = 2131755039;

    public static final int audio_title = 2131755040;

    public static final int camera_content = 2131755049;

    public static final int camera_title = 2131755050;

    public static final int hello_blank_fragment = 2131755107;

    public static final int home_tab_text1 = 2131755109;

    public static final int home_tab_text2 = 2131755110;

    public static final int home_tab_text3 = 2131755111;

    public static final int home_tab_text4 = 2131755112;

    public static final int home_tab_text5 = 2131755113;

    public static final int permission_content = 2131755205;

    public static final int permission_title = 2131755206;

    public static final int text_hint = 2131755314;

    private string() {}
  }

  public static final class style {
    public static final int AlphaAnim = 2131820547;

    public static final int AppTheme = 2131820554;

    public static final int CustomActivityAnimation = 2131820821;

    public static final int NoTitleTranslucent80Theme = 2131820854;

    public static final int Theme_Raldavik = 2131821108;

    public static final int like_toast_dialog_style = 2131821635;

    private style() {}
  }

  public static final class styleable {
    public static final int BubbleView_angle = 0;

    public static final int BubbleView_arrowHeight = 1;

    public static final int BubbleView_arrowLocation = 2;

    public static final int BubbleView_arrowPosition = 3;

    public static final int BubbleView_arrowWidth = 4;

    public static final int BubbleView_bubbleColor = 5;

    public static final int FlowLayout_height_space = 0;

    public static final int FlowLayout_itemSpacing = 1;

    public static final int FlowLayout_lineSpacing = 2;

    public static final int FlowLayout_width_space = 3;

    public static final int IndexBar_indexBarPressBackground = 0;

    public static final int IndexBar_indexBarTextSize = 1;

    public static final int IndicatorView_gravity = 0;

    public static final int IndicatorView_indicatorColor = 1;

    public static final int IndicatorView_indicatorColorSelected = 2;

    public static final int IndicatorView_indicatorWidth = 3;

    public static final int StateButton_animationDuration = 0;

    public static final int StateButton_normalBackgroundColor = 1;

    public static final int StateButton_normalStrokeColor = 2;

    public static final int StateButton_normalStrokeWidth = 3;

    public static final int StateButton_normalTextColor = 4;

    public static final int StateButton_pressedBackgroundColor = 5;

    public static final int StateButton_pressedStrokeColor = 6;

    public static final int StateButton_pressedStrokeWidth = 7;

    public static final int StateButton_pressedTextColor = 8;

    public static final int StateButton_radius = 9;

    public static final int StateButton_roundd = 10;

    public static final int StateButton_strokeDashGap = 11;

    public static final int StateButton_strokeDashWidth = 12;

    public static final int StateButton_unableBackgroundColor = 13;

    public static final int StateButton_unableStrokeColor = 14;

    public static final int StateButton_unableStrokeWidth = 15;

    public static final int StateButton_unableTextColor = 16;

    public static final int[] BubbleView = new int[] {
      2130903089, 2130903099, 2130903100, 2130903101, 2130903103, 2130903194
    };

    public static final int[] FlowLayout = new int[] {
      2130903570, 2130903646, 2130903752, 2130904446
    };

    public static final int[] IndexBar = new int[] {
      2130903609, 2130903610
    };

    public static final int[] IndicatorView = new int[] {
      2130903562, 2130903611, 2130903612, 2130903617
    };

    public static final int[] StateButton = new int[] {
      2130903092, 2130903886, 2130903887, 2130903888, 2130903889, 2130903960, 2130903961, 2130903962, 2130903963, 2130903982,
      2130904016, 2130904170, 2130904171, 2130904412, 2130904413, 2130904414, 2130904415
    };

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2131951617;

    public static final int data_extraction_rules = 2131951618;

    public static final int file_paths = 2131951619;

    public static final int network_security_config = 2131951621;

    private xml() {}
  }
}
