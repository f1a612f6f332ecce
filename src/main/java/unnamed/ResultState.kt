package unnamed

/** The phase a list state is in (LoadingState, FailureResult); a type only: no line reads a member. */
abstract class ResultState
