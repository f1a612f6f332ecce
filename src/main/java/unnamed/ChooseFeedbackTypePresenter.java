/*
 * Fetches the feedback types from the cloud, keeps them in types and hands them to the view. A
 * tap's position is then looked up in that same list to open the question page with the chosen
 * type. selectType can open nothing until loadFeedbackTypes has succeeded, and onDestroy also
 * releases the business object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.feedback.base.activity.AddFeedbackActivity;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.calverex.smart.feedback.base.model.IChooseFeedbackTypeView;

import java.util.ArrayList;

/** The feedback type page: the cloud's feedback types; a chosen one opens the question page with that type. */
public class ChooseFeedbackTypePresenter extends BasePresenter {
    private final IChooseFeedbackTypeView view;
    private final FeedbackBusiness business = new FeedbackBusiness();
    /**
     * Empty until the first successful load, so an early selectType is ignored rather than
     * failing.
     */
    private ArrayList<FeedbackTypeViewBean> types = new ArrayList<>();

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        super(context);
        this.view = view;
    }

    public void loadFeedbackTypes() {
        business.getFeedbackTypes(new Business.ResultListener<ArrayList<FeedbackTypeViewBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FeedbackTypeViewBean> result, String apiName) {
                ErrorMessageUtils.showError(mContext, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FeedbackTypeViewBean> result, String apiName) {
                // A null result becomes an empty list, which keeps types non-null for the bounds
                // check in selectType.
                types = result == null ? new ArrayList<>() : result;
                view.showFeedbackTypes(types);
            }
        });
    }

    public void selectType(int position) {
        // With three types, position 3 or -1 returns here and nothing opens.
        if (position < 0 || position >= types.size()) return;
        Intent intent = new Intent(mContext, AddFeedbackActivity.class);
        intent.putExtra(FeedbackPresenter.EXTRA_HD_TYPE, types.get(position).getType());
        // The cast requires the presenter to be built with an Activity as its context.
        ActivityNavigator.navigate((Activity) mContext, intent, 0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
    }
}
