package unnamed

/** Base of the repositories that turn the SDK's callbacks into RepositoryResult values. */
abstract class BaseRepository
