// Stand-in for the IoT platform SDK bean MessageBean: one message of the message centre.
package com.calverex.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageBean implements java.io.Serializable {
    public String id;
    public String uid;
    public int msgType;
    public String msgTypeContent;
    public String msgContent;
    public String msgSrcId;
    public String icon;
    public String actionURL;
    public String attachPics;
    public String dateTime;
    public String homeName;
    public long homeId;
    public long time;
    public int alarmType;
    public boolean hasNotRead;
    public java.util.List<String> attachVideos;
    public java.util.List<String> attachAudios;
    public int imageRotate;
    public String extendParams;

    public String getId() { return id; }
    public void setId(String v) { id = v; }
    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int v) { msgType = v; }
    public String getMsgTypeContent() { return msgTypeContent; }
    public void setMsgTypeContent(String v) { msgTypeContent = v; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String v) { msgContent = v; }
    public String getMsgSrcId() { return msgSrcId; }
    public void setMsgSrcId(String v) { msgSrcId = v; }
    public String getIcon() { return icon; }
    public void setIcon(String v) { icon = v; }
    public String getActionURL() { return actionURL; }
    public void setActionURL(String v) { actionURL = v; }
    public String getAttachPics() { return attachPics; }
    public void setAttachPics(String v) { attachPics = v; }
    public String getDateTime() { return dateTime; }
    public void setDateTime(String v) { dateTime = v; }
    public String getHomeName() { return homeName; }
    public void setHomeName(String v) { homeName = v; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
    public int getAlarmType() { return alarmType; }
    public void setAlarmType(int v) { alarmType = v; }
    public boolean isHasNotRead() { return hasNotRead; }
    public boolean getHasNotRead() { return hasNotRead; }
    public void setHasNotRead(boolean v) { hasNotRead = v; }
    public java.util.List<String> getAttachVideos() { return attachVideos; }
    public java.util.List<String> getAttachAudios() { return attachAudios; }
    public int getImageRotate() { return imageRotate; }
    public String getExtendParams() { return extendParams; }
}
