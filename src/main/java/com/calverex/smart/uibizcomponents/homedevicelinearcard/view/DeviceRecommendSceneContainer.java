/*
 * Inflates its scene layout directly into this LinearLayout and keeps a reference to the
 * DeviceRecommendSceneView inside it; the inflation has to run in the constructor before that
 * lookup.
 */
package com.calverex.smart.uibizcomponents.homedevicelinearcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calverex.smart.uibizcomponents.R;

public class DeviceRecommendSceneContainer extends LinearLayout {

  private final DeviceRecommendSceneView sceneView;

  public DeviceRecommendSceneContainer(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DeviceRecommendSceneContainer(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with attachToRoot true makes this container the parent of the inflated views,
    // which is what lets findViewById below find the scene view.
    LayoutInflater.from(context).inflate(R.layout.layoutBizB, this, true);

    sceneView = findViewById(R.id.recommendSceneView);
  }
}
