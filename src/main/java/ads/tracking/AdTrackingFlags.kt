package ads.tracking

/** Switches that hold back the resume app-open ad: skip the next start, or suppress it for now. */
object AdTrackingFlags {
    var skipNextShow = false
    var suppressShow = false
}
