package com.calverex.smart.outdoor.skt.api.bean;

/** An outdoor main page template (AbsSktOutdoorMainService.getTemplates); no caller reads a field. */
public class ODTemplateBean {
}
