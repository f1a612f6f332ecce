package com.calverex.security.base.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The security pages' title bar: a back image at the left and the page's title in the middle. */
public class ActivityToolBar extends FrameLayout {
    private final ImageView leftImage;
    private final TextView centerTitle;

    public ActivityToolBar(Context context) {
        this(context, null);
    }

    public ActivityToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = new ImageView(context);
        leftImage.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftImage.setContentDescription("back");
        leftImage.setId(com.example.smarthome.R.id.msgc_toolbar_left);
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        centerTitle = new TextView(context);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTitle.setSingleLine(true);
        addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setMinimumHeight(size);
    }

    public void setCenterTitle(CharSequence title) {
        centerTitle.setText(title);
    }

    public CharSequence getCenterTitle() {
        return centerTitle.getText();
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
