// Stand-in for the IoT platform SDK's IThingHomeMember: the members of a home (invite, list,
// change, remove, invitation codes).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

public interface IThingHomeMember {
    void addMember(long homeId, String name, String countryCode, String account, int role, IThingResultCallback<MemberBean> callback);

    void queryMemberList(long homeId, IThingResultCallback<List<MemberBean>> callback);

    void updateMember(long memberId, String name, int role, IResultCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void createInvitationCode(long homeId, IThingDataCallback<String> callback);
}
