package com.calverex.smart.home.adv.api.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds the flags of the device search conditions the dialog offers. */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchConditionsFlags {
}
