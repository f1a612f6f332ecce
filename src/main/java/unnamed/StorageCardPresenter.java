/*
 * Connects the storage model to one of two page views and turns the model's handler messages into
 * view calls. The constructor that is used sets exactly one of view and oldView, and every branch
 * in handleMessage depends on which one is set. The page starts with initData, which triggers a
 * status message; that message redraws the list and chooses the page's state. A started format is
 * followed by re-reading the progress through the same handler until it is done.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.IStorageCardModel;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;

/**
 * The storage card page's presenter (StorageCardModel): by the card's state the page says there is no
 * card (5), shows the formatting (4), lists its rows (1 and 3: the recording switch and formatting), or
 * asks to format (any other). A started format is followed each second until its progress reaches 100.
 * The old settings stack's storage page (its own view) is told the same as its dialogs: no card (leave),
 * formatting, the rows, or format or leave; a refused format is its error dialog, a finished one shows the rows.
 */
public class StorageCardPresenter extends BasePanelPresenter {

    /**
     * Only one of the two views is non-null, decided by the constructor.
     */
    private final IStorageCardView view;
    private final com.calverex.smart.ipc.old.panelmore.view.IStorageCardView oldView;
    private final IStorageCardModel model;

    public StorageCardPresenter(Context context, IStorageCardView view, String devId) {
        super(context);
        this.view = view;
        this.oldView = null;
        // The model posts to this presenter's mHandler, so all of its results arrive in
        // handleMessage.
        model = new StorageCardModel(context, mHandler, devId);
    }

    public StorageCardPresenter(Context context, com.calverex.smart.ipc.old.panelmore.view.IStorageCardView view, String devId) {
        super(context);
        this.view = null;
        this.oldView = view;
        model = new StorageCardModel(context, mHandler, devId);
    }

    private IBaseListView list() {
        // Both views are IBaseListView, so the shared steps (the list, loading) go to whichever
        // one is set.
        return oldView != null ? oldView : view;
    }

    public void initData() {
        // The list is drawn first from the values the model holds now; the MSG_STATUS that follows
        // redraws it and sets the page's state.
        list().updateSettingList(model.getDisplayItems());
        model.queryStorageStatus();
    }

    /** initData, as the old storage page names it. */
    public void init() {
        initData();
    }

    /** A tap on the old storage page's format row asks first. */
    public void onItemClicked(String key) {
        // Keys other than the format row do nothing.
        if (StorageCardModel.ID_FORMAT.equals(key)) oldView.showFormatConfirmDialog();
    }

    public void onItemChecked(String key, boolean value) {
    }

    public void onItemClick(String key) {
        if (StorageCardModel.ID_FORMAT.equals(key)) view.showFormatConfirm();
    }

    public void onItemSwitched(String key, boolean value) {
        // The model ignores any key other than its recording switch id.
        model.setRecordOption(key, value);
    }

    public void formatSDcard() {
        // The loading indicator stays until MSG_FORMAT arrives, which hides it whether the format
        // was started or refused.
        list().showLoading();
        model.formatSDCard();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Old-page messages take their own switch, but the base class still sees every message on
        // both paths.
        if (oldView != null) {
            handleOldPageMessage(msg);
            return super.handleMessage(msg);
        }
        switch (msg.what) {
            case StorageCardModel.MSG_STATUS:
                // The list is redrawn on each status, so the format row appears or disappears with
                // the card.
                view.updateSettingList(model.getDisplayItems());
                if (msg.arg1 == StorageCardModel.STATE_NO_CARD) {
                    view.showNoSdCard();
                } else if (msg.arg1 == 4) {
                    view.showFormatting();
                    model.requestSDFormatPercent();
                } else if (msg.arg1 == 1 || msg.arg1 == 3) {
                    view.hideNoSdCard();
                } else {
                    view.hideEmptyRecords();
                }
                break;
            case StorageCardModel.MSG_REFRESH:
                view.updateSettingList(model.getDisplayItems());
                break;
            case StorageCardModel.MSG_FORMAT:
                view.hideLoading();
                if (msg.arg1 == 0) {
                    view.showFormatting();
                    model.requestSDFormatPercent();
                } else {
                    IconToastUtils.showRes(mContext, R.string.operation_failed);
                }
                break;
            case StorageCardModel.MSG_FORMAT_PERCENT:
                // Each request posts one MSG_FORMAT_PERCENT. For readings of 40, then 70, then
                // 100, the page reads three times, one second apart, and stops at 100. A missing
                // value reads as 0, so polling continues.
                if (msg.arg1 >= 100) {
                    view.showFormatSuccess();
                } else {
                    // Each reading below 100 schedules exactly one new request, so only one poll
                    // chain runs per start.
                    mHandler.postDelayed(model::requestSDFormatPercent, 1000);
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void handleOldPageMessage(Message msg) {
        switch (msg.what) {
            case StorageCardModel.MSG_STATUS:
                oldView.updateSettingList(model.getDisplayItems());
                if (msg.arg1 == StorageCardModel.STATE_NO_CARD) {
                    // On the old page, no card leads to its finish dialog rather than an inline
                    // notice.
                    oldView.showFinishDialog();
                } else if (msg.arg1 == 4) {
                    oldView.showInfoDialog();
                    model.requestSDFormatPercent();
                } else if (msg.arg1 == 1 || msg.arg1 == 3) {
                    oldView.showContent();
                } else {
                    oldView.showFormatOrExitDialog();
                }
                break;
            case StorageCardModel.MSG_REFRESH:
                oldView.updateSettingList(model.getDisplayItems());
                break;
            case StorageCardModel.MSG_FORMAT:
                oldView.hideLoading();
                if (msg.arg1 == 0) {
                    oldView.showInfoDialog();
                    model.requestSDFormatPercent();
                } else {
                    oldView.showErrorDialog();
                }
                break;
            case StorageCardModel.MSG_FORMAT_PERCENT:
                if (msg.arg1 >= 100) {
                    // Reaching 100 only closes the progress dialog; the rows come back through the
                    // next status or refresh.
                    oldView.dismissDialog();
                } else {
                    mHandler.postDelayed(model::requestSDFormatPercent, 1000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model's device manager is released after the base presenter's own cleanup.
        model.onDestroy();
    }
}
