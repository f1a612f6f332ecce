package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the P2P history database (HistoryInfoDao): a file kept under an id, for a user and a
 * device, at a path and a time. The columns are the ones the DAO's lookups name.
 */
@Entity(tableName = "p2p_history_info")
data class HistoryInfoEntity(
    @PrimaryKey val id: String,
    val uid: String?,
    val deviceId: String?,
    val path: String?,
    val time: Long,
)
