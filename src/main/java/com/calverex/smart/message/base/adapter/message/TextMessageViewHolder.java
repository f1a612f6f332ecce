/*
 * Binds a text message row: either the time or an avatar, an optional home name, the message type,
 * and a body whose embedded links and trailing action link are tappable. bind builds the body in
 * two steps that must stay in this order: linkifyText replaces the text with a spanned copy, and
 * addActionLink appends the action link to it. LinkSpan is the ClickableSpan used for both. Parsed
 * links open through Router, while the action link goes to the adapter listener unless the row is
 * in edit mode. The row's content description is then rebuilt from the shown texts.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

import unnamed.ServiceLocator;
import unnamed.LinkParser;
import unnamed.Router;
import unnamed.MessageTimeFormatter;
import unnamed.ShadowStyle;
import unnamed.HomeManagementSwitch;

public class TextMessageViewHolder extends BaseMessageViewHolder {
    private SimpleDraweeView avatarView;
    private TextView timeText;
    private TextView typeText;
    private TextView contentText;
    private TextView homeText;

    /**
     * Caches the views and styles the board view R.id.i through ShadowStyle.apply with the same
     * colour and dimension values as the media row.
     */
    public TextMessageViewHolder(@NonNull View itemView) {
        super(itemView);

        avatarView = itemView.findViewById(R.id.I);
        timeText = itemView.findViewById(R.id.s1);
        typeText = itemView.findViewById(R.id.t1);
        contentText = itemView.findViewById(R.id.b1);
        homeText = itemView.findViewById(R.id.g1);
        View boardView = itemView.findViewById(R.id.i);
        Context context = itemView.getContext();
        ShadowStyle.apply(boardView, ThingTheme.INSTANCE.getColor(itemView.getContext(), com.calverex.smart.theme.R.color.s),
                context.getResources().getDimensionPixelOffset(com.calverex.smart.theme.R.dimen.g),
                ContextCompat.getColor(context, R.color.b),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.o));
    }

    /**
     * With an empty action URL nothing is appended. Otherwise a space and the underlined string i
     * are appended, so this must run after the body text is set, or setText would drop the link.
     */
    private void addActionLink(@NonNull TextView textView, MessageStatusBean bean, MessageListAdapter.OnItemClickListener listener, int position) {
        if (TextUtils.isEmpty(bean.getData().getActionURL())) {
            return;
        }

        String actionText = textView.getContext().getString(R.string.i);
        SpannableStringBuilder builder = new SpannableStringBuilder(actionText);
        LinkSpan linkSpan = new LinkSpan( textView.getContext(), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !bean.isEdit()) {
                    listener.onItemAction(view, position, bean);
                }
            }
        });
        builder.setSpan(linkSpan, 0, actionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.append(" ");
        textView.append(builder);
    }

    private void linkifyText(@NonNull TextView textView, String message) {
        // Match offsets index into message, the same string the builder holds, so the spans line
        // up even when a "time | " prefix leads the text.
        ArrayList<LinkParser.Match> matches = LinkParser.parse(message);
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        for (LinkParser.Match match : matches) {
            ssb.setSpan(new LinkSpan(textView.getContext(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Parsed links open through Router with the match's URL;
                                    // unlike the action link, this path has no edit-mode check.
                                    Router.open(view.getContext(), match.getUrl());
                                }
                            }),
                    match.getStart(),
                    match.getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ssb);
    }

    static TextMessageViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.A,
                parent,
                false);
        return new TextMessageViewHolder(itemView);
    }

    @Override
    public void bind(MessageStatusBean bean, int position, boolean isEdit, MessageListAdapter.OnItemClickListener listener) {
        super.bind(bean, position, isEdit, listener);

        MessageBean messageBean = bean.getData();
        String timeStr = MessageTimeFormatter.format(ServiceLocator.getAppContext(), messageBean.getTime() * 1000L);
        timeText.setText(timeStr);
        String shareStr = "";
        // The avatar shows only for type 2 with a non-empty icon; the separate time view is then
        // hidden and the time moves into the body as a "time | " prefix.
        if (!TextUtils.isEmpty(messageBean.getIcon()) && bean.getType() == 2) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageURI(Uri.parse(messageBean.getIcon()));
            timeText.setVisibility(View.GONE);
            shareStr = timeStr + " | ";
        } else {
            avatarView.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
        }

        // The home name needs the switch on, a non-empty name and type 2. Otherwise its text is
        // cleared so the content description does not pick up a name from an earlier bind.
        if (HomeManagementSwitch.isEnabled()  && !TextUtils.isEmpty(messageBean.getHomeName()) && bean.getType() == 2) {
            homeText.setVisibility(View.VISIBLE);
            homeText.setText(messageBean.getHomeName());
            homeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_icon_home, 0, 0, 0);
        } else {
            homeText.setVisibility(View.GONE);
            homeText.setText("");
        }

        typeText.setText(messageBean.getMsgTypeContent());

        bean.getType();
        linkifyText(contentText, shareStr + messageBean.getMsgContent());
        addActionLink( contentText, bean, listener, position);
        // Both span kinds receive taps only through LinkMovementMethod.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // The description joins type and body with a space and appends the home text with no
        // separator; it adds nothing when the home view is hidden.
        String content = String.format("%s %s", typeText.getText(), contentText.getText());
        content += homeText.getText();
        itemView.setContentDescription(content);
    }

    /**
     * Draws in colour c and underlines only when underlined is true; the two-argument constructor
     * makes non-underlined links, and a null click listener makes the span inert.
     */
    private static class LinkSpan extends ClickableSpan {
        private final Context context;
        private final boolean underlined;
        private final View.OnClickListener clickListener;

        public LinkSpan(Context context, View.OnClickListener clickListener) {
            this(context, false, clickListener);
        }

        public LinkSpan(Context context, boolean underlined, View.OnClickListener clickListener) {
            this.context = context;
            this.underlined = underlined;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, R.color.c));
            if (underlined) {
                ds.setUnderlineText(true);
            }
        }
    }
}
