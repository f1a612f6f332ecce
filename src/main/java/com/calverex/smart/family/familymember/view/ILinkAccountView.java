/*
 * Receives the outcomes of linking an account, both as separate success and error callbacks and as
 * one result callback carrying a boolean flag.
 */
package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.MemberBean;

public interface ILinkAccountView extends IRightSettingView {
    void showLinkedAccount(String account);
    /**
     * memberId arrives here as a String, while the model layer takes member ids as long.
     */
    void showLinkSuccess(String memberName,String memberId);

    void showLinkedMember(MemberBean memberBean);

    void showLinkError(String message);

    void showLinkResult(String userName,String accountType,boolean isSuccess);
}
