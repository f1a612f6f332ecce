package com.calverex.smart.camera.uiview.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.ipc.camera.ui.R;

/**
 * Loading text view
 */
public class LoadingTextView extends FrameLayout {

    /**
     * Holds layout resource ids, not views.
     */
    private int textView;
    private int progressBar;


    public LoadingTextView(@NonNull Context context) {
        this(context,null);
    }

    /**
     * Hides every child but the last one, so loading is displayed by default.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the last child, the progress layout, stays visible.
        for (int i = 0; i < getChildCount() - 1; i++){
            View childView = getChildAt(i);
            childView.setVisibility(GONE);
        }
    }

    /**
     * Set the color of the text
     *
     * @param color  The color of the text
     */
    public void setTextViewColor(@ColorInt int color){
        if(textView!=0) {
            // Child 0 is the root of the text layout and must be a TextView.
            TextView textView = (TextView) getChildAt(0);
            textView.setTextColor(color);
        }
    }

    /**
     * Set the click event of the text
     *
     * @param onClickListener  the listener for clicks on the text
     */
    public void setTextViewOnClickListener(@Nullable OnClickListener onClickListener){
        // A null listener is ignored, so an existing listener cannot be cleared here.
        if(onClickListener != null){
            getChildAt(0).setOnClickListener(onClickListener);
        }
    }
    /**
     * Set the text content
     *
     * @param name  text name
     */
    public void setViewText(String name){
        if(textView!=0) {
            TextView textView = (TextView) getChildAt(0);
            textView.setText(name);
        }
    }

    /**
     * Set the background, height, width of the text
     *
     * @param seletorRes  Text background
     * @param width  Text Width
     * @param height  Text height
     */
    public void setViewTextBackground(@DrawableRes int seletorRes,int width,int height){
        if(textView!=0) {
            TextView textView = (TextView) getChildAt(0);
            // Width and height are in pixels, or a LayoutParams constant such as MATCH_PARENT.
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            textView.setLayoutParams(lp);
            textView.setBackgroundResource(seletorRes);
        }
    }


    /**
     * Display progress bar
     */
    public void showLoading(){
        for (int i = 0; i < getChildCount(); i++){
            View childView = getChildAt(i);
            // Index 1 is the progress layout and index 0 is the text.
            if(i==1){
                childView.setVisibility(VISIBLE);
            }else{
                childView.setVisibility(GONE);
            }
        }
    }

    /**
     * Display Text View
     */
    public void showTextView(){
        for (int i = 0; i < getChildCount(); i++){
            View childView = getChildAt(i);
            if(i==0){
                childView.setVisibility(VISIBLE);
            }else{
                childView.setVisibility(GONE);
            }
        }
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0);
        textView = typedArray.getResourceId(R.styleable.LoadingView_textLayout,R.layout.loading_text_view);
        progressBar = typedArray.getResourceId(R.styleable.LoadingView_progressLayout, R.layout.loading_progress_view);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The text layout must be inflated first so it becomes child 0, with the progress layout
        // as child 1.
        inflater.inflate(textView,this,true);
        inflater.inflate(progressBar,this,true);
        typedArray.recycle();
    }
}
