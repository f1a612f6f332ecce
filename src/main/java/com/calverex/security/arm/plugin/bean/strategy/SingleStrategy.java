/*
 * Compares a numeric datapoint value with the schema's single parameter, using the operator named
 * by op (GEQ, LEQ, LSS or GTR). It returns the schema's display string when the comparison holds
 * and an empty string otherwise.
 */
package com.calverex.security.arm.plugin.bean.strategy;

import com.calverex.security.arm.plugin.bean.DpSchmas;

import unnamed.NumericChecker;

class SingleStrategy implements SchemaStrategy{

    @Override
    public String dealDpSchema(String op, DpSchmas dpSchmas, String dpId,
                               String dpCurrentValue, String displayImgUrl) {
        String tmpDisplayImgUrl = "";
        // Schemas with zero parameters or with several parameters skip the comparison and return
        // the empty initial value.
        if (dpSchmas.getParameters().size() == 1) {
            Object target = dpSchmas.getParameters().get(0);
            if (!NumericChecker.isNumeric(dpCurrentValue) || !NumericChecker.isNumeric(target.toString())) {
                return "";
            }
            // Both sides are compared as doubles, so "5" and "5.0" are equal: GEQ with those
            // values returns the display string, and LSS returns empty.
            switch (op) {
                case "GEQ":
                    tmpDisplayImgUrl = Double.parseDouble(dpCurrentValue) >= Double.parseDouble(target.toString()) ? dpSchmas.getDisplay() : "";
                    break;
                case "LEQ":
                    tmpDisplayImgUrl = Double.parseDouble(dpCurrentValue) <= Double.parseDouble(target.toString()) ? dpSchmas.getDisplay() : "";
                    break;
                case "LSS":
                    tmpDisplayImgUrl = Double.parseDouble(dpCurrentValue) < Double.parseDouble(target.toString()) ? dpSchmas.getDisplay() : "";
                    break;
                case "GTR":
                    tmpDisplayImgUrl = Double.parseDouble(dpCurrentValue) > Double.parseDouble(target.toString()) ? dpSchmas.getDisplay() : "";
                    break;
                // An unrecognised operator leaves the result empty.
                default:
            }
        }
        return tmpDisplayImgUrl;
    }
}
