package unnamed

/**
 * 分享来源的类型
 */
enum class ShareType {
    TYPE_WX,   // 微信
    TYPE_APP,  // 应用程序内分享
    TYPE_SMS,  // 短信
    TYPE_EMAIL, // 邮箱
    TYPE_COPY, // 拷贝链接
    TYPE_IMAGE, // 图片分享
    TYPE_TEXT, // 文字分享
    TYPE_FILE, // 文件分享
    TYPE_MORE // 任意来源-打开其他应用分享
}
