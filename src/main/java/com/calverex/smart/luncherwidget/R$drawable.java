package com.calverex.smart.luncherwidget;

/**
 * Generated drawable ids for this module. The fields are non-final, so every use reads the field
 * at run time instead of a copied constant.
 */
public final class R$drawable {

	public static int ic_launcher = 2131232833;

	public static int selector_checked_bg = 2131234400;

	public static int shape_widget_icon_device_offline = 2131234443;

	public static int shape_widget_icon_mask = 2131234444;

	public static int thing_default_widget_devcie = 2131234642;

	public static int widget_shape_launcher_body = 2131235085;

	public static int widget_shape_launcher_title = 2131235086;

	public static int widget_thumbnail = 2131235087;

	private R$drawable() {
	}
}
