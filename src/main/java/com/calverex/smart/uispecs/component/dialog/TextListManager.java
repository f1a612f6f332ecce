/*
 * Builds a list dialog of text items on TextAdapter and closes it after a tap unless the listener
 * refuses. Every constructor ends in the five-argument one. The shorter ones pass -1 as text
 * color, which the adapter turns into its default, and false for the top corner.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TextListManager extends BaseDialogManager {
    private RecyclerView list;
    private String[] items;
    private TextAdapter adapter;
    private BooleanConfirmAndCancelListener listener;
    private int textColor;
    private boolean showTopCorner;

    public TextListManager(Context context, String[] items, BooleanConfirmAndCancelListener listener) {
        this(context, items, -1, listener);
    }

    public TextListManager(Context context, String[] items, boolean showTopCorner, BooleanConfirmAndCancelListener listener) {
        this(context, items, -1, showTopCorner, listener);
    }

    public TextListManager(Context context, String[] items, int textColor, BooleanConfirmAndCancelListener listener) {
        this(context, items, textColor, false, listener);
    }

    public TextListManager(Context context, String[] items, int textColor, boolean showTopCorner, BooleanConfirmAndCancelListener listener) {
        super(context, com.calverex.smart.uispecs.R.layout.q, null);
        this.items = items.clone();
        this.listener = listener;
        this.textColor = textColor;
        this.showTopCorner = showTopCorner;
        setupList();
    }

    private void setupList() {
        list = rootView.findViewById(com.calverex.smart.uispecs.R.id.D0);
        list.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        adapter = new TextAdapter(items, contextRef.get(), textColor, showTopCorner);
        list.setAdapter(adapter);

        adapter.setItemClickListener(new TextAdapter.ItemClick() {
            @Override
            public void onItemClick(int position) {
                // Dismiss unless the listener rejects the choice
                if (listener != null) {
                    // onConfirm receives the tapped index; returning false keeps the dialog open.
                    if (!listener.onConfirm(position)) {
                        return;
                    }
                }
                // The base dialog reference is cleared after dismissing, so later taps skip the
                // dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
}
