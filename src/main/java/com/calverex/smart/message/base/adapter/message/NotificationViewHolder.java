/*
 * Notification row built on the shared check-box row. At construction it gives two inner
 * containers the same shadowed background, with sizes taken from dimension resources. On bind it
 * shows the message icon, the type text, a "time | content" line, an unread dot and an optional
 * home name. Every visibility is set explicitly on each bind, so a recycled holder never keeps the
 * previous row's state.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

import unnamed.HomeManagementSwitch;
import unnamed.ServiceLocator;
import unnamed.ShadowStyle;
import unnamed.MessageTimeFormatter;

public class NotificationViewHolder extends BaseMessageViewHolder {

    private SimpleDraweeView icon;
    private TextView typeText;
    private TextView contentText;
    private ImageView unreadDot;
    private TextView homeNameText;


    public NotificationViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.I);
        this.typeText = itemView.findViewById(R.id.t1);
        this.contentText = itemView.findViewById(R.id.b1);
        this.unreadDot = itemView.findViewById(R.id.Q);
        this.homeNameText = itemView.findViewById(R.id.g1);

        // Both containers get identical colour, shadow radius, offset and padding values, resolved
        // once here rather than on every bind.
        View container2 = itemView.findViewById(R.id.i);

        Context context = itemView.getContext();

        int bgColor = ThingTheme.INSTANCE.getColor(itemView.getContext(), com.calverex.smart.theme.R.color.s);
        int shadowRadius = context.getResources().getDimensionPixelOffset(com.calverex.smart.theme.R.dimen.g);
        int shadowColor = ContextCompat.getColor(context, com.calverex.smart.message.R.color.b);

        int dx = context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C);
        int dy = context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a);
        int padding = context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.o);

        ShadowStyle.apply(container2, bgColor,
                shadowRadius,
                shadowColor,dx,dy,padding);

        // bringToFront raises this container above its siblings in the parent, so it draws over
        // the second styled container.
        container2.bringToFront();

        View container = itemView.findViewById(R.id.u);

        ShadowStyle.apply(container, bgColor,
                shadowRadius,
                shadowColor, dx, dy, padding);
    }

    static NotificationViewHolder create(ViewGroup parent) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.C, parent, false));
    }

    @Override
    public void bind(MessageStatusBean messageStatusBean, int position, boolean editMode, MessageListAdapter.OnItemClickListener listener) {
        super.bind(messageStatusBean, position, editMode, listener);
        MessageBean message = messageStatusBean.getData();
        icon.setVisibility(View.VISIBLE);
        icon.setImageURI(message.getIcon());
        String type = message.getMsgTypeContent();
        typeText.setText(type);
        // The message time is multiplied as a long to get milliseconds. Example: 3,000,000 × 1000
        // is 3,000,000,000, which is past the int maximum of 2,147,483,647 and would wrap without
        // the 1000L.
        String date = MessageTimeFormatter.format(ServiceLocator.getContext(), 1000L *  message.getTime());
        contentText.setText(date + " | " + message.getMsgContent());
        // GONE removes the dot's space from the layout rather than only hiding it.
        if (message.isHasNotRead()) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }

        // The home name shows only when it is non-empty and the home-management switch is on. Its
        // icon is placed on the left.
        if (!TextUtils.isEmpty(messageStatusBean.getData().getHomeName()) && HomeManagementSwitch.isEnabled()) {
            homeNameText.setVisibility(View.VISIBLE);
            homeNameText.setText(messageStatusBean.getData().getHomeName());
            homeNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_icon_home, 0, 0, 0);
        } else {
            homeNameText.setVisibility(View.GONE);
        }

    }

}
