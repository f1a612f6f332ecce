package com.calverex.smart.personal_third_service.model;

import android.content.Context;

import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;
import com.calverex.smart.personal_third_service.bean.SingleServiceBean;

import java.util.List;

/** Turns the cloud's third-party integrations into the more-services page's rows. */
public interface MoreServiceModel {

    /** The rows of the integrations shown on a page of {@code serviceType}. */
    List<SingleServiceBean> convertToServices(Context context, List<ThirdIntegrationBean> integrations, int serviceType);

    /** The integration that is the page's order link, or null. */
    ThirdIntegrationBean findOrderBean(List<ThirdIntegrationBean> integrations);
}
