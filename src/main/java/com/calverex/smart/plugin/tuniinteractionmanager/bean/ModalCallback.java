package com.calverex.smart.plugin.tuniinteractionmanager.bean;

/** The answer of a modal: which button was tapped, and the input's text. */
public class ModalCallback {
    public boolean confirm;
    public boolean cancel;
    public String inputContent;
}
