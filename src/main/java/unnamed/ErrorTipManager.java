/*
 * Shows error tips built from a business error code and tracks the ones on screen by error type,
 * so a tip whose type is already tracked is refused. Each show builds a tip with a type-specific
 * UI and strings, checks it against the tracked list, shows it, and then records it. The tip's
 * dismiss listener removes it from the list again. getErrorMessage maps the same codes to text
 * without showing anything. The list is a CopyOnWriteArrayList, so the type scan reads a snapshot
 * while tips are added or removed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.network.util.BusinessErrorHelper;
import com.calverex.smart.network.error.handler.R;
import com.calverex.smart.network.error.handler.bean.ErrorTipBean;
import com.calverex.smart.network.error.handler.listener.OnErrorTipDismissListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorTipManager {
    /**
     * The holder class is initialized on first access to INSTANCE, which gives lazy, thread-safe
     * creation through JVM class initialization.
     */
    private static class SingletonHolder {
        static final ErrorTipManager INSTANCE = new ErrorTipManager();
    }

    private ErrorTipManager() {
    }

    public static ErrorTipManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private List<ErrorTipBean> tips = new CopyOnWriteArrayList();

    /**
     * Treats type -1 as always absent, so tips of that type are never blocked by ones already
     * shown.
     */
    private boolean isTypeAbsent(ErrorTipBean errorTipBean) {
        if (this.tips.isEmpty() || errorTipBean.getType() == -1) {
            return true;
        }
        for (int i = 0; i < this.tips.size(); i++) {
            if (errorTipBean.getType() == this.tips.get(i).getType()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Type 1 gets a confirm and a cancel button, type 2 only a confirm button, and type 3 confirm
     * and cancel. Every other type, including -1, uses the default UI with the caller's message as
     * the tip text.
     */
    private ErrorTipBean createTip(Context context, String str, String str2) {
        ErrorTipBean errorTipBean = new ErrorTipBean();
        int errorType = getErrorType(str);
        errorTipBean.setType(errorType);
        if (errorType == 1) {
            errorTipBean.setErrorUI(new TypeOneErrorUI());
            errorTipBean.setTip(context.getString(R.string.j));
            errorTipBean.setConfirmContent(context.getString(R.string.a));
            errorTipBean.setCancelContent(context.getString(R.string.g));
        } else if (errorType == 2) {
            errorTipBean.setErrorUI(new TypeTwoErrorUI());
            errorTipBean.setTip(context.getString(R.string.i));
            errorTipBean.setConfirmContent(context.getString(R.string.c));
        } else if (errorType != 3) {
            errorTipBean.setErrorUI(new DefaultErrorUI());
            errorTipBean.setTip(str2);
            errorTipBean.setConfirmContent(context.getString(R.string.c));
        } else {
            errorTipBean.setErrorUI(new TypeThreeErrorUI());
            errorTipBean.setTip(context.getString(R.string.h));
            errorTipBean.setConfirmContent(context.getString(R.string.a));
            errorTipBean.setCancelContent(context.getString(R.string.c));
        }
        return errorTipBean;
    }

    private int getErrorType(String str) {
        return BusinessErrorHelper.getErrorTypeByCode(str);
    }

    /**
     * Returns an empty string for any type other than 1, 2 or 3. It has no fallback to a caller's
     * message the way the default tip does.
     */
    public String getErrorMessage(Context context, String str) {
        int errorType = getErrorType(str);
        if (errorType == 3) {
            return context.getString(R.string.h);
        }
        if (errorType == 1) {
            return context.getString(R.string.j);
        }
        if (errorType == 2) {
            return context.getString(R.string.i);
        }
        return "";
    }


    public void release() {
        this.tips.clear();
        this.tips = null;
    }


    public boolean showTip(Context context, String str) {
        return showTipWithMessage(context, str, "");
    }

    /**
     * The order of checks is: duplicate type, then an untyped code with an empty message, then the
     * UI's own show result. Only a tip that was actually shown and has a type other than -1 is
     * tracked. Example: type -1 with message "x" is shown on every call, because it is never added
     * to the list.
     */
    public boolean showTipWithMessage(Context context, String str, String str2) {
        ErrorTipBean createTip = createTip(context, str, str2);
        int errorType = getErrorType(str);
        if (!isTypeAbsent(createTip)) {
            return false;
        }
        if (errorType == -1 && TextUtils.isEmpty(str2)) {
            return false;
        }
        // Dismissal removes this exact tip instance, which frees its type for the next tip of that
        // type.
        createTip.setOnDismissListener(new OnErrorTipDismissListener() {
            @Override
            public void onDismiss() {
                removeTip(createTip);
            }
        });
        if (!createTip.getErrorUI().show(context, createTip)) {
            return false;
        }
        createTip.setShowing(true);
        if (errorType != -1) {
            this.tips.add(createTip);
        }
        return true;
    }

    /**
     * Returns false for a tip that was never tracked, such as an untyped tip being dismissed.
     */
    private boolean removeTip(ErrorTipBean errorTipBean) {
        if (this.tips.isEmpty() || !this.tips.contains(errorTipBean)) {
            return false;
        }
        return this.tips.remove(errorTipBean);
    }
}
