/*
 * Groups the contracts for pinning a shortcut. The view shows the confirm dialog or a toast and
 * reports success or failure, and the presenter checks, requests and performs the pin. The model
 * declares no members, and ViewDecorator is one implementation of the view.
 */
package com.calverex.smart.commonbiz.shortcut;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.arch.clean.BasePresenter;
import com.calverex.smart.arch.clean.BaseView;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

public interface Contract {

    interface View extends BaseView<Presenter> {

        void showPinDialog(IShortcutPlugin.Params params);

        void onPinSuccess();

        void onPinFailure();

        void showPinToast(IShortcutPlugin.Params params);
    }

    interface BizModel {

    }

    interface Presenter extends BasePresenter {

        boolean canPinShortcut(IShortcutPlugin.Params params);

        void requestPinShortcut(IShortcutPlugin.Params params);

        boolean pinShortcut(@NonNull Context context, IShortcutPlugin.Params params);
    }
}
