// Stand-in for the AnyThink ad SDK (not to be had here): the image view that shows a native ad's
// image from its address. With no ad served it is never filled; it keeps the address given.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {

    private String imageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        this.imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
