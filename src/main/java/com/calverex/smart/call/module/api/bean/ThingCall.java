package com.calverex.smart.call.module.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One call between the phone and a device (a screen camera calling, or called from, the phone): its
 * session, the device (target), the direction, the channel type (ThingCallChannel's value; none counts
 * as video), where the device's side stands, and the extras (keepConnect, answerBeforePreview) that
 * ride with it. A call page gets it in its intent ("thing_call").
 */
public class ThingCall implements Parcelable {

    private String sessionId;
    private String targetId;
    private boolean outgoing;
    private Integer channelType;
    private ThingTargetState targetState = ThingTargetState.UNKNOWN;
    private final HashMap<String, Object> extra = new HashMap<>();

    public ThingCall(String sessionId, String targetId, boolean outgoing, Integer channelType) {
        this.sessionId = sessionId;
        this.targetId = targetId;
        this.outgoing = outgoing;
        this.channelType = channelType;
    }

    protected ThingCall(Parcel in) {
        sessionId = in.readString();
        targetId = in.readString();
        outgoing = in.readByte() != 0;
        channelType = (Integer) in.readValue(Integer.class.getClassLoader());
        targetState = ThingTargetState.valueOf(in.readString());
        in.readMap(extra, ThingCall.class.getClassLoader());
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean getOutgoing() {
        return outgoing;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public ThingTargetState getTargetState() {
        return targetState;
    }

    public void setTargetState(ThingTargetState targetState) {
        this.targetState = targetState;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(targetId);
        dest.writeByte((byte) (outgoing ? 1 : 0));
        dest.writeValue(channelType);
        dest.writeString(targetState.name());
        dest.writeMap(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThingCall> CREATOR = new Creator<ThingCall>() {
        @Override
        public ThingCall createFromParcel(Parcel in) {
            return new ThingCall(in);
        }

        @Override
        public ThingCall[] newArray(int size) {
            return new ThingCall[size];
        }
    };
}
