/*
 * Declares a member-less annotation that is kept only in source, not in compiled classes.
 */
package com.calverex.smart.index.select.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LocateState$State {
}
