/*
 * Callback interface that receives a FamilyCompleteData payload through onEvent.
 */
package com.calverex.smart.family.event;

import unnamed.FamilyCompleteData;

public interface FamilyCompleteEvent {
    void onEvent(FamilyCompleteData eventBean);
}
