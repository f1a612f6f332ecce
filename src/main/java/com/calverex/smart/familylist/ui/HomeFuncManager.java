/*
 * Drives the family-list popup. requestAndShow records the anchor and hide flag, shows a global
 * loading dialog and asks the presenter to load, and the presenter then reports back through the
 * IHomeFuncView callbacks. showFamilyList opens a phone or pad popup around the inflated content
 * view, updateFamilyList fills the adapter while that popup is open, and showMessage reports
 * errors. A non-null anchorView marks a request in progress and blocks new ones until the popup is
 * dismissed or a message is shown. Tapping an item either shares an invite for that family or asks
 * the presenter whether the item is available.
 */
package com.calverex.smart.familylist.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.familylist.ui.view.IHomeFuncView;
import com.calverex.smart.familylist.ui.widget.HomeFamilyPopup;

import java.util.List;

import unnamed.AppDeviceUtils;
import unnamed.ErrorMessageUtils;
import unnamed.EventTracker;
import unnamed.FamilyListAdapter;
import unnamed.HomeFamilyPadPopup;
import unnamed.HomeFamilyPhonePopup;
import unnamed.HomeFuncPresenter;
import unnamed.GlobalLoadingDialog;
import unnamed.Router;
import unnamed.ServiceManager;

public class HomeFuncManager implements IHomeFuncView {

    private FamilyListAdapter adapter;
    private HomeFuncManager.OnFuncChooseListener chooseListener;
    private HomeFuncPresenter presenter;
    private HomeFamilyPopup popup;
    private Activity activity;
    private RecyclerView listView;
    private View contentView;
    private View anchorView;
    /**
     * Set per request; in showFamilyList, true hides the cancel view and switches the list
     * background.
     */
    private boolean hideManager = false;

    /**
     * Builds the popup, content view, list and presenter once per activity; the pad or phone
     * choice made here is fixed for this manager's lifetime.
     */
    public HomeFuncManager(Activity activity) {
        this.activity = activity;
        boolean isPad = AppDeviceUtils.isPad();
        this.popup = createPopup(isPad);
        this.contentView = LayoutInflater.from(activity).inflate(getLayoutId(isPad), null);
        this.listView = contentView.findViewById(R.id.f);
        // The cancel view's click runs this listener, which opens the family_manage route and
        // tracks the click, and then the popup is dismissed.
        this.chooseListener = () -> trackManageClick(activity);
        this.adapter = new FamilyListAdapter(activity, (view) -> this.onItemClicked(activity, view));
        View cancelView = contentView.findViewById(R.id.e);
        cancelView.setOnClickListener((view)-> this.onCancelClicked(view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
        presenter = new HomeFuncPresenter(activity, this);
    }



    private HomeFamilyPopup createPopup(boolean isPad) {
        return isPad ? new HomeFamilyPadPopup(this.activity) : new HomeFamilyPhonePopup(this.activity);
    }

    private int getLayoutId(boolean isPad) {
        return isPad ? R.layout.b : R.layout.a;
    }

    private static void trackManageClick(Activity activity) {
        Router.open(Router.buildUrl(activity, "family_manage"));
        EventTracker.trackEvent("4p2Dftn7A3FS9rgAcFgsc");
    }

    /**
     * Only FamilyItem tags are acted on: deal status 1 shares an invite, and any other status
     * shows the loading dialog when the presenter reports the item available. The click is tracked
     * and the popup dismissed on every tap, including taps whose tag is not a FamilyItem.
     */
    private void onItemClicked(Activity activity, View view) {
        Object tag = view.getTag();
        if(chooseListener!=null&&tag instanceof FamilyItem){
            FamilyItem param = (FamilyItem)tag;
            if(param.getDealStatus() == 1){
                selectFamily(param);
            }else{
                boolean flag = checkItemAvailable(param);
                if(flag){
                    GlobalLoadingDialog.show(activity);
                }
            }
        }
        EventTracker.trackEvent("4nkLHIXlRlUwpXPzZ8euM");
        this.popup.dismiss();
    }

    private void onCancelClicked(View view) {
        if(this.chooseListener!=null){
            this.chooseListener.onChoose();
        }
        this.popup.dismiss();
    }

    /**
     * Destroying the presenter and clearing anchorView here lets requestAndShow accept the next
     * request.
     */
    private void onPopupDismissed() {
        this.presenter.onDestroy();
        this.anchorView = null;
    }

    /**
     * Looks up the family business service by class name; if it is not registered, the tap does
     * nothing.
     */
    private void selectFamily(FamilyItem item) {
        AbsFamilyBusinessService service = (AbsFamilyBusinessService) ServiceManager.getInstance()
                .findServiceByName(AbsFamilyBusinessService.class.getName());
        if(service != null){
            service.shareFamilyInvite(this.activity, item.getId(), item.getTitle(), null);
        }
    }

    private boolean checkItemAvailable(FamilyItem item) {
        return presenter.isAvailable(item);
    }

    @Override
    public void showFamilyList() {
        GlobalLoadingDialog.dismiss();
        Boolean showing = this.popup.isShowing();
        // The popup opens only when it is not already showing; forceLayout makes the reused
        // content view lay out again with the new visibility and background.
        if (contentView != null && !showing) {
            L.i("HomeFuncManager", "show family list dialog");
            contentView.forceLayout();
            View cancelView = contentView.findViewById(R.id.e);
            cancelView.setVisibility(hideManager ? View.GONE : View.VISIBLE);
            View listParentView = contentView.findViewById(R.id.f);
            listParentView.setBackground(
                    ContextCompat.getDrawable(activity,
                            hideManager ? R.drawable.familylist_dialog_window_bg : com.calverex.smart.theme.R.color.C));
            // The dismiss callback is what clears anchorView; until it runs, further requests are
            // ignored.
            this.popup.show(this.contentView, this.anchorView, () -> this.onPopupDismissed());
        } else if (showing) {
            L.i("HomeFuncManager", "Don`t need show,now is showing family list dialog");
        } else {
            L.i("HomeFuncManager", "can not show family list dialog");
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Clearing anchorView first lets a new request start even when the activity is finishing
        // and no message is shown.
        this.anchorView = null;
        if(activity.isFinishing()||activity.isDestroyed()){
            return;
        }
        GlobalLoadingDialog.dismiss();
        ErrorMessageUtils.showMessage(activity, title, message);
    }

    @Override
    public void updateFamilyList(List<FamilyItem> familyList) {
        L.i("HomeFuncManager", "update family list, item size:" + familyList.size());
        // Items are applied only while the popup is showing; a list delivered before the popup
        // opens is dropped.
        if(popup.isShowing()){
            adapter.setItems(familyList);
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isDifferentActivity(Activity activity){
        // Compares by identity, so only the same activity instance counts as unchanged.
        return this.activity!=activity;
    }

    public void releaseResources() {
        presenter.onDestroy();
    }

    public void show(View anchor) {
        requestAndShow(anchor, false);
    }

    public void requestAndShow(View anchor, boolean hideManager) {
        L.i("HomeFuncManager", "start requesting family list");
        // Example: a second tap while loading finds anchorView set and only logs, and the hide
        // flag from that tap is discarded.
        if (!popup.isShowing() && anchorView == null) {
            this.hideManager = hideManager;
            anchorView = anchor;
            GlobalLoadingDialog.show(activity);
            presenter.loadFamilyList();
        } else {
            L.i("HomeFuncManager", "now is showing list dialog, don't requesting");
        }
    }

    public interface OnFuncChooseListener {
        void onChoose();
    }
}
