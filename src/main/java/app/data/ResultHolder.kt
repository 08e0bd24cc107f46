package app.data

import app.reflect.TypeReference

/**
 * As a subclass, it keeps the Any? type argument in its superclass signature.
 */
class ResultHolder : TypeReference<Any?>()
