/*
 * Builds the privacy consent dialog. Two boolean resources decide which texts appear:
 * getPrivacyText picks one of four intro strings from their combination, and buildPrivacyContent
 * joins clickable links with separators, forwarding clicks to an IPrivacyListener.
 * showPrivacyDialog inflates the layout, fills both text views and builds a non-cancelable dialog.
 * Its buttons and labels depend on whether the context is the splash page and on the current
 * region, and button clicks go to an IDialogClickListener.
 */
package com.calverex.smart.splash.util;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.splash.R;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

import unnamed.DeviceTypeUtils;
import unnamed.AppDeviceUtils;
import unnamed.DimenToken;
import unnamed.RegionManager;
import unnamed.Region;
import unnamed.ServiceLocator;
import unnamed.SpanTextBuilder;
import unnamed.SplashPage;

public class PrivacyUtil {

    /**
     * On a pad the dialog may use the full height. Otherwise the cap is two thirds of the screen
     * height, so a 1920 px screen gives 1280.
     */
    public static int getDialogHeight(Context context) {
        if (DeviceTypeUtils.isPad()) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // 2f / 3 forces float division, and the int cast truncates, so 2000 px gives 1333.
        int height = (int) (getScreenHeight(context) * (2f / 3));
        return height;
    }

    /**
     * Callbacks for the dialog buttons. The tertiary one can fire only when the third button
     * exists, which is on the splash page in the China region.
     */
    public interface IDialogClickListener {
        void onSecondaryClick();
        void onTertiaryClick();
        void onPrimaryClick();
    }

    /**
     * The four branches cover every combination of the two flags. For example, agreement required
     * without the policy gives string d, and neither flag gives string c.
     */
    public static String getPrivacyText() {
        String privacyText;
        if(isUserAgreementRequired() && !isPrivacyPolicyRequired()){
            privacyText = ServiceLocator.getAppContext().getString(R.string.d);
        } else if(!isUserAgreementRequired() && isPrivacyPolicyRequired()){
            privacyText = ServiceLocator.getAppContext().getString(R.string.e);
        } else if(isUserAgreementRequired() && isPrivacyPolicyRequired()){
            privacyText = ServiceLocator.getAppContext().getString(R.string.f);
        }  else {
            privacyText = ServiceLocator.getAppContext().getString(R.string.c);
        }
        return privacyText;
    }

    private static int getScreenHeight(Context context) {
        return ((WindowManager)context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Link callbacks, each invoked only when a non-null listener was passed. The third-party and
     * child-policy links exist only when their flag is set.
     */
    public interface IPrivacyListener {
        void onThirdPartyClick();
        void onPrivacyPolicyClick();
        void onChildPolicyClick();
        void onUserAgreementClick();
    }

    /**
     * With isSpace, returns resource string b padded with a space on each side; otherwise returns
     * resource string n unchanged.
     */
    private static String getSeparatorText(boolean isSpace){
        if (isSpace) {
            return " " + ServiceLocator.getAppContext().getString(R.string.b) + " ";
        } else {
            return ServiceLocator.getAppContext().getString(R.string.n);
        }
    }

    /**
     * The result always starts with the user-agreement link, a separator and the privacy-policy
     * link. With both flags set the full order is agreement, n, privacy, n, third-party, padded b,
     * child policy.
     */
    public static SpanTextBuilder buildPrivacyContent(IPrivacyListener listener) {
        // This label comes from the login module's resources, while the other labels come from
        // this module's.
        String userAgreement = ServiceLocator.getAppContext().getString(com.calverex.smart.login.R.string.H);
        SpanTextBuilder builder = new SpanTextBuilder();
        // One text size is shared by every link and separator. Links use colour f0 and separators
        // use colour E.
        int contentTextSize = (int) ThingTheme.INSTANCE.getDimen(DimenToken.T4);
        boolean isAgreementRequired = isUserAgreementRequired();
        boolean isPrivacyRequired = isPrivacyPolicyRequired();

        builder.appendLink(
                userAgreement,
                contentTextSize,
                ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                        com.calverex.smart.theme.R.color.f0),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onUserAgreementClick();
                        }
                    }
                });

        builder.appendText(
                getSeparatorText(!isAgreementRequired && !isPrivacyRequired),
                contentTextSize,
                ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                        com.calverex.smart.theme.R.color.E));

        builder.appendLink(
                ServiceLocator.getAppContext().getString(R.string.i),
                contentTextSize,
                ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                        com.calverex.smart.theme.R.color.f0),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPrivacyPolicyClick();
                        }
                    }
                });

        if (isPrivacyRequired) {
            // With both flags set, the third-party link follows a plain separator and the
            // child-policy link comes after it. With the privacy flag alone, the third-party link
            // is the last item and follows the padded separator.
            if (isAgreementRequired) {
                builder.appendText(
                        getSeparatorText(false),
                        contentTextSize,
                        ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                                com.calverex.smart.theme.R.color.E));
            } else {
                builder.appendText(getSeparatorText(true),
                        contentTextSize,
                        ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                                com.calverex.smart.theme.R.color.E));
            }
            builder.appendLink(
                    ServiceLocator.getAppContext().getString(R.string.l),
                    contentTextSize,
                    ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                            com.calverex.smart.theme.R.color.f0),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onThirdPartyClick();
                            }
                        }
                    });
        }

        if (isAgreementRequired) {
            builder.appendText(" " + ServiceLocator.getAppContext().getString(R.string.b) + " ",
                    contentTextSize,
                    ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                            com.calverex.smart.theme.R.color.E));
            builder.appendLink(
                    ServiceLocator.getAppContext().getString(R.string.o),
                    contentTextSize,
                    ThingTheme.INSTANCE.getColor(ServiceLocator.getAppContext(),
                            com.calverex.smart.theme.R.color.f0),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onChildPolicyClick();
                            }
                        }
                    });
        }
        return builder;
    }

    public static boolean isPrivacyPolicyRequired() {
        // Both flags are boolean resources of this module, so they can differ by build variant or
        // resource qualifier.
        return ServiceLocator.getAppContext().getResources().getBoolean(R.bool.a);
    }

    public static boolean isUserAgreementRequired() {
        return ServiceLocator.getAppContext().getResources().getBoolean(R.bool.e);
    }

    public static ThingCommonDialog showPrivacyDialog(Context context, IPrivacyListener privacyListener, IDialogClickListener dialogClickListener) {

        // Inflated without a parent, so the root view's XML layout parameters are not applied.
        LinearLayout privacyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.j, null);
        TextView privacyTextView = privacyView.findViewById(R.id.o);
        privacyTextView.setText(PrivacyUtil.getPrivacyText());
        // Lets the intro text scroll by touch when it overflows its view.
        privacyTextView.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView contentTextView = privacyView.findViewById(R.id.p);
        SpanTextBuilder builder = PrivacyUtil.buildPrivacyContent(privacyListener);
        builder.applyTo(contentTextView);


        String privacyDialogTitle = context.getString(R.string.g);
        String checkPrivacyPrimaryButton = context.getString(com.calverex.smart.base.R.string.Q1);
        String secondaryButton = context.getString(com.calverex.smart.base.R.string.s2);
        // On the splash page the secondary label depends on region. Outside the international
        // region in a non-overseas app it is string j and limited mode is set; otherwise it is
        // string k. Elsewhere the base module's label is kept.
        boolean isSplashPage = context instanceof SplashPage;
        boolean isLimitedMode;
        if (isSplashPage) {
            if (Region.INTERNATION != RegionManager.getRegion() && !AppDeviceUtils.isOverseasApp()) {
                secondaryButton = context.getString(R.string.j);
                isLimitedMode = true;
            } else {
                secondaryButton = context.getString(R.string.k);
                isLimitedMode = false;
            }
        } else {
            isLimitedMode = false;
        }

        // The close icon is hidden and cancel is disabled, leaving the buttons as the way to
        // respond. The height is capped by getDialogHeight.
        ThingCommonDialog.Builder confirmDialogBuilder = new ThingCommonDialog.Builder(context)
                .setTitle(privacyDialogTitle)
                .setStyle(1)
                .setCustomView(privacyView)
                .setContentGravity(1)
                .setConfirmButton(checkPrivacyPrimaryButton,
                        new IThingCommonDialog.OnClickListener() {
                            @Override
                            public void onClick(@NonNull IThingCommonDialog iThingCommonDialog, int i) {
                                if (dialogClickListener != null) {
                                    dialogClickListener.onPrimaryClick();
                                }
                            }
                        })
                .setShowClose(false)
                .setCancelable(false)
                .setMaxHeight(getDialogHeight(context));

        // In either mode the secondary button forwards to onSecondaryClick, so only its label
        // differs.
        if (isLimitedMode) {
            confirmDialogBuilder.setCancelButton(secondaryButton, new IThingCommonDialog.OnClickListener() {
                @Override
                public void onClick(@NonNull IThingCommonDialog iThingCommonDialog, int i) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onSecondaryClick();
                    }
                }
            });
        } else {

            confirmDialogBuilder.setCancelButton(secondaryButton, new IThingCommonDialog.OnClickListener() {
                @Override
                public void onClick(@NonNull IThingCommonDialog iThingCommonDialog, int i) {
                    if (dialogClickListener != null) {
                        dialogClickListener.onSecondaryClick();
                    }
                }
            });
        }

        // A third button labelled with string k appears only on the splash page in the China
        // region. In a non-overseas app the secondary label there is j, so both labels show.
        if (isSplashPage && Region.CHINA == RegionManager.getRegion()) {
            confirmDialogBuilder.setThirdButton(context.getString(R.string.k),
                    new IThingCommonDialog.OnClickListener() {
                        @Override
                        public void onClick(@NonNull IThingCommonDialog iThingCommonDialog, int i) {
                            if (dialogClickListener != null) {
                                dialogClickListener.onTertiaryClick();
                            }
                        }
                    });
        }
        return confirmDialogBuilder.show();
    }


}
