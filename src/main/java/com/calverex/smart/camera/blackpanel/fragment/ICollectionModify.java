package com.calverex.smart.camera.blackpanel.fragment;

/** Told when the collection point edit dialog renamed or deleted a point, so the grid is loaded again. */
public interface ICollectionModify {
    void notifyList();
}
