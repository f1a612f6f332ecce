package com.calverex.stencil.bean;

import java.io.Serializable;

/** A data point a timer may set (the panel hands the list over as JSON): its id, name and whether it is chosen. */
public class AlarmDpBean implements Serializable {
    public String dpId;
    public String dpName;
    public boolean selected;
    public boolean realSelected;
}
