// Stand-in for the IoT platform SDK's CountryISOCodeUtil: the phone's country (ISO code) from its SIM or locale.
package com.calverex.smart.android.common.countrycode;

import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.Locale;

public final class CountryISOCodeUtil {

    public static final CountryISOCodeUtil INSTANCE = new CountryISOCodeUtil();

    private CountryISOCodeUtil() {
    }

    public String getCountryISOCode() {
        if (ThingBaseSdk.getApplication() == null) return Locale.getDefault().getCountry();
        return ThingUtil.getCountryCode(ThingBaseSdk.getApplication(), Locale.getDefault().getCountry()).toUpperCase();
    }
}
