// Stand-in for the IoT platform SDK's MVP BasePresenter: owns the handler its models post their
// results to (handleMessage) and the context.
package com.calverex.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;

public class BasePresenter implements Handler.Callback {

    protected Context mContext;
    protected SafeHandler mHandler;

    public BasePresenter() {
        this(null);
    }

    public BasePresenter(Context context) {
        mContext = context;
        mHandler = new SafeHandler(context, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onDestroy() {
        mHandler.destroy();
    }
}
