package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.feedback.base.activity.AddFeedbackActivity;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.model.IFeedbackListView;

import java.util.ArrayList;

/** A feedback thread's page (the thread named by the page's hdId extra): its messages; reply adds one. */
public class FeedbackListPresenter extends BasePresenter {
    private static final int REQUEST_REPLY = 1;

    private final IFeedbackListView view;
    private final FeedbackBusiness business = new FeedbackBusiness();
    private final String hdId;
    private final int hdType;

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        super(context);
        this.view = view;
        Intent intent = ((Activity) context).getIntent();
        hdId = intent.getStringExtra(FeedbackPresenter.EXTRA_HD_ID);
        hdType = intent.getIntExtra(FeedbackPresenter.EXTRA_HD_TYPE, 0);
    }

    public void loadData() {
        business.getMsgList(hdId, hdType, new Business.ResultListener<ArrayList<FeedbackMsgBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FeedbackMsgBean> result, String apiName) {
                ErrorMessageUtils.showError(mContext, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FeedbackMsgBean> result, String apiName) {
                view.showFeedbackList(result == null ? new ArrayList<>() : result);
            }
        });
    }

    /** Opens the question page for a further message in this thread. */
    public void reply() {
        Intent intent = new Intent(mContext, AddFeedbackActivity.class);
        intent.putExtra(FeedbackPresenter.EXTRA_HD_ID, hdId);
        intent.putExtra(FeedbackPresenter.EXTRA_HD_TYPE, hdType);
        ActivityNavigator.navigateForResult(mContext, intent, REQUEST_REPLY, false);
    }

    /** A reply sent: the thread is loaded again. */
    public void handleActivityResult(Intent data, int requestCode) {
        if (requestCode == REQUEST_REPLY) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
