package com.calverex.smart.intelligence.api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.intelligence.api.bean.IntelligenceBean;
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo;
import com.calverex.smart.intelligence.api.bean.MiniProgramWidgetBean;

import java.util.List;

import unnamed.BaseService;

/**
 * The smart-scene state shown on the home (weather, energy and other intelligence cards).
 */
public abstract class AbsIntelligenceStateService extends BaseService {

    /** Asks for the cards' state again, with the given data points (or none). */
    public abstract void refreshState(JSONObject data);

    /** The same refresh as {@link #refreshState}, under the name the home's logic blocks call. */
    public abstract void refreshIntelligenceState(JSONObject data);

    /** Where a reported tap came from. */
    public enum EventSource {
        HOME,
        INTELLIGENCE
    }

    /** Tells the observer (while the owner lives) of each new state of the card (ALL_CARD: the whole list). */
    public abstract void observe(LifecycleOwner owner, String cardId, Observer<Object> observer);

    public abstract void removeObserver(Observer<Object> observer);

    /** The intelligence page stopped showing; the service keeps no work running for a page (it loads on each observe and refresh). */
    public void onPageStop() {
    }

    /** The home's intelligence cards as last loaded (null before the first load). */
    public abstract List<IntelligenceBean> getIntelligenceList();

    /** The mini-program widget card with this id (null when there is none). */
    public abstract MiniProgramWidgetBean getMiniProgramWidget(String cardId);

    /** Reports a tap on a card. */
    public abstract void reportClick(IntelligenceStatEventInfo info, EventSource source);

    /** Whether the intelligence cards are on for this app. */
    public abstract boolean isEnabled();

    /** Opens what a card leads to (its route); source says where the tap came from. */
    public abstract void navigate(android.content.Context context, String cardId, com.calverex.smart.intelligence.api.bean.RouteInfo route, EventSource source);

    /** A tap on a card of the home. */
    public void navigate(android.content.Context context, String cardId, com.calverex.smart.intelligence.api.bean.RouteInfo route) {
        navigate(context, cardId, route, EventSource.HOME);
    }

    /** Whether a card of this id is handed to the observers of the whole list. */
    public abstract boolean isCardEnabled(String cardId);

    /** Asks for one card's state again. */
    public abstract void refreshCard(String cardId);

    /** Whether the card's state has loaded, so the card can show. */
    public abstract boolean isCardInitialized(com.calverex.smart.intelligence.api.bean.CardType type);

    /** Whether the card entrance with this key still shows its "new" tag. */
    public abstract boolean hasNewTag(String key);

    public abstract void setNewTag(String key, boolean show);

    /** A scene page that lives now (from its create to its destroy); nothing in the build asks for them yet. */
    public void registerVisibleContainer(VisibleContainer container) {
    }

    public void unregisterVisibleContainer(VisibleContainer container) {
    }
}
