package com.calverex.smart.speech.skill.auth.manager;

/**
 * Holds no members. The private constructor blocks instances.
 */
public final class R$string {
    private R$string() {
    }
}
