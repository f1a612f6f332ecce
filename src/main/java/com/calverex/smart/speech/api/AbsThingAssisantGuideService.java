/*
 * Abstract service for a guide: subclasses report whether it is needed or shown and build its
 * Dialog.
 */
package com.calverex.smart.speech.api;

import android.app.Dialog;
import android.content.Context;

import unnamed.BaseService;

public abstract class AbsThingAssisantGuideService extends BaseService {
    public abstract boolean isGuideNeeded();

    public abstract Dialog createGuideDialog(Context context);

    public abstract boolean isGuideShown();
}
