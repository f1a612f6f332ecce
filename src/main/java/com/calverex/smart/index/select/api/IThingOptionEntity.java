/*
 * Declares the text fields an option exposes: title, subtitle, key, sort key and index name.
 */
package com.calverex.smart.index.select.api;

public interface IThingOptionEntity {

    String getTitle();

    String getSubtitle();

    String getKey();

    String getSortKey();

    String getIndexName();
}
