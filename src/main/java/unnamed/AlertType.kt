package unnamed

// 报警 告警 提醒消息 离线消息 常规通知消息
enum class AlertType {
    /**
     * Declaration order fixes ordinal() and the order of values().
     */
    ALERT, WARNING, NOTIFICATION, OFFLINE, NORMAL
}
