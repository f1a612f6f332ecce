// Stand-in for the cloud's home card store (the tree names no card API): each home's default cards,
// its personal copy and which of the two it shows. HomeModel keeps them here; cleared with the cloud.
package com.calverex.smart.standin;

import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StandInCards {
    public static final Map<Long, ArrayList<HomeCardData>> DEFAULT_CARDS = new HashMap<>();
    public static final Map<Long, ArrayList<HomeCardData>> PERSONAL_CARDS = new HashMap<>();
    public static final Map<Long, Boolean> FOLLOW_DEFAULT = new HashMap<>();

    private StandInCards() {
    }

    static void clear() {
        DEFAULT_CARDS.clear();
        PERSONAL_CARDS.clear();
        FOLLOW_DEFAULT.clear();
    }
}
