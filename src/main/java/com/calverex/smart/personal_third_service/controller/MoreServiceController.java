/*
 * Defines the contract between the more-services screen and its presenter. The view shows a
 * service list, an empty state or an order link; the presenter fetches, filters, opens and tracks
 * the services. loadServices picks one of two requests by service type, converts the reply into
 * SingleServiceBean rows, calls the view back and hides the loading indicator. handleItemClick
 * routes a tapped row to a widget handler, a voice-assistant support check, a panel, an in-app
 * route or a URL tagged with a per-click utm_rtid, and trackItemClick records that same id with
 * the row position and stay time. The home id is read once at construction. publishApp is set
 * while loading featured services and changes how isCardVisible filters cards in that same load.
 */
package com.calverex.smart.personal_third_service.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService;
import com.calverex.smart.intelligence.api.bean.CardType;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.personal.core.api.IPersonalCenterCore;
import com.calverex.smart.personal.core.bean.IntelResult;
import com.calverex.smart.personal.core.bean.IntelligenceBean;
import com.calverex.smart.personal.core.bean.RouteInfo;
import com.calverex.smart.personal.core.bean.RouteType;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;
import com.calverex.smart.personal_third_service.bean.SingleServiceBean;
import com.calverex.smart.personal_third_service.model.MoreServiceModel;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiRequest;
import unnamed.BusinessRequests;
import unnamed.CardEntranceChecker;
import unnamed.EntryType;
import unnamed.ErrorMessageUtils;
import unnamed.EventTracker;
import unnamed.GlobalLoadingDialog;
import unnamed.MoreServiceModelImpl;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ServiceType;
import unnamed.VoiceAssistantService;

public interface MoreServiceController {

    interface MoreServiceView extends IView {

        void showServices(List<SingleServiceBean> data);

        void showOrderLink(boolean isShowOrder, String orderUrl);

        void showEmptyView();

        void showEmptyServices();
    }

    /**
     * The service type is fixed at construction. Both loadServices and handleItemClick branch on
     * it and act only for the third-party and featured types.
     */
    class MoreServicePresenter extends BasePresenter {

        private MoreServiceView view;
        private Activity activity;
        private AbsFamilyService familyService;
        private AbsHomeMenuService homeMenuService;
        private IPersonalCenterCore personalCenterCore;
        private int serviceType = ServiceType.THIRD_PARTY.getType();
        /**
         * Gets the first chance at third-party clicks through handleWidgetUrl.
         */
        private final ApiRequest widgetHandler;
        /**
         * The current home from the family service at construction, or 0 when that service is
         * missing. Featured loading treats 0 as no home and shows the empty state.
         */
        private long homeId = 0;
        private MoreServiceModel model;
        /**
         * Set from the first entry of each featured reply before its cards are filtered. When it
         * is true, isCardVisible also checks home menu visibility.
         */
        public boolean publishApp;

        public MoreServicePresenter(Activity activity, MoreServiceView view, int serviceType) {
            this.activity = activity;
            this.view = view;
            this.serviceType = serviceType;
            this.model = new MoreServiceModelImpl();
            this.personalCenterCore = BusinessRequests.getPersonalCenterCore();
            this.widgetHandler = new ApiRequest();
            this.homeMenuService = ServiceLocator.getInstance().findServiceByName(AbsHomeMenuService.class.getName());
            familyService = ServiceLocator.getInstance().findServiceByName(AbsFamilyService.class.getName());
            if (familyService != null) {
                homeId = familyService.getCurrentHomeId();
            }
        }

        /**
         * Returns null or empty input unchanged; otherwise it appends utm_rtid as a query
         * parameter. For example, "page?a=1" with rtid "r1" becomes "page?a=1&utm_rtid=r1". If
         * parsing or building throws, url is never reassigned and the original is returned.
         */
        private String appendRtid(String url, String rtid) {
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            try {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("utm_rtid", rtid);
                url = builder.build().toString();
            } catch (Exception ignored) {
            }
            return url;
        }

        private boolean isCardVisible(String cardId, String entranceMark) {
            // The entrance check applies to every card.
            boolean cardVisibleWithEntranceMark = CardEntranceChecker.getInstance().isEntranceVisible(EntryType.ENTRY_TYPE_MORE_SERVICES_CARDS, entranceMark);
            // Menu visibility is consulted only for published-app replies when a menu service
            // exists. The four card types that have a home menu item check that item, and any
            // other card counts as menu-visible. Both checks must then pass.
            if (publishApp && homeMenuService != null) {
                boolean cardVisibleWithMenu = true;
                if (TextUtils.equals(cardId, CardType.SPORT_HEALTH_CARD.getCardId())) {
                    homeMenuService.checkMenuVisibility(new String[]{"home_menu_health"}, null);
                    cardVisibleWithMenu = homeMenuService.getMenuItemVisibility("home_menu_health");
                } else if (TextUtils.equals(cardId, CardType.IPC_CARD.getCardId())) {
                    homeMenuService.checkMenuVisibility(new String[]{"home_menu_ipc"}, null);
                    cardVisibleWithMenu = homeMenuService.getMenuItemVisibility("home_menu_ipc");
                } else if (TextUtils.equals(cardId, CardType.GATEWAY_CARD.getCardId())) {
                    homeMenuService.checkMenuVisibility(new String[]{"home_menu_gateway"}, null);
                    cardVisibleWithMenu = homeMenuService.getMenuItemVisibility("home_menu_gateway");
                } else if (TextUtils.equals(cardId, CardType.SECURITY_CARD.getCardId())) {
                    homeMenuService.checkMenuVisibility(new String[]{"home_menu_security"}, null);
                    cardVisibleWithMenu = homeMenuService.getMenuItemVisibility("home_menu_security");
                }
                return cardVisibleWithMenu && cardVisibleWithEntranceMark;
            }

            return cardVisibleWithEntranceMark;
        }

        public void handleItemClick(final Activity activity, SingleServiceBean item, final String rtid) {
            String mEventName = item.getEventName();
            // The item's own event, if it has one, is tracked before any navigation.
            if (!TextUtils.isEmpty(mEventName)) {
                EventTracker.trackEvent(mEventName);
            }
            if (serviceType == ServiceType.THIRD_PARTY.getType()) {
                // 三方服务
                if (widgetHandler.handleWidgetUrl(activity, item.getWidgetUrl())) {
                } else {
                    // Reached only when the widget handler did not take the widget URL; when it
                    // does, the click ends there. Voice-assistant entries need both a non-empty
                    // tag and the matching attribute key, otherwise the row falls through to the
                    // next case.
                    if (!TextUtils.isEmpty(item.getTag()) && "ECHO_SUPPORT".equals(item.getAttributeKey())) {
                        // 已开通设备支持， 直接跳转，不跳转H5页面；未开通设备支持，跳转H5页面
                        final long[] location = new long[1];
                        // The loading dialog is shown before the asynchronous check and dismissed
                        // in both of its callbacks.
                        GlobalLoadingDialog.show(activity);
                        AbsFamilyService familyService = ServiceLocator.getInstance().findServiceByName(AbsFamilyService.class.getName());
                        if (null != familyService) {
                            // The home id stays 0 when no family service is found, and it is sent
                            // as a decimal string.
                            location[0] = familyService.getCurrentHomeId();
                        }
                        VoiceAssistantService.Companion.getInstance().checkEchoSupport(activity, String.valueOf(location[0]), new IThingResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                GlobalLoadingDialog.dismiss();
                                // Success opens no page; a true result only fires a statistics
                                // event.
                                if (data) {
                                    StatService statService = ServiceLocator.getInstance().findServiceByName(StatService.class.getName());
                                    if (statService != null) {
                                        statService.event("84dd2aead73558e6501eee6a32b6c5e1");
                                    }
                                }
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                GlobalLoadingDialog.dismiss();
                                // Only a failed check opens the item's URL, tagged with rtid.
                                Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                            }
                        });
                    } else if (!TextUtils.isEmpty(item.getTag()) && "GOOGLE_HOME_SUPPORT".equals(item.getAttributeKey())) {
                        // 已开通设备支持， 直接跳转，不跳转H5页面；未开通设备支持，跳转H5页面
                        final long[] location = new long[1];
                        GlobalLoadingDialog.show(activity);
                        AbsFamilyService familyService = ServiceLocator.getInstance().findServiceByName(AbsFamilyService.class.getName());
                        if (null != familyService) {
                            location[0] = familyService.getCurrentHomeId();
                        }
                        VoiceAssistantService.Companion.getInstance().checkGoogleHomeSupport(activity, String.valueOf(location[0]), new IThingResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                // As with the Echo check, success opens nothing, and only a
                                // failure falls back to the URL.
                                GlobalLoadingDialog.dismiss();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                GlobalLoadingDialog.dismiss();
                                Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                            }
                        });
                    } else {
                        // 外链
                        String url = item.getUrl();
                        Router.openUrl(activity, appendRtid(url, rtid));
                    }
                }
            } else if (serviceType == ServiceType.FEATURED.getType()) {
                //精选服务
                RouteInfo mRouteInfo = item.getRouteInfo();
                // A featured item without route info opens its URL.
                if (mRouteInfo == null) {
                    Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                } else {
                    if (mRouteInfo.getRouteType() == RouteType.RN.getEntranceType()) {
                        //RN面板
                        if (mRouteInfo.getI18nTime() == null || TextUtils.isEmpty(mRouteInfo.getPid()) || TextUtils.isEmpty(mRouteInfo.getUiinfo())) {
                        } else {
                            // The panel opens only when the i18n time, pid and UI info are all
                            // present; otherwise the tap does nothing. The UI info string is
                            // parsed as JSON into UiInfo.
                            UiInfo uiInfo = JSON.parseObject(mRouteInfo.getUiinfo(), UiInfo.class);
                            AbsPanelCallerService panelCallerService = ServiceLocator.getInstance().findServiceByName(AbsPanelCallerService.class.getName());
                            if (null != panelCallerService) {
                                // Uses the activity given to the constructor, not the method
                                // parameter.
                                panelCallerService.goUniversalPanel(this.activity, uiInfo, mRouteInfo.getPid(), mRouteInfo.getI18nTime(),null,null);
                            }
                        }
                    } else if (mRouteInfo.getRouteType() == RouteType.MINI_APP.getEntranceType()) {
                        //小程序页面
                        Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                    } else if (mRouteInfo.getRouteType() == RouteType.APP.getEntranceType()) {
                        // App routes map known card ids to in-app destinations, and any other card
                        // id opens the URL.
                        String cardId = item.getCardId();
                        if (TextUtils.equals(cardId, CardType.WEATHER_CARD.getCardId())) {
                            Router.navigate(Router.createRoute(this.activity, "weather_details"));
                        } else if (TextUtils.equals(cardId, CardType.IPC_CARD.getCardId())) {
                            Bundle bundle = new Bundle();
                            // The camera panel receives the home id read at construction.
                            bundle.putLong("homeId", homeId);
                            Router.navigate(Router.createRoute(this.activity, "camera_mutli_panel").putExtras(bundle));
                        } else if (TextUtils.equals(cardId, CardType.SECURITY_CARD.getCardId())) {
                            if (homeMenuService != null) {
                                homeMenuService.gotoMenuDetail(activity, "home_menu_security");
                            }
                        } else if (TextUtils.equals(cardId, CardType.GATEWAY_CARD.getCardId())) {
                            Router.navigate(Router.createRoute(this.activity, "galaxy_link_management"));
                        } else if (TextUtils.equals(cardId, CardType.SPORT_HEALTH_CARD.getCardId())) {
                            if (homeMenuService != null) {
                                homeMenuService.gotoMenuDetail(activity, "home_menu_health");
                            }
                        } else {
                            Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                        }
                    } else {
                        // Route types other than RN, mini app and app also fall back to the URL.
                        Router.openUrl(activity, appendRtid(item.getUrl(), rtid));
                    }
                }
            }
        }

        /**
         * Records a page id as a plain event. The activity calls it on resume and on order-link
         * taps.
         */
        public void trackPage(String pageId) {
            EventTracker.trackEvent(pageId);
        }

        public void trackItemClick(SingleServiceBean item, long stayTime, String rtid, int position) {
            // The tag becomes category_code. Four tags are renamed, e.g.
            // "personal_push_sms_service" becomes "sms_notification", and any other tag, null
            // included, passes through unchanged.
            String modularName = item.getTag();
            if ("personal_ipc_service_cloud_storage".equals(item.getTag())) {
                modularName = "cloud_storage";
            } else if ("personal_push_sms_service".equals(item.getTag())) {
                modularName = "sms_notification";
            } else if ("personal_push_call_service".equals(item.getTag())) {
                modularName = "phone_notify_serve";
            } else if ("personal_doorlock_cloud_storage".equals(item.getTag())) {
                modularName = "doorlock_cloud_storage";
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("position", String.valueOf(position));
            map.put("container_type", "native");
            map.put("utm_source", "app");
            map.put("utm_medium", "selected_services");
            map.put("utm_rtid", rtid);
            map.put("category_code", modularName);
            // stayTime is in whole seconds, as computed by the activity.
            map.put("duration", String.valueOf(stayTime));
            EventTracker.trackEventWithParams("thing_jl19bt3e6eanofc9w0ek657h68kwvz39", map);
        }

        public void loadServices(final Context context) {
            // Shown first; each request callback and the early return for a missing home hide it
            // again.
            view.showLoading();

            if (serviceType == ServiceType.THIRD_PARTY.getType()) {
                personalCenterCore.requestThirdIntegrations(new Business.ResultListener<List<ThirdIntegrationBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, List<ThirdIntegrationBean> intelResultBean, String errorMessage) {
                        view.showEmptyView();
                        view.hideLoading();
                        ErrorMessageUtils.showError(context, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, List<ThirdIntegrationBean> intelResultBean, String s) {
                        // The model turns the reply into rows for this type. A null or empty
                        // result shows the empty view.
                        List<SingleServiceBean> list = model.convertToServices(context, intelResultBean, serviceType);
                        if (list != null && list.size() > 0) {
                            view.showServices(list);
                        } else {
                            view.showEmptyView();
                        }
                        // The order link is offered whenever the model finds an order entry,
                        // whether or not any rows were shown.
                        ThirdIntegrationBean bean = model.findOrderBean(intelResultBean);
                        if (bean != null) {
                            String orderUrl = bean.getUrl();
                            view.showOrderLink(true, orderUrl);
                        }

                        view.hideLoading();
                    }
                });
            } else if (serviceType == ServiceType.FEATURED.getType()) {
                // With no current home, no request is made.
                if (homeId == 0) {
                    view.showEmptyServices();
                    view.hideLoading();
                    return;
                }
                personalCenterCore.requestIntelResult(homeId, new Business.ResultListener<IntelResult>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, IntelResult result, String errorMessage) {
                        view.showEmptyServices();
                        view.hideLoading();
                        ErrorMessageUtils.showError(context, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, IntelResult result, String s) {
                        // A null result only hides the loading indicator and leaves the view as it
                        // was.
                        if (result != null) {
                            if (result.isShowUserCenterOrder()) {
                                String orderUrl = result.getUserCenterOrderUrl();
                                // The link is shown only when the reply flags it and gives a
                                // non-empty URL.
                                if (!TextUtils.isEmpty(orderUrl)) {
                                    view.showOrderLink(true, orderUrl);
                                }
                            }

                            // When the list is null or empty, neither rows nor the empty state are
                            // shown.
                            if (result.getUserCenterList() != null && result.getUserCenterList().size() > 0) {
                                IntelligenceBean firstBean = result.getUserCenterList().get(0);
                                // Taken from the first entry only. It must be set before the loop,
                                // because isCardVisible reads it for every card.
                                publishApp = firstBean != null && firstBean.isPublishApp;
                                List<SingleServiceBean> list = new ArrayList<>();
                                for (IntelligenceBean bean : result.getUserCenterList()) {
                                    // Null entries are skipped, and the rest are kept only if
                                    // isCardVisible passes.
                                    if (bean == null) {
                                        continue;
                                    }
                                    if (isCardVisible(bean.getCardId(), bean.entranceMark)) {
                                        SingleServiceBean serviceBean = new SingleServiceBean();
                                        // The entrance mark is stored as the tag, which
                                        // trackItemClick later reports as category_code.
                                        serviceBean.setTag(bean.entranceMark);
                                        serviceBean.setTitle(bean.name);
                                        serviceBean.setIcon(bean.picture);
                                        serviceBean.setUrl(bean.link);
                                        serviceBean.setRouteInfo(bean.getRouteInfo());
                                        serviceBean.setCardId(bean.getCardId());
                                        list.add(serviceBean);
                                    }
                                }
                                // If every card was filtered out, the empty state is shown
                                // instead.
                                if (list.size() > 0) {
                                    view.showServices(list);
                                } else {
                                    view.showEmptyServices();
                                }
                            }
                        }
                        view.hideLoading();
                    }
                });
            }
        }

        @Override
        public void onDestroy() {
            // Called from the activity's onDestroy.
            super.onDestroy();
            personalCenterCore.onDestroy();
            personalCenterCore.onDestroy();
        }
    }
}
