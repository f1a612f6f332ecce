/*
 * Declares four execute states with no fields or behavior attached.
 */
package unnamed

enum class ExecuteType {
  EXECUTE_CAN_DO,

  EXECUTE_ALL_OFFLINE,

  EXECUTE_ALL_REMOVE,

  EXECUTE_PUSH_COMPLETE
}
