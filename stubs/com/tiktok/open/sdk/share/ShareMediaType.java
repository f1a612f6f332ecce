// Stands in for the TikTok open SDK's media type (that SDK is not served by any registry).
package com.tiktok.open.sdk.share;

public enum ShareMediaType {
    IMAGE, VIDEO
}
