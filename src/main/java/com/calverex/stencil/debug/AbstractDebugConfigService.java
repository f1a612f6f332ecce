package com.calverex.stencil.debug;

import android.content.Context;

import com.calverex.smart.android.base.provider.ApiUrlProvider;

import unnamed.BaseService;
import unnamed.EnvConfig;

/**
 * Debug settings of a developer build: the environment, a region provider, the region tag and
 * whether packets may be captured.
 */
public abstract class AbstractDebugConfigService extends BaseService {
    /** The environment chosen for debugging. */
    public abstract EnvConfig.ConnectionState L1();

    /** The region provider chosen for debugging. */
    public abstract ApiUrlProvider K1(Context context);

    /** The region tag. */
    public abstract String M1();

    /** Whether packet capture is allowed. */
    public abstract boolean N1();
}
