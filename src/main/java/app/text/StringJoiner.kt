package app.text

object StringJoiner {
    /** [head], then [separator], then [tail]'s text ("null" for null). */
    fun join(head: String, separator: String, tail: Any?): String = head + separator + tail
}
