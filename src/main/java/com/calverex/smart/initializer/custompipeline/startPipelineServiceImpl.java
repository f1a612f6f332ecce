/*
 * Starts the user agreement step when the pipeline start event "event_user_agree_terms" arrives;
 * every other key is ignored.
 */
package com.calverex.smart.initializer.custompipeline;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.utilscore.pipeline.start.api.CustomPipelineStartService;

@ThingService
public class startPipelineServiceImpl extends CustomPipelineStartService {
    @Override
    public void handleEvent(String key) {
        if (key.equals("event_user_agree_terms")) {
            UserAgreeScenarioType.startUserAgree();
        }
    }
}
