package com.calverex.smart.personal.core.api;

import com.calverex.smart.android.network.Business;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The personal centre's privacy requests: exporting the user's personal information to an email
 * address, in two steps (request, then confirm).
 */
public interface IPersonalPrivacyCore {

    /** Asks for an export to {@code email}; {@code onFinish} runs once the request has ended. */
    void requestInformationExport(String email, Business.ResultListener<Boolean> listener, Function0<Unit> onFinish);

    void confirmInformationExport(String email, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
