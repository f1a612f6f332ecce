/*
 * Drives the cloud playback speed choice through two views: a side panel of TextViews built inside
 * the activity's R.id.j1 layout, and a CloudPlaybackSpeedDialog built on first use. Both paths end
 * in onSpeedSelected, which maps the chosen label to a PlaySpeedAction and hands it to the
 * listener given at construction. The three labels in speedLabels feed both the panel items and
 * the dialog, and onSpeedSelected recognises only those same strings. The panel is shown and
 * hidden by animation, and the animating flag lets only one animation run at a time.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog.CloudPlaybackSpeedDialog;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 云回放倍速选择视图的显示/隐藏辅助类，倍速的选择结果通过 ViewClickListener 回调给 CameraCloudActivity
 */
public class CloudPlaySpeedAssist implements CloudPlaybackSpeedDialog.OnSheetItemClickListener {

    /**
     * Panel items in the order they were added. A click searches them by identity to recover the
     * tapped label.
     */
    private final List<TextView> speedViews = new ArrayList<>();
    /**
     * True between an animation's start and end callbacks. While it is set, animateView starts
     * nothing.
     */
    private boolean animating = false;
    private CloudViewVisibilityAssist.ViewClickListener viewClickListener;
    private LinearLayout speedContainer;
    private CameraCloudActivity activity;
    /**
     * Passed to the dialog through setSpeeds. Each entry must match a branch of onSpeedSelected,
     * or the choice falls back to 1X.
     */
    private List<String> speedLabels;
    private CloudPlaybackSpeedDialog speedDialog;
    private ICameraCloudPresenter presenter;


    public CloudPlaySpeedAssist(CameraCloudActivity activity,
                                      ICameraCloudPresenter presenter,
                                      @NonNull CloudViewVisibilityAssist.ViewClickListener listener) {
        // 初始化变量
        this.activity = activity;
        viewClickListener = listener;
        this.presenter = presenter;

        // The activity's content must already contain R.id.j1 here, because addSpeedItems below
        // adds children to it straight away.
        speedContainer = (LinearLayout) activity.findViewById(R.id.j1);
        speedLabels = new ArrayList<>();
        speedLabels.add("1 X");
        speedLabels.add("2 X");
        speedLabels.add("4 X");

        // 将各个侧边栏界面的子项添加到侧边栏界面
        addSpeedItems();
    }

    /**
     * Brief :  通用方式添加一个侧边栏的子项
     *
     * @param container        子项所在的容器
     * @param content          子项的内容
     * @param hasRedmindDotImg 未使用
     */
    private void addSpeedItem(LinearLayout container,
                              String content,
                              boolean hasRedmindDotImg) {
        // 创建一个TextView对象
        TextView itemView = new TextView(activity);
        // 设置显示文本内容
        itemView.setText(content);

        LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置给子项tv外边框属性
        itemViewParams.setMargins((int) activity.getResources().getDimension(R.dimen.j),
                (int) activity.getResources().getDimension(R.dimen.j), (int) activity.getResources().getDimension(R.dimen.j),
                (int) activity.getResources().getDimension(R.dimen.j));
        // 为tv子项设置外边框属性
        itemView.setLayoutParams(itemViewParams);
        // 设置子项tv的内边框属性
        itemView.setPadding((int) activity.getResources().getDimension(R.dimen.d),
                (int) activity.getResources().getDimension(R.dimen.k), (int) activity.getResources().getDimension(R.dimen.d),
                (int) activity.getResources().getDimension(R.dimen.k));
        // 设置子项字体颜色
        itemView.setTextColor(Color.parseColor("#E5FFFFFF"));
        // 设置字体大小
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.p));
        // 设置显示居中
        itemView.setGravity(Gravity.CENTER);
        RXClickUtils.bindClick(itemView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // Falls back to "1 X" if the clicked view is not one of speedViews. Otherwise it
                // takes the tapped item's own text.
                String speed = "1 X";
                for (TextView tv : speedViews) {
                    if (tv == v) {
                        speed = tv.getText().toString();
                    }
                }
                // Reports the choice first, then animates the panel away. hideSpeedView does
                // nothing if the panel is not VISIBLE.
                onSpeedSelected(speed);
                hideSpeedView();
            }
        });
        // 将该子项添加给容器
        container.addView(itemView);
        // 将该子项添加给子项集合，用于点击时查找所点击的子项
        speedViews.add(itemView);
    }

    /**
     * Brief : 将各个侧边栏界面的子项添加到侧边栏界面
     */
    private void addSpeedItems() {

        // Adds one item per label, in list order, so the panel lists 1 X, 2 X and 4 X in that
        // sequence.
        for (String speed : speedLabels) {
            addSpeedItem(speedContainer, speed, false);

        }


    }

    /**
     * Brief : 进行子项显示/隐藏的动画操作
     *
     * @param view      要进行动画操作的视图
     * @param animResId 动画资源
     * @param visible   进行动画操作完毕后设置的可见度
     */
    private void animateView(final View view,
                             int animResId,
                             final int visible) {
        // 加载动画资源对象
        final Animation animation = AnimationUtils.loadAnimation(activity, animResId);
        // 设置侦听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the animation ends. During a show animation,
                // isSpeedViewVisible still reports the earlier state.
                view.setVisibility(visible);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 进行动画开始操作
        if (!animating && view != null) {
            // A call made while another animation runs is dropped, not queued, and its target
            // visibility is never applied.
            view.startAnimation(animation);
        }
    }

    /**
     * Brief :  倍速子项点击的回调
     *
     * @param label 所点击的子项的文本标题内容
     */
    @Override
    public void onSpeedSelected(String label) {
        // Labels are compared ignoring case. Any unknown label keeps the 1X default; for example,
        // "8 X" would send ACTION_PLAY_SPEED_1X.
        CloudViewVisibilityAssist.PlaySpeedAction action = CloudViewVisibilityAssist.PlaySpeedAction.ACTION_PLAY_SPEED_1X;
        if (label.equalsIgnoreCase("1 X")) {
            action = CloudViewVisibilityAssist.PlaySpeedAction.ACTION_PLAY_SPEED_1X;
        } else if (label.equalsIgnoreCase("2 X")) {
            action = CloudViewVisibilityAssist.PlaySpeedAction.ACTION_PLAY_SPEED_2X;
        } else if (label.equalsIgnoreCase("4 X")) {
            action = CloudViewVisibilityAssist.PlaySpeedAction.ACTION_PLAY_SPEED_4X;
        }

        // Reached from both the panel items and the dialog, so both report through the same
        // listener.
        viewClickListener.onViewAction(action);
    }

    public void hideSpeedDialog() {
        // The dialog exists only after showSpeedDialog has run once.
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }

    /**
     * 隐藏倍速侧边栏界面
     */
    public void hideSpeedView() {
        // Skips the hide animation when the panel is already GONE or INVISIBLE, so it is not
        // replayed.
        if (!isSpeedViewVisible()) {
            return;
        }
        animateView(speedContainer, R.anim.b, View.GONE);

    }


    /**
     * 只查询弹窗的显示状态，始终返回 false
     *
     * @return false
     */
    public boolean handleBackPressed() {
        if (speedDialog != null) {
            speedDialog.isShowing();
        }
        return false;
    }

    /**
     * 侧边是否显示状态
     *
     * @return
     */
    public boolean isSpeedViewVisible() {
        return speedContainer.getVisibility() == View.VISIBLE;
    }


    public void hideAll() {
        hideSpeedView();
        hideSpeedDialog();
    }

    public void showSpeedDialog() {

        // Built once with the shared labels, cancelable by back or outside touch, and reporting
        // clicks to this object; later calls reuse it. setSpeeds must come before build, because
        // build reads the list. The other setters must come after it, because they use the Dialog
        // that build creates.
        if (speedDialog == null) {
            speedDialog =
                    new CloudPlaybackSpeedDialog(activity).setSpeeds(speedLabels).build().setCancelable(true)
                            .setCanceledOnTouchOutside(true).setOnItemClickListener(this);
        }
        // Maps the presenter's last multiple to a label: 1 gives "1 X", 3 gives "2 X", 7 gives "4
        // X", and any other value gives "1 X".
        String speed = "1 X";
        if (1 != presenter.getLastMultiple()) {
            if (3 == presenter.getLastMultiple()) {
                speed = "2 X";
            } else if (7 == presenter.getLastMultiple()) {
                speed = "4 X";
            }
        }
        // Called on every show so a reused dialog marks the current speed, since build marked
        // items from the dialog's own stored value.
        speedDialog.setSelectedSpeed(speed);
        speedDialog.show();
    }

    /**
     * 显示倍速侧边栏界面
     */
    public void showSpeedView() {
        // Unlike hideSpeedView, this has no visibility check, so calling it while the panel is
        // visible replays the show animation.
        animateView(speedContainer, R.anim.a, View.VISIBLE);
    }




}
