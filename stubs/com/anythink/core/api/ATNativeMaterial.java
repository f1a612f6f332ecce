// Stand-in for the AnyThink ad SDK (not to be had here): what a native ad is made of. The
// stand-in serves no ad, so nothing implements it; only the members the app reads.
package com.anythink.core.api;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;
import java.util.Map;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getNativeType();

    View getAdMediaView();

    /** The media view, laid out for the given parent views. */
    View getAdMediaView(Object... params);

    View getAdIconView();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    int getVideoWidth();

    int getVideoHeight();

    double getAppPrice();

    int getAppCommentNum();

    String getCallToActionText();

    Double getStarRating();

    String getVideoUrl();

    String getAdChoiceIconUrl();

    String getAdFrom();

    List<String> getImageUrlList();

    Map<String, Object> getNetworkInfoMap();

    Object getAdAppInfo();

    int getNativeAdInteractionType();

    double getVideoDuration();

    String getAdvertiserName();

    String getAdType();

    Object getNativeCustomVideo();

    Bitmap getAdLogo();

    int getNativeExpressWidth();

    int getNativeExpressHeight();

    String getWarning();

    String getDomain();
}
