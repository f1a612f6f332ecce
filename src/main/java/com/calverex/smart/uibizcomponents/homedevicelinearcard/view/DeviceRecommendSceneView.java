/*
 * A text view that records how much width and height its padding and right compound drawable take
 * up, apart from the text itself. The constructor computes these values once, and each measure
 * pass tries again only while one of them is still zero.
 */
package com.calverex.smart.uibizcomponents.homedevicelinearcard.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DeviceRecommendSceneView extends AppCompatTextView {

  private float contentWidth;
  private float contentHeight;
  private String text = "";

  public DeviceRecommendSceneView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DeviceRecommendSceneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    updateContentSize();
  }

  private void updateContentSize() {
    // Compound drawables come in left, top, right, bottom order, so index 2 is the right-hand
    // drawable.
    Drawable[] drawables = getCompoundDrawables();
    float drawableWidth = 0;
    // width of the right compound drawable, if any
    if (drawables != null && drawables[2] != null) {
      drawableWidth = drawables[2].getIntrinsicWidth();
    }
    // Example: left and right padding of 8 each, a drawable 24 wide and drawable padding 4 give a
    // width of 8+8+24+2*4 = 48. If top and bottom padding are both zero the height stays 0, so
    // both values are worked out again on every measure.
    if (contentWidth == 0 || contentHeight == 0) {
      contentWidth =
          getPaddingLeft() + getPaddingRight() + drawableWidth + 2 * getCompoundDrawablePadding();
      contentHeight = getPaddingTop() + getPaddingBottom();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    updateContentSize();
  }
}
