/*
 * Shows a form where the user scores a device with stars, picks recommend or not-recommend, ticks
 * labels and submits. onCreate finds and wires the widgets before it builds the presenter from the
 * launching intent and starts it, so the views exist before the presenter runs. Each click, star
 * change and label change goes to the presenter. The presenter updates the screen through the
 * IEvaluationDeviceView methods, such as showEvaluation, setTipText, setSubmitEnabled and
 * closeView. Every way out, including back, close, the back key and closeView, goes through
 * finish(), so the exit animation always plays.
 */
package com.calverex.evaluation.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calverex.evaluation.R;
import com.calverex.evaluation.adapter.EvaluationChooseAdapter;
import com.calverex.evaluation.view.FiveStarView;
import com.calverex.evaluation.view.IEvaluationDeviceView;
import com.calverex.evaluation.view.MaxHeightRecyclerView;
import com.calverex.smart.device.evaluation.bean.EvaluationLabelBean;
import com.calverex.smart.device.evaluation.bean.LabelsBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.ContextDensityUtils;
import unnamed.DeviceTypeUtils;
import unnamed.EvaluationDevicePresenter;
import unnamed.SpaceItemDecoration;

public class EvaluationDeviceActivity extends BaseActivity implements IEvaluationDeviceView {
    private EvaluationDevicePresenter presenter;
    private TextView headerText;
    private TextView subtitleText;
    private TextView tipText;
    private FiveStarView starView;
    private ViewGroup scoreContainer;
    private ViewGroup starContainer;
    private ViewGroup chooserContainer;
    private MaxHeightRecyclerView labelList;
    /**
     * Unlike the other widget fields this one is package-private. It is created in initView and is
     * needed by showLabelList and showEvaluation.
     */
    EvaluationChooseAdapter labelAdapter;
    private ImageView likeIcon;
    private ImageView dislikeIcon;
    private ViewGroup likeContainer;
    private ViewGroup dislikeContainer;
    private TextView submitButton;

    /**
     * Lays the content out under the status bar and makes the bar transparent.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set, and the translucent flag cleared, for
     * setStatusBarColor to take effect.
     */
    private void setTransparentStatusBar() {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Called by the adapter whenever the label selection changes. It passes the raw list straight
     * to the presenter.
     */
    private void showLabels(List labels) {
        presenter.onLabelsChanged(labels);
    }

    private void initPresenter() {
        presenter = new EvaluationDevicePresenter(this, this, getIntent());
        presenter.start();
    }

    private void initView() {
        headerText = (TextView)findViewById(R.id.tv_header);
        // iv_back is used without a null check, so every layout this screen loads must contain it.
        findViewById(R.id.iv_back).setOnClickListener(v-> onBackClicked(v));
        View view = findViewById(R.id.iv_close);
        // iv_close may be missing from the layout, and then findViewById returns null, so the
        // listener is only attached when the view exists.
        if (view != null) view.setOnClickListener(v -> onCloseClicked(v));
        subtitleText = (TextView)findViewById(R.id.tv_subtitle);
        tipText = (TextView)findViewById(R.id.tv_score_desc);
        chooserContainer = (ViewGroup)findViewById(R.id.ll_chooser);

        //five star
        starView = (FiveStarView)findViewById(R.id.five_star_view);
        scoreContainer = (ViewGroup)findViewById(R.id.ll_score);
        starContainer = (ViewGroup)findViewById(R.id.ll_star);

        //like
        likeIcon = (ImageView)findViewById(R.id.iv_like);
        dislikeIcon = (ImageView)findViewById(R.id.iv_dislike);
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRecommendClicked(1);
            }
        });
        dislikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRecommendClicked(2);
            }
        });
        likeContainer = (ViewGroup)findViewById(R.id.ll_like);
        dislikeContainer = (ViewGroup)findViewById(R.id.ll_dislike);
        submitButton = (TextView)findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSubmitClicked();
            }
        });
        // The rank the star view reports goes to the presenter unchanged, and the presenter
        // decides what follows.
        starView.setFiveStarListener(new FiveStarView.FiveStarListener() {
            @Override
            public void onStarSelected(int rank) {
                presenter.onScoreChanged(rank);
            }
        });

        //labels
        labelList = (MaxHeightRecyclerView)findViewById(R.id.rv_labels);
        labelAdapter =new EvaluationChooseAdapter(this);
        labelAdapter.setOnLabelsChangedListener(labels -> showLabels(labels));
        // Two columns, scrolling vertically, and not reversed.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        labelList.setLayoutManager(gridLayoutManager);
        labelList.addItemDecoration(new SpaceItemDecoration(0.0F,ContextDensityUtils.dpToPx(this,20.0F),false));
        labelList.setAdapter(labelAdapter);
    }

    /**
     * Animates the chooser open from almost no height to its measured height over 400 ms. Height
     * starts at 1 and grows linearly with interpolatedTime. With a target of 600 px, the frame at
     * 0.5 sets 300 px. On the final frame, at exactly 1, it switches to WRAP_CONTENT so the
     * container can still resize if its labels change later.
     */
    public void expandChooser() {
        chooserContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = chooserContainer.getMeasuredHeight();
        chooserContainer.getLayoutParams().height = 1;
        chooserContainer.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                chooserContainer.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                chooserContainer.requestLayout();
            }

            // Returning true tells the framework that the animation changes the view's bounds, so
            // layout is redone on each frame.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(400);
        chooserContainer.startAnimation(a);
    }

    /**
     * Null or empty text makes the tip INVISIBLE rather than GONE, so it keeps its space and the
     * views below it don't shift.
     */
    @Override
    public void setTipText(String text) {
        if (TextUtils.isEmpty(text)) {
            tipText.setVisibility(View.INVISIBLE);
        } else {
            tipText.setText(text);
            tipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeviceInfo(DeviceBean bean) {

    }

    /**
     * Gives the adapter the labels to mark as selected. showEvaluation supplies the full label set
     * through setLabels.
     */
    @Override
    public void showLabelList(List<LabelsBean> labelList) {
        labelAdapter.setSelectedLabels(labelList);
    }

    @Override
    public void setLikeLevel(int likeLevel) {
        starView.setLikeLevel(likeLevel);
    }

    /**
     * A recommend value of 1 tints the dislike icon with the selected colour and 2 tints the like
     * icon. Any other value, such as 0, sets both icons back to the normal theme colour.
     */
    @Override
    public void showRecommend(UserEvaluationBean userEvaluationBean) {
        if (userEvaluationBean.getRecommend() == 1) {
            dislikeIcon.setColorFilter(getResources().getColor(R.color.recommend_selected), PorterDuff.Mode.SRC_IN);
            likeIcon.setColorFilter(getResources().getColor(com.calverex.smart.theme.R.color.icon_normal), PorterDuff.Mode.SRC_IN);
        } else if (userEvaluationBean.getRecommend() ==2) {
            likeIcon.setColorFilter(getResources().getColor(R.color.recommend_selected), PorterDuff.Mode.SRC_IN);
            dislikeIcon.setColorFilter(getResources().getColor(com.calverex.smart.theme.R.color.icon_normal), PorterDuff.Mode.SRC_IN);
        } else {
            likeIcon.setColorFilter(getResources().getColor(com.calverex.smart.theme.R.color.icon_normal), PorterDuff.Mode.SRC_IN);
            dislikeIcon.setColorFilter(getResources().getColor(com.calverex.smart.theme.R.color.icon_normal), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Runs the exit animation right after super.finish(). The back button, the close button, the
     * back key and closeView all route through here.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this, 4);
    }

    @Override
    protected String getPageName() {
        return EvaluationDeviceActivity.class.getName();
    }

    /**
     * On API 26 only, it sets the orientation to unspecified and reports that the default
     * orientation is not used. On every other level it keeps the default.
     */
    @Override
    protected boolean isDefaultScreenOrientation() {
        if (Build.VERSION.SDK_INT == 26) {// android 8系统
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showEvaluation(UserEvaluationBean userEvaluationBean, EvaluationLabelBean evaluationLabelBean, boolean isSubmitted) {
        // The saved score is shown as the star level before anything else is laid out.
        starView.setLikeLevel(userEvaluationBean.getScore());
        // A null label bean becomes an empty list, so the adapter is never given null.
        if (evaluationLabelBean == null) {
            labelAdapter.setLabels(new ArrayList<>());
        } else labelAdapter.setLabels(evaluationLabelBean.getLabels());
        // Hides the header and anchors submit below the chooser, with 24/25/24/15 dp margins
        // converted to pixels for the current density.
        headerText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)submitButton.getLayoutParams();
        params.setMargins(ContextDensityUtils.dpToPx(this,24.0F),ContextDensityUtils.dpToPx(this,25.0F),
                ContextDensityUtils.dpToPx(this,24.0F),ContextDensityUtils.dpToPx(this,15.0F));
        params.addRule(RelativeLayout.BELOW, R.id.ll_chooser);
        submitButton.setLayoutParams(params);
        // A submitted evaluation opens the chooser with the height animation. Otherwise it is
        // shown at once at its measured height.
        if (isSubmitted) {
            expandChooser();
        } else {
            chooserContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int targetHeight = chooserContainer.getMeasuredHeight();
            chooserContainer.getLayoutParams().height = targetHeight;
            chooserContainer.requestLayout();
            chooserContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * The order matters: the layout is inflated first, initView finds the widgets, then the
     * presenter starts, and the window flags come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_device);
        initView();
        initPresenter();
        setTransparentStatusBar();
        // On a pad, the window takes the size from getScreenSize, width at [0] and height at [1],
        // and is centred.
        if (DeviceTypeUtils.isPad()) {
            int[] sizes = DeviceTypeUtils.getScreenSize(this);
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = sizes[0];
            attributes.height = sizes[1];
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the activity is destroyed.
        presenter.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Catches the back key so it uses the overridden finish() and plays the exit animation.
        // Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Lets the presenter close the screen, with the same exit animation as the other ways out.
     */
    @Override
    public void closeView() {
        finish();
    }
}
