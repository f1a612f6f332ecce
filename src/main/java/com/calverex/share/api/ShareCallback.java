package com.calverex.share.api;

/**
 * Told how a share ended.
 */
public interface ShareCallback {
}
