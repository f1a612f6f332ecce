/*
 * Shows a dialog where the user types a share count, which is clamped as they type and reported to
 * a callback on confirm. The dialog scrolls a view from the host activity so that an anchor inside
 * the dialog stays above the soft keyboard. It does this with a global layout listener that is
 * added in onCreate, removed in onStop and added back in onStart. It also registers with the
 * activity's keyboard observer to reset empty or invalid text when the keyboard hides, and it
 * hides the keyboard when a touch lands outside the focused field. The host must be an Activity,
 * since the context is cast to one.
 */
package com.calverex.smart.sharedevice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.utils.KeyboardStateObserver;

import unnamed.InputValidator;

public class ShortCodeShareCountDialog extends Dialog implements KeyboardStateObserver.OnKeyboardVisibilityListener {
    private View contentView;
    private EditText countInput;
    private Button confirmButton;
    private ImageView closeButton;
    private Context context;
    private View scrollTarget;
    private View keyboardAnchor;
    /**
     * Upper bound for the count; typed values above it are replaced by it.
     */
    private long maxCount;
    /**
     * Optional; when it is null, confirm only dismisses the dialog.
     */
    private onDialogClickCallback callback;
    /**
     * Non-null exactly while the listener is registered on scrollTarget's tree observer, which
     * lets onStart and onStop avoid adding it twice or removing it twice.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    public interface onDialogClickCallback {
        void onCountConfirmed(int count);
    }

    public ShortCodeShareCountDialog(Activity context, View scrollTarget, long maxCount) {
        super(context);
        this.context = context;
        this.scrollTarget = scrollTarget;
        this.maxCount = maxCount;
    }

    private void addKeyboardListener(View scrollTarget, View keyboardAnchor) {
        keyboardLayoutListener = () -> adjustScrollForKeyboard(scrollTarget, keyboardAnchor);
        scrollTarget.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate already registers the listener before the first onStart, so this only
        // re-registers after an onStop.
        if (keyboardLayoutListener == null) {
            addKeyboardListener(scrollTarget, keyboardAnchor);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (keyboardLayoutListener != null) {
            scrollTarget.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
    }

    /**
     * Returns false when the focused view is not an EditText, including when nothing has focus.
     * Touches exactly on an edge count as outside because the bounds checks are strict.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //判断点击坐标是否在EditText里面.
            //如果在范围内不处理点击时间，让EditText获取焦点.
            return !(event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    private static void adjustScrollForKeyboard(View scrollTarget, View keyboardAnchor) {
        Rect rect = new Rect();
        scrollTarget.getWindowVisibleDisplayFrame(rect);
        View rootView = scrollTarget.getRootView();
        // 判断是否键盘弹出
        int keypadHeight = rootView.getHeight() - rect.bottom;

        // 如果键盘打开
        if (keypadHeight > 100) {
            int[] location = new int[2];
            keyboardAnchor.getLocationInWindow(location);

            // 计算活动区域应该偏移的距离
            int controlDistanceToBottom = location[1] + keyboardAnchor.getHeight() - rect.bottom;

            scrollTarget.scrollTo(0, Math.max(controlDistanceToBottom, 0));
        } else {
            // 重置滚动位置
            scrollTarget.scrollTo(0, 0);
        }
    }

    private void setupCountWatcher() {
        // The field is set to 1 before the watcher is attached, so this first value does not pass
        // through the clamping.
        setCount(1L);
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left alone here; onKeyboardHide restores 1 later.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                long value;
                try {
                    value = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    // The input takes digits only, so text too long for a long is above maxCount.
                    value = Long.MAX_VALUE;
                }
                if (value > maxCount) {
                    // setCount fires this watcher again with maxCount itself, which passes both
                    // checks, so the recursion stops after one round.
                    setCount(maxCount);
                } else if (value < 0) {
                    setCount(1L);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setCount(long count) {
        setCountText(String.valueOf(count));
    }

    private void setCountText(String text) {
        countInput.setText(text);
        // Moves the cursor to the end after each programmatic change, using the trimmed length.
        countInput.setSelection(getCountText().length());
    }

    @Override
    public void onKeyboardShow() {
        // Places the cursor at the end whenever the keyboard opens.
        countInput.setSelection(getCountText().length());
    }

    @Override
    public void onKeyboardHide() {
        // Empty or invalid text becomes 1 once the keyboard hides, and then scrollTarget is asked
        // to take focus.
        if (TextUtils.isEmpty(getCountText())) {
            setCount(1L);
        }
        if (!TextUtils.isEmpty(getCountText())) {
            if (InputValidator.isInvalid(getCountText())) {
                setCount(1L);
            }
        }
        scrollTarget.requestFocus();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前触摸事件的状态
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前焦点
            View view = getCurrentFocus();
            //根据上面的方法，传入当前焦点到view和点击的坐标
            if (isTouchOutsideEditText(view, ev)) {//表示点击的不是EditText.
                // Only ACTION_DOWN is checked, so the keyboard is hidden once at the start of a
                // gesture; the event still goes on to normal dispatch.
                KeyboardStateObserver.hideSoftInput((Activity) context);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getCount() {
        String countText = getCountText().trim();
        // Falls back to 1 for an empty field, so confirm can report a number before the
        // keyboard-hide reset has run.
        if (countText.isEmpty()) {
            return 1;
        }
        return Integer.parseInt(countText);
    }

    public String getCountText() {
        return countInput.getText().toString().trim();
    }

    public void setDialogClickCallback(onDialogClickCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with the stored activity context and no parent.
        contentView = LayoutInflater.from(context).inflate(R.layout.c, null);
        setContentView(contentView);
        keyboardAnchor = contentView.findViewById(R.id.l0);
        countInput = contentView.findViewById(R.id.w);
        confirmButton = contentView.findViewById(R.id.e);
        closeButton = contentView.findViewById(R.id.B);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCountConfirmed(getCount());
                }
                // The callback runs before dismiss, so it can still read the dialog's state.
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        addKeyboardListener(scrollTarget, keyboardAnchor);
        setupCountWatcher();
        // The observer's keyboard show and hide events drive onKeyboardShow and onKeyboardHide.
        KeyboardStateObserver.getInstance((Activity) context).setListener(this);
    }
}
