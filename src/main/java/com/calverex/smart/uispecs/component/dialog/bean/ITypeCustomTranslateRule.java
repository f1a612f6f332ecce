package com.calverex.smart.uispecs.component.dialog.bean;

/** A caller's own text for a seek bar value; null leaves the dialog's own formatting. */
public interface ITypeCustomTranslateRule {
    String translate(int value);
}
