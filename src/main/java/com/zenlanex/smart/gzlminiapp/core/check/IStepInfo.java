package com.zenlanex.smart.gzlminiapp.core.check;

/** Shown each launch step as it runs (the loading page's debug line). */
public interface IStepInfo {
    void onStepInfo(String info);
}
