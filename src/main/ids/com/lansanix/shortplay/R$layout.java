/*
 * Lists names as int identifiers in public static, non-final fields of a final class that cannot
 * be instantiated from outside, declared in ascending value order.
 */
package com.lansanix.shortplay;

public final class R$layout {
    public static int activity_about = 2131558428;
    public static int activity_language = 2131558429;
    public static int activity_web = 2131558430;
    public static int banner_adapter = 2131558431;
    public static int banner_item = 2131558432;
    /**
     * Values jump from banner_item 2131558432 to card_drama_card_land 2131558435, skipping two
     * numbers, so no identifier here is by rule its predecessor plus one.
     */
    public static int card_drama_card_land = 2131558435;
    public static int card_drama_rank_land = 2131558436;
    public static int card_drama_rank_portrait = 2131558437;
    public static int card_drama_tiny = 2131558438;
    public static int discover_fragment = 2131558460;
    public static int discover_search_bar = 2131558461;
    public static int drama_fragment = 2131558462;
    public static int drama_horizontal_list_card = 2131558463;
    public static int drama_list_activity = 2131558464;
    public static int drama_rank_list_card = 2131558465;
    public static int drama_search_bar = 2131558466;
    /**
     * drama_search_bar 2131558466 is followed by for_you_fragment 2131558477, a gap of eleven, so
     * positions in this list and numeric offsets do not correspond.
     */
    public static int for_you_fragment = 2131558477;
    public static int full_play = 2131558478;
    public static int item_layout_episode = 2131558481;
    public static int item_layout_episode_group = 2131558482;
    public static int item_search_hot_word_layout = 2131558483;
    public static int layout_common_dialog = 2131558484;
    public static int layout_drama_float_mask = 2131558485;
    public static int layout_item_recharge_sku = 2131558486;
    public static int layout_loading_dialog = 2131558487;
    public static int layout_pay_agreements_item = 2131558488;
    public static int layout_pay_recharge_item = 2131558489;
    public static int layout_pay_subscribe_item = 2131558490;
    public static int layout_pop_play = 2131558491;
    public static int layout_pop_subscribe = 2131558492;
    public static int layout_pop_switch_episode = 2131558493;
    public static int layout_pop_unlock_episode = 2131558494;
    public static int layout_retry = 2131558495;
    public static int layout_select_language_item = 2131558496;
    public static int layout_subscribe_pay = 2131558497;
    public static int layout_subscribe_recharge_widget = 2131558498;
    public static int layout_video_view_play = 2131558499;
    /**
     * main_activity 2131558505 to play_activity 2131558573 is the widest gap in this class, 68
     * numbers. Reach each field by name, never by arithmetic from a neighbour.
     */
    public static int main_activity = 2131558505;
    public static int play_activity = 2131558573;
    public static int profile_fragment = 2131558574;
    public static int search_activity = 2131558575;
    public static int subscribe_activity = 2131558580;
    /**
     * Being non-final, tab_bar and the rest can be reassigned at run time, and they cannot serve
     * as switch case labels.
     */
    public static int tab_bar = 2131558582;

    private R$layout() {
    }
}
