/*
 * Abstract BaseService subclass whose implementations supply template beans and apply template
 * updates driven by an action, add flag and schema list.
 */
package com.calverex.smart.outdoor.skt.api;

import com.calverex.smart.outdoor.skt.api.bean.ODTemplateBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseService;

public abstract class AbsSktOutdoorMainService extends BaseService {

    public abstract ArrayList<ODTemplateBean> getTemplates();

    public abstract void updateTemplates(String action, boolean isAdd, List<String> schemas);
}
