// Left out of the build: the parts of FragmentResultHandler.kt that call the internals of ironSource and Kotlin reflection,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.ironsource.sdk.controller.v_2
import com.ironsource.zf
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
            2 -> v_2.l(this.target as v_2, it as zf)
                // Renders a type projection as "*", "T", "in T" or "out T"
                val kt = it as KTypeProjection
                val variance = kt.variance
                // A null variance is a star projection.
                if (variance == null) "*" else {
                    val type = kt.type
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in ".plus(typeString)
                        KVariance.OUT -> "out ".plus(typeString)
