package com.calverex.smart.luncherwidget;

/**
 * View ids for this module's layouts. These static fields are not final, so callers read their
 * current values at run time and never inline them.
 */
public final class R$id {

	public static int widgetAction = 2131363898;

	public static int widgetBadge = 2131364714;

	public static int widgetBody = 2131364730;

	public static int widgetButton = 2131364994;

	public static int widgetContainer = 2131365066;

	public static int widgetDivider = 2131365082;

	public static int widgetExtra = 2131365083;

	public static int widgetFooter = 2131365357;

	public static int widgetIcon = 2131366751;

	public static int widgetMask = 2131368118;

	public static int widgetName = 2131368620;

	public static int widgetRoot = 2131368631;

	public static int widgetStatus = 2131368632;

	public static int widgetTime = 2131368634;

	public static int widgetTitle = 2131368712;

	private R$id() {
	}
}
