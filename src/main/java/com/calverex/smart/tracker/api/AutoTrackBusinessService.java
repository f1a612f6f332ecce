/*
 * Abstract service base whose subclasses must implement handling of business events passed as
 * string-keyed parameter maps.
 */
package com.calverex.smart.tracker.api;

import java.util.Map;

import unnamed.BaseService;

public abstract class AutoTrackBusinessService extends BaseService {

    public abstract void trackBusinessEvent(Map<String, Object> params);
}
