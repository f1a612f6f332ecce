package com.calverex.smart.personal_third_service.bean;

import com.calverex.smart.personal.core.bean.RouteInfo;

/**
 * One row of the more-services page: its title, icon (a link or a drawable name), links, the tag
 * reported as its category, the event sent on a click, the voice platform it tells support of
 * (attributeKey), whether it shows the discounts mark, and for a featured card its card id and route.
 */
public class SingleServiceBean {
    private String title;
    private String icon;
    private String url;
    private String widgetUrl;
    private String tag;
    private String attributeKey;
    private String eventName;
    private boolean discounts;
    private RouteInfo routeInfo;
    private String cardId;
    /** The text of the discounts mark (the personal centre's service card); none is given. */
    private String badgeTextName;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getWidgetUrl() { return widgetUrl; }
    public void setWidgetUrl(String widgetUrl) { this.widgetUrl = widgetUrl; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getAttributeKey() { return attributeKey; }
    public void setAttributeKey(String attributeKey) { this.attributeKey = attributeKey; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public boolean isDiscounts() { return discounts; }
    public void setDiscounts(boolean discounts) { this.discounts = discounts; }
    public RouteInfo getRouteInfo() { return routeInfo; }
    public void setRouteInfo(RouteInfo routeInfo) { this.routeInfo = routeInfo; }
    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public String getBadgeTextName() { return badgeTextName; }
    public void setBadgeTextName(String badgeTextName) { this.badgeTextName = badgeTextName; }
}
