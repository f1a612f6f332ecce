package unnamed

/** The state of a load of the home's security data: idle, running, failed or done. */
sealed class OperationResult {
    object OperationIdle : OperationResult()

    object OperationRunning : OperationResult()

    class OperationFailure(val errorMessage: String?) : OperationResult()

    class OperationSuccess(val homeName: String?, private val homeId: Long = 0) : OperationResult() {
        fun homeId(): Long = homeId
    }
}
