// Left out of the build: the parts of MultiActionClickListener.kt that call the internals of AppLovin,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.applovin.impl.a1_2
                a1_2.h(target as a1_2, v)
