package com.calverex.sensor.rangefinder.bean.drawView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A saved drawing as the cloud gives it back: its name, the address of its photo (empty when it is
 * drawn on the plain background) and its lines, shapes and notes (see DrawItem's JSON form).
 */
public class ThingDrawDataInfoBean {
    private String name;
    private String url;
    private List<JSONObject> lines;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<JSONObject> getLines() {
        return lines;
    }

    public void setLines(List<JSONObject> lines) {
        this.lines = lines;
    }

    @Override
    public String toString() {
        return "ThingDrawDataInfoBean{name=" + name + ", url=" + url + ", lines=" + (lines == null ? 0 : lines.size()) + "}";
    }
}
