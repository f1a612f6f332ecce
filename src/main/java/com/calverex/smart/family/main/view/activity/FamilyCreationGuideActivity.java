/*
 * Shows the family creation guide and forwards its three click targets (create, skip and the
 * message text) to FamilyGuidePresenter, which drives the screen back through showGuideText and
 * showConfirmDialog. The "whenFamilyRemove" intent flag is read once and handed to the presenter
 * only when the confirm dialog is accepted. initView wires the handlers before initData creates
 * the presenter, so clicks work only after onCreate finishes; the presenter is released in
 * onDestroy.
 */
package com.calverex.smart.family.main.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.api.view.IFamilyGuideView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.BaseActivity;
import unnamed.FamilyGuidePresenter;
import unnamed.ViewClickUtils;

public class FamilyCreationGuideActivity extends BaseActivity implements IFamilyGuideView {

    public static final String PAGE_NAME = FamilyCreationGuideActivity.class.getSimpleName();

    private FamilyGuidePresenter presenter;
    /**
     * False unless the intent sets "whenFamilyRemove".
     */
    private boolean fromFamilyRemove = false;
    /**
     * Both shows the presenter's guide text and serves as the learn-more click target.
     */
    private TextView messageView;

    private void initData() {
        fromFamilyRemove = getIntent().getBooleanExtra("whenFamilyRemove", false);
        new StringBuilder().append("launch family guide  activity when family remove : ").append(fromFamilyRemove);
        presenter = new FamilyGuidePresenter(this, this);
    }

    private void initView() {
        messageView = (TextView) findViewById(R.id.G);
        ViewClickUtils.setClick(findViewById(R.id.F), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCreateFamily();
            }
        });
        ViewClickUtils.setClick(findViewById(R.id.H), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSkip();
            }
        });
        ViewClickUtils.setClick(messageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onLearnMore();
            }
        });
    }

    @Override
    public void showGuideText(String text) {
        messageView.setText(text);
    }

    /**
     * Cancel only closes the dialog; confirm passes the launch flag to the presenter.
     */
    @Override
    public void showConfirmDialog() {
        FamilyDialogUtils.showConfirmDialog(FamilyCreationGuideActivity.this, "", getString(R.string.d2), getString(R.string.Q0),
                "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object o) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object o) {
                        presenter.onConfirmRemove(fromFamilyRemove);
                        return true;
                    }
                });
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    // Back navigation is disabled on the guide page.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null if the activity is destroyed before initData assigns it.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
