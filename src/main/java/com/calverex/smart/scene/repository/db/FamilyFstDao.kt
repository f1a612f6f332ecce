package com.calverex.smart.scene.repository.db

import androidx.room.Dao

/**
 * The scene database's DAO of the homes' rows (familyFts, which migration 1 to 2 creates). No line calls a member of it or gives its queries, so it
 * has none.
 */
@Dao
interface FamilyFstDao
