// Left out of the build: the parts of AdCallback.kt that call the internals of Google datatransport's Dagger component,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import F5.l_2
import F5.o_2
import F5.w_2
import M5.z
     * Fields are read back after they are set, so the order matters. d needs b, f needs d and e,
     * and g needs a, b, c and f.
    fun buildComponent(): l_2 {
        if (target== null) { throw IllegalStateException("${Context::class.java.canonicalName} must be set")}
        val component = l_2()
        component.a = H5.a_2.a(o_2.a_2.a)
        val contextHolder = H5.c_2(target as Context?)
        component.b = contextHolder
        val dispatcher = G5.j_2(contextHolder)
        component.c = H5.a_2.a(G5.l_2(contextHolder, dispatcher))
        val instanceHolder = component.b
        component.d = z(instanceHolder)
        val aProvider = H5.a_2.a(M5.f_2(instanceHolder))
        component.e = aProvider
        val dataSource = component.d
        val bProvider = H5.a_2.a(M5.q_2(dataSource, aProvider))
        component.f = bProvider
        val eProvider = K5.f_2()
        val contextHolder2 = component.b
        val dProvider = K5.g_2(contextHolder2, bProvider, eProvider)
        val eProvider2 = component.a
        val coordinatorProvider2 = component.c
        val xProvider = K5.d_2(eProvider2, coordinatorProvider2, dProvider, bProvider, bProvider)
        val cProvider = L5.p_2(contextHolder2, coordinatorProvider2, bProvider, dProvider, eProvider2, bProvider, bProvider)
        val zProvider = L5.r_2(eProvider2, bProvider, dProvider, bProvider)
        component.g = H5.a_2.a(w_2(xProvider, cProvider, zProvider))
        return component
