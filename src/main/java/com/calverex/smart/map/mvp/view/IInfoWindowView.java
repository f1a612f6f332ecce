package com.calverex.smart.map.mvp.view;

/** The view a map model shows in a marker's info window (IMapModel.setInfoWindowView). */
public interface IInfoWindowView {
}
