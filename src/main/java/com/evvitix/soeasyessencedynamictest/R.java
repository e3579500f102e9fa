package com.evvitix.soeasyessencedynamictest;

/**
 * 资源文件
 */
public final class R {

    public static final class anim {

        public static final int classify_alpha = 0x7f040000;

        public static final int classify_anim = 0x7f040001;

        public static final int classify_rotate = 0x7f040002;

        public static final int classify_scale = 0x7f040003;
    }

    public static final class array {

        public static final int default_smiley_texts = 0x7f090000;
    }

    public static final class attr {
    }

    public static final class color {

        public static final int bg_color = 0x7f06000d;

        public static final int black = 0x7f060003;

        public static final int blue = 0x7f060004;

        public static final int contents_text = 0x7f06000e;

        public static final int encode_view = 0x7f06000f;

        public static final int green = 0x7f060005;

        public static final int grgray = 0x7f060027;

        public static final int header = 0x7f060026;

        public static final int help_button_view = 0x7f060010;

        public static final int help_view = 0x7f060011;

        public static final int login_text_color = 0x7f060007;

        public static final int ls_item = 0x7f06000a;

        public static final int ls_selected = 0x7f06000b;

        public static final int news_comment_sendName = 0x7f060009;

        public static final int possible_result_points = 0x7f060012;

        public static final int red = 0x7f060006;

        public static final int result_image_border = 0x7f060013;

        public static final int result_minor_text = 0x7f060014;

        public static final int result_points = 0x7f060015;

        public static final int result_text = 0x7f060016;

        public static final int result_view = 0x7f060017;

        public static final int sbc_header_text = 0x7f060018;

        public static final int sbc_header_view = 0x7f060019;

        public static final int sbc_layout_view = 0x7f06001b;

        public static final int sbc_list_item = 0x7f06001a;

        public static final int sbc_page_number_text = 0x7f06001c;

        public static final int sbc_snippet_text = 0x7f06001d;

        public static final int share_text = 0x7f06001e;

        public static final int share_view = 0x7f06001f;

        public static final int shop_deatail = 0x7f060008;

        public static final int shouyeTextColor = 0x7f06000c;

        public static final int slice_back = 0x7f060000;

        public static final int status_text = 0x7f060021;

        public static final int status_view = 0x7f060020;

        public static final int transparent = 0x7f060022;

        public static final int viewfinder_frame = 0x7f060023;

        public static final int viewfinder_laser = 0x7f060024;

        public static final int viewfinder_mask = 0x7f060025;

        public static final int vifrification = 0x7f060001;

        public static final int white = 0x7f060002;
    }

    public static final class dimen {

        public static final int activity_defalut = 0x7f070003;

        public static final int activity_horizontal_margin = 0x7f070000;

        public static final int activity_vertical_margin = 0x7f070001;

        public static final int ads_width = 0x7f070013;

        public static final int bottom_tab_font_size = 0x7f07000b;

        public static final int bottom_tab_padding_drawable = 0x7f07000d;

        public static final int bottom_tab_padding_up = 0x7f07000c;

        public static final int button_height = 0x7f070009;

        public static final int default_txt_size = 0x7f07000a;

        public static final int dialog_height = 0x7f070012;

        public static final int dialog_with = 0x7f070011;

        public static final int meun_10003_size = 0x7f070016;

        public static final int meun_10004_total_height = 0x7f070017;

        public static final int meun_10005_size = 0x7f070015;

        public static final int meun_font_margin_bottom = 0x7f070006;

        public static final int meun_font_size = 0x7f070007;

        public static final int meun_height = 0x7f070005;

        public static final int meun_item_margin = 0x7f070008;

        public static final int meun_view_10015_bgimage_size = 0x7f07001a;

        public static final int meun_view_10015_height = 0x7f070018;

        public static final int meun_view_10015_icon_size = 0x7f07001b;

        public static final int meun_view_10015_margin_top_and_bottom = 0x7f07001d;

        public static final int meun_view_10015_one_size = 0x7f070019;

        public static final int meun_view_margin_left = 0x7f07001c;

        public static final int meun_view_yinying_height = 0x7f07001e;

        public static final int meun_width = 0x7f070004;

        public static final int point_page_default_size = 0x7f07000f;

        public static final int point_page_select_size = 0x7f070010;

        public static final int shopping_list_size = 0x7f070002;

        public static final int switch_logo_bottom_padding = 0x7f07000e;

        public static final int tab_RadioButtonSize = 0x7f070014;
    }

    public static final class drawable {

        public static final int ab_background_home = 0x7f020000;

        public static final int ad_tab_selected = 0x7f020001;

        public static final int ad_tab_unselected_pressed = 0x7f020002;

        public static final int address = 0x7f020003;

        public static final int background = 0x7f020004;

        public static final int bg_border = 0x7f020005;

        public static final int bottom_bg = 0x7f020006;

        public static final int branch_store_juli = 0x7f020007;

        public static final int branch_store_list = 0x7f020008;

        public static final int branch_store_next = 0x7f020009;

        public static final int btn_blue_normal = 0x7f02000a;

        public static final int btn_blue_press = 0x7f02000b;

        public static final int btn_blue_selected = 0x7f02000c;

        public static final int btn_entryview_back = 0x7f02000d;

        public static final int btn_entryview_favorite = 0x7f02000e;

        public static final int btn_entryview_favorite_on = 0x7f02000f;

        public static final int btn_entryview_share = 0x7f020010;

        public static final int btn_green_normal = 0x7f020011;

        public static final int btn_green_press = 0x7f020012;

        public static final int btn_green_selected = 0x7f020013;

        public static final int btn_load_h = 0x7f020014;

        public static final int btn_red_logout_normal = 0x7f020015;

        public static final int btn_red_logout_press = 0x7f020016;

        public static final int btn_red_search_selected = 0x7f020017;

        public static final int btn_red_selected = 0x7f020018;

        public static final int btn_yellow_logout_normal = 0x7f020019;

        public static final int btn_yellow_logout_press = 0x7f02001a;

        public static final int btn_yellow_submit = 0x7f02001b;

        public static final int call_number = 0x7f02001c;

        public static final int car_del = 0x7f02001d;

        public static final int check_normal = 0x7f02001e;

        public static final int check_press = 0x7f02001f;

        public static final int checkbox_style = 0x7f020020;

        public static final int classify_grid_view_bg = 0x7f020021;

        public static final int classify_grid_view_item_bg = 0x7f020022;

        public static final int classify_list_view_imagebg = 0x7f020023;

        public static final int classify_list_view_item_bg = 0x7f020024;

        public static final int classify_search = 0x7f020025;

        public static final int classify_xuxian = 0x7f020026;

        public static final int classifybtn = 0x7f020027;

        public static final int color_progressbar = 0x7f020028;

        public static final int common_load = 0x7f020029;

        public static final int common_ls_line_bg = 0x7f02002a;

        public static final int common_news_arrow = 0x7f02002b;

        public static final int commonpage_indicator = 0x7f02002c;

        public static final int commonpage_indicator_focused = 0x7f02002d;

        public static final int confirm_dialog_bottom_bg = 0x7f02002e;

        public static final int confirm_dialog_top_bg = 0x7f02002f;

        public static final int contact_address = 0x7f020030;

        public static final int contact_email = 0x7f020031;

        public static final int contact_me_bg = 0x7f020032;

        public static final int contact_me_bluebg = 0x7f020033;

        public static final int contact_me_redbg = 0x7f020034;

        public static final int contact_me_yellowbg = 0x7f020035;

        public static final int contact_phone = 0x7f020036;

        public static final int contact_us_zhishi = 0x7f020037;

        public static final int convenience_search_btn = 0x7f020038;

        public static final int convenience_search_btn_h = 0x7f020039;

        public static final int default_activity = 0x7f02003a;

        public static final int desk_h = 0x7f02003b;

        public static final int desk_n = 0x7f02003c;

        public static final int dialog_style_xml_color = 0x7f02003d;

        public static final int dynamic_index_bg_h = 0x7f02003e;

        public static final int dynamic_index_bg_n = 0x7f02003f;

        public static final int dynamic_index_bg_selected = 0x7f020040;

        public static final int dynamic_loadimg = 0x7f020041;

        public static final int elfin_dotted_line = 0x7f020042;

        public static final int foot_shape = 0x7f020043;

        public static final int free_time_bg = 0x7f020044;

        public static final int free_time_button_bg = 0x7f020045;

        public static final int head = 0x7f020046;

        public static final int head_shade = 0x7f020047;

        public static final int home_list = 0x7f020048;

        public static final int home_pagebtn = 0x7f020049;

        public static final int ic_launcher = 0x7f02004a;

        public static final int icon_marka = 0x7f02004b;

        public static final int icon_markf = 0x7f02004c;

        public static final int image_list_item_bg = 0x7f02004d;

        public static final int image_list_item_logo_bg = 0x7f02004e;

        public static final int index_txt_yinying = 0x7f02004f;

        public static final int individualbtn = 0x7f020050;

        public static final int info = 0x7f020051;

        public static final int infoicon = 0x7f020052;

        public static final int item_bg = 0x7f020053;

        public static final int line = 0x7f020054;

        public static final int load1_h = 0x7f020055;

        public static final int load1_n = 0x7f020056;

        public static final int load2_h = 0x7f020057;

        public static final int load2_n = 0x7f020058;

        public static final int login_bg = 0x7f020059;

        public static final int logo = 0x7f02005a;

        public static final int ls_line_bg = 0x7f02005b;

        public static final int main_login_bg = 0x7f02005c;

        public static final int meihuazhong = 0x7f02005d;

        public static final int melon_h = 0x7f02005e;

        public static final int melon_n = 0x7f02005f;

        public static final int menu_default_bg = 0x7f020060;

        public static final int message_board_bg = 0x7f020061;

        public static final int message_board_blue = 0x7f020062;

        public static final int message_board_edittext = 0x7f020063;

        public static final int message_board_green = 0x7f020064;

        public static final int message_board_red = 0x7f020065;

        public static final int message_board_submit_btn = 0x7f020066;

        public static final int message_board_yellow = 0x7f020067;

        public static final int meun_defualt = 0x7f020068;

        public static final int meun_item_bg = 0x7f020069;

        public static final int more_h = 0x7f02006a;

        public static final int more_n = 0x7f02006b;

        public static final int my_order_details_bg = 0x7f02006c;

        public static final int my_order_details_buttom_bg = 0x7f02006d;

        public static final int my_order_details_zhuangtai = 0x7f02006e;

        public static final int nav_bj_new_over = 0x7f02006f;

        public static final int nav_cut_off_rule = 0x7f020070;

        public static final int nav_def_new_over = 0x7f020071;

        public static final int nav_shadow = 0x7f020072;

        public static final int navbar = 0x7f020073;

        public static final int number = 0x7f020074;

        public static final int number_jia = 0x7f020075;

        public static final int number_jian = 0x7f020076;

        public static final int number_update = 0x7f020077;

        public static final int order_h = 0x7f020078;

        public static final int order_list_blue = 0x7f020079;

        public static final int order_list_zise = 0x7f02007a;

        public static final int order_n = 0x7f02007b;

        public static final int party_h = 0x7f02007c;

        public static final int party_n = 0x7f02007d;

        public static final int play = 0x7f02007e;

        public static final int preferential_icon_pointer = 0x7f02007f;

        public static final int rect_bg = 0x7f020080;

        public static final int register_btn_s = 0x7f020081;

        public static final int save_down = 0x7f020082;

        public static final int save_up = 0x7f020083;

        public static final int serach_bg = 0x7f020084;

        public static final int serach_btn = 0x7f020085;

        public static final int serach_cut_off_rule = 0x7f020086;

        public static final int setting_bg = 0x7f020087;

        public static final int setting_headset_toggle = 0x7f020088;

        public static final int setting_list_selector = 0x7f020089;

        public static final int setting_pop_hint = 0x7f02008a;

        public static final int setting_pop_hint_normal = 0x7f02008b;

        public static final int setting_pop_hint_pressed = 0x7f02008c;

        public static final int setting_toggle_off = 0x7f02008d;

        public static final int setting_toggle_on = 0x7f02008e;

        public static final int shadow = 0x7f02008f;

        public static final int shop = 0x7f020090;

        public static final int shop_detail_btn_selector = 0x7f020091;

        public static final int shop_detail_content = 0x7f020092;

        public static final int shop_detail_selector = 0x7f020093;

        public static final int shopping_detail_btn_green_normal = 0x7f020094;

        public static final int shopping_detail_btn_green_press = 0x7f020095;

        public static final int shopping_detail_ico = 0x7f020096;

        public static final int shopping_item_bg2 = 0x7f020097;

        public static final int so_easy_head = 0x7f020098;

        public static final int so_easy_top_black_selector = 0x7f020099;

        public static final int soeasy_back_h = 0x7f02009a;

        public static final int soeasy_back_n = 0x7f02009b;

        public static final int soeasy_back_selected = 0x7f02009c;

        public static final int soeasy_defult_image_bg = 0x7f02009d;

        public static final int soeasy_essence_adsload = 0x7f02009e;

        public static final int soeasy_essence_loadimg = 0x7f02009f;

        public static final int soeasy_register = 0x7f0200a0;

        public static final int soeasy_register_btn_n = 0x7f0200a1;

        public static final int soeasy_resiter_btn = 0x7f0200a2;

        public static final int soeasy_search_h = 0x7f0200a3;

        public static final int soeasy_search_n = 0x7f0200a4;

        public static final int soeasy_search_selected = 0x7f0200a5;

        public static final int soeasy_zhuce_bg = 0x7f0200a6;

        public static final int stamp_detail_btn_n = 0x7f0200a7;

        public static final int submit_ok = 0x7f0200a8;

        public static final int tab_human = 0x7f0200a9;

        public static final int tab_info = 0x7f0200aa;

        public static final int tab_my_order_selector = 0x7f0200ab;

        public static final int tab_planet = 0x7f0200ac;

        public static final int tab_selector = 0x7f0200ad;

        public static final int tab_starthing = 0x7f0200ae;

        public static final int tab_yuexin = 0x7f0200af;

        public static final int time = 0x7f0200b0;

        public static final int time_small = 0x7f0200b1;

        public static final int update_number_bg = 0x7f0200b2;

        public static final int upte_download = 0x7f0200b3;

        public static final int white_translucence_bg = 0x7f0200b4;
    }

    public static final class id {

        public static final int action_settings = 0x7f0c01c9;

        public static final int bmapView = 0x7f0c0030;

        public static final int bt_shop_tel = 0x7f0c0178;

        public static final int btnCancel = 0x7f0c01b0;

        public static final int btnSearch = 0x7f0c0125;

        public static final int btn_Dayin = 0x7f0c010a;

        public static final int btn_cancleOrder = 0x7f0c010b;

        public static final int btn_common_login_login = 0x7f0c0021;

        public static final int btn_common_login_regsiter = 0x7f0c0022;

        public static final int btn_common_register = 0x7f0c002d;

        public static final int btn_download = 0x7f0c01af;

        public static final int btn_msgboard_send = 0x7f0c00dc;

        public static final int btn_my_order_balance = 0x7f0c00ee;

        public static final int btn_my_order_item_number = 0x7f0c00f2;

        public static final int btn_pay = 0x7f0c0196;

        public static final int btn_setting_main_logout = 0x7f0c0154;

        public static final int btn_setting_main_nowlogin = 0x7f0c0139;

        public static final int btn_setting_seller_selectImage = 0x7f0c0156;

        public static final int btn_shopping_car_balance = 0x7f0c0169;

        public static final int btn_shopping_car_item_wares_item_number = 0x7f0c016d;

        public static final int btn_shopping_detail_dining_Table = 0x7f0c0175;

        public static final int btn_submit_ok_back = 0x7f0c0198;

        public static final int btn_submit_ok_look = 0x7f0c0197;

        public static final int btn_submit_order = 0x7f0c01a9;

        public static final int btn_top_back = 0x7f0c00ae;

        public static final int btn_top_share = 0x7f0c00b0;

        public static final int btn_update_number_cancel = 0x7f0c01b6;

        public static final int btn_update_number_confirm = 0x7f0c01b7;

        public static final int btn_update_number_jia = 0x7f0c01b5;

        public static final int btn_update_number_jian = 0x7f0c01b3;

        public static final int button1 = 0x7f0c0120;

        public static final int button2 = 0x7f0c011f;

        public static final int check_classify_list_item_select = 0x7f0c0012;

        public static final int check_my_order_select = 0x7f0c00f5;

        public static final int check_shopping_car_select = 0x7f0c016e;

        public static final int common_btnBus = 0x7f0c018b;

        public static final int common_btnDriven = 0x7f0c018a;

        public static final int common_btnWalk = 0x7f0c0189;

        public static final int container = 0x7f0c01be;

        public static final int ctv_setting_system_imageLoadMode = 0x7f0c012b;

        public static final int ctv_setting_system_messagePush = 0x7f0c0130;

        public static final int dialog = 0x7f0c01bd;

        public static final int editContent = 0x7f0c0124;

        public static final int essenceImg1 = 0x7f0c0049;

        public static final int essenceImg2 = 0x7f0c004c;

        public static final int essenceImg3 = 0x7f0c004f;

        public static final int et_common_login_password = 0x7f0c0020;

        public static final int et_common_login_username = 0x7f0c001d;

        public static final int et_common_register_email = 0x7f0c0029;

        public static final int et_common_register_password = 0x7f0c002c;

        public static final int et_common_register_username = 0x7f0c0026;

        public static final int et_msgboard_address = 0x7f0c00d9;

        public static final int et_msgboard_message = 0x7f0c00db;

        public static final int et_msgboard_name = 0x7f0c00d3;

        public static final int et_msgboard_phone = 0x7f0c00d5;

        public static final int et_msgboard_qq = 0x7f0c00d7;

        public static final int et_setting_seller_sellerAddress = 0x7f0c015b;

        public static final int et_setting_seller_sellerContacts = 0x7f0c015d;

        public static final int et_setting_seller_sellerDescribe = 0x7f0c0163;

        public static final int et_setting_seller_sellerName = 0x7f0c0157;

        public static final int et_setting_seller_sellerPhone = 0x7f0c015f;

        public static final int et_setting_seller_shopTime = 0x7f0c0161;

        public static final int et_shopping_detail_number = 0x7f0c0174;

        public static final int et_submit_order_address = 0x7f0c01a1;

        public static final int et_submit_order_linkman = 0x7f0c019f;

        public static final int et_submit_order_message = 0x7f0c01a7;

        public static final int et_submit_order_number = 0x7f0c01a3;

        public static final int et_submit_order_time = 0x7f0c01a5;

        public static final int et_update_number = 0x7f0c01b4;

        public static final int fileName = 0x7f0c003d;

        public static final int fl_load_view = 0x7f0c000d;

        public static final int fl_meun_10003_left_1_style2 = 0x7f0c005d;

        public static final int fl_meun_10003_left_2_style2 = 0x7f0c0064;

        public static final int fl_meun_10004_right_1_style2 = 0x7f0c0077;

        public static final int fl_meun_10004_right_3_style2 = 0x7f0c0082;

        public static final int fl_shopping_cart_nodata = 0x7f0c0166;

        public static final int fl_top_item_relativeLayout = 0x7f0c0038;

        public static final int guidePages = 0x7f0c0037;

        public static final int gv_classify_item = 0x7f0c000c;

        public static final int gv_image_grid = 0x7f0c00be;

        public static final int head_arrowImageView = 0x7f0c0017;

        public static final int head_bg = 0x7f0c0183;

        public static final int head_contentLayout = 0x7f0c0016;

        public static final int head_lastUpdatedTextView = 0x7f0c001a;

        public static final int head_progressBar = 0x7f0c0018;

        public static final int head_tipsTextView = 0x7f0c0019;

        public static final int home_page_iv_mainView = 0x7f0c00bb;

        public static final int home_page_tv_Content = 0x7f0c00bc;

        public static final int home_page_tv_createTime = 0x7f0c00bd;

        public static final int imageView = 0x7f0c003c;

        public static final int imageView1 = 0x7f0c00a0;

        public static final int image_my_history_item_logo = 0x7f0c00b5;

        public static final int image_my_order_item_logo = 0x7f0c00f0;

        public static final int image_shopping_car_item_wares_item_logo = 0x7f0c016b;

        public static final int image_video_paly = 0x7f0c01ba;

        public static final int image_video_showImage = 0x7f0c01b9;

        public static final int img_content = 0x7f0c00ca;

        public static final int img_my_order_item_Daying = 0x7f0c00e4;

        public static final int img_planet = 0x7f0c0043;

        public static final int img_sumbit_order_item_productimg = 0x7f0c019a;

        public static final int img_tel = 0x7f0c0177;

        public static final int img_tel_pointer = 0x7f0c0179;

        public static final int include_meun_10007 = 0x7f0c009e;

        public static final int include_title = 0x7f0c002f;

        public static final int ivLoadView = 0x7f0c018d;

        public static final int iv_classify_grid_image = 0x7f0c0007;

        public static final int iv_classify_image = 0x7f0c0009;

        public static final int iv_classify_list_item_warelogo = 0x7f0c000f;

        public static final int iv_common_ads_item_defaultImg = 0x7f0c003b;

        public static final int iv_easy_detail_iamge = 0x7f0c0180;

        public static final int iv_gajibg = 0x7f0c00c9;

        public static final int iv_iamge_list_item_logo = 0x7f0c00c1;

        public static final int iv_image_girdview_item = 0x7f0c00bf;

        public static final int iv_meun_10002_left = 0x7f0c0052;

        public static final int iv_meun_10002_right = 0x7f0c0056;

        public static final int iv_meun_10002_yinying_1 = 0x7f0c0053;

        public static final int iv_meun_10002_yinying_2 = 0x7f0c0057;

        public static final int iv_meun_10003_icon_left_1 = 0x7f0c005e;

        public static final int iv_meun_10003_icon_left_2 = 0x7f0c0065;

        public static final int iv_meun_10003_left_1 = 0x7f0c005a;

        public static final int iv_meun_10003_left_2 = 0x7f0c0061;

        public static final int iv_meun_10003_left_yinying_1 = 0x7f0c005b;

        public static final int iv_meun_10003_left_yinying_2 = 0x7f0c0062;

        public static final int iv_meun_10003_right = 0x7f0c0068;

        public static final int iv_meun_10003_right_yinying_1 = 0x7f0c0069;

        public static final int iv_meun_10004_icon_right_1 = 0x7f0c0078;

        public static final int iv_meun_10004_icon_right_3 = 0x7f0c0083;

        public static final int iv_meun_10004_left_1 = 0x7f0c006c;

        public static final int iv_meun_10004_left_2 = 0x7f0c0070;

        public static final int iv_meun_10004_right_1 = 0x7f0c0074;

        public static final int iv_meun_10004_right_2 = 0x7f0c007b;

        public static final int iv_meun_10004_right_3 = 0x7f0c007f;

        public static final int iv_meun_10004_right_yinying_1 = 0x7f0c0075;

        public static final int iv_meun_10004_right_yinying_3 = 0x7f0c0080;

        public static final int iv_meun_10004_yinying_left_1 = 0x7f0c006d;

        public static final int iv_meun_10004_yinying_left_2 = 0x7f0c0071;

        public static final int iv_meun_10004_yinying_right_2 = 0x7f0c007c;

        public static final int iv_meun_10005_1 = 0x7f0c0086;

        public static final int iv_meun_10005_2 = 0x7f0c008a;

        public static final int iv_meun_10005_3 = 0x7f0c008e;

        public static final int iv_meun_10005_yinying_1 = 0x7f0c0087;

        public static final int iv_meun_10005_yinying_2 = 0x7f0c008b;

        public static final int iv_meun_10005_yinying_3 = 0x7f0c008f;

        public static final int iv_meun_10006_1 = 0x7f0c0092;

        public static final int iv_meun_10006_2 = 0x7f0c0095;

        public static final int iv_meun_10006_3 = 0x7f0c0098;

        public static final int iv_meun_10006_4 = 0x7f0c009b;

        public static final int iv_meun_10007 = 0x7f0c009d;

        public static final int iv_meun_10015_bg_1 = 0x7f0c00a1;

        public static final int iv_meun_10015_bg_2 = 0x7f0c00a4;

        public static final int iv_meun_10015_bg_3 = 0x7f0c00a7;

        public static final int iv_meun_10015_bg_4 = 0x7f0c00aa;

        public static final int iv_meun_10015_icon_1 = 0x7f0c00a2;

        public static final int iv_meun_10015_icon_2 = 0x7f0c00a5;

        public static final int iv_meun_10015_icon_3 = 0x7f0c00a8;

        public static final int iv_meun_10015_icon_4 = 0x7f0c00ab;

        public static final int iv_setting_main_next_0 = 0x7f0c0141;

        public static final int iv_setting_main_next_1 = 0x7f0c0147;

        public static final int iv_setting_main_next_2 = 0x7f0c014a;

        public static final int iv_setting_main_next_3 = 0x7f0c014d;

        public static final int iv_setting_main_next_4 = 0x7f0c0150;

        public static final int iv_setting_main_next_5 = 0x7f0c0144;

        public static final int iv_setting_main_userPhoto = 0x7f0c013b;

        public static final int iv_setting_seller_license = 0x7f0c0155;

        public static final int iv_submit_order_item_logo = 0x7f0c01aa;

        public static final int iv_temp = 0x7f0c00c3;

        public static final int layout = 0x7f0c00c6;

        public static final int layout_content = 0x7f0c0135;

        public static final int layout_gajibg = 0x7f0c00c8;

        public static final int layout_my_order_del = 0x7f0c00ed;

        public static final int layout_preferential = 0x7f0c0042;

        public static final int layout_shopping_car_del = 0x7f0c0168;

        public static final int layout_tel = 0x7f0c0176;

        public static final int layout_vedio_play = 0x7f0c01b8;

        public static final int layout_wares_item = 0x7f0c00b4;

        public static final int linearLayout01 = 0x7f0c017d;

        public static final int linear_submit_layout = 0x7f0c0199;

        public static final int liner_preferential_detail_ads = 0x7f0c0170;

        public static final int linner_baColor = 0x7f0c00e3;

        public static final int linner_codeMain = 0x7f0c011e;

        public static final int linner_dengdai = 0x7f0c00f7;

        public static final int linner_mainfragment = 0x7f0c0045;

        public static final int ll_common_login_password = 0x7f0c001e;

        public static final int ll_common_login_username = 0x7f0c001b;

        public static final int ll_common_register_email = 0x7f0c0027;

        public static final int ll_common_register_password = 0x7f0c002a;

        public static final int ll_common_register_username = 0x7f0c0024;

        public static final int ll_container = 0x7f0c00cf;

        public static final int ll_head_bg = 0x7f0c0122;

        public static final int ll_indexpage_bottom_container = 0x7f0c00d0;

        public static final int ll_indexpage_container = 0x7f0c0047;

        public static final int ll_indexpage_head_container = 0x7f0c0046;

        public static final int ll_main_head_container = 0x7f0c00ce;

        public static final int ll_meun_10002_left = 0x7f0c0051;

        public static final int ll_meun_10002_right = 0x7f0c0055;

        public static final int ll_meun_10004_left_1 = 0x7f0c006b;

        public static final int ll_meun_10004_left_2 = 0x7f0c006f;

        public static final int ll_meun_10004_right_2 = 0x7f0c007a;

        public static final int load_more_tv = 0x7f0c0014;

        public static final int load_more_view = 0x7f0c0013;

        public static final int loading_layout = 0x7f0c0015;

        public static final int lvSearchListView = 0x7f0c0126;

        public static final int lv_branch_store = 0x7f0c0000;

        public static final int lv_classify = 0x7f0c0006;

        public static final int lv_classify_list = 0x7f0c000e;

        public static final int lv_history_order = 0x7f0c00b3;

        public static final int lv_image_list = 0x7f0c00c0;

        public static final int lv_my_order = 0x7f0c00ec;

        public static final int lv_preferential_main = 0x7f0c011d;

        public static final int lv_shopping_cart = 0x7f0c016a;

        public static final int lv_submit_order_listView = 0x7f0c00fb;

        public static final int mViewPager = 0x7f0c00e2;

        public static final int main_container = 0x7f0c00cd;

        public static final int mm_alert_bottom_view = 0x7f0c01c4;

        public static final int mm_alert_button_view = 0x7f0c01c5;

        public static final int mm_alert_cancel_btn = 0x7f0c01c7;

        public static final int mm_alert_content_view = 0x7f0c01bf;

        public static final int mm_alert_custom_area = 0x7f0c01c3;

        public static final int mm_alert_msg_area = 0x7f0c01c2;

        public static final int mm_alert_title = 0x7f0c01c1;

        public static final int mm_alert_title_area = 0x7f0c01c0;

        public static final int mm_alert_ok_btn = 0x7f0c01c6;

        public static final int modify_mode_img = 0x7f0c012c;

        public static final int modifypwd_mode = 0x7f0c012a;

        public static final int myadver_campaignView = 0x7f0c010d;

        public static final int myvideoview_play = 0x7f0c01bc;

        public static final int txt_sports_vedio_content = 0x7f0c01bb;

        public static final int noData = 0x7f0c0127;

        public static final int pb_ProgressBar = 0x7f0c00b1;

        public static final int photo = 0x7f0c00c7;

        public static final int prefer_voice = 0x7f0c0132;

        public static final int prefer_zhendong = 0x7f0c0133;

        public static final int preferential_detail_img_address_pointer = 0x7f0c0113;

        public static final int preferential_detail_img_place = 0x7f0c0112;

        public static final int preferential_detail_img_present = 0x7f0c0117;

        public static final int preferential_detail_imgwatch = 0x7f0c010f;

        public static final int preferential_detail_txt_time_content = 0x7f0c0171;

        public static final int preview_view = 0x7f0c0004;

        public static final int progress = 0x7f0c003e;

        public static final int progressBar1 = 0x7f0c00cb;

        public static final int pull_listView = 0x7f0c00f6;

        public static final int pull_recommend_listView = 0x7f0c00ba;

        public static final int radioBtn_accomplish = 0x7f0c00e0;

        public static final int radioBtn_no_defrayal = 0x7f0c00e1;

        public static final int radioBtn_under_way = 0x7f0c00df;

        public static final int rate = 0x7f0c003f;

        public static final int register_mode = 0x7f0c012e;

        public static final int register_mode_img = 0x7f0c012f;

        public static final int rg_nav_content = 0x7f0c00de;

        public static final int rl_adsLayout = 0x7f0c0036;

        public static final int rl_ads_titleBg = 0x7f0c0040;

        public static final int rl_contact_me_yellowbg = 0x7f0c0031;

        public static final int rl_contact_us_phone = 0x7f0c0033;

        public static final int rl_left1 = 0x7f0c0048;

        public static final int rl_left2 = 0x7f0c004b;

        public static final int rl_left3 = 0x7f0c004e;

        public static final int rl_load = 0x7f0c010c;

        public static final int rl_meun_10003_left_1_style1 = 0x7f0c0059;

        public static final int rl_meun_10003_left_2_style1 = 0x7f0c0060;

        public static final int rl_meun_10003_right = 0x7f0c0067;

        public static final int rl_meun_10004_right_1_style1 = 0x7f0c0073;

        public static final int rl_meun_10004_right_3_style1 = 0x7f0c007e;

        public static final int rl_meun_10005_1 = 0x7f0c0085;

        public static final int rl_meun_10005_2 = 0x7f0c0089;

        public static final int rl_meun_10005_3 = 0x7f0c008d;

        public static final int rl_meun_10006_1 = 0x7f0c0091;

        public static final int rl_meun_10006_2 = 0x7f0c0094;

        public static final int rl_meun_10006_3 = 0x7f0c0097;

        public static final int rl_meun_10006_4 = 0x7f0c009a;

        public static final int rl_nav = 0x7f0c00dd;

        public static final int rl_no_worknet = 0x7f0c011c;

        public static final int rl_order_bottomLayout = 0x7f0c0109;

        public static final int rl_preferential_detail_address = 0x7f0c0111;

        public static final int rl_preferential_detail_callNumber = 0x7f0c0115;

        public static final int rl_preferential_detail_lookComment = 0x7f0c011b;

        public static final int rl_preferential_detail_lookdetail = 0x7f0c0119;

        public static final int rl_setting_main_BarCode = 0x7f0c0142;

        public static final int rl_setting_main_about = 0x7f0c0148;

        public static final int rl_setting_main_login = 0x7f0c013a;

        public static final int rl_setting_main_nologin = 0x7f0c0137;

        public static final int rl_setting_main_seller = 0x7f0c0145;

        public static final int rl_setting_main_sersionUpdate = 0x7f0c0151;

        public static final int rl_setting_main_shoppingcar = 0x7f0c013f;

        public static final int rl_setting_main_suggestion = 0x7f0c014b;

        public static final int rl_setting_main_tellFriend = 0x7f0c014e;

        public static final int rl_setting_main_user = 0x7f0c013c;

        public static final int rl_setting_main_userInfo = 0x7f0c0136;

        public static final int rl_setting_system_imageClear = 0x7f0c012d;

        public static final int rl_setting_system_systemMessage = 0x7f0c0131;

        public static final int rl_shopping_shopping_detail_graphic = 0x7f0c017c;

        public static final int rl_submit_order_info = 0x7f0c00fd;

        public static final int rl_temp = 0x7f0c00f9;

        public static final int rl_top_bg = 0x7f0c00ad;

        public static final int search_bar_btn_back = 0x7f0c0123;

        public static final int service_layout_lookSport = 0x7f0c0190;

        public static final int service_layout_seaway = 0x7f0c018e;

        public static final int service_layout_traffic = 0x7f0c0192;

        public static final int so_easy_title_layout = 0x7f0c017e;

        public static final int spinner_setting_seller_sellerType = 0x7f0c0159;

        public static final int sub_status_str = 0x7f0c0195;

        public static final int vPager = 0x7f0c0194;

        public static final int sve_contentScrollView = 0x7f0c017f;

        public static final int sys_meihuaing = 0x7f0c00d1;

        public static final int tab = 0x7f0c0041;

        public static final int textView1 = 0x7f0c00d2;

        public static final int textView2 = 0x7f0c00d4;

        public static final int textView3 = 0x7f0c00d6;

        public static final int textView4 = 0x7f0c00d8;

        public static final int textView5 = 0x7f0c00da;

        public static final int title_bar_btn_back = 0x7f0c0184;

        public static final int title_bar_text = 0x7f0c00af;

        public static final int title_btn_share = 0x7f0c0187;

        public static final int title_btn_share_txt = 0x7f0c0188;

        public static final int title_click_top = 0x7f0c0185;

        public static final int title_imagebtn = 0x7f0c0186;

        public static final int tvSearchName = 0x7f0c0128;

        public static final int tv_amount = 0x7f0c0108;

        public static final int tv_describe1 = 0x7f0c004a;

        public static final int tv_describe2 = 0x7f0c004d;

        public static final int tv_describe3 = 0x7f0c0050;

        public static final int tv_detail_txt_shopping_detail_content = 0x7f0c017b;

        public static final int tv_loadStr = 0x7f0c00b2;

        public static final int tv_payment_status = 0x7f0c00eb;

        public static final int tv_preferential_detail_address = 0x7f0c0114;

        public static final int tv_preferential_detail_callnumber = 0x7f0c0116;

        public static final int tv_preferential_detail_content = 0x7f0c0118;

        public static final int tv_preferential_detail_time = 0x7f0c0110;

        public static final int tv_preferential_detail_title = 0x7f0c010e;

        public static final int tv_preferential_details_lookimagetext = 0x7f0c011a;

        public static final int tv_shopping_detail_txt_tel = 0x7f0c017a;

        public static final int tv_shoppint_detail_txt_tmp_price = 0x7f0c0173;

        public static final int tv_submit_order_address = 0x7f0c01a0;

        public static final int tv_submit_order_item_number = 0x7f0c01ac;

        public static final int tv_submit_order_item_price = 0x7f0c01ad;

        public static final int tv_submit_order_item_wareName = 0x7f0c01ab;

        public static final int tv_submit_order_linkman = 0x7f0c019e;

        public static final int tv_submit_order_message = 0x7f0c01a6;

        public static final int tv_submit_order_number = 0x7f0c01a2;

        public static final int tv_submit_order_time = 0x7f0c01a4;

        public static final int tv_submit_order_total = 0x7f0c01a8;

        public static final int tv_update_number_total = 0x7f0c01b2;

        public static final int txt_1 = 0x7f0c0138;

        public static final int txt_branch_store_address = 0x7f0c0002;

        public static final int txt_branch_store_juli = 0x7f0c0003;

        public static final int txt_branch_store_name = 0x7f0c0001;

        public static final int txt_classify_detail = 0x7f0c000b;

        public static final int txt_classify_grid_name = 0x7f0c0008;

        public static final int txt_classify_list_item_name = 0x7f0c0010;

        public static final int txt_classify_list_item_price = 0x7f0c0011;

        public static final int txt_classify_name = 0x7f0c000a;

        public static final int txt_common_address = 0x7f0c018c;

        public static final int txt_common_login_findpassword = 0x7f0c0023;

        public static final int txt_common_login_password = 0x7f0c001f;

        public static final int txt_common_login_username = 0x7f0c001c;

        public static final int txt_common_register_email = 0x7f0c0028;

        public static final int txt_common_register_hezuo = 0x7f0c002e;

        public static final int txt_common_register_password = 0x7f0c002b;

        public static final int txt_common_register_username = 0x7f0c0025;

        public static final int txt_contact_us_address = 0x7f0c0032;

        public static final int txt_contact_us_email = 0x7f0c0035;

        public static final int txt_contact_us_phone = 0x7f0c0034;

        public static final int txt_content = 0x7f0c01ae;

        public static final int txt_easy_detail_content = 0x7f0c0182;

        public static final int txt_easy_detail_title = 0x7f0c0181;

        public static final int txt_iamge_list_item_time = 0x7f0c00c4;

        public static final int txt_iamge_list_item_title = 0x7f0c00c2;

        public static final int txt_loading_dialog_content = 0x7f0c00cc;

        public static final int txt_meun_10002_left = 0x7f0c0054;

        public static final int txt_meun_10002_right = 0x7f0c0058;

        public static final int txt_meun_10003_icon_left_1 = 0x7f0c005f;

        public static final int txt_meun_10003_icon_left_2 = 0x7f0c0066;

        public static final int txt_meun_10003_left_yinying_1 = 0x7f0c005c;

        public static final int txt_meun_10003_left_yinying_2 = 0x7f0c0063;

        public static final int txt_meun_10003_right_yinying_1 = 0x7f0c006a;

        public static final int txt_meun_10004_icon_right_1 = 0x7f0c0079;

        public static final int txt_meun_10004_icon_right_3 = 0x7f0c0084;

        public static final int txt_meun_10004_left_1 = 0x7f0c006e;

        public static final int txt_meun_10004_left_2 = 0x7f0c0072;

        public static final int txt_meun_10004_right_2 = 0x7f0c007d;

        public static final int txt_meun_10004_right_yinying_1 = 0x7f0c0076;

        public static final int txt_meun_10004_right_yinying_3 = 0x7f0c0081;

        public static final int txt_meun_10005_1 = 0x7f0c0088;

        public static final int txt_meun_10005_2 = 0x7f0c008c;

        public static final int txt_meun_10005_3 = 0x7f0c0090;

        public static final int txt_meun_10006_1 = 0x7f0c0093;

        public static final int txt_meun_10006_2 = 0x7f0c0096;

        public static final int txt_meun_10006_3 = 0x7f0c0099;

        public static final int txt_meun_10006_4 = 0x7f0c009c;

        public static final int txt_meun_10007 = 0x7f0c009f;

        public static final int txt_meun_10015_1 = 0x7f0c00a3;

        public static final int txt_meun_10015_2 = 0x7f0c00a6;

        public static final int txt_meun_10015_3 = 0x7f0c00a9;

        public static final int txt_meun_10015_4 = 0x7f0c00ac;

        public static final int txt_my_history_item_number = 0x7f0c00b7;

        public static final int txt_my_history_item_price = 0x7f0c00b8;

        public static final int txt_my_history_item_time = 0x7f0c00b9;

        public static final int txt_my_history_item_title = 0x7f0c00b6;

        public static final int txt_my_order_accomplish = 0x7f0c0191;

        public static final int txt_my_order_item_newprice = 0x7f0c00f3;

        public static final int txt_my_order_item_number = 0x7f0c00e6;

        public static final int txt_my_order_item_oldprice = 0x7f0c00f4;

        public static final int txt_my_order_item_title = 0x7f0c00f1;

        public static final int txt_my_order_item_tmp_number = 0x7f0c00e5;

        public static final int txt_my_order_item_totalprice = 0x7f0c00e8;

        public static final int txt_my_order_no_defrayal = 0x7f0c0193;

        public static final int txt_my_order_under_way = 0x7f0c018f;

        public static final int txt_planet = 0x7f0c0044;

        public static final int txt_setting_main_BarCode = 0x7f0c0143;

        public static final int txt_setting_main_about = 0x7f0c0149;

        public static final int txt_setting_main_email = 0x7f0c013e;

        public static final int txt_setting_main_nowversion = 0x7f0c0153;

        public static final int txt_setting_main_seller = 0x7f0c0146;

        public static final int txt_setting_main_shoppingcar = 0x7f0c0140;

        public static final int txt_setting_main_suggestion = 0x7f0c014c;

        public static final int txt_setting_main_tellFriend = 0x7f0c014f;

        public static final int txt_setting_main_userName = 0x7f0c013d;

        public static final int txt_setting_main_versionUpdate = 0x7f0c0152;

        public static final int txt_setting_seller_1 = 0x7f0c0158;

        public static final int txt_setting_seller_2 = 0x7f0c015a;

        public static final int txt_setting_seller_3 = 0x7f0c015c;

        public static final int txt_setting_seller_4 = 0x7f0c015e;

        public static final int txt_setting_seller_5 = 0x7f0c0160;

        public static final int txt_setting_seller_6 = 0x7f0c0162;

        public static final int txt_setting_seller_7 = 0x7f0c0164;

        public static final int txt_setting_seller_spinner = 0x7f0c0165;

        public static final int txt_shopping_car_item_wares_item_newprice = 0x7f0c0167;

        public static final int txt_shopping_car_item_wares_item_title = 0x7f0c016c;

        public static final int txt_shopping_car_totalPrice = 0x7f0c00ef;

        public static final int txt_sumbit_order_item_number = 0x7f0c00fa;

        public static final int txt_submit_order_Name = 0x7f0c00ff;

        public static final int txt_submit_order_Time = 0x7f0c0105;

        public static final int txt_submit_order_address = 0x7f0c0101;

        public static final int txt_submit_order_comments = 0x7f0c0107;

        public static final int txt_submit_order_goods_info = 0x7f0c00fc;

        public static final int txt_submit_order_phone = 0x7f0c0103;

        public static final int txt_sumbit_order_item_state = 0x7f0c00f8;

        public static final int txt_sumbit_order_item_shop_price = 0x7f0c019c;

        public static final int txt_sumbit_order_item_shop_time = 0x7f0c00ea;

        public static final int txt_sumbit_order_item_timer = 0x7f0c019d;

        public static final int txt_sumbit_order_item_tmp_number = 0x7f0c00e7;

        public static final int txt_sumbit_order_item_tmp_shop_price = 0x7f0c00e9;

        public static final int txt_sumbit_order_item_tmp_shopname = 0x7f0c019b;

        public static final int txt_sumbit_order_temp_address = 0x7f0c0100;

        public static final int txt_sumbit_order_temp_name = 0x7f0c00fe;

        public static final int txt_sumbit_order_temp_phone = 0x7f0c0102;

        public static final int txt_sumbit_order_temp_time = 0x7f0c0104;

        public static final int txt_sumbit_order_tempcomment = 0x7f0c0106;

        public static final int txt_title = 0x7f0c01b1;

        public static final int txt_top_item_title_guanggao = 0x7f0c0039;

        public static final int viewGroup = 0x7f0c003a;

        public static final int view_temp = 0x7f0c0172;

        public static final int view_titleber = 0x7f0c0129;

        public static final int viewfinder_view = 0x7f0c0005;

        public static final int webView1 = 0x7f0c0121;

        public static final int webview = 0x7f0c01c8;

        public static final int wv_content = 0x7f0c00c5;

        public static final int wv_graphic_details_info = 0x7f0c016f;

        public static final int wv_setting_about_content = 0x7f0c0134;

    }

    public static final class layout {

        public static final int activity_main = 0x7f030000;

        public static final int branch_store = 0x7f030001;

        public static final int branch_store_item = 0x7f030002;

        public static final int camera = 0x7f030003;

        public static final int classify = 0x7f030004;

        public static final int classify_gridview_item = 0x7f030005;

        public static final int classify_item = 0x7f030006;

        public static final int classify_list = 0x7f030007;

        public static final int classify_list_item = 0x7f030008;

        public static final int common_city_listview_footer = 0x7f030009;

        public static final int common_city_listview_head = 0x7f03000a;

        public static final int common_login = 0x7f03000b;

        public static final int common_register = 0x7f03000c;

        public static final int contact_us = 0x7f03000d;

        public static final int convenience_advertisement_item = 0x7f03000e;

        public static final int download_notification_layout = 0x7f03000f;

        public static final int dynamic__ads_10014 = 0x7f030010;

        public static final int dynamic_foot_10030 = 0x7f030011;

        public static final int dynamic_fragment_index = 0x7f030012;

        public static final int dynamic_left_item = 0x7f030013;

        public static final int dynamic_meun_view_10002 = 0x7f030014;

        public static final int dynamic_meun_view_10003 = 0x7f030015;

        public static final int dynamic_meun_view_10004 = 0x7f030016;

        public static final int dynamic_meun_view_10005 = 0x7f030017;

        public static final int dynamic_meun_view_10006 = 0x7f030018;

        public static final int dynamic_meun_view_10007 = 0x7f030019;

        public static final int dynamic_meun_view_10008 = 0x7f03001a;

        public static final int dynamic_meun_view_10009 = 0x7f03001b;

        public static final int dynamic_meun_view_10015 = 0x7f03001c;

        public static final int dynamic_meun_view_yinying = 0x7f03001d;

        public static final int dynamic_right_item = 0x7f03001e;

        public static final int dynamic_titlebar_layout_10020 = 0x7f03001f;

        public static final int footer = 0x7f030020;

        public static final int history_orderform = 0x7f030021;

        public static final int history_orderform_item = 0x7f030022;

        public static final int home_page = 0x7f030023;

        public static final int home_page_item = 0x7f030024;

        public static final int image_gridview = 0x7f030025;

        public static final int image_gridview_item = 0x7f030026;

        public static final int image_list = 0x7f030027;

        public static final int image_list_item = 0x7f030028;

        public static final int image_text_detail = 0x7f030029;

        public static final int index = 0x7f03002a;

        public static final int item01 = 0x7f03002b;

        public static final int line = 0x7f03002c;

        public static final int loading_dialog = 0x7f03002d;

        public static final int main = 0x7f03002e;

        public static final int message_board = 0x7f03002f;

        public static final int my_order = 0x7f030030;

        public static final int my_order_item = 0x7f030031;

        public static final int my_orderform = 0x7f030032;

        public static final int my_orderform_item = 0x7f030033;

        public static final int my_orderform_new = 0x7f030034;

        public static final int order_frament = 0x7f030035;

        public static final int order_frament_details = 0x7f030036;

        public static final int preferential_detail = 0x7f030037;

        public static final int preferential_main = 0x7f030038;

        public static final int progress = 0x7f030039;

        public static final int scan_code_dialog = 0x7f03003a;

        public static final int scan_code_success = 0x7f03003b;

        public static final int search = 0x7f03003c;

        public static final int search_item = 0x7f03003d;

        public static final int setting = 0x7f03003e;

        public static final int setting_about = 0x7f03003f;

        public static final int setting_main = 0x7f030040;

        public static final int setting_seller = 0x7f030041;

        public static final int setting_seller_spinner = 0x7f030042;

        public static final int setting_spacing = 0x7f030043;

        public static final int shopping_cart = 0x7f030044;

        public static final int shopping_cart_item = 0x7f030045;

        public static final int shopping_cart_new = 0x7f030046;

        public static final int shopping_detail_graphic_details = 0x7f030047;

        public static final int shopping_shopping_detail = 0x7f030048;

        public static final int show_images = 0x7f030049;

        public static final int so_easy_detail = 0x7f03004a;

        public static final int so_easy_titlebar_layout = 0x7f03004b;

        public static final int soeasy_baidumap = 0x7f03004c;

        public static final int soeasy_essence_loadview = 0x7f03004d;

        public static final int soeasy_show_images = 0x7f03004e;

        public static final int soeasy_tabfragment = 0x7f03004f;

        public static final int submit_ok = 0x7f030050;

        public static final int submit_order_item = 0x7f030051;

        public static final int submit_orderform = 0x7f030052;

        public static final int submit_orderform_item = 0x7f030053;

        public static final int update = 0x7f030054;

        public static final int update_number_dialog = 0x7f030055;

        public static final int vedio_detaile = 0x7f030056;

        public static final int vedio_play = 0x7f030057;

        public static final int voice_remind_dialog = 0x7f030058;

        public static final int webview_activity = 0x7f030059;
    }

    public static final class menu {

        public static final int main = 0x7f0b0000;
    }

    public static final class raw {

        public static final int beep = 0x7f050000;

        public static final int realm_properties = 0x7f050001;
    }

    public static final class string {

        public static final int Cancel = 0x7f08003b;

        public static final int Ensure = 0x7f08003a;

        public static final int accomplish = 0x7f080047;

        public static final int action_settings = 0x7f080001;

        public static final int activity_str = 0x7f080025;

        public static final int app_name = 0x7f080000;

        public static final int bigwatatermenlon_str = 0x7f080027;

        public static final int cancle = 0x7f080030;

        public static final int check_sign_failed = 0x7f080052;

        public static final int common_login = 0x7f080044;

        public static final int common_news_network_error = 0x7f080003;

        public static final int common_news_news_i_want_to_comment = 0x7f080040;

        public static final int common_news_news_is_not_exites = 0x7f08003d;

        public static final int common_news_news_send_err = 0x7f08003e;

        public static final int common_news_news_send_hint = 0x7f080041;

        public static final int common_news_news_send_ok = 0x7f08003f;

        public static final int common_news_no_raply = 0x7f080042;

        public static final int common_no_data = 0x7f080032;

        public static final int common_register = 0x7f080045;

        public static final int confirm = 0x7f080031;

        public static final int confirm_install = 0x7f080050;

        public static final int confirm_install_hint = 0x7f08004f;

        public static final int contact_number = 0x7f080013;

        public static final int contents_of_the_paper = 0x7f080012;

        public static final int copy_right = 0x7f080036;

        public static final int downloading = 0x7f080054;

        public static final int exit = 0x7f08002e;

        public static final int exit_confirm = 0x7f08002f;

        public static final int hello_world = 0x7f080002;

        public static final int index_network_error = 0x7f080004;

        public static final int login_now = 0x7f080033;

        public static final int login_submit = 0x7f080034;

        public static final int no_defrayal = 0x7f080048;

        public static final int no_shopping_data = 0x7f080021;

        public static final int nowork_unusual = 0x7f08003c;

        public static final int order_number = 0x7f080049;

        public static final int order_univalent = 0x7f08004a;

        public static final int personalStr = 0x7f080028;

        public static final int refresh = 0x7f08002d;

        public static final int regist = 0x7f080035;

        public static final int register_err_email_null = 0x7f080037;

        public static final int register_err_pwd = 0x7f080038;

        public static final int remote_call_failed = 0x7f080051;

        public static final int scan_text = 0x7f080053;

        public static final int select_commodity = 0x7f080022;

        public static final int select_imagetextdetail = 0x7f080011;

        public static final int setting_about = 0x7f08001e;

        public static final int setting_account_modifypwd = 0x7f080006;

        public static final int setting_image_clear = 0x7f080008;

        public static final int setting_image_loadMode = 0x7f080007;

        public static final int setting_image_setting = 0x7f080005;

        public static final int setting_more = 0x7f08001d;

        public static final int setting_notify = 0x7f080009;

        public static final int setting_notify_system = 0x7f08000b;

        public static final int setting_notify_tuisong = 0x7f08000a;

        public static final int setting_other = 0x7f08000c;

        public static final int setting_other_shake = 0x7f08000e;

        public static final int setting_other_voice = 0x7f08000d;

        public static final int setting_seller = 0x7f080015;

        public static final int setting_system = 0x7f08001f;

        public static final int shopping_title_detail = 0x7f080010;

        public static final int str_order_payment_success = 0x7f08001a;

        public static final int str_order_price = 0x7f08004c;

        public static final int str_order_sub_fail = 0x7f08001b;

        public static final int str_order_sub_success = 0x7f080019;

        public static final int str_xiadan_time = 0x7f08004d;

        public static final int the_order_no = 0x7f08004b;

        public static final int the_order_state = 0x7f08004e;

        public static final int title_detail = 0x7f080020;

        public static final int title_imagetextdetail = 0x7f080043;

        public static final int title_myorderform = 0x7f080014;

        public static final int title_shoppingcart = 0x7f080023;

        public static final int title_submit = 0x7f080016;

        public static final int title_submit_fail = 0x7f080018;

        public static final int title_submit_ok = 0x7f080017;

        public static final int title_submit_success = 0x7f08001c;

        public static final int txtCanZhuoStr = 0x7f080026;

        public static final int txtDianCanStr = 0x7f080024;

        public static final int under_way = 0x7f080046;

        public static final int update = 0x7f08002b;

        public static final int update_download = 0x7f080029;

        public static final int update_later = 0x7f08002a;

        public static final int update_version = 0x7f08002c;

        public static final int ware_title_detail = 0x7f08000f;

        public static final int warn = 0x7f080039;
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f0a0000;

        public static final int AppTheme = 0x7f0a0001;

        public static final int CustomCheckboxTheme = 0x7f0a0014;

        public static final int CustomProgessBarStyle = 0x7f0a000a;

        public static final int HKDialog = 0x7f0a000e;

        public static final int MyDialogFragment = 0x7f0a0006;

        public static final int ProtocolDialog = 0x7f0a000f;

        public static final int all_content_font = 0x7f0a0002;

        public static final int brand_main_list_item_content = 0x7f0a000d;

        public static final int brand_main_list_item_title = 0x7f0a000c;

        public static final int common_news_details_from = 0x7f0a0016;

        public static final int common_news_details_title = 0x7f0a0015;

        public static final int common_news_font = 0x7f0a000b;

        public static final int loading_dialog = 0x7f0a0009;

        public static final int main_tab_bottom = 0x7f0a0005;

        public static final int preferential_detail_fontStyle = 0x7f0a0011;

        public static final int preferential_list_fontStyle = 0x7f0a0010;

        public static final int scan_code_dialog = 0x7f0a0008;

        public static final int submit_order_font = 0x7f0a0012;

        public static final int submit_order_total_font = 0x7f0a0013;

        public static final int thick_yellow_font = 0x7f0a0004;

        public static final int update_number_dialog = 0x7f0a0007;

        public static final int wares_title_font = 0x7f0a0003;
    }
}
