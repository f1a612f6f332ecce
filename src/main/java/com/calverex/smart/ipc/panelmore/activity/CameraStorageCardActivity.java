/*
 * A screen for the storage card that starts with its list hidden and lets the presenter decide
 * what to show through the IStorageCardView callbacks. Depending on the card state, these
 * callbacks either show the list or open a dialog. The confirm button can close the screen, ask to
 * format, or start a format through presenter.formatSDcard. The dialog field holds the most recent
 * dialog that was stored, so that showFormatting can dismiss it once formatting begins. The
 * presenter's data load starts in onCreate, and the presenter then follows pause, resume and
 * destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.DialogManager;
import unnamed.StorageCardPresenter;

@ThingPageRoute
public class CameraStorageCardActivity extends BaseListActivity implements IStorageCardView {

    /**
     * Protected so that a subclass can reach it or replace it through initPresenter.
     */
    protected StorageCardPresenter presenter;

    /**
     * Only showNoSdCard, showEmptyRecords, hideEmptyRecords and showFormatSuccess store their
     * dialog here. The dialogs from showSdCardStatus and showFormatConfirm are never kept, so
     * showFormatting cannot dismiss them.
     */
    IDialog dialog;

    @Override
    public String getActivityTitle() {
        return getString(R.string.camera_storage_card_title);
    }

    protected void initPresenter() {
        presenter = new StorageCardPresenter(this, this, mDevId);
        // initData runs right after construction, so any view callback it makes synchronously can
        // happen before onCreate hides the list.
        presenter.initData();
    }

    @Override
    public void onChecked(String key, boolean value) {
        presenter.onItemChecked(key, value);
    }

    @Override
    public void onClick(String key) {
        presenter.onItemClick(key);
    }

    @Override
    public void onSwitched(String key, boolean value) {
        presenter.onItemSwitched(key, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // The list is hidden after initPresenter returns. It stays hidden until hideNoSdCard,
        // showNoSdCard or showFormatting makes it visible.
        rv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Dropping the reference keeps a late callback from dismissing a dialog that belongs to a
        // destroyed activity.
        dialog = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (presenter != null) {
            presenter.onResume();
        }
        super.onResume();
    }

    @Override
    public void showSdCardStatus() {
        DialogManager.getDialogApi().getConfirmDialog(this, "", getString(com.calverex.smart.base.R.string.sd_card_status_message), getString(R.string.action_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        // Confirming the status message closes the whole screen, not just the
                        // dialog.
                        finish();
                        break;
                    case TYPE_CANCEL:
                        break;
                    default:
                        break;
                }
                // Every click type returns true here, the same as in the other dialog handlers in
                // this class.
                return true;
            }
        }).show();
    }

    @Override
    public void showNoSdCard() {
        dialog = DialogManager.getDialogApi().getConfirmDialog(this, "", getString(R.string.storage_no_sd_card), getString(R.string.action_confirm), false, false, null);
        dialog.show();
        // The list becomes visible again even with no card present, so the rows are still shown
        // behind the notice.
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoSdCard() {
        rv.setVisibility(View.VISIBLE);
    }


    @Override
    public void showEmptyRecords() {
        // Confirm closes the screen, and cancel only leaves the dialog.
        dialog = DialogManager.getDialogApi().getConfirmDialog(this, "", getResources().getString(R.string.storage_empty_records), getString(R.string.action_confirm), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        finish();
                        break;
                    case TYPE_CANCEL:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        dialog.show();
    }

    @Override
    public void hideEmptyRecords() {
        // Despite its name, this opens a format prompt: confirm starts formatSDcard, and cancel
        // closes the screen.
        dialog = DialogManager.getDialogApi().getConfirmAndCancelDialog(this, "", getResources().getString(R.string.storage_need_format), getString(R.string.action_confirm), getString(R.string.action_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        presenter.formatSDcard();
                        break;
                    case TYPE_CANCEL:
                        finish();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        dialog.show();
    }

    @Override
    public void showFormatSuccess() {
        // Once the format succeeds, confirming returns the user to the previous screen.
        dialog = DialogManager.getDialogApi().getConfirmDialog(this, "", getResources().getString(R.string.storage_format_success), getString(R.string.action_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        finish();
                        break;
                    case TYPE_CANCEL:
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        dialog.show();
    }

    @Override
    public void showFormatting() {
        // Dismisses whichever stored dialog is still open, for example the format prompt from
        // hideEmptyRecords, and clears the field so it is not dismissed twice.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormatConfirm() {
        // The confirm text is passed in the first text position and the second is left empty,
        // which is the reverse of the other dialogs here. Confirm formats and cancel does nothing.
        DialogManager.getDialogApi().getConfirmAndCancelDialog(this, getResources().getString(R.string.storage_format_confirm), "", getResources().getString(R.string.action_confirm), getResources().getString(R.string.action_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        presenter.formatSDcard();
                        break;
                    case TYPE_CANCEL:
                        break;
                    default:
                        break;
                }
                return true;
            }
        }).show();
    }
}
