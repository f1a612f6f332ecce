package com.calverex.smart.personal.core.bean;

import java.util.List;

/** The account's Home Assistant authorizations (the account page's Home Assistant row shows when there is one). */
public class HomeAssistantBean {
    private List<AuthorizationDetail> authorizationDetails;

    public List<AuthorizationDetail> getAuthorizationDetails() {
        return authorizationDetails;
    }

    public void setAuthorizationDetails(List<AuthorizationDetail> authorizationDetails) {
        this.authorizationDetails = authorizationDetails;
    }

    /** One authorization: when it was given (epoch milliseconds). */
    public static class AuthorizationDetail {
        private long authTime;

        public long getAuthTime() {
            return authTime;
        }

        public void setAuthTime(long authTime) {
            this.authTime = authTime;
        }
    }
}
