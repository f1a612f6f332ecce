/*
 * Combines BaseService with IAudioSpectrumService so spectrum services are both types.
 */
package com.calverex.smart.audiospectrum.api;

import unnamed.BaseService;

public abstract class AbsAudioSpectrumService extends BaseService implements IAudioSpectrumService {

}
