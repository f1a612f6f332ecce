package com.calverex.smart.scene.business;

/**
 * Styleable holder; the private constructor prevents instances.
 */
public final class R$styleable {

    /**
     * Attribute IDs in ascending order; each position is the index into the obtained attributes.
     */
    public static int[] styleableResA = {2130968726, 2130970068, 2130970348, 2130970759};

    private R$styleable() {
    }
}
