/*
 * Shows a read-only summary of a user's last evaluation of a device: its icon, name, star score,
 * score text, chosen labels and recommend choice. onCreate builds the presenter from the launching
 * intent after init has found the widgets. The presenter then calls showLastEvaluation with the
 * device and evaluation data. The stars are disabled, so nothing on the screen can be edited. The
 * done button tells the presenter and then closes the screen, and every exit passes through
 * finish(), which adds the exit animation.
 */
package com.calverex.evaluation.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.calverex.evaluation.R;
import com.calverex.evaluation.view.FiveStarView;
import com.calverex.evaluation.view.ILastEvaluationView;
import com.calverex.smart.device.evaluation.bean.LabelsBean;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BaseActivity;
import unnamed.LastEvaluationPresenter;

public class LastEvaluationActivity extends BaseActivity implements ILastEvaluationView {
    private LastEvaluationPresenter presenter;
    private TextView doneButton;
    private FiveStarView starView;
    private SimpleDraweeView iconView;
    private FlexboxLayout labelsLayout;
    private TextView nameText;
    private TextView scoreDescText;
    private ImageView recommendIcon;
    private TextView recommendText;

    private void init() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //five star
        starView = (FiveStarView)findViewById(R.id.five_star_view);
        // Disabling the stars makes them show the score only, without accepting touches.
        starView.setEnable(false);
        iconView = (SimpleDraweeView)findViewById(R.id.iv_device_icon);
        labelsLayout = (FlexboxLayout)findViewById(R.id.fl_labels);
        nameText = (TextView)findViewById(R.id.tv_device_name);
        scoreDescText = (TextView)findViewById(R.id.tv_score_desc);
        recommendIcon = (ImageView)findViewById(R.id.iv_recommend);
        recommendText = (TextView)findViewById(R.id.tv_recommend);
        doneButton = (TextView)findViewById(R.id.tv_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is notified before the activity finishes, so it gets the done
                // event while the screen still exists.
                presenter.onDoneClicked();
                finish();
            }
        });
    }

    private void initPresenter() {
        presenter = new LastEvaluationPresenter(this, this, getIntent());
        presenter.start();
    }

    private void setTransparentStatusBar() {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showLastEvaluation(DeviceBean deviceBean, UserEvaluationBean userEvaluationBean) {
        // If either bean is null there is nothing to show, so the screen closes at once.
        if (deviceBean == null || userEvaluationBean == null) {
            finish();
            return;
        }
        List<LabelsBean> labelsBeans = userEvaluationBean.getLabels();
        // A null or empty label list hides the label area entirely, instead of leaving an empty
        // box.
        if (labelsBeans == null || labelsBeans.size() == 0) {
            labelsLayout.setVisibility(View.GONE);
        } else {
            for (LabelsBean labelsBean : labelsBeans) {
                // Each label is inflated with the flexbox as its parent but not attached, so its
                // layout params fit FlexboxLayout. It is then added with addView.
                TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.item_evaluation_label, labelsLayout, false);
                // The chip background depends on whether the theme's B6 colour is dark, which
                // picks the dark or the light label background.
                if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())) {
                    textView.setBackgroundColor(getResources().getColor(R.color.label_bg_dark));
                } else {
                    textView.setBackgroundColor(getResources().getColor(R.color.label_bg_light));
                }
                textView.setText(labelsBean.getLabel());
                labelsLayout.addView(textView);
            }
        }
        // The icon is loaded only when the URL is non-empty. Otherwise the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
            Uri uri = Uri.parse(deviceBean.getIconUrl());
            iconView.setImageURI(uri);
        }
        // The title format string gets the device name substituted into it. The lint warning for
        // the format string is suppressed on this method.
        nameText.setText(String.format(getResources().getString(R.string.last_evaluation_title), deviceBean.getName()));
        starView.setLikeLevel(userEvaluationBean.getScore());
        scoreDescText.setText(userEvaluationBean.getScoreDesc());
        // A recommend value of 1 shows the not-recommend text with the unlike icon, and 2 shows
        // the recommend text with the like icon. For any other value, both views stay as the
        // layout defines them.
        if (userEvaluationBean.getRecommend() == 1) {
            recommendText.setText(getResources().getText(R.string.evaluation_not_recommend));
            recommendIcon.setImageResource(R.drawable.thing_device_detail_unlike_selected);
            recommendIcon.setColorFilter(getResources().getColor(R.color.recommend_selected));
        } else if (userEvaluationBean.getRecommend() == 2) {
            recommendText.setText(getResources().getText(R.string.evaluation_recommend));
            recommendIcon.setImageResource(R.drawable.thing_device_detail_like_selected);
            recommendIcon.setColorFilter(getResources().getColor(R.color.recommend_selected));
        }
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this, 4);
    }

    @Override
    protected String getPageName() {
        return LastEvaluationActivity.class.getName();
    }

    /**
     * Same rule as the evaluation form: on API 26 the orientation is set to unspecified and the
     * default is reported as not used.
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

    /**
     * Widgets are found before the presenter starts, since showLastEvaluation writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_evaluation);
        init();
        initPresenter();
        setTransparentStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * The back key goes through finish() so the exit animation plays, and returning true consumes
     * the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
