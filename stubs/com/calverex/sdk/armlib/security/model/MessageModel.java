// Stand-in for the IoT platform SDK's security MessageModel: a home's security messages.
package com.calverex.sdk.armlib.security.model;

import android.content.Context;

import com.calverex.sdk.security.bean.message.MessageBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.sdk.security.enums.MessageType;
import com.calverex.smart.standin.StandInSecurity;

import java.util.ArrayList;
import java.util.List;

public class MessageModel {

    public MessageModel(Context context) {
    }

    public void getMessageList(long homeId, MessageType type, int offset, int limit, IThingSecurityResultCallback<ArrayList<MessageBean>> cb) {
        StandInSecurity.messages(homeId, type, offset, limit, cb);
    }

    public void deleteMessage(long homeId, List<String> ids, MessageType type, IThingSecurityResultCallback<Boolean> cb) {
        StandInSecurity.deleteMessages(homeId, ids, type, cb);
    }

    public void onDestroy() {
    }
}
