package com.calverex.smart.push.api;

/** Told the push channel's device token when the channel hands one out. */
public interface ITokenListener {
    void onToken(String token);
}
