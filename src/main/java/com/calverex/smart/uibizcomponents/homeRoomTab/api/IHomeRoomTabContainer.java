package com.calverex.smart.uibizcomponents.homeRoomTab.api;

import com.calverex.smart.uibizcomponents.homeRoomTab.ThingHomeRoomTab;

/** The view that holds the home's room tabs (one tab for each page of the room pager) and the "more" action. */
public interface IHomeRoomTabContainer {
    ThingHomeRoomTab getHomeRoomTab();
}
