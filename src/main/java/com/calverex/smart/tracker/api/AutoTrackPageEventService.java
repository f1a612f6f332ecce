/*
 * Abstract page-event service base that declares no members beyond what BaseService provides.
 */
package com.calverex.smart.tracker.api;

import unnamed.BaseService;

public abstract class AutoTrackPageEventService extends BaseService {
}
