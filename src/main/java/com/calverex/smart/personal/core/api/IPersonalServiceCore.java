package com.calverex.smart.personal.core.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.personal.core.bean.ServiceBean;

/** The personal centre's service query: the service of a type offered to a home. */
public interface IPersonalServiceCore {

    void queryService(long homeId, int type, Business.ResultListener<ServiceBean> listener);
}
