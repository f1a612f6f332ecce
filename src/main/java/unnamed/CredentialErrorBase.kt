package unnamed

/** Base of the credential DOM error kinds, each named by its type string. */
abstract class CredentialErrorBase(val errorType: String)
