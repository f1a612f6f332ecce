/*
 * Wires DeviceInfoModel to IDevInfoView through BasePresenter's handler. loadData asks the model
 * for the rows of the device in the intent. The model posts message 2 with a Result, and
 * handleMessage passes that result's list to the view. updateItemValue edits the model's rows in
 * place and pushes them again. copyToClipboard puts text on the system clipboard.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.view.IDevInfoView;

import java.util.List;

/**
 * Loads the info rows of the device named by the page's intent_devid extra and hands each list the
 * model publishes (message 2) to the view.
 */
public class DevInfoPresenter extends BasePresenter {

    private final Activity activity;
    private final IDevInfoView view;
    private final DeviceInfoModel model;

    public DevInfoPresenter(Activity activity, IDevInfoView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        // The model gets mHandler, so its messages arrive in handleMessage on the handler's
        // thread.
        this.model = new DeviceInfoModel(activity, mHandler);
    }

    public void loadData() {
        // The id is read from the intent on each call; a missing extra passes null to the model.
        model.queryDeviceInfo(activity.getIntent().getStringExtra("intent_devid"));
    }

    /** Sets the subtitle of the row with this target and shows the list again. */
    public void updateItemValue(String target, String value) {
        // These are the model's own rows, edited in place, so the model and the view share the
        // change.
        List<IThingItem> items = model.getItemData();
        for (IThingItem item : items) {
            // TextUtils.equals treats two nulls as equal, so a null target matches rows whose
            // target is null. Rows that are not BaseDeviceInfo are skipped, and every matching row
            // is updated.
            if (TextUtils.equals(item.target, target) && item instanceof BaseDeviceInfo) {
                ((BaseDeviceInfo) item).setSubTitle(value);
            }
        }
        view.updateItems(items);
    }

    public void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip is plain text labelled device_info; if no clipboard service is returned,
            // nothing is copied.
            cm.setPrimaryClip(ClipData.newPlainText("device_info", text));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Only message 2 carrying a Result is handled here; anything else goes to BasePresenter.
        if (msg.what == 2 && msg.obj instanceof Result) {
            view.updateItems((List<IThingItem>) ((Result) msg.obj).getObj());
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // The model is destroyed after the base presenter, so the model is torn down last.
        super.onDestroy();
        model.onDestroy();
    }
}
