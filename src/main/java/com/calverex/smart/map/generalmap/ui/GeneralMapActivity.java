/*
 * Lets the user pick a location on a map, optionally by searching addresses, and returns it to the
 * caller. onCreate builds this screen's layout on top of the base map screen, and mapViewReady
 * wires up the search box. Tapping the box's right control enables search, typed text goes to
 * mapPresenter.searchAddress, and results come back through showPlacesAddresses into
 * AddressAdapter, whose tap handler moves the map with mapPresenter.updateLocation. The
 * searchSuppressed flag is shared by these paths and decides whether a text change starts a
 * search. Saving reads the presenter's current LocationInfo, optionally forwards it as a family
 * location update, and finishes with the chosen coordinates and address.
 */
package com.calverex.smart.map.generalmap.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.map.bean.LocationInfo;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.generalmap.R;
import com.calverex.smart.map.generalmap.adapter.AddressAdapter;
import com.calverex.smart.map.generalmap.widget.MapAddressSearchView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.api.AbsThemeService;
import com.calverex.smart.theme.api.ThemeCallback;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityNavigator;
import unnamed.DeviceTypeUtils;
import unnamed.MapBaseActivity;
import unnamed.Router;
import unnamed.SystemBarUtils;
import unnamed.ServiceLocator;
import unnamed.ActivityBackHelper;

public class GeneralMapActivity extends MapBaseActivity  implements View.OnClickListener {
    private ConstraintLayout mapContainer;
    private LinearLayout hintContainer;
    /**
     * Pixel offset read once from a dimension resource in onCreate; it is passed to
     * onOffsetChanged whenever search opens or resets.
     */
    private int offsetPx;
    private TextView titleView;
    private View headerView;
    private MapAddressSearchView searchView;
    private RecyclerView addressList;
    private AddressAdapter addressAdapter;
    /**
     * Last text written by showAddress, put back into the search box when the user leaves search
     * through the left control.
     */
    private String lastAddress;
    /**
     * Starts true, so text set by code never triggers a lookup before the user opens search. Only
     * onRightClick sets it false, and onLeftClick and resetSearch set it back. mapMove raises it
     * only for the length of its own text change.
     */
    private boolean searchSuppressed = true;
    private AbsThemeService themeService;
    /**
     * Keeps the title text colour in line with the theme after a day or night switch; it is
     * registered in onCreate and removed in onDestroy.
     */
    private ThemeCallback themeCallback = new ThemeCallback() {

        @Override
        public void onUiModeChanged(boolean isNightMode) {
            if (titleView != null) {
                titleView.setTextColor(ThingTheme.INSTANCE.B4().getN2());
            }
        }

        @Override
        public void beforeViewUpdated(@NotNull Activity activity, boolean isNightMode) {
        }
    };

    /**
     * Runs only from the toolbar save button. An empty address blocks saving with a dialog and
     * leaves the screen open. Otherwise the family update is sent first. Then a missing country,
     * province or city becomes an empty string, so those extras are never null, and the screen
     * finishes with result code 10001.
     */
    private void confirmLocation() {
        LocationInfo info = mapPresenter.getLocationInfo();
        if (TextUtils.isEmpty(info.getAddress())) {
            FamilyDialogUtils.showConfirmDialog(this, getString(com.calverex.smart.base.R.string.addressEmptyTitle), getString(com.calverex.smart.base.R.string.addressEmptyMessage),
                getString(com.calverex.smart.base.R.string.confirmText), null);
            return;
        }
        sendFamilyLocationUpdate();
        Intent intent = new Intent();
        intent.putExtra("lat", info.getLat());
        intent.putExtra("lng", info.getLng());
        intent.putExtra("country", info.getCountry() != null ? info.getCountry() : "");
        intent.putExtra("province", info.getProvince() != null ? info.getProvince() : "");
        intent.putExtra("city", info.getCity() != null ? info.getCity() : "");
        intent.putExtra("address", info.getAddress());
        setResult(10001, intent);
        ActivityNavigator.finish(this);
    }

    /**
     * 发送家庭位置更新
     */
    private void sendFamilyLocationUpdate() {
        LocationInfo info = mapPresenter.getLocationInfo();
        // 检查是否需要更新家庭位置
        boolean isFamilyUpdate = getIntent().getBooleanExtra("familyUpdate", false);
        // The flag is set only by the family_location_setting route in MapModuleApp, so for other
        // launches nothing is sent.
        if(isFamilyUpdate) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "update_family_location");
            // Falls back to 0 when the caller supplied no homeId.
            bundle.putLong("homeId", getIntent().getLongExtra("homeId", 0L));
            bundle.putString("familyName", getIntent().getStringExtra("familyName"));
            bundle.putDouble("lat", info.getLat());
            bundle.putDouble("lng", info.getLng());
            bundle.putString("country", info.getCountry() != null ? info.getCountry() : "");
            bundle.putString("province", info.getProvince() != null ? info.getProvince() : "");
            bundle.putString("city", info.getCity() != null ? info.getCity() : "");
            bundle.putString("address", info.getAddress());
            // Carries the same fields as the activity result and is sent before that result is
            // set.
            Router.open(Router.build(this, "familyAction", bundle));
        }
    }


    private void setupToolbar() {
        initToolbar();

        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityBackHelper.back(GeneralMapActivity.this,4);
            }
        });

        // Only the title depends on this extra; whether a family update is sent depends on
        // familyUpdate instead.
        boolean isFamilyLocation = getIntent().getBooleanExtra("is_family_location", false);
        if (isFamilyLocation) {
            setTitle(getString(com.calverex.smart.base.R.string.familyLocationTitle));
        } else {
            setTitle(getString(com.calverex.smart.map.generalmap.R.string.activityTitle));
        }

        // The right toolbar button is the only path to confirmLocation. Its label and colour are
        // overridden below, after the button is created.
        TextView confirmBtn = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLocation();
            }
        });
        confirmBtn.setContentDescription(getString(com.calverex.smart.map.generalmap.R.string.saveDescription));

        confirmBtn.setText(getString(com.calverex.smart.base.R.string.saveText));
        confirmBtn.setTextColor(getResources().getColor(com.calverex.smart.uispecs.R.color.saveTextColor));
    }

    private void setupPrivacyHint() {
        String hint = getString(com.calverex.smart.map.generalmap.R.string.privacyHintText);
        String action = getString(com.calverex.smart.map.generalmap.R.string.privacyLinkText);

        // The span bounds follow from appending the hint and then the action text. For a
        // 10-character hint and a 4-character link, the link covers offsets 10 to 14.
        int left = hint.length();
        int right = left + action.length();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(hint);
        stringBuilder.append(action);
        ForegroundColorSpan colorSpan =
            new ForegroundColorSpan(ThingTheme.INSTANCE.getM4());
        stringBuilder.setSpan(colorSpan, left, stringBuilder.length() - 1,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens this app's details page in the system settings, where its permissions can
                // be changed.
                Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(localIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ThingTheme.INSTANCE.getM4());
                // Draws the link in the theme colour, without the default underline.
                ds.setUnderlineText(false);
            }
        };
        stringBuilder.setSpan(clickableSpan, left, right, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        TextView hintView = hintContainer.findViewById(R.id.privacyHintId);
        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // stops the tapped range from being painted on press.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setText(stringBuilder);
    }

    /**
     * Leaves search mode. It stops further searches, makes the box non-focusable so taps no longer
     * edit it, empties the result list and hides the keyboard.
     */
    private void resetSearch() {
        searchSuppressed = true;
        searchView.setFocusable(false);
        addressAdapter.updateData(new ArrayList<>());
        hideKeyboard(this);
        onOffsetChanged(offsetPx);
    }

    /**
     * Pushes the caller's lat and lng to the presenter as the starting location, even when they
     * are 0. It asks for auto positioning when there is no intent or when either coordinate is
     * exactly 0; for example, lat 31.2 with lng 0 still returns true.
     */
    @Override
    public boolean needsAutoPositioning() {
        Intent i = getIntent();
        if (i == null) {
            return true;
        }

        ThingLatLonAddress address = new ThingLatLonAddress();
        address.setLatitude(i.getDoubleExtra("lat", 0));
        address.setLongitude(i.getDoubleExtra("lng", 0));
        mapPresenter.updateLocation(address);
        L.i("isAutoPositioning", "lat:" + address.getLatitude() + " lng:" + address.getLongitude());
        return address.getLongitude() == 0 || address.getLatitude() == 0;
    }

    /**
     * Hides the keyboard through the decor view's window token, so it works whichever view holds
     * focus.
     */
    public void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only an EditText can count as touched outside; a null or other view returns false, and the
     * keyboard is left alone. The bounds are exclusive: for a field at left 40 with width 200, a
     * touch at x 240 counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * The task runs once, 200 ms later, on the Timer's own thread. It cancels the timer so that
     * thread ends, then posts the view work to the UI thread. The context must be an Activity for
     * the cast to succeed. Focusability is restored here because onCreate, mapMove and resetSearch
     * switch it off.
     */
    public void showKeyboardDelayed(Context context, EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask(){

            @Override
            public void run() {
                timer.cancel();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                        editText.requestFocus();
                        InputMethodManager mInputMethodManager = (InputMethodManager) editText
                                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        mInputMethodManager.showSoftInput(editText, 0);
                    }
                });
            }
        }, 200);
    }

    public void onOffsetChanged(float offsetPx) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // On a press outside the focused text field, the keyboard is hidden, and the event still
        // goes through the normal dispatch.
        if (action == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : null, 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // Other actions go to the window first and fall back to onTouchEvent, the same order
        // Activity uses, without calling super.
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    @Override
    public void initSystemBarColor() {
        // From API level 35, the system bar takes the theme's getB2 colour, and its light or dark
        // icon style follows whether that colour is light. Older versions keep the base class
        // behaviour.
        if (Build.VERSION.SDK_INT >= 35) {
            ThingTheme instance = ThingTheme.INSTANCE;
            SystemBarUtils.setSystemBarLight(this,
                    instance.isLightColor(instance.getB2()));
            SystemBarUtils.setSystemBarColor(this, instance.getB2());
        } else {
            super.initSystemBarColor();
        }
    }

    /**
     * Dragging the map puts the search hint back into the box. searchSuppressed is raised only
     * around setText, so this text change cannot start a search, and is then restored to its
     * earlier value. The results are also cleared.
     */
    @Override
    public void mapMove() {
        super.mapMove();
        boolean wasSuppressed = searchSuppressed;
        searchSuppressed = true;
        searchView.setText(getResources().getString(com.calverex.smart.map.generalmap.R.string.searchHint));
        searchSuppressed = wasSuppressed;
        searchView.setFocusable(false);
        addressAdapter.updateData(new ArrayList<>());
    }

    @Override
    public void mapViewReady() {
        super.mapViewReady();
        Intent intent = getIntent();
        // Absent extras read as 0, so auto positioning starts here only when neither lat nor lng
        // was given as anything but 0.
        if (intent != null
                && intent.getDoubleExtra("lat", 0) == 0
                && intent.getDoubleExtra("lng", 0) == 0) {
            L.i("GeneralMapActivity", "mapViewReady");
            this.startAutoPositioning();
        }

        searchView.setOnLeftClickListener(new MapAddressSearchView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Cancels search by restoring the last address shown by showAddress. Suppression
                // is set first so that restoring the text does not start a search.
                searchSuppressed = true;
                searchView.setText(lastAddress);
                resetSearch();
            }

            @Override
            public void onRightClick() {
                // Ignored while the box is already in search mode. Otherwise it enables searching,
                // then focuses the box and opens the keyboard after a short delay.
                if (searchView.isSearchMode()) {
                    return;
                }
                searchSuppressed = false;
                showKeyboardDelayed(GeneralMapActivity.this, searchView);
                onOffsetChanged(offsetPx);
            }
        });

        searchView.setOnTextChangeListener(new MapAddressSearchView.OnTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                // Each text change searches the whole current text, but only while search is
                // enabled through the right control.
                if (searchSuppressed) {
                    return;
                }
                mapPresenter.searchAddress(text.toString());
            }
        });
    }

    @Override
    public void nextStatus(boolean suppress) {

    }

    @Override
    public void onClick(View view) {
        // The left button restarts auto positioning through the base class.
        if (view.getId() == R.id.leftButtonId) {
            this.startAutoPositioning();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        offsetPx = res.getDimensionPixelOffset(com.calverex.smart.base.R.dimen.mapOffset);

        // Inflated without attaching, so the tablet sizing below can change layout params before
        // the view is added to contentContainer.
        View view = LayoutInflater.from(this).inflate(R.layout.activityLayout, contentContainer, false);
        headerView = view.findViewById(R.id.headerViewId);
        titleView = view.findViewById(R.id.titleViewId);
        hintContainer = view.findViewById(R.id.hintContainerId);
        mapContainer = view.findViewById(R.id.mapContainerId);

        // The title background is tinted with SRC_IN, so the theme colour replaces the drawable's
        // own colours while keeping its shape.
        Drawable icon = ContextCompat.getDrawable(this, com.calverex.smart.map.R.drawable.map_show_location_pop);
        icon.setTint(ThingTheme.INSTANCE.getB4());
        ViewCompat.setBackground(titleView, icon);
        ViewCompat.setBackgroundTintMode(titleView, PorterDuff.Mode.SRC_IN);

        View leftButton = (ImageView) view.findViewById(R.id.leftButtonId);
        searchView = view.findViewById(R.id.searchViewId);
        addressList = view.findViewById(R.id.addressListId);

        //平板适配
        if (DeviceTypeUtils.isPad()) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = Math.max(dm.widthPixels, dm.heightPixels);
            int height = Math.min(dm.widthPixels, dm.heightPixels);

            // Multiplying before dividing keeps integer precision, since 375 / 1024 alone is 0. On
            // a 2048 by 1536 screen, the search box and the list become 750 px wide.
            width = width * 375 / 1024;

            // Pinning both start and end to the parent centres the narrowed views horizontally.
            searchView.getLayoutParams().width = width;
            ((ConstraintLayout.LayoutParams) searchView.getLayoutParams()).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) searchView.getLayoutParams()).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

            addressList.getLayoutParams().width = width;

            // Caps the list at three quarters of the shorter side, for example 1152 px on a 1536
            // px side.
            height = (int) (height * 0.75);
            ((ConstraintLayout.LayoutParams) addressList.getLayoutParams()).matchConstraintMaxHeight = height;

            ((ConstraintLayout.LayoutParams) addressList.getLayoutParams()).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) addressList.getLayoutParams()).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }


        contentContainer.addView(view);

        leftButton.setOnClickListener(this);
        setupToolbar();
        setupPrivacyHint();

        // Starts non-focusable, so taps do not open the keyboard until onRightClick enables it.
        searchView.setFocusable(false);

        addressAdapter = new AddressAdapter(new AddressAdapter.AddressItemClickListener() {
            @Override
            public void onAddressClick(ThingLatLonAddress address) {
                // Choosing a result closes search before the map moves to it.
                resetSearch();
                mapPresenter.updateLocation(address);
            }
        });

        // The box is only ever made visible here; when the presenter disables search, it keeps the
        // visibility the layout gives it.
        if (!mapPresenter.isSearchDisabled()) {
            searchView.setVisibility(View.VISIBLE);
        }

        searchView.setOnClearListener(new MapAddressSearchView.OnClearListener() {
            @Override
            public void clear() {

            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        addressList.setLayoutManager(manager);
        addressList.setAdapter(addressAdapter);

        // The theme service is looked up by class name, and the callback added here is removed in
        // onDestroy.
        themeService = (AbsThemeService) ServiceLocator.get(AbsThemeService.class.getName());
        themeService.addThemeCallback(themeCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (themeService != null) {
            themeService.removeThemeCallback(themeCallback);
        }
        themeCallback = null;
    }

    @Override
    public void showAddress(String address) {
        super.showAddress(address);

        // An empty address hides the title, and the literal text null is shown as a placeholder.
        // Whatever text results, even empty, is kept in lastAddress and written to the search box
        // with the cursor at its end.
        if (TextUtils.isEmpty(address)) {
            titleView.setVisibility(View.GONE);
        } else {
            if (address.equals("null")) {
                address = getString(com.calverex.smart.base.R.string.addressPlaceholder);
            }
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(address);
        }

        lastAddress = address;
        searchView.setText(address);
        if (!TextUtils.isEmpty(address)) {
            searchView.setSelection(address.length());
        }
    }

    @Override
    public void showDetailedAddress(String detailedAddress) {
    }

    @Override
    public void showNoPermissionTip(boolean show) {
        super.showNoPermissionTip(show);
        new StringBuilder().append("showNoPermissionTip").append(show);
        // Guarded because hintContainer is only assigned in onCreate.
        if (hintContainer != null) {
            hintContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPlacesAddresses(List<ThingLatLonAddress> addresses) {
        // Results that arrive after search was closed, such as after a map drag, are dropped so
        // the list stays empty.
        if (searchView.isSearchMode()) {
            addressAdapter.updateData(addresses);
        }
    }

    @Override
    public String getPageTag() {
        return "thing_general_map_auto_positioning";
    }
}
