/*
 * Opens message center screens from route keys. A static table maps each key to an activity class.
 * route() looks up the url as an exact key and starts the matching activity, passing the caller's
 * bundle as extras. An unknown url does nothing.
 */
package com.calverex.smart.msgcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.msgcenter.ui.activity.MsgCenterActvity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterBatchActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterDeleteActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterDetailActivity;
import com.calverex.smart.msgcenter.ui.activity.MsgCenterSelectDateActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.HashMap;
import java.util.Map;

import unnamed.UrlRouter;

@ThingRouter
public class MsgCenterApp extends UrlRouter {

    /**
     * Filled once when the class loads. Lookups need the whole url to equal a key; no part of the
     * url is parsed.
     */
    private static Map<String, Class> activityRoutes = new HashMap();
    static {
        activityRoutes.put("selectDate", MsgCenterSelectDateActivity.class); // 筛选日期
        activityRoutes.put("swipeDelete", MsgCenterDeleteActivity.class); // 滑动删除
        activityRoutes.put("messageDetail", MsgCenterDetailActivity.class); // 消息详情
        activityRoutes.put("messageBatch", MsgCenterBatchActivity.class); // 批量操作
        activityRoutes.put("hs_messageCenter", MsgCenterActvity.class); // 消息中心
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        Class clazz = activityRoutes.get(url);
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            // A result is requested only for a positive requestCode with an Activity context. For
            // example, requestCode 0, or an application context with requestCode 5, falls back to
            // a plain startActivity with no result.
            if (requestCode > 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
