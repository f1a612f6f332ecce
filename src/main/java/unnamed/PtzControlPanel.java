/*
 * Wires the camera screen's pan-tilt pads and zoom buttons to a CameraController. The constructor
 * binds all views from the activity and starts the portrait pad's animation. updateLayout then
 * shows or hides each control for the current orientation and attaches or detaches the shared
 * listeners. Every listener callback checks the controller field first, so touches do nothing
 * until setCameraController supplies one, and passing null later turns them back into no-ops.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.ui.CameraController;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.ui.R;

public class PtzControlPanel {

    private final IMultiPresenter presenter;
    private CameraMultiActivity activity;

    private View landscapePanel;

    private NewUIPTZControlView ptzPortrait;
    private NewUIPTZControlView ptzLandscape;

    private View portraitZoomPanel;

    private ImageView zoomInPortrait;

    private ImageView zoomOutPortrait;

    private ImageView zoomInLandscape;

    private ImageView zoomOutLandscape;

    /**
     * Set only by setCameraController and read by every listener callback and by updateLayout; it
     * may be null at any time.
     */
    private CameraController cameraController;

    /**
     * One listener instance serves both pads: each direction starts a continuous move and lifting
     * the finger stops it, so a move lasts exactly as long as the press.
     */
    private NewUIPTZControlView.OnPTZTouchLisenter ptzTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        @Override
        public void onLeft() {
            if (cameraController != null) {
                cameraController.startPtzMove(PTZDirection.LEFT);
            }
        }
        @Override
        public void onRight() {
            if (cameraController != null) {
                cameraController.startPtzMove(PTZDirection.RIGHT);
            }
        }
        @Override
        public void onUp() {
            if (cameraController != null) {
                cameraController.startPtzMove(PTZDirection.UP);
            }
        }
        @Override
        public void onDown() {
            if (cameraController != null) {
                cameraController.startPtzMove(PTZDirection.DOWN);
            }
        }
        @Override
        public void onTouchEventUp() {
            if (cameraController != null) {
                cameraController.stopPtzMove();
            }
        }
    };

    /**
     * Shared by all four zoom buttons and told apart by view id: y2 and l2, bound to
     * zoomInPortrait and zoomInLandscape, start ENLARGE, while z2 and m2, bound to the zoom-out
     * fields, start SHRINK.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener zoomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            if (id == R.id.y2 || id == R.id.l2) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cameraController != null) {
                            cameraController.setPTZFocus(FocusMode.ENLARGE);
                        }
                        break;
                    // Cancel is handled like a lift so that stopPtzFocus still runs when the
                    // system takes the gesture away, for example when a parent view intercepts it.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (cameraController != null) {
                            cameraController.stopPtzFocus();
                        }
                        break;
                }
            } else if (id == R.id.z2 || id == R.id.m2) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cameraController != null) {
                            cameraController.setPTZFocus(FocusMode.SHRINK);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (cameraController != null) {
                            cameraController.stopPtzFocus();
                        }
                        break;
                }
            }
            // Returning true for every event, including ones from unknown ids, consumes the
            // gesture so the button keeps receiving the later up or cancel event that stops
            // focusing.
            return true;
        }
    };

    /**
     * Views are looked up immediately, so the activity's content view must already be set;
     * otherwise findViewById returns null and setupViews fails on ptzPortrait.
     */
    public PtzControlPanel(CameraMultiActivity activity, IMultiPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        setupViews();
    }

    /**
     * Each field gets the view with the matching id from the activity's current layout; nothing
     * here checks for null, so every id must exist in that layout.
     */
    private void bindViews() {
        landscapePanel = activity.findViewById(R.id.o0);
        ptzPortrait = activity.findViewById(R.id.F7);
        portraitZoomPanel = activity.findViewById(R.id.t7);
        zoomInPortrait = activity.findViewById(R.id.y2);
        zoomOutPortrait = activity.findViewById(R.id.z2);
        zoomInLandscape = activity.findViewById(R.id.l2);
        zoomOutLandscape = activity.findViewById(R.id.m2);
        ptzLandscape = activity.findViewById(R.id.n0);
    }

    private void setupViews() {
        bindViews();
        // getDimension yields pixels as a float, truncated here to int.
        ptzPortrait.setVisibilityAnim(true, (int) activity.getResources().getDimension(com.calverex.dimencompat.R.dimen.q));
    }

    /**
     * Shows or hides the controls for the current orientation. With no controller, every flag
     * stays false and the controls hide. support affects only landscape. When locked, the pad
     * and zoom listeners are set to null.
     */
    public void updateLayout(boolean support) {
        // Orientation is read on each call, so the visible set only follows a rotation when this
        // method runs again.
        final boolean isPortrait = activity.isPortrait();
        boolean hasPtz = false;
        boolean hasZoom = false;
        boolean isLocked = false;

        // The field is read once into a local so all three capability checks come from the same
        // controller.
        CameraController controller = cameraController;
        if (controller != null) {
            hasPtz = controller.isPtzSupported();
            hasZoom = controller.isZoomSupported();
            isLocked = controller.isControlLocked();
        }

        if (isPortrait) {
            // In portrait the landscape panel is hidden and its pad loses the listener, so it
            // cannot start moves.
            landscapePanel.setVisibility(View.GONE);
            ptzLandscape.setOnPTZTouchLisenter(null);

            if (hasPtz) {
                ptzPortrait.setVisibility(View.VISIBLE);
                // A locked controller keeps the pad visible but detaches its listener, so the pad
                // shows without reacting.
                ptzPortrait.setOnPTZTouchLisenter(isLocked ? null : ptzTouchListener);
            } else {
                ptzPortrait.setVisibility(View.GONE);
                ptzPortrait.setOnPTZTouchLisenter(null);
            }

            // The panel and both buttons switch together; without zoom the listeners are removed
            // as well as the views hidden.
            if (hasZoom) {
                portraitZoomPanel.setVisibility(View.VISIBLE);
                zoomInPortrait.setVisibility(View.VISIBLE);
                zoomOutPortrait.setVisibility(View.VISIBLE);
                zoomInPortrait.setOnTouchListener(isLocked ? null : zoomTouchListener);
                zoomOutPortrait.setOnTouchListener(isLocked ? null : zoomTouchListener);
            } else {
                portraitZoomPanel.setVisibility(View.GONE);
                zoomInPortrait.setVisibility(View.GONE);
                zoomOutPortrait.setVisibility(View.GONE);
                zoomInPortrait.setOnTouchListener(null);
                zoomOutPortrait.setOnTouchListener(null);
            }
        } else {
            // GONE views receive no touches, so the portrait listeners need no change here.
            ptzPortrait.setVisibility(View.GONE);
            zoomInPortrait.setVisibility(View.GONE);
            zoomOutPortrait.setVisibility(View.GONE);

            // support gates both landscape controls; when it is false only landscapePanel is
            // hidden.
            if (support) {
                if (hasPtz) {
                    landscapePanel.setVisibility(View.VISIBLE);
                    ptzLandscape.setOnPTZTouchLisenter(isLocked ? null : ptzTouchListener);
                } else {
                    landscapePanel.setVisibility(View.GONE);
                }

                if (hasZoom) {
                    zoomInLandscape.setVisibility(View.VISIBLE);
                    zoomOutLandscape.setVisibility(View.VISIBLE);
                    zoomInLandscape.setOnTouchListener(isLocked ? null : zoomTouchListener);
                    zoomOutLandscape.setOnTouchListener(isLocked ? null : zoomTouchListener);
                } else {
                    zoomInLandscape.setVisibility(View.GONE);
                    zoomOutLandscape.setVisibility(View.GONE);
                    zoomInLandscape.setOnTouchListener(null);
                    zoomOutLandscape.setOnTouchListener(null);
                }
            } else {
                landscapePanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The new controller's capabilities reach the screen only on the next updateLayout call.
     */
    public void setCameraController(CameraController controller) {
        this.cameraController = controller;
    }

    /**
     * Only the landscape pad is toggled; the portrait pad keeps its enabled state.
     */
    public void setPtzEnabled(boolean enabled) {
        ptzLandscape.setEnabled(enabled);
    }
}
