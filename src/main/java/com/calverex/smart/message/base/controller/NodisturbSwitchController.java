/*
 * Connects a do-not-disturb and push-settings screen to its presenter. The presenter sends menu
 * taps to the view's navigation calls, keyed by the menu's tag. It sends switch changes to the
 * model as push on/off calls. When its handler gets certain message codes, it rebuilds the three
 * menu lists from the model and hands them to the view. loadData asks the model to refresh, and
 * onDestroy releases the model after the base presenter is torn down.
 */
package com.calverex.smart.message.base.controller;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.mvp.view.IView;
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil;
import com.calverex.smart.device.list.api.service.AbsDeviceListService;
import com.calverex.smart.message.base.model.nodisturb.INodisturbSwitchModel;
import com.calverex.smart.message.base.model.nodisturb.NodisturbSwitchModelImpl;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

import unnamed.ErrorMessageUtils;
import unnamed.ServiceLocator;

public interface NodisturbSwitchController {

    interface NodisturbSwitchView extends IView{

        /**
         * All three lists arrive in one call, so the view can redraw its sections together.
         */
        void showMenus(List<MenuBean> headerMenus,
                       List<MenuBean> alarmSettingMenus,
                       List<MenuBean> pushSettingMenus);

        void showDndSettings();

        void showSystemAlarm();

        void showAlarmSetting(String alarmTag);

        void showMoreSettings();

        void showHomeSettings();
    }


    class NodisturbSwitchPresenter extends BasePresenter{

        private NodisturbSwitchView view;

        private INodisturbSwitchModel model;

        private Context context;

        public NodisturbSwitchPresenter(Context context, NodisturbSwitchView view) {
            super(context);

            this.view = view;

            this.context = context;

            // The model is built here with the inherited mHandler, so every other method can use
            // it right away.
            model = new NodisturbSwitchModelImpl(context, mHandler);

        }


        public void loadData(){

            model.refreshDndStatus();

        }

        public void onMenuClick(Context context, MenuBean menuBean) {

            String tag = menuBean.getTag();

            // The phone and message tags share one path, which passes the tag on to the view.
            // Unknown tags do nothing.
            switch (tag){

                case "TAG_ALARM_DND":

                    view.showDndSettings();

                    break;

                case "TAG_ALARM_PHONE":
                case "TAG_ALARM_MESSAGE":


                    view.showAlarmSetting(tag);

                    break;

                case "TAG_ALARM_SYSTEM":

                    view.showSystemAlarm();

                    break;

                case "TAG_MORE":

                    view.showMoreSettings();

                    break;

                default:

                    break;
            }

        }

        public void onHeaderClicked(){

            view.showHomeSettings();
        }

        public void onMenuCheckChanged(MenuBean menuBean, boolean checked) {

            String tag = menuBean.getTag();

            // Each known tag maps to one PushType, and checked is passed through as it is. Any
            // other tag is ignored.
            switch (tag){

                case "TAG_FAMILY":

                    model.setPushEnabled(PushType.PUSH_FAMILY, checked);

                    break;

                case "TAG_NOTIFY":

                    model.setPushEnabled(PushType.PUSH_NOTIFY, checked);

                    break;

                case "TAG_ALARM":

                    model.setPushEnabled(PushType.PUSH_ALARM, checked);

                    break;

                default:

                    break;
            }
        }

        public void refreshMenus(){

            // Reads all three lists from the model on each call, so the view always gets a
            // current, matching set.
            List<MenuBean> menus =  model.getAlarmSwitchMenus();

            List<MenuBean> alarmSettingMenus = model.getAlarmMenus();

            List<MenuBean> pushSettingMenus = model.getPushMenus();

            view.showMenus(menus, alarmSettingMenus, pushSettingMenus);
        }


        @Override
        public boolean handleMessage(Message msg) {

            // Every handled code ends in refreshMenus, so the switches show the model's state
            // again, even after an error.
            int result = msg.what;

            switch (result){

                case -100:


                    // For -100, msg.obj is read as a Result whose errorCode and error are shown
                    // before the menus are rebuilt.
                    Result errorResult = (Result)msg.obj;

                    ErrorMessageUtils.showError(context, errorResult.errorCode,
                            errorResult.error);

                    refreshMenus();

                    break;


                case 909:
                case 100:
                case 101:

                    refreshMenus();

                    break;

                case 102:

                    Result result2 = (Result)msg.obj;

                    // For 102, msg.obj's payload is read as a Boolean; when it is true, the stored
                    // "home_nodisturb_content" value is set to an empty string.
                    if ((Boolean) result2.getObj()){

                        ThingSecurityUserSharePreferenceUtil.set("home_nodisturb_content", "");

                    }

                    //标记需刷新
                    AbsDeviceListService deviceListService = (AbsDeviceListService) ServiceLocator.getService(AbsDeviceListService.class.getName());
                    // The service may not be registered; without it this step is skipped and only
                    // the menus are rebuilt.
                    if (deviceListService != null) {
                        deviceListService.getDeviceListConfig().getRefreshAction().refresh(true, Boolean.FALSE);
                    }

                    refreshMenus();

                    break;

                default:

                    break;
            }

            // The base handler runs for every message, handled or not, and its return value is
            // passed back.
            return super.handleMessage(msg);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // The model is released after the base presenter's own teardown.
            model.onDestroy();
        }
    }

}
