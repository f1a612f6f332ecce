package com.calverex.smart.dp.extended;

import com.calverex.smart.dp.extended.bean.DpTranslateRule;

import java.util.List;

import unnamed.BaseService;

/**
 * The extended-DP service: the translate rules of a device's (bizId) data points. Nothing
 * registers an implementation yet, so its callers (the seek bar dialog) fall back to plain values.
 */
public abstract class AbsExtendedDpService extends BaseService {
    /** The rule held for the data point code of bizId; null when none. */
    public abstract DpTranslateRule N1(String bizId, String code);

    /** The rule for the code of bizId that fits the value range min..max; null when none. */
    public abstract DpTranslateRule M1(String bizId, String code, int min, int max);

    /** Registers a callback told when rules change. */
    public abstract void K1(RuleChangeCallback callback);

    /** Asks for the rules of the data point codes of bizId (of type bizType, in relation relationId) to be loaded. */
    public abstract void O1(List<String> dpList, String bizId, int bizType, long relationId);
}
