/*
 * Hosts a measurement drawing screen: the user draws lines or rectangles over a background or a
 * photo, attaches distances from a rangefinder list or typed input, adds text labels, and can
 * undo, clear, share and save. onCreate sets up the views, reads the intent extras, configures the
 * canvas and, for an existing drawing, starts a lock; after that, DrawPresenter reports back
 * through the IThingDrawView callbacks (range data, onReady, open, image download, save, lock and
 * unlock results). A resourceId of -1 marks a new drawing and sets isNewDraw. That flag decides
 * how the screen saves, whether the original photo is uploaded, and whether leaving calls
 * presenter.releaseDraw or finishes at once. unLockSuccess and unLockError both finish the
 * activity.
 */
package com.calverex.sensor.rangefinder.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.calverex.sensor.rangefinder.R;
import com.calverex.sensor.rangefinder.base.CameraCloudModeBase;
import com.calverex.sensor.rangefinder.bean.distance.ThingRangeFinderDistanceBean;
import com.calverex.sensor.rangefinder.bean.drawView.ThingDrawDataInfoBean;
import com.calverex.sensor.rangefinder.core.IThingDrawInfo;
import com.calverex.sensor.rangefinder.core.IThingDrawInfoItem;
import com.calverex.sensor.rangefinder.core.IThingDrawView;
import com.calverex.sensor.rangefinder.core.callback.IThingDrawReadyListener;
import com.calverex.sensor.rangefinder.core.callback.IThingUndoSizeListener;
import com.calverex.sensor.rangefinder.core.callback.ItemClickListener;
import com.calverex.sensor.rangefinder.ui.adapter.ThingSensorDistanceAdapter;
import com.calverex.sensor.rangefinder.view.draw.ThingCanvasView;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.DrawConstants;
import unnamed.DrawItem;
import unnamed.DrawPresenter;
import unnamed.DrawTracker;
import unnamed.LengthUnit;
import unnamed.GlobalLoadingDialog;
import unnamed.Logger;
import unnamed.PathColor;
import unnamed.PenType;
import unnamed.ShapeType;
import unnamed.TextDrawItem;
import unnamed.ThemeResources;
import unnamed.UnitConverter;
import unnamed.AssetLoader;
import unnamed.BitmapUtils;
import unnamed.ColorUtils;

public class ThingDrawViewActivity extends BaseActivity implements IThingDrawReadyListener, View.OnClickListener, IThingDrawView, ThingSensorDistanceAdapter.DistanceValueCallback {


    /**
     * Created in initPresenter. initData, initDrawView and every later button or dialog action
     * call it, so it must exist before them.
     */
    private DrawPresenter presenter;
    private ThingCanvasView canvasView;
    private ThingSensorDistanceAdapter distanceAdapter;
    private LinearLayout clearLayout;
    private RelativeLayout rectShapeLayout;
    private RelativeLayout textMarkLayout;
    private RelativeLayout lineShapeLayout;
    private ImageView textMarkButton;
    private ImageView undoButton;
    private ImageView rectButton;
    private ImageView lineButton;
    private TextView saveText;
    private TextView tipText;
    private TextView confirmText;
    private String deviceId;
    private String unit;
    private String imagePath;
    /**
     * Loaded from the bundled asset in initDrawView and recycled in onDestroy.
     */
    private Bitmap backgroundBitmap;
    /**
     * Decoded from the picked image path; it stays null when no imagePath extra was given or the
     * file cannot be decoded. Its presence changes the path taken in onDrawSaved and the flag
     * passed to saveNewDraw.
     */
    private Bitmap originBitmap;
    /**
     * Read from the "theme" extra in initView; getThemeColor may overwrite it with the default
     * color resource when it is not a valid color.
     */
    private String themeColor;
    private CameraCloudModeBase touchDetector;
    private String imageUrl;
    /**
     * -1 means "no saved drawing yet"; it is replaced by the parsed extra in initData and later by
     * the id passed to onDrawSaved.
     */
    private long resourceId = -1;
    /**
     * Filesystem path of the picked photo, either resolved from a content URI or taken as given;
     * an empty value means there is no local image.
     */
    private String localImagePath;
    /**
     * Image location returned by onDrawSaved, used as the target when the original photo is
     * uploaded in onUploadImgSuccess.
     */
    private String remoteImagePath;
    /**
     * Set only in initData and never cleared here, so it stays true even after onDrawSaved stores
     * a real resourceId.
     */
    private boolean isNewDraw = false;
    /**
     * Holds only the lock error dialog, so a repeated lockError can dismiss the earlier one.
     */
    private Dialog dialog;
    /**
     * Empty until openDrawViewSuccess copies the server name (which may be null); share receives
     * whatever is stored at the time.
     */
    private String drawName = "";

    // ==================== 初始化方法 ====================

    private void initPresenter() {
        presenter = new DrawPresenter(this, this);
    }

    private void initTitleBar() {
        initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled(this::onBackClick);

        // mTitleBarColor comes from BaseActivity; the share icon is picked to contrast with a
        // white or non-white bar, and both handlers do the same share call.
        if (Color.WHITE == mTitleBarColor) {
            setDisplayRightIconSecond(R.drawable.icon_share_white, this::onShareWhiteClick);
        } else {
            setDisplayRightIconSecond(R.drawable.icon_share_black, this::onShareBlackClick);
        }
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    private void onShareWhiteClick(View view) {
        presenter.share(drawName, isNewDraw(), this, canvasView);
    }

    private void onShareBlackClick(View view) {
        presenter.share(drawName, isNewDraw(), this, canvasView);
    }

    private void initData() {
        // Requires distanceAdapter from initView, because setUnit below is called even when there
        // are no extras; onCreate therefore runs initView first.
        if (getIntent().getExtras() != null) {
            String resourceIdStr = getIntent().getExtras().getString("resourceId");
            // An absent or empty "resourceId" leaves the sentinel -1; for example "42" gives an
            // existing drawing that is locked later, and no value gives a new one.
            if(!TextUtils.isEmpty(resourceIdStr)){
                // Long.parseLong throws NumberFormatException on non-numeric text or values
                // beyond the long range.
                resourceId = Long.parseLong(resourceIdStr);
            }
            if (resourceId == -1) {
                isNewDraw = true;
                setTitle(R.string.new_draw_title);
            }
            deviceId = getIntent().getExtras().getString("devId");
            imagePath = getIntent().getExtras().getString("imagePath");
            unit = getIntent().getExtras().getString("unit");
            Logger.info("ThingDrawViewActivity--initData  mRangeFinderUnit  start="+unit);
            // Normalises the unit: "meter" becomes "m", null or empty falls back to
            // DrawConstants.defaultUnit, and any other string such as "ft" is kept unchanged.
            if ("meter".equals(unit)) {
                unit = "m";
            }
            Logger.info("ThingDrawViewActivity--initData  mRangeFinderUnit="+unit);
            if (TextUtils.isEmpty(unit)) {
                unit = DrawConstants.defaultUnit;
            }
        }
        distanceAdapter.setUnit(unit);
        // The loading dialog is dismissed by queryRangeFindDataSuccess or, on failure, by
        // showDefaultError.
        showLoading();
        // Both queries answer asynchronously through the IThingDrawView callbacks, not through
        // return values.
        presenter.queryRangeData(deviceId);
        presenter.queryDrawList(deviceId);
    }

    private void initView() {
        // Unlike initData, this reads the extras without a null check.
        themeColor = getIntent().getExtras().getString("theme");
        Logger.info("ThingDrawViewActivity--initData  themeColor="+themeColor);
        showLoading();
        distanceAdapter = new ThingSensorDistanceAdapter();
        canvasView = findViewById(R.id.canvas_view);
        saveText = findViewById(R.id.tv_input_value);
        clearLayout = findViewById(R.id.ll_clear);
        rectShapeLayout = findViewById(R.id.rl_rect_shape);
        rectButton = findViewById(R.id.iv_rect);
        lineShapeLayout = findViewById(R.id.rl_line_shape);
        lineButton = findViewById(R.id.iv_line);
        tipText = findViewById(R.id.tv_tip);
        confirmText = findViewById(R.id.tv_confirm);
        // The confirm text starts hidden and is hidden again whenever the selection state changes.
        confirmText.setVisibility(View.GONE);
        confirmText.setOnClickListener(this);
        rectShapeLayout.setOnClickListener(this);
        lineShapeLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        // The line button starts highlighted because initDrawView sets ShapeType.LINE as the
        // default shape.
        Drawable drawable = ThemeResources.getThemedDrawable(this, R.drawable.icon_path_line_selected, themeColor);
        lineButton.setBackground(drawable);
        undoButton = findViewById(R.id.iv_undo);
        // Undo starts disabled; the canvas undo-size listener enables it once its count is above
        // zero.
        updateUndoState(false);
        ImageView addText = findViewById(R.id.iv_add_text);
        textMarkButton = findViewById(R.id.iv_text_mark);
        textMarkLayout = findViewById(R.id.rl_text_mark);
        // The delete area stays invisible until the touch detector reports that a tag item is
        // selected.
        textMarkLayout.setVisibility(View.INVISIBLE);
        addText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        textMarkButton.setOnClickListener(this);
        textMarkLayout.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_distance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(distanceAdapter);
        // Taps on list entries come back through onDistanceValue.
        distanceAdapter.setValueCallback(this);
    }

    @Override
    public void showProcessingDialog() {
        GlobalLoadingDialog.showWithMessage(this, getString(R.string.processing_tip));
    }

    @Override
    public void onDistanceValue(double distanceBeanValue) {
        // hasSelectedItem shows a toast when nothing is selected, so a tap with no selection only
        // warns. The double is narrowed to float, for example 1.23456789 becomes about 1.2345679.
        if (hasSelectedItem()) {
            DrawTracker.trackValueItemClick();
            Logger.info("ThingDrawViewActivity--onValueItemClick  distanceBeanValue="+distanceBeanValue);
            applyDistanceValue(Double.valueOf(distanceBeanValue).floatValue());
        }
    }

    /**
     * Casts without checking; the shown callers pass either an item reached through the
     * TextDrawItem check in the click listener or null, and null goes to addTextItem instead.
     */
    public void changeDrawTextInfo(IThingDrawInfoItem mSelectItem, String inputText) {
        Logger.info("ThingDrawViewActivity---changeDrawTextInfo  textInfo=" + inputText);
        ((TextDrawItem) mSelectItem).setText(inputText);
    }

    @Override
    public void onUploadImgSuccess(boolean success) {
        // The original photo is uploaded only when the upload succeeded, a local image exists and
        // the drawing was new; for example an existing drawing, or a failed upload, goes straight
        // to reloadDraw.
        boolean isNeedUploadOriginImage = success && hasLocalImage() && isNewDraw();
        Logger.info("ThingDrawViewActivity--onUploadImgSuccess  success  isNeedUploadOriginImage="+isNeedUploadOriginImage);
        if (isNeedUploadOriginImage) {
            showLoading();
            // remoteImagePath was stored by onDrawSaved, which must therefore have run before this
            // upload.
            presenter.uploadOriginImage(false, remoteImagePath, new File(localImagePath));
        } else {
            presenter.reloadDraw(resourceId);
        }
    }

    // ==================== Getter 方法 ====================

    public boolean hasOriginBitmap() {
        return originBitmap != null;
    }

    public boolean hasUnsavedChanges() {
        // Delegates the unsaved check to the presenter, which compares against the canvas
        // contents.
        return presenter.checkUnsaved(canvasView);
    }

    @Override
    public void unLockError(String pekOperateError) {
        // Even when unlocking fails, the loading dialog is dismissed and the screen closes, so
        // leaving never gets stuck on the unlock.
        Logger.error("ThingDrawViewActivity---unLockError  errorMessage="+pekOperateError);
        GlobalLoadingDialog.dismiss();
        finishActivity();
    }

    public boolean hasSelectedItem() {
        // Has a side effect: it shows the "select an item" toast before returning false.
        if (canvasView.getCurrentSelectItem() == null) {
            showToast(R.string.select_item_tip);
            return false;
        }
        return true;
    }

    // ==================== 操作方法 ====================

    public void addTextItem(String textInfo) {
        //添加Text样式Item
        TextDrawItem customTextDrawItem = new TextDrawItem(canvasView, textInfo, canvasView.getScreenCenterPoint().x, canvasView.getScreenCenterPoint().y);
        // New text labels appear at the canvas screen centre and the user can then move them.
        canvasView.addItem(customTextDrawItem);
    }

    public String getUnit() {
        return unit;
    }

    // ==================== 主题颜色方法 ====================

    public int getThemeColor(String color) {
        // An invalid color resets the themeColor field to the default resource, so later calls
        // that pass themeColor get the default. The value returned is then computed from that
        // default.
        if (!ColorUtils.isValidColor(color)) {
            themeColor = getResources().getString(R.string.default_theme_color);
            color = themeColor;
        }
        // Converts the color string, whether it is the one given or the default, into the int that
        // the dialog helpers take.
        return ThemeResources.getColorValue(color);
    }

    @Override
    public void unLockSuccess() {
        GlobalLoadingDialog.dismiss();
        finishActivity();
    }

    @Override
    public void lockError(String pekLockError, String pekOperateError) {
        Logger.error("ThingDrawViewActivity---lockError  errorCode="+pekOperateError);
        // Only the "picture working" lock code opens the blocking dialog; any other lock error is
        // only logged and the screen stays usable.
        if (pekLockError.equals("RALF_RANGE_FINDER_PICTURE_WORKING")) {
            showLockErrorDialog(pekOperateError);
        }
    }

    public void initDrawView() {
        //加载背景图片
        backgroundBitmap = AssetLoader.loadAssetBitmap(this, "bg_draw_home.png");
        if (backgroundBitmap == null) {
            showToast("error");
            exitDraw();
        }
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("content://")) {
                localImagePath = presenter.getRealPath(this, Uri.parse(imagePath));
                Logger.info("ThingDrawViewActivity---initDrawView  realPathFromUri="+localImagePath);
            } else {
                localImagePath = imagePath;
            }
            originBitmap = BitmapFactory.decodeFile(localImagePath);
        }
        Logger.info("ThingDrawViewActivity---initDrawView  mOriginBitmap="+originBitmap);
        // Initial pen setup follows: line shape, width 1.0, white brush, node circles on and the
        // current unit. This matches the line button highlighted in initView.
        canvasView.init(this, themeColor, backgroundBitmap, originBitmap, this);
        canvasView.setThingShape(ShapeType.LINE);
        canvasView.setThingPathSize(1.0F);
        canvasView.setThingPathColor(new PathColor(Color.WHITE));
        canvasView.setThingPen(PenType.BRUSH);
        canvasView.setNodeCircle(true);
        canvasView.setCanvasValueUnit(unit);
        touchDetector = new CameraCloudModeBase();
        // A tap on a text item reopens the text dialog with its current text. Changes to the
        // selection show or hide the delete area and hide the confirm text.
        touchDetector.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(DrawItem tagItem) {
                if (tagItem instanceof TextDrawItem) {
                    showTextInputDialog(tagItem, ((TextDrawItem) tagItem).getText());
                }
            }

            @Override
            public void onSelectStateChanged(boolean isTagItemList) {
                textMarkLayout.setVisibility(isTagItemList ? View.VISIBLE : View.INVISIBLE);
                confirmText.setVisibility(View.GONE);
            }
        });
        canvasView.setDefaultTouchDetector(touchDetector);
        canvasView.setUndoItemSizeListener(new IThingUndoSizeListener() {
            @Override
            public void onUndoSizeChanged(int supportUndoItemSize) {
                Logger.info("ThingDrawViewActivity--onUndoItemSizeChange  supportUndoItemSize="+supportUndoItemSize);
                // Any positive undo count enables the undo icon; zero greys it out.
                updateUndoState(supportUndoItemSize > 0);
            }
        });
        // Flips the canvas text-mark visibility from its initial state and syncs the icon to
        // match.
        toggleTextMark();
    }

    @Override
    public void onDrawSaved(long resourceId, String url, String imgUrl) {
        showLoading();
        this.resourceId = resourceId;
        remoteImagePath = imgUrl;
        if (hasOriginBitmap()) {
            if (isNewDraw()) {
                presenter.openDraw(canvasView, this, url);
            } else {
                presenter.reloadDraw(this.resourceId);
            }
        } else {
            presenter.openDraw(canvasView, this, url);
        }
    }

    @Override
    public void showErrorToast(String pekLockError) {
        GlobalLoadingDialog.dismiss();
        showToast(pekLockError);
    }

    public boolean isNewDraw() {
        return isNewDraw;
    }

    @Override
    public void queryRangeFindDataFailed(String devId) {
        showDefaultError();
    }

    public boolean hasLocalImage() {
        return !TextUtils.isEmpty(localImagePath);
    }

    public boolean isNotEmpty(String url) {
        // True only for a non-null, non-empty string; used for the remote image url.
        return url != null && !TextUtils.isEmpty(url);
    }

    @Override
    public void onReady(IThingDrawInfo canvasDataInfo) {
        Logger.info("ThingDrawViewActivity--onReady");
        // Both branches load the draw configuration for the current unit; only an existing drawing
        // also shows loading and requests a lock on its resourceId.
        if (!isNewDraw()) {
            showLoading();
            presenter.initDrawConfig(getUnit());
            presenter.lockDraw(resourceId);
        } else {
            presenter.initDrawConfig(getUnit());
        }
    }

    public void applyDistanceValue(float floatValue) {
        // Writes the value to the canvas's currently selected item; callers check the selection
        // first, except the numeric dialog, which opens only after that check.
        canvasView.setSelectItemValue(floatValue);
    }

    public void confirmExit() {
        // With unsaved changes the user picks Save or Exit. Save starts saveNewDraw or
        // saveExistingDraw, and the outcome arrives in saveSuccess or saveDrawFailed; Exit
        // discards changes through exitDraw. With no changes the screen exits at once.
        if (hasUnsavedChanges()) {
            DialogUtils.showConfirmDialog(ThingDrawViewActivity.this,
                    "",
                    getString(R.string.save_changes_tip),
                    getString(R.string.save),
                    getThemeColor(themeColor),
                    getString(R.string.exit),
                    true,
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            showLoading();
                            if (isNewDraw()) {
                                presenter.saveNewDraw(deviceId, presenter.getDrawData(), hasOriginBitmap());
                            } else {
                                presenter.saveExistingDraw(resourceId, presenter.getDrawData());
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            exitDraw();
                            return true;
                        }
                    });
        } else {
            exitDraw();
        }
    }

    // ==================== 文本标记方法 ====================

    public void toggleTextMark() {
        // The icon reflects the previous state: if marks were shown (and are now hidden) it uses
        // icon_draw_menu_text_show, and otherwise icon_draw_menu_text_hide.
        boolean isShowTextMark = canvasView.isShowTextMark();
        canvasView.setShowTextMark(!isShowTextMark);
        textMarkButton.setBackgroundResource(isShowTextMark ? R.drawable.icon_draw_menu_text_show : R.drawable.icon_draw_menu_text_hide);
    }

    public boolean handleTextInput(IThingDrawInfoItem mSelectItem, String textInfo) {
        // length() counts UTF-16 units. For example, 26 characters outside the Basic Multilingual
        // Plane count as 52 and are rejected. This returns false only on rejection, and true after
        // the text is added or changed.
        if (textInfo.length() > 50) {
            showToast(R.string.text_too_long);
            return false;
        }
        // A null item means the dialog came from the add-text button, so a new label is created;
        // otherwise the tapped label's text is replaced.
        if (mSelectItem == null) {
            addTextItem(textInfo);
        } else {
            changeDrawTextInfo(mSelectItem, textInfo);
        }
        return true;
    }

    // ==================== 撤销状态方法 ====================

    @Override
    public void onDrawNotifyFailed(String pekLockError) {
        Logger.error("ThingDrawViewActivity--onDrawNotifyFailed  ");
        // Reuses the generic error dialog, which dismisses loading and offers an exit.
        showDefaultError();
    }

    public void updateUndoState(boolean canUndo) {
        if (canUndo) {
            undoButton.setBackgroundResource(R.drawable.icon_draw_menu_undo);
        } else {
            undoButton.setBackgroundResource(R.drawable.icon_draw_menu_undo_unable);
        }
    }

    @Override
    public void urlToBitmap(final Bitmap bitmap) {
        Logger.info("ThingDrawViewActivity--urlToBitmap  isMainThread="+(Thread.currentThread() == getMainLooper().getThread()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info("ThingDrawViewActivity--urlToBitmap  isMainThread="+(Thread.currentThread() == getMainLooper().getThread()));
                Logger.info("ThingDrawViewActivity--urlToBitmap  bitmap=" + bitmap+",isMainThread="+(Thread.currentThread() == getMainLooper().getThread()));
                GlobalLoadingDialog.dismiss();
                if (bitmap == null) {
                    return;
                }
                if (canvasView == null) {
                    return;
                }
                canvasView.setDrawBitmap(bitmap);
            }
        });
    }

    public void showLockErrorDialog(String errorMessage) {
        // Keeps at most one lock error dialog open by dismissing the previous one first.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Confirming exits the drawing; the cancel text is empty, and cancelling does nothing.
        dialog = DialogUtils.showConfirmDialog(ThingDrawViewActivity.this,
                "", errorMessage, getString(R.string.confirm), getThemeColor(themeColor),"", false, false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        exitDraw();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                });
    }

    public void showDefaultError() {
        // Passing an empty message makes showErrorDialog fall back to the default_error string.
        GlobalLoadingDialog.dismiss();
        showErrorDialog("");
    }

    // ==================== 对话框方法 ====================

    public void showErrorDialog(String e) {
        GlobalLoadingDialog.dismiss();
        DialogUtils.showConfirmDialog(ThingDrawViewActivity.this,
                "", TextUtils.isEmpty(e) ? getString(R.string.default_error) : e, getString(R.string.got_it),
                getThemeColor(themeColor), getString(R.string.exit), false, false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        exitDraw();
                        return true;
                    }
                });
    }

    public void showValueInputDialog() {
        DialogUtils.showValueDialog(ThingDrawViewActivity.this,
                getString(R.string.input_value_title),
                "",
                getString(R.string.input_hint),
                "",
                getString(R.string.confirm),
                getString(com.calverex.smart.base.R.string.cancel),
                getThemeColor(themeColor),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String inputText) {
                        float floatValue;
                        // Float.parseFloat accepts input such as "2.5" (giving 2.5f) or "1e3";
                        // text like "12a" throws, so false is returned and nothing is applied to
                        // the item.
                        try {
                            floatValue = Float.parseFloat(inputText);
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        applyDistanceValue(floatValue);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void showTextInputDialog(IThingDrawInfoItem mSelectItem, String text) {
        DialogUtils.showTextDialog(ThingDrawViewActivity.this,
                getString(R.string.input_text_title),
                "",
                getString(R.string.input_hint)
                , TextUtils.isEmpty(text) ? "" : text, getString(R.string.confirm),
                getString(com.calverex.smart.base.R.string.cancel), getThemeColor(themeColor), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String textInfo) {
                        // The 50-unit length limit in handleTextInput decides the result returned
                        // to the dialog.
                        return handleTextInput(mSelectItem, textInfo);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void startLock() {
        // Only existing drawings are locked; a new drawing has no resourceId to lock yet.
        if (!isNewDraw()) {
            Logger.info("ThingDrawViewActivity---startLock");
            presenter.startLockDraw(resourceId);
        }
    }

    public void exitDraw() {
        // Loading stays up for an existing drawing until the release completes; a new drawing
        // finishes immediately.
        showLoading();
        if (!isNewDraw()) {
            presenter.releaseDraw(resourceId);
        } else {
            finishActivity();
        }
    }

    @Override
    public void openDrawViewFailed(String e) {
        Logger.error("ThingDrawViewActivity--openDrawViewFailed error="+e);
        showErrorDialog(e);
    }

    public void loadBitmapFromUrl(String imgUrl) {
        // The download result arrives in urlToBitmap, which dismisses this loading dialog.
        showLoading();
        presenter.downloadImage(imgUrl);
    }

    @Override
    protected String getPageName() {
        return "ThingDrawViewActivity";
    }

    @Override
    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }

    @Override
    public void lockSuccess() {
        Logger.info("ThingDrawViewActivity---lockSuccess");
    }

    @Override
    public void onUnitChanged(String unit) {
        // Ignores late calls after onDestroy has cleared canvasView; otherwise the adapter and
        // canvas take the new unit together.
        if(canvasView == null || distanceAdapter == null){return;}
        this.unit = unit;
        distanceAdapter.setUnit(unit);
        canvasView.setCanvasValueUnit(unit);
    }

    @Override
    public void onDpValueUpdate(float distance) {
        ThingRangeFinderDistanceBean data = new ThingRangeFinderDistanceBean();
        //待处理[所有设备都是米单位？]
        float unitConversion = UnitConverter.convertUnit(LengthUnit.UNIT_M.getUnitName(), unit, distance);
        Logger.info("ThingDrawViewActivity--onDpValueUpdate  value="+ distance+",unitConversion="+unitConversion);
        // Going through the string keeps the float's short decimal form: 1.1f becomes 1.1, whereas
        // a direct widening would give 1.100000023841858.
        data.setValue(Double.parseDouble(String.valueOf(unitConversion)));
        data.setUnit(unit);
        // The newest reading goes first in the list, followed by a full refresh.
        distanceAdapter.getDistanceBeans().add(0, data);
        distanceAdapter.notifyDataSetChanged();
        //如果item已经被选择，直接执行值回调逻辑
        if (canvasView.getCurrentSelectItem() != null) {
            DrawTracker.trackDpValueApply();
            applyDistanceValue(unitConversion);
        }
    }

    @Override
    public void saveDrawFailed(String type,String error) {
        // A picture-count error shows the server message; every other failure type shows the
        // default error.
        if ("RALF_RANGE_FINDER_PICTURE_NUM".equals(type)) {
            showErrorDialog(error);
        } else {
            showDefaultError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the toolbar back arrow; super is not
        // called, so the activity is not finished directly.
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every toolbar control, telling them apart by view id.
        int viewId = v.getId();
        if (viewId == R.id.tv_confirm) {
            //处理确认Icon按钮
            presenter.clearDraw();
        } else if (viewId == R.id.rl_line_shape) {
            //切换路径显示样式
            canvasView.setThingShape(ShapeType.LINE);
            // Selecting a shape themes its own icon and resets the other to the normal drawable,
            // so only one shape looks selected.
            Drawable drawable = ThemeResources.getThemedDrawable(this, R.drawable.icon_path_line_selected, themeColor);
            lineButton.setBackground(drawable);
            rectButton.setBackgroundResource(R.drawable.icon_path_rect_normal);
            DrawTracker.trackLineShape();
        } else if (viewId == R.id.rl_rect_shape) {
            //切换路径显示样式为长方形
            canvasView.setThingShape(ShapeType.RECT);
            Drawable drawable = ThemeResources.getThemedDrawable(this, R.drawable.icon_path_rect_selected, themeColor);
            rectButton.setBackground(drawable);
            lineButton.setBackgroundResource(R.drawable.icon_path_line_normal);
            DrawTracker.trackRectShape();
        } else if (viewId == R.id.ll_clear) {
            //清除
            canvasView.clear();
            DrawTracker.trackClear();
        } else if (viewId == R.id.iv_add_text) {
            //添加文本Item
            DrawTracker.trackAddText();
            showTextInputDialog(null, "");
        } else if (viewId == R.id.iv_text_mark) {
            toggleTextMark();
        } else if (viewId == R.id.iv_undo) {
            DrawTracker.trackUndo();
            canvasView.undo();
        } else if (viewId == R.id.rl_text_mark) {
            DrawTracker.trackDeleteItem();
            // Deletes the currently selected canvas item; this area is visible only while an item
            // is selected.
            canvasView.removeSelectItem(true);
        } else if (viewId == R.id.tv_input_value) {
            // The numeric dialog opens only when an item is selected; otherwise a toast is shown.
            if (hasSelectedItem()) {
                DrawTracker.trackInputValue();
                showValueInputDialog();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the adapter and views used by initData, initData sets
        // unit and imagePath used by initDrawView, and the lock starts last once resourceId is
        // known.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_draw_view);
        DrawTracker.trackPageOpen();
        initTitleBar();
        initPresenter();
        initView();
        initData();
        initDrawView();
        startLock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release, canvasView is set to null, which the null checks in urlToBitmap and
        // onUnitChanged depend on.
        presenter.onDestroy();
        // 优先回收绘制相关Bitmap释放内存
        BitmapUtils.recycleBitmap(backgroundBitmap);
        BitmapUtils.recycleBitmap(originBitmap);
        if(canvasView != null){
            canvasView.release();
            canvasView = null;
        }
        GlobalLoadingDialog.dismiss();
        GlobalLoadingDialog.release();
        System.gc();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Clears the image pipeline's memory caches; any exception is logged and not rethrown.
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }catch (Exception e){
            Logger.error("ThingDrawViewActivity--onLowMemory  error="+e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.info("ThingDrawViewActivity--onRequestPermissionsResult");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 内存紧张时清理图片内存缓存
        if (level >= TRIM_MEMORY_MODERATE) {
            try {
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            }catch (Exception e){
                Logger.error("ThingDrawViewActivity--onTrimMemory  error="+e.getMessage());
            }
        }
    }

    @Override
    public void saveSuccess() {
        GlobalLoadingDialog.dismiss();
        GlobalLoadingDialog.showSuccess(this);
        showToast(R.string.save_success);
        // The tracked save type is true when the drawing has a remote image url or a local photo.
        boolean type = isNotEmpty(imageUrl) || hasLocalImage();
        DrawTracker.trackSave(type);
        //保存完退出,当前页面关闭
        if (!isNewDraw()) {
            presenter.releaseDraw(resourceId);
        } else {
            finishActivity();
        }
    }

    @Override
    public void queryRangeFindDataSuccess(ArrayList<ThingRangeFinderDistanceBean> bean) {
        GlobalLoadingDialog.dismiss();
        Logger.info("ThingDrawViewActivity---queryRangeFindDataSuccess  size="+bean.size());
        // Replaces the distance list; later device readings are added at the front by
        // onDpValueUpdate.
        distanceAdapter.setDistanceBeans(bean);
    }

    @Override
    public void openDrawViewSuccess(ThingDrawDataInfoBean drawDataInfoBean) {
        hideLoading();
        Logger.info("ThingDrawViewActivity--openDrawViewSuccess  drawDataInfoBean="+drawDataInfoBean.toString());
        // Saved lines are rebuilt into canvas items using the current unit.
        List<IThingDrawInfoItem> infoItems = presenter.buildDrawItems(drawDataInfoBean.getLines(), canvasView, unit);
        Logger.debug("ThingDrawViewActivity--openDrawViewSuccess  initSuccess");
        String name = drawDataInfoBean.getName();
        // drawName takes the value even when it is null; only the title update skips null.
        drawName = name;
        if (name != null) {
            setTitle(name);
        }
        //判断url是否为空
        imageUrl = drawDataInfoBean.getUrl();
        // A non-empty image url starts a download, and the result arrives in urlToBitmap.
        if (isNotEmpty(imageUrl)) {
            Logger.debug("ThingDrawViewActivity--openDrawViewSuccess  toBitmap");
            loadBitmapFromUrl(imageUrl);
        }
        if (infoItems.size() != 0) {
            canvasView.addItems(infoItems);
        }
    }

    @Override
    public void onDrawError(String url) {
        // Hands the failing url to the presenter for error handling.
        DrawTracker.trackDrawError();
        presenter.handleError(url);
    }

    @Override
    public void showLoading() {
        // Dismissing first prevents stacked loading dialogs when several steps call showLoading in
        // a row.
        GlobalLoadingDialog.dismiss();
        GlobalLoadingDialog.show(this);
    }
}
