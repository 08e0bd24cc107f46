package app.data

import com.google.gson.reflect.TypeToken as TypeReference

/**
 * As a subclass, it keeps the Any? type argument in its superclass signature.
 */
class ResultHolder : TypeReference<Any?>()
