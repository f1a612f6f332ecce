package com.calverex.smart.dp.parser.api;

/** A data point whose value is a number (schema type "value"). */
public interface INumDp extends IDpParser<Integer> {
}
