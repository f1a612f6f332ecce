package com.calverex.smart.family.main.view.api.view;

/** The family creation guide: its text and the dialog that confirms skipping it. */
public interface IFamilyGuideView {
    void showGuideText(String text);

    void showConfirmDialog();
}
