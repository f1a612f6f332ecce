/*
 * Receives the candidate gateways to display, each carrying its own selected flag.
 */
package com.calverex.smart.migration.view;

import com.calverex.smart.migration.bean.GatewayBean;

import java.util.List;

/** The target gateway picker. */
public interface IChooseGatewayView {
    void showGatewayList(List<GatewayBean> gateways);
}
