// Left out of the build: the parts of FacebookTracker.kt that call the internals of the Facebook SDK,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import com.facebook.e_2
import h5.a_2
            // outside the try blocks, so the caller sees it.
            val loggerImpl = logger.a
            // Every step is checked and its failures reported through h5.a_2, for the logger and its class
            if (!a_2.b(loggerImpl)) {
                    if (a_2.b(loggerImpl)) {
                        if (a_2.b(l_2::class.java)) {
                            a_2.a(l_2::class.java, e)
                        a_2.a(loggerImpl, e)
                    a_2.a(loggerImpl, e)
                        e_2.i(application)
                        e_2.u = true
                        l_2.a_2.b(application, null)
                        INSTANCE = instance
