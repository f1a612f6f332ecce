/*
 * Builds one tappable label per supported playback speed into a container and offers the same
 * labels in a dialog. The container is slid in and out with animations, and the dialog is created
 * the first time it is opened. A label chosen either way is turned back into a Speed and passed to
 * the listener. The constructor looks up the container and fills it once, so the presenter's
 * supported speeds are read only at construction. The label strings are the only link between the
 * speed-to-label table, the reverse table in onSpeedSelected and the current-speed table in
 * showDialog, so all three must change together.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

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
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog.CloudPlaybackSpeedDialog;
import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed.Speed;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeedAssist implements CloudPlaybackSpeedDialog.OnSheetItemClickListener {


    /**
     * Holds every label view in the order added, so the click handler can find the clicked view by
     * identity and read its text.
     */
    private final List<TextView> speedViews = new ArrayList<>();

    private CameraPlayBackPanelActivity activity;

    private PlaybackSpeedListener listener;

    /**
     * Set when an animation starts and cleared when it ends; while set, new show or hide requests
     * are dropped, not queued.
     */
    private boolean animating = false;

    private LinearLayout container;

    private List<String> speedLabels;

    private IPlayBackPresenter presenter;

    private CloudPlaybackSpeedDialog speedDialog;

    public interface PlaybackSpeedListener {
        void onSpeedSelected(Speed speed);
    }

    public PlaybackSpeedAssist(CameraPlayBackPanelActivity context, IPlayBackPresenter presenter, @NonNull PlaybackSpeedListener listener) {
        activity = context;
        this.listener = listener;
        this.presenter = presenter;
        container = activity.findViewById(R.id.k1);
        // Labels follow the presenter's order, and a speed with no branch below gets no label, so
        // the list can be shorter than the supported list.
        List<Speed> supports = this.presenter.getSupportSpeed();
        speedLabels = new ArrayList<>();
        for (Speed support : supports) {

            if (support == Speed.THING_SPEED_05TIMES) {
                speedLabels.add("0.5 X");
            } else if (support == Speed.THING_SPEED_10TIMES) {
                speedLabels.add("1 X");
            } else if (support == Speed.THING_SPEED_15TIMES) {
                speedLabels.add("1.5 X");
            } else if (support == Speed.THING_SPEED_20TIMES) {
                speedLabels.add("2 X");
            } else if (support == Speed.THING_SPEED_40TIMES) {
                speedLabels.add("4 X");
            } else if (support == Speed.THING_SPEED_80TIMES) {
                speedLabels.add("8 X");
            } else if (support == Speed.THING_SPEED_160TIMES) {
                speedLabels.add("16 X");
            } else if (support == Speed.THING_SPEED_320TIMES) {
                speedLabels.add("32 X");
            }
        }
        // Runs only here and never clears the container, so the set of items is fixed for the life
        // of this object.
        populateSpeedItems();
    }

    private void addSpeedItem(LinearLayout container, String speedText, boolean isSelected) {

        TextView textView = new TextView(activity);
        textView.setText(speedText);

        // 设置布局参数

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // One dimension is used on all four sides, so items are spaced evenly from the container
        // and each other.
        params.setMargins(
                (int) activity.getResources().getDimension(R.dimen.j),
                (int) activity.getResources().getDimension(R.dimen.j),
                (int) activity.getResources().getDimension(R.dimen.j),
                (int) activity.getResources().getDimension(R.dimen.j));
        textView.setLayoutParams(params);

        // 设置内边距
        textView.setPadding(
                (int) activity.getResources().getDimension(R.dimen.d),
                (int) activity.getResources().getDimension(R.dimen.k),
                (int) activity.getResources().getDimension(R.dimen.d),
                (int) activity.getResources().getDimension(R.dimen.k)
        );

        // 设置文字颜色
        textView.setTextColor(Color.parseColor("#E5FFFFFF"));
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.p));
        textView.setGravity(Gravity.CENTER);

        // 设置点击效果

        RXClickUtils.bindClick(textView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // Falls back to "1 X" if the clicked view is not in speedViews; the loop compares
                // references, not text.
                String speedText = "1 X";
                for (TextView speedTextView : speedViews) {
                    if (speedTextView == v) {
                        speedText = speedTextView.getText().toString();
                    }
                }
                // The speed is forwarded before hiding, so the listener is called even if the hide
                // animation is dropped.
                onSpeedSelected(speedText);
                hideContainer();
            }
        });


        container.addView(textView);
        speedViews.add(textView);

    }

    private void populateSpeedItems() {

        for (String s : speedLabels) {
            addSpeedItem(container, s, false);

        }

    }


    /**
     * The animation is loaded and its listener attached on every call, but it only starts when
     * nothing is animating and the view is non-null; otherwise the request has no effect.
     */
    private void animateVisibility(final View view, int animResId, final int state) {
        Animation animation = AnimationUtils.loadAnimation(activity, animResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A show makes the view visible before it starts; a hide applies only when it ends.
                view.setVisibility(state);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (!animating && view != null) {
            if (state == View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.startAnimation(animation);
        }
    }

    /**
     * Handles both container taps and dialog item clicks. The match ignores case and any unknown
     * text falls back to 1x; for example "1.5 X" gives THING_SPEED_15TIMES.
     */
    @Override
    public void onSpeedSelected(String speed) {
        Speed resSpeed = Speed.THING_SPEED_10TIMES;

        if (speed.equalsIgnoreCase("0.5 X")) {
            resSpeed = Speed.THING_SPEED_05TIMES;
        } else if (speed.equalsIgnoreCase("1 X")) {
            resSpeed = Speed.THING_SPEED_10TIMES;
        } else if (speed.equalsIgnoreCase("1.5 X")) {
            resSpeed = Speed.THING_SPEED_15TIMES;
        } else if (speed.equalsIgnoreCase("2 X")) {
            resSpeed = Speed.THING_SPEED_20TIMES;
        } else if (speed.equalsIgnoreCase("4 X")) {
            resSpeed = Speed.THING_SPEED_40TIMES;
        } else if (speed.equalsIgnoreCase("8 X")) {
            resSpeed = Speed.THING_SPEED_80TIMES;
        } else if (speed.equalsIgnoreCase("16 X")) {
            resSpeed = Speed.THING_SPEED_160TIMES;
        } else if (speed.equalsIgnoreCase("32 X")) {
            resSpeed = Speed.THING_SPEED_320TIMES;
        }
        listener.onSpeedSelected(resSpeed);
    }

    public boolean isContainerVisible() {
        return container.getVisibility() == View.VISIBLE;
    }


    /**
     * Does nothing if the dialog was never opened.
     */
    public void dismissDialog() {
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }


    /**
     * Unlike hideContainer, this does not check the current visibility, so showing an already
     * visible container plays the animation again.
     */
    public void showContainer() {
        animateVisibility(container, R.anim.a, View.VISIBLE);
    }

    public void hideContainer() {
        // Skips the hide animation when the container is already hidden, since the end listener
        // would only set GONE again.
        if (!isContainerVisible()) {
            return;
        }
        animateVisibility(container, R.anim.b, View.GONE);
    }

    public boolean handleBackPressed() {
        if (speedDialog != null && speedDialog.isShowing()) {
            return false;
        }
        return false;
    }


    public void showDialog() {
        // The dialog is built once with the labels that exist at that moment and reused
        // afterwards, with this object as its item listener.
        if (speedDialog == null) {
            speedDialog = new CloudPlaybackSpeedDialog(activity).setSpeeds(speedLabels).build()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnItemClickListener(this);
        }

        String currentSpeed ;

        // Maps the presenter's integer speed code to a label; for example 7 gives "4 X", and any
        // code without a branch (such as 4, 5 or 6) shows "1 X".
        if (presenter.currentPlayBackSpeed() == 0) {
            currentSpeed = "0.5 X" ;
        } else if ( 1 == presenter.currentPlayBackSpeed()) {
            currentSpeed = "1 X" ;
        } else if (2 == presenter.currentPlayBackSpeed()) {
            currentSpeed = "1.5 X";
        } else if (3 == presenter.currentPlayBackSpeed()) {
            currentSpeed = "2 X";
        } else if (7 == presenter.currentPlayBackSpeed()) {
            currentSpeed = "4 X";
        } else if (8 == presenter.currentPlayBackSpeed()) {
            currentSpeed =  "8 X";
        } else if (9 == presenter.currentPlayBackSpeed()) {
            currentSpeed =  "16 X";
        } else if (10 == presenter.currentPlayBackSpeed()) {
            currentSpeed =  "32 X";
        } else {
            currentSpeed =  "1 X";
        }


        // The selection is set on every open, so a reused dialog shows the current speed and not
        // the last one picked in it.
        speedDialog.setSelectedSpeed(currentSpeed);
        speedDialog.show();
    }
}
