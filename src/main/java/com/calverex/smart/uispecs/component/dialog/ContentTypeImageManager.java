/*
 * Lists the bean's image URIs in a six-column grid where a tap makes that image the bean's current
 * object. Each cell whose URI matches is drawn with the selected mark. Tapping the image that is
 * already selected keeps it selected. Each cell gets a theme tint when the bean's color-filter
 * flag is set. getCurrentObject forwards the bean's selection.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;

public class ContentTypeImageManager extends BaseDialogManager {
    private RecyclerView recyclerView;
    private ContentTypeChooseImageBean imageBean;
    private ImageAdapter adapter;


    public ContentTypeImageManager(Context context, ContentTypeChooseImageBean bean) {
        super(context, com.calverex.smart.uispecs.R.layout.u, null);
        this.imageBean = bean;
        setupList();
    }

    private void setupList() {
        recyclerView = rootView.findViewById(com.calverex.smart.uispecs.R.id.A0);
        recyclerView.setLayoutManager(new GridLayoutManager(contextRef.get(),6));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Object getCurrentObject() {
        return imageBean.getCurrentObject();
    }

    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public int getItemCount() {
            return imageBean.getImageUris().length;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            String uri = imageBean.getImageUris()[position];
            holder.imageView.setImageURI(uri);
            // The tint is decided again on every bind. With the flag set, the theme color replaces
            // the image's colors through SRC_IN, keeping only their shape. Otherwise
            // setColorFilter(0) installs a fully transparent filter, so no earlier tint stays on
            // the view.
            if (imageBean.isNeedColorFilter()) {
                holder.imageView.setColorFilter(contextRef.get().getResources().getColor(com.calverex.smart.theme.R.color.F), PorterDuff.Mode.SRC_IN);
            } else {
                holder.imageView.setColorFilter(0);
            }
            // A string match between this URI and String.valueOf of the current object; every cell
            // with an equal URI shows the mark.
            if (TextUtils.equals(uri,String.valueOf(imageBean.getCurrentObject()))) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always sets and never clears; the full refresh moves the mark from the old
                    // cell to the tapped one.
                    imageBean.setCurrentObject(uri);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(View.inflate(contextRef.get(),com.calverex.smart.uispecs.R.layout.h,null));
        }
    }



    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private View selectedMark;
        private SimpleDraweeView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            selectedMark = itemView.findViewById(com.calverex.smart.uispecs.R.id.a2);
            imageView = itemView.findViewById(com.calverex.smart.uispecs.R.id.F0);
        }
    }
}
