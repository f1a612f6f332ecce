package com.calverex.smart.home.adv.api.service;

/** How the devices of a room are laid out: as cards in a grid or as rows of a list. */
public enum DeviceListStyle {
    GRID,
    LIST
}
