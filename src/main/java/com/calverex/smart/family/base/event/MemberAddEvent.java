/*
 * Callback interface that receives a MemberAddData payload through onEvent.
 */
package com.calverex.smart.family.base.event;

import unnamed.MemberAddData;

public interface MemberAddEvent {
    void onEvent(MemberAddData eventBean);
}
