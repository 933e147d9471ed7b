package com.lanlatra.adv_lib;

public final class R {
    /**
     * Holds the Android resource ids of this module's mipmap images. Each is a compile-time constant,
     * so Java copies the value into every class that reads it when that class is compiled. Editing a
     * value here does not reach classes that were already compiled, and a value that no longer matches
     * the packaged resource table resolves to the wrong image or fails at lookup.
     */
    public static final class mipmap {
        /**
         * Ids follow the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
         * index. For example, 2131623936 is 0x7F0E0000, which is package 0x7F, type 0x0E and entry 0.
         * Every id in this class shares the 0x7F0E prefix.
         */
        public final static int bg_activity_book_detail_top=2131623936;
        public final static int bg_index_bookshelf_empty=2131623937;
        /**
         * Ids rise with the alphabetical order of the names but skip some indices, so 2131623938 and
         * 2131623939 appear nowhere in this class. An id cannot be derived from a name's position in
         * the list.
         */
        public final static int bg_read_first_cover_frame=2131623940;
        public final static int bg_read_first_cover_frame_hor=2131623941;
        public final static int bg_reading_preferences_gender=2131623942;
        public final static int ic_backpress_default_arrow=2131623960;
        public final static int ic_backpress_default_arrow2=2131623961;
        public final static int ic_backpress_night_arrow=2131623962;
        public final static int ic_book_comment_write=2131623963;
        public final static int ic_book_detail_menu_share=2131623965;
        public final static int ic_book_detail_menu_share2=2131623966;
        public final static int ic_book_detail_menu_share3=2131623967;
        public final static int ic_book_store_filter=2131623972;
        public final static int ic_bookshelf_menu_bookshelf_mod_grid=2131623973;
        public final static int ic_bookshelf_menu_bookshelf_mod_list=2131623974;
        public final static int ic_bookshelf_menu_download=2131623975;
        public final static int ic_bookshelf_menu_his=2131623976;
        public final static int ic_bookshelf_menu_his2=2131623977;
        public final static int ic_bookshelf_menu_manage=2131623978;
        public final static int ic_bookshelf_menu_over=2131623979;
        public final static int ic_chapter_num=2131623981;
        public final static int ic_cover_bg=2131623983;
        public final static int ic_et_clear=2131623985;
        public final static int ic_index_bookshelf_list_chapter=2131623997;
        public final static int ic_index_bookstore_more=2131624001;
        public final static int ic_index_bookstore_recomment_star=2131624002;
        public final static int ic_index_bookstore_search=2131624003;
        public final static int ic_index_list_adv_close=2131624008;
        public final static int ic_index_me_download=2131624009;
        public final static int ic_index_me_feedback_findbbook=2131624010;
        public final static int ic_index_me_help_feedback=2131624011;
        public final static int ic_index_me_intro_friend=2131624012;
        public final static int ic_index_me_my_setting=2131624013;
        public final static int ic_index_me_night_mod=2131624014;
        public final static int ic_index_me_notify_msg=2131624015;
        public final static int ic_index_me_read_gender=2131624016;
        public final static int ic_index_me_read_his=2131624017;
        public final static int ic_index_multi_menu=2131624030;
        public final static int ic_index_search=2131624031;
        public final static int ic_launcher=2131624035;
        public final static int ic_loadend_line=2131624036;
        public final static int ic_more_down=2131624037;
        public final static int ic_read_bgcolor_checked=2131624040;
        public final static int ic_read_bookmark_trash=2131624041;
        public final static int ic_read_bottom_menu_auto_brightness_selected=2131624042;
        public final static int ic_read_bottom_menu_auto_brightness_unselected=2131624043;
        public final static int ic_read_bottom_menu_brightness=2131624044;
        public final static int ic_read_bottom_menu_brightness_light=2131624045;
        public final static int ic_read_chapter_unlock_img=2131624046;
        public final static int ic_read_top_menu_listener=2131624047;
        public final static int ic_read_top_menu_refresh=2131624048;
        public final static int ic_read_top_multi_menu=2131624049;
        public final static int ic_reader_catelog_chapter_selected=2131624050;
        public final static int ic_reader_listen_close=2131624051;
        public final static int ic_reader_making_money_gray=2131624052;
        public final static int ic_reader_making_money_hy=2131624053;
        public final static int ic_reader_making_money_night=2131624054;
        public final static int ic_reader_making_money_night2=2131624055;
        public final static int ic_reader_making_money_pink=2131624056;
        public final static int ic_reader_making_money_pink_new=2131624057;
        public final static int ic_reader_making_money_yello=2131624058;
        public final static int ic_reader_making_money_yello2=2131624059;
        public final static int ic_reader_popup_menu_detail=2131624060;
        public final static int ic_reader_popup_menu_listen=2131624061;
        public final static int ic_reader_popup_menu_share=2131624062;
        public final static int ic_reading_preferer_checked=2131624063;
        public final static int ic_reading_preferer_checked_boys=2131624064;
        public final static int ic_reading_preferer_unchecked=2131624065;
        public final static int ic_right_arrow_gray=2131624066;
        public final static int ic_shelf_gender=2131624067;
        public final static int ic_shelf_shousuo=2131624068;
        public final static int ic_star_background=2131624069;
        public final static int ic_star_foreground=2131624070;
        public final static int ic_toast_succ=2131624071;
        public final static int ic_user_login_phone=2131624072;
        public final static int ic_user_login_pwd=2131624073;
        public final static int ic_welfare_task_reward_gold=2131624074;
        public final static int intro_view_bg_top=2131624076;
        public final static int ll_search_history=2131624086;
        public final static int ttt_alert_error=2131624087;
        public final static int ttt_alert_success=2131624088;
        public final static int ttt_alert_warning=2131624089;
        public final static int ttt_arrow_down=2131624090;
        public final static int ttt_arrow_right=2131624091;
        public final static int ttt_back_icon=2131624092;
        public final static int ttt_icon_admob=2131624093;
        public final static int ttt_icon_baidu=2131624094;
        public final static int ttt_icon_gdt=2131624095;
        public final static int ttt_icon_klevin=2131624096;
        public final static int ttt_icon_ks=2131624097;
        public final static int ttt_icon_mintegral=2131624098;
        public final static int ttt_icon_pangle=2131624099;
        public final static int ttt_icon_sigmob=2131624100;
        /**
         * Highest entry here is 2131624101, which is 0x7F0E00A5, entry index 165. An index must stay
         * below 0x10000, because a larger one would spill into the type byte.
         */
        public final static int ttt_icon_unity=2131624101;
    }
}
