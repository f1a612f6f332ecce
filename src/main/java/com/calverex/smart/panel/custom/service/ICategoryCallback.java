package com.calverex.smart.panel.custom.service;

/** The buttons of a category guide dialog. */
public interface ICategoryCallback {

    void onCancel();

    void onConfirm();
}
