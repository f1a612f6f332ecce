package com.calverex.smart.dp.parser.api;

/** One data point as a card shows it (DpStateConverter): its id, type, name, icon and value as text. */
public interface IDeviceDp {
    String getDpId();

    /** The schema type: bool, value, enum, string... */
    String getType();

    String getTitle();

    String getIconFont();

    /** The current value as text. */
    String getStatus();

    /** The text shown for the value (the value with the schema's unit, when it has one). */
    String getDisplayStatus();

    /** The parser the data point was read through. */
    IDpParser<?> getParser();
}
