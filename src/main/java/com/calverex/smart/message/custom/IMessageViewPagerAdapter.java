package com.calverex.smart.message.custom;

import com.calverex.smart.message.base.bean.MessageContainerBean;

import java.util.List;

/**
 * The pager adapter of the message tabs: one page per message container.
 */
public interface IMessageViewPagerAdapter {

    void setData(List<MessageContainerBean> data);

    List<MessageContainerBean> getData();
}
