package com.calverex.smart.device.list.api.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

/**
 * A card style of a room's page: it sets up the page's list for one room and lets go of the list
 * when another style takes it over.
 */
public interface IRoomStyleHandler {

    /** The list this style was set on, handed back when another style takes it. */
    void onAttachRecyclerView(RecyclerView recyclerView);

    /** Sets the list up for the room's cards; observer hears the cards' changes. */
    void bindRoom(RecyclerView recyclerView, IRoomUIBean room, RecyclerView.AdapterDataObserver observer);

    String name();

    /** Short name of onAttachRecyclerView. */
    default void a(RecyclerView recyclerView) {
        onAttachRecyclerView(recyclerView);
    }

    /** Short name of bindRoom. */
    default void b(RecyclerView recyclerView, IRoomUIBean room, RecyclerView.AdapterDataObserver observer) {
        bindRoom(recyclerView, room, observer);
    }
}
