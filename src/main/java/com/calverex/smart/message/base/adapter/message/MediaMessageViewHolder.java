/*
 * Fills a message list row that can carry an encrypted video, an audio clip or a picture, along
 * with a title, a time-prefixed body that may end in a tappable action link, and an alarm icon.
 * create inflates the row, the constructor looks up the child views once and styles the board
 * view, and bind runs for each message. bind first hides both media containers and then shows at
 * most one kind of attachment. Every tap, on the link or on media, goes to the adapter's
 * OnItemClickListener with the row position and bean, and each tap handler does nothing while the
 * bean is in edit mode.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.video.bean.MediaType;

import unnamed.ServiceLocator;
import unnamed.MessageTimeFormatter;
import unnamed.ShadowStyle;

public class MediaMessageViewHolder extends BaseMessageViewHolder {
    private TextView titleText;
    private TextView contentText;
    private ImageView alarmIcon;
    private DecryptImageView pictureView;
    private View statusView;
    private ImageView playIcon;
    private View pictureContainer;
    private View audioContainer;
    private TextView audioText;

    /**
     * Looks the child views up once so bind never searches the tree per row; the theme colour s,
     * the colour b and three dimension offsets are read from this item's context and passed to
     * ShadowStyle.apply for the board view.
     */
    public MediaMessageViewHolder(@NonNull View itemView) {
        super(itemView);

        titleText = itemView.findViewById(R.id.t1);
        contentText = itemView.findViewById(R.id.b1);
        alarmIcon = itemView.findViewById(R.id.S);
        pictureView = itemView.findViewById(R.id.E);
        statusView = itemView.findViewById(R.id.x1);
        playIcon = itemView.findViewById(R.id.T);
        pictureContainer = itemView.findViewById(R.id.o0);
        audioContainer = itemView.findViewById(R.id.n0);
        audioText = itemView.findViewById(R.id.Z0);

        View boardView = itemView.findViewById(R.id.t);
        Context context = itemView.getContext();
        ShadowStyle.apply(
                boardView,
                ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.s),
                context.getResources().getDimensionPixelOffset(com.calverex.smart.theme.R.dimen.g),
                ContextCompat.getColor(context, R.color.b),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.C),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.a),
                context.getResources().getDimensionPixelOffset(com.calverex.dimencompat.R.dimen.o)
        );
    }

    /**
     * Passing the parent lets the root's layout parameters be resolved, while attachToRoot false
     * leaves adding the view to the caller.
     */
    static MediaMessageViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.F, parent, false
        );
        return new MediaMessageViewHolder(itemView);
    }

    public void bind(
            MessageStatusBean bean,
            int position,
            boolean isEdit,
            boolean isChecked,
            MessageListAdapter.OnItemClickListener listener
    ) {
        super.bind(bean, position, isChecked, listener);

        MessageBean messageBean = bean.getData();
        // INVISIBLE rather than GONE keeps the status view's space, so the row does not reflow
        // when edit mode is toggled.
        if (isEdit) {
            statusView.setVisibility(View.INVISIBLE);
        } else {
            statusView.setVisibility(View.VISIBLE);
        }
        titleText.setText(bean.getData().getMsgTypeContent());

        // The URI is parsed only when an action URL exists; its host later picks which link
        // variant is built.
        Uri uri;
        if (messageBean.getActionURL() != null) {
            uri = Uri.parse(messageBean.getActionURL());
        } else {
            uri = null;
        }

        // The stored time is multiplied by 1000L before formatting, so 90 becomes 90000; the long
        // literal makes the product long arithmetic.
        String timeString = MessageTimeFormatter.format(ServiceLocator.getAppContext(), bean.getData().getTime() * 1000L);
        // Without an action URL the body is plain "time | content" text with no clickable span.
        if (messageBean.getActionURL() == null) {
            contentText.setText(timeString + " | " + messageBean.getMsgContent());
        } else if (uri != null && TextUtils.equals(uri.getHost(), "executeFail")) {
            String actionText = itemView.getContext().getString(R.string.j);
            String fullText;
            // When the message content is empty the body is only the action text, without the time
            // prefix.
            if (!TextUtils.isEmpty(messageBean.getMsgContent())) {
                fullText = timeString + " | " + messageBean.getMsgContent() + " " + actionText;
            } else {
                fullText = actionText;
            }
            SpannableString spannableString = new SpannableString(fullText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Taps are dropped when no listener was given or the bean is in edit mode.
                    if (listener != null && !bean.isEdit()) {
                        listener.onItemAction(view, position, bean);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The base class applies the paint's link colour first; the theme colour and
                    // underline set next take precedence.
                    super.updateDrawState(ds);
                    ds.setColor(
                            ThingTheme.INSTANCE.getColor(itemView.getContext(), com.calverex.smart.theme.R.color.b0)
                    );
                    ds.setUnderlineText(true);
                }
            };
            // The span covers only the trailing action text: with a 5-character time, content "hi"
            // and a 4-character action text, fullText is 5 + 3 + 2 + 1 + 4 = 15 characters and the
            // span runs from 11 to 15.
            spannableString.setSpan(
                    clickableSpan,
                    fullText.length() - actionText.length(),
                    fullText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableString);
            // A ClickableSpan receives touches only when the TextView uses LinkMovementMethod.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Same layout as the executeFail branch, but with string i and colour f0 taken through
            // ContextCompat rather than ThingTheme.
            String actionText = itemView.getContext().getString(R.string.i);
            String fullText;
            if (!TextUtils.isEmpty(messageBean.getMsgContent())) {
                fullText = timeString + " | " + messageBean.getMsgContent() + " " + actionText;
            } else {
                fullText = actionText;
            }
            SpannableString spannableString = new SpannableString(fullText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null && !bean.isEdit()) {
                        listener.onItemAction(view, position, bean);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(itemView.getContext(), com.calverex.smart.theme.R.color.f0));
                    ds.setUnderlineText(true);
                }
            };
            spannableString.setSpan(
                    clickableSpan,
                    fullText.length() - actionText.length(),
                    fullText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            contentText.setText(spannableString);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Both containers are hidden before the checks because the holder is reused across
        // messages; each branch below shows only what its attachment needs.
        pictureContainer.setVisibility(View.GONE);
        audioContainer.setVisibility(View.GONE);
        // The checks run in order: attached videos first, then audios, then the picture string.
        // Only the first element of a video or audio list is handed to the click listener.
        if (bean.getData().getAttachVideos() != null && bean.getData().getAttachVideos().size() > 0) {
            // 加密video消息
            pictureContainer.setVisibility(View.VISIBLE);
            pictureView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            // The picture string is split on "@": part 0 is the image loaded and part 1 is passed
            // as bytes; with no "@" null is passed, and any further parts are ignored.
            String[] picData = bean.getData().getAttachPics().split("@");
            if (picData.length > 1) {
                pictureView.loadEncryptedRotated(picData[0], picData[1].getBytes(), bean.getData().getImageRotate());
            } else {
                pictureView.loadEncryptedRotated(picData[0], null, bean.getData().getImageRotate());
            }
            pictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && !bean.isEdit()) {
                        listener.onMediaClick(
                                view,
                                MediaType.ENCRYPT_VIDEO,
                                position,
                                bean.getData().getAttachVideos().get(0),
                                bean
                        );
                    }
                }
            });
        } else if (bean.getData().getAttachAudios() != null && bean.getData().getAttachAudios().size() > 0) {
            audioContainer.setVisibility(View.VISIBLE);
            // The audio label is cleared, so text from an earlier bind does not remain.
            audioText.setText("");
            audioContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && !bean.isEdit()) {
                        listener.onMediaClick(
                                view,
                                MediaType.AUDIO,
                                position,
                                bean.getData().getAttachAudios().get(0),
                                bean
                        );
                    }
                }
            });
        } else if (!TextUtils.isEmpty(bean.getData().getAttachPics())) {
            // The attachment kind is decided from the picture string alone; see resolveMediaType.
            MediaType type = resolveMediaType(messageBean.getAttachPics());
            switch (type) {
                case VIDEO: {
                    // The VIDEO form must be exactly two ";"-separated parts: "a.mp4;b.jpg" shows
                    // b.jpg as the thumbnail and sends a.mp4 on click. Any other count leaves the
                    // container hidden.
                    String[] picData = bean.getData().getAttachPics().split(";");
                    if (picData.length == 2) {
                        pictureContainer.setVisibility(View.VISIBLE);
                        pictureView.setVisibility(View.VISIBLE);
                        playIcon.setVisibility(View.VISIBLE);
                        pictureView.loadEncryptedRotated(picData[1], null, bean.getData().getImageRotate());
                        pictureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null && !bean.isEdit()) {
                                    listener.onMediaClick(view, type, position, picData[0], bean);
                                }
                            }
                        });
                    } else {
                        pictureContainer.setVisibility(View.GONE);
                    }
                    break;
                }
                case PIC: {
                    pictureContainer.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    // A plain picture is loaded from the whole string with no extra bytes
                    // argument.
                    pictureView.loadEncryptedRotated(bean.getData().getAttachPics(), null, bean.getData().getImageRotate());
                    pictureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null && !bean.isEdit()) {
                                listener.onMediaClick(view, MediaType.PIC, position, bean.getData().getAttachPics(), bean);
                            }
                        }
                    });
                    break;
                }
                case ENCRYPT_PIC: {
                    pictureContainer.setVisibility(View.VISIBLE);
                    playIcon.setVisibility(View.GONE);
                    String[] picData = bean.getData().getAttachPics().split("@");
                    // The image is loaded only when text follows the "@"; otherwise the container
                    // is hidden.
                    if (picData.length >= 2) {
                        pictureView.loadEncryptedRotated(picData[0], picData[1].getBytes(), bean.getData().getImageRotate());
                        pictureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null && !bean.isEdit()) {
                                    // The click sends the whole string, "@" part included, not
                                    // only the image part.
                                    listener.onMediaClick(view, MediaType.ENCRYPT_PIC, position, bean.getData().getAttachPics(), bean);
                                }
                            }
                        });
                    } else {
                        pictureContainer.setVisibility(View.GONE);
                    }
                    break;
                }
                // NA and any other type leave both containers hidden.
                default:
                    break;
            }
        }

        // Only alarm types 1 and 2 set the icon; other values clear it.
        if (messageBean.getAlarmType() == 1) {
            alarmIcon.setImageResource(R.drawable.personal_message_report_emergency);
        } else if (messageBean.getAlarmType() == 2) {
            alarmIcon.setImageResource(R.drawable.personal_message_report_common);
        } else {
            alarmIcon.setImageDrawable(null);
        }
    }

    private static MediaType resolveMediaType(String attachPictures) {
        String picPath = Uri.parse(attachPictures).getPath();
        if (picPath == null) {
            return MediaType.NA;
        }

        if (picPath.contains(".mp4")) {
            return MediaType.VIDEO;
        }
        if (attachPictures.contains("@")) {
            return MediaType.ENCRYPT_PIC;
        }
        return MediaType.PIC;
    }
}
