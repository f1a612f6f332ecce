/*
 * Guides the user through receiver setup on one screen. showStep() rewrites the image, texts,
 * visibilities and buttons for steps 0 to 4. The shared state is the step and a checked flag. Next
 * moves from step 0 to 1, 2 and 3. Leaving step 2 asks the host activity to refresh receivers, and
 * Next on step 3 returns to 0 and hides the fragment. The link on step 3 jumps to step 4, from
 * which Next returns to 0. Confirm always resets and hides. On steps 1 and 2, Next stays disabled
 * until the check row is ticked. onCreateView finds the views before binding listeners, because
 * both setup steps use those fields.
 */
package com.calverex.smart.ipc.panelmore.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.ipc.panelmore.activity.CameraIndoorReceiverSetActivity;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.calverex.stencil.base.fragment.BaseFragment;

public class ReceiverConnectFragment extends BaseFragment {
    /**
     * Expected range is 0 to 4; any other value renders the step-0 layout through showStep's final
     * branch.
     */
    private int step;

    private Button confirmButton;
    private CheckBoxWithAnim checkBox;
    private ImageView imageView;
    private LinearLayout checkLayout;
    private Button nextButton;
    private TextView hintView;
    private TextView linkView;
    private TextView subtitleView;
    private TextView titleView;

    /**
     * Mirrors the checkbox on steps 1 and 2, and is cleared on Next and on reset so each step
     * starts unticked.
     */
    private boolean checked;

    private void setCheckBoxChecked(boolean z) {
        checkBox.setChecked(z);
    }

    private void setNextEnabled(boolean z) {
        nextButton.setEnabled(z);
        // A half-transparent alpha shows the disabled state.
        nextButton.setAlpha(z ? 1.0f : 0.5f);
    }


    /**
     * The device id travels in the fragment arguments under "deviceId".
     */
    public static ReceiverConnectFragment newInstance(String devId) {
        ReceiverConnectFragment fragment = new ReceiverConnectFragment();

        Bundle args = new Bundle();
        args.putString("deviceId", devId);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindListeners() {
        ReceiverConnectFragment fragment = this;
        checkBox.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                fragment.onCheckBoxClicked(view);
            }
        });
        checkLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                fragment.onCheckLayoutClicked(view);
            }
        });
        linkView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                fragment.onLinkClicked(view);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                fragment.onConfirmClicked(view);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                fragment.onNextClicked(view);
            }
        });

    }

    private void onCheckBoxClicked(View view) {
        // Routes the checkbox through the row's click so both paths toggle the state exactly once,
        // in onCheckLayoutClicked.
        checkLayout.performClick();
    }

    private void onCheckLayoutClicked(View view) {
        // Next is enabled only while the row is ticked; e.g. tick then untick leaves it disabled.
        checked = !checked;
        setCheckBoxChecked(checked);

        setNextEnabled(checked);
    }

    private void onLinkClicked(View view) {
        // The link is visible only on step 3, so this jump always comes from there.
        step = 4;
        showStep(step);
    }

    private void onConfirmClicked(View view) {
        resetToStart();
    }

    private void onNextClicked(View view) {
        // Cleared here because showStep unticks the box on steps 1 and 2; otherwise the flag and
        // the box would disagree.
        checked = false;
        if (step < 3) {
            // Receivers are refreshed only when leaving step 2 and only when the host is that
            // activity; other hosts just advance.
            if (step == 2 && getActivity() instanceof CameraIndoorReceiverSetActivity) {
                ((CameraIndoorReceiverSetActivity) getActivity()).refreshReceivers();
            }
            step++;
        } else if (step == 3) {
            step = 0;
            if (getActivity() instanceof CameraIndoorReceiverSetActivity) {
                ((CameraIndoorReceiverSetActivity) getActivity()).hideReceiverConnectFragment();
            }
        } else {
            // Step 4, or any out-of-range value, returns to step 0 without hiding.
            step = 0;
        }
        showStep(step);
    }

    /**
     * Step 0 is shown before hiding so the fragment starts fresh if it is shown again.
     */
    private void resetToStart() {
        checked = false;
        step = 0;
        showStep(step);
        if (getActivity() instanceof CameraIndoorReceiverSetActivity) {
            ((CameraIndoorReceiverSetActivity) getActivity()).hideReceiverConnectFragment();
        }
    }

    /**
     * Each branch sets only the views it names; the others keep the state the previous step left
     * them in. For example, step 4 leaves the check row hidden as step 3 did.
     */
    private void showStep(int step) {
        if (step == 1) {
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_receiver_operation);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.E5);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(com.calverex.smart.ipc.camera.ui.R.string.F5);

            checkLayout.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(com.calverex.smart.ipc.camera.ui.R.string.G5);
            // Unticked on entry, so together with the disabled Next the user must confirm again on
            // each step.
            setCheckBoxChecked(false);

            linkView.setVisibility(View.GONE);

            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(com.calverex.smart.ipc.camera.ui.R.string.p);

            nextButton.setText(com.calverex.smart.ipc.camera.ui.R.string.ga);

            setNextEnabled(false);
        } else if (step == 2) {
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_receiver_pair);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.h3);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(com.calverex.smart.ipc.camera.ui.R.string.j3);

            checkLayout.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(com.calverex.smart.ipc.camera.ui.R.string.i3);
            setCheckBoxChecked(false);

            linkView.setVisibility(View.GONE);

            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(com.calverex.smart.ipc.camera.ui.R.string.p);

            nextButton.setText(com.calverex.smart.ipc.camera.ui.R.string.k3);

            setNextEnabled(false);
        } else if (step == 3) {
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_receiver_connect);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.N1);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(com.calverex.smart.ipc.camera.ui.R.string.O1);

            checkLayout.setVisibility(View.GONE);

            linkView.setVisibility(View.VISIBLE);

            confirmButton.setVisibility(View.GONE);

            nextButton.setText(com.calverex.smart.ipc.camera.ui.R.string.X);

            // Step 3 needs no tick, so Next is enabled at once.
            setNextEnabled(true);
        } else if (step == 4) {
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_receiver_opera);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.H5);
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(com.calverex.smart.ipc.camera.ui.R.string.l3);

            hintView.setVisibility(View.GONE);

            linkView.setVisibility(View.GONE);

            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(com.calverex.smart.ipc.camera.ui.R.string.p);

            nextButton.setText(com.calverex.smart.ipc.camera.ui.R.string.I5);

            setNextEnabled(true);
        } else {
            imageView.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_receiver_opera);
            titleView.setText(com.calverex.smart.ipc.camera.ui.R.string.y5);
            subtitleView.setVisibility(View.GONE);
            checkLayout.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(com.calverex.smart.ipc.camera.ui.R.string.p);

            nextButton.setText(com.calverex.smart.ipc.camera.ui.R.string.z5);

            setNextEnabled(true);
        }
    }

    private void initView(View view) {
        imageView = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.z5);
        titleView = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Ra);
        subtitleView = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Oa);
        hintView = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Qa);
        linkView = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Pa);
        // Underlines the link text by OR-ing the flag into the existing paint flags.
        linkView.getPaint().setFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        confirmButton = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.y);
        nextButton = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.A);

        checkBox = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.F1);
        checkLayout = view.findViewById(com.calverex.smart.ipc.camera.ui.R.id.f6);
        // Every new view starts at step 0, whatever step an earlier view reached.
        step = 0;
        showStep(step);
    }


    @Override
    protected String getLogTag() {
        return "ReceiverConnectFragment";
    }

    @Override
    @Nullable
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned view.
        View view = inflater.inflate(com.calverex.smart.ipc.camera.ui.R.layout.t0, container, false);

        // Must run before bindListeners, which uses the views this finds.
        initView(view);
        bindListeners();

        return view;
    }


}
