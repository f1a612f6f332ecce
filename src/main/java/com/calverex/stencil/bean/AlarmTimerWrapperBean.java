package com.calverex.stencil.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calverex.smart.android.device.bean.AlarmTimerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the timer list hands the timer editor: the timer (mode 0 a new one, 1 one to change), the
 * device and gateway ids (the group's id when the timer is a group's) and the data points a timer may set.
 */
public class AlarmTimerWrapperBean implements Parcelable {
    public int mode;
    public AlarmTimerBean alarmTimerBean;
    public String gwId;
    public String devId;
    public long groupId;
    public List<? extends AlarmDpBean> alarmDpBeanList;

    public AlarmTimerWrapperBean() {
    }

    @SuppressWarnings("unchecked")
    protected AlarmTimerWrapperBean(Parcel in) {
        mode = in.readInt();
        alarmTimerBean = (AlarmTimerBean) in.readSerializable();
        gwId = in.readString();
        devId = in.readString();
        groupId = in.readLong();
        alarmDpBeanList = (List<? extends AlarmDpBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeSerializable(alarmTimerBean);
        dest.writeString(gwId);
        dest.writeString(devId);
        dest.writeLong(groupId);
        dest.writeSerializable(alarmDpBeanList == null ? null : new ArrayList<Serializable>(alarmDpBeanList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlarmTimerWrapperBean> CREATOR = new Creator<AlarmTimerWrapperBean>() {
        @Override
        public AlarmTimerWrapperBean createFromParcel(Parcel in) {
            return new AlarmTimerWrapperBean(in);
        }

        @Override
        public AlarmTimerWrapperBean[] newArray(int size) {
            return new AlarmTimerWrapperBean[size];
        }
    };
}
