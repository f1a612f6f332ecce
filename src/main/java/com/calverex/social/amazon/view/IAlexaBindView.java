package com.calverex.social.amazon.view;

import com.calverex.social.amazon.bean.AmazonUrlBean;

/** The Alexa bind page (AmazonBindProcessActivity) as AlexaBindPresenter drives it. */
public interface IAlexaBindView {
    void showBindSuccessView(String skill);

    void onBindError(String status, String errMsg);

    void showBindErrorView();

    void onAmazonUrlReceived(AmazonUrlBean amazonUrlBean);
}
