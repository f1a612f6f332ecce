package unnamed;

import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calverex.smart.theme.ThingTheme;

/**
 * Base of the app's screens: status bar colours from the theme, and the top toolbar (a
 * {@code toolbar_top_view} in the screen's layout) with a centred title, a back or cancel action on
 * the left and text or icon actions on the right.
 */
public class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolBar;
    /** The toolbar's background colour (0 until the toolbar is found). */
    protected int mTitleBarColor;
    private TextView centerTitle;
    private TextView subTitle;
    private TextView rightText;
    private ImageView rightImage;
    private boolean titleBarLine = true;
    private ViewGroup frameContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initSystemBarColor();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findToolBar();
        setSystemBarsPadding(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        findToolBar();
        setSystemBarsPadding(findViewById(android.R.id.content));
    }

    /**
     * Fits the screen's view to the system bars when the app draws edge to edge (targeting
     * Android 15): their insets become its padding. Screens that lay out under the bars override it.
     */
    protected void setSystemBarsPadding(View view) {
        if (view == null || !EdgeToEdgeUtils.isTargetingAndroid15(getApplication())) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    /** A key press, first offered to the screen; true when the screen used it. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return onPanelKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /** The screen's own handling of a key press (e.g. back); false leaves it to the default. */
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The screen's own tablet layout, or null for the default one.
     */
    protected com.calverex.stencil.base.activity.PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }

    /**
     * The name the screen reports itself under.
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Whether the screen is only for a logged-in user.
     */
    public boolean needLogin() {
        return true;
    }

    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    protected boolean isSystemBarsPadding() {
        return true;
    }

    protected boolean isUseCustomTheme() {
        return false;
    }

    protected boolean isAdaptTheme() {
        return true;
    }

    /**
     * Colours the status bar like the page background (B1).
     */
    protected void initSystemBarColor() {
        int color = ThingTheme.getB1();
        StatusBarUtils.setStatusBarColor(this, color, isSystemBarsPadding(), ThingTheme.isLightColor(color));
    }

    /**
     * Finds the layout's toolbar and gives it the theme's toolbar colours.
     */
    protected void initToolbar() {
        findToolBar();
    }

    private void findToolBar() {
        if (mToolBar != null) return;
        View view = findViewById(com.example.smarthome.R.id.toolbar_top_view);
        if (!(view instanceof Toolbar)) return;
        mToolBar = (Toolbar) view;
        mTitleBarColor = ThingTheme.getB2();
        // A toolbar alone in a frame leaves the bar's colour to that frame, which its page may colour.
        ViewGroup parent = (ViewGroup) mToolBar.getParent();
        (parent instanceof FrameLayout && parent.getChildCount() == 1 ? parent : mToolBar).setBackgroundColor(mTitleBarColor);
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, getApplicationInfo().loadLabel(getPackageManager()))) {
            setCenterTitle(title);
        }
    }

    /**
     * The toolbar of a screen that lays its content out in {@link #getContainer()}; the first call
     * of either sets the plain page (a toolbar, as the action bar, over the content area).
     */
    public Toolbar getToolbar() {
        setToolbarFrame();
        return mToolBar;
    }

    /** The content area under the toolbar (see {@link #getToolbar()}). */
    public ViewGroup getContainer() {
        setToolbarFrame();
        return frameContainer;
    }

    private void setToolbarFrame() {
        if (frameContainer != null) return;
        setContentView(com.example.smarthome.R.layout.base_toolbar_frame);
        frameContainer = findViewById(com.example.smarthome.R.id.base_frame_container);
        setSupportActionBar(mToolBar);
    }

    public Toolbar getToolBar() {
        findToolBar();
        return mToolBar;
    }

    /** Puts a tab strip naming the pager's pages into the toolbar and returns it. */
    protected com.calverex.smart.uispecs.component.tab.PagerTab setPagerTabShow(androidx.viewpager.widget.ViewPager viewPager) {
        com.calverex.smart.uispecs.component.tab.PagerTab tab = new com.calverex.smart.uispecs.component.tab.PagerTab(this);
        if (getToolBar() != null) mToolBar.addView(tab);
        tab.setViewPager(viewPager);
        return tab;
    }

    /**
     * Tint of the toolbar's icons: the strongest neutral colour over the toolbar.
     */
    protected int provideNavIconTintColor() {
        return ThingTheme.B2().getN1();
    }

    private TextView centerTitleView() {
        if (getToolBar() == null) return null;
        if (centerTitle == null) {
            centerTitle = new TextView(this);
            centerTitle.setTextColor(provideNavIconTintColor());
            centerTitle.setTextSize(17);
            centerTitle.setSingleLine();
            centerTitle.setEllipsize(TextUtils.TruncateAt.END);
            mToolBar.addView(centerTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return centerTitle;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setCenterTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    public void setCenterTitle(CharSequence title) {
        TextView view = centerTitleView();
        if (view != null) view.setText(title);
    }

    public void setCenterTitleColor(int color) {
        TextView view = centerTitleView();
        if (view != null) view.setTextColor(color);
    }

    @Override
    public void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        setCenterTitleColor(textColor);
    }

    public void setSubTitle(String text) {
        if (getToolBar() == null) return;
        if (subTitle == null) {
            subTitle = new TextView(this);
            subTitle.setTextColor(ThingTheme.B2().getN3());
            subTitle.setTextSize(12);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            mToolBar.addView(subTitle, lp);
        }
        subTitle.setText(text);
    }

    /**
     * Whether the thin line under the toolbar shows; it is drawn as the toolbar's elevation.
     */
    public void setMenuLine(boolean show) {
        titleBarLine = show;
        if (getToolBar() != null) mToolBar.setElevation(show ? 1f : 0f);
    }

    public void hideTitleBarLine() {
        setMenuLine(false);
    }

    public void hideToolBarView() {
        if (getToolBar() != null) mToolBar.setVisibility(View.GONE);
    }

    public void showToolBarView() {
        if (getToolBar() != null) mToolBar.setVisibility(View.VISIBLE);
    }

    /**
     * A back arrow that closes the screen.
     */
    protected void setDisplayHomeAsUpEnabled() {
        setDisplayHomeAsUpEnabled(null);
    }

    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(0, listener);
    }

    /**
     * A back icon ({@code iconRes}, or the platform's up arrow for 0); a null listener closes the
     * screen.
     */
    protected void setDisplayHomeAsUpEnabled(int iconRes, View.OnClickListener listener) {
        setDisplayHomeAsUpEnabled(iconRes, true, listener);
    }

    /** As {@link #setDisplayHomeAsUpEnabled(int, View.OnClickListener)}; tint false keeps the icon's own colours. */
    protected void setDisplayHomeAsUpEnabled(int iconRes, boolean tint, View.OnClickListener listener) {
        if (getToolBar() == null) return;
        Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(this, iconRes)
                : ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        if (icon != null && tint) {
            icon = icon.mutate();
            icon.setColorFilter(provideNavIconTintColor(), PorterDuff.Mode.SRC_IN);
        }
        mToolBar.setNavigationIcon(icon);
        mToolBar.setNavigationOnClickListener(listener != null ? listener : v -> onBackPressed());
    }

    public void setLeftImageRes(int iconRes) {
        setDisplayHomeAsUpEnabled(iconRes, null);
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        if (getToolBar() != null) mToolBar.setNavigationOnClickListener(listener);
    }

    private TextView addText(int gravity, CharSequence text, int color, View.OnClickListener listener) {
        if (getToolBar() == null) return null;
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setOnClickListener(listener);
        mToolBar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    /**
     * A "Cancel" text on the left; a null listener closes the screen.
     */
    protected TextView setDisplayHomeAsCancel(View.OnClickListener listener) {
        TextView view = addText(Gravity.START | Gravity.CENTER_VERTICAL, getString(android.R.string.cancel),
                provideNavIconTintColor(), listener != null ? listener : v -> onBackPressed());
        if (view != null) view.setId(com.example.smarthome.R.id.toolbar_cancel);
        return view;
    }

    protected TextView setDisplayHomeAsCancel() {
        return setDisplayHomeAsCancel(null);
    }

    protected TextView setDisplayLeftTitle(View.OnClickListener listener) {
        return addText(Gravity.START | Gravity.CENTER_VERTICAL, "", provideNavIconTintColor(), listener);
    }

    /**
     * The left text ("back to ...") of a screen.
     */
    protected TextView setReturnTitle(String text) {
        TextView view = setDisplayLeftTitle(v -> onBackPressed());
        if (view != null) view.setText(text);
        return view;
    }

    private TextView rightTextView(int color, View.OnClickListener listener) {
        if (rightText == null) {
            rightText = addText(Gravity.END | Gravity.CENTER_VERTICAL, "", color, listener);
        } else {
            rightText.setTextColor(color);
            rightText.setOnClickListener(listener);
        }
        return rightText;
    }

    /**
     * A "Save" text on the right, in the alert (M2) colour.
     */
    protected TextView setDisplayRightRedSave(View.OnClickListener listener) {
        TextView view = rightTextView(ThingTheme.getM2(), listener);
        if (view != null) view.setText(android.R.string.ok);
        return view;
    }

    protected TextView setDisplayRightBlackText(View.OnClickListener listener) {
        return rightTextView(ThingTheme.B2().getN1(), listener);
    }

    public void setRightText(String text) {
        TextView view = rightText != null ? rightText : rightTextView(ThingTheme.B2().getN1(), null);
        if (view != null) view.setText(text);
    }

    public void setRightTextColor(int color) {
        if (rightText != null) rightText.setTextColor(color);
    }

    /**
     * An empty right slot, so a centred title stays centred.
     */
    protected TextView setDisplayRightPlaceHolder() {
        return rightTextView(ThingTheme.B2().getN1(), null);
    }

    private ImageView addIcon(int iconRes, View.OnClickListener listener) {
        if (getToolBar() == null) return null;
        ImageView view = new ImageView(this);
        if (iconRes != 0) view.setImageResource(iconRes);
        view.setColorFilter(provideNavIconTintColor(), PorterDuff.Mode.SRC_IN);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(listener);
        mToolBar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return view;
    }

    /**
     * A back icon at the toolbar's left (the platform's up arrow); a null listener closes the screen.
     */
    protected ImageView setDisplayLeftFirstIcon(View.OnClickListener listener) {
        if (getToolBar() == null) return null;
        ImageView view = new ImageView(this);
        view.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        view.setColorFilter(provideNavIconTintColor(), PorterDuff.Mode.SRC_IN);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(listener != null ? listener : v -> onBackPressed());
        mToolBar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        return view;
    }

    /** The toolbar's first right icon; a page that sets it again (e.g. enabled, then disabled) changes the same icon. */
    protected ImageView setDisplayRightIconFirst(int iconRes, View.OnClickListener listener) {
        if (rightImage != null && rightImage.getParent() == mToolBar) {
            if (iconRes != 0) rightImage.setImageResource(iconRes);
            rightImage.setColorFilter(provideNavIconTintColor(), PorterDuff.Mode.SRC_IN);
            rightImage.setOnClickListener(listener);
        } else {
            rightImage = addIcon(iconRes, listener);
        }
        if (rightImage != null) rightImage.setId(com.example.smarthome.R.id.toolbar_right_first_icon);
        return rightImage;
    }

    protected ImageView setDisplayRightIconSecond(int iconRes, View.OnClickListener listener) {
        return addIcon(iconRes, listener);
    }

    public void setRightImageResource(Drawable drawable) {
        if (rightImage == null) rightImage = addIcon(0, null);
        if (rightImage != null) rightImage.setImageDrawable(drawable);
    }

    public void setRightImageResource(int iconRes) {
        setRightImageResource(ContextCompat.getDrawable(this, iconRes));
    }

    public void setRightImageColorFilter(int color) {
        if (rightImage != null) rightImage.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** The toolbar's background colour. */
    protected void setToolBarColor(int color) {
        mTitleBarColor = color;
        if (getToolBar() != null) mToolBar.setBackgroundColor(color);
    }

    /**
     * Menu items on the toolbar, tinted like its icons.
     */
    protected void setMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        if (getToolBar() == null) return;
        mToolBar.getMenu().clear();
        mToolBar.inflateMenu(menuRes);
        mToolBar.setOnMenuItemClickListener(listener);
        for (int i = 0; i < mToolBar.getMenu().size(); i++) {
            Drawable icon = mToolBar.getMenu().getItem(i).getIcon();
            if (icon != null) icon.mutate().setColorFilter(provideNavIconTintColor(), PorterDuff.Mode.SRC_IN);
        }
    }

    protected void setMenu(int menuRes, MenuItemClickListener listener) {
        setMenu(menuRes, listener.asToolbarListener());
    }

    public void showToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int textRes) {
        showToast(getString(textRes));
    }

    public void showLoading() {
        GlobalLoadingDialog.show(this);
    }

    public void hideLoading() {
        GlobalLoadingDialog.dismiss();
    }

    /** Hides the soft keyboard of this screen. */
    public void hideIMM() {
        View focus = getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void finishActivity() {
        finish();
    }

    /** The screen's display metrics (its size in pixels, its density). */
    public android.util.DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.pop(this);
        super.onDestroy();
    }
}
