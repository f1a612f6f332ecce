/*
 * Declares linking an account to a family room, querying a linked account and unlinking it, none
 * of which returns a value.
 */
package com.calverex.smart.family.familymember.model;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.RoomAuthBean;

import java.util.List;

public interface ILinkAccountModel {
    /**
     * pid, roomAuths and devAuths may be null; familyId is a boxed Long but is not marked
     * nullable.
     */
    void linkAccount(Long familyId, long roomId, String countryCode, String phone, int type, @Nullable Long pid, @Nullable List<RoomAuthBean> roomAuths,  @Nullable List<String> devAuths);

    void queryLinkedAccount(Long id);

    void unlinkAccount(long memberId);
}
