package com.calverex.smart.family.api;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Tells the family made for the user at sign-up apart from the ones the user set up.
 */
public interface IDefaultFamilyLogic {
    boolean isDefaultHome(long homeId, String homeName);

    boolean isFamilyInfoCompleted(HomeBean homeBean);
}
