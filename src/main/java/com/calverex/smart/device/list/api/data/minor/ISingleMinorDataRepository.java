package com.calverex.smart.device.list.api.data.minor;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.Map;

/** A minor data repository that marks the list's items hidden from the home (by their keys). */
public interface ISingleMinorDataRepository extends IMinorDataRepository {

    void applyHideState(Map<String, HomeItemUIBean> list);

    void updateHideState(HomeItemUIBean data);
}
