package com.calverex.netdiagnosis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the network diagnosis checks and how its log is handed on: the domains (set by
 * {@code unnamed.ModuleHelper.init} from the signed-in user's region), the result page with the
 * log's details, and sending the log by e-mail.
 */
public final class NetDiagnosisConfig {

    private static List<NetDiagnosisUrl> urls = Collections.emptyList();
    private static boolean showLogDetail = true;
    private static boolean supportSendEmail = true;
    private static boolean supportSendWechat = false;
    private static String email;

    private NetDiagnosisConfig() {
    }

    public static List<NetDiagnosisUrl> getUrls() {
        return urls;
    }

    public static void setUrls(List<NetDiagnosisUrl> list) {
        urls = Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static boolean getShowLogDetail() {
        return showLogDetail;
    }

    public static boolean getSupportSendEmail() {
        return supportSendEmail;
    }

    public static boolean getSupportSendWechat() {
        return supportSendWechat;
    }

    /** Where the log is e-mailed; null lets the user fill it in. */
    public static String getEmail() {
        return email;
    }
}
