// Stand-in for the cloud's home card store (the tree names no card API): each home's default cards,
// its personal copy, which of the two it shows and each room's scenes for the room cards. HomeModel keeps
// them here; cleared with the cloud.
package com.calverex.smart.standin;

import com.calverex.smart.home.adv.api.bean.RoomCardSubBean;
import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInCards {
    public static final Map<Long, ArrayList<HomeCardData>> DEFAULT_CARDS = new HashMap<>();
    public static final Map<Long, ArrayList<HomeCardData>> PERSONAL_CARDS = new HashMap<>();
    public static final Map<Long, Boolean> FOLLOW_DEFAULT = new HashMap<>();
    /** Each room's scenes as the room's info last answered (the home's room cards show them). */
    public static final Map<Long, List<RoomCardSubBean>> ROOM_SCENES = new HashMap<>();

    private StandInCards() {
    }

    static void clear() {
        DEFAULT_CARDS.clear();
        PERSONAL_CARDS.clear();
        FOLLOW_DEFAULT.clear();
        ROOM_SCENES.clear();
    }
}
