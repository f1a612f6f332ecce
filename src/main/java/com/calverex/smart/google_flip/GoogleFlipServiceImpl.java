/*
 * Implements GoogleFlipService. canFlip reads a cached flag marking a Google flow, and when it is
 * set opens GoogleFlipAuthActivity and reports true. setFlipLink fetches a Google dp link over the
 * network and passes the outcome to the caller's callback. isActivityLaunched looks for a given
 * activity at the root of running tasks. The flag is only read here, so whatever writes
 * "google_flip_is_from_google" decides when canFlip returns true.
 */
package com.calverex.smart.google_flip;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.google_flip.view.GoogleFlipAuthActivity;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;
import com.calverex.smart.social.auth.manager.api.google.GoogleFlipService;
import com.calverex.smart.social.auth.manager.api.google.IThingGoogleFlipDpLink;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.GoogleDpLinkRequest;
import unnamed.KeyValueCache;

@ThingService
public class GoogleFlipServiceImpl extends GoogleFlipService {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean canFlip(Activity activity) {
        if(isFromGoogle()){
            Intent openIntent =  new Intent(activity, GoogleFlipAuthActivity.class);
            openIntent.putExtra("fromLogin", true);
            // setFlags replaces any existing flags. CLEAR_TOP reuses an existing instance in the
            // task by removing the activities above it.
            openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityNavigator.start(activity,openIntent,0,true);
            boolean isLauncher = isActivityLaunched(activity,GoogleFlipAuthActivity.class);
            // Reports true once the flag is set and the launch has been requested.
            return true;
        }

        return false;
    }

    /**
     * 是否来自于google工作流
     */
    private boolean isFromGoogle(){
        return KeyValueCache.getBoolean("google_flip_is_from_google");
    }

    /**
     * 请求Google DP链接并回调结果
     */
    @Override
    public void setFlipLink(IThingGoogleFlipDpLink dpLink) {
        GoogleDpLinkRequest request = new GoogleDpLinkRequest();
        // The listener is called asynchronously. A null dpLink is tolerated and the result is
        // dropped.
        request.requestDpLink(new Business.ResultListener<GoogleDpLinkBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, GoogleDpLinkBean googleDpLinkBean, String s) {
                // Logs the error code, then forwards the code and message to the caller.
                L.e("GoogleFlipService", "isSupportBindGoogleFlip onFailure : " + businessResponse.getErrorCode());
                if (dpLink != null) {
                    dpLink.onFailure(businessResponse.errorCode, businessResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, GoogleDpLinkBean googleDpLinkBean, String s) {
                if (dpLink != null) {
                    dpLink.onSuccess(googleDpLinkBean);
                }
            }
        });
    }


    /**
     * 判断Activity栈中某个Activity是否被启动了
     */
    public  boolean isActivityLaunched(Context context, Class<?> activityClass) {
        boolean isLaunched = false;
        Intent intent = new Intent(context, activityClass);
        // resolveActivity returns null when no activity matches the intent. The method then
        // returns false without querying tasks.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        if (componentName != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at no more than 10 tasks. On recent Android versions getRunningTasks returns
            // only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo task : tasks) {
                // Matches only when the class is the root activity of a task. For example,
                // GoogleFlipAuthActivity started on top of another activity in the same task
                // leaves baseActivity as that other activity, so the result stays false.
                if (task.baseActivity.equals(componentName)) {
                    isLaunched = true;
                    break;
                }
            }
        }

        L.i("GoogleFlipServiceImpl","isLaunchedActivity：" + isLaunched);

        return isLaunched;
    }
}
