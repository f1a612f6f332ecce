package com.calverex.smart.homepage.model.family;

import com.calverex.smart.homepage.model.family.bean.HomeComplexBean;

/** Receives the homes that a {@link FamilyComposeRequest} gathered. */
public interface ComposeMissionSuccessCallback {
    void onSuccess(HomeComplexBean result);
}
