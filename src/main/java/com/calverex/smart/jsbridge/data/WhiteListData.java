package com.calverex.smart.jsbridge.data;

import java.util.List;

/** The cloud's list of web domains the app's web pages may open. */
public class WhiteListData {
    private List<String> domains;

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }
}
