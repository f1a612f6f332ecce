package com.calverex.smart.doorlock.ipc.contract;

import unnamed.DoorBellCallActivity;

/**
 * The door lock's incoming call page (route activity_door_lock_calling of DoorLockApp, and the
 * call notification when the app is in the background): the calling base page DoorBellCallActivity
 * (whose log names it DoorLockCallingBaseActivity) as it stands.
 */
public class DoorLockCallingActivity extends DoorBellCallActivity {
}
