/*
 * Starts the model's loading and saving, and turns the outcome codes the model posts to the base
 * presenter's handler into calls on the page.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.personal.timezone.model.ITimeZoneInter;
import com.calverex.smart.personal.timezone.model.TimeZoneModel;

/**
 * The time zone page's presenter: hands the model's outcomes to the page (1 load failed, 2 loaded,
 * 3 save failed, 4 saved); a failure shows the cloud's message.
 */
public class TimeZonePresenter extends BasePresenter {
    private final ITimeZoneInter.ITimeZoneView view;
    private final TimeZoneModel model;

    public TimeZonePresenter(Context context, ITimeZoneInter.ITimeZoneView view) {
        super(context);
        this.view = view;
        // The model posts to mHandler, so its results arrive in handleMessage.
        this.model = new TimeZoneModel(context, mHandler);
    }

    public void loadTimezones() {
        model.loadTimezones();
    }

    public void updateTimezone(String timezoneId) {
        model.updateTimezone(timezoneId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The list is read from the model after code 2, so the model must have stored it
                // before posting.
                view.showTimezones(model.getTimezones());
                return true;
            case 4:
                view.onTimezoneSaved(model.getTimezoneId());
                return true;
            case 1:
            case 3:
                // Codes 1 and 3 must carry a Result in obj; any other type throws
                // ClassCastException here.
                Result result = (Result) msg.obj;
                ErrorMessageUtils.showError(mContext, result.getErrorCode(), result.error);
                return true;
            default:
                // Unknown codes go to the base presenter.
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is torn down after the base presenter.
        model.onDestroy();
    }
}
