package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * Corner radii (dp) by corner token, for phones and for pads.
 */
@Keep
public class CustomCornerValuesBean {
    private HashMap<String, Float> phone;
    private HashMap<String, Float> pad;

    /**
     * Created on first read, so a bean read from config without them still answers.
     */
    public HashMap<String, Float> getPhone() {
        if (phone == null) phone = new HashMap<>();
        return phone;
    }

    public HashMap<String, Float> getPad() {
        if (pad == null) pad = new HashMap<>();
        return pad;
    }
}
