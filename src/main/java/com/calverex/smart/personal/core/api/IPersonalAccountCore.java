package com.calverex.smart.personal.core.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.personal.core.bean.CloudProjectBean;
import com.calverex.smart.personal.core.bean.HomeAssistantBean;
import com.calverex.smart.personal.core.bean.ThirdBindInfo;
import com.calverex.smart.personal.core.bean.TimezoneBean;

import java.util.List;

/** The account requests of the personal pages. */
public interface IPersonalAccountCore {

    /** The time zones the user may choose. */
    void requestTimezoneList(Business.ResultListener<List<TimezoneBean>> listener);

    /** The account's Home Assistant authorizations. */
    void getHomeAssistantInfo(Business.ResultListener<HomeAssistantBean> listener);

    /** Withdraws the account's Home Assistant authorization; the answer is 1 once it is withdrawn. */
    void deAuthorizeHomeAssistant(Business.ResultListener<Integer> listener);

    /** The cloud projects the account is bound to. */
    void getCloudProjectList(Business.ResultListener<List<CloudProjectBean>> listener);

    /** Unbinds the account from the project; true once unbound. */
    void unbindCloudProject(String projectId, Business.ResultListener<Boolean> listener);

    /** The account's bindings to the given social platforms (comma-joined, e.g. "wx"). */
    void queryThirdBindInfo(String platforms, Business.ResultListener<List<ThirdBindInfo>> listener);

    /** Unbinds the account from a social platform ("wx" or "line"); true once unbound. */
    void unbindThirdAccount(String platform, Business.ResultListener<Boolean> listener);

    /** Drops the answers still pending. */
    void onDestroy();
}
