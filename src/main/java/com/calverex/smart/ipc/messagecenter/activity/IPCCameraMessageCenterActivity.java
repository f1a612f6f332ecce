/*
 * Shows one device's camera event messages for a chosen day. A calendar picks the day, a dropdown
 * picks a message category, and an optional strip of AI tags narrows the list further; a
 * multi-select mode deletes messages in bulk. Clicks are forwarded to
 * CameraMessageCenterPresenter, which loads data and answers through the ICameraMessageCenterView
 * callbacks such as showMessages, showClassifyList, showAiTags, showGroupedMessages and
 * setLoadingVisible. The presenter's message filter is the shared state: a state above zero means
 * edit mode, which blocks opening, single deletes and paging, and turns row taps into selection.
 * onCreate must build the presenter before the toolbar and views, because their setup and
 * listeners read it.
 */
package com.calverex.smart.ipc.messagecenter.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.MessageCenterCalendarView;
import com.calverex.smart.camera.uiview.utils.EndlessRecyclerOnScrollListener;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.adapter.AiTagsFlowLayoutAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMessageTypeAdapter;
import com.calverex.smart.ipc.messagecenter.adapter.CameraMoreMotionAdapter;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.presenter.ICameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;
import com.calverex.smart.uispecs.component.SimpleSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.CameraConfigManager;
import unnamed.CameraMessageCenterPresenter;
import unnamed.DrawableLoader;
import unnamed.FlipMode;
import unnamed.CameraLogger;
import unnamed.MessageMediaUtils;
import unnamed.TimeUtils;
import unnamed.IconToastUtils;

/**
 * Also takes the throttled click callback from RXClickUtils, which is bound only to the confirm
 * button and only while edit mode is on.
 */
public class IPCCameraMessageCenterActivity extends BaseCameraActivity implements ICameraMessageCenterView, RXClickUtils.IRxCallback {
    private static final String TAG = "IPCCameraMessageCenterActivity";
    private TextView dateButton;
    private MessageCenterCalendarView calendarView;
    private TextView typeButton;
    private LinearLayout typeContainer;
    private ICameraMessageCenterPresenter presenter;
    private SimpleSwipeRefreshLayout refreshLayout;
    private RecyclerView messageList;
    private TextView emptyView;
    private CameraMessageTypeAdapter typeAdapter;
    /**
     * The type adapter is built around this same list instance, so it is refilled in place with
     * clear and addAll, never reassigned.
     */
    private List<CameraMessageClassifyBean> typeList;
    private CameraMoreMotionAdapter messageAdapter;
    private TextView cancelEditButton;
    private TextView selectButton;
    private Button confirmButton;

    private RecyclerView aiTagsRecycler;
    private LinearLayout aiTagsContainer;
    private RecyclerView selectedTagsList;
    private TextView resetTagsButton;
    private TextView applyTagsButton;
    private AiTagsFlowLayoutAdapter aiTagsAdapter;
    private AiTagsFlowLayoutAdapter.OnAiTagItemClickListener aiTagItemClickListener;
    /**
     * Shared by reference with aiTagsAdapter and, after showAiTags, with messageAdapter, so it too
     * is only refilled in place.
     */
    private List<AITagBean> allAiTags;
    /**
     * Holds at most five tags; onTagClick refuses to add a sixth.
     */
    private List<AITagBean> selectedAiTags;

    /**
     * notifyDataSetChanged redraws every row so checkboxes appear or vanish at once; the confirm
     * button is shown and bound to this activity's rx callback in edit mode, and hidden and given
     * null otherwise.
     */
    private void setEditMode(boolean z) {
        messageAdapter.setSelectMode(z);
        messageAdapter.notifyDataSetChanged();
        if (z) {
            confirmButton.setVisibility(View.VISIBLE);
            RXClickUtils.setOnRxClickListener(confirmButton, this);
        } else {
            confirmButton.setVisibility(View.GONE);
            RXClickUtils.setOnRxClickListener(confirmButton, null);
        }
    }

    /**
     * Used to freeze filtering while editing: both buttons dim to half alpha, pull-to-refresh is
     * turned off, and tag taps are cut off by handing the adapter null instead of the stored
     * listener.
     */
    private void setControlsEnabled(boolean z) {
        dateButton.setEnabled(z);
        dateButton.setAlpha(z ? 1.0f : 0.5f);
        typeButton.setEnabled(z);
        typeButton.setAlpha(z ? 1.0f : 0.5f);
        refreshLayout.setEnabled(z);
        aiTagsAdapter.setOnAiTagItemClickListener(z ? aiTagItemClickListener : null);
    }

    /**
     * In edit mode the toolbar's navigation icon is cleared and the cancel text takes its place;
     * leaving edit mode reloads the icon from the theme attribute.
     */
    private void setBackNavigation(boolean z) {
        cancelEditButton.setVisibility(z ? View.VISIBLE : View.GONE);
        setNavigationIcon(z ? null : DrawableLoader.getDrawable(this, ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId));
    }

    /**
     * performClick runs the cancel handler, which leaves edit mode and re-enables the controls,
     * before the full reload.
     */
    private void cancelEditAndReload() {
        cancelEditButton.performClick();
        presenter.loadData();
    }

    /**
     * One adapter serves both the horizontal strip and the flex panel of tags. The local snapshot
     * list, captured by the lambdas below, keeps the selection as it was when the panel opened, so
     * reset can restore it and apply can commit it.
     */
    private void initAiTagViews() {
        aiTagsRecycler = findViewById(R.id.f);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiTagsRecycler.setLayoutManager(layoutManager);

        aiTagsContainer = findViewById(R.id.i);
        selectedTagsList = findViewById(R.id.j);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setJustifyContent(0);
        selectedTagsList.setLayoutManager(flexboxLayoutManager);

        resetTagsButton = findViewById(R.id.g);
        applyTagsButton = findViewById(R.id.h);
        aiTagsRecycler.setVisibility(View.GONE);
        aiTagsContainer.setVisibility(View.GONE);

        selectedAiTags = new ArrayList<>(5);
        List<AITagBean> snapshot = new ArrayList<>(5);

        allAiTags = new ArrayList<>();
        aiTagsAdapter = new AiTagsFlowLayoutAdapter(this, allAiTags);
        aiTagItemClickListener = new AiTagsFlowLayoutAdapter.OnAiTagItemClickListener() {
            // Toggles a tag. Example: with five tags already selected, tapping a sixth shows a
            // toast and returns with the list unchanged, while tapping one of the five removes it
            // and leaves four. When the panel is collapsed the change takes effect at once by
            // filtering and reloading; when it is expanded, nothing is applied until the apply
            // button.
            @Override
            public void onTagClick(View view, AITagBean aITagBean) {
                if (selectedAiTags.contains(aITagBean)) {
                    selectedAiTags.remove(aITagBean);
                } else {
                    if (selectedAiTags.size() >= 5) {
                        IconToastUtils.showToast(IPCCameraMessageCenterActivity.this, R.string.u4);
                        return;
                    }
                    selectedAiTags.add(aITagBean);
                }

                aiTagsAdapter.setSelectedTags(selectedAiTags);
                aiTagsAdapter.notifyDataSetChanged();

                if (!aiTagsAdapter.isExpanded()) {
                    applyAiTagFilter(selectedAiTags);
                    messageAdapter.setSelectedAiTags(selectedAiTags);
                }
            }

            // Opens the full panel, blocks entering edit mode while it is open, and copies the
            // current selection into the snapshot.
            @Override
            public void onMoreClick() {
                aiTagsContainer.setVisibility(View.VISIBLE);
                aiTagsAdapter.setExpanded(true);
                if (selectButton != null) {
                    selectButton.setEnabled(false);
                }
                snapshot.clear();
                snapshot.addAll(selectedAiTags);
                aiTagsAdapter.notifyDataSetChanged();
            }
        };

        aiTagsAdapter.setOnAiTagItemClickListener(aiTagItemClickListener);

        aiTagsRecycler.setAdapter(aiTagsAdapter);
        selectedTagsList.setAdapter(aiTagsAdapter);

        resetTagsButton.setOnClickListener(view -> resetAiTagSelection(snapshot, view));
        applyTagsButton.setOnClickListener(view -> applyAiTagSelection(snapshot, view));
    }

    /**
     * The device's time zone is used so that "today" and the chosen day follow the camera's clock
     * rather than the phone's.
     */
    private void initCalendar() {
        calendarView.setTimeZone(TimeUtils.getTimeZone(mDevId));
        calendarView.resetSelectCurrentDay();
        calendarView.setOnChooseListener(new Calendar.OnChooseListener() {
            // Acts only when the boolean flag is false. The label shows a fixed string when the
            // chosen day equals today, and the date text otherwise; the day's messages are then
            // loaded and the calendar closes.
            @Override
            public void onSingleChoose(int i, int i2, int i3, boolean z, int i4, int i5) {
                if (!z) {
                    calendarView.setCurrentSelectedDay(i, i2, i3);
                    String chooseDayString2 = calendarView.getChooseDayString2();
                    dateButton.setText(chooseDayString2.equals(calendarView.getTodayString2()) ? getString(R.string.H2) : chooseDayString2);
                    presenter.loadMessagesByDay(calendarView.getChooseDayString(), true);
                    calendarView.setVisibility(View.GONE);
                    dateButton.setSelected(false);
                }
            }
        });
        calendarView.setOnCalenderShiftListener(new MessageCenterCalendarView.OnCalenderOperateListener() {
            @Override
            public void cancel() {

            }

            // Both month arrows ask the presenter for that month, whose answer comes back through
            // showGroupedMessages to mark days that have messages.
            @Override
            public void onPreMonthClick(int i, int i2) {
                presenter.queryCalendarMonth(i, i2);
            }

            @Override
            public void onNextMonthClick(int i, int i2) {
                presenter.queryCalendarMonth(i, i2);
            }
        });
    }

    /**
     * Pull-to-refresh reloads whatever day the calendar currently holds. The item decoration
     * leaves a one-pixel gap under each category row.
     */
    private void initTypeViews() {
        refreshLayout = findViewById(R.id.P6);
        refreshLayout.setOnRefreshListener(() -> refreshMessages());
        RecyclerView typeRecycler = findViewById(R.id.Q6);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        typeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                rect.bottom = 1;
            }
        });
        typeRecycler.setLayoutManager(layoutManager);
        typeList = new ArrayList<>();
        typeAdapter = new CameraMessageTypeAdapter(this, typeList);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(position -> selectType(position));
    }

    /**
     * The flip mode is read once here and captured for every later detail page, so a change in the
     * device config during the activity's lifetime is not seen by it.
     */
    private void initMessageList() {
        FlipMode flipType = CameraConfigManager.getFlipType(mDevId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new CameraMoreMotionAdapter(this, mDevId, new CameraMoreMotionAdapter.OnItemClickListener() {
            // In edit mode (filter state above zero), row deletes and detail opens are ignored so
            // taps only select.
            @Override
            public void onDeleteClick(CameraMessageBean cameraMessageBean) {
                if (presenter.getMessageFilter().getState() > 0) {
                    return;
                }
                presenter.deleteMessage(cameraMessageBean);
            }

            @Override
            public void onItemClick(CameraMessageBean cameraMessageBean) {
                if (presenter.getMessageFilter().getState() > 0) {
                    return;
                }
                openMessageDetail(cameraMessageBean, flipType);
            }

            // Selection goes through the presenter, which owns the selected set; the list is then
            // redrawn and the count on the confirm button refreshed.
            @Override
            public void onItemSelect(CameraMessageBean cameraMessageBean) {
                if (presenter.getMessageFilter().getState() > 0) {
                    presenter.selectMessage(cameraMessageBean);
                    showMessages(presenter.getMessages());
                    updateConfirmButtonText();
                }
            }
        }, presenter.hasMoreMessages());
        messageAdapter.setScreenSize(getScreenWidth(), getScreenHeight());
        messageAdapter.setEditable(presenter != null && presenter.isEditMode());
        // 1.7777778 is 16 divided by 9, the width-to-height ratio the adapter uses for thumbnails.
        messageAdapter.setAspectRatio(1.7777778f);
        messageAdapter.setFlipType(flipType);
        messageList.setAdapter(messageAdapter);
        messageList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            // Paging is suppressed in edit mode so the list does not grow under an ongoing
            // selection.
            @Override
            public void onLoadMore() {
                if (presenter.getMessageFilter().getState() > 0) {
                    return;
                }
                presenter.loadMore();
            }
        });
    }

    /**
     * True only when the category's code array contains the exact string "ipc_ai". Example: codes
     * {"ipc_motion", "ipc_ai"} give true; a null category, a null array or an empty array give
     * false.
     */
    private boolean isAiClassify(CameraMessageClassifyBean cameraMessageClassifyBean) {
        String[] msgCodes;
        if (cameraMessageClassifyBean == null) {
            return false;
        }
        if ((msgCodes = cameraMessageClassifyBean.getMsgCode()) == null || msgCodes.length <= 0 || !Arrays.asList(msgCodes).contains("ipc_ai")) {
            return false;
        }
        return true;
    }

    /**
     * Cancels panel edits: the selection is rolled back to the snapshot and the view redrawn, with
     * no reload.
     */
    private void resetAiTagSelection(List<AITagBean> snapshot, View view) {
        aiTagsContainer.setVisibility(View.GONE);
        aiTagsAdapter.setExpanded(false);
        if (selectButton != null) {
            selectButton.setEnabled(true);
        }
        aiTagsRecycler.setVisibility(View.VISIBLE);
        selectedAiTags.clear();
        selectedAiTags.addAll(snapshot);
        aiTagsAdapter.setSelectedTags(selectedAiTags);
        aiTagsAdapter.notifyDataSetChanged();
    }

    /**
     * Commits panel edits: the snapshot is updated to the new selection, then the filter is
     * applied and messages reloaded.
     */
    private void applyAiTagSelection(List<AITagBean> snapshot, View view) {
        aiTagsContainer.setVisibility(View.GONE);
        aiTagsAdapter.setExpanded(false);
        if (selectButton != null) {
            selectButton.setEnabled(true);
        }
        aiTagsRecycler.setVisibility(View.VISIBLE);
        snapshot.clear();
        snapshot.addAll(selectedAiTags);
        aiTagsAdapter.notifyDataSetChanged();
        applyAiTagFilter(selectedAiTags);
        messageAdapter.setSelectedAiTags(selectedAiTags);
    }

    /**
     * The null check covers a refresh before the calendar has been found in initView.
     */
    private void refreshMessages() {
        if (calendarView != null) {
            presenter.loadMessagesByDay(calendarView.getChooseDayString(), false);
        }
    }

    /**
     * Marks only the tapped entry as selected. An AI category asks the presenter for this device's
     * tags, which arrive later through showAiTags; any other category clears the tag codes and
     * hides the strip. A null entry at the position leaves everything untouched.
     */
    private void selectType(int i) {
        if (typeList.get(i) == null) {
            return;
        }
        for (int i2 = 0; i2 < typeList.size(); i2++) {
            typeList.get(i2).setSelected(i2 == i);
            if (i2 == i) {
                typeButton.setText(typeList.get(i2).getDescribe());
                presenter.setSelectedClassify(typeList.get(i2));
                if (isAiClassify(typeList.get(i2))) {
                    presenter.requestAiTags(mDevId);
                } else {
                    presenter.setAiTagCodes(null);
                    aiTagsRecycler.setVisibility(View.GONE);
                }
            }
        }
        typeAdapter.notifyDataSetChanged();
        typeContainer.setVisibility(View.GONE);
        typeButton.setSelected(false);
    }

    /**
     * Turns the selected tags into an array of their codes in selection order, or null when none
     * are selected, then reloads. Example: two selected tags give a two-element code array;
     * clearing them sends null.
     */
    private void applyAiTagFilter(List<AITagBean> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            String[] tags = new String[selectedList.size()];
            for (int k = 0; k < selectedList.size(); k++) {
                tags[k] = selectedList.get(k).getCode();
            }
            presenter.setAiTagCodes(tags);
        } else {
            presenter.setAiTagCodes(null);
        }
        presenter.reloadMessages(true);
    }

    /**
     * Queries the month the calendar is currently showing, so its usable days can be marked.
     */
    private void loadCalendarMonth() {
        presenter.queryCalendarMonth(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    private void setEditButtonText(int i) {
        if (selectButton != null) {
            selectButton.setText(i);
        }
    }

    /**
     * 设置消息编辑状态
     *
     * @param messageFilter 编辑状态
     */
    private void setEditState(ICameraMessageCenterModel.MessageFilter messageFilter) {
        // The filter is stored in the presenter first, because updateConfirmButtonText and the
        // adapter callbacks read it. SELECT_ALL and SELECT_NONE enter edit mode; every other
        // value, reached through default even though it is written first, leaves it.
        presenter.setMessageFilter(messageFilter);
        switch (messageFilter) {
            default:
                setEditMode(false);
                break;
            case SELECT_ALL:
            case SELECT_NONE:
                setEditMode(true);
                updateConfirmButtonText();
                break;
        }
    }

    /**
     * Example: with three messages selected the button reads the label followed by " (3)".
     */
    private void updateConfirmButtonText() {
        int selectCount = presenter.getSelectedCount();
        String confirmText = getString(R.string.t) + " (" + selectCount + ")";
        confirmButton.setText(confirmText);
    }

    /**
     * Sets the default labels for the date and type buttons before the first load.
     */
    private void initData() {
        dateButton.setText(R.string.H2);
        typeButton.setText(R.string.S4);
        presenter.loadData();
    }

    private void initPresenter() {
        presenter = new CameraMessageCenterPresenter(this, mDevId, this);
    }

    /**
     * Each view is found before the init step that uses it: the message list before
     * initMessageList, the calendar before initCalendar. initAiTagViews runs last, and the click
     * handlers below touch its fields only when clicked.
     */
    private void initView() {
        dateButton = findViewById(R.id.P2);
        typeButton = findViewById(R.id.Y1);
        emptyView = findViewById(R.id.t3);
        confirmButton = findViewById(R.id.M0);
        messageList = findViewById(R.id.O0);
        initMessageList();
        calendarView = findViewById(R.id.N6);
        initCalendar();
        typeContainer = findViewById(R.id.O6);
        initTypeViews();
        dateButton.setOnClickListener(new View.OnClickListener() {
            // Uses the cached days-with-messages when present, otherwise queries the month. The
            // old selected state is read before flipping, so the first click opens the calendar
            // and the next closes it; the select button is enabled only on the closing click. The
            // type dropdown and tag panel are closed so only one popup is open.
            @Override
            public void onClick(View view) {
                Map<String, List<String>> groupedMessages = presenter.getGroupedMessages();
                if (groupedMessages == null || groupedMessages.size() == 0) {
                    loadCalendarMonth();
                } else {
                    showGroupedMessages(groupedMessages);
                }
                boolean isSelected = dateButton.isSelected();
                dateButton.setSelected(!isSelected);
                calendarView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                typeButton.setSelected(false);
                typeContainer.setVisibility(View.GONE);
                if (selectButton != null) {
                    selectButton.setEnabled(isSelected);
                }
                aiTagsContainer.setVisibility(View.GONE);
                aiTagsAdapter.setExpanded(false);
                aiTagsAdapter.notifyDataSetChanged();
            }
        });
        typeButton.setOnClickListener(new View.OnClickListener() {
            // Mirrors the date button: toggles the type dropdown, closes the calendar and tag
            // panel, and enables the select button only when the dropdown is closing.
            @Override
            public void onClick(View view) {
                boolean isSelected = typeButton.isSelected();
                typeButton.setSelected(!isSelected);
                typeContainer.setVisibility(isSelected ? View.GONE : View.VISIBLE);
                dateButton.setSelected(false);
                calendarView.setVisibility(View.GONE);
                if (selectButton != null) {
                    selectButton.setEnabled(isSelected);
                }
                aiTagsContainer.setVisibility(View.GONE);
                aiTagsAdapter.setExpanded(false);
                aiTagsAdapter.notifyDataSetChanged();

            }
        });
        initAiTagViews();
    }

    @Override
    public void showAiTags(List<AITagBean> aITagBeans, boolean visible) {
        selectedAiTags.clear();
        aiTagsAdapter.setSelectedTags(null);
        aiTagsAdapter.setExpanded(false);

        if (aITagBeans != null && aITagBeans.size() > 0) {
            allAiTags.clear();
            allAiTags.addAll(aITagBeans);
            messageAdapter.setAiTags(allAiTags);

            if (visible) {
                aiTagsRecycler.setVisibility(View.VISIBLE);
                aiTagsAdapter.notifyDataSetChanged();
            }
        } else {
            aiTagsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void showClassifyList(List<CameraMessageClassifyBean> list) {
        typeList.clear();
        typeList.addAll(list);
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.B4);
    }

    @Override
    public void showMessages(List<CameraMessageBean> messages) {
        if (messages != null && messages.size() > 0) {
            emptyView.setVisibility(View.GONE);
            messageList.setVisibility(View.VISIBLE);
            messageAdapter.updateData(messages);
            if (selectButton != null) {
                selectButton.setEnabled(true);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            messageList.setVisibility(View.GONE);
            if (selectButton != null) {
                selectButton.setEnabled(false);
            }
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 打开消息详情页面
     */
    public void openMessageDetail(CameraMessageBean cameraMessageBean, FlipMode flipType) {
        // Picks the media to open by the type code: the first attached video for 100 and 104, the
        // first audio for 101, the picture string for 102, and empty for other codes; 103 returns
        // without opening anything. An empty address is only logged, and the media page still
        // opens.
        String str;
        int b = MessageMediaUtils.INSTANCE.getMediaType(cameraMessageBean);
        if (b == 103) {
            return;
        }
        switch (b) {
            case 100:
            case 104:
                str = cameraMessageBean.getAttachVideos() != null && cameraMessageBean.getAttachVideos().length > 0 ? cameraMessageBean.getAttachVideos()[0] : "";
                break;
            case 101:
                str = cameraMessageBean.getAttachAudios() != null && cameraMessageBean.getAttachAudios().length > 0 ? cameraMessageBean.getAttachAudios()[0] : "";
                break;
            case 102:
                str = cameraMessageBean.getAttachPics();
                break;
            default:
                str = "";
                break;
        }
        if (TextUtils.isEmpty(str)) {
            CameraLogger.log(TAG, "url is empty");
        }
        this.gotoActivity(BaseCameraMediaActivity.createIntent(str, b, "https", this, mDevId, false,
                cameraMessageBean.getMsgTitle(), cameraMessageBean.getTime(), cameraMessageBean.getId(), presenter.getDetailParam(), flipType));
    }

    @Override
    protected void initToolbar() {
        // The select button cycles through edit states: outside edit mode it enters with nothing
        // selected, sets back navigation and freezes the filters; SELECT_NONE moves to SELECT_ALL
        // and back again, changing the label each time; EDIT is ignored. Cancel restores UN_EDIT
        // and the normal toolbar.
        super.initToolbar();
        ((TextView) findViewById(R.id.w9)).setText(getPageName());
        cancelEditButton = findViewById(R.id.ub);
        selectButton = findViewById(R.id.vb);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.K).resourceId, null);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (presenter.getMessageFilter()) {
                    case EDIT:
                        break;
                    default:
                        setBackNavigation(true);
                        setEditButtonText(R.string.Fb);
                        setEditState(ICameraMessageCenterModel.MessageFilter.SELECT_NONE);
                        setControlsEnabled(false);
                        break;
                    case SELECT_NONE:
                        setEditButtonText(R.string.Eb);
                        setEditState(ICameraMessageCenterModel.MessageFilter.SELECT_ALL);
                        break;
                    case SELECT_ALL:
                        setEditButtonText(R.string.Fb);
                        setEditState(ICameraMessageCenterModel.MessageFilter.SELECT_NONE);
                        break;
                }
            }
        });
        cancelEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackNavigation(false);
                setEditButtonText(R.string.P);
                setEditState(ICameraMessageCenterModel.MessageFilter.UN_EDIT);
                setControlsEnabled(true);
            }
        });
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i2, @Nullable Intent intent) {
        // When the media page returns RESULT_CANCELED with data, the row whose id matches the "id"
        // extra is removed from the list without a reload.
        if (i2 == RESULT_CANCELED && intent != null) {
            messageAdapter.removeItem(intent.getStringExtra("id"));
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        // Back in edit mode only leaves edit mode; the activity finishes only from the normal
        // state.
        if (presenter.getMessageFilter().getState() > 0) {
            cancelEditButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // If the presenter reports the camera is not ready, the activity finishes without building
        // its views, so nothing else here may assume they exist in that case.
        super.onCreate(bundle);
        setContentView(R.layout.J);
        initPresenter();
        if (presenter.checkCameraInit()) {
            initToolbar();
            initView();
            initData();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initPresenter has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void rxOnClick(View view) {
        // Deletes only from the confirm button and only with at least one message selected; the
        // loading indicator is hidden again in setLoadingVisible when the presenter reports back.
        if (R.id.M0 != view.getId() || presenter.getSelectedCount() <= 0) {
            return;
        }
        showLoading();
        presenter.deleteSelectedMessages();
    }

    @Override
    public void showGroupedMessages(Map<String, List<String>> map) {
        // Passes the days that have messages to the calendar so it can mark them.
        if (map != null) {
            calendarView.addUsableDays(map);
        }
    }

    @Override
    public void setLoadingVisible(boolean z) {
        // Loading is always hidden. When the flag is true, the remaining messages are shown again;
        // if none are left, edit mode is closed and everything reloads. The confirm count is then
        // refreshed.
        hideLoading();
        if (z) {
            List<CameraMessageBean> messages = presenter.getMessages();
            if (messages != null && messages.size() > 0) {
                showMessages(messages);
            } else {
                cancelEditAndReload();
            }
            updateConfirmButtonText();
        }
    }
}
