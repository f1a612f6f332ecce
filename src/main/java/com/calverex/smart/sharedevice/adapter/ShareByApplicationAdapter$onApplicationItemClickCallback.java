/*
 * Declares no methods, so it carries no callback behaviour itself.
 */
package com.calverex.smart.sharedevice.adapter;

public interface ShareByApplicationAdapter$onApplicationItemClickCallback {
}
