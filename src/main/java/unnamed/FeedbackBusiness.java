package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** The cloud's user feedback: send a question (or a further message to thread hdId), the threads, a thread's messages. */
public class FeedbackBusiness extends Business {

    public void addFeedback(String content, String contact, String hdId, int hdType, Business.ResultListener<String> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.feedback.add", "1.0");
        params.putPostData("content", content);
        params.putPostData("contact", contact);
        if (hdId != null) {
            params.putPostData("hdId", hdId);
            params.putPostData("hdType", hdType);
        }
        asyncRequestString(params, listener);
    }

    /** The feedback types the user may choose (the API name is this app's own: no line of the tree gives one). */
    public void getFeedbackTypes(Business.ResultListener<ArrayList<FeedbackTypeViewBean>> listener) {
        asyncArrayList(new ThingApiParams("thing.m.feedback.type.list", "1.0"), FeedbackTypeViewBean.class, listener);
    }

    public void getTalkList(Business.ResultListener<ArrayList<FeedbackTalkBean>> listener) {
        asyncArrayList(new ThingApiParams("thing.m.feedback.talk.list", "1.0"), FeedbackTalkBean.class, listener);
    }

    public void getMsgList(String hdId, int hdType, Business.ResultListener<ArrayList<FeedbackMsgBean>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.feedback.msg.list", "1.0");
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncArrayList(params, FeedbackMsgBean.class, listener);
    }
}
