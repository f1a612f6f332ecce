package com.calverex.smart.dp.extended;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.dp.extended.bean.DpTranslateRule;

/** Told when the extended-DP service's translate rules change: a, one rule under key replaced; b, the rules under key reloaded. */
public interface RuleChangeCallback {
    void a(@NonNull String key, @Nullable DpTranslateRule oldRule, @Nullable DpTranslateRule newRule);

    void b(@NonNull String key);
}
