package com.calverex.smart.logupload;

import java.io.Serializable;
import java.util.List;

/** A user's feedback sent with the logs: its text, when it happened (seconds) and how to reach the user. */
public class Feedback implements Serializable {
    public String content;
    public long occurTime;
    public String contact;
    public String hdId;
    public int hdType;
    public List<Integer> categoryIds;
    public List<String> images;
}
