package unnamed

/**
 * 无效应用状态异常
 */
class StateMessageException(message: String?) : IllegalStateException(message) {

}
