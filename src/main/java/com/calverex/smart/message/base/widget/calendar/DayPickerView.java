/*
 * RecyclerView with a vertical LinearLayoutManager that shows DayAdapter's month rows. The
 * constructor reads the styled attributes into a TypedArray; bind then supplies the DataModel and
 * DatePickerController, creates the adapter on first use and scrolls to the last month.
 * setDataModel and setTypedArray forward later changes to an existing adapter, and setTypedArray
 * can also create the adapter once a model is present.
 */
package com.calverex.smart.message.base.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.widget.calendar.bean.DataModel;

public class DayPickerView extends RecyclerView{

    protected Context context;
    protected DayAdapter adapter;
    private OnScrollListener scrollListener;
    private TypedArray typedArray;
    private DatePickerController controller;
    private DataModel dataModel;

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet _attrs, int defStyle) {
        super(context, _attrs, defStyle);
        // The TypedArray is kept and passed to DayAdapter, which hands it to each new month view.
        typedArray = context.obtainStyledAttributes(_attrs, R.styleable.attrIdsLeadingView);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        init(context);
    }

    /**
     * A null model is ignored. The adapter is built only on the first call; a later bind stores
     * the new model and controller here and refreshes, but the adapter keeps the ones it was built
     * with.
     */
    public void bind(DataModel dataModel, DatePickerController datePickerController) {
        if (dataModel == null) {
            return;
        }
        this.dataModel = dataModel;
        this.controller = datePickerController;
        updateAdapter();
        // The last row is the newest month, e.g. the current month when later months are not
        // enabled.
        scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 更新适配器
     */
    protected void updateAdapter() {
        if (adapter == null) {
            adapter = new DayAdapter(getContext(), typedArray, controller, this.dataModel);
            setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    protected void configureView() {
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(scrollListener);
        setFadingEdgeLength(0);
    }

    public DataModel getDataModel() {
        return this.dataModel;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        this.context = context;
        configureView();
        scrollListener = new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                SimpleMonthView mv = (SimpleMonthView) view.getChildAt(0);
            }
        };
    }

    /**
     * 设置日期模型
     *
     * @param dataModel 数据模型
     */
    public void setDataModel(DataModel dataModel) {
        this.dataModel = dataModel;
        // Before an adapter exists the model is only stored; afterwards the adapter reruns
        // initData with it.
        if(adapter != null) {
            adapter.setDataModel(dataModel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置日期样式
     *
     * @param typedArray 日期样式
     */
    public void setTypedArray(TypedArray typedArray) {
        this.typedArray = typedArray;
        // With no model yet the array is only stored; bind later builds the adapter with it.
        if (adapter == null && this.dataModel != null) {
            adapter = new DayAdapter(getContext(), this.typedArray, controller, this.dataModel);
            setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (adapter != null) {
            adapter.setTypedArray(typedArray);
        }
    }
}
