package com.calverex.smart.luncherwidget;

/**
 * Layout ids for this module. They are non-final, so they are read at run time rather than
 * inlined.
 */
public final class R$layout {

	public static int widgetEmptyLayout = 2131560673;

	public static int widgetItemLayout = 2131560674;

	public static int widgetLayout = 2131561091;

	public static int widgetPreviewLayout = 2131561092;

	private R$layout() {
	}
}
