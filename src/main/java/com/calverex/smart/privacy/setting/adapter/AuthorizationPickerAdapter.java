/*
 * Shows a header row followed by one card per authorization choice and lets the user toggle the
 * cards, keeping the marketing push card tied to the data authorization card. Position 0 is always
 * the header, so each card position is one more than its index in items. A click changes the state
 * of its bean in place, and sometimes the push bean as well, then redraws every row and reports
 * the clicked card's new state to the listener. Beans are found by their type strings
 * "dataAuthorization" and "marketingPush".
 */
package com.calverex.smart.privacy.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.R;
import com.calverex.smart.privacy.setting.bean.AuthChoiceBean;
import com.calverex.smart.privacy.setting.bean.AuthState;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthIconHelper;
import unnamed.ViewShadowHelper;

public class AuthorizationPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setItems copies entries into this list, so later changes to the caller's list do not show;
     * getItems returns this list itself, and changes made through it appear only after the next
     * redraw.
     */
    private final List<AuthChoiceBean> items = new ArrayList<>();

    private final Context context;

    private OnAuthorizationCardChangedListener changeListener;

    public AuthorizationPickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Switch the authorization status.
     *
     * @param choiceBean some item data
     */
    private void toggleAuthState(AuthChoiceBean choiceBean) {
        // Any state other than CHECKED, DISABLED included, becomes CHECKED.
        if (choiceBean.getAuthState() == AuthState.CHECKED) {
            choiceBean.setAuthState(AuthState.UNCHECKED);
        } else {
            choiceBean.setAuthState(AuthState.CHECKED);
        }
    }

    /**
     * Update marketing push authorization status.
     *
     * <p>Marketing push authorization status is afftected
     * by data authorization, so make those informations
     * syncing
     *
     * @param choiceBean  some item data
     */
    private void updateMarketingPush(AuthChoiceBean choiceBean) {
        // When data authorization becomes unchecked, push is disabled; when it becomes checked,
        // push comes back as UNCHECKED rather than its earlier state, so the user must opt in
        // again. Without a push card this does nothing.
        AuthChoiceBean pushBean = findChoiceByType("marketingPush");
        if (pushBean == null) return;

        if (choiceBean.getAuthState() == AuthState.UNCHECKED) {
            pushBean.setAuthState(AuthState.DISABLED);
        } else {
            pushBean.setAuthState(AuthState.UNCHECKED);
        }
    }

    private AuthChoiceBean findChoiceByType(String type) {
        AuthChoiceBean choiceBean;
        for (int i = 0; i < items.size(); i++) {
            choiceBean = items.get(i);
            // Returns the first bean of that type, so any later duplicate is never matched; a bean
            // with a null type is skipped.
            if (type.equals(choiceBean.getType())) {
                return choiceBean;
            }
        }

        return null;
    }

    /**
     * Flips CHECKED and UNCHECKED, then forces DISABLED while the data card is unchecked. For
     * example, push CHECKED with data UNCHECKED flips to UNCHECKED and then becomes DISABLED, and
     * push UNCHECKED with data CHECKED gives CHECKED; with no data card the plain flip is
     * returned.
     */
    private AuthState computeNextMarketingState(AuthChoiceBean choiceBean) {
        AuthState nextState = choiceBean.getAuthState() == AuthState.CHECKED
                ? AuthState.UNCHECKED : AuthState.CHECKED;

        AuthChoiceBean dataAuth = findChoiceByType("dataAuthorization");
        if (dataAuth == null) return nextState;

        if (dataAuth.getAuthState() == AuthState.UNCHECKED) {
            nextState = AuthState.DISABLED;
        }

        return nextState;
    }

    public void setOnAuthorizationCardChangedListener(OnAuthorizationCardChangedListener listener) {
        this.changeListener = listener;
    }

    @Override
    public int getItemCount() {
        // header item size: 1
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 10: header, 11: authorization card
        if (position == 0) return 10;

        return 11;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 11) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Subtracting one skips the header row.
            AuthChoiceBean choiceBean = items.get(position - 1);

            itemViewHolder.titleView.setText(choiceBean.getAuthTitle());
            itemViewHolder.descView.setText(choiceBean.getAuthDesc());
            // Only CHECKED shows the checked icon, so a DISABLED card shows the unchecked icon,
            // dimmed.
            itemViewHolder.iconView.setImageDrawable(choiceBean.getAuthState() == AuthState.CHECKED
                    ? AuthIconHelper.getCheckedIcon(context) : AuthIconHelper.getUncheckedIcon(context));
            if (choiceBean.getAuthState() == AuthState.DISABLED) {
                itemViewHolder.container.setAlpha(0.3f);
                // A non-clickable container does not deliver clicks, so the user cannot toggle a
                // disabled push card while data authorization is off; the else branch restores
                // clickability for recycled holders.
                itemViewHolder.container.setClickable(false);
            } else {
                itemViewHolder.container.setAlpha(1.0f);
                itemViewHolder.container.setClickable(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 10) {
            return new HeaderViewHolder(View.inflate(context, R.layout.o, null));
        }

        return new ItemViewHolder(View.inflate(context, R.layout.n, null));
    }

    public List<AuthChoiceBean> getItems() {
        return items;
    }

    public void setItems(List<AuthChoiceBean> list) {
        this.items.clear();
        this.items.addAll(list);

        // The whole list is redrawn; no item-level change notices are sent.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView descView;
        private final ImageView iconView;
        private final ViewGroup container;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.g);
            descView = itemView.findViewById(R.id.e);
            iconView = itemView.findViewById(R.id.f);
            container = itemView.findViewById(R.id.d);

            // Runs once per holder in the constructor, since a holder is reused across positions
            // and rebinding does not repeat it.
            ViewShadowHelper.applyShadow(container,
                    ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.N),
                    context.getResources().getDimensionPixelOffset(com.calverex.smart.theme.R.dimen.f),
                    ContextCompat.getColor(context, R.color.a),
                    context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C),
                    context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a),
                    context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C));

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items == null || items.isEmpty()) return;

                    int position = getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which comes back while the holder is not
                    // bound to an adapter position.
                    if (position == -1) return;

                    // Adapter position minus one gives the index in items, as in onBindViewHolder.
                    AuthChoiceBean choiceBean = items.get(getAdapterPosition() - 1);
                    if (choiceBean == null) return;

                    // Case Marketing Push clicked, we need some additional
                    // work.
                    if ("marketingPush".equals(choiceBean.getType())) {
                        choiceBean.setAuthState(computeNextMarketingState(choiceBean));
                    } else {
                        // Other states can be switched directly.
                        //
                        // But if data authorization changed, push state should
                        // be changed.
                        toggleAuthState(choiceBean);
                        if ("dataAuthorization".equals(choiceBean.getType())) {
                            updateMarketingPush(choiceBean);
                        }
                    }

                    // All rows are redrawn, because one click on the data card can change two
                    // cards.
                    notifyDataSetChanged();
                    if (changeListener != null) {
                        // Only the clicked card's new state is reported; a push change caused by a
                        // data click is not reported on its own.
                        changeListener.onAuthStateChanged(choiceBean.getAuthState());
                    }
                }
            });
        }

    }

    /**
     * Has no bound data; onBindViewHolder handles only card rows and leaves the header as
     * inflated.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnAuthorizationCardChangedListener {

        /**
         * Called after a card's authorization state has changed.
         *
         * @param state  auth state
         */
        void onAuthStateChanged(AuthState state);
    }
}
