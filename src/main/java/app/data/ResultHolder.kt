/*
 * A Gson TypeToken subclass whose captured type is nullable Any.
 */
package app.data

import com.google.gson.reflect.TypeToken

class ResultHolder : TypeToken<Any?>()
