/*
 * Shows a single-page list of shared devices: the sent list by default, or the received list when
 * a share type comes in the intent. onCreate binds the views, then setupTitle reads the share
 * type, and setupContent uses it to pick the page, hide the tab strip and set up the tip text. The
 * pager adapter and the link span are inner classes that read the activity's shareType and
 * resources. When the home management switch is enabled, the tip gets an appended clickable phrase
 * that closes the screen.
 */
package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.ui.fragment.SharedReceivedFragment;
import com.calverex.smart.sharedevice.ui.fragment.SharedSentFragment;
import com.calverex.smart.uispecs.component.PagerSlidingTabStrip;
import com.calverex.smart.uispecs.component.ScrollViewPager;

import unnamed.BasePagerAdapter;
import unnamed.BaseActivity;
import unnamed.HomeManagementSwitch;

public class SharedActivity extends BaseActivity {

    PagerSlidingTabStrip tabStrip;

    ScrollViewPager viewPager;

    TextView tipText;

    View footerView;

    /**
     * -1 means no type was passed in and the screen works in sent mode; any other value selects
     * received mode.
     */
    private int shareType = -1;


    private void setupTitle() {
        // The default title is replaced in received mode.
        shareType = getIntent().getIntExtra("receive share type", -1);
        setTitle(getString(R.string.C));
        if (shareType != -1) {
            setTitle(getString(R.string.x));
        }
        setDisplayHomeAsUpEnabled();
    }

    private void setupContent() {
        SharedPagerAdapter adapter = new SharedPagerAdapter(getSupportFragmentManager());
        viewPager.setLocked(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setSelectedColor(getResources().getColor(com.calverex.smart.theme.R.color.U));
        tabStrip.setSelectedBold(true);
        tabStrip.setAllCaps(false);
        // The strip is bound to the pager but hidden, as the adapter only ever has one page.
        tabStrip.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);

        // Received mode hides the tip and footer. The switch check that follows runs afterwards
        // and shows the tip again when the switch is enabled.
        if (shareType != -1){
            tipText.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }
        if (HomeManagementSwitch.isEnabled()) {
            // Example: a tip "Abc" plus appended "Go" gives "AbcGo " after the trim and the added
            // space. The span then runs from 3 to 5, covering only "Go" and leaving the trailing
            // space outside the link.
            String tip = tipText.getText().toString() + getString(R.string.k);
            SpannableString linkTip = new SpannableString(tip.trim() + " ");
            int firstLength = tipText.getText().toString().length();
            linkTip.setSpan(new SharedLinkSpan(), firstLength, linkTip.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is what lets the span receive taps.
            tipText.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置这个时突出的颜色为透明
            tipText.setHighlightColor(0);
            tipText.setText(linkTip);
            tipText.setVisibility(View.VISIBLE);

        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "SharedActivity";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.o);
        tabStrip = findViewById(R.id.b0);
        viewPager =  findViewById(R.id.a0);
        tipText =  findViewById(R.id.v);
        footerView = findViewById(R.id.y0);
        initToolbar();
        setupTitle();
        setupContent();
    }


    public class SharedPagerAdapter extends BasePagerAdapter {

        private SharedPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // getCount returns 1, so the pager only asks for position 0 and never reaches
                    // the null branch.
                    return shareType != -1 ? createReceivedFragment() : createSentFragment();
                default:
                    return null;
            }
        }


        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    String sentSharedDevices = getString(R.string.D);
                    if (shareType != -1){
                        sentSharedDevices = getString(R.string.E);
                    }
                    return sentSharedDevices;
                default:
                    return null;
            }
        }
    }



    /**
     * Tapping the linked phrase goes back, as if the back button were pressed.
     */
    public class SharedLinkSpan extends ClickableSpan {

        private SharedLinkSpan() {
        }

        @Override
        public void onClick(View widget) {
            onBackPressed();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(com.calverex.smart.theme.R.color.f0));
            // The link uses a theme color and no underline instead of the default link styling.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Protected, so a subclass can return a different fragment for either mode.
     */
    protected Fragment createReceivedFragment() {
        return SharedReceivedFragment.newInstance();
    }

    protected Fragment createSentFragment() {
        return SharedSentFragment.newInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
