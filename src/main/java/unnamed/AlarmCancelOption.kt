/*
 * Lists two ways to cancel an alarm: plain cancel (0) and cancel with disarm (1).
 */
package unnamed

// 取消报警
enum class AlarmCancelOption(var value:Int){
    ACTION_CANCEL_ALARM(0),
    ACTION_CANCEL_ALARM_DISARM(1)
}
