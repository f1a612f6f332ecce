// Stand-in for the cloud's intelligence cards of a home (the tree names no API for the list: the
// name thing.m.intelligence.card.list comes from AbsIntelligenceStateService.getIntelligenceList):
// each card's id, plug-in card id, name, picture, link and its order on each page ("1" the home).
// The API answers them as IntelligenceCardManager reads them (IntelResult): the home page's cards
// in their home order (homeList) and the intelligence page's, every card of the home in the order
// added (smartList); the personal centre's more-services list (userCenterList) is every card too.
// A home has none until one is added. Cleared with the cloud.
package com.calverex.smart.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInIntelligence {

    private static final Map<Long, List<JSONObject>> CARDS = new HashMap<>();

    private StandInIntelligence() {
    }

    static synchronized void clear() {
        CARDS.clear();
    }

    /** Adds a card to the home, shown on the home page at homeOrder (a negative order: not on the home page). */
    public static synchronized void addCard(long homeId, String id, String name, int homeOrder) {
        JSONObject card = new JSONObject();
        card.put("id", id);
        card.put("cardId", "card_" + id);
        card.put("name", name);
        JSONObject orders = new JSONObject();
        orders.put("1", homeOrder);
        card.put("orders", orders);
        CARDS.computeIfAbsent(homeId, k -> new ArrayList<>()).add(card);
    }

    /** The home's cards, in the order they were added. */
    static synchronized List<JSONObject> list(long homeId) {
        return new ArrayList<>(CARDS.getOrDefault(homeId, new ArrayList<>()));
    }

    /** The home's cards by page: homeList (those on the home page, in their home order), smartList and userCenterList (all). */
    static synchronized JSONObject pages(long homeId) {
        List<JSONObject> all = list(homeId);
        List<JSONObject> home = new ArrayList<>();
        for (JSONObject card : all) {
            if (card.getJSONObject("orders").getIntValue("1") >= 0) home.add(card);
        }
        home.sort((a, b) -> Integer.compare(a.getJSONObject("orders").getIntValue("1"), b.getJSONObject("orders").getIntValue("1")));
        JSONObject result = new JSONObject();
        result.put("homeList", home);
        result.put("smartList", all);
        // Its own copies: the same cards twice in one answer would go out as references into the other lists.
        List<Object> center = new ArrayList<>();
        for (JSONObject card : all) center.add(JSON.parse(card.toJSONString()));
        result.put("userCenterList", center);
        return result;
    }
}
