package com.calverex.smart.personal.core.business;

/**
 * A child account's parental authorization: its result (1 authorized), how it was verified (1 for
 * good, 2 until expireTime) and when it expires (milliseconds).
 */
public class ParentAuthorizeInfo {
    private int authorizeResult;
    private int verifyType;
    private long expireTime;

    public int getAuthorizeResult() { return authorizeResult; }

    public void setAuthorizeResult(int authorizeResult) { this.authorizeResult = authorizeResult; }

    public int getVerifyType() { return verifyType; }

    public void setVerifyType(int verifyType) { this.verifyType = verifyType; }

    public long getExpireTime() { return expireTime; }

    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
}
