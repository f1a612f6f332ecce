package com.calverex.smart.sharemanager.ui;

import unnamed.ShareType;

/**
 * Told which way of sharing (app account, SMS, e-mail, copy, ...) the user picked.
 */
public interface ShareItemClickListener {
    void onShareItemClick(ShareType shareType);
}
