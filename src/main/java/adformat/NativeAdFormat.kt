package adformat

/** The kind of native ad a NativeAdLoader asks for; its look comes from the config's layout. */
enum class NativeAdFormat {
    Small,
}
