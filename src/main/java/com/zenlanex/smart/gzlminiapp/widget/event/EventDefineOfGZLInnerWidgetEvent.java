package com.zenlanex.smart.gzlminiapp.widget.event;

import com.calverex.android.eventbus.ThingLiveData;

/**
 * The widget dialogs' events, each carrying a dialog's id: a widget asked to close, a dialog went
 * away (its hashCode), a dialog was shown (the id its host was given).
 */
public interface EventDefineOfGZLInnerWidgetEvent {
    ThingLiveData<Integer> onWidgetClose();

    ThingLiveData<Integer> onDialogDismiss();

    ThingLiveData<Integer> onDialogShow();
}
