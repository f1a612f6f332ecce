package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;
import com.calverex.smart.personal_third_service.bean.SingleServiceBean;
import com.calverex.smart.personal_third_service.model.MoreServiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The more-services page's rows from the cloud's third-party integrations: each one shown
 * (iconShow "1", as the message settings read it) becomes a row titled by the app's string named by
 * its name key (the key itself when the app has none), with its icon, links, voice platform key and
 * the name key as its tag. The order link is the integration named {@link #ORDER_NAME_KEY} (a name
 * of ours: no line names it); it is no row.
 */
public class MoreServiceModelImpl implements MoreServiceModel {

    public static final String ORDER_NAME_KEY = "personal_service_order";

    @Override
    public List<SingleServiceBean> convertToServices(Context context, List<ThirdIntegrationBean> integrations, int serviceType) {
        List<SingleServiceBean> services = new ArrayList<>();
        if (integrations == null) {
            return services;
        }
        for (ThirdIntegrationBean bean : integrations) {
            if (bean == null || !"1".equals(bean.getIconShow()) || ORDER_NAME_KEY.equals(bean.getNameKey())) {
                continue;
            }
            SingleServiceBean service = new SingleServiceBean();
            service.setTitle(titleOf(context, bean.getNameKey()));
            service.setIcon(bean.getIconV2());
            service.setUrl(bean.getUrl());
            service.setWidgetUrl(bean.getWidgetUrl());
            service.setTag(bean.getNameKey());
            service.setAttributeKey(bean.getAttributeKey());
            services.add(service);
        }
        return services;
    }

    @Override
    public ThirdIntegrationBean findOrderBean(List<ThirdIntegrationBean> integrations) {
        if (integrations == null) {
            return null;
        }
        for (ThirdIntegrationBean bean : integrations) {
            if (bean != null && ORDER_NAME_KEY.equals(bean.getNameKey())) {
                return bean;
            }
        }
        return null;
    }

    private static String titleOf(Context context, String nameKey) {
        if (TextUtils.isEmpty(nameKey)) {
            return "";
        }
        int id = context.getResources().getIdentifier(nameKey, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : nameKey;
    }
}
