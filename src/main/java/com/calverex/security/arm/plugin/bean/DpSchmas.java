package com.calverex.security.arm.plugin.bean;

import java.util.ArrayList;
import java.util.List;

/** A display schema entry of a data point: the values its rule compares with, and the image shown when it holds. */
public class DpSchmas {
    private List<Object> parameters = new ArrayList<>();
    private String display;

    public List<Object> getParameters() {
        return parameters;
    }

    public String getDisplay() {
        return display;
    }
}
