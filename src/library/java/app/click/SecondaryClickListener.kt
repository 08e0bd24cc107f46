// Left out of the build: the parts of SecondaryClickListener.kt that call the internals of Media3 and AppLovin,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
                val controlView = (this.target as androidx.media3.ui.c_2.a_2).`this$0$`
                val player = controlView.h0
                if (player != null && player.l(29)) {
                    val parameters = controlView.h0.q()
                    controlView.h0.k(parameters.a().b(1).f(1).a())
                    val string = controlView.resources.getString(2132017386)
                    controlView.f.j[1] = string
                    controlView.k.dismiss()
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.b(
                    this.target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    view
