package com.calverex.smart.scene.repository.db

import androidx.room.Dao

/**
 * The scene database's DAO of the scenes' locations. No line calls a member of it or gives its queries, so it
 * has none.
 */
@Dao
interface LocationFstDao
