/*
 * Holds integer identifiers for string entries as public static final int constants, one per name,
 * grouped by prefix. The class has no methods, instances or mutable state, so callers only read
 * these values.
 */
package com.tz.sdk.coral;

/**
 * Every field is a static final int set from a literal, so javac inlines the values into
 * referencing classes; changing a value here without recompiling those callers leaves them holding
 * the old number.
 */
public final class R$string {
	/**
	 * Within this prefix the values rise by one per entry, from 0x7f100002 to 0x7f10001c, and
	 * every constant in the class shares the same upper bits.
	 */
	public static final int abc_action_bar_home_description = 0x7f100002;
	public static final int abc_action_bar_up_description = 0x7f100003;
	public static final int abc_action_menu_overflow_description = 0x7f100004;
	public static final int abc_action_mode_done = 0x7f100005;
	public static final int abc_activity_chooser_view_see_all = 0x7f100006;
	public static final int abc_activitychooserview_choose_application = 0x7f100007;
	public static final int abc_capital_off = 0x7f100008;
	public static final int abc_capital_on = 0x7f100009;
	public static final int abc_menu_alt_shortcut_label = 0x7f10000a;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f10000b;
	public static final int abc_menu_delete_shortcut_label = 0x7f10000c;
	public static final int abc_menu_enter_shortcut_label = 0x7f10000d;
	public static final int abc_menu_function_shortcut_label = 0x7f10000e;
	public static final int abc_menu_meta_shortcut_label = 0x7f10000f;
	public static final int abc_menu_shift_shortcut_label = 0x7f100010;
	public static final int abc_menu_space_shortcut_label = 0x7f100011;
	public static final int abc_menu_sym_shortcut_label = 0x7f100012;
	public static final int abc_prepend_shortcut_label = 0x7f100013;
	public static final int abc_search_hint = 0x7f100014;
	public static final int abc_searchview_description_clear = 0x7f100015;
	public static final int abc_searchview_description_query = 0x7f100016;
	public static final int abc_searchview_description_search = 0x7f100017;
	public static final int abc_searchview_description_submit = 0x7f100018;
	public static final int abc_searchview_description_voice = 0x7f100019;
	public static final int abc_shareactionprovider_share_with = 0x7f10001a;
	public static final int abc_shareactionprovider_share_with_application = 0x7f10001b;
	public static final int abc_toolbar_collapse_description = 0x7f10001c;
	/**
	 * The sequence jumps from 0x7f10001c to 0x7f100026 here, and gaps recur below (0x2a to 0x2c,
	 * 0x2e to 0x36), so an id cannot be worked out by adding an offset to a neighbour's.
	 */
	public static final int ad_container_null = 0x7f100026;
	public static final int ad_container_with_one_child = 0x7f100027;
	public static final int ad_count_illegal = 0x7f100028;
	public static final int ad_data_error = 0x7f100029;
	public static final int ad_data_null = 0x7f10002a;
	public static final int ad_engine_not_started = 0x7f10002c;
	public static final int ad_module_not_found = 0x7f10002d;
	public static final int ad_no_permissions = 0x7f10002e;
	public static final int ad_size_illegal = 0x7f100036;
	public static final int ad_type_undefined = 0x7f100039;
	public static final int app_name = 0x7f100052;
	/**
	 * Names are listed alphabetically, and the numbers ascend in that same order across the whole
	 * class.
	 */
	public static final int engine_failed = 0x7f10008c;
	public static final int engine_idle = 0x7f10008d;
	public static final int engine_started = 0x7f10008e;
	public static final int engine_starting = 0x7f10008f;
	public static final int module_init_failed = 0x7f100134;
	public static final int module_not_found = 0x7f100135;
	public static final int module_ok = 0x7f100136;
	/**
	 * Follows the module_ pattern above: init_failed, not_found and ok, each one apart.
	 */
	public static final int reporter_init_failed = 0x7f1001a7;
	public static final int reporter_not_found = 0x7f1001a8;
	public static final int reporter_ok = 0x7f1001a9;
	public static final int search_menu_title = 0x7f1001ad;
	/**
	 * This is the highest id in the class, 0x7f1001c0.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f1001c0;
}
