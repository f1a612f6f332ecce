/*
 * Shows one list of messages in a fragment. The arguments give the message type, a title and an
 * optional source id, and onCreateView then wires up the view model observers, the views,
 * pull-to-refresh and the list. The first refresh is requested once, when the view exists and the
 * fragment is visible. The view model's LiveData results drive the list, the empty view, the
 * loading dialogs and the edit bar, while adapter callbacks and button clicks call back into the
 * view model. Edit state, selection counts and refreshes go out over the SDK event bus, and the
 * fragment also handles refresh, delete and edit-state events from it.
 */
package com.calverex.smart.message.base.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.adapter.message.MessageListAdapter;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.bean.result.NetworkState;
import com.calverex.smart.message.base.widget.MessageStickyHeadView;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.video.bean.MediaType;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.EditStateEvent;
import unnamed.ErrorMessageUtils;
import unnamed.ListDividerDecoration;
import unnamed.LoadMoreListener;
import unnamed.GlobalLoadingDialog;
import unnamed.MessageDeleteEvent;
import unnamed.MessageRefreshEvent;
import unnamed.MessageViewModel;
import unnamed.MessageListRefreshEvent;
import unnamed.SelectedCountEvent;
import unnamed.ShadowStyle;
import unnamed.ToastUtils2;

public class MessageFragment extends Fragment {
    /**
     * Read from the arguments in onAttach and used to choose behaviour: type 1 shows the secondary
     * button and reacts to bus events, types 2 and 3 post a refresh event on each refresh result,
     * and type 4 posts a delete or refresh event when its view is destroyed.
     */
    public int msgType = 0;
    public CharSequence msgTitle;
    public String srcId;

    /**
     * Set when a refresh result arrives; onDestroyView of a type 4 fragment uses it to decide
     * whether to post a refresh event.
     */
    public boolean dataLoaded = false;
    /**
     * Set after a successful delete and sent as needReload in the MessageRefreshEvent from
     * onDestroyView.
     */
    public boolean messagesDeleted = false;
    /**
     * Read in onDestroyView, where it takes precedence over dataLoaded and turns the refresh event
     * into a MessageDeleteEvent.
     */
    public boolean sourceDeleted = false;
    /**
     * Together with viewCreated, this guards the first load so that setUserVisibleHint and onStart
     * request data only once, and only after onCreateView has run.
     */
    public boolean dataRequested = false;
    public boolean viewCreated = false;


    private MessageViewModel viewModel;
    private RecyclerView recyclerView;
    private View editLayout;
    private TextView deleteButton;
    private TextView secondaryButton;
    private TextView emptyView;
    public MessageStickyHeadView stickyHeadView;
    private MessageListAdapter adapter;
    private LoadMoreListener loadMoreListener;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected ConstraintLayout contentLayout;
    /**
     * Last selection count reported by the adapter; zero or less means nothing is checked, which
     * makes the secondary button act on all messages.
     */
    private int selectedCount;

    /**
     * Created with the looper of the thread that constructs the fragment; it runs the 350 ms
     * delayed list updates after delete and mark-as-read, and onDetach clears it and sets it to
     * null.
     */
    public Handler handler = new Handler();

    /**
     * The EditStateEvent is handled by onEvent(EditStateEvent) below, which turns edit mode off;
     * the refresh event then tells listeners that this type's list has changed.
     */
    private void exitEditAndNotify() {
        ThingSdk.getEventBus().post(new EditStateEvent());

        postRefreshEvent();
    }

    /**
     * The buttons change only when the count crosses zero, for example 0 to 2 enables delete and
     * swaps the secondary label, 2 to 3 leaves both alone, and 3 to 0 disables delete and restores
     * the other label.
     */
    private void onSelectedCountChanged(int count) {
        if (selectedCount <= 0 && count > 0) {
            deleteButton.setEnabled(true);
            secondaryButton.setText(getResources().getString(R.string.n0));
        } else if (selectedCount > 0 && count <= 0) {
            deleteButton.setEnabled(false);
            secondaryButton.setText(getResources().getString(R.string.o0));
        }

        // This must be stored after the comparisons above, because they read the previous count.
        selectedCount = count;

        SelectedCountEvent event = new SelectedCountEvent(selectedCount);

        ThingSdk.getEventBus().post(event);
    }

    /**
     * Hook for subclasses; initView inflates this layout as the content placed inside the swipe
     * layout.
     */
    protected int getContentLayoutId() {
        return R.layout.v;
    }

    /**
     * Hook for subclasses; the adapter gets the fragment's handler.
     */
    protected MessageListAdapter createAdapter(Handler handler) {
        return new MessageListAdapter(handler);
    }

    /**
     * Needs stickyHeadView from initView and viewModel from initViewModel, so onCreateView calls
     * it last.
     */
    private void initRecyclerView() {
        adapter = createAdapter(handler);
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion, MessageStatusBean bean) {
                viewModel.onMessageClick(getActivity(), bean);
            }

            @Override
            public void onItemAction(View v, int postion, MessageStatusBean bean) {
                viewModel.onMessageAction(getActivity(), bean);
            }

            @Override
            public void onMediaClick(View view, MediaType type, int postion, String data, MessageStatusBean bean) {
                viewModel.openMedia(getActivity(), data, type, bean);
            }
        });
        adapter.setOnItemSelectedListener(new MessageListAdapter.onItemSelectedListener() {
            @Override
            public void onSelected(int selectedCount) {
                onSelectedCountChanged(selectedCount);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                adapter.animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        loadMoreListener = new LoadMoreListener(new WeakReference<>(getActivity())) {
            @Override
            public void onLoadMore() {
                // The number of messages already loaded is passed to loadMore, so with 20 loaded
                // the request carries 20.
                viewModel.loadMore(msgType, srcId, adapter.getMessages().size());
            }
        };

        recyclerView.addOnScrollListener(loadMoreListener);

        // Each bind passes the bound item and its checked state to the sticky header, so the
        // header follows the list.
        adapter.setOnBindViewListener(new MessageListAdapter.OnBindViewListener() {
            @Override
            public void onBind(MessageStatusBean bean, boolean checked) {
                stickyHeadView.bind(bean, checked);
            }
        });

        stickyHeadView.setHeadTitle(msgTitle);

        stickyHeadView.setOnEditClickListener(new MessageStickyHeadView.onEditClickListener() {
            @Override
            public void onEditClick(MessageStatusBean bean) {
                // In edit mode the header's checkbox toggles select-all for every row; outside
                // edit mode a tap asks the view model to enter edit mode for the current data.
                if (bean.isEdit()) {
                    bean.setChecked(!bean.isChecked());
                    adapter.selectAll(bean.isChecked());
                } else {
                    viewModel.setEditMode(true, adapter.getData());
                }
            }

        });

    }

    /**
     * Scoped to this fragment through ViewModelProvider(this); subclasses override this to supply
     * their own view model.
     */
    protected MessageViewModel createViewModel() {
        return new ViewModelProvider(this).get(MessageViewModel.class);
    }

    /**
     * Runs first in onCreateView, before any view fields are set. The observers are bound to the
     * view lifecycle, so they receive values only once that lifecycle has started, which is after
     * onCreateView has assigned the views.
     */
    private void initViewModel() {
        viewModel = createViewModel();

        viewModel.refreshResult.data.observe(getViewLifecycleOwner(), new Observer<List<MessageStatusBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageStatusBean> messageStatusBeen) {
                // A null or empty result shows the empty view, but the adapter is still given that
                // result, so the old rows are replaced.
                if (messageStatusBeen != null && messageStatusBeen.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                } else {
                    showEmptyView();
                }

                adapter.setMessages(messageStatusBeen, msgTitle);

                adapter.notifyDataSetChanged();

                dataLoaded = true;

                // Each refresh result clears the no-more state that an empty load-more result
                // sets.
                loadMoreListener.setHasMore(true);

                // For types 2 and 3, each refresh result also posts a MessageListRefreshEvent.
                if (msgType == 2 || msgType == 3) {
                    postRefreshEvent();
                }
            }
        });

        viewModel.refreshResult.networkState.observe(getViewLifecycleOwner(), new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if (null != networkState) {
                    // FAILED and SUCCESS both close the loading dialog and stop the pull spinner;
                    // FAILED also shows the error and the empty view. Other statuses are ignored.
                    switch (networkState.status) {
                        case FAILED:
                            hideLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            if (getContext() != null) {
                                ErrorMessageUtils.showError(getContext(), networkState.code, networkState.msg);
                            }
                            showEmptyView();

                            break;
                        case SUCCESS:
                            hideLoading();
                            swipeToLoadLayout.setRefreshing(false);
                            break;
                    }
                }
            }
        });

        viewModel.loadMoreResult.data.observe(getViewLifecycleOwner(), new Observer<List<MessageStatusBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageStatusBean> messageStatusBeen) {
                if (messageStatusBeen != null && messageStatusBeen.size() > 0) {
                    // A visible edit bar means edit mode, so new rows are flagged as editing
                    // before they are appended.
                    boolean isEdit = editLayout != null && editLayout.getVisibility() == View.VISIBLE;

                    if (isEdit) {
                        for (MessageStatusBean bean : messageStatusBeen) {
                            bean.setEdit(true);
                        }
                    }

                    adapter.appendMessages(messageStatusBeen, isEdit);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null or empty page shows a toast and stops further load-more until the
                    // next refresh result sets it back to true.
                    if (getActivity() != null) {
                        ToastUtils2.showToast(getActivity(), getString(com.calverex.smart.base.R.string.K2));
                    }

                    loadMoreListener.setHasMore(false);
                }
            }
        });

        viewModel.loadMoreResult.networkState.observe(getViewLifecycleOwner(), new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if (null != networkState) {
                    // The listener's loading flag follows the request: LOADING sets it, FAILED and
                    // SUCCESS clear it, and FAILED also shows the message in a toast.
                    switch (networkState.status) {
                        case FAILED:
                            if (getContext() != null) {
                                ToastUtils2.showToast(getContext(), networkState.msg);
                            }
                            loadMoreListener.setLoading(false);
                            break;
                        case LOADING:
                            loadMoreListener.setLoading(true);
                            break;
                        case SUCCESS:
                            loadMoreListener.setLoading(false);
                            break;
                    }
                }
            }
        });

        viewModel.editMode.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // true enters edit mode on the adapter and shows the edit bar, false hides the
                // bar.
                if (aBoolean) {
                    adapter.enterEditMode();
                    editLayout.setVisibility(View.VISIBLE);
                } else {
                    editLayout.setVisibility(View.GONE);
                }

                // Pull-to-refresh is switched off while editing.
                swipeToLoadLayout.setRefreshEnabled(!aBoolean);

                adapter.setEditMode(aBoolean);
                // The header is rebound to the first row, unchecked, so its select-all state
                // starts fresh after each mode change.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    MessageStatusBean bean = adapter.getData().get(0);
                    stickyHeadView.bind(bean, false);
                }
            }
        });

        viewModel.deleteResult.data.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Timeline after a successful delete: edit mode ends and the refresh event goes
                // out at once, the checked rows are removed at 350 ms, and if none are left a
                // refresh runs at 700 ms.
                if (null != aBoolean && aBoolean) {
                    exitEditAndNotify();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            adapter.deleteChecked(msgType);

                            // reload when everything was removed
                            if (adapter.getMessages().size() == 0) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        viewModel.refresh(msgType, srcId);
                                    }
                                }, 350);
                            }
                        }
                    }, 350);

                    // Set at once, not when the delayed removal runs.
                    messagesDeleted = true;
                }
            }
        });

        // One observer is shared by the delete, mark-all and mark-selected requests: LOADING shows
        // the progress dialog, while FAILED (with a toast) and SUCCESS dismiss it.
        Observer<NetworkState> loadingObserver = new Observer<NetworkState>() {
            @Override
            public void onChanged(@Nullable NetworkState networkState) {
                if (null != networkState) {
                    switch (networkState.status) {
                        case FAILED:
                            if (getContext() != null) {
                                ToastUtils2.showToast(getContext(), networkState.msg);
                            }

                            GlobalLoadingDialog.dismissProgressDialog();

                            break;
                        case LOADING:
                            Context context = getContext();
                            if (context != null) {
                                GlobalLoadingDialog.showProgressDialog(context);
                            }

                            break;
                        case SUCCESS:
                            GlobalLoadingDialog.dismissProgressDialog();
                            break;
                    }
                }
            }
        };

        viewModel.deleteResult.networkState.observe(getViewLifecycleOwner(), loadingObserver);

        // Drives the same progress dialog as loadingObserver, from a plain boolean flag.
        viewModel.loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    GlobalLoadingDialog.showProgressDialog(getContext());
                } else {
                    GlobalLoadingDialog.dismissProgressDialog();
                }
            }

        });

        viewModel.allOperationResult.networkState.observe(getViewLifecycleOwner(), loadingObserver);

        viewModel.selectedOperationResult.networkState.observe(getViewLifecycleOwner(), loadingObserver);

        viewModel.allOperationResult.data.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // After marking all messages, edit mode ends and the adapter marks every row as
                // read 350 ms later.
                if (null != aBoolean && aBoolean) {
                    exitEditAndNotify();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            adapter.markAllAsRead();

                        }
                    }, 350);
                }
            }
        });

        viewModel.selectedOperationResult.data.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // After marking the selection, edit mode ends and the checked rows are marked as
                // read 350 ms later.
                if (null != aBoolean && aBoolean) {
                    exitEditAndNotify();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            adapter.markCheckedAsRead();

                        }
                    }, 350);
                }
            }
        });
    }

    /**
     * Pulling down reruns initData. The layout's own load-more is turned off because more items
     * are loaded by the scroll listener on the list.
     */
    private void initRefreshLayout() {
        swipeToLoadLayout.setRefreshCompleteDelayDuration(1000);
        swipeToLoadLayout.setRefreshing(false);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                initData();

            }
        });

        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    private void onDeleteClick(View view) {
        // Passes the whole message list, not only the checked items.
        viewModel.deleteMessages(getActivity(), adapter.getMessages(), msgType, srcId);
    }

    private void onSecondaryClick(View view) {
        // With nothing selected this acts on every message of this type; otherwise only on the
        // checked ones.
        if (selectedCount <= 0) {
            viewModel.operateAll(msgType);
        } else {
            viewModel.operateSelected(getActivity(), adapter.getCheckedMessages(), msgType);
        }
    }

    /**
     * The keys must match those read in onAttach; here no source id is stored, so srcId ends up
     * null.
     */
    public static MessageFragment newInstance(int type, CharSequence title) {
        Bundle args = new Bundle();
        args.putInt("type_msg", type);
        args.putCharSequence("type_msg_title", title);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageFragment newInstance(int type, CharSequence title, String srcId) {
        Bundle args = new Bundle();
        args.putInt("type_msg", type);
        args.putCharSequence("type_msg_title", title);
        args.putString("type_msg_src_id", srcId);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void postRefreshEvent() {
        ThingSdk.getEventBus().post(new MessageListRefreshEvent(msgType));
    }

    /**
     * Shared by the first load, pull-to-refresh and MessageRefreshEvent with needReload set.
     */
    protected void initData() {
        viewModel.refresh(msgType, srcId);
    }

    /**
     * Inflates the content layout on its own and places it inside the swipe layout found in the
     * outer view. The cast requires that layout's root to be a ConstraintLayout. The secondary
     * button shows only for type 1, and the shadow background for the edit bar is set only when a
     * context is available.
     */
    protected void initView(View view) {
        View rootView = View.inflate(getContext(), getContentLayoutId(), null);
        contentLayout = (ConstraintLayout) rootView;
        stickyHeadView = rootView.findViewById(R.id.y);
        recyclerView = rootView.findViewById(R.id.A0);
        emptyView = rootView.findViewById(R.id.L);
        // Accessibility traversal reads the list after the sticky header.
        recyclerView.setAccessibilityTraversalAfter(R.id.y);

        swipeToLoadLayout = view.findViewById(com.calverex.smart.uispecs.R.id.V0);
        swipeToLoadLayout.addView(rootView);
        swipeToLoadLayout.setTargetView(rootView);

        swipeToLoadLayout.getChildAt(0).setBackgroundColor(getResources().getColor(com.calverex.smart.base.R.color.i));

        View container = view.findViewById(R.id.J0);
        if (container != null) {
            view.findViewById(R.id.J0).setVisibility(View.GONE);
        }

        deleteButton = view.findViewById(R.id.l);
        secondaryButton = view.findViewById(R.id.i0);
        editLayout = view.findViewById(R.id.w1);

        secondaryButton.setVisibility(msgType == 1 ? View.VISIBLE : View.GONE);

        deleteButton.setOnClickListener(v -> onDeleteClick(v));
        secondaryButton.setOnClickListener(v -> onSecondaryClick(v));
        if (getContext() != null) {
            ShadowStyle shadowStyle = new ShadowStyle.Builder().setBgColor(ThingTheme.INSTANCE.getColor(getContext(), com.calverex.smart.theme.R.color.N))
                    .setShapeRadius(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a))
                    .setShadowColor(ContextCompat.getColor(getContext(), R.color.b))
                    .setShadowRadius(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C))
                    .setTopInset(0)
                    .setBottomInset(0)
                    .setRightInset(0)
                    .setOffsetX(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a))
                    .setOffsetY(getContext().getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.s))
                    .build();
            editLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            ViewCompat.setBackground(editLayout, shadowStyle);
        }

    }

    /**
     * Uses the loading dialog, which hideLoading closes; the progress dialog for operations is
     * handled on its own.
     */
    private void showLoading() {
        Context context = getContext();
        if (context != null) {
            GlobalLoadingDialog.showLoadingDialog(context);
        }
    }

    private void hideLoading() {
        GlobalLoadingDialog.hideLoadingDialog();
    }

    /**
     * Requires arguments on the fragment, as set by newInstance. The bus registration here lasts
     * until onDetach, so events can arrive while the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        msgType = bundle.getInt("type_msg");
        msgTitle = bundle.getCharSequence("type_msg_title", null);
        srcId = bundle.getString("type_msg_src_id", null);
        ThingSdk.getEventBus().register(this);
    }

    /**
     * The order matters: the view model comes before initRecyclerView, which uses it, and
     * viewCreated is set last so that setUserVisibleHint can't load before the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.u, container, false);
        initViewModel();
        initView(view);
        initRefreshLayout();
        initRecyclerView();


        viewCreated = true;

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (msgType != 4) {
            return;
        }
        if (sourceDeleted) {
            MessageDeleteEvent event = new MessageDeleteEvent();
            event.sourceId = srcId;
            ThingSdk.getEventBus().post(event);
        } else if (dataLoaded) {
            MessageRefreshEvent event = new MessageRefreshEvent();
            event.sourceId = srcId;
            event.needReload = messagesDeleted;
            ThingSdk.getEventBus().post(event);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ThingSdk.getEventBus().unregister(this);
        // Drops any pending 350 ms runnables before the handler is released.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Only type 1 reacts: it reloads when asked, marks the source's rows as read, then posts its
     * own refresh event.
     */
    public void onEvent(MessageRefreshEvent event) {
        if (msgType == 1) {
            if (event.needReload) {
                initData();
            }
            adapter.markReadBySource(event.sourceId);
            postRefreshEvent();
        }
    }

    /**
     * Only type 1 reacts: it removes the source's rows, shows the empty view if none are left, and
     * posts its own refresh event.
     */
    public void onEvent(MessageDeleteEvent event) {
        if (msgType == 1) {
            adapter.removeBySource(event.sourceId);

            if (adapter.getData().size() == 0) {
                showEmptyView();
            }
            postRefreshEvent();
        }
    }

    /**
     * Leaves edit mode whatever the message type.
     */
    public void onEvent(EditStateEvent event) {
        viewModel.setEditMode(false, adapter.getData());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!dataRequested && viewCreated) {
            if (isVisibleToUser) {
                showLoading();
                initData();
                dataRequested = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!dataRequested && getUserVisibleHint()) {

            showLoading();
            initData();
            dataRequested = true;
        }
    }
}
