/*
 * Integer layout ids for the game's dialogs, referenced by name.
 */
package com.caldaza.hunter;

public final class LayoutIds {

	public static final int about_info_dlg;
	public static final int exist_game_dlg;
	public static final int game_rate_dlg;
	public static final int get_game_point_dlg = 2130903043;
	public static final int help_info_dlg;
	public static final int leave_game_dlg;
	public static final int retry_game_dlg;
	public static final int setting_dlg = 2130903047;

	static {
		// Values set here are not compile-time constants, unlike get_game_point_dlg and
		// setting_dlg, so they cannot be case labels.
		about_info_dlg = 2130903040;
		exist_game_dlg = 2130903041;
		game_rate_dlg = 2130903042;
		help_info_dlg = 2130903044;
		leave_game_dlg = 2130903045;
		retry_game_dlg = 2130903046;
	}
}
