package com.calverex.smart.home.adv.api.service;

/**
 * The whole-house mode the app offers: whether the user may close it, and whether the pro mode is
 * on, off, or can be paid for.
 */
public enum DiyWholeHouseMode {
    NO_SUPPORT,
    NO_CLOSE_HAS_PRO,
    CAN_CLOSE_HAS_PRO,
    NO_CLOSE_NO_PRO,
    CAN_CLOSE_NO_PRO,
    CAN_CLOSE_NO_PRO_CAN_PAY
}
