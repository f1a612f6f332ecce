package com.zenlanex.smart.gzlminiapp.core.functional;

import com.calverex.android.eventbus.ThingLiveData;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;

/** A function mini app's language file and package: loaded or failed, for its function key. */
public interface EventDefineOfGZLInnerFunctionalEvent {
    ThingLiveData<GZLCheckResult<FunctionalLoadInfo>> i18nResult();

    ThingLiveData<GZLCheckResult<FunctionalLoadInfo>> packageResult();
}
