package com.calverex.smart.panel.usecase.panelmore.data.bean;

/**
 * A panel-more repository answer carrying a result of type T (OfflineStatusRepository's); no caller
 * in the tree reads one yet, so it holds no members.
 */
public class Response<T> {
}
