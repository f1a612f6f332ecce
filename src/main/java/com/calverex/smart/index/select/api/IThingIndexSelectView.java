package com.calverex.smart.index.select.api;

/**
 * The index select screen: a list of options grouped by index letter, with search.
 */
public interface IThingIndexSelectView {
}
