/*
 * Subclass of PipelineScenarioBase with no members, so it differs from its base only by its type.
 */
package com.calverex.smart.commonbiz.api.login;

import unnamed.PipelineScenarioBase;

public class LoginPipelineScenarioType extends PipelineScenarioBase {
}
