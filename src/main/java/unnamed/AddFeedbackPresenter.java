/*
 * Checks the trimmed question, reads the thread id and type from the starting activity's intent,
 * and sends them with the contact through FeedbackBusiness; the callbacks show a toast and close
 * the page, or show the cloud's error. onDestroy passes on to the business object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.feedback.base.model.IAddFeedbackView;
import com.example.smarthome.R;

/**
 * The question page: sends the question and the contact to the cloud, as a new feedback thread, or as a further
 * message when the page was opened for a thread (its hdId extra); a sent message closes the page with RESULT_OK.
 */
public class AddFeedbackPresenter extends BasePresenter {
    private static final int MAX_LENGTH = 200;

    private final IAddFeedbackView view;
    private final FeedbackBusiness business = new FeedbackBusiness();

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        super(context);
        this.view = view;
    }

    public int getMaxLength() {
        return MAX_LENGTH;
    }

    /**
     * The checks run in order: a question that is empty after trimming, then one longer than
     * MAX_LENGTH characters; for example, a 201-character question shows only the too-long toast
     * and sends nothing.
     */
    public void submit() {
        String question = view.getQuestionText().trim();
        if (question.isEmpty()) {
            ToastUtils2.showToast(mContext, R.string.personal_feedback_empty);
            return;
        }
        if (question.length() > MAX_LENGTH) {
            ToastUtils2.showToast(mContext, R.string.personal_feedback_too_long);
            return;
        }
        // The presenter's context must be the page's Activity, or this cast throws; a page opened
        // without the extras sends a null hdId and type 0.
        Activity activity = (Activity) mContext;
        String hdId = activity.getIntent().getStringExtra(FeedbackPresenter.EXTRA_HD_ID);
        int hdType = activity.getIntent().getIntExtra(FeedbackPresenter.EXTRA_HD_TYPE, 0);
        business.addFeedback(question, view.getContactText().trim(), hdId, hdType, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String result, String apiName) {
                // A failure only shows the cloud's error code and message, and the page stays open
                // for another try.
                ErrorMessageUtils.showError(mContext, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, String result, String apiName) {
                ToastUtils2.showToast(mContext, R.string.personal_feedback_sent);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
