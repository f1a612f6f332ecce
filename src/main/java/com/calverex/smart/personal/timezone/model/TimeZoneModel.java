/*
 * Fetches the timezone list through the account core and saves a chosen id through the current
 * user. It reports each outcome through BaseModel result codes: 1 for a failed load, 2 for a
 * successful load, 3 for a failed update and 4 for a successful update. The results are kept in
 * fields that getTimezones and getTimezoneId return.
 */
package com.calverex.smart.personal.timezone.model;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.personal.core.api.IPersonalAccountCore;
import com.calverex.smart.personal.core.bean.TimezoneBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingUser;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessRequests;
import unnamed.ThingUserProvider;

public class TimeZoneModel extends BaseModel implements ITimeZoneInter.ITimeZoneModel {
    private List<TimezoneBean> timezones = new ArrayList<>();
    /**
     * Starts empty and changes only after an update succeeds.
     */
    private String timezoneId = "";
    private final IPersonalAccountCore accountCore = BusinessRequests.getAccountCore();

    public TimeZoneModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    private void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public List<TimezoneBean> getTimezones() {
        // onSuccess can store a null list; in that case each call returns a new empty list.
        if (this.timezones != null) {
            return this.timezones;
        }
        return new ArrayList<>();
    }

    @Override
    public String getTimezoneId() {
        return this.timezoneId;
    }

    // 更新用户时区
    @Override
    public void updateTimezone(final String timezoneId) {
        // A null or empty id, or no current user, returns without any result callback.
        if (!(TextUtils.isEmpty(timezoneId))) {
            final IThingUser thingUser = ThingUserProvider.getUser();
            if (thingUser == null) return;
            thingUser.updateTimeZone(timezoneId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    resultError(3, code, error);
                }

                @Override
                public void onSuccess() {
                    // The local field and the user's cached id are changed only once the update
                    // succeeds, before the success result is sent.
                    setTimezoneId(timezoneId);
                    User user = thingUser.getUser();
                    if (user != null) {
                        user.setTimezoneId(timezoneId);
                    }
                    resultSuccess(4, null);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the account core that is used by loadTimezones.
        this.accountCore.onDestroy();
    }

    @Override
    public void loadTimezones() {
        this.accountCore.requestTimezoneList(new Business.ResultListener<List<TimezoneBean>>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, List<TimezoneBean> list, String apiName) {

                // The error code and message are taken from the business response.
                resultError(1, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, List<TimezoneBean> timezones, String apiName) {
                TimeZoneModel.this.timezones = timezones;
                resultSuccess(2, null);
            }
        });
    }

}
