/*
 * Shows the network unavailable guide. onCreate inflates the layout and sets the title, then adds
 * a right text action that routes to network diagnosis, then fills the body text. The body string
 * is split on a marker into segments that alternate between heading and detail styles, and the
 * segments are joined by blank lines.
 */
package com.calverex.smart.network.error.handler.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.calverex.smart.network.error.handler.R;

import unnamed.Router;
import unnamed.BaseActivity;

/**
 * 网络诊断的引导页
 */
public class NetworkUnavailableGuideActivity extends BaseActivity {

    private TextView contentView;
    private TextView rightActionView;

    private void initView() {
        contentView = (TextView)findViewById(R.id.contentTextId);
        applyStyledText();
    }

    private void setupToolbar(){
        setDisplayHomeAsUpEnabled();
        // The click opens the route named netdiagnosis_home; the returned view is kept so its
        // label can be set next.
        rightActionView = setDisplayRightBlackText(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.navigate(Router.createRequest(NetworkUnavailableGuideActivity.this,"netdiagnosis_home"));
            }
        });

        rightActionView.setText(getString(R.string.rightActionText));

        // The first child of each LinearLayoutCompat placed directly under the toolbar gets the
        // back-button content description; other children are skipped, and a null toolbar skips
        // the whole loop.
        if (mToolBar != null) {
            for (int i = 0; i < mToolBar.getChildCount(); i++) {
                final View v = mToolBar.getChildAt(i);
                if (v != null && v instanceof LinearLayoutCompat) {
                    LinearLayoutCompat linearLayout = (LinearLayoutCompat)v;
                    View backButton = linearLayout.getChildAt(0);
                    if (backButton != null) {
                        backButton.setContentDescription(getString(R.string.contentDescriptionText));
                    }
                }
            }
        }
    }

    /**
     * 将正文按分隔符分段，并交替设置颜色与粗体样式
     */
    private void applyStyledText() {
        String intermediateWords = "<&&>";
        String newLineWords = "\n\n";

        String styledBodyText = getString(R.string.styledBodyText);
        // The marker has no regex metacharacters, so split matches it literally and drops trailing
        // empty segments; for "A<&&>B<&&>C" the segments are A, B and C, and the shown text is
        // "A\n\nB\n\nC".
        String[] highlightStrings = styledBodyText.split(intermediateWords);
        String totalContent = styledBodyText.replace(intermediateWords,newLineWords);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(totalContent);
        for (int i = 0; i < highlightStrings.length; i++) {

            String item = highlightStrings[i];
            // Offsets come from the first occurrence of each segment, so a segment that repeats
            // earlier text is styled at that earlier position.
            int startIdx = totalContent.indexOf(item);
            int endIdx = startIdx + item.length();
            // Odd indexes (B above) get the detail color; even indexes (A, C) get the heading
            // color plus bold.
            if((i & 1) != 0){
                spanBuilder.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(this,com.calverex.smart.theme.R.color.detailTextColor)),
                        startIdx,endIdx,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spanBuilder.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(this,com.calverex.smart.theme.R.color.headingTextColor)),
                        startIdx,endIdx,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spanBuilder.setSpan(new StyleSpan(Typeface.BOLD),startIdx,endIdx,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        contentView.setText(spanBuilder);
    }



    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unavailableGuideLayout);
        initToolbar();
        hideTitleBarLine();
        setTitle(R.string.pageTitleText);
        setupToolbar();
        // initView must follow setContentView because findViewById needs the inflated layout.
        initView();

    }

}
