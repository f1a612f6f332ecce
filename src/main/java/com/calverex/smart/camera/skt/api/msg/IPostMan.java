/*
 * Sends a message with a callback for the handling result, and exposes a timeout.
 */
package com.calverex.smart.camera.skt.api.msg;

import unnamed.PostMessage;

public interface IPostMan {

    void sendEvent(PostMessage event, HandleEventResultCallback callback);

    long timeout();
}
