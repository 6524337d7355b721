/*
 * Integer string-resource ids for the app name, about, help and settings dialog text, dialog
 * buttons, exit, leave and retry prompts, shop items, free-reward tips, rating and share messages.
 * Code refers to them by name.
 */
package com.caldaza.hunter;

public final class StringIds {

	public static final int about_game_info = 2131034167;
	public static final int about_game_title = 2131034166;
	public static final int app_name = 2131034150;
	public static final int buy_coin_sucess_tip;
	public static final int buy_diamond_sucess_tip;
	/**
	 * These three names also exist in ControlIds with different values, so qualify them by class
	 * when both are in use.
	 */
	public static final int dlg_back_btn = 2131034172;
	public static final int dlg_cancel_btn = 2131034171;
	public static final int dlg_ok_btn = 2131034170;
	public static final int exit_game_dlg_content = 2131034174;
	public static final int exit_game_dlg_title = 2131034173;
	public static final int game_sets_music = 2131034164;
	public static final int game_sets_sound = 2131034165;
	public static final int game_sets_title = 2131034163;
	public static final int get_free_coin_tip;
	public static final int get_free_diamond_tip;
	public static final int get_free_game_points_desc = 2131034162;
	public static final int help_game_info = 2131034169;
	public static final int help_game_title = 2131034168;
	public static final int leave_game_dlg_content = 2131034178;
	public static final int leave_game_dlg_title = 2131034177;
	public static final int no_btn_label = 2131034161;
	public static final int rate_app_desc = 2131034159;
	public static final int recommend_game_msg = 2131034149;
	public static final int retry_game_dlg_content = 2131034176;
	public static final int retry_game_dlg_title = 2131034175;
	/**
	 * The share messages come in plain, score and level forms, each with a mode variant except the
	 * plain one.
	 */
	public static final int share_msg = 2131034144;
	public static final int share_msg_level = 2131034147;
	public static final int share_msg_level_mode = 2131034148;
	public static final int share_msg_score = 2131034145;
	public static final int share_msg_score_mode = 2131034146;
	public static final int shop_buy_coin;
	public static final int shop_buy_coin_ppy = 2131034157;
	public static final int shop_buy_stone;
	public static final int shop_buy_stone_ppy = 2131034158;
	public static final int yes_btn_label = 2131034160;

	static {
		// Fields assigned in this static block are not compile-time constants, so they are read at
		// runtime and cannot be case labels.
		buy_coin_sucess_tip = 2131034153;
		buy_diamond_sucess_tip = 2131034154;
		get_free_coin_tip = 2131034151;
		get_free_diamond_tip = 2131034152;
		shop_buy_coin = 2131034155;
		shop_buy_stone = 2131034156;
	}
}
