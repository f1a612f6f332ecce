/*
 * Keeps a process-wide list of PopViewParam entries and decides by priority which one is on
 * screen. add wires show and dismiss listeners into each view, so the entry's showing and prepared
 * flags follow that view. A dismiss that does not keep the view removes the entry and lets
 * showNext bring up the top-priority waiting one. show(PopViewParam) adds the entry and then
 * either shows it directly or defers to maybeShow. Public instance methods other than release are
 * synchronized on the manager.
 */
package com.calverex.smart.homepage.popview;

import android.text.TextUtils;

import com.calverex.smart.homepage.popview.api.IPopView;
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener;
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener;
import com.calverex.smart.homepage.popview.api.PopViewParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个需要弹出的View抽取成PopViewParam数据对象，由PopViewManager管理。
 * 1.当一个 PopViewParam的 mPriority > 正在显示的PopViewParam的mPriority ,会出现mPriority大的覆盖弹出mPriority小的。
 * 2.当一个PopViewParam消失(dismiss)并被移除,弹出优先级最高且等待显示的另一个。
 */
@Deprecated
public class PopViewManager {

    /**
     * Lazily created by getInstance and reset to null by release, after which the next getInstance
     * builds a fresh manager.
     */
    private static PopViewManager mDefaultInstance;
    /**
     * Stays null until the first add; methods check for null before using it, and insertion order
     * settles priority ties.
     */
    private List<PopViewParam> mDialogs;

    private PopViewManager() {

    }

    public static PopViewManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating a manager.
        if (mDefaultInstance == null) {
            synchronized (PopViewManager.class) {
                if(mDefaultInstance == null){
                    mDefaultInstance = new PopViewManager();
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * Returns the highest-priority entry, or null for a null or empty list; since later entries
     * win with >=, ties go to the last added, e.g. priorities [3, 5, 5] select index 2.
     */
    private synchronized PopViewParam getMaxPriorityDialog() {
        if(mDialogs != null){
            int maxPrioritySeat = -1;
            int maxPriority = -1;
            for (int i = 0, size= mDialogs.size(); i < size; i++) {
                PopViewParam dialogParam = mDialogs.get(i);
                if(i == 0){
                    maxPriority = dialogParam.getPriority();
                    maxPrioritySeat = 0;
                } else if(dialogParam.getPriority() >= maxPriority){
                    maxPriority = dialogParam.getPriority();
                    maxPrioritySeat = i;
                }
            }
            if(maxPrioritySeat != -1){
                return mDialogs.get(maxPrioritySeat);
            }
        }
        return null;
    }


    /**
     * Runs after the entry is already in the list. With nothing showing it is shown if its view
     * allows; otherwise only a strictly higher priority shows it, and an equal or lower one waits.
     */
    private void maybeShow(PopViewParam popViewParam) {
        if(popViewParam != null && popViewParam.getPopView() != null){
            PopViewParam showingDialog = getShowingDialog();
            if(showingDialog == null){
                if (popViewParam.getPopView().isCanShow()) {
                    popViewParam.getPopView().show();
                }
            }else if(popViewParam.getPriority() > showingDialog.getPriority()){
                if (popViewParam.getPopView().isCanShow()) {
                    popViewParam.getPopView().show();
                    // Dismissing with true keeps the preempted entry queued, and its dismiss
                    // listener marks it prepared again so showNext can restore it later.
                    if(popViewParam.isCrowdOutOtherView()){
                        showingDialog.getPopView().dismiss(true);
                        showingDialog.setPrepareShow(true);
                    }
                }
            }

        }
    }

    private synchronized void showNext() {
        PopViewParam maxPriorityDialog = getMaxPriorityDialog();
        // Only the single top-priority entry is tried: if it is not prepared or cannot show,
        // nothing is shown, even when a lower entry is ready.
        if (maxPriorityDialog != null && maxPriorityDialog.isPrepareShow() && maxPriorityDialog.getPopView().isCanShow()) {
            maxPriorityDialog.getPopView().show();
        }
    }


    public synchronized void add(PopViewParam popViewParam) {
        if(popViewParam != null && popViewParam.getPopView() != null){
            if(mDialogs == null){
                mDialogs = new ArrayList<>();
            }
            popViewParam.getPopView().setOnShowListener(new OnPopViewShowListener() {
                @Override
                public void onShow() {
                    popViewParam.setShowing(true);
                    popViewParam.setPrepareShow(false);
                }
            });
            popViewParam.getPopView().setOnDismissListener(new OnPopViewDismissListener() {
                @Override
                public void onDismiss(boolean isKeepPopView) {
                    popViewParam.setShowing(false);
                    // A kept view stays queued and prepared; otherwise the entry leaves the list
                    // and the next prepared top-priority entry is shown.
                    if (isKeepPopView) {
                        popViewParam.setPrepareShow(true);
                    } else {
                        mDialogs.remove(popViewParam);
                        showNext();
                    }
                }
            });
            mDialogs.add(popViewParam);
        }
    }

    public synchronized void clear() {
        if (mDialogs != null) {
            // Prepared marks are cleared before any dismissal so that showNext, run from the
            // dismiss listeners, finds nothing to bring up.
            for (int i = 0, size = mDialogs.size(); i < size; i++) {
                if(mDialogs.get(i) != null){
                    mDialogs.get(i).setPrepareShow(false);
                }
            }
            for (int i= 0,size = mDialogs.size(); i< size; i++) {
                if(mDialogs.get(i) != null){
                    IPopView popView = mDialogs.get(i).getPopView();
                    if(popView != null){
                        popView.dismiss(false);
                    }
                }
            }
            mDialogs.clear();
        }
    }

    /**
     * Matches by uid and returns the first hit; a null or empty tag returns null.
     */
    public synchronized PopViewParam find(String tag) {
        if (!TextUtils.isEmpty(tag) && mDialogs != null) {
            for (PopViewParam dialog : mDialogs) {
                if (tag.equals(dialog.getUid())) {
                    return dialog;
                }
            }
        }
        return null;
    }

    public synchronized PopViewParam getShowingDialog() {
        if(mDialogs != null){
            for (int i = 0, size = mDialogs.size(); i < size; i++) {
                PopViewParam dialog = mDialogs.get(i);
                if (dialog != null && dialog.getPopView() != null && dialog.isShowing()) {
                    return dialog;
                }
            }
        }
        return null;
    }


    public void release() {
        clear();
        mDefaultInstance = null;
    }

    /**
     * Looks the entry up by uid and drops it from the list without dismissing its view or showing
     * another.
     */
    public synchronized void remove(String tag) {
        PopViewParam find = find(tag);
        if(find != null && find.getPopView() != null){
            mDialogs.remove(find);
        }
    }

    /**
     * With an empty queue the view is added and then shown directly, so getShowingDialog reports it.
     */
    public synchronized void show(PopViewParam popViewParam) {
        if(popViewParam != null && popViewParam.getPopView() != null){
            if(mDialogs == null || mDialogs.isEmpty()){
                add(popViewParam);
                if (popViewParam.getPopView().isCanShow()) {
                    popViewParam.getPopView().show();
                }
            } else {
                add(popViewParam);
                maybeShow(popViewParam);
            }
        }
    }

    public synchronized void remove(PopViewParam popViewParam) {
        if(popViewParam != null && popViewParam.getPopView() != null && mDialogs != null){
            mDialogs.remove(popViewParam);
        }
    }

    /**
     * Shows the top-priority entry if its view allows, regardless of its prepared mark.
     */
    public synchronized void show() {
        PopViewParam dialog = getMaxPriorityDialog();
        if (dialog != null) {
            IPopView popView = dialog.getPopView();
            if(popView != null && popView.isCanShow()){
                popView.show();
            }
        }
    }


    public synchronized void clear(boolean isNeedDismiss) {
        if (mDialogs != null) {
            for (int i = 0, size = mDialogs.size(); i < size; i++) {
                if(mDialogs.get(i) != null){
                    mDialogs.get(i).setPrepareShow(false);
                }
            }
            // With false, views stay on screen and only the list and prepared marks are reset.
            if (isNeedDismiss) {
                for (int i= 0,size = mDialogs.size(); i< size; i++) {
                    if(mDialogs.get(i) != null){
                        IPopView popView = mDialogs.get(i).getPopView();
                        if(popView != null){
                            popView.dismiss(false);
                        }
                    }
                }
            }
            mDialogs.clear();
        }
    }
}
