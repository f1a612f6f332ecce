/*
 * Shown when the user has no family, it asks NoFamilyPresenter for the family state and reacts
 * through the INoFamilyView callbacks. An existing family, or a 2001 result from a launched
 * screen, marks the family as added and sets result 2001. It also sends a family-changed event,
 * and opens "devList" when the page was launched after a family removal. A failed load shows an
 * empty state whose action retries the load. An invitation builds an AcceptFamilyDialog whose
 * every outcome refreshes the family state. The family business service gets a show flag set to
 * true in onStart and to false in onDestroy.
 */
package com.calverex.smart.family.main.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.family.api.AbsFamilyBusinessService;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.INoFamilyView;
import com.calverex.smart.space.container.utils.BlurBehind;

import unnamed.AcceptFamilyDialog;
import unnamed.AcceptFamilyListener;
import unnamed.NoFamilyPresenter;
import unnamed.EventUtils;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.ViewClickUtils;
import unnamed.BaseActivity;

@SuppressLint("ThingCheckDestroy")
public class NoFamilyActivity extends BaseActivity implements INoFamilyView {
    private static final String TAG = NoFamilyActivity.class.getSimpleName();

    private TextView tvRemoveHint;
    private ImageView ivRemoveIcon;
    private ImageView ivEmptyIcon;
    private TextView tvEmptyTitle;
    private TextView tvEmptyAction;
    /**
     * Set only by onFamilyAdded. It decides whether back navigation leaves the page.
     */
    private boolean addedFamily = false;
    /**
     * Taken from the launch intent. It controls both the removal hint views and the jump to
     * "devList" after a family is added.
     */
    private boolean whenFamilyRemove = false;
    private NoFamilyPresenter presenter;
    private AbsFamilyBusinessService familyService;
    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private AcceptFamilyDialog acceptDialog;


    /**
     * Must run before initView, because initView reads whenFamilyRemove and its retry listener
     * uses the presenter. The first family load starts here.
     */
    private void initData() {
        whenFamilyRemove = getIntent().getBooleanExtra("whenFamilyRemove", false);
        new StringBuilder().append("launch no family activity when family remove : ").append(whenFamilyRemove);
        presenter = new NoFamilyPresenter(this, this);
        presenter.loadFamilyInfo();
    }

    private void initView() {
        tvRemoveHint = (TextView) findViewById(R.id.tv_remove_hint);
        ivRemoveIcon = (ImageView) findViewById(R.id.iv_remove_icon);
        ivEmptyIcon = (ImageView) findViewById(R.id.iv_empty_icon);
        tvEmptyTitle = (TextView) findViewById(R.id.tv_empty_title);
        tvEmptyAction = (TextView) findViewById(R.id.tv_empty_action);
        ViewClickUtils.setClickListener(tvEmptyAction, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadFamilyInfo();
            }
        });
        // Alpha 255 makes the blurred background fully opaque.
        BlurBehind.getInstance().setAlpha(255).applyBackground(this);
        // The removal icon and hint are shown only for the removal launch. showEmptyState hides
        // them again.
        if (whenFamilyRemove) {
            ivRemoveIcon.setVisibility(View.VISIBLE);
            tvRemoveHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any launched screen that returns 2001 counts as a
        // family having been added.
        if (resultCode == 2001) {
            onFamilyAdded();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached both from an activity result and from the presenter finding an existing family.
     * Every call repeats the result code and the change event.
     */
    private void onFamilyAdded() {
        L.i(TAG, "RESULT_ADD_FAMILY_SUC");
        addedFamily = true;
        setResult(2001);
        EventUtils.notifyFamilyChanged();
        if (whenFamilyRemove) {
            Router.navigate(Router.build(this, "devList"));
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only after a family was added. Otherwise the result becomes -2
        // and the page stays open.
        if (addedFamily) {
            setResult(2001);
            super.onBackPressed();
        } else {
            setResult(-2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "NoFamilyActivity onCreate");
        setContentView(R.layout.activity_no_family);
        initData();
        initView();
        // Looked up after initData and initView, but before onStart, so onStart's show-flag call
        // has a service whenever the lookup succeeded.
        if (familyService == null) {
            familyService = (AbsFamilyBusinessService)
                    ServiceManager.getInstance()
                            .getService(AbsFamilyBusinessService.class.getName());
        }
    }


    @Override
    protected void onDestroy() {
        // The show flag is cleared before the base class tears down.
        if (familyService != null) {
            familyService.setFamilyShowFlag(false);
        }
        super.onDestroy();

        if (acceptDialog != null) {
            acceptDialog.dismiss();
        }

        L.i(TAG, "NoFamilyActivity onDestroy ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (familyService != null) {
            familyService.setFamilyShowFlag(true);
        }
    }

    @Override
    public void onFamilyExist(FamilyBean familyBean) {
        onFamilyAdded();
    }

    /**
     * The code and message are ignored. Any load failure shows the same empty state with its retry
     * action.
     */
    @Override
    public void onLoadFailed(String code, String errorMsg) {
        showEmptyState();
    }

    public void showEmptyState() {
        ivEmptyIcon.setVisibility(View.VISIBLE);
        tvEmptyTitle.setVisibility(View.VISIBLE);
        tvEmptyAction.setVisibility(View.VISIBLE);

        tvRemoveHint.setVisibility(View.GONE);
        ivRemoveIcon.setVisibility(View.GONE);
    }

    @Override
    public void onFamilyInvitation(FamilyBean result) {
        // The dialog is built with the invited home's id and name. Accepting and rejecting,
        // whether they succeed or fail, all end in the same refreshFamilyState(true) call, which
        // reloads the state.
        acceptDialog = AcceptFamilyDialog.builder()
                .setContext(this)
                .setHomeId(result.getHomeId())
                .setFamilyName(result.getFamilyName())
                .setListener(new AcceptFamilyListener() {
                    @Override
                    public void onAcceptFailed(long homeId) {
                        new StringBuilder().append("onAcceptFailed homeId=").append(homeId);
                        // refresh state again.
                        presenter.refreshFamilyState(true);
                    }

                    @Override
                    public void onAcceptSuccess() {
                        presenter.refreshFamilyState(true);
                    }

                    @Override
                    public void onRejectFailed(long homeId) {
                        new StringBuilder().append("onRejectFailed homeId=").append(homeId);
                        // refresh state again.
                        presenter.refreshFamilyState(true);
                    }

                    @Override
                    public void onRejectSuccess(long homeId) {
                        new StringBuilder().append("onRejectSuccess homeId=").append(homeId);
                        presenter.refreshFamilyState(true);
                    }
                })
                .build();

    }


}
