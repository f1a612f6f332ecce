/*
 * Declares how message containers are obtained: requested asynchronously through a DataCallback,
 * queried directly as a returned list, or all pending requests cancelled.
 */
package com.calverex.smart.message.base.lifecycle.repository;

import android.content.Context;

import com.calverex.smart.message.base.bean.MessageContainerBean;

import java.util.List;

import unnamed.DataCallback;

public interface MessageContainerRepository {
    void requestContainers(Context ctx, DataCallback<List<MessageContainerBean>> callback);

    List<MessageContainerBean> queryContainers(Context ctx);

    void cancelAll();
}
