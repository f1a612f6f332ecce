/*
 * Drives a RecyclerView that lists the lights and groups in a lighting scene, with an optional
 * header row at position 0 for editing the scene's name, image, colour and extra rows. Each device
 * row has a first channel and an optional second channel, and each channel shows a switch, a
 * status text, a tinted cover and a seek bar. The adapter shares `allItems`, the derived
 * `selectedItems`, the ordered `selectedIds` and the current `mode` with its inner holder. In mode
 * NONE every item is shown with switches for choosing what the scene includes. In the other modes
 * only selected items are shown, with seek bars for brightness, temperature or colour. Row events
 * change the `SceneDeviceItem`, report through `OnItemClickListener` and then rebind.
 */
package com.calverex.smart.light.scene.plug.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.light.android.scene.bean.LightVasInfo;
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;
import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean;
import com.calverex.light.android.scene.bean.VasKeyPoint;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.seekbar.CardSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.AdjustMode;
import unnamed.LightColorUtils;
import unnamed.DeviceStatus;
import unnamed.LightDeviceUtils;
import unnamed.ExtraProperty;
import unnamed.FeatureSwitch;
import unnamed.MixColorUtils;
import unnamed.SceneCardItem;
import unnamed.SceneDeviceItem;
import unnamed.SeekBarStyle;
import unnamed.ToastUtils2;

public class LightSceneDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private static final String TAG = "LightSceneDeviceAdapter";
    private OnHeaderListener headerListener;
    private OnItemClickListener itemClickListener;
    private String sceneImageUrl;
    private String bgUrl;
    private String sceneColor;
    private String sceneName;
    /**
     * Every item passed to `setItems`, in the order given. These are the rows shown in mode NONE
     * and the source that `refreshSelected` filters.
     */
    private final List<SceneDeviceItem> allItems;
    /**
     * Rebuilt by `refreshSelected` from the check flags of `allItems`. It holds only items whose
     * state code is not 3 and that have at least one checked channel. It supplies the rows for
     * every mode other than NONE, so an adjust mode shows nothing until it has been refreshed.
     */
    private final List<SceneDeviceItem> selectedItems = new ArrayList();

    /**
     * Entity ids whose order sets the order of `getSelectedItems`. `addSelectedId` never adds an
     * id twice. `setData` fills the list straight from scene actions.
     */
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * 0 means no header. 1, 2 and 3 put a header at position 0, which `HeaderViewHolder.bind` lays
     * out differently for each value. The same number is returned as the view type of position 0.
     */
    private int viewType = 0;
    /**
     * Passed to the header. Only the values 6 and 7 allow the temperature row to appear there.
     */
    private int deviceType;
    /**
     * NONE is the selection screen, with switches and all items. BRIGHT, TEMP and COLOUR are
     * adjust modes with seek bars over the selected items. SCENE and MUSIC hide the status row for
     * plain light rows.
     */
    private AdjustMode mode = AdjustMode.NONE;
    /**
     * Value-added-service key points keyed by item id. Read by `hasBrightVas`, `hasBrightAbility`
     * and `buildProgressText`. The getter returns this live map, so callers fill it in place.
     */
    private Map<String, ThingLightVasKeyPointBean> vasKeyPointMap = new HashMap();

    /**
     * Callbacks raised from the header row's views. The click wiring in `onBindViewHolder` maps
     * the brightness row to `onAddDevice` and the temperature row to `onNameClick`.
     */
    public interface OnHeaderListener {
        void onSceneNameChanged(String name);

        void onAddDevice();

        void onColorClick(String colorUrl);

        void onBgUrlClick(String imageUrl);

        void onNameClick();

        void onHeaderClick();
    }

    /**
     * Reports device-row changes to the host. `onItemUpdated` fires on every seek-bar step.
     * `onItemClicked` fires when an item's values change or a drag ends. `onSelectionChanged`
     * fires after check flags change. `onItemsSelected` receives the items that `applySelection`
     * turned on.
     */
    public interface OnItemClickListener {
        void onItemClicked(SceneDeviceItem item);
        /**
         * `isSpecificPlug` is true only when the second channel's seek bar made the change.
         */
        void onItemUpdated(AdjustMode mode, SceneDeviceItem item, int progress, boolean isSpecificPlug);
        void onSelectionChanged();
        void onItemsSelected(List<SceneDeviceItem> list);
    }

    /**
     * An inner class, so it reads the adapter's `mode`, `context` and `vasKeyPointMap` at the
     * moment each callback runs. The listener is captured when the holder is created, so holders
     * built before `setOnItemClickListener` keep the listener they were given.
     */
    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private SceneDeviceItem item;
        private final FrameLayout rowContainer;
        private final LinearLayout contentLayout;
        private final SimpleDraweeView coverImage;
        private final SimpleDraweeView iconImage;
        private final ImageView checkIcon;
        private final ImageView warningIcon;
        private final TextView nameText;
        private final LinearLayout statusRow;
        private final TextView statusText;
        private final SwitchButton enableSwitch;
        private final CardSeekBar brightnessSeekBar;
        private final View topDivider;
        private final View bottomDivider;
        private final FrameLayout secondRowContainer;
        private final LinearLayout secondContentLayout;
        private final SimpleDraweeView secondIconImage;
        private final TextView secondStatusText;
        private final SwitchButton secondSwitch;
        private final CardSeekBar secondSeekBar;
        private final View secondDivider;
        private final View noActionView;
        private final OnItemClickListener listener;

        /**
         * Looks up every view once and hooks the switch, click and seek-bar callbacks to this
         * holder. The callbacks act on whatever item the last `bind` stored.
         */
        public DeviceViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.rowContainer = itemView.findViewById(R.id.item_first_row);
            this.contentLayout = itemView.findViewById(R.id.item_first_content);
            this.coverImage = itemView.findViewById(R.id.item_cover_image);
            this.iconImage = itemView.findViewById(R.id.item_icon_image);
            this.checkIcon = itemView.findViewById(R.id.item_check_icon);
            this.warningIcon = itemView.findViewById(R.id.item_warning_icon);
            this.nameText = itemView.findViewById(R.id.item_name_text);
            this.statusRow = itemView.findViewById(R.id.item_status_row);
            this.statusText = itemView.findViewById(R.id.item_status_text);
            this.enableSwitch = itemView.findViewById(R.id.item_first_switch);
            this.brightnessSeekBar = itemView.findViewById(R.id.item_first_seek_bar);
            // COLOUR is only the starting style. In adjust modes `bindRow` sets the style again on
            // each bind.
            this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
            this.topDivider = itemView.findViewById(R.id.item_top_divider);
            this.bottomDivider = itemView.findViewById(R.id.item_bottom_divider);
            this.secondRowContainer = itemView.findViewById(R.id.item_second_row);
            this.secondContentLayout = itemView.findViewById(R.id.item_second_content);
            this.secondIconImage = itemView.findViewById(R.id.item_second_icon_image);
            this.secondStatusText = itemView.findViewById(R.id.item_second_status_text);
            this.secondSwitch = itemView.findViewById(R.id.item_second_switch);
            this.secondSeekBar = itemView.findViewById(R.id.item_second_seek_bar);
            this.secondSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
            this.secondDivider = itemView.findViewById(R.id.item_second_divider);
            this.noActionView = itemView.findViewById(R.id.item_no_action);
            this.listener = listener;
            // A tap on the first row and a tap on the check icon both lead to `toggleItem(false)`.
            // The icon tap also checks the state code first.
            this.rowContainer.setOnClickListener(this::onRowClick);
            this.checkIcon.setOnClickListener(this::onIconClick);
            this.secondRowContainer.setOnClickListener(this::onSecondRowClick);
            // Binding code sets the switch state through `setCheckedImmediatelyNoEvent` rather
            // than `setChecked`, so only user flips reach these handlers.
            this.enableSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
            this.secondSwitch.setOnCheckedChangeListener(this::onSecondSwitchChanged);
            this.brightnessSeekBar.setOnLightSeekBarChangeListener(new CardSeekBar.OnLightSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    // In BRIGHT mode brightness is never stored below 1. Dragging to 0 moves the
                    // bar back to 1 and the value 1 is used from then on.
                    if (LightSceneDeviceAdapter.this.mode == AdjustMode.BRIGHT && progress < 1) {
                        DeviceViewHolder.this.brightnessSeekBar.setCardProgress(1);
                        progress = 1;
                    }
                    // The thousand-step style stores the value through `setScaledModeValue`, and
                    // the listener gets the value divided by ten with integer division. For
                    // example, 455 reaches the listener as 45.
                    if (DeviceViewHolder.this.brightnessSeekBar.getCurrentStyle() == SeekBarStyle.BRIGHT_THOUSAND) {
                        DeviceViewHolder.this.item.setScaledModeValue(LightSceneDeviceAdapter.this.mode, progress, false, true);
                        if (listener != null) {
                            listener.onItemUpdated(LightSceneDeviceAdapter.this.mode, DeviceViewHolder.this.item, progress / 10, false);
                        }
                        // `isNotify` false repaints the colour and status text but skips the block
                        // that sets the bar's visibility and progress, so the bar being dragged is
                        // left alone.
                        DeviceViewHolder.this.bindDetails(DeviceViewHolder.this.item, false);
                        return;
                    }
                    DeviceViewHolder.this.item.setModeValue(LightSceneDeviceAdapter.this.mode, progress, false);
                    if (listener != null) {
                        listener.onItemUpdated(LightSceneDeviceAdapter.this.mode, DeviceViewHolder.this.item, progress, false);
                    }
                    DeviceViewHolder.this.bindDetails(DeviceViewHolder.this.item, false);
                }

                @Override
                public void onProgressCommitted(int progress) {
                    OnItemClickListener onItemClickListener = listener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(DeviceViewHolder.this.item);
                    }
                }
            });
            // The second channel's bar never gets the thousand-step style from `bindRow`, so it
            // always stores the raw progress.
            this.secondSeekBar.setOnLightSeekBarChangeListener(new CardSeekBar.OnLightSeekBarChangeListener() {
                @Override
                public void onProgressChanged(int progress) {
                    if (LightSceneDeviceAdapter.this.mode == AdjustMode.BRIGHT && progress < 1) {
                        DeviceViewHolder.this.secondSeekBar.setCardProgress(1);
                        progress = 1;
                    }
                    // Writes the second channel (`true`) and repaints before notifying, so the
                    // listener sees the row already updated.
                    DeviceViewHolder.this.item.setModeValue(LightSceneDeviceAdapter.this.mode, progress, true);
                    DeviceViewHolder.this.bindDetails(DeviceViewHolder.this.item, false);
                    if (listener != null) {
                        listener.onItemUpdated(LightSceneDeviceAdapter.this.mode, DeviceViewHolder.this.item, progress, true);
                    }
                }

                @Override
                public void onProgressCommitted(int progress) {
                    OnItemClickListener onItemClickListener = listener;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClicked(DeviceViewHolder.this.item);
                    }
                }
            });
        }

        /**
         * The item must be stored before `bindItem`, because every helper and every view callback
         * reads `this.item`.
         */
        public void bind(SceneDeviceItem item) {
            this.item = item;
            bindItem();
        }

        /**
         * Runs in a fixed order. `bindRow` sets visibility and enabled state for the mode. The
         * content is then chosen by priority: music, then scene, then property, then empty.
         * `updateNoAction` overrides the look of disabled items. `updateMargins` runs last because
         * it reads the seek-bar visibility the earlier steps set.
         */
        private void bindItem() {
            bindRow(this.item);
            if (this.item.getMusicItem() != null) {
                bindMusic(this.item.getMusicItem());
            } else if (this.item.getSceneItem() != null) {
                bindScene(this.item.getSceneItem());
            } else if (this.item.getProperty() != null) {
                Map<String, Object> dps = this.item.getProperty().getDps();
                // Looks up the key of the on/off data point for this item. A value of `FALSE`
                // under that key shows the row as off.
                String keyFirst = LightDeviceUtils.getSwitchDpCode(this.item);
                if (dps.containsKey(keyFirst)) {
                    Boolean onOff = (Boolean) dps.get(keyFirst);
                    if (Boolean.FALSE.equals(onOff)) {
                        // If the off switch is the item's only data point and it has no extras,
                        // the property is dropped to null. From then on `buildStatusText` returns
                        // the off text and `isDisabled` returns false. This changes the item
                        // itself during binding.
                        if (this.item.getProperty().getExtraProperty() == null && this.item.getProperty().getDps().size() == 1) {
                            this.item.setProperty(null);
                        }
                        bindEmpty();
                    } else {
                        bindDetails(this.item, true);
                    }
                } else {
                    // When there is no switch key, the item is treated as on and its details are
                    // drawn.
                    bindDetails(this.item, true);
                }
            } else {
                bindEmpty();
            }
            updateNoAction();
            updateMargins();
        }

        /**
         * Uses the larger top margin while a seek bar is visible, so the content clears the bar.
         * The side and bottom margins are the same in both cases. The second row follows the same
         * rule with its own dimensions.
         */
        private void updateMargins() {
            if (brightnessSeekBar.getVisibility() == View.VISIBLE) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.contentLayout.getLayoutParams();
                params.setMargins(LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_top_margin_with_bar),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_bottom_margin));
                this.contentLayout.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) this.contentLayout.getLayoutParams();
                params2.setMargins(LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_top_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_bottom_margin));
                this.contentLayout.setLayoutParams(params2);
            }
            if (secondSeekBar.getVisibility() == View.VISIBLE) {
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) this.secondContentLayout.getLayoutParams();
                params3.setMargins(LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_second_top_margin_with_bar),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_bottom_margin));
                this.secondContentLayout.setLayoutParams(params3);
            } else {
                FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) this.secondContentLayout.getLayoutParams();
                params4.setMargins(LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_second_top_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_side_margin),
                        LightSceneDeviceAdapter.this.context.getResources().getDimensionPixelSize(com.calverex.smart.base.R.dimen.scene_item_bottom_margin));
                this.secondContentLayout.setLayoutParams(params4);
            }
        }

        /**
         * Returns false when there is no property, no extra map or no `disable` key. When the key
         * is present, its value is cast to `Boolean` and unboxed.
         */
        private boolean isDisabled() {
            if (this.item.getProperty() == null || this.item.getProperty().getExtraProperty() == null) {
                return false;
            }
            if (this.item.getProperty().getExtraProperty().containsKey("disable")) {
                return ((Boolean) this.item.getProperty().getExtraProperty().get("disable")).booleanValue();
            }
            return false;
        }

        /**
         * Fills the name, icon and warning, then sets visibility for the current mode. `noDevice`
         * is true for a group with no devices. It is also true for a device that is offline, lacks
         * a switch, lacks mixed RGBCW or is infrared; the `LightDeviceUtils` helpers decide the
         * last three. `noDevice` only dims views and never blocks input.
         */
        private void bindRow(SceneDeviceItem deviceItem) {
            boolean noDevice = false;
            if (deviceItem.getGroupBean() != null) {
                GroupBean groupBean = deviceItem.getGroupBean();
                boolean hasDevices = groupBean.getDeviceBeans() != null && !groupBean.getDeviceBeans().isEmpty();
                this.nameText.setText(groupBean.getName());
                this.iconImage.setImageURI(Uri.parse(TextUtils.isEmpty(groupBean.getIconUrl()) ? "res:///" + R.drawable.scene_lighting_lamp_item_on : groupBean.getIconUrl()));
                noDevice = !hasDevices;
                this.warningIcon.setVisibility(hasDevices ? View.INVISIBLE : View.VISIBLE);
            } else if (deviceItem.getDeviceBean() != null) {
                DeviceBean deviceBean = deviceItem.getDeviceBean();
                boolean online = deviceBean.getIsOnline();
                this.nameText.setText(deviceBean.getName());
                this.iconImage.setImageURI(Uri.parse(TextUtils.isEmpty(deviceBean.getIconUrl()) ? "res:///" + R.drawable.scene_lighting_lamp_item_on : deviceBean.getIconUrl()));
                boolean noSwitchAbility = LightDeviceUtils.hasNoSwitch(deviceBean);
                boolean noMixRgbcw = LightDeviceUtils.hasNoMixRgbcw(deviceBean);
                boolean infraredDevice = LightDeviceUtils.isInfrared(deviceBean);
                boolean isUnsupported = !online || noSwitchAbility || noMixRgbcw || infraredDevice;
                noDevice = isUnsupported;
                this.warningIcon.setVisibility(isUnsupported ? View.VISIBLE : View.INVISIBLE);
            }
            // Seek bars accept input only when the state code is 0.
            this.brightnessSeekBar.setEnabled(this.item.getStateCode() == 0);
            this.secondSeekBar.setEnabled(this.item.getStateCode() == 0);
            // Selection mode: switches are shown and seek bars are hidden. The second row appears
            // only for items with a second channel.
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE) {
                this.rowContainer.setVisibility(View.VISIBLE);
                if (this.item.hasSecondChannel()) {
                    this.bottomDivider.setVisibility(View.VISIBLE);
                    this.secondRowContainer.setVisibility(View.VISIBLE);
                } else {
                    this.bottomDivider.setVisibility(View.GONE);
                    this.secondRowContainer.setVisibility(View.GONE);
                }
                // A checked channel's switch is locked and dimmed, so it cannot be flipped off
                // directly. Tapping the row or icon clears the check through `toggleItem`.
                if (deviceItem.isFirstChecked()) {
                    this.topDivider.setVisibility(View.GONE);
                    this.enableSwitch.setEnabled(false);
                } else {
                    this.topDivider.setVisibility(View.VISIBLE);
                    this.enableSwitch.setEnabled(true);
                }
                this.enableSwitch.setVisibility(View.VISIBLE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                // Unusable rows dim the icon, check icon and switch to 0.25 and the seek bars to
                // 0.5.
                if (noDevice) {
                    this.iconImage.setAlpha(0.25f);
                    this.checkIcon.setAlpha(0.25f);
                    this.brightnessSeekBar.setAlpha(0.5f);
                    this.secondSeekBar.setAlpha(0.5f);
                    this.enableSwitch.setAlpha(0.25f);
                } else {
                    this.iconImage.setAlpha(1.0f);
                    this.checkIcon.setAlpha(1.0f);
                    this.brightnessSeekBar.setAlpha(1.0f);
                    this.secondSeekBar.setAlpha(1.0f);
                    if (deviceItem.isFirstChecked()) {
                        this.enableSwitch.setAlpha(0.25f);
                    } else {
                        this.enableSwitch.setAlpha(1.0f);
                    }
                }
                if (deviceItem.isSecondChecked()) {
                    this.secondDivider.setVisibility(View.GONE);
                    this.secondSwitch.setEnabled(false);
                    this.secondSwitch.setAlpha(0.25f);
                } else {
                    this.secondDivider.setVisibility(View.VISIBLE);
                    this.secondSwitch.setEnabled(true);
                    this.secondSwitch.setAlpha(1.0f);
                }
                this.secondSwitch.setVisibility(View.VISIBLE);
                this.secondSeekBar.setVisibility(View.GONE);
                // State code 3 locks both switches. This runs after the branches above, so it
                // overrides whatever enabled state they set.
                if (this.item.getStateCode() == 3) {
                    this.enableSwitch.setEnabled(false);
                    this.secondSwitch.setEnabled(false);
                }
            } else {
                // Adjust modes hide both switches and both bars here. `bindDetails` shows a bar
                // again only when `isNotify` is true and the item has a value of 0 or more for the
                // mode.
                this.topDivider.setVisibility(View.VISIBLE);
                this.enableSwitch.setVisibility(View.GONE);
                this.secondDivider.setVisibility(View.VISIBLE);
                this.secondSwitch.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.secondSeekBar.setVisibility(View.GONE);
                if (noDevice) {
                    this.iconImage.setAlpha(0.25f);
                    this.checkIcon.setAlpha(0.25f);
                    this.brightnessSeekBar.setAlpha(0.5f);
                    this.secondSeekBar.setAlpha(0.5f);
                    this.enableSwitch.setAlpha(0.25f);
                    this.secondSwitch.setAlpha(0.25f);
                } else {
                    this.iconImage.setAlpha(1.0f);
                    this.checkIcon.setAlpha(1.0f);
                    this.brightnessSeekBar.setAlpha(1.0f);
                    this.secondSeekBar.setAlpha(1.0f);
                    this.enableSwitch.setAlpha(1.0f);
                    this.secondSwitch.setAlpha(1.0f);
                }
                // The first bar switches to the thousand-step style only when the device has an
                // enabled `bright_value` service and no `colour_data` point. The second bar stays
                // on the plain BRIGHT style.
                if (LightSceneDeviceAdapter.this.mode == AdjustMode.BRIGHT) {
                    this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT);
                    this.secondSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT);
                    if (hasBrightVas(deviceItem) && !deviceItem.getProperty().getDps().containsKey("colour_data")) {
                        this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT_THOUSAND);
                    }
                }
                if (LightSceneDeviceAdapter.this.mode == AdjustMode.TEMP) {
                    this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.TEMP);
                    this.secondSeekBar.setCurrentStyle(SeekBarStyle.TEMP);
                }
                if (LightSceneDeviceAdapter.this.mode == AdjustMode.COLOUR) {
                    this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
                    this.secondSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
                }
                // Shows only the checked channels. Rows here come from `selectedItems`, whose
                // members had at least one checked channel when last refreshed, so these three
                // cases cover them.
                if (deviceItem.isFirstChecked() && deviceItem.isSecondChecked()) {
                    this.rowContainer.setVisibility(View.VISIBLE);
                    this.bottomDivider.setVisibility(View.VISIBLE);
                    this.secondRowContainer.setVisibility(View.VISIBLE);
                }
                if (deviceItem.isFirstChecked() && !deviceItem.isSecondChecked()) {
                    this.rowContainer.setVisibility(View.VISIBLE);
                    this.bottomDivider.setVisibility(View.GONE);
                    this.secondRowContainer.setVisibility(View.GONE);
                }
                if (!deviceItem.isFirstChecked() && deviceItem.isSecondChecked()) {
                    this.rowContainer.setVisibility(View.GONE);
                    this.bottomDivider.setVisibility(View.GONE);
                    this.secondRowContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Requires a non-null property, which `bindItem` guarantees before calling it. Items with
         * a `mix_rgbcw` point are drawn as two channels, white and colour, whose on state comes
         * from `MixColorUtils`. Other items are drawn as one channel that is always on. `isNotify`
         * decides whether seek-bar visibility and progress are refreshed too.
         */
        private void bindDetails(SceneDeviceItem deviceItem, boolean isNotify) {
            if (deviceItem.getDeviceBean() != null) {
                new StringBuilder().append("====>>>>>name:").append(deviceItem.getDeviceBean().getName());
            } else if (deviceItem.getGroupBean() != null) {
                new StringBuilder().append("====>>>>>name:").append(deviceItem.getGroupBean().getName());
            }
            // The status row is hidden in SCENE and MUSIC modes and shown in all others.
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.SCENE || LightSceneDeviceAdapter.this.mode == AdjustMode.MUSIC) {
                this.statusRow.setVisibility(View.INVISIBLE);
            } else {
                this.statusRow.setVisibility(View.VISIBLE);
            }
            ExtraProperty extraProperty = deviceItem.getProperty();
            new StringBuilder().append("DP_MIX_RGBCW:").append(extraProperty.getDps().get("mix_rgbcw"));
            if (extraProperty.getDps().containsKey("mix_rgbcw")) {
                String mixRgbcw = String.valueOf(extraProperty.getDps().get("mix_rgbcw"));
                this.coverImage.setBackground(LightSceneDeviceAdapter.this.context.getResources().getDrawable(R.drawable.light_scene_device_item_rgb_bg));
                boolean isWhiteChecked = MixColorUtils.isWhiteOn(mixRgbcw);
                if (isWhiteChecked) {
                    new StringBuilder().append("isWhiteChecked:").append(isWhiteChecked);
                    this.coverImage.setVisibility(View.VISIBLE);
                    this.coverImage.setImageURI("");
                    this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_on);
                    String defaultColor = LightColorUtils.toHexColor(LightSceneDeviceAdapter.this.context.getResources().getColor(com.calverex.smart.uispecs.component.lighting.R.color.light_default_color));
                    // The tint comes from the `white_rgba` extra if there is one, otherwise from
                    // the theme's default light colour. `getBackgroundColor` then resolves the
                    // final value from that fallback.
                    String rgba = extraProperty.getExtraProperty() != null && extraProperty.getExtraProperty().containsKey("white_rgba") ? (String) extraProperty.getExtraProperty().get("white_rgba") : defaultColor;
                    String rgba2 = this.item.getBackgroundColor(false, rgba);
                    new StringBuilder().append("getBackgroundColor rgba:").append(rgba2);
                    Drawable background = this.coverImage.getBackground();
                    if (TextUtils.isEmpty(rgba2)) {
                        // An empty colour string tints with -1, the int colour for opaque white.
                        // `SRC` mode replaces the drawable's own colour.
                        background.setColorFilter(-1, PorterDuff.Mode.SRC);
                    } else {
                        background.setColorFilter(LightColorUtils.parseColor(rgba2), PorterDuff.Mode.SRC);
                    }
                    this.enableSwitch.setCheckedImmediatelyNoEvent(true);
                    this.statusText.setText(buildStatusText(deviceItem, LightSceneDeviceAdapter.this.mode, false));
                    // A negative value means the item has no value for this mode, so the bar stays
                    // hidden as `bindRow` left it.
                    if (isNotify) {
                        int progress = deviceItem.getModeValue(LightSceneDeviceAdapter.this.mode, false);
                        if (progress >= 0) {
                            this.brightnessSeekBar.setVisibility(View.VISIBLE);
                            this.brightnessSeekBar.setCardProgress(progress);
                        }
                    }
                } else {
                    this.enableSwitch.setCheckedImmediatelyNoEvent(false);
                    this.statusText.setText(R.string.scene_light_off);
                    this.coverImage.setVisibility(View.GONE);
                    this.coverImage.setImageURI("");
                    this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_off);
                }
                // The colour half of the mixed value drives the second row, using the `color_rgba`
                // extra for its tint.
                boolean isColorChecked = MixColorUtils.isColourOn(mixRgbcw);
                if (isColorChecked) {
                    new StringBuilder().append("isColorChecked:").append(isColorChecked);
                    this.secondIconImage.setBackgroundResource(R.drawable.light_scene_device_item_rgb_bg);
                    this.secondIconImage.setVisibility(View.VISIBLE);
                    this.secondIconImage.setImageURI("");
                    String defaultColor2 = LightColorUtils.toHexColor(LightSceneDeviceAdapter.this.context.getResources().getColor(com.calverex.smart.uispecs.component.lighting.R.color.light_default_color));
                    String rgba3 = extraProperty.getExtraProperty() != null && extraProperty.getExtraProperty().containsKey("color_rgba") ? (String) extraProperty.getExtraProperty().get("color_rgba") : defaultColor2;
                    String rgba4 = this.item.getBackgroundColor(true, rgba3);
                    new StringBuilder().append("getBackgroundColor2 rgba:").append(rgba4);
                    Drawable background2 = this.secondIconImage.getBackground();
                    if (TextUtils.isEmpty(rgba4)) {
                        background2.setColorFilter(-1, PorterDuff.Mode.SRC);
                    } else {
                        int newColor = LightColorUtils.parseColor(rgba4);
                        new StringBuilder().append("newColor:").append(newColor);
                        background2.setColorFilter(newColor, PorterDuff.Mode.SRC);
                    }
                    this.secondSwitch.setCheckedImmediatelyNoEvent(true);
                    this.secondStatusText.setText(buildStatusText(deviceItem, LightSceneDeviceAdapter.this.mode, true));
                    if (isNotify) {
                        int progress2 = deviceItem.getModeValue(LightSceneDeviceAdapter.this.mode, true);
                        if (progress2 >= 0) {
                            this.secondSeekBar.setVisibility(View.VISIBLE);
                            this.secondSeekBar.setCardProgress(progress2);
                        }
                    }
                } else {
                    this.secondSwitch.setCheckedImmediatelyNoEvent(false);
                    this.secondIconImage.setVisibility(View.GONE);
                    this.secondIconImage.setImageURI("");
                    this.secondStatusText.setText(R.string.scene_light_off);
                }
            } else {
                // Single-channel items always show the cover and the "on" check icon. An `rgba`
                // extra, if present, replaces the default colour as the fallback.
                this.coverImage.setBackground(LightSceneDeviceAdapter.this.context.getResources().getDrawable(R.drawable.light_scene_device_item_rgb_bg));
                this.coverImage.setVisibility(View.VISIBLE);
                this.coverImage.setImageURI("");
                String defaultColor3 = LightColorUtils.toHexColor(LightSceneDeviceAdapter.this.context.getResources().getColor(com.calverex.smart.uispecs.component.lighting.R.color.light_default_color));
                if (extraProperty.getExtraProperty() != null && extraProperty.getExtraProperty().containsKey("rgba")) {
                    defaultColor3 = (String) extraProperty.getExtraProperty().get("rgba");
                }
                L.i(LightSceneDeviceAdapter.TAG, "defaultColor:" + defaultColor3);
                String rgba5 = this.item.getBackgroundColor(false, defaultColor3);
                Drawable background3 = this.coverImage.getBackground();
                if (TextUtils.isEmpty(rgba5)) {
                    background3.setColorFilter(-1, PorterDuff.Mode.SRC);
                } else {
                    L.i(LightSceneDeviceAdapter.TAG, "getBackgroundColor1 rgba:" + rgba5);
                    int newColor2 = LightColorUtils.parseColor(rgba5);
                    background3.setColorFilter(newColor2, PorterDuff.Mode.SRC);
                }
                this.statusText.setText(buildStatusText(deviceItem, LightSceneDeviceAdapter.this.mode, false));
                this.enableSwitch.setCheckedImmediatelyNoEvent(true);
                this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_on);
                // Sets the same thousand-step style that `bindRow` sets for this case, so the
                // bar's scale matches the value read just below.
                if (LightSceneDeviceAdapter.this.mode == AdjustMode.BRIGHT && hasBrightVas(deviceItem) && !deviceItem.getProperty().getDps().containsKey("colour_data")) {
                    this.brightnessSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT_THOUSAND);
                }
                if (isNotify) {
                    int progress3 = deviceItem.getModeValue(LightSceneDeviceAdapter.this.mode, false);
                    if (progress3 >= 0) {
                        this.brightnessSeekBar.setVisibility(View.VISIBLE);
                        this.brightnessSeekBar.setCardProgress(progress3);
                    }
                }
            }
        }

        /**
         * True when the item's entry in `vasKeyPointMap` has any enabled service with the code
         * `bright_value`. A missing entry or an empty list gives false. The loop scans every
         * entry, which gives the same result as stopping at the first match.
         */
        private boolean hasBrightVas(SceneDeviceItem deviceItem) {
            ThingLightVasKeyPointBean thingLightVasKeyPointBean = LightSceneDeviceAdapter.this.vasKeyPointMap.get(deviceItem.getId());
            boolean hasBrightVas = false;
            if (thingLightVasKeyPointBean != null && thingLightVasKeyPointBean.getVasInfo() != null && thingLightVasKeyPointBean.getVasInfo().size() > 0) {
                for (LightVasInfo vasInfo : thingLightVasKeyPointBean.getVasInfo()) {
                    if (vasInfo.isAbilityEnabled() && vasInfo.getVasCode().equals("bright_value")) {
                        hasBrightVas = true;
                    }
                }
            }
            return hasBrightVas;
        }

        /**
         * Turning on calls `turnOn(false)` and records the id but does not set the first-checked
         * flag. Turning off also clears the flag, and drops the id only when neither channel is
         * still checked. `notifyDataSetChanged` then rebinds every row, not just this one.
         */
        private void onSwitchChanged(CompoundButton btnView, boolean isCheck) {
            if (isCheck) {
                this.item.turnOn(false);
                LightSceneDeviceAdapter.this.addSelectedId(this.item.getId());
            } else {
                this.item.turnOff(false);
                this.item.setFirstChecked(false);
                if (!this.item.isFirstChecked() && !this.item.isSecondChecked()) {
                    LightSceneDeviceAdapter.this.removeId(this.item.getId());
                }
            }
            if (this.listener != null) {
                this.listener.onItemClicked(this.item);
            }
            if (this.listener != null) {
                this.listener.onSelectionChanged();
            }
            LightSceneDeviceAdapter.this.notifyDataSetChanged();
        }

        /**
         * Same steps as `onSwitchChanged`, applied to the second channel.
         */
        private void onSecondSwitchChanged(CompoundButton btnView, boolean isCheck) {
            if (isCheck) {
                this.item.turnOn(true);
                LightSceneDeviceAdapter.this.addSelectedId(this.item.getId());
            } else {
                this.item.turnOff(true);
                this.item.setSecondChecked(false);
                if (!this.item.isFirstChecked() && !this.item.isSecondChecked()) {
                    LightSceneDeviceAdapter.this.removeId(this.item.getId());
                }
            }
            if (this.listener != null) {
                this.listener.onItemClicked(this.item);
            }
            if (this.listener != null) {
                this.listener.onSelectionChanged();
            }
            LightSceneDeviceAdapter.this.notifyDataSetChanged();
        }

        /**
         * Draws both channels as off with visible, unchecked switches. It also sets both switches
         * back to full opacity, replacing any dimming `bindRow` applied.
         */
        private void bindEmpty() {
            this.topDivider.setVisibility(View.VISIBLE);
            this.enableSwitch.setVisibility(View.VISIBLE);
            this.enableSwitch.setCheckedImmediatelyNoEvent(false);
            this.coverImage.setVisibility(View.GONE);
            this.coverImage.setImageURI("");
            this.brightnessSeekBar.setVisibility(View.GONE);
            this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_off);
            this.statusText.setText(R.string.scene_light_off);
            this.secondDivider.setVisibility(View.VISIBLE);
            this.secondSwitch.setVisibility(View.VISIBLE);
            this.secondSwitch.setCheckedImmediatelyNoEvent(false);
            this.secondIconImage.setVisibility(View.GONE);
            this.secondIconImage.setImageURI("");
            this.secondStatusText.setText(R.string.scene_light_off);
            this.secondSeekBar.setVisibility(View.GONE);
            this.enableSwitch.setAlpha(1.0f);
            this.secondSwitch.setAlpha(1.0f);
        }

        /**
         * Music items use the first row only. The status row and its "music · name" text are shown
         * in NONE and MUSIC modes and blanked in other modes.
         */
        private void bindMusic(ThingLightSceneMusicItem musicItem) {
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE || LightSceneDeviceAdapter.this.mode == AdjustMode.MUSIC) {
                this.statusRow.setVisibility(View.VISIBLE);
            } else {
                this.statusRow.setVisibility(View.INVISIBLE);
            }
            this.secondRowContainer.setVisibility(View.GONE);
            this.brightnessSeekBar.setVisibility(View.GONE);
            this.coverImage.setVisibility(View.VISIBLE);
            // Clears the tinted background that `bindDetails` may have set on this recycled view,
            // so only the cover image shows.
            this.coverImage.setBackground(null);
            if (musicItem.getMusicLibraryIconUrl() != null && !musicItem.getMusicLibraryIconUrl().isEmpty()) {
                this.coverImage.setImageURI(Uri.parse(musicItem.getMusicLibraryIconUrl()));
            } else {
                // With no library icon URL, the bundled music cover is shown.
                this.coverImage.setActualImageResource(R.drawable.light_scene_bg_music_cover);
            }
            this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_on);
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE || LightSceneDeviceAdapter.this.mode == AdjustMode.MUSIC) {
                String name = musicItem.getName();
                if (TextUtils.isEmpty(name)) {
                    this.statusText.setText(LightSceneDeviceAdapter.this.context.getString(R.string.scene_music));
                } else {
                    this.statusText.setText(LightSceneDeviceAdapter.this.context.getString(R.string.scene_music) + " · " + name);
                }
            } else {
                this.statusText.setText("");
            }
            this.enableSwitch.setCheckedImmediatelyNoEvent(true);
        }

        /**
         * Works like `bindMusic` for scene items. The text is shown in NONE and SCENE modes, and
         * the bundled scene cover is used when there is no icon URL.
         */
        private void bindScene(SceneCardItem sceneCardItem) {
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE || LightSceneDeviceAdapter.this.mode == AdjustMode.SCENE) {
                this.statusRow.setVisibility(View.VISIBLE);
            } else {
                this.statusRow.setVisibility(View.INVISIBLE);
            }
            this.secondRowContainer.setVisibility(View.GONE);
            this.brightnessSeekBar.setVisibility(View.GONE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.coverImage.setBackground(null);
            if (sceneCardItem.getIconUrl() == null || sceneCardItem.getIconUrl().isEmpty()) {
                this.coverImage.setActualImageResource(R.drawable.light_scene_bg_scene_cover);
            } else {
                this.coverImage.setImageURI(Uri.parse(sceneCardItem.getIconUrl()));
            }
            this.checkIcon.setImageResource(R.drawable.scene_lighting_device_circle_on);
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE || LightSceneDeviceAdapter.this.mode == AdjustMode.SCENE) {
                String name = sceneCardItem.getName();
                if (TextUtils.isEmpty(name)) {
                    this.statusText.setText(LightSceneDeviceAdapter.this.context.getString(R.string.scene_light_scene));
                } else {
                    this.statusText.setText(LightSceneDeviceAdapter.this.context.getString(R.string.scene_light_scene) + " · " + name);
                }
            } else {
                this.statusText.setText("");
            }
            this.enableSwitch.setCheckedImmediatelyNoEvent(true);
        }

        /**
         * Returns the off text when the item has no property. In every mode except NONE and SCENE
         * (MUSIC included), it reads the mode value and formats it; a negative value gives the
         * unset text. In NONE and SCENE it returns only a channel label. The data points are cast
         * to `String` and `Integer`, so values of other types would throw.
         */
        private String buildStatusText(SceneDeviceItem item, AdjustMode mode, boolean isSecond) {
            String onText = LightSceneDeviceAdapter.this.context.getString(R.string.scene_white_light);
            String tempLabel = LightSceneDeviceAdapter.this.context.getString(R.string.scene_temperature);
            String brightLabel = LightSceneDeviceAdapter.this.context.getString(R.string.scene_brightness);
            String colourLabel = LightSceneDeviceAdapter.this.context.getString(R.string.scene_colour_light);
            String offText = LightSceneDeviceAdapter.this.context.getString(R.string.scene_light_off);
            String noSelActionText = LightSceneDeviceAdapter.this.context.getString(R.string.scene_no_action_selected);
            String nullText = LightSceneDeviceAdapter.this.context.getString(R.string.scene_value_unset);
            if (item.getProperty() == null) {
                return offText;
            }
            String mixRgbcwStr = (String) item.getProperty().getDps().get("mix_rgbcw");
            String workMode = (String) item.getProperty().getDps().get("work_mode");
            Integer brightValue = (Integer) item.getProperty().getDps().get("bright_value");
            Integer brightnessControl = (Integer) item.getProperty().getDps().get("brightness_control");
            String hsColorSet = (String) item.getProperty().getDps().get("hs_color_set");
            if (mode != AdjustMode.NONE && mode != AdjustMode.SCENE) {
                int progress = item.getModeValue(mode, isSecond);
                // Mixed items: the second channel is labelled as colour and shows degrees in
                // COLOUR mode. For example, progress 120 gives "<colour> · 120°". Temperature is
                // shown only for the first channel. Brightness shows a plain percent for either
                // channel, for example "<white> · <brightness> 60%".
                if (mixRgbcwStr != null) {
                    if (isSecond) {
                        if (mode == AdjustMode.COLOUR && progress >= 0) {
                            return colourLabel + " · " + progress + "°";
                        }
                        onText = colourLabel;
                    } else if (mode == AdjustMode.TEMP && progress >= 0) {
                        return onText + " · " + tempLabel + " " + LightDeviceUtils.formatTemperature(item.getId(), progress);
                    }
                    if (mode == AdjustMode.BRIGHT && progress >= 0) {
                        return onText + " · " + brightLabel + " " + progress + "%";
                    }
                } else {
                    // Single-channel items are labelled as colour only when all of these hold:
                    // `work_mode` is not "white", either `brightness_control` is absent or
                    // `hs_color_set` is present, and there is no `bright_value`.
                    if (!"white".equals(workMode) && (brightnessControl == null || hsColorSet != null) && brightValue == null) {
                        onText = colourLabel;
                    }
                    if (mode == AdjustMode.BRIGHT && progress >= 0) {
                        // Brightness text goes through `buildProgressText`, which may map the
                        // value onto the device's key-point curve and unit.
                        return onText + " · " + brightLabel + " " + LightSceneDeviceAdapter.this.buildProgressText(item, progress);
                    }
                    if (mode == AdjustMode.TEMP && progress >= 0) {
                        return onText + " · " + tempLabel + " " + LightDeviceUtils.formatTemperature(item.getId(), progress);
                    }
                    if (mode == AdjustMode.COLOUR && progress >= 0) {
                        return onText + " · " + progress + "°";
                    }
                }
                return nullText;
            }
            // Label-only modes choose the label by priority: mixed channel first, then
            // `work_mode`, then the presence of either brightness point. An item with none of
            // these reads "no action selected".
            if (mixRgbcwStr != null) {
                return isSecond ? colourLabel : onText;
            }
            if (workMode != null) {
                return "white".equals(workMode) ? onText : colourLabel;
            }
            if (brightnessControl != null) {
                return onText;
            }
            if (brightValue != null) {
                return onText;
            }
            return noSelActionText;
        }

        private void onRowClick(View v) {
            toggleItem(false);
        }

        /**
         * Works only in mode NONE. Any non-zero state code shows a toast instead of toggling. A
         * row tap, by contrast, blocks only code 3, so codes 1 and 2 still toggle from the row.
         */
        private void onIconClick(View v) {
            if (LightSceneDeviceAdapter.this.mode == AdjustMode.NONE) {
                int errorCode = this.item.getStateCode();
                if (errorCode == 0) {
                    toggleItem(false);
                } else {
                    showModeToast(errorCode);
                }
            }
        }

        /**
         * Acts only in mode NONE and refuses state code 3. For a disabled item, choosing one
         * channel first unchecks the other and turns it off. Unchecking only clears the flag; it
         * keeps the id and leaves the channel's on state. Checking sets the flag and calls
         * `turnOn`, and its result decides whether the id is recorded and `onItemClicked` fires.
         * Only this row is rebound afterwards.
         */
        private void toggleItem(boolean isSecond) {
            if (LightSceneDeviceAdapter.this.mode != AdjustMode.NONE) {
                return;
            }
            int code = this.item.getStateCode();
            if (code == 3) {
                showModeToast(code);
                return;
            }
            if (isSecond) {
                if (isDisabled()) {
                    this.item.setFirstChecked(false);
                    this.item.turnOff(false);
                }
                if (this.item.isSecondChecked()) {
                    this.item.setSecondChecked(false);
                } else {
                    this.item.setSecondChecked(true);
                    boolean changed = this.item.turnOn(true);
                    if (changed) {
                        LightSceneDeviceAdapter.this.addSelectedId(this.item.getId());
                    }
                    if (this.listener != null && changed) {
                        this.listener.onItemClicked(this.item);
                    }
                }
            } else {
                if (isDisabled()) {
                    this.item.setSecondChecked(false);
                    this.item.turnOff(true);
                }
                if (this.item.isFirstChecked()) {
                    this.item.setFirstChecked(false);
                } else {
                    this.item.setFirstChecked(true);
                    boolean changed2 = this.item.turnOn(false);
                    if (changed2) {
                        LightSceneDeviceAdapter.this.addSelectedId(this.item.getId());
                    }
                    if (this.listener != null && changed2) {
                        this.listener.onItemClicked(this.item);
                    }
                }
            }
            if (this.listener != null) {
                this.listener.onSelectionChanged();
            }
            bindItem();
        }

        private void onSecondRowClick(View v) {
            toggleItem(true);
        }

        /**
         * Codes 1, 2 and 3 each have their own tip string. Any other code shows nothing.
         */
        private void showModeToast(int code) {
            if (code == 1) {
                ToastUtils2.showShort(this.itemView.getContext(), R.string.scene_state_first_tip);
            } else if (code == 2) {
                ToastUtils2.showShort(this.itemView.getContext(), R.string.scene_state_second_tip);
            } else if (code == 3) {
                ToastUtils2.showShort(this.itemView.getContext(), R.string.scene_state_third_tip);
            }
        }

        /**
         * When the `disable` extra is true, both channels are switched to the "no action" look:
         * switch hidden, "no action" text, cover hidden and a fixed icon. `bindRow` loads the
         * device icon again on the next bind. In every other case the `noActionView` is hidden.
         */
        private void updateNoAction() {
            SceneDeviceItem currentItem = this.item;
            if (currentItem != null && currentItem.getProperty() != null) {
                new StringBuilder().append("noActionUIChange: ").append(this.item.getProperty().getActionDescription());
                Map<String, Object> exMap = this.item.getProperty().getExtraProperty();
                Boolean disable = false;
                if (exMap != null) {
                    disable = (Boolean) exMap.get("disable");
                }
                new StringBuilder().append("noActionUIChange disable: ").append(disable);
                if (disable != null && disable.booleanValue()) {
                    this.enableSwitch.setVisibility(View.GONE);
                    this.statusText.setText(R.string.scene_no_action);
                    this.coverImage.setVisibility(View.GONE);
                    this.coverImage.setImageURI("");
                    this.iconImage.setImageResource(R.drawable.light_scene_device_no_action);
                    if (this.item.hasSecondChannel()) {
                        this.secondSwitch.setVisibility(View.GONE);
                        this.secondStatusText.setText(R.string.scene_no_action);
                        this.secondIconImage.setVisibility(View.GONE);
                        this.secondDivider.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                this.noActionView.setVisibility(View.GONE);
                return;
            }
            this.noActionView.setVisibility(View.GONE);
        }
    }

    public LightSceneDeviceAdapter(Context context) {
        this.context = context;
        this.allItems = new ArrayList<>();
    }

    /**
     * Skips ids already present, so each id appears once and keeps the position of its first
     * insertion.
     */
    private void addSelectedId(String id) {
        if (!this.selectedIds.contains(id)) {
            this.selectedIds.add(id);
        }
    }

    /**
     * Removes the first matching entry. An id that is absent leaves the list unchanged.
     */
    private void removeId(String id) {
        this.selectedIds.remove(id);
    }

    /**
     * A static class: it gets every value through `bind` and cannot reach adapter state.
     * `nameWatcherAdded` makes sure the name watcher is attached only once per holder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final FrameLayout iconContainer;
        private final SimpleDraweeView bgImage;
        private final LinearLayout infoLayout;
        private final RelativeLayout firstRow;
        private final RelativeLayout secondRow;
        private final EditText nameEdit;
        private final SimpleDraweeView coverImage;
        private final ImageView colorIcon;
        private final RelativeLayout brightnessRow;
        private final RelativeLayout tempRow;
        private boolean nameWatcherAdded;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.header_title_text);
            this.iconContainer = itemView.findViewById(R.id.header_icon_container);
            this.bgImage = itemView.findViewById(R.id.header_bg_image);
            this.infoLayout = itemView.findViewById(R.id.header_info_layout);
            this.firstRow = itemView.findViewById(R.id.header_first_row);
            this.secondRow = itemView.findViewById(R.id.header_second_row);
            this.nameEdit = itemView.findViewById(R.id.header_name_edit);
            this.coverImage = itemView.findViewById(R.id.header_cover_image);
            this.colorIcon = itemView.findViewById(R.id.header_color_icon);
            this.brightnessRow = itemView.findViewById(R.id.header_brightness_row);
            this.tempRow = itemView.findViewById(R.id.header_temp_row);
            // Picks the dark or light icon background depending on whether the theme's B1 colour
            // counts as dark.
            if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB1())) {
                this.iconContainer.setBackgroundResource(R.drawable.dev_icon_bg_dark);
            } else {
                this.iconContainer.setBackgroundResource(R.drawable.dev_icon_bg_light);
            }
        }

        /**
         * Type 1 shows only the title. Type 2 shows the title and the full editor. Type 3 shows
         * the editor without the title. The brightness and temperature rows also need the
         * `is_scene_support` feature switch, which defaults to false; the temperature row further
         * needs device type 6 or 7. An empty `bgUrl` or `sceneColor` leaves the previous cover or
         * tint in place.
         */
        public void bind(int type, String sceneName, String sceneImageUrl, String bgUrl, String sceneColor,  int deviceType) {
            boolean isSceneSupport = FeatureSwitch.getBoolean("is_scene_support", false);
            if (this.bgImage != null) {
                this.bgImage.setImageURI(sceneImageUrl);
            }
            if (this.nameEdit != null) {
                // Once the watcher from `onBindViewHolder` is attached, this `setText` runs it on
                // every rebind. That writes `sceneName` back and calls `onSceneNameChanged` with
                // the same text.
                this.nameEdit.setText(sceneName);
                // Places the cursor at the end of the text and drops focus, so a rebind does not
                // leave the field in editing state.
                this.nameEdit.setSelection(this.nameEdit.getText().length());
                this.nameEdit.clearFocus();
            }
            if (!TextUtils.isEmpty(bgUrl)) {
                this.coverImage.setImageURI(bgUrl);
            }
            if (!TextUtils.isEmpty(sceneColor)) {
                this.colorIcon.setColorFilter(LightColorUtils.parseColor(sceneColor), PorterDuff.Mode.SRC_ATOP);
            }

            L.i("LightSceneDeviceAdapter","update: "+(titleText.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE")+"text:"+titleText.getText().toString());
            // The title is made visible before the type branches run, and type 3 then hides it.
            titleText.setVisibility(View.VISIBLE);
            if (type == 1) {
                this.titleText.setVisibility(View.VISIBLE);
                this.iconContainer.setVisibility(View.GONE);
                this.infoLayout.setVisibility(View.GONE);
                this.firstRow.setVisibility(View.GONE);
                this.secondRow.setVisibility(View.GONE);
                this.brightnessRow.setVisibility(View.GONE);
                this.tempRow.setVisibility(View.GONE);
                this.titleText.setText(R.string.scene_header_title);
            }
            if (type == 2) {
                this.titleText.setVisibility(View.VISIBLE);
                this.iconContainer.setVisibility(View.VISIBLE);
                this.infoLayout.setVisibility(View.VISIBLE);
                this.firstRow.setVisibility(View.VISIBLE);
                this.secondRow.setVisibility(View.VISIBLE);
                if (isSceneSupport) {
                    this.brightnessRow.setVisibility(View.VISIBLE);
                } else {
                    this.brightnessRow.setVisibility(View.GONE);
                }
                if (deviceType == 6 || deviceType == 7) {
                    if (isSceneSupport) {
                        this.tempRow.setVisibility(View.VISIBLE);
                    } else {
                        this.tempRow.setVisibility(View.GONE);
                    }
                } else {
                    this.tempRow.setVisibility(View.GONE);
                }
                this.titleText.setText(R.string.scene_header_edit_title);
            }
            if (type == 3) {
                this.titleText.setVisibility(View.GONE);
                this.iconContainer.setVisibility(View.VISIBLE);
                this.infoLayout.setVisibility(View.VISIBLE);
                this.firstRow.setVisibility(View.VISIBLE);
                this.secondRow.setVisibility(View.VISIBLE);
                if (isSceneSupport) {
                    this.brightnessRow.setVisibility(View.VISIBLE);
                } else {
                    this.brightnessRow.setVisibility(View.GONE);
                }
                if (deviceType == 6 || deviceType == 7) {
                    if (isSceneSupport) {
                        this.tempRow.setVisibility(View.VISIBLE);
                    } else {
                        this.tempRow.setVisibility(View.GONE);
                    }
                } else {
                    this.tempRow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Performs the same `bright_value` check as the holder's `hasBrightVas`. `setItems` uses it to
     * set each item's flag, so `vasKeyPointMap` must be filled before `setItems` for the flag to
     * be set.
     */
    private boolean hasBrightAbility(SceneDeviceItem item) {
        boolean hasBrightVas = false;
        ThingLightVasKeyPointBean thingLightVasKeyPointBean = this.vasKeyPointMap.get(item.getId());
        if (thingLightVasKeyPointBean != null && thingLightVasKeyPointBean.getVasInfo() != null && thingLightVasKeyPointBean.getVasInfo().size() > 0) {
            for (LightVasInfo vasInfo : thingLightVasKeyPointBean.getVasInfo()) {
                if (vasInfo.isAbilityEnabled() && vasInfo.getVasCode().equals("bright_value")) {
                    hasBrightVas = true;
                }
            }
        }
        return hasBrightVas;
    }


    // Maps the brightness progress onto the device's key point curve when one is configured.
    private String buildProgressText(SceneDeviceItem item, int progress) {

        // Only an enabled `bright_value` service with more than two key points fills the curve
        // arrays. `keysD` holds the original values and `keysV` the display values. The unit is
        // the last non-empty unit among the points and defaults to per mille.
        ThingLightVasKeyPointBean thingLightVasKeyPointBean = this.vasKeyPointMap.get(item.getId());
        boolean hasBrightVas = false;
        int[] keysV = new int[0];
        int[] keysD = new int[0];
        String unit = "‰";
        // Items with a `colour_data` point always show a plain percent and never use the curve.
        if (item.getProperty().getDps().containsKey("colour_data")) {
            return progress + "%";
        }

        if (thingLightVasKeyPointBean != null && thingLightVasKeyPointBean.getVasInfo() != null && thingLightVasKeyPointBean.getVasInfo().size() > 0) {
            for (LightVasInfo vasInfo : thingLightVasKeyPointBean.getVasInfo()) {
                if (vasInfo.isAbilityEnabled() && vasInfo.getVasCode().equals("bright_value")) {
                    if (vasInfo.getKeyPoints().size() > 2) {
                        keysV = new int[vasInfo.getKeyPoints().size()];
                        keysD = new int[vasInfo.getKeyPoints().size()];
                        int index = 0;
                        for (VasKeyPoint keyPoint : vasInfo.getKeyPoints()) {
                            keysV[index] = (Integer) keyPoint.getDisplayValue();
                            keysD[index] = (Integer) keyPoint.getOriginalValue();
                            index++;
                            if (!TextUtils.isEmpty(keyPoint.getUnit())) {
                                unit = keyPoint.getUnit();
                            }
                        }
                    }
                    hasBrightVas = true;
                }
            }
        }
        if (keysD.length > 0) {
            // The progress is clamped to 10..1000 before the lookup. For example, with `keysD`
            // {10, 500, 1000} and `keysV` {1, 50, 100`}, progress 250 falls in segment 1 and is
            // interpolated between 10→1 and 500→50. Progress 1200 is clamped to 1000 and shows
            // "100" plus the unit.
            int needa = MixColorUtils.clamp(progress, 10, 1000);
            int index = findSegmentIndex(keysD, needa);
            // When findSegmentIndex gives -1 and the clamped value equals the last key (for
            // example exactly 1000 against a last key of 1000), the last display value is shown.
            // Otherwise no curve value is produced and the raw progress is shown instead.
            if (index < 0 && needa == keysD[keysD.length - 1]) {
                return keysV[keysV.length - 1] + unit;
            }
            // `findSegmentIndex` returns either -1 or a value of 1 or more, so this test means "a
            // segment was found".
            if (index > 0) {
                return MixColorUtils.interpolate(needa, keysD[index - 1], keysD[index], keysV[index - 1], keysV[index]) + unit;
            }
        }
        L.i(TAG, "progress:" + progress);
        // With no curve result, the raw progress is shown: with the service's unit if a
        // `bright_value` service was found, otherwise with "%".
        return hasBrightVas ? progress + unit : progress + "%";
    }

    /**
     * Returns `i + 1` for the first half-open range [x[i], x[i+1]) that holds the value, so the
     * arrays must be in ascending order. For {10, 500, 1000}, 500 gives 2 and 1000 gives -1. A
     * value below the first key also gives -1.
     */
    private int findSegmentIndex(int[] xValues, int needa) {
        int length = xValues.length;
        for (int index = 0; index < length - 1; index++) {
            if (needa >= xValues[index] && needa < xValues[index + 1]) {
                return index + 1;
            }
        }
        return -1;
    }


    /**
     * Refreshes first, then returns the selected items in `selectedIds` order. A selected item
     * whose id is not in `selectedIds` is left out, and an id matching no selected item is
     * skipped. The names are logged.
     */
    @NonNull
    public List<SceneDeviceItem> getSelectedItems() {
        refreshSelected();
        ArrayList<SceneDeviceItem> selectedItemsTemp = new ArrayList<>();
        for (String id : this.selectedIds) {
            for (SceneDeviceItem item : this.selectedItems) {
                if (id.equals(item.getId())) {
                    selectedItemsTemp.add(item);
                    break;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (SceneDeviceItem item2 : selectedItemsTemp) {
            if (item2.getGroupBean() != null) {
                sb.append(" ");
                sb.append(item2.getGroupBean().getName());
            }
            if (item2.getDeviceBean() != null) {
                sb.append(" ");
                sb.append(item2.getDeviceBean().getName());
            }
            if (item2.getProperty() != null) {
                new StringBuilder().append("getExtraProperty: ").append(JSON.toJSONString(item2.getProperty().getExtraProperty()));
            }
        }
        L.e(TAG, sb.toString());
        return selectedItemsTemp;
    }

    /**
     * Checks every unchecked channel of every item whose state code is not 3. The result of
     * `turnOn` decides whether the item counts as changed and its id is recorded.
     */
    private void applySelection() {
        ArrayList<SceneDeviceItem> changedItems = new ArrayList<>();
        for (SceneDeviceItem item : this.allItems) {
            if (item.getStateCode() != 3) {
                if (!item.isFirstChecked()) {
                    item.setFirstChecked(true);
                    if (item.turnOn(false)) {
                        changedItems.add(item);
                        addSelectedId(item.getId());
                    }
                }
                if (item.hasSecondChannel() && !item.isSecondChecked()) {
                    item.setSecondChecked(true);
                    if (item.turnOn(true)) {
                        // Removing before adding moves an item whose first channel also changed to
                        // the end instead of listing it twice.
                        changedItems.remove(item);
                        changedItems.add(item);
                        addSelectedId(item.getId());
                    }
                }
            }
        }
        // The flags must be refreshed into `selectedItems` before the callbacks run, so listeners
        // calling `hasSelectedItems` or `getSelectedItems` see the new state.
        refreshSelected();
        if (this.itemClickListener != null) {
            this.itemClickListener.onSelectionChanged();
        }
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemsSelected(changedItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from `allItems` in their order, keeping items with any checked channel and
     * a state code other than 3.
     */
    private void refreshSelected() {
        this.selectedItems.clear();
        for (SceneDeviceItem item : this.allItems) {
            if (item.getStateCode() != 3 && (item.isFirstChecked() || item.isSecondChecked())) {
                this.selectedItems.add(item);
            }
        }
    }

    /**
     * Works on `selectedItems` as last refreshed and does not rebind, so rows show the change only
     * at the next bind.
     */
    public void clearNoAction() {
        new StringBuilder().append("======>>>>>>>> cleanNoAction selectedItems size: ").append(this.selectedItems.size());
        for (SceneDeviceItem item : this.selectedItems) {
            if (item.getProperty() != null && item.getProperty().getExtraProperty() != null) {
                item.getProperty().getExtraProperty().remove("disable");
            }
        }
    }

    /**
     * Clears flags only on items in `selectedItems` as last refreshed. It neither changes
     * `selectedIds` nor fires `onSelectionChanged`.
     */
    public void clearSelection() {
        for (SceneDeviceItem item : this.selectedItems) {
            item.setFirstChecked(false);
            item.setSecondChecked(false);
        }
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    public String getBgUrl() {
        return this.bgUrl;
    }

    public String getSceneName() {
        return this.sceneName;
    }

    public Map<String, ThingLightVasKeyPointBean> getVasKeyPointMap() {
        return this.vasKeyPointMap;
    }

    public String getSceneColor() {
        return this.sceneColor;
    }

    /**
     * Refreshes before counting, so the answer matches the current check flags.
     */
    public boolean hasSelectedItems() {
        refreshSelected();
        return this.selectedItems.size() > 0;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
        new StringBuilder().append("setBgUrl:").append(bgUrl);
        notifyDataSetChanged();
    }

    /**
     * Replaces the items, then replaces `selectedIds` with the entity ids of the given actions.
     * Actions whose extras contain the `isOtherTask` key are skipped. A null or empty action list
     * keeps the existing ids.
     */
    public void setData(List<SceneDeviceItem> items, List<ThingLightSceneActionBean> checkIds) {
        setItems(items);
        if (checkIds != null && !checkIds.isEmpty()) {
            this.selectedIds.clear();
            for (ThingLightSceneActionBean action : checkIds) {
                if (action.getExtraProperty() == null || !action.getExtraProperty().containsKey("isOtherTask")) {
                    this.selectedIds.add(action.getEntityId());
                }
            }
        }
    }

    public void setSceneInfo(String imageUrl, String sceneName) {
        this.sceneImageUrl = imageUrl;
        this.sceneName = sceneName;
        notifyDataSetChanged();
    }

    /**
     * Marks only selected items that already have an extra map. Items without one are skipped, so
     * `isDisabled` stays false for them.
     */
    public void disableNoAction() {
        for (SceneDeviceItem item : this.selectedItems) {
            if (item.getProperty() != null && item.getProperty().getExtraProperty() != null) {
                item.getProperty().getExtraProperty().put("disable", true);
            }
        }
    }

    public void setOnHeaderListener(OnHeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the items into `allItems`, so later changes to the caller's list do not alter the
     * rows. Each item gets its bright-service flag from the current `vasKeyPointMap` and the
     * theme's default light colour.
     */
    public void setItems(List<SceneDeviceItem> itemsTemp) {
        this.allItems.clear();
        this.allItems.addAll(itemsTemp);
        for (SceneDeviceItem item : itemsTemp) {
            item.setBrightVasEnabled(hasBrightAbility(item));
            item.setDefaultColor(this.context.getResources().getColor(com.calverex.smart.uispecs.component.lighting.R.color.light_default_color));
        }
        notifyDataSetChanged();
    }

    /**
     * An empty colour is ignored, so the previous scene colour stays in effect.
     */
    public void setSceneColor(String sceneColor) {
        if (TextUtils.isEmpty(sceneColor)) {
            return;
        }
        this.sceneColor = sceneColor;
        new StringBuilder().append("setSceneColor:").append(this.sceneColor);
        notifyDataSetChanged();
    }

    /**
     * Does not rebind. The new type reaches the header at its next bind.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Clears every check when anything is selected, otherwise selects everything that can be
     * selected.
     */
    public void toggleSelection() {
        if (hasSelectedItems()) {
            resetSelection();
        } else {
            applySelection();
        }
    }

    /**
     * Clears only the check flags. On/off values and `selectedIds` are not changed.
     */
    public void resetSelection() {
        for (SceneDeviceItem item : this.allItems) {
            if (item.isFirstChecked()) {
                item.setFirstChecked(false);
            }
            if (item.hasSecondChannel() && item.isSecondChecked()) {
                item.setSecondChecked(false);
            }
        }
        refreshSelected();
        if (this.itemClickListener != null) {
            this.itemClickListener.onSelectionChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Mode NONE counts every item; other modes count only the selected items. View types 1 and 3
     * add one header row and type 2 shows the header alone. For example, type 1 in mode NONE with
     * 5 items gives 6 rows.
     */
    @Override
    public int getItemCount() {
        int selected = this.mode == AdjustMode.NONE ? this.allItems.size() : this.selectedItems.size();
        int type = this.viewType;
        if (type == 1) {
            return 1 + selected;
        }
        if (type != 2) {
            return type == 3 ? 1 + selected : selected;
        }
        return 1;
    }

    /**
     * Only position 0 with a non-zero `viewType` gets a header type. Every other position gets the
     * base class value, which `onCreateViewHolder` turns into a device row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            int type = this.viewType;
            if (type != 0) {
                return type;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * For BRIGHT, TEMP and COLOUR, each item's stored value is set up for the new mode before
     * rebinding. The selection is refreshed so the row count matches the mode.
     */
    public void setMode(@NotNull AdjustMode mode) {
        this.mode = mode;
        if (mode != AdjustMode.NONE && mode != AdjustMode.SCENE && mode != AdjustMode.MUSIC) {
            for (SceneDeviceItem item : this.allItems) {
                item.initModeValue(this.mode);
            }
        }
        refreshSelected();
        notifyDataSetChanged();
    }

    /**
     * Ignored in mode NONE. Applies both values to every checked channel of a selected item that
     * supports the mode. The listener then gets only the last item edited, and only when
     * `notifyListener` is true.
     */
    public void updateBrightness(int progress, int progress2, boolean notifyListener) {
        if (this.mode != AdjustMode.NONE) {
            SceneDeviceItem editItem = null;
            for (SceneDeviceItem item : this.selectedItems) {
                if (item.isFirstChecked() && item.supportsMode(this.mode, false)) {
                    item.applyModeValue(this.mode, progress, progress2, false);
                    editItem = item;
                }
                if (item.isSecondChecked() && item.supportsMode(this.mode, true)) {
                    item.applyModeValue(this.mode, progress, progress2, true);
                    editItem = item;
                }
            }
            notifyDataSetChanged();
            if (editItem != null && notifyListener && this.itemClickListener != null) {
                this.itemClickListener.onItemClicked(editItem);
            }
        }
    }

    /**
     * Matches statuses to selected items by id. `isSecond` picks the channel, and only checked
     * channels take the value. The value is cast to int, which drops any fraction.
     */
    public void updateDeviceStatus(List<DeviceStatus> statusList) {
        for (SceneDeviceItem item : this.selectedItems) {
            for (DeviceStatus status : statusList) {
                if (item.getId().equals(status.getId())) {
                    if (item.isFirstChecked() && !status.isSecond()) {
                        item.setModeValue(this.mode, (int) status.getValue(), false);
                    }
                    if (item.isSecondChecked() && status.isSecond()) {
                        item.setModeValue(this.mode, (int) status.getValue(), true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Header click listeners are set again on every bind, but the name watcher is added only once.
     * Device positions are shifted down by one whenever a header exists. Errors thrown while
     * binding a device row are caught and printed, so that row may stay partly bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).bind(this.viewType, this.sceneName, this.sceneImageUrl, this.bgUrl, this.sceneColor, this.deviceType);
            ((HeaderViewHolder) viewHolder).bgImage.setOnClickListener(this::onHeaderTopClick);
            if (!((HeaderViewHolder) viewHolder).nameWatcherAdded) {
            ((HeaderViewHolder) viewHolder).nameWatcherAdded = true;
            ((HeaderViewHolder) viewHolder).nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    sceneName = s.toString();
                    if (headerListener != null) {
                        headerListener.onSceneNameChanged(s.toString());
                    }
                }
            });
            }
            ((HeaderViewHolder) viewHolder).firstRow.setOnClickListener(this::onBgUrlClick);
            ((HeaderViewHolder) viewHolder).secondRow.setOnClickListener(this::onColorClick);
            ((HeaderViewHolder) viewHolder).brightnessRow.setOnClickListener(this::onAddClick);
            ((HeaderViewHolder) viewHolder).tempRow.setOnClickListener(this::onNameClick);
        }
        if (viewHolder instanceof DeviceViewHolder) {
            SceneDeviceItem item;
            if (this.mode == AdjustMode.NONE) {
                if (this.viewType == 0) {
                    item = this.allItems.get(position);
                } else {
                    item = this.allItems.get(position - 1);
                }
            } else if (this.viewType == 0) {
                item = this.selectedItems.get(position);
            } else {
                item = this.selectedItems.get(position - 1);
            }
            try {
                ((DeviceViewHolder) viewHolder).bind(item);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Unlike `onHeaderTopClick`, this and the other header handlers below call the header listener
     * without a null check, so `setOnHeaderListener` must run before those rows can be tapped.
     */
    private void onAddClick(View v) {
        this.headerListener.onAddDevice();
    }

    private void onColorClick(View v) {
        this.headerListener.onColorClick(this.sceneColor);
    }

    private void onBgUrlClick(View v) {
        this.headerListener.onBgUrlClick(this.bgUrl);
    }

    private void onHeaderTopClick(View v) {
        if (this.headerListener != null) {
            this.headerListener.onHeaderClick();
        }
    }

    private void onNameClick(View v) {
        this.headerListener.onNameClick();
    }

    /**
     * View type 0 builds a device row with the item listener set at this moment. Every other type
     * builds the header.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DeviceViewHolder(LayoutInflater.from(this.context).inflate(R.layout.light_scene_device_item, parent, false), this.itemClickListener);
        }
        return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.light_scene_device_header, parent, false));
    }

}
