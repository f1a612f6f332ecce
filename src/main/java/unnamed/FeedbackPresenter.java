package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.feedback.base.activity.AddFeedbackActivity;
import com.calverex.smart.feedback.base.activity.FeedbackListActivity;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.model.IFeedbackView;

import java.util.ArrayList;

/** The feedback page: the user's threads from the cloud; a thread opens its messages, "add" the question page. */
public class FeedbackPresenter extends BasePresenter {
    static final String EXTRA_HD_ID = "hdId";
    static final String EXTRA_HD_TYPE = "hdType";
    static final String EXTRA_TITLE = "title";

    private final IFeedbackView view;
    private final FeedbackBusiness business = new FeedbackBusiness();
    private ArrayList<FeedbackTalkBean> talks = new ArrayList<>();

    public FeedbackPresenter(Context context, IFeedbackView view) {
        super(context);
        this.view = view;
    }

    public void loadFeedbacks() {
        business.getTalkList(new Business.ResultListener<ArrayList<FeedbackTalkBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FeedbackTalkBean> result, String apiName) {
                ErrorMessageUtils.showError(mContext, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FeedbackTalkBean> result, String apiName) {
                talks = result == null ? new ArrayList<>() : result;
                view.showMessages(talks);
            }
        });
    }

    public void onItemClick(int position) {
        if (position < 0 || position >= talks.size()) return;
        FeedbackTalkBean talk = talks.get(position);
        Intent intent = new Intent(mContext, FeedbackListActivity.class);
        intent.putExtra(EXTRA_HD_ID, talk.getHdId());
        intent.putExtra(EXTRA_HD_TYPE, talk.getHdType());
        intent.putExtra(EXTRA_TITLE, talk.getTitle());
        ActivityNavigator.navigate((Activity) mContext, intent, 0, false);
    }

    public void addFeedback() {
        ActivityNavigator.navigate((Activity) mContext, new Intent(mContext, AddFeedbackActivity.class), 0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
