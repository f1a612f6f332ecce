package unnamed

/**
 * The message is wrapped in a plain Exception and passed to BaseProvider.
 */
class MessageException(e:String):AppError.BaseProvider(Exception(e))
