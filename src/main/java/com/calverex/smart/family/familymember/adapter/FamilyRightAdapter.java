/*
 * Backs the role-picker list. MenuItem.createMenuItems turns the fixed no-limit and admin choices
 * plus any custom roles into row models, and the adapter renders them with a single layout, using
 * each item's type as its view type. A tap on a role row clears the previous selection, marks the
 * tapped row and redraws the changed rows, then hands the adapter and item to the
 * OnItemClickListener. Selection and enabled flags live on the MenuItem objects in the list given
 * to the constructor, and setItemsEnabled toggles only the title-only types.
 */
package com.calverex.smart.family.familymember.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.main.view.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectionIconHelper;

/**
 * RecyclerView adapter for role menu options.
 * Displays menu items with titles, descriptions and selection icons.
 */
public class FamilyRightAdapter extends RecyclerView.Adapter<FamilyRightAdapter.MenuViewHolder> {

    /**
     * Data model for menu items
     */
    public static class MenuItem {

        /**
         * These values double as RecyclerView view types, because getItemViewType returns an
         * item's type. Types 0 to 2 render as role rows with a subtitle and a selection icon;
         * types 3 and 4 render as title-only rows.
         */
        public static final int TYPE_NO_LIMIT_ROLE = 0;
        public static final int TYPE_ADMIN_ROLE = 1;
        public static final int TYPE_CUSTOM_ROLE = 2;
        /**
         * createMenuItems never produces types 3 or 4, and these two are the only types
         * setItemsEnabled changes.
         */
        public static final int TYPE_FULLSCREEN = 3;
        public static final int TYPE_REGULAR = 4;

        @MenuItemType
        public final int type;

        public String iconUrl;
        public final String title;
        public final String subtitle;
        /**
         * Set only on custom-role items; null for the no-limit and admin rows.
         */
        public CustomRole role;
        private boolean selected;
        /**
         * A disabled item keeps its slot but is drawn invisible and takes no taps.
         */
        private boolean enabled;

        MenuItem(@MenuItemType int type, String title, String subtitle, String icUrl, boolean enabled) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
            this.iconUrl = icUrl;
            this.enabled = enabled;
        }

        /**
         * Creates a list of menu items for role setting
         *
         * @param filter Filter condition
         * @param role   Current role type
         * @param roleid Custom role ID if applicable
         * @param roles  List of custom roles
         * @return List of menu items to display
         */
        public static List<MenuItem> createMenuItems(Context context, int filter, int role, @Nullable Long roleid, List<CustomRole> roles) {
            // Example: filter 2, role -1, roleid 7 and roles with ids 5 and 7 give four rows in
            // this order: no-limit, admin, custom 5 and custom 7, with only custom 7 selected.
            List<MenuItem> menuItems = new ArrayList<>();

            // Only added when filter is 2
            if (filter == 2) {
                // With any other filter the list starts at the admin row, and role 1 then selects
                // nothing.
                MenuItem item = new MenuItem(TYPE_NO_LIMIT_ROLE,
                        context.getString(R.string.j2), context.getString(R.string.J), "", true);
                item.selected = role == 1;
                menuItems.add(item);
            }

            MenuItem item = new MenuItem(TYPE_ADMIN_ROLE,
                    context.getString(R.string.S), context.getString(R.string.K), "", true);
            item.selected = role == 0;
            menuItems.add(item);

            // Add custom roles
            if (roles != null) {
                // Custom rows follow the order of the given list; a null list adds none.
                for (CustomRole customRole : roles) {
                    // Create menu item for custom role
                    MenuItem customRoleItem = new MenuItem(TYPE_CUSTOM_ROLE, customRole.getRoleName(), context.getString(R.string.v0), "", true);

                    // Check if this custom role is currently selected based on roleType = -1 and matching roleId
                    customRoleItem.selected = (role == -1) &&
                            (roleid != null && roleid.longValue() == customRole.getRoleId());

                    customRoleItem.role = customRole;
                    menuItems.add(customRoleItem);
                }
            }

            return menuItems;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Defines the possible menu item types
         */
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.FIELD, ElementType.PARAMETER})
        public @interface MenuItemType {

        }
    }

    /**
     * Interface for menu item click callback
     */
    public interface OnItemClickListener {

        /**
         * Called on every tap, after the adapter has updated the selection, including taps on
         * title-only rows.
         */
        void onItemClick(FamilyRightAdapter adapter, MenuItem item);
    }

    /**
     * ViewHolder class for menu items
     */
    class MenuViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;
        final TextView subtitleText;
        final TextView extraText;
        final ImageView checkIcon;
        final ImageView iconView;

        MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.T2);
            subtitleText = itemView.findViewById(R.id.R2);
            extraText = itemView.findViewById(R.id.l2);
            checkIcon = itemView.findViewById(R.id.g0);
            iconView = itemView.findViewById(R.id.a0);

            // Registered once per holder; the item is looked up by the current adapter position at
            // tap time, so the handler follows the holder when it is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get the menu item at the clicked position
                    MenuItem item = items.get(getAdapterPosition());
                    // The view type equals the item's type constant, so this switch tests the same
                    // values as MenuItem.type.
                    int viewType = getItemViewType();

                    // Handle role menu types
                    switch (viewType) {
                        case MenuItem.TYPE_NO_LIMIT_ROLE:
                        case MenuItem.TYPE_ADMIN_ROLE:
                        case MenuItem.TYPE_CUSTOM_ROLE:
                            // Deselect all items then select current one
                            deselectAll();
                            item.setSelected(true);
                            // deselectAll has already refreshed the rows it cleared; this
                            // refreshes the tapped row, so only rows whose flag changed are
                            // redrawn.
                            notifyItemChanged(getAdapterPosition());
                            break;
                    }

                    // Notify the listener if available
                    if (clickListener != null) {
                        clickListener.onItemClick(FamilyRightAdapter.this, item);
                    }
                }
            });
        }

        // Deselects all items and updates their views
        private void deselectAll() {
            // Walks every item rather than tracking the last selection, so several selected items
            // are all cleared.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = items.get(i);
                if (item.isSelected()) {
                    item.setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    private int menuType;
    private List<MenuItem> items;
    private OnItemClickListener clickListener;
    private Context context;

    /**
     * The list is kept, not copied, so selection and enabled flags are written into the caller's
     * MenuItem objects.
     */
    public FamilyRightAdapter(Context ctx, int menuType, List<MenuItem> items, OnItemClickListener listener) {
        this.context = ctx;
        this.menuType = menuType;
        this.items = items;
        this.clickListener = listener;
    }

    /**
     * Every view type uses layout O; onBindViewHolder shows or hides its parts according to the
     * type.
     */
    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for menu items
        return new MenuViewHolder(View.inflate(context, R.layout.O, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MenuItem item = items.get(position);

        // Configure view based on item type
        switch (item.type) {
            case MenuItem.TYPE_NO_LIMIT_ROLE:
            case MenuItem.TYPE_ADMIN_ROLE:
            case MenuItem.TYPE_CUSTOM_ROLE:
                // Set text for role item
                holder.titleText.setText(item.title);
                holder.subtitleText.setText(item.subtitle);
                holder.subtitleText.setVisibility(View.VISIBLE);

                // Show the selection state
                SelectionIconHelper.setSelected(holder.iconView, item.isSelected());

                holder.iconView.setVisibility(View.VISIBLE);
                holder.extraText.setVisibility(View.GONE);
                holder.checkIcon.setVisibility(View.GONE);
                break;

            case MenuItem.TYPE_FULLSCREEN:
            case MenuItem.TYPE_REGULAR:
                // Set title only
                holder.titleText.setText(item.title);
                holder.subtitleText.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.GONE);
                holder.extraText.setVisibility(View.VISIBLE);
                holder.checkIcon.setVisibility(View.VISIBLE);
                break;
        }

        // Uses INVISIBLE rather than GONE, so a disabled row keeps its height in the list.
        holder.itemView.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setEnabled(item.enabled);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Rows of types 0 to 2 are skipped, so role rows stay enabled; notifyDataSetChanged still
     * rebinds every row, which also redraws the selection icons.
     */
    public void setItemsEnabled(boolean enabled) {
        for (MenuItem item : items) {
            if (item.type == MenuItem.TYPE_FULLSCREEN || item.type == MenuItem.TYPE_REGULAR) {
                item.enabled = enabled;
            }
        }
        notifyDataSetChanged();
    }
}
