package com.calverex.smart.sharedevice.bean.channel;

import com.calverex.smart.sharedevice.api.bean.BaseShareChannel;

/** Sharing inside this app: the device goes to another account of the app (channel 0). */
public class InnerShareChannelBean extends BaseShareChannel {
    public InnerShareChannelBean() {
        setShareChannel(0);
    }
}
