package com.calverex.smart.plugin.tuniinteractionmanager.bean;

import java.util.List;

/** An action sheet to show: its alert text, its items, their colour and each item's own colour. */
public class ActionSheet {
    public String alertText;
    public List<String> itemList;
    public String itemColor;
    public List<String> itemColors;
}
