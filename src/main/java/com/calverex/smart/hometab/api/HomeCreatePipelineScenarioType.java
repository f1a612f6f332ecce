package com.calverex.smart.hometab.api;

import unnamed.BaseScenarioType;

/**
 * Declares no members of its own; everything it offers is inherited from BaseScenarioType.
 */
public class HomeCreatePipelineScenarioType extends BaseScenarioType {
}
