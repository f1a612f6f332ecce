// Stands in for the TikTok open SDK's share format (that SDK is not served by any registry).
package com.tiktok.open.sdk.share;

public enum VideoFormat {
    DEFAULT, GREEN_SCREEN
}
