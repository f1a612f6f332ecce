/*
 * Declares an empty abstract service type extending BaseService, with no members.
 */
package com.calverex.smart.speech.api;

import unnamed.BaseService;

public abstract class AbsGoogleSpeechService extends BaseService {
}
