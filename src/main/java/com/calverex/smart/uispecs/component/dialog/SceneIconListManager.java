/*
 * Shows a titled six-column grid of scene icons, draws one as selected and reports taps by
 * position. Two parallel lists feed the adapter: iconUris gives each cell's normal image, and
 * colorUrs gives the image used when that entry equals currentUri. After the adapter is attached,
 * the grid scrolls toward the current icon. The highlighted icon is fixed at construction; a tap
 * only notifies the ItemClickListener and does not redraw the grid.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.uispecs.component.lighting.R;

import java.util.List;

public class SceneIconListManager extends BaseDialogManager {
    private TextView titleView;
    private RecyclerView iconList;
    private ItemClickListener itemClickListener;


    public SceneIconListManager(Context context, String title, List<String> iconUris, List<String> colorUrs, String currentUri, ItemClickListener listener) {
        super(context, R.layout.h, null);
        itemClickListener = listener;
        setupIcons(title, iconUris, colorUrs, currentUri);
    }

    private void setupIcons(String title, List<String> iconUris, List<String> colorUrs, String currentUri) {
        titleView = rootView.findViewById(R.id.s);
        iconList = rootView.findViewById(R.id.p);

        titleView.setText(title);

        IconAdapter adapter = new IconAdapter(contextRef.get(), iconUris, colorUrs, currentUri);
        iconList.setLayoutManager(new GridLayoutManager(contextRef.get(), 6));
        iconList.setAdapter(adapter);
        // Finds the first index in colorUrs equal to currentUri and scrolls there, defaulting to
        // 0. For example, [a, b, c] with currentUri b scrolls to 1, and a currentUri not in the
        // list scrolls to 0. A null colorUrs skips the scroll.
        int position = 0;
        if (null != colorUrs) {
            // Scroll to the currently selected icon
            for (int i = 0; i < colorUrs.size(); i++) {
                if (TextUtils.equals(colorUrs.get(i), currentUri)) {
                    position = i;
                    break;
                }
            }
            iconList.smoothScrollToPosition(position);
        }

    }

    /**
     * Being an IDialogListener, it can be passed where that base type is expected; onItemClick
     * receives the grid position.
     */
    public interface ItemClickListener extends IDialogListener {
        void onItemClick(int position);
    }


    public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
        private Context context;
        private List<String> icons;
        /**
         * Read with the same positions as icons, so it must be non-null and at least as long as
         * icons.
         */
        private List<String> selectedIcons;
        private String selectedIcon;

        public IconAdapter(Context context, List<String> icons, List<String> selectedIcons, String selectedIcon) {
            this.context = context;
            this.icons = icons;
            this.selectedIcons = selectedIcons;
            this.selectedIcon = selectedIcon;
        }

        @Override
        public int getItemCount() {
            return icons.size();
        }

        @Override
        public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
            // Each cell first gets its normal icon tinted with one theme color through SRC_IN. If
            // its entry in the selected list equals the selected URI, the image is swapped for
            // that URI. It is then tinted with another theme color through the single-argument
            // setColorFilter, which uses SRC_ATOP.
            if (position < icons.size()) {
                holder.iconView.setImageURI(icons.get(position));
                holder.iconView.setColorFilter(context.getResources().getColor(com.calverex.smart.theme.R.color.D), PorterDuff.Mode.SRC_IN);
                if (TextUtils.equals(selectedIcons.get(position), selectedIcon)) {
                    holder.iconView.setImageURI(selectedIcons.get(position));
                    holder.iconView.setColorFilter(context.getResources().getColor(com.calverex.smart.theme.R.color.U));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            // Reads the holder's adapter position at tap time, not the position it
                            // was bound with.
                            itemClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IconViewHolder(View.inflate(context, R.layout.g, null));
        }

        public class IconViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView iconView;

            public IconViewHolder(@NonNull View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.r);
            }
        }
    }
}
