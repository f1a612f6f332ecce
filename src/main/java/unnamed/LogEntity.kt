/*
 * Room entity holding one action-execution log record, with a mapping to the ExecuteLogDetail
 * model.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Fts4

import com.calverex.smart.scene.model.constant.ExecuteDetailStatus
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.model.log.LogDetail

@Fts4
@Entity
data class LogEntity(
    @androidx.room.ColumnInfo val actionId: String? = null,
    @androidx.room.ColumnInfo val actionEntityId: String? = null,
    @androidx.room.ColumnInfo val actionEntityName: String? = null,
    @androidx.room.ColumnInfo val executeTime: String? = null,
    @androidx.room.ColumnInfo val errorCode: String? = null,
    @androidx.room.ColumnInfo val execStatus: Int = ExecuteDetailStatus.EXECUTE_STATUS_DEFAULT.value,
    @androidx.room.ColumnInfo val errorMsg: String? = null,
    @androidx.room.ColumnInfo val actionEntityUrl: String? = null,
    @androidx.room.ColumnInfo val actionExecutor: String? = null,
    @androidx.room.ColumnInfo val detail: List<LogDetail>? = null,
    @androidx.room.ColumnInfo val relationId: Long = 0,
    @androidx.room.ColumnInfo val eventId: String? = null
) {
    /**
     * Passes the first ten fields to ExecuteLogDetail by position; relationId and eventId are not
     * carried over. Most arguments are String?, so reordering either list would shift values
     * without a compile error.
     */
    fun toExecuteLogDetail() = ExecuteLogDetail(
        actionId,
        actionEntityId,
        actionEntityName,
        executeTime,
        errorCode,
        execStatus,
        errorMsg,
        actionEntityUrl,
        actionExecutor,
        detail
    )
}
