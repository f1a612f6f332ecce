/*
 * Exposes TRCTSeekBar to React Native as the native component TYRCTSlider. Props from JavaScript
 * reach the seek bar through the @ReactProp setters, where each View overload casts and delegates
 * to its TRCTSeekBar twin. Interaction flows back the other way: a listener attached to each view
 * emits topChange on every progress change and topSlidingComplete when a touch ends. Both events
 * go out through the context saved by the latest createViewInstance call.
 */
package com.calverex.smart.rnplugin.trctslider;

import android.view.View;
import android.widget.SeekBar;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

public class TRCTSlider extends SimpleViewManager<TRCTSeekBar> implements ITRCTSliderSpec<TRCTSeekBar> {
  /**
   * Set by each createViewInstance call and shared by every view this manager creates; while it is
   * null, onChange and onSlidingComplete send nothing.
   */
  private ReactContext mReactContext;
  
  @Override
  public Map getExportedCustomDirectEventTypeConstants() {
    // Maps the native event name topSlidingComplete to the JavaScript prop onSlidingComplete.
    return MapBuilder.of("topSlidingComplete", MapBuilder.of("registrationName", "onSlidingComplete"));
  }
  
  @Override
  public String getName() {
    return "TYRCTSlider";
  }
  
  public ReactContext getReactApplicationContext() {
    return this.mReactContext;
  }
  
  public void onChange(View view, WritableMap map) {
    // Events are addressed by the view's id, so the JavaScript side receives them on the matching
    // component.
    if (getReactApplicationContext() != null && view != null)
      getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topChange", map); 
  }
  
  public void onSlidingComplete(View view, WritableMap map) {
    if (getReactApplicationContext() != null && view != null)
      getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), "topSlidingComplete", map); 
  }
  
  /**
   * An unset enabled prop defaults to true and maximumValue to 1.0; the other numeric props fall
   * back to ReactProp's default of zero.
   */
  @ReactProp(defaultBoolean = true, name = "enabled")
  public void setEnabled(View view, boolean enabled) {
    setEnabled((TRCTSeekBar)view, enabled);
  }
  
  @ReactProp(defaultDouble = 1.0D, name = "maximumValue")
  public void setMaximumValue(View view, double maximumValue) {
    setMaximumValue((TRCTSeekBar)view, maximumValue);
  }
  
  @ReactProp(name = "minimumValue")
  public void setMinimumValue(View view, double minimumValue) {
    setMinimumValue((TRCTSeekBar)view, minimumValue);
  }
  
  @ReactProp(name = "progress")
  public void setProgress(View view, int progress) {
    setProgress((TRCTSeekBar)view, progress);
  }
  
  @ReactProp(name = "step")
  public void setStep(View view, double step) {
    setStep((TRCTSeekBar)view, step);
  }
  
  @ReactProp(name = "value")
  public void setValue(View view, double value) {
    setValue((TRCTSeekBar)view, value);
  }
  
  @Override
  protected void addEventEmitters(ThemedReactContext context, final TRCTSeekBar seekBar) {
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putBoolean("fromUser", fromUser);
            writableMap.putDouble("value", seekBar.progressToValue(progress));
            // Keeps the thumb image level in step with drags, which change the bar directly and do
            // not pass through updateProgress.
            seekBar.setProgress(progress);
            TRCTSlider.this.onChange(seekBar, writableMap);
          }
          
          @Override
          public void onStartTrackingTouch(SeekBar bar) {}
          
          @Override
          public void onStopTrackingTouch(SeekBar bar) {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putDouble("value", seekBar.progressToValue(seekBar.getProgress()));
            TRCTSlider.this.onSlidingComplete(seekBar, writableMap);
          }
        });
  }
  
  @Override
  protected TRCTSeekBar createViewInstance(ThemedReactContext reactContext) {
    this.mReactContext = reactContext;
    return new TRCTSeekBar(reactContext);
  }
  
  @ReactProp(defaultBoolean = true, name = "enabled")
  public void setEnabled(TRCTSeekBar seekBar, boolean enabled) {
    seekBar.setEnabled(enabled);
  }
  
  @ReactProp(defaultDouble = 1.0D, name = "maximumValue")
  public void setMaximumValue(TRCTSeekBar seekBar, double maximumValue) {
    seekBar.setMaxValue(maximumValue);
  }
  
  @ReactProp(name = "minimumValue")
  public void setMinimumValue(TRCTSeekBar seekBar, double minimumValue) {
    seekBar.setMinValue(minimumValue);
  }
  
  @ReactProp(name = "progress")
  public void setProgress(TRCTSeekBar seekBar, int progress) {
    seekBar.setProgress(progress);
  }
  
  @ReactProp(name = "step")
  public void setStep(TRCTSeekBar seekBar, double step) {
    seekBar.setStep(step);
  }
  
  @ReactProp(name = "value")
  public void setValue(TRCTSeekBar seekBar, double value) {
    seekBar.setValue(value);
  }
}
