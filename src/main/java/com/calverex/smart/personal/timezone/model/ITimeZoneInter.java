/*
 * Groups the two contracts for the timezone screen: the view receives the loaded list and the
 * saved id, and the model loads, holds and updates them.
 */
package com.calverex.smart.personal.timezone.model;

import com.calverex.smart.personal.core.bean.TimezoneBean;

import java.util.List;

public interface ITimeZoneInter {

    public interface ITimeZoneView {

        void showTimezones(List<TimezoneBean> timezones);

        void onTimezoneSaved(String timezoneId);

    }

    public interface ITimeZoneModel {

        void loadTimezones();
        List<TimezoneBean> getTimezones();

        String getTimezoneId();

        void updateTimezone(String timezoneId);
    }
}
