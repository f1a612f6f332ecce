package com.calverex.security.arm.plugin.bean.strategy;

import com.calverex.security.arm.plugin.bean.DpSchmas;

/** A rule of a data point's display schema: the image to display for the data point's current value, or "". */
public interface SchemaStrategy {
    String dealDpSchema(String op, DpSchmas dpSchmas, String dpId, String curDpVal, String displayImgUrl);
}
