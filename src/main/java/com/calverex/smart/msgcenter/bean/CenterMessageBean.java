/*
 * Serializable holder for one message center entry: ids, read and favorite state, device and
 * product details, title and content, creation time, action link, and attachment data. Its getters
 * and setters only store and return fields, with no checks or copies. MsgDetailBean wraps this
 * type: it uses msgId for equality and hashing, and uses favorite and attachPics to pick a list
 * row type.
 */
package com.calverex.smart.msgcenter.bean;

import java.io.Serializable;
import java.util.List;

public class CenterMessageBean implements Serializable {
    /**
     * Separate from msgId; equality in MsgDetailBean uses msgId, not this value.
     */
    private long id;
    private int readStatus;
    /**
     * MsgDetailBean treats 0 as not favorited and any other value as favorited when choosing a row
     * type.
     */
    private int favorite;
    private int msgCategory;
    private int msgType;
    private String msgTypeContent;
    /**
     * The setter stores the caller's list itself, so later changes by the caller show through the
     * getter.
     */
    private List<String> deviceIds;
    private String productId;
    private String icon;
    /**
     * MsgDetailBean compares and hashes wrappers by this value. A null msgId makes that hash fall
     * back to object identity.
     */
    private String msgId;
    private String msgTitle;
    private String msgContent;
    private long gmtCreate;
    private String actionURL;// h5跳转链接
    private String homeId;// 消息对应的家庭id
    private String deviceName;
    private String productType;// 产品型号
    private String deviceCustomName;
    private int attachType;
    /**
     * A null or empty value counts as no attachment. MsgDetailBean then picks row type 2 or 4; a
     * non-empty value gives 3 or 5.
     */
    private String attachPics;
    private String msgSrcId;

    public String getActionURL() {
        return actionURL;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public int getAttachType() {
        return attachType;
    }

    public String getDeviceCustomName() {
        return deviceCustomName;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getFavorite() {
        return this.favorite;
    }

    public long getGmtCreate() {
        return this.gmtCreate;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getIcon() {
        return this.icon;
    }

    public long getId() {
        return this.id;
    }

    public int getMsgCategory() {
        return this.msgCategory;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public String getMsgTitle() {
        return this.msgTitle;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getMsgTypeContent() {
        return msgTypeContent;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductType() {
        return productType;
    }

    public int getReadStatus() {
        return this.readStatus;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    public void setAttachType(int attachType) {
        this.attachType = attachType;
    }

    public void setDeviceCustomName(String deviceCustomName) {
        this.deviceCustomName = deviceCustomName;
    }

    /**
     * Stores the reference as given; no defensive copy is made.
     */
    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgCategory(int msgCategory) {
        this.msgCategory = msgCategory;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSrcId(String msgSrcId) {
        this.msgSrcId = msgSrcId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgTypeContent(String msgTypeContent) {
        this.msgTypeContent = msgTypeContent;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
