/*
 * Shows a list of services of one of two kinds, third-party or featured, chosen from the launching
 * intent, and hands loading, clicks and tracking to a MoreServicePresenter. onCreate first
 * resolves the service type and title, then finds the views, builds the adapter and creates the
 * presenter, and only then asks it to load. Because of that order, the presenter's view callbacks
 * (showServices, showEmptyView, showEmptyServices, showOrderLink) always find the adapter and
 * views ready. onResume stores an uptime stamp, and the item-click handler turns it into a stay
 * time in seconds for the click event. Window insets are applied by hand to a top view and a
 * bottom view rather than to the whole layout.
 */
package com.calverex.smart.personal_third_service.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.personal_third_service.R;
import com.calverex.smart.personal_third_service.adapter.MoreServiceAdapter;
import com.calverex.smart.personal_third_service.bean.SingleServiceBean;
import com.calverex.smart.personal_third_service.controller.MoreServiceController;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.RecommendIdGenerator;
import unnamed.Router;
import unnamed.ServiceType;

public class MoreServiceActivity extends BaseActivity implements MoreServiceController.MoreServiceView {

    private RecyclerView recyclerView;
    private MoreServiceAdapter adapter;
    private View emptyView;
    private TextView oderlinkView;
    private TextView emptyTxt;
    private ImageView emptyIcon;
    private MoreServiceController.MoreServicePresenter presenter;
    /**
     * Defaults to third-party. loadServiceType overwrites it before the presenter is created, and
     * showOrderLink reads it later.
     */
    private int serviceType = ServiceType.THIRD_PARTY.getType();
    private String title = "";
    /**
     * Uptime in milliseconds at the latest onResume; it stays -1 until the first resume.
     */
    private long resumeTime = -1;

    @Override
    protected String getPageName() {
        return "MoreServiceActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);

        // Must run first: configureTitle reads title and initPresenter reads serviceType, and both
        // are set here.
        loadServiceType();
        initToolbar();
        setupBackButton();
        configureTitle();
        // Views are looked up before setupRecyclerView uses recyclerView. The adapter also exists
        // before initData starts a load whose callbacks call showServices.
        initView();
        setupRecyclerView();
        initPresenter();
        initData();
    }
    @Override
    protected boolean isSystemBarsPadding() {
        // Returns false; the system-bar insets are instead applied to single views by the listener
        // set in initView.
        return false;
    }

    private void configureTitle() {
        setTitle(title);
        hideTitleBarLine();
    }

    private void initData() {
        presenter.loadServices(this);
    }

    private void initPresenter() {
        presenter = new MoreServiceController.MoreServicePresenter(this, this, serviceType);
    }

    private void setupRecyclerView() {
        adapter = new MoreServiceAdapter();
        adapter.setOnItemClickListener((position, item) -> {
            // Integer division gives whole seconds since the latest resume, e.g. 4500 ms yields 4.
            long stayTime = (SystemClock.uptimeMillis() - resumeTime) / 1000;
            // One id is generated per click and shared by the navigation and the tracking call, so
            // both carry the same utm_rtid.
            String rtid = RecommendIdGenerator.generate();
            presenter.handleItemClick(MoreServiceActivity.this, item, rtid);
            presenter.trackItemClick(item, stayTime, rtid, position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        recyclerView = findViewById(R.id.d);
        emptyView = findViewById(R.id.b);
        oderlinkView = findViewById(R.id.g);
        emptyTxt = findViewById(R.id.i);
        emptyIcon = findViewById(R.id.j);
        View topView = findViewById(R.id.e);
        View bottomView = findViewById(R.id.c);
        // The listener is set on topView but pads both views. The top view gets the status-bar
        // height as top padding and the bottom view gets the navigation-bar height as bottom
        // padding; their other padding is kept.
        ViewCompat.setOnApplyWindowInsetsListener(topView, new OnApplyWindowInsetsListener() {
            @Override
            public @NonNull
            WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                topView.setPadding(
                        topView.getPaddingLeft(),
                        bars.top,
                        topView.getPaddingRight(),
                        topView.getPaddingBottom()
                );
                bottomView.setPadding(
                        bottomView.getPaddingLeft(),
                        bottomView.getPaddingTop(),
                        bottomView.getPaddingRight(),
                        bars.bottom
                );
                // Returning CONSUMED stops these insets from being dispatched further down to
                // topView's children.
                return WindowInsetsCompat.CONSUMED;
            }
        });
    }

    /**
     * Sets up the back button for the toolbar.
     */
    private void setupBackButton() {
        setDisplayHomeAsUpEnabled();
    }

    private void loadServiceType() {
        // The extra_service_type extra sets the type, defaulting to third-party.
        serviceType = getIntent().getExtras().getInt("extra_service_type", ServiceType.THIRD_PARTY.getType());
        String type = getIntent().getExtras().getString("type", "");
        // A non-empty "type" string that parses to the third-party value switches the page to
        // featured. A string that does not parse, such as "abc", throws and is ignored, so the
        // type from extra_service_type stays.
        if (!TextUtils.isEmpty(type)) {
            try {
                int intType = Integer.parseInt(type);
                if (intType == ServiceType.THIRD_PARTY.getType()) {
                    serviceType = ServiceType.FEATURED.getType();
                }
            } catch (Exception ignored) {
            }
        }

        // The title follows the final type: one string for third-party, another for any other
        // type.
        if (serviceType == ServiceType.THIRD_PARTY.getType()) {
            title = getString(R.string.b);
        } else {
            title = getString(R.string.a);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so stay time counts from the latest return to this screen.
        resumeTime = SystemClock.uptimeMillis();
        presenter.trackPage("thing_yd8xjy50911e8new5zyfuh7c0vwd5u09");
    }

    @Override
    public void showServices(List<SingleServiceBean> data) {
        // The adapter keeps this list reference itself, so a full refresh follows.
        adapter.setServices(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyServices() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // Unlike showEmptyView, this also swaps in the empty-state text and icon used when
        // featured loading finds no home or no visible cards.
        emptyTxt.setText(R.string.c);
        emptyIcon.setImageResource(R.drawable.no_more_selected_service);
    }

    @Override
    public void showOrderLink(boolean isShowOrder, String orderUrl) {
        // Only featured pages show the order link. For other types the call has no effect,
        // including the call made after a third-party load.
        if (serviceType == ServiceType.FEATURED.getType()) {
            oderlinkView.setVisibility(isShowOrder ? View.VISIBLE : View.GONE);
            // The listener is replaced on each call, so a tap opens the most recent orderUrl.
            oderlinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.openUrl(MoreServiceActivity.this, orderUrl);
                    presenter.trackPage("thing_eaj5w1ygjjxc7srmr5a6fo06dct3kxqb");
                }
            });
         }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is assigned only in onCreate.
        if (presenter != null) {
            presenter.onDestroy();
        }
        hideLoading();
    }
}
