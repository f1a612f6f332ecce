/*
 * Edits a single name whose meaning comes from the intent's "type" extra; only "add_room" (adding
 * to a home) and "add_other_room" save anything. For those two types, recommended room names are
 * fetched and shown as a grid of chips, and tapping one fills the text field. The field's text is
 * kept in `updateValue` by a text watcher, and saveName sends it to the presenter. Each presenter
 * success callback finishes the screen with its own result code (1002, 1003 or 1004) and extras.
 */
package com.calverex.smart.family.main.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.R;
import com.calverex.smart.family.main.view.adapter.RoomRecommendListAdapter;
import com.calverex.smart.family.main.view.api.view.IUpdateNameView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.edittext.CleanEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UpdateNamePresenter;
import unnamed.StatusBarUtils;
import unnamed.TrackerUtils;
import unnamed.ErrorMessageUtils;
import unnamed.ActivityNavigator;
import unnamed.ToastUtils2;
import unnamed.ViewClickUtils;
import unnamed.ContextDensityUtils;
import unnamed.BaseActivity;
import unnamed.AppDensityUtil;

public class UpdateNameActivity extends BaseActivity implements IUpdateNameView {
    private static final String TAG = UpdateNameActivity.class.getSimpleName();
    private UpdateNamePresenter presenter;
    private CleanEditText nameEdit;
    /**
     * Mirrors the text field through the watcher and starts as the "update_value" extra; saveName
     * reads it.
     */
    private String updateValue = "";
    private String type;
    private FamilyBean familyBean;
    private TextView titleView;
    private RoomRecommendListAdapter recommendAdapter;
    /**
     * Set when a recommendation is tapped and never cleared, so it stays true even if the text is
     * later edited; reported in onRoomAdded's tracking event.
     */
    private boolean recommendPicked = false;

    /**
     * The grid has one span per unit of screen width, so each item's span size acts as its width
     * and rows wrap by width. An item is its text width at 13sp plus its horizontal spacing,
     * capped at one full row: with a width of 1080, text measuring 120 and spacing 60, the span is
     * 180, so six such chips fit a row.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        int spanCount = ContextDensityUtils.getScreenWidth(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        final Paint paint = new Paint();
        paint.setTextSize(AppDensityUtil.spToPx(13f));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanCount = gridLayoutManager.getSpanCount();
                View childView = gridLayoutManager.findViewByPosition(position);
                int spaceSize = AppDensityUtil.dpToPx(68f);
                if (childView != null) {
                    spaceSize = getChildHorizontalSpace(childView);
                }
                // Spacing is read from the laid-out child when one exists for this position, else
                // a 68dp default is used.
                return Math.min(spanCount, (int) (paint.measureText(recommendAdapter.getRecommendRooms().get(position)) + spaceSize));
            }
        });

        return gridLayoutManager;
    }

    /**
     * Sums the start and end margins and paddings of the item's first child; an item with no
     * children falls back to 68dp.
     */
    private int getChildHorizontalSpace(View view) {
        ViewGroup viewGroup = (ViewGroup) view;
        View childView = viewGroup.getChildAt(0);
        if (childView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            return layoutParams.getMarginStart() + layoutParams.getMarginEnd() + childView.getPaddingStart() + childView.getPaddingEnd();
        }
        return AppDensityUtil.dpToPx(68f);
    }

    /**
     * Save is wired through ViewClickUtils and labelled by type, which initData must already have
     * set.
     */
    private void setupRightMenu() {
        TextView saveView = setDisplayRightRedSave(null);
        ViewClickUtils.setOnClickListener(saveView, v -> {
            saveName();
        });

        if ("add_room".equals(type)) {
            saveView.setText(R.string.L1);
        } else {
            saveView.setText(R.string.z);
        }

        if (null != mToolBar) {
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                View view = mToolBar.getChildAt(i);
                if (view instanceof LinearLayoutCompat) {
                    LinearLayoutCompat actionMenuView = (LinearLayoutCompat) view;
                    actionMenuView.getChildAt(0);
                }
            }
        }
    }

    /**
     * type and updateValue come from the intent; only the two add types request recommendations,
     * so other types show an empty list.
     */
    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        updateValue = intent.getStringExtra("update_value");
        String updateName = intent.getStringExtra("update_name");
        titleView.setText(updateName);
        familyBean = (FamilyBean) intent.getSerializableExtra("familybean");

        String title = intent.getStringExtra("_title_");
        setTitle(title);

        // 初始化 和 调用presenter
        presenter = new UpdateNamePresenter(UpdateNameActivity.this, this);

        if (type.equals("add_room") || type.equals("add_other_room")) {
            presenter.requestRecommendRooms();
        }
    }

    private void initView() {
        nameEdit = findViewById(R.id.C);
        RecyclerView recommendList = findViewById(R.id.m1);
        titleView = findViewById(R.id.z2);

        // Every edit updates updateValue, and the clear icon shows only while the text is
        // non-empty.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    updateValue = s.toString();
                }

                nameEdit.setClearIconVisible(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameEdit.setClearIconVisible(false);
        // Tapping the clear icon empties the field, which also resets updateValue through the
        // watcher.
        nameEdit.setOnRightListener(new CleanEditText.RightDrawableListener() {
            @Override
            public void onRightDrawableClick(View view) {
                nameEdit.setText("");
                nameEdit.setClearIconVisible(false);
            }
        });

        recommendAdapter = new RoomRecommendListAdapter(this);
        recommendList.setLayoutManager(createLayoutManager());
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.setOnRecommendRoomClickListener(new RoomRecommendListAdapter.OnRecommendRoomClickListener() {
            @Override
            public void onRoomClick(String room) {
                if (!TextUtils.isEmpty(room)) {
                    // setText triggers the watcher, so updateValue becomes the picked name; the
                    // cursor is then moved to the end.
                    nameEdit.setText(room);
                    nameEdit.setSelection(room.length());
                    recommendPicked = true;
                }
            }
        });
    }

    @Override
    public void showIMM() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameEdit, 0);
    }

    // 保存，并判断是哪一种类型
    public void saveName() {
        // The keyboard is hidden first, even when the empty-name toast stops the save.
        hideIMM();
        // "add_room" adds to familyBean's home, while "add_other_room" passes only the name; any
        // other type saves nothing.
        switch (type) {
            case "add_room":
                if (TextUtils.isEmpty(updateValue)) {
                    ToastUtils2.showShort(this, R.string.z1);
                } else {
                    presenter.addRoom(familyBean.getHomeId(), updateValue);
                }
                break;
            case "add_other_room":
                if (TextUtils.isEmpty(updateValue)) {
                    ToastUtils2.showShort(this, R.string.z1);
                } else {
                    presenter.addOtherRoom(updateValue);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailed(String errCode, String errMsg) {
        ErrorMessageUtils.showErrorMessage(this, errCode, errMsg);
    }

    /**
     * Returns result 1002 with only the entered name; the exit animation choice matches the other
     * finish paths.
     */
    @Override
    public void onOtherRoomAdded() {
        Intent intent = new Intent();
        intent.putExtra("addRoomName", updateValue);
        setResult(1002, intent);

        ActivityNavigator.finishWithAnimation(this, "add_room".equals(type) ? 4 : 1);
    }

    /**
     * Returns result 1003 with the new name.
     */
    @Override
    public void onNameUpdated() {
        Intent intent = new Intent();
        intent.putExtra("updateName", updateValue);
        setResult(1003, intent);

        ActivityNavigator.finishWithAnimation(this, "add_room".equals(type) ? 4 : 1);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Returns result 1002 with the created room's name and id, then records whether the name came
     * from a recommendation.
     */
    @Override
    public void onRoomAdded(TRoomBean roomBean) {
        Intent intent = new Intent();
        intent.putExtra("addRoomName", roomBean.getName());
        intent.putExtra("addRoomId", roomBean.getRoomId());
        setResult(1002, intent);

        ActivityNavigator.finishWithAnimation(this, "add_room".equals(type) ? 4 : 1);

        Map<String, String> parameterMap = new HashMap<>();
        // Status "1" means a recommendation was tapped during this screen and "0" means the name
        // was only typed.
        parameterMap.put("roomId", "" + roomBean.getRoomId());
        // 表示新增，选择了推荐
        parameterMap.put("status", recommendPicked ? "1" : "0");
        TrackerUtils.trackEventWithParams("thing_67ep9g3qd5hwkbtb8kkuy8zvxciasuv6", parameterMap);
    }

    /**
     * hideIMM and showIMM both act on the window of the name field.
     */
    @Override
    public void hideIMM() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The status bar takes the theme color; the last flag is the inverse of isDarkColor for that
     * color.
     */
    @Override
    public void initSystemBarColor() {
        ThingTheme thingTheme = ThingTheme.INSTANCE;
        int themeColor = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        boolean darkColor = thingTheme.isDarkColor(themeColor);
        StatusBarUtils.setStatusBarColor(this, themeColor, true, !darkColor);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The type is read from the intent here because initToolbar runs before initData sets the
        // field. In "add_room" mode the navigation shows a cancel control, and the Y1 view also
        // goes through onBackPressed.
        if ("add_room".equals(getIntent().getStringExtra("type"))) {
            setDisplayHomeAsCancel();
            if (mToolBar != null) {
                View view = mToolBar.findViewById(R.id.Y1);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        } else {
            setDisplayHomeAsUpEnabled();
        }

        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    /**
     * Finishes without setting a result, so the caller receives the default cancelled result,
     * which RoomManageActivity ignores.
     */
    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        ActivityNavigator.finishWithAnimation(this, "add_room".equals(type) ? 4 : 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u);

        // initView comes first because initData writes to titleView; setupRightMenu comes last
        // because its label depends on type.
        initView();
        initToolbar();
        initData();
        setupRightMenu();
    }

    /**
     * Recommendations replace the adapter's list, and the grid's span lookup measures these
     * strings by position.
     */
    @Override
    public void onRecommendRoomsLoaded(List<String> recommendList) {
        recommendAdapter.setRecommendRooms(recommendList);
    }

    /**
     * Returns result 1004 with the new room name under "roomName".
     */
    @Override
    public void onRoomNameUpdated() {
        Intent intent = new Intent();
        intent.putExtra("roomName", updateValue);
        setResult(1004, intent);

        ActivityNavigator.finishWithAnimation(this, "add_room".equals(type) ? 4 : 1);
    }
}
