package com.calverex.smart.dp.extended;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.dp.extended.bean.DpTranslateRule;

/** Told when the extended-DP service's translate rules change: one rule under key replaced, or the rules under key reloaded. */
public interface RuleChangeCallback {
    void onRuleChanged(@NonNull String key, @Nullable DpTranslateRule oldRule, @Nullable DpTranslateRule newRule);

    void onRulesReloaded(@NonNull String key);
}
