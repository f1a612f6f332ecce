/*
 * Wraps an inflated SeekBar and thumb ImageView, mapping a double value range onto the bar's
 * integer progress and mirroring that progress as the image level. Each setter for min, max, step
 * or value stores its field and calls updateRange. updateRange recomputes the step and the bar
 * maximum, then re-derives progress from the stored value, so the setters may be called in any
 * order.
 */
package com.calverex.smart.rnplugin.trctslider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

@SuppressLint({"NewApi"})
public class TRCTSeekBar extends LinearLayout {
  private ImageView thumbImage;
  
  private SeekBar seekBar;
  
  private double minValue = 0.0D;
  
  private double maxValue = 1.0D;
  
  private double value = 0.0D;
  
  private double step = 0.0D;
  
  // Step given through setStep; zero means the step is derived from the range instead.
  private double userStep = 0.0D;
  
  public TRCTSeekBar(Context context) {
    super(context);
    initView();
  }
  
  private void initView() {
    View view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.seekBarLayout, null, false);
    this.thumbImage = (ImageView) view.findViewById(R.id.thumbImage);
    this.seekBar = (SeekBar) view.findViewById(R.id.seekBar);
    addView(view);
  }
  
  private void updateProgress() {
    // Map the current value onto the seek bar's integer step range
    this.seekBar.setProgress((int) Math.round((this.value - this.minValue) / (this.maxValue - this.minValue) * getTotalSteps()));
    // Progress is pushed to the thumb image here as well, so the image follows programmatic
    // changes even with no listener attached.
    setProgress(this.seekBar.getProgress());
  }
  
  private void updateRange() {
    // Without an explicit step the range is split into 128 steps
    this.step = (this.userStep == 0.0D) ? ((this.maxValue - this.minValue) / 128.0D) : this.userStep;
    this.seekBar.setMax(getTotalSteps());
    updateProgress();
  }
  
  private int getTotalSteps() {
    // Rounds up so a step that does not divide the range still reaches the maximum, e.g. range
    // 0..1 with step 0.3 gives ceil(3.33) = 4 steps.
    return (int) Math.ceil((this.maxValue - this.minValue) / this.step);
  }
  
  public double progressToValue(int progress) {
    // The top position returns maxValue exactly, since with step 0.3 over 0..1 progress 4 would
    // otherwise give 1.2.
    return (progress == this.seekBar.getMax()) ? this.maxValue : ((progress * this.step) + this.minValue);
  }
  
  public int getProgress() {
    return this.seekBar.getProgress();
  }
  
  @Override
  public void setEnabled(boolean enabled) {
    this.seekBar.setEnabled(enabled);
  }
  
  public void setMaxValue(double maxValue) {
    this.maxValue = maxValue;
    updateRange();
  }
  
  public void setMinValue(double minValue) {
    this.minValue = minValue;
    updateRange();
  }
  
  public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    this.seekBar.setOnSeekBarChangeListener(listener);
  }
  
  public void setProgress(int progress) {
    if (this.seekBar.getMax() == 0)
      return; 
    // Image levels run from 0 to 10000
    int level = (int) ((long) progress * 10000 / this.seekBar.getMax());
    this.thumbImage.setImageLevel(level);
    this.thumbImage.invalidate();
  }
  
  public void setStep(double step) {
    this.userStep = step;
    updateRange();
  }
  
  public void setValue(double value) {
    this.value = value;
    updateRange();
  }
}
