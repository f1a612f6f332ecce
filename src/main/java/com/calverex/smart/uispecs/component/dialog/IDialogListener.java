package com.calverex.smart.uispecs.component.dialog;

/** What a content page of the lighting and scene dialogs reports back to; each page casts it to its own listener. */
public interface IDialogListener {
}
