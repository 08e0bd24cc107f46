// Left out of the build: the parts of AdEventListener.kt that call the internals of the Facebook SDK's install referrer, the Meta Audience Network adapter, Gson and Play services tasks,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
import ads.AdEventCallback
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.appevents.l_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.n_2
import listeners.AdAvailabilityListener
import mediation.NativeAdHolder
import scope.LifecycleScope
import textutil.StringUtils
import java.lang.reflect.Type
import java.util.EnumSet
 * Многофункциональный слушатель событий:
 * - fullscreen callback'и (через ads.AdEventCallback),
 * - колбэки InstallReferrerClient,
 * - коллбеки MediaViewListener,
 * - создание пустого EnumSet по типу,
 * - результат задачи через TaskCompletionSource.
 * Сценарий выбирается по kind.
) : AdEventCallback, InstallReferrerStateListener, LifecycleScope, MediaViewListener,
    AdAvailabilityListener {
     * The callback argument is not kept, and kind is fixed to 1. Only the referrer callbacks use
     * this form, and they read target as the InstallReferrerClient.
    constructor(client: InstallReferrerClient?, callback: l_2.a_2.a?) : this(client, 1)
    private fun releaseAdState() {
    override fun onInstallReferrerServiceDisconnected() {}
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Nothing runs while ErrorReporter marks this instance as crashing.
        if (ErrorReporter.isCrashing(this)) return
        val client = target as InstallReferrerClient
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrerDetails = try {
                        client.installReferrer
                    } catch (e: RemoteException) {
                        // This return skips the is_referrer_updated flag.
                        client.endConnection()
                    val referrerUrl = referrerDetails.installReferrer
                    if (referrerUrl != null) {
                        // Only referrer strings containing "fb" or "facebook" are stored as
                        // install_referrer.
                        if (StringUtils.containsText(
                                referrerUrl,
                                "fb",
                            ) || StringUtils.containsText(referrerUrl, "facebook", false)
                            l_2.c
                            e_2.a()
                                .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                                .edit()
                                .putString("install_referrer", referrerUrl).apply()
                    // Any OK response marks the referrer as updated, even when no string was
                    // stored.
                    e_2.a()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putBoolean("is_referrer_updated", true).apply()
                // An unsupported feature also sets the flag. Other response codes leave it
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    e_2.a()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                        .putBoolean("is_referrer_updated", true).apply()
            // Failures while closing the connection are ignored.
                client.endConnection()
        } catch (e_3: Throwable) {
            // Any throwable is passed to ErrorReporter instead of reaching the referrer client.
            ErrorReporter.handleThrowable(this, e_3)
    private fun initAdState()  {}
    override fun onVolumeChange(p0: MediaView, p1: Float) {}
    override fun onPause(p0: MediaView) {}
    override fun onFullscreenForeground(p0: MediaView) {}
    override fun onExitFullscreen(p0: MediaView) {}
    override fun onFullscreenBackground(p0: MediaView) {}
    override fun onComplete(view: MediaView) {
        // Only completion is forwarded. mediationCallback may be null, and then nothing happens.
        with(target as NativeAdHolder) {
            mediationCallback?.onVideoComplete()
    override fun onPlay(p0: MediaView) {}
    override fun onEnterFullscreen(p0: MediaView) {}
     * target must be a TaskCompletionSource. Setting a result on a task that is already complete
    override fun onSuccess(s: String) {
        (target as TaskCompletionSource<String>).setResult(s)
    override fun onError(str: String) {
        (target as TaskCompletionSource<String>).setException(Exception(str))
    // Создаёт пустой EnumSet для типа-параметра EnumSet<T>
    override fun newEnumSet(): Any {
        // target must be a Type. EnumSet<Color> gives an empty set of Color. A raw EnumSet, or a
        // type argument that is not a Class (such as a wildcard), throws n_2.
        when (val enumType = target as Type) {
            is ParameterizedType -> {
                val actualType = enumType.actualTypeArguments[0]
                if (actualType is Class<*>) {
                    val enumType2 = actualType as Class<Nothing>
                    return EnumSet.noneOf(enumType2)
                throw n_2("Invalid EnumSet type: $enumType")
                throw n_2("Invalid EnumSet type: $enumType")
