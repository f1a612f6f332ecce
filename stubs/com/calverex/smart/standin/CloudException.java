// Stand-in for the IoT platform's cloud: the error a cloud call ends in (code and message, as the
// platform's API answers them).
package com.calverex.smart.standin;

public class CloudException extends RuntimeException {
    public final String code;

    public CloudException(String code, String message) {
        super(message);
        this.code = code;
    }
}
