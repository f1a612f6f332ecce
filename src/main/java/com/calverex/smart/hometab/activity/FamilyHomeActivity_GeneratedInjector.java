package com.calverex.smart.hometab.activity;

/**
 * The injector that the app's Hilt activity component gives {@link HiltHostActivity}: injects the
 * fields of a {@link FamilyHomeActivity} (it has none that ask for injection).
 */
public interface FamilyHomeActivity_GeneratedInjector {
    void injectFamilyHomeActivity(FamilyHomeActivity familyHomeActivity);
}
