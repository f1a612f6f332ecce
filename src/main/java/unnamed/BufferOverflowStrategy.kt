package unnamed

/**
 * BufferOverflowStrategy 定义了当缓冲区满时如何处理新发射的项目。
 *
 * @property SUSPEND 挂起生产者，等待消费者处理数据，然后再发射新的项目。
 * @property DROP_OLDEST 当缓冲区已满时，丢弃最早的项目。
 * @property DROP_LATEST 当缓冲区已满时，丢弃最新发射的项目。
 */
enum class BufferOverflowStrategy {

    /**
     * 挂起发射操作，直到缓冲区有空间。
     */
    SUSPEND,

    /**
     * 丢弃缓冲区中最老的项目，然后添加最新的项目。
     */
    DROP_OLDEST,

    /**
     * 丢弃即将加入缓冲区的新项目，保留现有的缓冲区内容。
     */
    DROP_LATEST
}
