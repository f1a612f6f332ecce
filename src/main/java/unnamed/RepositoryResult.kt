package unnamed

/** Outcome of a repository call: the data on Success, the error code and message on Fail. */
class RepositoryResult<T> {
    var data: T? = null
    var status: ResultStatus = ResultStatus.Fail
    var errorCode: String? = null
    var errorMessage: String? = null
}

enum class ResultStatus {
    Success,
    Fail
}
