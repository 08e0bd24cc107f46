// Left out of the build: the parts of ClickDispatcher.kt that call the internals of AppLovin,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.applovin.impl.i1_2
import com.applovin.impl.n_2
                i1_2.a((this.target as i1_2), view)
            5 -> {
                n_2.a(this.target as n_2, view)
