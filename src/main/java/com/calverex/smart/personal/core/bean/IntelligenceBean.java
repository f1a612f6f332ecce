package com.calverex.smart.personal.core.bean;

/**
 * One intelligence service of a home's list (IntelResult): its card, name, picture, link, entrance
 * mark and route; the first of a list tells whether the app's cards are published (isPublishApp).
 */
public class IntelligenceBean {
    public String name;
    public String picture;
    public String link;
    public String entranceMark;
    public boolean isPublishApp;
    private String cardId;
    private RouteInfo routeInfo;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }
}
