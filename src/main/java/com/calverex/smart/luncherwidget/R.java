package com.calverex.smart.luncherwidget;

/**
 * Resource ids of the launcher widget, moved here from its R$type classes; each name the code
 * uses stands beside the first commit's field of the same resource.
 */
public final class R {
    public static final class drawable {
        public static int ic_launcher = 2131232833;
        public static int selector_checked_bg = 2131234400;
        public static int shape_widget_icon_device_offline = 2131234443;
        public static int shape_widget_icon_mask = 2131234444;
        public static int thing_default_widget_devcie = 2131234642;
        public static int widget_shape_launcher_body = 2131235085;
        public static int widget_shape_launcher_title = 2131235086;
        public static int widget_thumbnail = 2131235087;
    }

    public static final class id {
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
        public static int root = widgetRoot;
        public static int secondaryBackground = widgetBody;
        public static int footer = widgetFooter;
        public static int listView = widgetContainer;
        public static int tipContainer = widgetExtra;
        public static int timeText = widgetTime;
        public static int titleText = widgetTitle;
        public static int subtitleText = widgetStatus;
        public static int tipText = widgetBadge;
        public static int loadingView = widgetDivider;
        public static int tv_device_name = widgetName;
        public static int ll_widget_item = widgetButton;
        public static int tv_offline = widgetMask;
        public static int iv_device_icon = widgetIcon;
        public static int iv_switch_off = widgetAction;
    }

    public static final class layout {
        public static int widgetEmptyLayout = 2131560673;
        public static int widgetItemLayout = 2131560674;
        public static int widgetPreviewLayout = 2131561092;
        public static int widgetLayout = 2131561091;
        public static int backupLayout = widgetPreviewLayout;
        public static int widget_device_item = widgetItemLayout;
        public static int widget_device_loading = widgetEmptyLayout;
    }
}
