/*
 * Shows the cloud's regions as plain text rows and returns the tapped one through the activity
 * result. onCreate attaches the adapter before starting the request. A successful answer replaces
 * the list contents and refreshes every row, while a failure shows the error message as a toast.
 * The incoming COUNTRY_CODE extra is passed on to the request, and the request object is released
 * in onDestroy.
 */
package com.calverex.smart.country.select.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.country.select.R;
import com.calverex.smart.country.select.api.bean.CountryDataRespBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CountryListBusiness;
import unnamed.ToastUtil;

/**
 * The region list (route {@code country_list}): the cloud's regions; tapping one returns it to the
 * caller as PHONE_CODE, COUNTRY_NAME and COUNTRY_CODE.
 */
public class CountryListActivity extends BaseActivity {

    /**
     * COUNTRY_CODE is both a result extra and the key read from the starting intent.
     */
    public static final String PHONE_CODE = "PHONE_CODE";
    public static final String COUNTRY_NAME = "COUNTRY_NAME";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";

    /**
     * The adapter reads this list by position, and only onSuccess changes it.
     */
    private final List<CountryDataRespBean> countries = new ArrayList<>();
    private final CountryListBusiness business = new CountryListBusiness();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected String getPageName() {
        return "CountryListActivity";
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_2131560029);
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.string_2132021532);
        RecyclerView list = findViewById(R.id.id_2131366025);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are built in code with no layout file, so each holder's itemView is a bare
                // TextView, and onBindViewHolder relies on that in its cast.
                TextView row = new TextView(parent.getContext());
                // The 16 dp padding becomes pixels: at a density of 2.0 it is 32, and at 2.625 it
                // is 42, because the cast truncates.
                int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextColor(ThingTheme.B1().getN1());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CountryDataRespBean country = countries.get(position);
                ((TextView) holder.itemView).setText(country.getN() + " +" + country.getC());
                // The listener captures the bean bound here, so rebinding a recycled row replaces
                // it with that row's new region.
                holder.itemView.setOnClickListener(v -> select(country));
            }

            @Override
            public int getItemCount() {
                return countries.size();
            }
        };
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        // A caller that passes no COUNTRY_CODE makes this extra null, and it goes to the request
        // as it is.
        business.getCountryList(getIntent().getStringExtra(COUNTRY_CODE),
                new Business.ResultListener<ArrayList<CountryDataRespBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<CountryDataRespBean> bizResult, String apiName) {
                        // On failure the list keeps whatever it showed before.
                        ToastUtil.show(CountryListActivity.this, bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<CountryDataRespBean> bizResult, String apiName) {
                        countries.clear();
                        // A null result leaves the list empty, but the adapter is still notified,
                        // so old rows disappear.
                        if (bizResult != null) countries.addAll(bizResult);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void select(CountryDataRespBean country) {
        Intent data = new Intent();
        data.putExtra(PHONE_CODE, country.getC());
        data.putExtra(COUNTRY_NAME, country.getN());
        data.putExtra(COUNTRY_CODE, country.getA());
        // The result is set before finish so that it reaches the caller; leaving by back instead
        // gives the activity's default RESULT_CANCELED with no data.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The request object is released before the activity's own teardown runs.
        business.onDestroy();
        super.onDestroy();
    }
}
