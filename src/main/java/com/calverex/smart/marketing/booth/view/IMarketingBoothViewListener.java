package com.calverex.smart.marketing.booth.view;

/** Told when the booth's panel is closed, collapsed or expanded. */
public interface IMarketingBoothViewListener {
    void onClose();

    void onCollapse();

    void onExpand();
}
