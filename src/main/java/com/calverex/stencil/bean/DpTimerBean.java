/*
 * Holds one timer record: an id, a time string, an on/off status, a JSON map of data points, a
 * loop string and a time zone. Apart from getters and setters, getTitle joins the time with one of
 * two strings chosen from the data point values.
 */
package com.calverex.stencil.bean;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.stencilmodel.R;

public class DpTimerBean {
    private String id;

    private String time;

    private int status;


    /**数据点*/
    private JSONObject dps;
    /**循环*/
    private String loops;

    public static final int STATUE_CLOSE = 0;
    public static final int STATUE_OPEN = 1;

    private String timeZone;

    public JSONObject getDps() {
        return dps;
    }

    public String getId() {
        return id;
    }

    public String getLoops() {
        return loops;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    /**
     * Only STATUE_OPEN (1) counts as enabled; any other status, not just STATUE_CLOSE, reads as
     * disabled.
     */
    public boolean isEnabled() {
        return status == STATUE_OPEN;
    }

    public static final String FILL = "  ";

    /**获取 对定时的描述*/
    public String getTitle(Context mContext) {
        String summary;
        // Without data points the title is empty rather than the time alone.
        if (dps == null) {
            return "";
        }
        // Example: {"1":true,"2":false} contains Boolean true, so string b is used. A map whose
        // values are all false, or a string "true", gives string a.
        if (dps.containsValue(true)) {
            //打开
            summary = mContext.getString(R.string.b);
        } else {
            //关闭
            summary = mContext.getString(R.string.a);
        }

        //拼接
        return time + " " + summary;
    }

    public void setDps(JSONObject dps) {
        this.dps = dps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
