/*
 * Shows a four-column grid of images from a ContentTypeChooseImageBean and lets the user pick one
 * or none. The bean is both data source and selection store: the adapter reads its URI array for
 * count and binding, compares each URI with the bean's current object to draw the marks, and
 * writes taps back into it. getCurrentObject forwards the bean's selection, so the dialog's result
 * is whatever the last tap left there.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

import unnamed.ScreenUtils;

public class ContentTypeImageGridManager extends BaseDialogManager {
    private RecyclerView recyclerView;
    private ContentTypeChooseImageBean imageBean;
    private GridAdapter adapter;

    public ContentTypeImageGridManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, com.calverex.smart.uispecs.R.layout.u, null);
        this.imageBean = bean;
        setupGrid();
    }

    private void setupGrid() {
        recyclerView = rootView.findViewById(com.calverex.smart.uispecs.R.id.A0);
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(), 4));
        // Every cell gets a top gap of 13 dp, converted to pixels by ScreenUtils, which spaces the
        // rows and puts a gap above the first row.
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtils.dpToPx(contextRef.get(), 13.0F)));
        adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(Dialog dialog) {
        return rootView;
    }

    @Override
    public Object getCurrentObject() {
        return imageBean.getCurrentObject();
    }

    /**
     * Adds only a top offset; the call to super first zeroes the rect, so left, right and bottom
     * stay 0.
     */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = spacing;
        }
    }


    class GridAdapter extends RecyclerView.Adapter<GridItemHolder> {

        @Override
        public int getItemCount() {
            return imageBean.getImageUris().length;
        }

        @Override
        public void onBindViewHolder(@NonNull GridItemHolder holder, int position) {
            // The click listener below captures this URI, so each rebind replaces the listener
            // with one for the image now at this position.
            String uri = imageBean.getImageUris()[position];
            holder.imageView.setImageURI(uri);
            // Both marks are set on every bind because holders are recycled. A selected cell shows
            // the selected mark and removes the unselected one. Any other cell keeps the selected
            // mark invisible but in place and shows the unselected one. The current object goes
            // through String.valueOf before the comparison.
            if (TextUtils.equals(uri, String.valueOf(imageBean.getCurrentObject()))) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.unselectedMark.setVisibility(View.GONE);
            } else {
                holder.selectedMark.setVisibility(View.INVISIBLE);
                holder.unselectedMark.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected image clears the selection
                    if (TextUtils.equals(uri, String.valueOf(imageBean.getCurrentObject()))) {
                        imageBean.setCurrentObject("");
                    } else {
                        imageBean.setCurrentObject(uri);
                    }
                    // A full rebind moves both marks at once. With the second image selected,
                    // tapping the fifth stores its URI, and the refresh unmarks the second and
                    // marks the fifth.
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public GridItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GridItemHolder(View.inflate(contextRef.get(), com.calverex.smart.uispecs.R.layout.i, null));
        }
    }

    static class GridItemHolder extends RecyclerView.ViewHolder {
        private View selectedMark,unselectedMark;
        private SimpleDraweeView imageView;

        public GridItemHolder(View itemView) {
            super(itemView);
            selectedMark = itemView.findViewById(com.calverex.smart.uispecs.R.id.a2);
            imageView = itemView.findViewById(com.calverex.smart.uispecs.R.id.F0);

            unselectedMark = itemView.findViewById(com.calverex.smart.uispecs.R.id.b2);
        }
    }
}
