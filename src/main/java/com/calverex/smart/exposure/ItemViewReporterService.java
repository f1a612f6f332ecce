/*
 * Registered as a service that builds item-view reporters for a RecyclerView, choosing by layout
 * manager type.
 */
package com.calverex.smart.exposure;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.widget.exposure.api.AbsItemViewReporterService;
import com.calverex.smart.widget.exposure.api.ItemViewReporterApi;

@ThingService
public class ItemViewReporterService extends AbsItemViewReporterService {
    @Override
    public ItemViewReporterApi createItemViewReporter(RecyclerView recyclerView) throws IllegalArgumentException {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a subclass of LinearLayoutManager, so both branches build the same
        // reporter. A missing (null) or any other layout manager falls through to the exception.
        if (layoutManager instanceof GridLayoutManager) {
            return new ItemViewReporterImpl(recyclerView);
        } else if (layoutManager instanceof LinearLayoutManager) {
            return new ItemViewReporterImpl(recyclerView);
        } else {
            throw new IllegalArgumentException("LayoutManager must be LinearLayoutManager");
        }
    }
}
