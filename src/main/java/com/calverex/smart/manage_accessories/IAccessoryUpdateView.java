/*
 * View contract for an accessory screen: it receives the accessory list to show and switches a
 * loading state on or off.
 */
package com.calverex.smart.manage_accessories;

import com.calverex.smart.device.accessories.bean.AccessoryBean;

import java.util.List;

public interface IAccessoryUpdateView {
    void update(List<AccessoryBean> accessories);

    void setLoading(boolean loading);
}
