package com.calverex.smart.personal.timezone.bean;

import com.calverex.smart.personal.core.bean.TimezoneBean;
import com.calverex.smart.uispecs.component.searchview.ISearchBean;

/** A time zone as a search entry: found by its shown text, chosen by its id. */
public class TimezoneSearchBean implements ISearchBean {
    private final TimezoneBean timezone;

    public TimezoneSearchBean(TimezoneBean timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneId() {
        return timezone.getTimezoneId();
    }

    @Override
    public String getShowName() {
        return timezone.getDisplay();
    }
}
