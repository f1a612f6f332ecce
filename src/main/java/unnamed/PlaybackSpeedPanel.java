/*
 * Builds a vertical list of playback speed choices inside an existing layout and reports the
 * chosen speed to a listener. The constructor finds the container, fills it with one tappable text
 * item per entry of speedList, and keeps each item in speedViews so later code can recolor them.
 * updateLayoutForOrientation shows the panel: it resizes the container, highlights the speed the
 * presenter last reported and animates the container in. Tapping an item highlights it, sends the
 * matching action and animates the container out. A shared isAnimating flag makes a show or hide
 * request that arrives mid-animation do nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeedPanel {
    private Activity activity;
    /**
     * Holds every item built by addSpeedItem in creation order; both the tap handler and
     * updateLayoutForOrientation walk it to highlight the selected item and reset the rest.
     */
    private final List<TextView> speedViews = new ArrayList<>();
    private final View rootView;
    private final ICameraCloudPresenter presenter;
    private LinearLayout speedLayout;
    private ViewVisibilityAssistBase.ViewClickListener viewClickListener;
    private List<String> speedList;
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd, so it is true only while an animation
     * started by animateVisibility is running.
     */
    private boolean isAnimating = false;

    public PlaybackSpeedPanel(Activity activity, View rootView, ICameraCloudPresenter iCameraCloudPresenter, @NonNull ViewVisibilityAssistBase.ViewClickListener viewClickListener) {
        this.activity = activity;
        this.rootView = rootView;
        this.viewClickListener = viewClickListener;
        this.presenter = iCameraCloudPresenter;
        // The container must be a LinearLayout whose parent is a RelativeLayout, because
        // updateLayoutForOrientation casts its layout params to RelativeLayout.LayoutParams.
        this.speedLayout = (LinearLayout) rootView.findViewById(R.id.j1);

        // The order here is the on-screen order of the items, and each text must match a case in
        // applyPlaySpeed and updateLayoutForOrientation, or tapping it sends the 1x action and it
        // is never highlighted on show.
        speedList = new ArrayList<>();
        speedList.add("1x");
        speedList.add("2x");
        speedList.add("4x");

        populateSpeeds();
    }

    private void addSpeedItem(LinearLayout viewGroup, String speedText, boolean isSelected) {
        TextView textView = new TextView(activity);
        textView.setText(speedText);

        if (isSelected) {
            textView.setTextColor(Color.parseColor("#FF592A"));
        } else {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(
            (int) activity.getResources().getDimension(R.dimen.j),
            (int) activity.getResources().getDimension(R.dimen.j),
            (int) activity.getResources().getDimension(R.dimen.j),
            (int) activity.getResources().getDimension(R.dimen.j)
        );
        textView.setLayoutParams(params);

        textView.setPadding(
            (int) activity.getResources().getDimension(R.dimen.d),
            (int) activity.getResources().getDimension(R.dimen.k),
            (int) activity.getResources().getDimension(R.dimen.d),
            (int) activity.getResources().getDimension(R.dimen.k)
        );

        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.o));
        textView.setGravity(17);

        // On tap, the clicked view is found by identity in speedViews: it gets the selected color
        // and supplies the speed text, and the others go back to the default color. If no item
        // matches, the speed stays 1x. The action is sent before the hide animation starts.
        RXClickUtils.bindClick(textView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View view) {
                String selectedSpeed = "1x";
                for (TextView tv : speedViews) {
                    if (tv == view) {
                        tv.setTextColor(Color.parseColor("#FF592A"));
                        selectedSpeed = tv.getText().toString();
                    } else {
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

                applyPlaySpeed(selectedSpeed);
                hideSpeedLayout();
            }
        });

        // Adding to the container and to speedViews together keeps the two in the same order and
        // size.
        viewGroup.addView(textView);
        speedViews.add(textView);
    }

    private void populateSpeeds() {
        for (String speed : speedList) {
            addSpeedItem(speedLayout, speed, false);
        }
    }

    /**
     * Maps item text to a speed action without regard to case, e.g. "2X" gives
     * ACTION_PLAY_SPEED_2X; any unmatched text keeps the 1x default.
     */
    private void applyPlaySpeed(String speedText) {
        ViewVisibilityAssistBase.ViewAction speedAction = ViewVisibilityAssistBase.ViewAction.ACTION_PLAY_SPEED_1X;

        if (speedText.equalsIgnoreCase("1x")) {
            speedAction = ViewVisibilityAssistBase.ViewAction.ACTION_PLAY_SPEED_1X;
        } else if (speedText.equalsIgnoreCase("2x")) {
            speedAction = ViewVisibilityAssistBase.ViewAction.ACTION_PLAY_SPEED_2X;
        } else if (speedText.equalsIgnoreCase("4x")) {
            speedAction = ViewVisibilityAssistBase.ViewAction.ACTION_PLAY_SPEED_4X;
        }

        viewClickListener.onAction(speedAction);
    }

    /**
     * The target visibility is applied only in onAnimationEnd, so during an animation the view
     * keeps its old visibility and isSpeedLayoutVisible reports that old state.
     */
    private void animateVisibility(View view, int animRes, int visibility) {
        Animation animation = AnimationUtils.loadAnimation(activity, animRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
                isAnimating = false;

                if (visibility == View.VISIBLE) {
                    // Bringing a newly shown view to the front keeps it drawn above its siblings
                    // in the parent.
                    view.bringToFront();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // When another animation is already running, this one is never started, so the request is
        // dropped rather than queued and the view's visibility is left unchanged.
        if (!isAnimating && view != null) {
            view.startAnimation(animation);
        }
    }

    public void hideSpeedLayout() {
        // Skipping when not visible avoids playing the exit animation on a container that is
        // already hidden.
        if (!isSpeedLayoutVisible()) {
            return;
        }

        animateVisibility(speedLayout, R.anim.b, View.GONE);
    }

    public boolean isSpeedLayoutVisible() {
        return speedLayout.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        hideSpeedLayout();
    }

    /**
     * Acts as the show entry point and has no visibility check, so calling it while the panel is
     * shown replays the enter animation unless one is running.
     */
    public void updateLayoutForOrientation(boolean isLandscape) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) speedLayout.getLayoutParams();

        // Width comes from one dimension for landscape and another for portrait; the params object
        // is changed in place and applied by setLayoutParams just before the animation.
        int width = isLandscape
            ? (int) activity.getResources().getDimension(R.dimen.c)
            : (int) activity.getResources().getDimension(R.dimen.g);

        params.width = width;
        params.height = -1;

        // The presenter reports the speed as a multiple code: 1 -> 1x, 3 -> 2x, 7 -> 4x
        int lastMultiple = presenter.getLastMultiple();
        String selectedSpeed = "1x";
        // Any code other than the three listed leaves 1x selected, e.g. a code of 5 highlights the
        // 1x item.
        if (1 != lastMultiple) {
            if (3 == presenter.getLastMultiple()) {
                selectedSpeed = "2x";
            } else if (7 == presenter.getLastMultiple()) {
                selectedSpeed = "4x";
            }
        }

        // Recoloring before the animation starts means the current speed is already highlighted
        // when the container appears.
        for (TextView tv : speedViews) {
            if (tv.getText().toString().equalsIgnoreCase(selectedSpeed)) {
                tv.setTextColor(Color.parseColor("#FF592A"));
            } else {
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        speedLayout.setLayoutParams(params);
        animateVisibility(speedLayout, R.anim.a, View.VISIBLE);
    }
}
