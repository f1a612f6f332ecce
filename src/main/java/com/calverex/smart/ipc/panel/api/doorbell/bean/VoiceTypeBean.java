package com.calverex.smart.ipc.panel.api.doorbell.bean;

import android.graphics.drawable.Drawable;

/** A voice the doorbell speaks with (type 1 man, 2 uncle, 3 robot, 4 girl, else the default) and the icon its row shows. */
public class VoiceTypeBean {
    private int type;
    private Drawable drawable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
