/*
 * React Native shadow node that runs the default extra updates and then queues its computed layout
 * width and height as extra data for the native view with the same tag.
 */
package unnamed;

import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;

import java.util.HashMap;
import java.util.Map;

public class SizeReportShadowNode extends LayoutShadowNode {
  @Override
  public void onCollectExtraUpdates(UIViewOperationQueue uiViewCommandOperations) {
    super.onCollectExtraUpdates(uiViewCommandOperations);

    Map<String, Float> data = new HashMap<>();
    data.put("width", getLayoutWidth());
    data.put("height", getLayoutHeight());
    uiViewCommandOperations.enqueueUpdateExtraData(getReactTag(), data);
  }
}
