/*
 * Callback interface that receives a FamilyJoinData payload through onEvent.
 */
package com.calverex.smart.family.event;

import unnamed.FamilyJoinData;

public interface FamilyJoinEvent {
    void onEvent(FamilyJoinData eventBean);
}
