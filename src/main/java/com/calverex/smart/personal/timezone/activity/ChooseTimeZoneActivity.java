/*
 * Lets the user pick a timezone, either from a scrolling list or from a search box, and saves the
 * choice. onCreate sets the layout, builds the toolbar, wires the views and then creates the
 * presenter, which loads timezones and later calls back showTimezones. showTimezones fills the
 * search data, the two field lists and the adapter in the same order. Tapping a row or picking a
 * search result sends that timezone's id to presenter.updateTimezone. When the presenter reports
 * the save through onTimezoneSaved, the screen sets its result, copies the id into the current
 * user object and closes.
 */
package com.calverex.smart.personal.timezone.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.personal.core.bean.TimezoneBean;
import com.calverex.smart.personal.timezone.bean.TimezoneSearchBean;
import com.calverex.smart.personal.timezone.model.ITimeZoneInter;
import com.calverex.smart.uispecs.component.SearchViewLayout;
import com.calverex.smart.uispecs.component.searchview.ISearchBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.RowDividerItemDecoration;
import unnamed.ThingUserProvider;
import unnamed.TimeZonePresenter;

public class ChooseTimeZoneActivity extends BaseActivity implements ITimeZoneInter.ITimeZoneView {
    private RecyclerView recyclerView;
    private TimeZonePresenter presenter;
    private SearchViewLayout searchView;
    private List<TimezoneBean> allTimezones = new ArrayList<>();
    /**
     * Filled in showTimezones in the same order as the adapter's list, so a clicked adapter
     * position can be looked up here to get the timezone id.
     */
    private List<TimezoneBean> displayedTimezones = new ArrayList<>();
    private TimezoneAdapter adapter;

    private void initPresenter() {
        presenter = new TimeZonePresenter(this, this);
        presenter.loadTimezones();
    }

    private void initView() {
        searchView = (SearchViewLayout) findViewById(com.calverex.smart.uispecs.R.id.search_view);
        final View topView = findViewById(com.calverex.smart.uispecs.R.id.toolbar_container);
        final View bottomView = findViewById(com.calverex.smart.personal.setting.plug.R.id.content_container);
        // Applies system bar insets. The toolbar container gets the status bar height as top
        // padding and the content container gets the navigation bar height as bottom padding,
        // keeping their other paddings. For example, a top inset of 24 px gives toolbar_container
        // a top padding of 24. Returning CONSUMED stops the insets from being passed down again to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(topView, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                topView.setPadding(topView.getPaddingLeft(), insets.top, topView.getPaddingRight(), topView.getPaddingBottom());
                bottomView.setPadding(bottomView.getPaddingLeft(), bottomView.getPaddingTop(), bottomView.getPaddingRight(), insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        });
        // mToolBar comes from the base class; onCreate calls setupToolbar, which runs initToolbar,
        // before initView.
        searchView.bindToolbar(mToolBar);
        searchView.setSearchSelectListener(new SearchViewLayout.SearchSelectListener() {
            @Override
            public void onSearchSelect(ISearchBean bean) {
                // Search results of any other ISearchBean type are ignored.
                if (bean instanceof TimezoneSearchBean) {
                    TimezoneSearchBean timezoneSearchBean = (TimezoneSearchBean) bean;
                    presenter.updateTimezone(timezoneSearchBean.getTimezoneId());
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(com.calverex.smart.personal.setting.plug.R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RowDividerItemDecoration(this, 1));
        adapter = new TimezoneAdapter(this);
        // The position comes from the adapter and indexes displayedTimezones. This works only
        // while that list keeps the adapter's order.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 选中该时区
                presenter.updateTimezone(displayedTimezones.get(position).getTimezoneId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        initToolbar();
        setTitle(com.calverex.smart.base.R.string.personal_time_zone);
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void showTimezones(List<TimezoneBean> timezones) {
        List<ISearchBean> searchData = new ArrayList<>();
        if (timezones != null && timezones.size() > 0) {
            for (TimezoneBean timezoneBean : timezones) {
                searchData.add(new TimezoneSearchBean(timezoneBean));
            }
        }
        searchView.setData(searchData);
        allTimezones.clear();
        displayedTimezones.clear();
        if (timezones != null) {
            allTimezones.addAll(timezones);
            displayedTimezones.addAll(timezones);
        }
        // The adapter holds this same list, or an empty one when it is null, while the fields above
        // hold copies. All three start in the same order, so positions match.
        adapter.setTimezones(timezones != null ? timezones : new ArrayList<TimezoneBean>());
    }


    @Override
    protected String getPageName() {
        return "ChooseTimeZoneActivity";
    }

    @Override
    public void onTimezoneSaved(String timezoneId) {
        // -1 is the value of Activity.RESULT_OK, so the caller sees a successful result.
        setResult(-1);
        // Writes the saved id into the user object from the provider. It does nothing if either
        // the provider's user or its inner User is null.
        IUser iUser = ThingUserProvider.getUser();
        if (iUser != null){
            User user = iUser.getUser();
            if (user != null) {
                user.setTimezoneId(timezoneId);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initPresenter, because the load result is delivered through
        // showTimezones, which uses searchView and adapter.
        setContentView(com.calverex.smart.personal.setting.plug.R.layout.personal_activity_choose_time_zone);
        setupToolbar();
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is set only once initPresenter has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Click callback from the adapter to the activity, carrying the row view and its current
     * adapter position.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class TimezoneAdapter extends RecyclerView.Adapter<TimezoneViewHolder> {
        private OnItemClickListener itemClickListener;
        private List<TimezoneBean> timezones = new ArrayList<>();
        private Context context;

        /**
         * Keeps the given list reference instead of copying it, then rebinds every row.
         */
        public void setTimezones(List<TimezoneBean> timezones) {
            this.timezones = timezones;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.timezones.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final TimezoneViewHolder holder, int position) {

            // idView is the tv_timezone_name view and shows getDisplay(). nameView is the
            // tv_timezone_id view and shows the id.
            holder.idView.setText(this.timezones.get(position).getDisplay());
            holder.nameView.setText(this.timezones.get(position).getTimezoneId());
            // A listener is attached only if one was set before this row is bound. The position is
            // read from the holder at click time, not from the bound position, so it matches the
            // current adapter position.
            if (this.itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                    }
                });
            }
        }


        @NonNull
        @Override
        public TimezoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates against the parent so that its layout params apply, but with attachToRoot
            // false, because RecyclerView attaches the row itself.
            View root = LayoutInflater.from(this.context).inflate(com.calverex.smart.personal.setting.plug.R.layout.personal_item_time_zone, parent, false);
            return new TimezoneViewHolder(root);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Private, so only the enclosing activity creates adapters; the context is used to inflate
         * rows.
         */
        private TimezoneAdapter(Context context) {
            this.context = context;
        }
    }


    /**
     * Looks up both text views once per row and makes the tv_timezone_name view visible.
     */
    static class TimezoneViewHolder extends RecyclerView.ViewHolder {
        private TimezoneViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.tv_timezone_id);
            this.idView = (TextView) itemView.findViewById(com.calverex.smart.personal.setting.plug.R.id.tv_timezone_name);
            this.idView.setVisibility(View.VISIBLE);
        }

        TextView nameView;
        TextView idView;
    }
}
