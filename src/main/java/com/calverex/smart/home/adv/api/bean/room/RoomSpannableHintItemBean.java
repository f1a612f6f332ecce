package com.calverex.smart.home.adv.api.bean.room;

import java.util.Objects;

/** A hint of a room page in two parts: plain text and a tappable suffix after it. */
public class RoomSpannableHintItemBean extends RoomItemBean {
    private final CharSequence prefix;
    private final CharSequence suffix;

    public RoomSpannableHintItemBean(int type, CharSequence prefix, CharSequence suffix) {
        super(type);
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public CharSequence getPrefix() {
        return prefix;
    }

    public CharSequence getSuffix() {
        return suffix;
    }

    @Override
    public boolean isSameContent(RoomItemBean other) {
        if (!isSameId(other)) return false;
        RoomSpannableHintItemBean o = (RoomSpannableHintItemBean) other;
        return Objects.equals(o.prefix, prefix) && Objects.equals(o.suffix, suffix);
    }
}
