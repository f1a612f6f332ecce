package com.calverex.smart.login.base.view;

/**
 * Guide callbacks: step two receives one option string, step three receives two.
 */
public interface IGuideView {
    void onGuideStepOne();

    void onGuideStepTwo(String optionOne);

    void onGuideStepThree(String optionOne, String optionTwo);

    void onGuideStepFour();

    void onGuideStepFive();

    void onGuideFinished();
}
