/*
 * Assigns each name its own int identifier in a public static field of a final class that has only
 * a private constructor, so it works as a name-to-number table and cannot be instantiated from
 * other classes. Declaration order matches ascending value order throughout.
 */
package com.lansanix.shortplay;

public final class R$id {
    /**
     * Fields are public and not final, so any class can reassign one and later readers see the new
     * number. Because they are not constant variables, Java will not accept them as switch case
     * labels, so code that branches on them needs if-else comparisons.
     */
    public static int action_group = 2131361854;
    public static int action_list = 2131361856;
    public static int action_share = 2131361862;
    public static int action_star = 2131361863;
    public static int arrow_right = 2131361880;
    public static int avatar = 2131361888;
    public static int avatar_vip_group = 2131361889;
    public static int back = 2131361890;
    public static int balance_header = 2131361891;
    public static int banner = 2131361892;
    public static int bar_bg = 2131361893;
    public static int benefit_flag = 2131361898;
    public static int blur = 2131361901;
    public static int border = 2131361902;
    public static int bottom_layout = 2131361904;
    public static int btn_episode = 2131361915;
    public static int btn_negative = 2131361916;
    public static int btn_positive = 2131361917;
    public static int btn_search = 2131361918;
    public static int button = 2131361919;
    /**
     * check_box (2131361934) and checkbox (2131361935) are separate fields with separate values,
     * so an equality test against one never matches the other.
     */
    public static int check_box = 2131361934;
    public static int checkbox = 2131361935;
    public static int clear = 2131361939;
    public static int close = 2131361944;
    public static int container = 2131361962;
    public static int content = 2131361963;
    public static int cover = 2131361970;
    public static int current_episode = 2131361973;
    public static int current_episode_pre = 2131361974;
    public static int desc = 2131361986;
    public static int discover = 2131361999;
    public static int drama = 2131362010;
    public static int drama_name = 2131362011;
    public static int empty = 2131362022;
    public static int endinging_text = 2131362026;
    public static int entry_my_drama = 2131362029;
    public static int entry_recently = 2131362030;
    public static int entry_vip = 2131362031;
    public static int episode = 2131362032;
    public static int episode_count = 2131362033;
    public static int episode_index = 2131362034;
    public static int episode_info = 2131362035;
    public static int episodes_layout = 2131362036;
    /**
     * The run ends at episodes_layout 2131362036 and resumes at float_mask 2131362104, a gap of
     * 68. The values are therefore not a dense sequence and cannot be computed from a field's
     * position in this list.
     */
    public static int float_mask = 2131362104;
    public static int for_you = 2131362106;
    public static int front_btn = 2131362109;
    public static int heading_text = 2131362122;
    public static int hot_words_container = 2131362129;
    public static int hot_words_layout = 2131362130;
    public static int hot_words_title = 2131362131;
    public static int icon = 2131362132;
    public static int image = 2131362138;
    public static int input = 2131362144;
    public static int lang = 2131362153;
    public static int loading = 2131362165;
    public static int more = 2131362205;
    public static int name = 2131362231;
    public static int navi_bar_holder = 2131362232;
    public static int navi_holder = 2131362233;
    public static int pause = 2131362285;
    public static int pay_btn = 2131362286;
    public static int percentage_flag = 2131362289;
    public static int player = 2131362291;
    public static int player_view = 2131362292;
    /**
     * pop_buy_episode through pop_title take five consecutive values, 2131362294 to 2131362298.
     * Nothing in this class groups them, so code that needs all five has to list them by name.
     */
    public static int pop_buy_episode = 2131362294;
    public static int pop_episode = 2131362295;
    public static int pop_layout = 2131362296;
    public static int pop_pay = 2131362297;
    public static int pop_title = 2131362298;
    public static int position_bg = 2131362300;
    public static int price = 2131362303;
    public static int privacy = 2131362304;
    public static int profile = 2131362305;
    public static int progress_seekbar = 2131362309;
    public static int rank = 2131362311;
    public static int recent_close = 2131362313;
    public static int recent_layout = 2131362314;
    public static int recycler_view = 2131362316;
    public static int recyclerview_episode = 2131362317;
    public static int recyclerview_group = 2131362318;
    public static int renew_tip = 2131362319;
    public static int resotre = 2131362321;
    public static int restore = 2131362323;
    public static int retry = 2131362324;
    public static int retry_btn = 2131362325;
    public static int retry_view = 2131362326;
    public static int search_bar_vip = 2131362347;
    public static int search_entry = 2131362351;
    public static int search_title = 2131362356;
    public static int settings_about = 2131362361;
    public static int settings_account = 2131362362;
    public static int settings_feedback = 2131362363;
    public static int settings_language = 2131362364;
    public static int settings_manage = 2131362365;
    public static int shadow = 2131362366;
    /**
     * Thirteen sku_ fields take the thirteen consecutive values 2131362376 to 2131362388, one
     * each, and within that run the order of names and of numbers agree.
     */
    public static int sku_additional = 2131362376;
    public static int sku_coins = 2131362377;
    public static int sku_container = 2131362378;
    public static int sku_free_days = 2131362379;
    public static int sku_layout = 2131362380;
    public static int sku_period = 2131362381;
    public static int sku_price = 2131362382;
    public static int sku_price_container = 2131362383;
    public static int sku_price_normal = 2131362384;
    public static int sku_price_trial = 2131362385;
    public static int sku_recyclerview = 2131362386;
    public static int sku_single = 2131362387;
    public static int sku_sub_price = 2131362388;
    public static int split_line = 2131362403;
    public static int state = 2131362416;
    public static int sub_layout = 2131362422;
    public static int sub_scribediamond = 2131362423;
    public static int subscribe_card = 2131362426;
    public static int swipe = 2131362429;
    public static int terms_of_service = 2131362444;
    public static int text = 2131362445;
    /**
     * title, title_img and title_text are 2131362463, 2131362465 and 2131362467, two apart each,
     * so even names that read as a set do not sit on adjacent numbers.
     */
    public static int title = 2131362463;
    public static int title_img = 2131362465;
    public static int title_text = 2131362467;
    public static int unit_price = 2131362482;
    public static int url_privacy = 2131362486;
    public static int url_recharge_agreement = 2131362487;
    public static int url_terms_of_service = 2131362488;
    public static int user_coins = 2131362490;
    public static int user_coins_balance = 2131362491;
    public static int user_coins_header = 2131362492;
    /**
     * All values lie between 2131361854 and 2131362519, so each is a positive int with no sign
     * issues, yet doubling any of them overflows past Integer.MAX_VALUE.
     */
    public static int user_id = 2131362493;
    public static int version = 2131362494;
    public static int vertical = 2131362495;
    public static int vip_circle = 2131362504;
    public static int vip_diamond = 2131362505;
    public static int vip_icon = 2131362506;
    public static int vip_subtitle = 2131362507;
    public static int vip_title = 2131362508;
    public static int watch_progress = 2131362511;
    public static int web_progress = 2131362512;
    /**
     * word is the last and largest value, 2131362519. A new field would need a number not already
     * used here, since two names sharing one value could not be told apart by any comparison.
     */
    public static int word = 2131362519;

    private R$id() {
    }
}
