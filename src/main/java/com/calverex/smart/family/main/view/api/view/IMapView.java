package com.calverex.smart.family.main.view.api.view;

/**
 * A page that shows a family's location: it hears of a newly picked address, or of a saved one.
 */
public interface IMapView {
    default void onAddressSelected(String address, double latitude, double longitude) {
    }

    default void onAddressUpdated() {
    }
}
