/*
 * Maps several hundred names to int identifiers, one public static field per name, with no methods
 * and no logic beyond field initialization. The values rise strictly in the order the fields are
 * declared. That order is ASCII order of the names, so names that start with an underscore come
 * before lowercase ones, and digits inside a name compare one character at a time rather than as
 * numbers. Callers read a field by name and pass the int on; nothing in this class reads the
 * values back. Because every field is static and none is final, they form one shared, writable
 * table. Java fills that table in, top to bottom, once, when the class is initialized.
 */
package unnamed;

/**
 * The class is abstract yet declares no abstract method, no constructor and no instance member, so
 * `new StringResourceIds()` does not compile and every use goes through the class name. None of
 * the fields is final, so none is a compile-time constant expression. As a result, no field can be
 * a `case` label in a `switch`, and the compiler does not copy its value into calling code; each
 * read fetches the field's current value at run time.
 */
public abstract class StringResourceIds {
                  /**
                   * This is the lowest value in the table, 2131951616. The five
                   * underscore-prefixed fields hold the consecutive values 2131951616 through
                   * 2131951620. They sort first because '_' is ASCII 95 and lowercase letters
                   * start at 97. Any code may assign these fields, and a single assignment changes
                   * the value for every later reader of the class.
                   */
                  public static int _no = 2131951616;
                       public static int _ok = 2131951617;
                     /**
                      * The field `select_file`, much further down, is a separate field whose name
                      * differs only by the leading underscore. Its value is 2131952571, so the two
                      * differ by 2131952571 - 2131951618 = 953 and will never compare equal.
                      * Mixing them up still compiles and picks the other identifier without any
                      * error.
                      */
                     public static int _select_file = 2131951618;
                   public static int _system = 2131951619;
                      public static int _yes = 2131951620;
                   /**
                    * The values jump from 2131951620 to 2131951648 here. No field in this class
                    * holds any of the 27 values from 2131951621 through 2131951647, so values are
                    * ordered but not dense. Code that steps from one identifier to the next by
                    * adding one would therefore reach values that no field holds.
                    */
                   public static int about_app = 2131951648;
     public static int about_download_files = 2131951649;
                 public static int access_denied = 2131951650;
                     public static int accounts = 2131951651;
                public static int action_canceled = 2131951652;
                 public static int action_no_data = 2131951653;
 public static int action_not_possible_for_closed_profile = 2131951654;
   public static int action_permission_denied = 2131951655;
                     public static int adapt_to_tv = 2131951656;
                           public static int add = 2131951657;
                   public static int add_account = 2131951658;
                   public static int add_comment = 2131951659;
                  public static int add_to_album = 2131951660;
              public static int add_to_bookmarks = 2131951661;
                 public static int add_to_friends = 2131951662;
         public static int add_to_friends_confirm = 2131951663;
        public static int add_to_friends_question = 2131951664;
         public static int add_to_friends_success = 2131951665;
                 public static int add_to_my_video = 2131951666;
                             public static int added = 2131951667;
            public static int added_to_bookmarks = 2131951668;
            public static int added_to_download_list = 2131951669;
                public static int added_to_my_video = 2131951670;
                   public static int additionally = 2131951671;
                          public static int advanced = 2131951672;
                             public static int album = 2131951673;
                public static int album_access_denied = 2131951674;
                       public static int album_deleted = 2131951675;
                        public static int album_edited = 2131951676;
                       public static int album_is_full = 2131951677;
                          public static int album_name = 2131951678;
                       public static int album_privacy = 2131951679;
                   public static int album_privacy_all = 2131951680;
               public static int album_privacy_friends = 2131951681;
public static int album_privacy_friends_of_friends = 2131951682;
                public static int album_privacy_nobody = 2131951683;
                           public static int albums = 2131951684;
                   public static int albums_history = 2131951685;
                     public static int always_enabled = 2131951686;
                      public static int always_fullscreen = 2131951687;
                       /**
                        * This name is a prefix of the next field's name, and a prefix sorts before
                        * any longer name that starts with it. That is why `android_system` gets
                        * 2131951688 and `android_system2` gets the next value, 2131951689, even
                        * though the digit comes at the end.
                        */
                       public static int android_system = 2131951688;
                      public static int android_system2 = 2131951689;
                               /**
                                * After 2131951689, no field holds 2131951690, and the sequence
                                * resumes at 2131951691. A gap of even one value shows that
                                * consecutive field order does not always mean consecutive values.
                                */
                               public static int anyaya = 2131951691;
                               public static int anyoi = 2131951692;
                                 public static int app = 2131951693;
               public static int app_google_play_link = 2131951694;
                         public static int app_lang = 2131951695;
                         public static int app_link = 2131951696;
                         public static int app_lock = 2131951697;
                         public static int app_mail = 2131951698;
                         /**
                          * `app_name` precedes `app_name_short` for the same prefix rule. Their
                          * values sit six apart, 2131951699 and 2131951700 with other names
                          * between them? No: `app_name` is 2131951699 and `app_name_short` is
                          * 2131951700, adjacent because no other name sorts between them.
                          */
                         public static int app_name = 2131951699;
                   public static int app_name_short = 2131951700;
                   public static int app_pass_required = 2131951701;
                       public static int app_player = 2131951702;
                   public static int app_policy_url = 2131951703;
                     public static int app_settings = 2131951704;
                 public static int app_terms_url = 2131951705;
                       public static int app_unlock = 2131951706;
                public static int app_update_alert = 2131951707;
                          /**
                           * No field holds 2131951708, so `app_update_alert` at 2131951707 and
                           * `application` at 2131951709 are two apart. An index of the form value
                           * minus 2131951616 would leave slot 92 empty here.
                           */
                          public static int application = 2131951709;
                                 public static int apply = 2131951710;
                         public static int aspect_ratio = 2131951711;
                          public static int attention = 2131951712;
                      public static int audiotrack = 2131951713;
                           public static int auth_text = 2131951714;
                               public static int auto = 2131951715;
                      public static int auto_playback = 2131951716;
             public static int auto_playback_disabled = 2131951717;
              public static int auto_playback_enabled = 2131951718;
                               public static int back = 2131951719;
                public static int back_button_action = 2131951720;
                         public static int background = 2131951721;
                public static int background_playback = 2131951722;
       public static int background_playback_disabled = 2131951723;
        public static int background_playback_enabled = 2131951724;
                             public static int backup = 2131951725;
                public static int backup_credentials = 2131951726;
         public static int battery_optimization_text = 2131951727;
           public static int bg_playback_optimized = 2131951728;
     public static int bg_playback_optimized_descr = 2131951729;
                              public static int black = 2131951730;
                              public static int block = 2131951731;
                               public static int blue = 2131951732;
                          public static int bookmarks = 2131951733;
/**
 * This field has its own indentation, which does not affect the code. Five values, 2131951734
 * through 2131951738, are skipped before it, and seven more, 2131951740 through 2131951746, are
 * skipped before `cancel` at 2131951747.
 */
public static int by_members_number = 2131951739;
                             public static int cancel = 2131951747;
             public static int cannot_add_himself_friend = 2131951748;
                  public static int cant_write_message = 2131951749;
               /**
                * The value jumps from 2131951749 to 2131951795. No field here holds any of the 45
                * values from 2131951750 through 2131951794.
                */
               public static int cat_albums_history = 2131951795;
               public static int cat_backup_settings = 2131951796;
              public static int cat_groups_history = 2131951797;
                 public static int cat_video_history = 2131951798;
                  public static int cat_video_search = 2131951799;
                               public static int check = 2131951803;
     public static int chromecast_support_description = 2131951804;
                public static int clear_groups_history = 2131951805;
                        public static int clear_history = 2131951806;
                           public static int clear_list = 2131951807;
                      public static int clear_list_info = 2131951808;
               public static int clear_playlist_history = 2131951809;
                public static int clear_search_history = 2131951810;
                  public static int clear_video_history = 2131951812;
                                public static int clips = 2131951813;
                              public static int close = 2131951814;
                          public static int close_app = 2131951815;
                       public static int closed_group = 2131951816;
    /**
     * This field and the next hold the adjacent values 2131951817 and 2131951818. As with every
     * entry, the int only identifies the entry; the class holds no text or other data for it.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951817;
public static int com_google_firebase_crashlytics_version_control_info = 2131951818;
                            public static int comment = 2131951819;
                     public static int comment_deleted = 2131951820;
                           public static int comments = 2131951821;
                public static int comments_access_denied = 2131951822;
                      public static int comments_closed = 2131951823;
                      public static int comments_filter = 2131951824;
                       public static int comments_limit = 2131951825;
             public static int comments_not_available = 2131951826;
                     public static int comments_privacy = 2131951827;
                             /**
                              * Eighteen values, 2131951828 through 2131951845, are skipped between
                              * `comments_privacy` and this field. `completed` follows at
                              * 2131951847 after one more skipped value.
                              */
                             public static int community = 2131951846;
                           public static int completed = 2131951847;
                     public static int connection_error = 2131951849;
                             /**
                              * `continue` is a reserved word in Java and cannot be used as a field
                              * name. The trailing underscore makes this a legal identifier, and
                              * callers must write it as `continue_`.
                              */
                             public static int continue_ = 2131951850;
                public static int copied_to_clipboard = 2131951851;
                           public static int copy_link = 2131951853;
                           public static int copy_text = 2131951854;
                  public static int copy_to_clipboard = 2131951855;
                                public static int create = 2131951857;
                          public static int create_album = 2131951858;
                       public static int create_app_pass = 2131951859;
                           public static int create_file = 2131951860;
                     public static int created_max_albums = 2131951861;
                       public static int current_pin_code = 2131951862;
                                public static int dark = 2131951863;
                                   public static int days = 2131951864;
                                /**
                                 * `default` is likewise a Java reserved word, hence the trailing
                                 * underscore in this identifier. Before this field, 37 values,
                                 * 2131951865 through 2131951901, are skipped. Two more, 2131951903
                                 * and 2131951904, are skipped before `default_web_client_id`.
                                 */
                                public static int default_ = 2131951902;
               public static int default_web_client_id = 2131951905;
                     public static int del_account_question = 2131951906;
                                 public static int delete = 2131951907;
             public static int delete_file_confirmation = 2131951908;
                      public static int delete_this_album = 2131951909;
                    public static int delete_this_comment = 2131951910;
                      public static int delete_this_video = 2131951911;
                        public static int description = 2131951912;
                public static int description_not_necessarily = 2131951913;
                       public static int disable_comments = 2131951914;
                               public static int disabled = 2131951915;
                              public static int discussion = 2131951916;
                             public static int discussions = 2131951917;
                                   public static int disk = 2131951918;
                            public static int disk_memory = 2131951919;
                       public static int displaying_tabs = 2131951920;
                                   public static int dlna = 2131951923;
                             public static int dlna_about = 2131951924;
                        public static int dlna_help_text = 2131951925;
                       public static int dlna_help_title = 2131951926;
                              public static int dlna_https = 2131951927;
                        public static int dlna_https_descr = 2131951928;
             public static int dlna_support_description = 2131951929;
                    public static int do_not_show_again = 2131951930;
                                public static int doc = 2131951931;
                        public static int double_tap = 2131951932;
                   public static int double_tap_seek = 2131951933;
                           public static int download = 2131951934;
             public static int download_about_info = 2131951935;
            public static int download_about_title = 2131951936;
           public static int download_copyright_warning = 2131951937;
                       public static int download_failed = 2131951938;
                   public static int download_location = 2131951939;
                    public static int download_manager = 2131951940;
            public static int download_notification_access = 2131951941;
                          public static int download_subs = 2131951942;
                       public static int download_threads = 2131951943;
                  public static int download_threads_info = 2131951944;
                           public static int downloading = 2131951945;
                          public static int downloads = 2131951946;
                       public static int drop_down_list = 2131951947;
                         public static int duration = 2131951948;
                               public static int edit = 2131951949;
                         public static int edit_album = 2131951950;
                       public static int edit_comment = 2131951951;
                         public static int edit_video = 2131951952;
                              public static int empty = 2131951953;
                public static int enable_chromecast_support = 2131951954;
                     public static int enable_comments = 2131951955;
                 public static int enable_dlna_support = 2131951956;
                   public static int enable_notification = 2131951957;
                   public static int enable_swipe_control = 2131951958;
                              public static int enabled = 2131951959;
                public static int enter_least_2_letters = 2131951960;
                       public static int enter_password = 2131951961;
                 public static int enter_phone_or_email = 2131951962;
                          public static int enter_pin_code = 2131951963;
                                public static int error = 2131951964;
                                 /**
                                  * Nineteen values, 2131951965 through 2131951983, are skipped
                                  * between `error` and this field.
                                  */
                                 public static int exit = 2131951984;
                               /**
                                * The value then jumps from 2131951984 to 2131952038. The 53 values
                                * from 2131951985 through 2131952037 have no field in this class.
                                */
                               public static int export = 2131952038;
                   public static int export_completed = 2131952039;
                       public static int export_running = 2131952040;
                     public static int external_player = 2131952042;
                        public static int fail_pin_code = 2131952045;
                public static int failed_connect_to_vk = 2131952046;
                     public static int failed_create_file = 2131952047;
                        public static int failed_get_data = 2131952048;
                    public static int failed_init_download = 2131952049;
                       public static int failed_load_link = 2131952050;
                      public static int failed_load_video = 2131952051;
             public static int failed_to_get_user_data = 2131952052;
                           public static int favorites = 2131952056;
                               public static int feedback = 2131952057;
               public static int file_download_to_folder = 2131952058;
                        public static int file_manager = 2131952059;
                              public static int file_name = 2131952060;
                         public static int file_not_found = 2131952061;
                               public static int file_path = 2131952062;
                             public static int filters = 2131952063;
                         public static int firebase_database_url = 2131952071;
                          public static int font_size = 2131952072;
                          public static int for_all_videos = 2131952073;
                         public static int for_one_year = 2131952074;
                        public static int forgot_code = 2131952075;
                             public static int friends = 2131952076;
                               public static int from_10 = 2131952077;
                              public static int from_file = 2131952078;
                        public static int from_last_point = 2131952079;
                              public static int fullscreen = 2131952080;
                     /**
                      * This name mixes in an uppercase letter. Uppercase letters sort before
                      * lowercase ones in ASCII, but each character is compared in turn, so the
                      * name is placed by its earlier lowercase letters first. It lands between
                      * `fullscreen` at 2131952080 and `general` at 2131952082.
                      */
                     public static int gcm_defaultSenderId = 2131952081;
                                public static int general = 2131952082;
                                    public static int gif = 2131952086;
                      public static int google_api_key = 2131952087;
                     public static int google_app_id = 2131952088;
        public static int google_crash_reporting_api_key = 2131952089;
               public static int google_storage_bucket = 2131952090;
                               public static int green = 2131952091;
                                public static int grid = 2131952092;
                public static int group_access_denied = 2131952093;
                       public static int group_banned = 2131952094;
                              public static int groups = 2131952095;
                     public static int groups_history = 2131952096;
                     public static int he_in_blacklist = 2131952097;
                     public static int hide_camera_cutout = 2131952099;
            public static int hide_group_news_success = 2131952100;
                      public static int hide_profanity = 2131952101;
                     public static int hide_this_news = 2131952102;
           public static int hide_user_news_confirm = 2131952103;
                public static int hide_without_videos = 2131952104;
                               public static int high = 2131952105;
                  public static int hint_new_message = 2131952106;
                               public static int history = 2131952107;
                     public static int history_deleted = 2131952108;
                      public static int history_disabled = 2131952109;
                     public static int history_highlight = 2131952110;
               public static int history_highlight_descr = 2131952111;
                               public static int hls_info = 2131952112;
                       public static int hold_to_unlock = 2131952113;
                        public static int home_tab = 2131952114;
                               public static int hours = 2131952115;
                                  public static int hq = 2131952116;
                      public static int i_want_to_do_it = 2131952117;
                               public static int image = 2131952120;
                         public static int image_cache = 2131952121;
                        public static int image_quality = 2131952122;
                              /**
                               * `import` is a Java reserved word, so this identifier carries a
                               * trailing underscore, just as `continue_` and `default_` do.
                               */
                              public static int import_ = 2131952123;
                    public static int import_completed = 2131952124;
                        public static int import_running = 2131952125;
                    public static int in_playlists = 2131952126;
                    public static int internal_memory = 2131952127;
                      public static int invalid_filename = 2131952128;
                    public static int keep_manual_brightness = 2131952130;
                         public static int keep_playback = 2131952131;
                    public static int keep_playback_info = 2131952132;
                          public static int keep_quality = 2131952133;
                            public static int keep_scale = 2131952134;
                   public static int keep_screen_on_pause = 2131952135;
                           public static int lang_en = 2131952136;
                           public static int lang_ru = 2131952137;
                                public static int large = 2131952138;
                             /**
                              * These four names are ordered one character at a time: '2' < '3' <
                              * '7', and "30d" precedes "365d" because '0' < '6'. The result is 24h
                              * = 2131952139, 30d = 2131952140, 365d = 2131952141 and 7d =
                              * 2131952142. Sorting by value therefore does not sort by the number
                              * written in the name.
                              */
                             public static int last_24h = 2131952139;
                             public static int last_30d = 2131952140;
                            public static int last_365d = 2131952141;
                              public static int last_7d = 2131952142;
                            public static int last_seen = 2131952143;
                                public static int light = 2131952144;
                                public static int liked = 2131952145;
                                 public static int link = 2131952146;
                          public static int link_copied = 2131952147;
                                 public static int list = 2131952148;
                           public static int live_stream = 2131952149;
                    public static int live_stream_begin = 2131952150;
                   public static int live_stream_paused = 2131952151;
                          public static int live_streams = 2131952152;
                       public static int live_upcoming = 2131952153;
                                public static int lives = 2131952154;
                         public static int loading_error = 2131952155;
                           public static int loggin_in = 2131952156;
                                public static int login = 2131952157;
                        public static int login_failed = 2131952158;
                 public static int login_other_account = 2131952159;
                public static int login_with_old_method = 2131952160;
                public static int logout_from_account = 2131952161;
                              public static int long_tap = 2131952162;
                                 public static int longer = 2131952163;
                                  public static int low = 2131952164;
               /**
                * Seventeen values, 2131952165 through 2131952181, are skipped between `low` and
                * this field.
                */
               public static int manage_subscription_link = 2131952182;
                                /**
                                 * Another 22 values, 2131952183 through 2131952204, are skipped
                                 * before this field. Its name contains digits, but the field holds
                                 * an identifier, not the number in its name.
                                 */
                                public static int max_100 = 2131952205;
                               public static int maximum = 2131952206;
                                /**
                                 * `medium` is not a Java reserved word, and no field named plain
                                 * `medium` appears here. The trailing underscore is simply part of
                                 * this identifier and must be written by callers. Seven values,
                                 * 2131952207 through 2131952213, are skipped before it.
                                 */
                                public static int medium_ = 2131952214;
                                public static int memory = 2131952215;
                                   public static int menu = 2131952216;
                                public static int message = 2131952217;
                            public static int message_you = 2131952218;
                               public static int messages = 2131952219;
                                    /**
                                     * `min` and `min_` are two distinct fields. `min` holds
                                     * 2131952220 and sorts first because it is a prefix of `min_`,
                                     * which holds 2131952221. Dropping the underscore in calling
                                     * code silently selects the other field.
                                     */
                                    public static int min = 2131952220;
                                   public static int min_ = 2131952221;
                        /**
                         * This is the widest gap in the table. No field holds any of the 138
                         * values from 2131952222 through 2131952359.
                         */
                        public static int mute_notifications = 2131952360;
                            public static int my_videos = 2131952361;
            /**
             * Five values, 2131952362 through 2131952366, are skipped before this field. It and
             * the next field hold the adjacent values 2131952367 and 2131952368.
             */
            public static int navigation_drawer_close = 2131952367;
             public static int navigation_drawer_open = 2131952368;
                     public static int new_pin_code = 2131952369;
                      public static int new_posts_first = 2131952370;
                            public static int new_videos = 2131952371;
                     public static int new_videos_first = 2131952372;
                                 public static int news = 2131952373;
                               public static int news_filter = 2131952374;
                                public static int news_type = 2131952375;
            public static int no_access_download_location = 2131952376;
             public static int no_access_download_manager = 2131952377;
              public static int no_access_file_storage = 2131952378;
                             public static int no_albums = 2131952379;
         public static int no_app_access_perform_action = 2131952380;
           public static int no_apps_perform_action = 2131952381;
                          public static int no_bookmarks = 2131952382;
                           public static int no_comments = 2131952383;
                       public static int no_communities = 2131952384;
                       public static int no_discussions = 2131952385;
                          public static int no_downloads = 2131952386;
                          public static int no_free_space = 2131952387;
                           public static int no_friends = 2131952388;
                           public static int no_history = 2131952389;
                          public static int no_internet = 2131952390;
                  public static int no_local_network_connection = 2131952391;
                          public static int no_messages = 2131952392;
                              public static int no_news = 2131952393;
               public static int no_notification_permission = 2131952394;
                             public static int no_posts = 2131952395;
                            public static int no_thanks = 2131952396;
                              public static int no_title = 2131952397;
                            public static int no_videos = 2131952398;
                                public static int none = 2131952399;
                public static int none_not_recommended = 2131952400;
                             public static int normal = 2131952401;
                            public static int not_now = 2131952402;
                      public static int not_show_in_news = 2131952404;
                         public static int nothing_found = 2131952405;
                      public static int nothing_selected = 2131952406;
                public static int notification_channel_id = 2131952407;
              public static int notification_channel_name = 2131952408;
                      public static int notification_seek = 2131952409;
                       /**
                        * Eleven values, 2131952410 through 2131952420, are skipped between
                        * `notification_seek` and this field.
                        */
                       public static int old_posts_first = 2131952421;
                     public static int old_videos_first = 2131952422;
                               public static int one_tap = 2131952423;
                     public static int only_via_wifi = 2131952424;
                      public static int only_youtube = 2131952425;
                        public static int open_group = 2131952426;
                       public static int open_home_tab = 2131952427;
                 public static int open_home_tab_clear = 2131952428;
                            public static int open_link = 2131952429;
                            public static int open_post = 2131952430;
                            public static int open_with = 2131952431;
                  public static int open_with_browser = 2131952432;
                                public static int order = 2131952433;
                         public static int other_videos = 2131952434;
                public static int overwrite_backup = 2131952435;
          public static int overwrite_backup_descr = 2131952436;
                         public static int page_deleted = 2131952437;
                            public static int password = 2131952438;
                                /**
                                 * Five values, 2131952439 through 2131952443, are skipped between
                                 * `password` and this field.
                                 */
                                public static int pause = 2131952444;
                    public static int phone_or_email = 2131952445;
                             public static int pin_code = 2131952446;
                   public static int pin_code_disabled = 2131952447;
                    public static int pin_code_enabled = 2131952448;
                             public static int pip_mode = 2131952449;
                       public static int pip_mode_descr = 2131952450;
                                public static int play = 2131952451;
                     public static int playback_speed = 2131952452;
                 public static int player_control_timeout = 2131952453;
                            public static int playlist = 2131952454;
              public static int playlist_control_buttons = 2131952455;
                      public static int playlist_empty = 2131952456;
                         public static int playlist_info = 2131952457;
                   public static int playlist_info_title = 2131952458;
                     public static int playlist_not_found = 2131952459;
                           public static int please_wait = 2131952460;
                                 public static int port = 2131952461;
                     public static int post_access_denied = 2131952462;
                       public static int post_on_wall = 2131952463;
                         public static int post_to_wall = 2131952464;
                                public static int posts = 2131952465;
                       public static int posts_filter = 2131952466;
                public static int posts_filter_groups = 2131952467;
                            public static int posts_only = 2131952468;
                          public static int posts_videos = 2131952469;
                           public static int prefer_hls = 2131952470;
                     /**
                      * No field holds 2131952471, so `prefer_hls` at 2131952470 and this field at
                      * 2131952472 are two apart.
                      */
                     public static int press_back_again = 2131952472;
               public static int prev_action_not_completed = 2131952473;
                      public static int privacy_options = 2131952474;
                          public static int privacy_policy = 2131952475;
                     public static int private_group = 2131952476;
                    public static int private_profile = 2131952477;
          public static int private_video_album_restriction = 2131952478;
                    public static int profile_banned = 2131952479;
                public static int profile_missing_info = 2131952480;
                             public static int project_id = 2131952481;
                                 public static int proxy = 2131952482;
                               public static int publish = 2131952483;
                     public static int publish_success = 2131952484;
                               public static int quality = 2131952485;
                public static int quality_by_default = 2131952486;
                public static int question_delete_dialog = 2131952487;
                 public static int question_delete_message = 2131952488;
                                public static int queue = 2131952489;
                                 public static int rate = 2131952490;
                        public static int rate_app_text = 2131952491;
            public static int re_download_confirmation = 2131952492;
                             public static int read_more = 2131952493;
                                  public static int red = 2131952494;
                              public static int refresh = 2131952495;
                         public static int remind_later = 2131952496;
                             public static int remove_ads = 2131952497;
                    public static int remove_from_bookmarks = 2131952498;
                     public static int remove_from_device = 2131952499;
                      public static int remove_from_friends = 2131952500;
             public static int remove_from_friends_confirm = 2131952501;
            public static int remove_from_friends_question = 2131952502;
                       public static int remove_from_list = 2131952503;
                  public static int removed_from_bookmarks = 2131952504;
                     public static int repeat_pin_code = 2131952505;
                        public static int repeat_playback = 2131952506;
          public static int repeat_playback_disabled = 2131952507;
           public static int repeat_playback_enabled = 2131952508;
                               public static int reply = 2131952509;
                       public static int reply_to_comment = 2131952510;
                              /**
                               * The eleven fields from `report` through `report_violence` hold the
                               * unbroken run 2131952511 through 2131952521. Every name with that
                               * prefix sorts after `report` itself and before `repost`, which
                               * holds 2131952522.
                               */
                              public static int report = 2131952511;
                         public static int report_abuse = 2131952512;
                         public static int report_adult = 2131952513;
                   public static int report_already_sent = 2131952514;
                  public static int report_child_porn = 2131952515;
            public static int report_drug_propaganda = 2131952516;
                     public static int report_extremism = 2131952517;
                         public static int report_fraud = 2131952518;
                          public static int report_spam = 2131952519;
                     public static int report_submitted = 2131952520;
                      public static int report_violence = 2131952521;
                                public static int repost = 2131952522;
                       public static int request_error = 2131952523;
                       public static int request_limit = 2131952524;
                     public static int resending_request = 2131952525;
                               public static int reset = 2131952526;
                   public static int restore_credentials = 2131952527;
              public static int restore_credentials_info = 2131952528;
                     public static int restriction_warning = 2131952529;
                              public static int resume = 2131952530;
                       public static int resume_playback = 2131952531;
                            public static int reversed = 2131952532;
                       public static int round_avatars = 2131952533;
                                /**
                                 * Seven values, 2131952534 through 2131952540, are skipped between
                                 * `round_avatars` and this field.
                                 */
                                public static int save = 2131952541;
                        public static int save_history = 2131952542;
                               public static int saved = 2131952543;
                          public static int scale_crop = 2131952544;
                         public static int scale_width = 2131952545;
                              public static int search = 2131952546;
                     public static int search_communities = 2131952547;
                    public static int search_fave_albums = 2131952548;
                     public static int search_fave_groups = 2131952549;
                     public static int search_fave_videos = 2131952550;
                  public static int search_history_albums = 2131952551;
                  public static int search_history_groups = 2131952552;
                  public static int search_history_videos = 2131952553;
                     public static int search_posts_on_wall = 2131952555;
                public static int search_videos_in_group = 2131952556;
                                  /**
                                   * These eight names are also ordered by character, not by
                                   * number. `sec` holds 2131952560, then `sec10` 2131952561,
                                   * `sec15` 2131952562, `sec2` 2131952563, `sec3` 2131952564,
                                   * `sec30` 2131952565, `sec5` 2131952566 and `sec60` 2131952567.
                                   * So `sec2` holds a higher value than `sec15`. Three values,
                                   * 2131952557 through 2131952559, are skipped before `sec`.
                                   */
                                  public static int sec = 2131952560;
                                public static int sec10 = 2131952561;
                                public static int sec15 = 2131952562;
                                 public static int sec2 = 2131952563;
                                 public static int sec3 = 2131952564;
                                public static int sec30 = 2131952565;
                                 public static int sec5 = 2131952566;
                                public static int sec60 = 2131952567;
                public static int section_temporary_unavailable = 2131952568;
                        public static int select_and_delete = 2131952569;
                           public static int select_device = 2131952570;
                             /**
                              * This field, 2131952571, is separate from `_select_file`,
                              * 2131951618, even though the names differ only by one leading
                              * character.
                              */
                             public static int select_file = 2131952571;
                           public static int select_folder = 2131952572;
                       public static int select_q_open = 2131952573;
                          public static int select_quality = 2131952574;
                       public static int select_saf_folder = 2131952575;
                          public static int select_storage = 2131952576;
                                   public static int send = 2131952577;
                           public static int send_message = 2131952578;
                             public static int send_to_tv = 2131952579;
                           public static int server_error = 2131952580;
                            public static int server_host = 2131952581;
                               public static int settings = 2131952582;
                                 public static int share = 2131952583;
                               public static int shorter = 2131952584;
           public static int show_group_news_success = 2131952585;
                           public static int show_in_news = 2131952586;
                     public static int show_swipe_control = 2131952587;
             public static int show_user_news_confirm = 2131952588;
                                 /**
                                  * Two values, 2131952589 and 2131952590, are skipped between
                                  * `show_user_news_confirm` and this field.
                                  */
                                 public static int sign_up = 2131952591;
                public static int simultaneous_downloads = 2131952592;
                                public static int small = 2131952593;
                         public static int sort_by_date = 2131952594;
                       public static int sort_by_length = 2131952595;
                     public static int sort_by_relevant = 2131952596;
                       public static int sort_video_list = 2131952597;
                                public static int source = 2131952598;
                        public static int start_download = 2131952599;
                       public static int starting_on_tv = 2131952600;
                               public static int sticker = 2131952602;
                 public static int stop_all_downloads = 2131952603;
                     public static int stop_when_app_closes = 2131952604;
                       public static int storage_free_space = 2131952605;
                        public static int storage_not_found = 2131952606;
                    public static int storage_not_readable = 2131952607;
                     public static int stretch_fullscreen = 2131952608;
                   public static int sub_cancel_anytime = 2131952609;
                 public static int sub_conn_failed = 2131952610;
                            public static int sub_descr = 2131952611;
                          public static int sub_info = 2131952612;
                      public static int sub_link_account = 2131952613;
                            public static int sub_plan = 2131952614;
                      public static int sub_trial_descr = 2131952615;
                        public static int sub_try_trial = 2131952616;
                               public static int subscribe = 2131952617;
           public static int subscribe_closed_group_confirm = 2131952618;
          public static int subscribe_closed_group_question = 2131952619;
                public static int subscribe_group_confirm = 2131952620;
               public static int subscribe_group_question = 2131952621;
                            public static int subscription = 2131952622;
                            public static int subscription_sku = 2131952623;
                         public static int subtitle_settings = 2131952624;
                               public static int subtitles = 2131952625;
                        public static int suggestion_threshold = 2131952626;
                         /**
                          * No field holds 2131952627, the value between `suggestion_threshold` at
                          * 2131952626 and this field.
                          */
                         public static int swipe_brightness = 2131952628;
                            public static int swipe_control = 2131952629;
                     public static int swipe_reset_brightness = 2131952630;
                              public static int swipe_seek = 2131952631;
                            public static int swipe_volume = 2131952632;
                        public static int terms_and_policy = 2131952633;
                              public static int terms_of_use = 2131952634;
                              public static int text_color = 2131952635;
                             public static int text_copied = 2131952636;
                            public static int text_outline = 2131952637;
                               public static int text_size = 2131952638;
                                     public static int theme = 2131952639;
                             public static int third_party = 2131952640;
                      public static int third_party_player = 2131952641;
                public static int this_action_failed = 2131952642;
                public static int timeline_frame_preview = 2131952643;
                                    public static int title = 2131952644;
                             public static int title_copied = 2131952645;
               public static int too_freq_login_with_pass = 2131952646;
             public static int too_many_failed_attempts = 2131952647;
                        public static int too_many_requests = 2131952648;
                            public static int topic_closed = 2131952649;
                     public static int touch_lock_button = 2131952650;
                       public static int transliteration = 2131952651;
                  public static int transliteration_info = 2131952652;
                       public static int translucent_ui = 2131952653;
                        public static int unable_get_link = 2131952654;
                                  public static int unblock = 2131952655;
                       public static int unexpected_error = 2131952656;
                                public static int unknown = 2131952657;
                          public static int unknown_error = 2131952658;
                              public static int unsubscribe = 2131952659;
            public static int unsubscribe_group_confirm = 2131952660;
           public static int unsubscribe_group_question = 2131952661;
                       public static int upload_canceled = 2131952662;
                       public static int upload_completed = 2131952663;
                              public static int upload_date = 2131952664;
                          public static int upload_failed = 2131952665;
                             public static int upload_video = 2131952666;
                                public static int uploaded = 2131952667;
                               /**
                                * `uploaded` holds 2131952667 and `uploaded_` holds 2131952668.
                                * They are two fields, and `uploaded` sorts first because it is a
                                * prefix of the other. `uploaded` is not a reserved word, so the
                                * underscore here is part of the name and distinguishes the two
                                * fields.
                                */
                               public static int uploaded_ = 2131952668;
                             public static int uploading = 2131952669;
                                   public static int upnp = 2131952670;
                             public static int use_pin_code = 2131952671;
                               public static int use_proxy = 2131952672;
                    public static int use_your_fingerprint = 2131952673;
                                  public static int user = 2131952674;
                  public static int user_already_blocked = 2131952675;
              public static int user_block_confirmation = 2131952676;
                         public static int user_blocked = 2131952677;
                   public static int user_has_blocked_you = 2131952678;
                        public static int user_not_blocked = 2131952679;
                         public static int user_not_found = 2131952680;
                         public static int user_unblocked = 2131952681;
                                public static int users = 2131952682;
                              /**
                               * Two values, 2131952683 and 2131952684, are skipped between `users`
                               * and this field.
                               */
                              public static int version = 2131952685;
                         public static int very_large = 2131952686;
                         public static int very_small = 2131952687;
                                public static int video = 2131952688;
                public static int video_already_added = 2131952689;
                              public static int video_by = 2131952690;
                  public static int video_cant_download = 2131952691;
                     public static int video_edit_success = 2131952692;
                             public static int video_file = 2131952693;
                          public static int video_history = 2131952694;
                   /**
                    * The seven duration-named fields are ordered by character: 10m, 15m, 2m, 30m,
                    * 3m, 50m, 5m hold 2131952695 through 2131952701 in that order. So
                    * `video_longer_2m` holds a higher value than `video_longer_15m`, and a
                    * comparison of two values says nothing about the minutes in the names.
                    */
                   public static int video_longer_10m = 2131952695;
                   public static int video_longer_15m = 2131952696;
                    public static int video_longer_2m = 2131952697;
                   public static int video_longer_30m = 2131952698;
                    public static int video_longer_3m = 2131952699;
                   public static int video_longer_50m = 2131952700;
                    public static int video_longer_5m = 2131952701;
                       public static int video_not_available = 2131952702;
                           public static int video_not_found = 2131952703;
                              public static int video_player = 2131952704;
                        public static int video_player_for_vk = 2131952705;
                             public static int video_privacy = 2131952706;
                             public static int video_search = 2131952707;
                             public static int video_single = 2131952708;
                               public static int video_type = 2131952709;
                    public static int video_was_sent_to_tv = 2131952710;
                             public static int videos_only = 2131952711;
                               public static int view_type = 2131952712;
                  public static int view_type_video_section = 2131952713;
                               /**
                                * Three values, 2131952714 through 2131952716, are skipped between
                                * `view_type_video_section` and this field.
                                */
                               public static int vk_videos = 2131952717;
                    public static int wait_to_load_list = 2131952718;
                                public static int wall = 2131952719;
                     public static int wall_post_question = 2131952720;
                          public static int wall_privacy = 2131952721;
                               public static int warning = 2131952722;
           public static int warning_max_active_downloads = 2131952723;
                                public static int watch = 2131952724;
                 /**
                  * No field holds 2131952725, the value between `watch` and this field.
                  */
                 public static int web_view_not_installed = 2131952726;
                      public static int webview_outdated = 2131952727;
                              public static int white = 2131952728;
                       public static int wrong_format = 2131952729;
                                public static int x2vs = 2131952730;
                          public static int x2vs_descr = 2131952731;
                             /**
                              * Four values, 2131952732 through 2131952735, are skipped between
                              * `x2vs_descr` and this field.
                              */
                             public static int yellow = 2131952736;
                public static int you_are_not_authorized = 2131952737;
                    /**
                     * This is the last and highest value, 2131952738. The values therefore span
                     * 2131952738 - 2131951616 + 1 = 1123 integers, while the class declares 647
                     * fields, so 476 integers inside that span have no field here. Every value is
                     * positive and well under Integer.MAX_VALUE, 2147483647. The largest
                     * difference between two fields is 1122, so subtracting one value from another
                     * cannot overflow an int.
                     */
                    public static int you_in_blacklist = 2131952738;
    }
