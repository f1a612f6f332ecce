/*
 * The presenter shows the rows the model builds, and updateSwitch passes a change on only for the
 * row tagged TAG_OTHER, as the marketing push. Message code 100 reloads the rows. Code -100 first
 * shows the error carried in its Result, then reloads, so the rows are drawn from the model's
 * state after either answer. onDestroy releases the base presenter and then the model.
 */
package com.calverex.smart.message.base.controller;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbMoreSettingModel;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

import unnamed.ErrorMessageUtils;
import unnamed.NoDisturbModel;

/** Contract between the more push settings page and its presenter. */
public interface NoDisturbMoreSettingController {

    interface NoDisturbMoreSettingView {
        void showSwitchList(List<MenuBean> switchList);
    }

    /**
     * Shows the switches (normal messages, fixed on; other messages, the marketing push) and sends
     * a flipped switch to the cloud; the list is redrawn with each answer.
     */
    class NoDisturbMoreSettingPresenter extends BasePresenter {

        private final NoDisturbMoreSettingView view;
        private final INoDisturbMoreSettingModel model;

        public NoDisturbMoreSettingPresenter(Context context, NoDisturbMoreSettingView view) {
            super(context);
            this.view = view;
            // The model is built with this presenter's handler.
            this.model = new NoDisturbModel(context, mHandler);
        }

        public void loadSwitchList() {
            view.showSwitchList(model.getMenuList());
        }

        public void updateSwitch(MenuBean bean, boolean checked) {
            // Any other tag, the fixed normal-message row among them, sends nothing.
            if ("TAG_OTHER".equals(bean.getTag())) {
                model.setPushStatus(PushType.PUSH_MARKETING, checked);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Code -100 carries a Result with the cloud's error code and text.
            if (msg.what == -100) {
                Result result = (Result) msg.obj;
                ErrorMessageUtils.showError(mContext, result.getErrorCode(), result.getError());
                loadSwitchList();
            } else if (msg.what == 100) {
                loadSwitchList();
            }
            // Every message, handled here or not, still goes to the base presenter, whose answer
            // is returned.
            return super.handleMessage(msg);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            model.onDestroy();
        }
    }
}
