package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

import unnamed.LinkParser;
import unnamed.Router;
import unnamed.ShadowStyle;

/**
 * Bound for type 7 rows.
 */
public class MarketingViewHolder extends BaseMessageViewHolder {

    private SimpleDraweeView icon;
    private TextView typeText;
    private TextView contentText;
    private ImageView unreadDot;

    private ImageView actionArrow;

    private FrameLayout container2;


    public MarketingViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.I);
        this.typeText = itemView.findViewById(R.id.t1);
        this.contentText = itemView.findViewById(R.id.b1);
        this.unreadDot = itemView.findViewById(R.id.Q);
        this.actionArrow = itemView.findViewById(R.id.D);
        this.container2 = itemView.findViewById(R.id.i);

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

    }

    /**
     * The arrow shows only when an action URL exists, but the click is wired either way.
     * dispatchClick ignores the click in edit mode or when there is no listener.
     */
    private void bindAction(MessageStatusBean messageStatusBean, MessageListAdapter.OnItemClickListener listener,int position) {
        String action = messageStatusBean.getData().getActionURL();
        if (action == null || action.isEmpty()) {
            actionArrow.setVisibility(View.GONE);
        } else {
            actionArrow.setVisibility(View.VISIBLE);
        }
        container2.setOnClickListener(v -> {
            dispatchClick(listener, messageStatusBean, position, v);
        });
    }

    /**
     * Each link found by LinkParser gets its own span that opens that URL through Router. The
     * exclusive flags keep text inserted at either edge out of the link.
     */
    private void setLinkedText(TextView textView, String description) {
        ArrayList<LinkParser.LinkMatch> matches = LinkParser.parse(description);
        SpannableStringBuilder spannable = new SpannableStringBuilder(description);

        for (LinkParser.LinkMatch match : matches) {
            spannable.setSpan(new ClickableLinkSpan(textView.getContext(), v -> {
                Router.open(v.getContext(),match.getUrl());

            }), match.getStart(), match.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
    }

    /**
     * Does not call the platform draw state, so links get a fixed colour and are underlined only
     * when asked. The two-argument constructor leaves them plain.
     */
    private static class ClickableLinkSpan extends ClickableSpan {
        private final Context context;
        private final View.OnClickListener listener;
        private final boolean underlined;

        public ClickableLinkSpan(Context context, View.OnClickListener listener) {
            this(context, false, listener);
        }

        public ClickableLinkSpan(Context context, boolean underlined, View.OnClickListener listener) {
            this.context = context;
            this.underlined = underlined;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View p1) {
            if (listener != null) {
                listener.onClick(p1);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces the default link colour on every draw.
            ds.setColor(ContextCompat.getColor(context, com.calverex.smart.message.R.color.c));  // set text color
            if (underlined) {
                ds.setUnderlineText(true);  // underline the link
            }
        }
    }

    static MarketingViewHolder create(ViewGroup parent) {
        return new MarketingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.E, parent, false));
    }

    private static void dispatchClick(MessageListAdapter.OnItemClickListener listener, MessageStatusBean messageStatusBean, int position, View v) {
        if (listener != null && !messageStatusBean.isEdit()) {
            listener.onItemAction(v, position, messageStatusBean);
        }
    }

    /**
     * A type 2 row with an icon gets only the icon. Otherwise the icon, action and linked content
     * are set only when extendParams has a "marketing" key; with neither, those views are not
     * touched here. The unread dot and type label are always refreshed.
     */
    @Override
    public void bind(MessageStatusBean messageStatusBean, int position, boolean editMode, MessageListAdapter.OnItemClickListener listener) {
        super.bind(messageStatusBean, position, editMode, listener);
        MessageBean message = messageStatusBean.getData();
        if (!TextUtils.isEmpty(message.getIcon()) && messageStatusBean.getType() == 2) {
            Uri floatIconUri = Uri.parse(message.getIcon());
            icon.setImageURI(floatIconUri);
        } else {
            String extendParam = messageStatusBean.getData().getExtendParams();
            if (!TextUtils.isEmpty(extendParam)) {
                // fastjson throws on malformed JSON, so bad extendParams fail this bind.
                JSONObject subObject = JSON.parseObject(extendParam);
                if (subObject.containsKey("marketing")) {
                    Uri floatIconUri = Uri.parse(message.getIcon());
                    icon.setImageURI(floatIconUri);
                    bindAction(messageStatusBean,listener,position);
                    contentText.setText(message.getMsgContent());
                    setLinkedText(contentText, message.getMsgContent());
                }
            }
        }
        if (message.isHasNotRead()) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }
        typeText.setText(message.getMsgTypeContent());
    }
}
