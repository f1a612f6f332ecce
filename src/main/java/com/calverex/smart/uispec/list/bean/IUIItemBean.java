package com.calverex.smart.uispec.list.bean;

/**
 * One row of a delegate list: each delegate says which row types it shows.
 */
public interface IUIItemBean {
}
