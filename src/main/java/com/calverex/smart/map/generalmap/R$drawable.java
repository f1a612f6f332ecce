package com.calverex.smart.map.generalmap;

/**
 * Drawable resource ids for this module. The fields are static but not final, so callers read them
 * at run time instead of inlining a constant.
 */
public final class R$drawable {
    public static int icon_clear = 2131232936;

    public static int map_location_center = 2131233375;

    public static int map_search_ic = 2131233377;

    public static int thing_map_geofence_circle_background = 2131234682;

    public static int thing_map_geofence_circle_selected_background = 2131234683;

    public static int thing_map_geofence_drag_dot_background = 2131234684;

    public static int thing_map_geofence_radius_background = 2131234685;

    public static int thing_map_ic_default_location_marker = 2131234686;

    public static int thing_map_ic_search = 2131234687;

    public static int thing_map_marker_info_background = 2131234688;

    public static int thing_map_search_address_history_icon_16dp = 2131234689;

    public static int thing_map_search_address_item_background = 2131234690;

    public static int thing_map_search_address_item_divider = 2131234691;

    public static int thing_map_search_address_location_icon_16dp = 2131234692;

    private R$drawable() {
    }
}
