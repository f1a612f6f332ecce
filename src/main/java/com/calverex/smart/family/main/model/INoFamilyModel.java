/*
 * Declares loading the family list and joining a family with an invitation code.
 */
package com.calverex.smart.family.main.model;

public interface INoFamilyModel {
    void loadFamilyList();
    void joinFamilyByCode(String invitationCode);
}
