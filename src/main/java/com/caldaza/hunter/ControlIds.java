/*
 * Integer view-id constants for dialog buttons, settings checkboxes and request controls.
 */
package com.caldaza.hunter;

public final class ControlIds {

	public static final int btn_ok = 2131165214;
	public static final int check_box_music = 2131165215;
	public static final int check_box_sound = 2131165216;
	public static final int dlg_back_btn;
	public static final int dlg_cancel_btn;
	public static final int dlg_ok_btn;
	public static final int get_free_desc = 2131165209;
	public static final int mode_expand_panel = 2131165210;
	public static final int no_btn;
	public static final int req_get_coins = 2131165211;
	public static final int req_get_diamonds = 2131165212;
	public static final int req_next = 2131165213;
	public static final int yes_btn;

	static {
		// Fields assigned in this static block are not compile-time constants, so they cannot
		// serve as case labels and are read at runtime instead of being inlined.
		dlg_back_btn = 2131165204;
		dlg_cancel_btn = 2131165206;
		dlg_ok_btn = 2131165205;
		no_btn = 2131165208;
		yes_btn = 2131165207;
	}
}
