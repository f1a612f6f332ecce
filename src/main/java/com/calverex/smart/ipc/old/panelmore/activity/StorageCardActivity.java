/*
 * Shows the storage-card settings list for one camera and turns presenter callbacks into modal
 * dialogs. The list is hidden in onCreate and only becomes visible through showContent,
 * showInfoDialog or dismissDialog. Row clicks, checks and switches are passed straight on to the
 * presenter with their item id. Most dialogs are kept in the shared dialog field so dismissDialog
 * and onDestroy can drop the current one; each new dialog overwrites that reference. Confirming a
 * format request calls the presenter's formatSDcard, while the finish, error and locked dialogs
 * close the activity.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.ipc.old.panelmore.view.IStorageCardView;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;

import unnamed.DialogManager;
import unnamed.StorageCardPresenter;

public class StorageCardActivity extends BaseSettingActivity implements IStorageCardView {

    /**
     * Created in onCreate only after the base onCreate has resolved devId and built the list, so
     * the presenter always receives the final device id.
     */
    private StorageCardPresenter presenter;

    /**
     * Most recent dialog stored by the show methods; dismissDialog cancels and clears it,
     * onDestroy only clears it. The error dialog is shown without being stored here.
     */
    IDialog dialog;

    /**
     * The device id travels under "extra_camera_uuid", the same key BaseSettingActivity.checkDevId
     * reads back in onCreate.
     */
    public static Intent getStorageCardIntent(String devId,Context context){
        Intent intent = new Intent(context,StorageCardActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }


    @Override
    public void showFinishDialog() {
        // Both buttons finish the activity, so the only outcome of this dialog is leaving the
        // screen. The first boolean is false here and true in the locked and format-or-exit
        // dialogs.
        dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this,
                "",
                getResources().getString(R.string.storage_finish_message),
                getResources().getString(R.string.dialog_confirm),
                getResources().getString(R.string.dialog_cancel),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click){
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            case TYPE_CANCEL:
                                finish();
                                break;
                        }
                        return true;
                    }
                });
            dialog.show();

    }

    @Override
    public void dismissDialog() {
        // The null check makes repeated calls harmless: after the first call the field is null, so
        // later calls only re-show the list.
        if(null != dialog) {
            dialog.cancel();
            dialog = null;
        }
        // Runs even when no dialog was open, so the presenter can use this call alone to reveal
        // the list.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfoDialog() {
        // Confirm-only dialog with a null click listener, so pressing confirm leaves the activity
        // open; the list is made visible underneath it.
        dialog = DialogManager.getInstance().getConfirmDialog(this,
                "",
                getResources().getString(R.string.storage_info_message),
                getString(R.string.dialog_confirm),
                false,
                false,
                null);
            dialog.show();
            recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormatConfirmDialog() {
        // A "?" is appended to the localized message. Only TYPE_CONFIRM starts formatting; cancel
        // matches no case in the switch and just returns true.
        dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.storage_format_title),
                getResources().getString(R.string.storage_format_message)+"?",
                getString(R.string.dialog_confirm),
                getString(R.string.dialog_cancel),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click){
                            case TYPE_CONFIRM:
                                // presenter is set in onCreate, before any of these dialogs can be
                                // shown.
                                presenter.formatSDcard();
                                break;
                        }

                        return true;
                    }
                });

            dialog.show();
        
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.storage_card_title);
    }

    @Override
    public void onChecked(String id, boolean checked) {
        // Adapter row events reach the presenter keyed by item id; onClick and onSwitched below
        // forward the same way.
        presenter.onItemChecked(id, checked);
    }

    @Override
    public void onClick(String id) {
        presenter.onItemClicked(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets devId, inflates the layout and attaches the
        // adapter; init is called only once the presenter holds this activity as its view.
        presenter = new StorageCardPresenter(this, this, devId);
        presenter.init();
        // Hidden until one of the presenter callbacks sets it VISIBLE again.
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy while the activity is still alive; the
        // dialog reference is dropped without being cancelled.
        presenter.onDestroy();
        dialog = null;
        super.onDestroy();
    }


    @Override
    public void onSwitched(String id, boolean checked) {
        presenter.onItemSwitched(id, checked);
    }

    @Override
    public void showErrorDialog() {
        // Not assigned to the dialog field, so dismissDialog and onDestroy never reach it;
        // confirming closes the activity.
        DialogManager.getInstance().getConfirmDialog(this,
                "",
                getResources().getString(R.string.storage_error_message),
                getString(R.string.dialog_confirm),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click){
                            case TYPE_CONFIRM:
                                finish();
                                break;
                        }

                        return true;
                    }
                }).show();
    }


    @Override
    public void showLockedDialog() {
       // Same button behaviour as showFinishDialog, with the first boolean passed as true; either
       // button finishes the activity.
       dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this,
                "",
                getResources().getString(R.string.storage_locked_message),
                getResources().getString(R.string.dialog_confirm),
                getResources().getString(R.string.dialog_cancel),
                true,
               false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click){
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            case TYPE_CANCEL:
                                finish();
                                break;
                        }
                        return true;
                    }
                });
           dialog.show();

    }

    @Override
    public void showFormatOrExitDialog() {
        // Two ways out: confirm calls formatSDcard and keeps the activity open for the result,
        // cancel finishes the activity.
        dialog = DialogManager.getInstance().getConfirmAndCancelDialog(this,
                "",
                getResources().getString(R.string.storage_format_or_exit_message),
                getString(R.string.dialog_confirm),
                getString(R.string.dialog_cancel),
                true, false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click){
                            case TYPE_CONFIRM:
                                presenter.formatSDcard();
                                break;
                            case TYPE_CANCEL:
                                finish();
                                break;
                        }

                        return true;
                    }
                });

            dialog.show();

    }
}
