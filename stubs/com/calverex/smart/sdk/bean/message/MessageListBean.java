// Stand-in for the IoT platform SDK bean MessageListBean: one page of messages.
package com.calverex.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean implements java.io.Serializable {
    public List<MessageBean> datas = new ArrayList<>();
    public int totalCount;

    public List<MessageBean> getDatas() { return datas; }
    public void setDatas(List<MessageBean> v) { datas = v; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int v) { totalCount = v; }
}
