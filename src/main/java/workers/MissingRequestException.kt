package workers

/** A banner request coroutine was started without a request. */
class MissingRequestException : IllegalStateException("A banner request is required")
