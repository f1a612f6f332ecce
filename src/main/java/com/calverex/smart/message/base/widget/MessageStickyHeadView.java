/*
 * Renders one header row for a message group from a MessageStatusBean. In edit mode it shows the
 * subtitle and a check box inside a tappable edit area; otherwise it shows a tappable arrow. Call
 * bind after construction and again whenever the bean changes, because it refreshes the text,
 * visibility, accessibility flags and both click handlers. Taps on either control go to the
 * registered onEditClickListener along with the bound bean.
 */
package com.calverex.smart.message.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;

public class MessageStickyHeadView extends RelativeLayout {

    TextView titleView;

    TextView subtitleView;

    LinearLayout editContainer;

    ImageView arrowImage;

    CheckBoxWithAnim checkBox;

    private onEditClickListener editClickListener;

    public MessageStickyHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {

        View view= LayoutInflater.from(context).inflate(R.layout.e,this);

        titleView = view.findViewById(R.id.t1);

        subtitleView = view.findViewById(R.id.f1);

        editContainer = view.findViewById(R.id.Z);

        arrowImage = view.findViewById(R.id.G);

        checkBox = view.findViewById(R.id.R);
        // The check box only shows the bean's checked flag. Taps are meant for editContainer,
        // whose click handler is set in bind.
        checkBox.setClickable(false);
    }

    public void setOnEditClickListener(onEditClickListener listener) {

        this.editClickListener = listener;

    }

    public void bind(MessageStatusBean bean, boolean isCheckMode) {

        titleView.setText(bean.getTitle());

        if (bean.isEdit()) {
            editContainer.setVisibility(VISIBLE);
            arrowImage.setVisibility(GONE);
            if (bean.isChecked()) {
                // The second argument is passed as false in both branches, so the checked state of
                // a rebound row is set the same way whichever branch runs.
                checkBox.setCheckedState(true,false);
            }else{
                checkBox.setCheckedState(false,false);
            }
        } else {
            editContainer.setVisibility(GONE);
            arrowImage.setVisibility(VISIBLE);
        }

        // Accessibility mirrors visibility. Only the control that is on screen in the current mode
        // stays focusable for screen readers, so a hidden arrow or subtitle is never announced.
        subtitleView.setVisibility(bean.isEdit() ? VISIBLE: GONE);
        subtitleView.setImportantForAccessibility(bean.isEdit() ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        arrowImage.setImportantForAccessibility(bean.isEdit() ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Both handlers are replaced on every bind and capture the current bean, so a recycled
        // header reports the bean it was last bound to.
        editContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editClickListener!=null){
                    editClickListener.onEditClick(bean);
                }
            }
        });

        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editClickListener!=null){
                    editClickListener.onEditClick(bean);
                }
            }
        });
    }

    /**
     * Used for plain headers. It hides both controls but leaves the subtitle and check box as the
     * last bind set them.
     */
    public void setHeadTitle(CharSequence title){
        titleView.setText(title);

        arrowImage.setVisibility(GONE);
        editContainer.setVisibility(GONE);
    }

    public interface onEditClickListener {

        public void onEditClick(final MessageStatusBean headerBean);
    }
}
