package com.calverex.smart.intelligence.api;

import com.alibaba.fastjson.JSONObject;

import unnamed.BaseService;

/**
 * The smart-scene state shown on the home (weather, energy and other intelligence cards).
 */
public abstract class AbsIntelligenceStateService extends BaseService {

    /** Asks for the cards' state again, with the given data points (or none). */
    public abstract void refreshState(JSONObject data);

    /** The same refresh as {@link #refreshState}, under the name the home's logic blocks call. */
    public abstract void refreshIntelligenceState(JSONObject data);
}
