package com.calverex.smart.uibizcomponents.profilePicture.bean;

/** A user's medal, handed to the profile header (which shows none). */
public class MedalInfoBean {
}
