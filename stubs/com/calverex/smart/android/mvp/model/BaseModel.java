// Stand-in for the IoT platform SDK's MVP BaseModel: posts each result (a Result in the message's
// obj) to its presenter's handler.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;

public class BaseModel {

    protected Context mContext;
    protected Handler mHandler;

    public BaseModel(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public BaseModel(Context context) {
        this(context, null);
    }

    protected void resultSuccess(int what, Object obj) {
        send(what, new Result(obj));
    }

    protected void resultError(int what, String errorCode, String error) {
        send(what, new Result(errorCode, error));
    }

    private void send(int what, Result result) {
        if (mHandler == null) return;
        Message m = mHandler.obtainMessage(what, result);
        mHandler.sendMessage(m);
    }

    public void onDestroy() {
    }
}
