package com.calverex.smart.hometab.api;

import unnamed.g4;

/**
 * Declares no members of its own; everything it offers is inherited from g4.
 */
public class HomeCreatePipelineScenarioType extends g4 {
}
