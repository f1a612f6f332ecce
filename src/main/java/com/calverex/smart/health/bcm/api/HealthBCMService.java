/*
 * Abstract base service whose subclasses turn float sample arrays into float arrays.
 */
package com.calverex.smart.health.bcm.api;

import androidx.annotation.NonNull;

import unnamed.BaseService;

public abstract class HealthBCMService extends BaseService {
    /**
     * Callers must pass a non-null array.
     */
    public abstract float[] transformSamples(@NonNull float[] samples);
}
