/*
 * Shows a not-found screen whose tip text ends in a tappable link. onCreateView inflates the
 * layout, and initView finds the tip view and builds its text by joining two string resources.
 * Tapping the link forwards to the DeviceStateClick callback when one is set. The callback is read
 * at tap time, so setDeviceStateClick can be called before or after the view exists.
 */
package com.calverex.smart.activator.search.result.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.activator.search.result.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.base.fragment.BaseFragment;

public class DeviceNotFoundFragment extends BaseFragment {

    private TextView tipView;
    /**
     * Optional; when it is null, tapping the link does nothing.
     */
    private DeviceStateClick deviceStateClick;
    public interface DeviceStateClick {
        void onClick();
    }

    private void buildTipText() {
        String prefixText = getString(R.string.notFoundTipPrefix);
        String linkText = getString(R.string.notFoundTipLink);
        final SpannableStringBuilder clickText = new SpannableStringBuilder();
        int preTextLength = prefixText.length();
        int linkTextLength = linkText.length();
        clickText.append(prefixText);
        clickText.append(linkText);
        clickText.setSpan(new ForegroundColorSpan(ThingTheme.INSTANCE.getM4()), preTextLength, clickText.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The clickable span covers exactly the link text; with a 12-character prefix and a
        // 6-character link it runs from index 12 to 18.
        clickText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (deviceStateClick != null) {
                    deviceStateClick.onClick();
                }
            }

            // Repaints the link in the M4 theme colour and turns off the underline that
            // ClickableSpan draws by default.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThingTheme.INSTANCE.getM4());
                ds.setUnderlineText(false);
            }
        }, preTextLength, preTextLength + linkTextLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the clickable span, and without it the link
        // would not respond. The transparent highlight hides the press colour that would otherwise
        // show over the link.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setHighlightColor(Color.TRANSPARENT);
        tipView.setText(clickText);
    }

    /**
     * Must run after inflation, because buildTipText writes into the tipView found here.
     */
    private void initView(View view) {
        tipView = (TextView) view.findViewById(R.id.notFoundTipText);
        buildTipText();
    }

    @Override
    protected String getLogTag() {
        // Uses the runtime class's simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragmentDeviceNotFound, parent, false);
        initView(rootView);
        return rootView;
    }

    public void setDeviceStateClick(DeviceStateClick deviceStateClick) {
        this.deviceStateClick = deviceStateClick;
    }

}
