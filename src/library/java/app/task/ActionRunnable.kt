// Left out of the build: the parts of ActionRunnable.kt that call the internals of Media3, Facebook codeless events, appcompat's locale storage, AppLovin, ironSource, Unity Ads and Vungle,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import android.os.LocaleList
import com.applovin.impl.b4_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.y5_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.internal.y
import com.ironsource.tk
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader
import com.vungle.ads.x_2
import delegate.UiDelegate
import graph.RequestMethod
import indexing.AppIndexing
import localecompat.LocaleSet
import localecompat.PlatformLocaleSet
import storage.LocaleStore
import work.PendingTask
import org.json.JSONArray
import org.json.JSONObject
            18 -> {
                // Runs only on API 33 and above. The enabled state of this component records that
                // locales were already handed over, so later runs skip this block. localesSynced
                // is set at every API level.
                if (Build.VERSION.SDK_INT >= 33) {
                    val context = target as Context
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val appLocales: LocaleSet
                        if (Build.VERSION.SDK_INT >= 33) {
                            // the locale service is taken from the first live delegate that has a context
                            var localeManager: Any? = null
                            // Cleared weak references are skipped.
                            val iterator = UiDelegate.activeDelegates.ElementIterator()
                                val delegate = (iterator.next() as WeakReference<*>).get() as UiDelegate? ?: continue
                                val delegateContext = delegate.getContext()
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                            appLocales = if (localeManager != null) {
                                val locales: LocaleList = UiDelegate.LocaleApi.getLocales(localeManager)
                                LocaleSet(PlatformLocaleSet(locales))
                            } else LocaleSet.EMPTY
                            appLocales = UiDelegate.storedLocales ?: LocaleSet.EMPTY
                        // Stored locale tags are applied only when the system holds no app
                        // locales, so an existing system setting is never overwritten.
                        if (appLocales.impl.locales.isEmpty()) {
                            val tag = LocaleStore.readLocaleTags(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) UiDelegate.LocaleApi.setLocales(localeManager, UiDelegate.LocaleTags.parse(tag))
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                UiDelegate.localesSynced = true
            16 -> com.vungle.ads.internal.executor.f_2.a(target as com.vungle.ads.internal.executor.f_2)
            15 -> b_2.a.b(target as b_2)
            14 -> x_2.a.d(target as x_2)
            13 -> com.ironsource.lifecycle.b_2.c(target as com.ironsource.lifecycle.b_2)
            12 -> MaxAdPlacer.c(target as MaxAdPlacer)
            11 -> y5_2.h(target as y5_2)
            10 -> t1_2.z(target as t1_2)
            9 -> com.applovin.impl.sdk.b_2.a(target as com.applovin.impl.sdk.b_2)
            8 -> q1_2.B(target as q1_2)
            7 -> MaxFullscreenAdImpl.b_2.e(target as MaxFullscreenAdImpl.b_2)
            6 -> b4_2.j(target as b4_2)
            5 -> com.applovin.impl.adview.a_2.s(target as com.applovin.impl.adview.a_2)
            4 -> RewardedAdLoader.b(target as tk)
                val holder = target as LoadingPeriod
                // A released holder gets no further continue-loading callback.
                if (holder.released) return
                holder.callback.onContinueLoading(holder)
            // Type 1 checks the app indexing session. It is skipped while CrashGuard marks
            // AppIndexing as crashing.
                val applicationId = target as String?
                val appId = "0"
                if (CrashGuard.isCrashing(AppIndexing::class.java)) {
                    return
                    val attributionIdentifiers = com.facebook.internal.a_2.a_3.a(com.facebook.e_2.a())
                    // The extinfo order is model, attribution id, "0", the device flag ("1" or
                    // "0"), then locale. Missing values are written as "".
                    val extinfo = JSONArray()
                    extinfo.put(Build.MODEL ?: "")
                    extinfo.put(attributionIdentifiers?.a() ?: "")
                    extinfo.put("0")
                    extinfo.put(if (AppUtility.isDeviceFlagged()) "1" else appId)
                    val tracker = y.a
                    var locale: Locale? = null
                    // Any failure or null here falls back to Locale.getDefault().
                        locale = com.facebook.e_2.a().resources.configuration.locale
                    if (locale == null) {
                        locale = Locale.getDefault()
                    // Language and country joined by an underscore, for example "en_US". An empty
                    // country gives "en_".
                    val language = locale.language + "_" + locale.country
                    extinfo.put(language)
                    val extinfoParam = extinfo.toString()
                    bundle.putString("device_session_id", AppIndexing.getDeviceSessionId())
                    bundle.putString("extinfo", extinfoParam)
                    val response: JSONObject? = com.facebook.f_2(
                        String.format(Locale.US, "%s/app_indexing_session", applicationId),
                        bundle,
                        RequestMethod.POST,
                    ).c().b
                    // A missing response or a missing flag counts as disabled. Disabled clears the
                    // session data, while enabled starts the indexer.
                    AppIndexing.isEnabled.set(response != null && response.optBoolean("is_app_indexing_enabled", false))
                    if (!AppIndexing.isEnabled.get()) {
                        AppIndexing.sessionData = null
                        AppIndexing.indexer?.start()
                    AppIndexing.isCheckingSession = false
                } catch (t: Throwable) {
                    CrashGuard.report(AppIndexing::class.java, t)
            0 -> (target as AnimationHolder).animateTo(2)
            else -> PendingTask.process(target as PendingTask)
