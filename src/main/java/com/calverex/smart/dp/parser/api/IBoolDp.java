package com.calverex.smart.dp.parser.api;

/** A data point that is on or off. */
public interface IBoolDp extends IDpParser<Boolean> {
}
