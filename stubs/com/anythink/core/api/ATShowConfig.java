// Stand-in for the AnyThink ad SDK (not to be had here): the settings an ad is shown with (its
// scenario). Only the members the app calls.
package com.anythink.core.api;

public class ATShowConfig {

    private final String scenarioId;

    private ATShowConfig(Builder builder) {
        this.scenarioId = builder.scenarioId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public static class Builder {
        private String scenarioId;

        public Builder scenarioId(String scenarioId) {
            this.scenarioId = scenarioId;
            return this;
        }

        public ATShowConfig build() {
            return new ATShowConfig(this);
        }
    }
}
