/*
 * Shows a carousel of banners for one scene string inside a FrameLayout. Banners arrive through a
 * result listener registered with AdvertisementClient, plus one extra item wrapping an
 * ATBannerView that is built and loaded in the constructor. bindBanners filters the list, appends
 * that item, and on the UI thread installs the adapter, click handler, indicator and auto-play,
 * unless the scene was closed recently. Exposures are reported on the first global layout with
 * data and on each page selection, gated by window focus, marketing-push consent and full
 * on-screen visibility. Closing hides the view, stores a reopen time and drops the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.calverex.smart.advertisement.R;
import com.calverex.smart.advertisement.api.bean.ADBannerBean;
import com.calverex.smart.advertisement.api.bean.AdvertisementBean;
import com.calverex.smart.advertisement.banner.BannerView;
import com.calverex.smart.advertisement.banner.indicator.CircleIndicator;
import com.calverex.smart.advertisement.banner.listener.OnBannerListener;
import com.calverex.smart.advertisement.banner.listener.OnPageChangeListener;
import com.calverex.smart.advertisement.listener.ADBannerResultListener;
import com.calverex.smart.advertisement.listener.IBannerViewVisibleChangeListener;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService;
import com.calverex.smart.privacy.auth.api.OnAuthStatusChangeListener;
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements OnAuthStatusChangeListener to react to consent changes, and OnLayoutChangeListener,
 * registered on itself in the constructor, to resize the carousel after large width changes.
 */
@SuppressLint("ThingCheckDestroy")
public class AdBannerView extends FrameLayout implements OnAuthStatusChangeListener, View.OnLayoutChangeListener {

    private ImageView closeView;

    private View contentView;

    private BannerView bannerView;

    /**
     * Created by registerResultListener and cleared only in destroy. The close button removes it
     * from the client but leaves the field set, so later attaches do not register it again.
     */
    private ADBannerResultListener resultListener;

    /**
     * Held weakly. bindBanners returns early once the context is gone, and the click handler reads
     * it at click time.
     */
    private WeakReference<Context> contextRef;

    private AbsPrivacyAuthorizationService privacyService;

    /**
     * Chooses the inflated layout, prefixes the preferences key for the close time, and is
     * returned from the result listener's getScene.
     */
    private String scene = "";

    /**
     * Starts true and changes only in onAuthStatusChanged. exposeBanner reports nothing while it
     * is false.
     */
    private boolean pushAuthorized = true;

    /**
     * Created lazily, either by the close click or by onAuthStatusChanged.
     */
    private AdBannerPresenter adTracker;

    /**
     * Set true on attach and false on detach, and follows window focus in between. Exposures are
     * reported only while it is true.
     */
    private boolean windowFocused = false;

    /**
     * Makes the global-layout listener report at most once per instance. Nothing resets it.
     */
    private boolean exposed = false;

    /**
     * Notified by setViewVisible on every visibility change of the content view.
     */
    private IBannerViewVisibleChangeListener visibleChangeListener;

    /**
     * Set once by createAtBannerView. While it is non-null, createAtBean adds an SDK item to every
     * bound list.
     */
    private ATBannerView atBannerView = null;

    private AdBannerStatRecord exposureTracker = new AdBannerStatRecord();

    /**
     * A null scene throws on equals, so callers must pass a value.
     */
    public AdBannerView(@NonNull Context context, String scene) {
        super(context);
        // Runs first so the SDK banner starts loading before the layout is even inflated.
        createAtBannerView(context);
        this.contextRef = new WeakReference<>(context);
        this.scene = scene;
        if (scene.equals("ty_user_center")) {
            this.contentView = LayoutInflater.from(context).inflate(R.layout.e, this, true);
        } else {
            this.contentView = LayoutInflater.from(context).inflate(R.layout.b, this, true);
        }
        // Must follow inflation, because it looks up the banner and close views inside
        // contentView.
        initViews();
        // May yield null. The attach, detach and destroy paths check for this before registering
        // or unregistering.
        privacyService = (AbsPrivacyAuthorizationService) ServiceManager.getInstance().getService(AbsPrivacyAuthorizationService.class.getName());
        // Runs on every layout pass but acts only the first time the adapter holds at least one
        // item. The listener is never removed.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                List<ADBannerBean> beanList = null;
                if (bannerView.getAdapter() != null) {
                    beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
                }
                if(beanList != null && beanList.size() >= 1) {
                    if (!exposed) {
                        int currentPosition = bannerView.getCurrentItem();
                        exposed = true;
                        exposeBanner(currentPosition);
                    }
                }
            }
        });

        // Registering here as well as on attach lets banners delivered before the view is attached
        // still bind.
        registerResultListener();
        this.addOnLayoutChangeListener(this);
    }

    /**
     * Reports the item at position through exposureTracker. isVisible holds isNotVisible's result,
     * so a true value blocks reporting. Out-of-range positions and the SDK placeholder (same id as
     * TabFromUtil.getAdBannerId with an attached ad view) are skipped.
     */
    private void exposeBanner(int position){
        boolean isVisible = isNotVisible();
        if(windowFocused && pushAuthorized && !isVisible){
            List<ADBannerBean> beanList = null;
            if (bannerView.getAdapter() != null) {
                beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
            }
            if(beanList != null && position >= 0 && position < beanList.size()){
                ADBannerBean bean = beanList.get(position);
                if(bean.getId() == TabFromUtil.getAdBannerId() && TabFromUtil.getAdView(bean) != null){
                    return;
                }
                // filterBeans keeps only server items that have at least one source, so get(0) has
                // an element for them.
                String image = bean.getSourceListBeanList().get(0).getImage();
                exposureTracker.reportExposure(this.scene, String.valueOf(bean.getId()), bean.getActivityName(), bean.getShowPage(), image, bean.getCouponId(), position);
            }

        }
    }

    /**
     * The listener receives true only for VISIBLE, so INVISIBLE and GONE both report false.
     */
    private void setViewVisible(View view, int visibility) {
        view.setVisibility(visibility);
        if (visibleChangeListener != null) {
            visibleChangeListener.onBannerViewVisibleChange(visibility == View.VISIBLE);
        }
    }

    /**
     * Stores the time until which this scene's banner stays hidden, read back by isClosedRecently.
     * The span in hours comes from FeatureSwitch with a default of "24". A value that is not a
     * number keeps 24.
     */
    private void saveCloseTime() {

        String key = this.scene + "close_banner_time";

        int invalidHours = 24;
        String invalidHoursStr = FeatureSwitch.getValue(ServiceLocator.getApplication().getString(R.string.a), "24");
        try {
            invalidHours = Integer.parseInt(invalidHoursStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The int part invalidHours * 60 * 60 is widened to long only by the final 1000L. For
        // example, 24 hours gives now + 86,400,000 ms.
        long nextDisplayTime = System.currentTimeMillis() + invalidHours * 60 * 60 * 1000L;
        PreferencesUtil.set(key, nextDisplayTime);
    }

    /**
     * Keeps at most 6 beans, in input order. It drops nulls, beans with no sources, beans outside
     * their startTime to endTime window (both ends included), and repeats of an id already kept.
     * Null input gives an empty list. For example, live ids 1, 2, 1, 3 give 1, 2, 3. The returned
     * list is mutable, because bindBanners appends to it.
     */
    private List<ADBannerBean> filterBeans(List<ADBannerBean> beans) {
        List<ADBannerBean> resultBeans = new ArrayList<>();
        if (beans == null) {
            return resultBeans;
        }

        Set<String> adBannerIds = new HashSet<>();

        for (ADBannerBean adBannerBean : beans) {
            // The cap is checked before the other filters, so six accepted beans stop the loop
            // even if valid ones remain.
            if (resultBeans.size() >= 6)
                break;
            if (adBannerBean == null || adBannerBean.getSourceListBeanList() == null || adBannerBean.getSourceListBeanList().isEmpty()) {
                continue;
            }
            long current = System.currentTimeMillis();
            if (current < adBannerBean.getStartTime() || current > adBannerBean.getEndTime()) {
                continue;
            }
            if (!adBannerIds.contains(String.valueOf(adBannerBean.getId()))) {
                resultBeans.add(adBannerBean);
                adBannerIds.add(String.valueOf(adBannerBean.getId()));
            }
        }

        return resultBeans;
    }

    /**
     * Hides the banner subtree from accessibility services and sizes the carousel. It also starts
     * contentView as GONE, so nothing shows until data is bound.
     */
    private void initViews() {
        this.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        bannerView = this.contentView.findViewById(R.id.a);
        bannerView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        BannerSizeUtil.adjustBannerSize(bannerView);

        closeView = this.contentView.findViewById(R.id.e);

        setViewVisible(this.contentView, GONE);


        // Records every current item id as closed, including the SDK placeholder's, and reports
        // the ids. It then hides the view, stores the reopen time and unregisters from the client
        // so no new banners reach this view.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adTracker == null) {
                    adTracker = new AdBannerPresenter();
                }
                List<ADBannerBean> beanList = null;
                if (bannerView.getAdapter() != null) {
                    beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
                }
                if (beanList != null && beanList.size() > 0) {
                    List<String> idList = new ArrayList<>();
                    for (ADBannerBean bean : beanList) {
                        idList.add(String.valueOf(bean.getId()));
                        BannerCloseRecorder.getInstance().recordClosed(bean.getId());
                    }
                    if (idList.size() > 0)
                        adTracker.reportClosedBanners(idList);
                }
                setViewVisible(contentView, GONE);
                saveCloseTime();
                AdvertisementClient.getInstance().removeADBannerResultListener(resultListener);
            }
        });


        // Only page selection is handled. Each newly selected page goes through exposeBanner with
        // the same gating as the first exposure.
        bannerView.addPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                exposeBanner(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerView.setPageTransformer(new BannerPageTransformer()).setCornerRadius(BannerSizeUtil.dp2px(12f));
    }

    /**
     * True while the current time is before the stored reopen time. With nothing stored, the
     * default 0 makes it false.
     */
    private boolean isClosedRecently() {

        String key = this.scene + "close_banner_time";

        long closedTime = PreferencesUtil.getLong(key, 0L);
        long currentTime = System.currentTimeMillis();
        return currentTime < closedTime;
    }

    public void setVisibleChangeListener(IBannerViewVisibleChangeListener l) {
        this.visibleChangeListener = l;
    }

    /**
     * Returns without change if any required view is null, the list is null or empty, or the
     * context has been collected. Filtering runs on the calling thread. Adapter setup is posted to
     * contentView so it runs on the UI thread.
     */
    public void bindBanners(List<ADBannerBean> adBannerBeanList, View contentView, BannerView bannerView, ImageView closeView) {


        if (contentView == null || bannerView == null || adBannerBeanList == null || adBannerBeanList.isEmpty() || contextRef.get() == null)
            return;

        List<ADBannerBean> beans = filterBeans(adBannerBeanList);

        // Appended after the filtered beans, so the SDK item is always the last page.
        ADBannerBean atAdBannerBean = createAtBean();
        if (atAdBannerBean != null) {
            beans.add(atAdBannerBean);
        }


        contentView.post(new Runnable() {
            @Override
            public void run() {
                // The list can be empty only when no SDK view exists and every server bean was
                // filtered out.
                if (beans == null || beans.isEmpty()) {
                    setViewVisible(contentView, GONE);
                    return;
                }

                // Checked at bind time, so a recently closed scene never gets an adapter.
                if (isClosedRecently()) {
                    setViewVisible(contentView, GONE);
                    return;
                }

                // Looping is enabled only with two or more items. A single page does not wrap to
                // itself.
                bannerView.setLoopEnabled(beans.size() > 1);

                bannerView.setAdapter(new ADBannerAdapter(beans));

                // Ignores the SDK placeholder, using the same test as exposeBanner. For other
                // items it generates one id, appends it to the first source's URL before opening,
                // and sends the same id with the click report.
                bannerView.setBannerListener(new OnBannerListener() {
                    @Override
                    public void onBannerClick(Object data, int position) {
                        if (data instanceof ADBannerBean) {
                            ADBannerBean bean = (ADBannerBean) data;
                            if(bean.getId() == TabFromUtil.getAdBannerId() && TabFromUtil.getAdView(bean) != null){
                                return;
                            }
                            AdvertisementBean.AdSourceListBean listBean = bean.getSourceListBeanList().get(0);
                            String url = listBean.getUrl();
                            String image = listBean.getImage();
                            String rtId = RecommendIdGenerator.generate();
                            AdvertisementClient.getInstance().openUrl(contextRef.get(), AdBannerStatRecord.appendRtIdParam(url, rtId));
                            exposureTracker.reportClick(rtId, scene, String.valueOf(bean.getId()), bean.getActivityName(), bean.getShowPage(), image, bean.getCouponId(), position);
                        }
                    }
                });

                setViewVisible(contentView, VISIBLE);

                // Auto-play is turned off first. It is turned back on, together with an indicator,
                // only for two or more items, so a single banner stays still.
                bannerView.setAutoPlay(false);
                if (beans != null && beans.size() > 1) {
                    bannerView.setIndicator(new CircleIndicator(contextRef.get()));
                    // auto-play every 5 seconds
                    bannerView.setAutoPlay(true).setIntervalMillis(5000L);
                }
                closeView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the new marketing-push consent. The view is hidden if the scene was closed recently
     * or consent is missing. Otherwise it shows bound data, or asks adTracker for banners when
     * nothing is bound yet.
     */
    @Override
    public void onAuthStatusChanged(PrivacyAuthorizationBean privacyAuthorizationBean) {
        this.pushAuthorized = MarketingAuthUtil.isMarketingPushAuthorized(privacyAuthorizationBean);
        if (isClosedRecently() || !this.pushAuthorized) {
            setViewVisible(contentView, GONE);
        } else {
            List<ADBannerBean> beanList = null;
            if (bannerView.getAdapter() != null) {
                beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
            }
            if (beanList != null && !beanList.isEmpty()) {
                setViewVisible(contentView, VISIBLE);
            } else {
                if (adTracker == null) {
                    adTracker = new AdBannerPresenter();
                }
                adTracker.requestBanners();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On tab events, reports item 0, but only when exactly one item is bound.
        exposureTracker.registerTabListeners(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                List<ADBannerBean> beanList = null;
                if (bannerView.getAdapter() != null) {
                    beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
                }
                if (beanList != null && beanList.size() == 1) {
                    exposeBanner(0);
                }
                return null;
            }
        });
        // Set before the visibility checks, so exposures can be reported right after attach.
        this.windowFocused = true;

        List<ADBannerBean> beanList = null;
        if (bannerView.getAdapter() != null) {
            beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
        }
        if (beanList != null && beanList.size() > 0) {
            // Consent is read fresh here through MarketingAuthUtil rather than taken from
            // pushAuthorized.
            if (isClosedRecently() || !MarketingAuthUtil.isMarketingPushAuthorized()) {
                setViewVisible(contentView, GONE);
            } else {
                setViewVisible(contentView, VISIBLE);
                if (beanList.size() > 1 && bannerView != null) {
                    bannerView.startAutoPlay();
                }
            }
        }
        // Re-registers only if destroy has cleared the field.
        registerResultListener();

        if (privacyService != null) {
            privacyService.registerAuthStatusChangeObserver(this);
        }
    }

    /**
     * Undoes the attach registrations and stops auto-play. The adapter and its data stay, so a
     * later attach can show them again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        exposureTracker.unregisterTabListeners();
        // While detached, exposeBanner reports nothing.
        this.windowFocused = false;
        List<ADBannerBean> beanList = null;
        if (bannerView.getAdapter() != null) {
            beanList = (List<ADBannerBean>) bannerView.getAdapter().getDataList();
        }
        if (beanList != null && beanList.size() > 0 && bannerView != null) {
            if (!isClosedRecently()) {
                bannerView.stopAutoPlay();
            }
        }
        if (privacyService != null) {
            privacyService.unregisterAuthStatusChangeObserver(this);
        }
    }

    // Re-measures the banner when the width changes noticeably, e.g. on rotation.
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int newWidth = right - left;
        int oldWidth = oldRight - oldLeft;
        // Ignores the first layout (old width 0) and changes of 100 px or less. For example, 1080
        // to 2340 resizes, while 1080 to 1150 does not.
        if (newWidth == oldWidth || Math.abs(newWidth - oldWidth) <= 100 || oldWidth == 0 || newWidth <= 0) {
            return;
        }
        if (bannerView != null) {
            // Posted so the size change runs after the current layout pass rather than inside it.
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    BannerSizeUtil.adjustBannerSize(bannerView);
                    bannerView.requestLayout();
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // exposeBanner reads this flag, so exposures stop while another window has focus.
        this.windowFocused = hasWindowFocus;
    }

    /**
     * Unlike detach, this removes the result listener from the client. Nulling the field lets a
     * later registerResultListener create a fresh one.
     */
    public void destroy() {
        if (adTracker != null) {
            adTracker.onDestroy();
        }
        if (privacyService != null) {
            privacyService.unregisterAuthStatusChangeObserver(this);
        }
        if (resultListener != null) {
            AdvertisementClient.getInstance().removeADBannerResultListener(resultListener);
        }
        this.removeOnLayoutChangeListener(this);
        resultListener = null;
    }

    /**
     * Links a new bean with id TabFromUtil.getAdBannerId() to the SDK view. exposeBanner and the
     * click handler recognise it by that id plus the link. Returns null before createAtBannerView
     * has run.
     */
    public ADBannerBean createAtBean() {
        if (atBannerView == null) {
            return null;
        }
        ADBannerBean adBannerBean = new ADBannerBean(TabFromUtil.getAdBannerId(), "", "", true, true, 0L);
        TabFromUtil.setAdView(adBannerBean, atBannerView);
        return adBannerBean;
    }

    /**
     * Uses the system display density and rounds to the nearest pixel. For example, 16 dp at
     * density 2.75 gives (int)(44 + 0.5) = 44.
     */
    public int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Does nothing while resultListener is already set.
     */
    public void registerResultListener() {
        if (resultListener == null) {
            resultListener = new ADBannerResultListener() {
                @Override
                public String getScene() {
                    return scene;
                }

                @Override
                public void onBannersLoaded(List<ADBannerBean> adBannerBeanList) {
                    // These references are read back at once, so bindBanners receives the current
                    // field values.
                    WeakReference<View> contentViewRef = new WeakReference<>(contentView);
                    WeakReference<BannerView> bannerViewRef = new WeakReference<>(bannerView);
                    WeakReference<ImageView> closeViewRef = new WeakReference<>(closeView);
                    bindBanners(adBannerBeanList, contentViewRef.get(), bannerViewRef.get(), closeViewRef.get());
                }
            };
            AdvertisementClient.getInstance().addADBannerResultListener(resultListener);
        }
    }

    /**
     * Returns the cached view if one exists. Otherwise it builds the SDK view for the placement
     * with a null scenario id, requests a 320:90 size at screen width minus 16 dp on each side,
     * attaches a listener, starts loading and caches the view.
     */
    public View createAtBannerView(Context context) {
        if (atBannerView != null) {
            return atBannerView;
        }
        ATBannerView.entryAdScenario(TabFromUtil.getPlacementId(), null);
        ATShowConfig.Builder showConfigBuilder = new ATShowConfig.Builder();
        showConfigBuilder.scenarioId(null);
        ATBannerView bannerView = new ATBannerView(context);
        bannerView.setShowConfig(showConfigBuilder.build());
        bannerView.setPlacementId(TabFromUtil.getPlacementId());
        int margin = dp2px(16f);
        Map<String, Object> localExtras = new HashMap<>();
        int width = context.getResources().getDisplayMetrics().widthPixels - margin * 2;
        // Integer division truncates. For example, 1080 px at density 3 gives margin 48, width 984
        // and height 276.
        int height = 90 * width / 320;
        localExtras.put("key_width", width);
        localExtras.put("key_height", height);
        bannerView.setLocalExtra(localExtras);
        // Every callback only passes details to L.i. None of them changes the carousel.
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                L.i("ADBannerView","onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                L.i("ADBannerView","onBannerFailed " + (adError != null ? adError.printStackTrace() : "null"));
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                L.i("ADBannerView","onBannerClicked showid:" + (entity != null ? entity.getShowId() : "null"));
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                L.i("ADBannerView","onBannerShow showid:" + (entity != null ? entity.getShowId() : "null") + " \u5e7f\u544a\u6765\u6e90\uff1a" + (entity != null ? entity.getNetworkName() : "null"));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                L.i("ADBannerView","onBannerClose showid:" + (entity != null ? entity.getShowId() : "null"));
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                L.i("ADBannerView","onBannerAutoRefreshed showid:" + (entity != null ? entity.getShowId() : "null") + " \u5e7f\u544a\u6765\u6e90\uff1a" + (entity != null ? entity.getNetworkName() : "null"));
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                L.i("ADBannerView","onBannerAutoRefreshFail " + (adError != null ? adError.printStackTrace() : "null"));
            }
        });
        bannerView.loadAd();
        atBannerView = bannerView;
        return bannerView;
    }


    // Returns true unless the view is fully visible on screen.
    protected boolean isNotVisible() {
        // The global rectangle is tried first, then the local one. Either passes only if it covers
        // the full measured size, so a clipped view counts as not visible.
        Rect r = new Rect();
        boolean visible = getGlobalVisibleRect(r);
        if (visible && (r.width() >= getMeasuredWidth() && r.height() >= getMeasuredHeight())) {
            return !visible;
        }

        visible = getLocalVisibleRect(r);
        if (visible && (r.width() >= getMeasuredWidth() && r.height() >= getMeasuredHeight())) {
            return !visible;
        }


        return true;
    }

}
