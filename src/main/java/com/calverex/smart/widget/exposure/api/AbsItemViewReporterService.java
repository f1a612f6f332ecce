/*
 * Service base whose subclasses build an ItemViewReporterApi for a given RecyclerView.
 */
package com.calverex.smart.widget.exposure.api;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseService;

public abstract class AbsItemViewReporterService extends BaseService {

    abstract public ItemViewReporterApi createItemViewReporter(RecyclerView recyclerView);
}
