package com.calverex.smart.plugin.tuniloginmanager.bean;

import java.util.Map;

/** A login ticket a mini app hands back: its fields as the page sent them. */
public class TicketModel {
    public Map<String, String> map;
}
