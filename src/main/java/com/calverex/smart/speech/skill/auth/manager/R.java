package com.calverex.smart.speech.skill.auth.manager;

public final class R {
    /**
     * Holds no members. The private constructor blocks instances.
     */
    public static final class string {
        private string() {
        }
    }
}
