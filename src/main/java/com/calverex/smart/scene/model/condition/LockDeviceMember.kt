package com.calverex.smart.scene.model.condition

/**
 * A member of the home as the lock member condition lists them ("a member comes home": the lock is unlocked by
 * them): their avatar, name and member id, and whether the condition names them.
 */
data class LockDeviceMember(
    val memberAvatar: String?,
    val memberName: String?,
    val memberId: Long,
    val checked: Boolean,
)
