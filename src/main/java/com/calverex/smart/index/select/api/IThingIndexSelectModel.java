/*
 * Declares the contract for selecting an option at a position and clearing selection.
 */
package com.calverex.smart.index.select.api;

public interface IThingIndexSelectModel {

    void selectOption(int position, IThingOptionEntity item);

    void clearSelection();

}
