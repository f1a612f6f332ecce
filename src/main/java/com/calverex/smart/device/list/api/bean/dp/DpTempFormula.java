package com.calverex.smart.device.list.api.bean.dp;

/**
 * One DP temperature formula sent by the cloud: how the value of a product's temperature DP is
 * converted for display. Parsed from and saved as JSON by the home's config block.
 */
public class DpTempFormula {
}
