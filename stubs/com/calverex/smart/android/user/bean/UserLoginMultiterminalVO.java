// Stand-in for the IoT platform SDK bean UserLoginMultiterminalVO: the terminals the account is logged in on.
package com.calverex.smart.android.user.bean;

import java.util.ArrayList;
import java.util.List;

public class UserLoginMultiterminalVO implements java.io.Serializable {
    public List<UserLoginMultiterminalBean> terminalLoginList = new ArrayList<>();

    public List<UserLoginMultiterminalBean> getTerminalLoginList() { return terminalLoginList; }
    public void setTerminalLoginList(List<UserLoginMultiterminalBean> v) { terminalLoginList = v; }
}
