/*
 * Callback interface that receives a FamilyAddData payload through onEvent.
 */
package com.calverex.smart.family.event;

import unnamed.FamilyAddData;

public interface FamilyAddEvent {
    void onEvent(FamilyAddData eventBean);
}
