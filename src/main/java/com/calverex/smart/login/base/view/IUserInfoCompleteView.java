/*
 * Lets the presenter hand the feature list to the page, send the user home and hide the loading
 * indicator.
 */
package com.calverex.smart.login.base.view;

import com.calverex.smart.login.base.bean.ExperienceFeatureItemBean;

import java.util.ArrayList;

public interface IUserInfoCompleteView {
    void showExperienceFeatures(ArrayList<ExperienceFeatureItemBean> featureItems);

    void navigateToHome();

    void hideLoading();
}
