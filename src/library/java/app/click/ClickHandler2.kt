// Left out of the build: the parts of ClickHandler2.kt that call the internals of Material's text field,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import x6.d_2
            // --- clear-text icon: empties the field ---
                val vh: d_2 = target as d_2
                val et = vh.i
                // A null field skips both the clear and vh.q().
                if (et != null) {
                    val ed = et.text
                    ed?.clear()
                    vh.q()
