/*
 * Tests whether a numeric datapoint value lies in [min, max) taken from the schema's two
 * parameters, and returns the schema's display string on a match or an empty string otherwise.
 */
package com.calverex.security.arm.plugin.bean.strategy;

import com.calverex.security.arm.plugin.bean.DpSchmas;

import java.util.List;

import unnamed.NumericChecker;

/**
 * 场景联动DP条件:取值在某个范围
 */
public class BtwStrategy implements SchemaStrategy{

    @Override
    public String dealDpSchema(String dpRangeDesc, DpSchmas dpSchmas, String dpId,
                               String curDpVal, String displayImgUrl) {
        if (!NumericChecker.isNumeric(curDpVal)) {
            return "";
        }
        List<Object> parameters = dpSchmas.getParameters();
        // Any parameter count other than two gives an empty string.
        if (parameters.size() == 2) {
            double value = Double.parseDouble(curDpVal);
            double min = Double.parseDouble(parameters.get(0).toString());
            double max = Double.parseDouble(parameters.get(1).toString());
            // With parameters 10 and 20, a value of 10 matches and a value of 20 does not.
            if (value >= min && value < max) {
                displayImgUrl = dpSchmas.getDisplay();
            } else {
                displayImgUrl = "";
            }
            return displayImgUrl;
        } else {
            return "";
        }
    }
}
