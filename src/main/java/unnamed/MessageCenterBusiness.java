/*
 * Builds the message-center and linkage requests as ApiParams, each naming an API and version,
 * fills their post data and passes them to the Business async helpers, which report through the
 * caller's ResultListener. Four calls scope the request to a home through setGid; queryFamilyName
 * instead marks the request as needing a session.
 */
package unnamed;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.msgcenter.bean.CenterMessageBean;
import com.calverex.smart.msgcenter.bean.Condition;
import com.calverex.smart.msgcenter.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterBusiness extends Business {

    /**
     * 根据消息类型和家庭id获取家庭的消息列表
     *
     * @param gid             家庭id
     * @param messageType     消息类型
     * @param limit           每次返回条数
     * @param offset          偏移量
     * @param condition       筛选
     * @param resultListener  resultListener
     */
    public void queryMessageList(Long gid, Integer messageType, int limit, int offset, Condition condition, ResultListener<ArrayList<CenterMessageBean>> resultListener) {
        // Paging comes from limit and offset: with limit 20, the third page is offset 40.
        ThingApiParams apiParams = new ApiParams("thing.m.security.msg.center.list", "4.0");
        apiParams.setGid(gid);
        apiParams.putPostData("type", messageType);
        apiParams.putPostData("limit", limit);
        apiParams.putPostData("offset", offset);
        // The cond field is sent only when a filter is given, so a null condition asks for the
        // unfiltered list.
        if (condition != null) {
            apiParams.putPostData("cond",condition);
        }
        // asyncArrayList parses the response as a list of CenterMessageBean, unlike the
        // single-object asyncRequest calls below.
        asyncArrayList(apiParams, CenterMessageBean.class, resultListener);
    }

    /**
     * 根据ruleId获取家庭名字
     *
     * @param ruleId          ruleId
     * @param resultListener  resultListener
     */
    public void queryFamilyName(String ruleId, ResultListener<GroupBean> resultListener) {
        ThingApiParams apiParams = new ApiParams("thing.m.linkage.rule.queryFamilyName", "1.0");
        // No gid is set here; the rule id alone identifies the home whose name comes back.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ruleId", ruleId);
        asyncRequest(apiParams, GroupBean.class, resultListener);
    }

    /**
     * 根据消息id数组和type删除对应消息
     *
     * @param gid             家庭id
     * @param messageIds      消息id列表
     * @param messageType     消息类型
     * @param resultListener  resultListener
     */
    public void removeMessages(Long gid, ArrayList<String> messageIds, int messageType, ResultListener<Boolean> resultListener) {
        // Removal is by id list plus message type, so ids must belong to the given type.
        ThingApiParams apiParams = new ApiParams("thing.m.security.msg.center.remove", "3.0");
        apiParams.setGid(gid);
        apiParams.putPostData("mids", messageIds);
        apiParams.putPostData("type", messageType);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 将消息设置为收藏
     *
     * @param gid             gid
     * @param mids            mids
     * @param favorite        favorite
     * @param resultListener  resultListener
     */
    public void favoriteMessages(Long gid, List<String> mids, Integer favorite, ResultListener<Boolean> resultListener) {
        // The favorite value is passed through as given, so the caller decides which number marks
        // or unmarks the messages.
        ThingApiParams apiParams = new ApiParams("thing.m.security.msg.center.favorite", "1.0");
        apiParams.setGid(gid);
        apiParams.putPostData("mids", mids);
        apiParams.putPostData("favorite", favorite);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 更新消息中心的消息
     *
     * @param gid             gid
     * @param mid             消息id
     * @param type            消息类型
     * @param resultListener  resultListener
     */
    public void updateMessage(Long gid, String mid, int type, ResultListener<Boolean> resultListener) {
        // Only a single message id is sent, together with its type.
        ThingApiParams apiParams = new ApiParams("thing.m.security.msg.center.update", "3.0");
        apiParams.setGid(gid);
        apiParams.putPostData("mid", mid);
        apiParams.putPostData("type", type);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

}
