package com.lanlatra.novel;

public final class R {
  /**
   * Each ID packs package 0x7f, type 0x03 and an entry index, so reader_font_span_arr = 0x7f03000c
   * is entry 12. These constants are inlined into callers, so callers must be rebuilt to see a
   * changed value.
   */
  public static final class array {
    public static final int book_category_indicator_orders=0x7f030000;

    public static final int book_category_indicator_titles=0x7f030001;

    public static final int book_detail_indicator_titles=0x7f030002;

    public static final int book_final_tab_titles=0x7f030003;

    public static final int book_store2_tab_titles=0x7f030004;

    public static final int book_store_tab_titles=0x7f030005;

    public static final int book_store_tab_titles_reversal=0x7f030006;

    public static final int bookstore_recommend_banner_bg_colors_boys=0x7f030007;

    public static final int bookstore_recommend_banner_bg_colors_girl=0x7f030008;

    public static final int boostore_menu=0x7f030009;

    public static final int fragment_index_boostore_child_layouts=0x7f03000a;

    public static final int reader_drawer_catelog_indicator_titles=0x7f03000b;

    public static final int reader_font_span_arr=0x7f03000c;

    public static final int reader_page_model_arr=0x7f03000d;

    public static final int reader_page_model_arr2=0x7f03000e;
  }

  /**
   * Every field is a mipmap resource ID laid out as 0xPPTTEEEE: package 0x7f, type 0x0e, then a
   * 16-bit entry index. The entries run without gaps from 0x0000 to 0x00a5 in the order listed, one
   * per field, so no two fields share an ID. Java copies these constants into every class that reads
   * them, so a changed value only reaches callers recompiled against it. Resource IDs are not
   * guaranteed to stay the same between builds, so anything stored or sent elsewhere should keep the
   * resource name, not the number.
   */
  public static final class mipmap {
    /**
     * First entry: 0x7f0e0000 has index 0. The top byte is 0x7f, so every value here is positive and
     * nonzero, and callers can still use 0 to mean no image.
     */
    public static final int bg_activity_book_detail_top=0x7f0e0000;

    public static final int bg_index_bookshelf_empty=0x7f0e0001;

    public static final int bg_my_find=0x7f0e0002;

    public static final int bg_my_like=0x7f0e0003;

    public static final int bg_read_first_cover_frame=0x7f0e0004;

    public static final int bg_read_first_cover_frame_hor=0x7f0e0005;

    public static final int bg_reading_preferences_gender=0x7f0e0006;

    public static final int cv_index_bookstore_child_local_menu1=0x7f0e0007;

    /**
     * The icon and its background are separate entries, 0x07 and 0x08, so each is looked up on its
     * own and either can change without the other.
     */
    public static final int cv_index_bookstore_child_local_menu1_bg=0x7f0e0008;

    public static final int cv_index_bookstore_child_local_menu2=0x7f0e0009;

    public static final int cv_index_bookstore_child_local_menu2_bg=0x7f0e000a;

    public static final int cv_index_bookstore_child_local_menu4=0x7f0e000b;

    public static final int cv_index_bookstore_child_local_menu4_bg=0x7f0e000c;

    public static final int cv_index_bookstore_child_local_menu5=0x7f0e000d;

    public static final int cv_index_bookstore_child_right=0x7f0e000e;

    public static final int fl_about=0x7f0e000f;

    public static final int fl_help_feedback=0x7f0e0010;

    public static final int fl_my_setting=0x7f0e0011;

    public static final int ic__my_comment=0x7f0e0012;

    public static final int ic__my_gender=0x7f0e0013;

    public static final int ic__my_his=0x7f0e0014;

    public static final int ic__my_history=0x7f0e0015;

    public static final int ic__my_message=0x7f0e0016;

    public static final int ic__my_skin=0x7f0e0017;

    public static final int ic_backpress_default_arrow=0x7f0e0018;

    public static final int ic_backpress_default_arrow2=0x7f0e0019;

    public static final int ic_backpress_night_arrow=0x7f0e001a;

    public static final int ic_book_comment_write=0x7f0e001b;

    public static final int ic_book_detail_comment=0x7f0e001c;

    public static final int ic_book_detail_menu_share=0x7f0e001d;

    public static final int ic_book_detail_menu_share2=0x7f0e001e;

    public static final int ic_book_detail_menu_share3=0x7f0e001f;

    public static final int ic_book_detail_scor=0x7f0e0020;

    public static final int ic_book_detail_tab1=0x7f0e0021;

    public static final int ic_book_detail_tab2=0x7f0e0022;

    public static final int ic_book_shelf_icreade=0x7f0e0023;

    public static final int ic_book_store_filter=0x7f0e0024;

    public static final int ic_bookshelf_menu_bookshelf_mod_grid=0x7f0e0025;

    public static final int ic_bookshelf_menu_bookshelf_mod_list=0x7f0e0026;

    public static final int ic_bookshelf_menu_download=0x7f0e0027;

    public static final int ic_bookshelf_menu_his=0x7f0e0028;

    public static final int ic_bookshelf_menu_his2=0x7f0e0029;

    public static final int ic_bookshelf_menu_manage=0x7f0e002a;

    public static final int ic_bookshelf_menu_over=0x7f0e002b;

    public static final int ic_catalog_detail=0x7f0e002c;

    public static final int ic_chapter_num=0x7f0e002d;

    public static final int ic_comment_empty=0x7f0e002e;

    public static final int ic_cover_bg=0x7f0e002f;

    public static final int ic_end_right=0x7f0e0030;

    public static final int ic_et_clear=0x7f0e0031;

    public static final int ic_float_comment=0x7f0e0032;

    public static final int ic_gender_famale=0x7f0e0033;

    public static final int ic_gender_famale_normal=0x7f0e0034;

    public static final int ic_gender_female2=0x7f0e0035;

    public static final int ic_gender_male=0x7f0e0036;

    public static final int ic_gender_male2=0x7f0e0037;

    public static final int ic_gender_male_normal=0x7f0e0038;

    public static final int ic_gender_switch=0x7f0e0039;

    public static final int ic_gender_switch2=0x7f0e003a;

    public static final int ic_gender_switch22222=0x7f0e003b;

    public static final int ic_index_book_shelf_top_hi=0x7f0e003c;

    public static final int ic_index_bookshelf_list_chapter=0x7f0e003d;

    public static final int ic_index_bookstore_child_local_menu1=0x7f0e003e;

    public static final int ic_index_bookstore_child_local_menu2=0x7f0e003f;

    public static final int ic_index_bookstore_child_title_1=0x7f0e0040;

    public static final int ic_index_bookstore_more=0x7f0e0041;

    public static final int ic_index_bookstore_recomment_star=0x7f0e0042;

    public static final int ic_index_bookstore_search=0x7f0e0043;

    public static final int ic_index_gender_female_normal=0x7f0e0044;

    public static final int ic_index_gender_female_selectedl=0x7f0e0045;

    public static final int ic_index_gender_male_normal=0x7f0e0046;

    public static final int ic_index_gender_male_selected=0x7f0e0047;

    public static final int ic_index_list_adv_close=0x7f0e0048;

    public static final int ic_index_me_download=0x7f0e0049;

    public static final int ic_index_me_feedback_findbbook=0x7f0e004a;

    public static final int ic_index_me_help_feedback=0x7f0e004b;

    public static final int ic_index_me_intro_friend=0x7f0e004c;

    public static final int ic_index_me_my_setting=0x7f0e004d;

    public static final int ic_index_me_night_mod=0x7f0e004e;

    public static final int ic_index_me_notify_msg=0x7f0e004f;

    public static final int ic_index_me_read_gender=0x7f0e0050;

    public static final int ic_index_me_read_his=0x7f0e0051;

    public static final int ic_index_mine_1=0x7f0e0052;

    public static final int ic_index_mine_2=0x7f0e0053;

    public static final int ic_index_mine_3=0x7f0e0054;

    public static final int ic_index_mine_4=0x7f0e0055;

    public static final int ic_index_mine_5=0x7f0e0056;

    public static final int ic_index_mine_6=0x7f0e0057;

    public static final int ic_index_mine_7=0x7f0e0058;

    public static final int ic_index_mine_row1=0x7f0e0059;

    public static final int ic_index_mine_row2=0x7f0e005a;

    public static final int ic_index_mine_row3=0x7f0e005b;

    public static final int ic_index_mine_row4=0x7f0e005c;

    public static final int ic_index_mine_row_5=0x7f0e005d;

    public static final int ic_index_multi_menu=0x7f0e005e;

    public static final int ic_index_search=0x7f0e005f;

    public static final int ic_index_top_1=0x7f0e0060;

    public static final int ic_index_top_2=0x7f0e0061;

    public static final int ic_index_top_3=0x7f0e0062;

    /**
     * Entry 0x63 = 99. One mipmap ID covers every density variant of the image, and Resources picks
     * the variant closest to the screen density when it loads the image.
     */
    public static final int ic_launcher=0x7f0e0063;

    public static final int ic_loadend_line=0x7f0e0064;

    public static final int ic_more_down=0x7f0e0065;

    public static final int ic_my_cache=0x7f0e0066;

    public static final int ic_popularize_left=0x7f0e0067;

    public static final int ic_read_bgcolor_checked=0x7f0e0068;

    public static final int ic_read_bookmark_trash=0x7f0e0069;

    public static final int ic_read_bottom_menu_auto_brightness_selected=0x7f0e006a;

    public static final int ic_read_bottom_menu_auto_brightness_unselected=0x7f0e006b;

    public static final int ic_read_bottom_menu_brightness=0x7f0e006c;

    public static final int ic_read_bottom_menu_brightness_light=0x7f0e006d;

    public static final int ic_read_chapter_unlock_img=0x7f0e006e;

    public static final int ic_read_top_menu_listener=0x7f0e006f;

    public static final int ic_read_top_menu_refresh=0x7f0e0070;

    public static final int ic_read_top_multi_menu=0x7f0e0071;

    public static final int ic_reader_catelog_chapter_selected=0x7f0e0072;

    public static final int ic_reader_listen_close=0x7f0e0073;

    public static final int ic_reader_making_money_gray=0x7f0e0074;

    public static final int ic_reader_making_money_hy=0x7f0e0075;

    public static final int ic_reader_making_money_night=0x7f0e0076;

    public static final int ic_reader_making_money_night2=0x7f0e0077;

    public static final int ic_reader_making_money_pink=0x7f0e0078;

    public static final int ic_reader_making_money_pink_new=0x7f0e0079;

    public static final int ic_reader_making_money_yello=0x7f0e007a;

    public static final int ic_reader_making_money_yello2=0x7f0e007b;

    public static final int ic_reader_popup_menu_detail=0x7f0e007c;

    public static final int ic_reader_popup_menu_listen=0x7f0e007d;

    public static final int ic_reader_popup_menu_share=0x7f0e007e;

    public static final int ic_reading_preferer_checked=0x7f0e007f;

    public static final int ic_reading_preferer_checked_boys=0x7f0e0080;

    public static final int ic_reading_preferer_unchecked=0x7f0e0081;

    public static final int ic_right_arrow_gray=0x7f0e0082;

    public static final int ic_shelf_gender=0x7f0e0083;

    public static final int ic_shelf_shousuo=0x7f0e0084;

    public static final int ic_star_background=0x7f0e0085;

    public static final int ic_star_foreground=0x7f0e0086;

    public static final int ic_toast_succ=0x7f0e0087;

    public static final int ic_user_login_phone=0x7f0e0088;

    public static final int ic_user_login_pwd=0x7f0e0089;

    public static final int ic_welfare_task_reward_gold=0x7f0e008a;

    public static final int icon_invita=0x7f0e008b;

    public static final int intro_view_bg_top=0x7f0e008c;

    public static final int iv_popularize_9=0x7f0e008d;

    public static final int ll_his=0x7f0e008e;

    public static final int ll_msg=0x7f0e008f;

    public static final int ll_my_comment=0x7f0e0090;

    public static final int ll_row_cache=0x7f0e0091;

    public static final int ll_row_find=0x7f0e0092;

    public static final int ll_row_gender=0x7f0e0093;

    public static final int ll_row_help=0x7f0e0094;

    public static final int ll_row_skin=0x7f0e0095;

    public static final int ll_search_history=0x7f0e0096;

    /**
     * The ttt_ entries take 0x97 to 0xa5, fifteen consecutive IDs. Resources.getIdentifier with one
     * of these names resolves to the same number as the field.
     */
    public static final int ttt_alert_error=0x7f0e0097;

    public static final int ttt_alert_success=0x7f0e0098;

    public static final int ttt_alert_warning=0x7f0e0099;

    public static final int ttt_arrow_down=0x7f0e009a;

    public static final int ttt_arrow_right=0x7f0e009b;

    public static final int ttt_back_icon=0x7f0e009c;

    public static final int ttt_icon_admob=0x7f0e009d;

    public static final int ttt_icon_baidu=0x7f0e009e;

    public static final int ttt_icon_gdt=0x7f0e009f;

    public static final int ttt_icon_klevin=0x7f0e00a0;

    public static final int ttt_icon_ks=0x7f0e00a1;

    public static final int ttt_icon_mintegral=0x7f0e00a2;

    public static final int ttt_icon_pangle=0x7f0e00a3;

    public static final int ttt_icon_sigmob=0x7f0e00a4;

    /**
     * Last entry: 0x00a5 = 165, so the class holds 166 IDs. Passing Resources a number that is not
     * in the table throws Resources.NotFoundException instead of returning null.
     */
    public static final int ttt_icon_unity=0x7f0e00a5;
  }
}
