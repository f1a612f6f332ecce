package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.netdiagnosis.NetDiagnosisConfig;
import com.calverex.netdiagnosis.NetDiagnosisUrl;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.ThingSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the network diagnosis module before its pages open: the domains it checks are the
 * signed-in user's region hosts (the API and MQTT hosts), or, with none, the setting
 * {@code net_diagnosis_default_domain}.
 */
public final class ModuleHelper {

    private ModuleHelper() {
    }

    public static void init() {
        List<NetDiagnosisUrl> urls = new ArrayList<>();
        User user = ThingHomeSdk.getUserInstance().getUser();
        Domain domain = user == null ? null : user.getDomain();
        if (domain != null) {
            if (!TextUtils.isEmpty(domain.getMobileApiUrl())) {
                urls.add(new NetDiagnosisUrl(domain.getMobileApiUrl(), true, true, false));
            }
            if (!TextUtils.isEmpty(domain.getMobileMqttUrl())) {
                urls.add(new NetDiagnosisUrl(domain.getMobileMqttUrl(), true, false, false));
            }
        }
        if (urls.isEmpty()) {
            Context context = ThingSdk.getApplication();
            urls.add(new NetDiagnosisUrl(context.getString(com.example.smarthome.R.string.net_diagnosis_default_domain), true, true, false));
        }
        NetDiagnosisConfig.setUrls(urls);
    }
}
