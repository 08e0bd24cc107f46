package ads.tracking

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import bundles.BundleListener
import callbacks.StringArrayCallback
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.OnSessionTrackingFailedListener
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.y4_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import deferred.DeferredHandlerProxy
import engine.PlaybackStatus
import functions.Transform
import listeners.ListenerRegistry
import media.MediaSize
import media.PlayerCallbacks
import org.json.JSONArray
import permissions.PermissionConstants
import playback.PlaybackListener
import receivers.StringArrayReceiver
import results.ResultCallback

/**
 * As in DispatchingListener, each override casts target to the type it needs. kind picks the
 * branch in apply, onResult and invoke.
 */
class ResultListener(
    val target: Any,
    val kind: Int,
) : OnSessionTrackingFailedListener,
    ListenerRegistry.Event<Any?>,
    BundleListener,
    ResultCallback<Any?>,
    Transform<Any?, Any?>,
    StringArrayCallback {
    /**
     * eventInfo is neither stored nor read.
     */
    constructor(eventInfo: PlaybackListener.EventInfo, target: Any, kind: Int) : this(target, kind)

    override fun onValues(values: Array<String>) {
        (target as StringArrayReceiver).receive(values)
    }

    override fun apply(result: Any?): Any? {
        return when (kind) {
            // kind 7 expects a b_2 target with a y4_2 result. Every other kind expects an
            // AppLovinNativeAdImpl with a JSONArray.
            7 -> b_2.E(target as b_2, result as y4_2)
            else -> AppLovinNativeAdImpl.d(target as AppLovinNativeAdImpl, result as JSONArray)
        }
    }

    override fun onResult(result: Any?) {
        when (kind) {
            6 -> {
                val fragment = target as FindDuplicateImageFragment
                // result maps each requested permission to whether it was granted. An empty map
                // has no denials, so the scan starts.
                val notGrantedPermissions =
                    (result as Map<*, *>).filter {
                        !(it.value as Boolean)
                    } as MutableMap<*, *>

                if (notGrantedPermissions.isNotEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.grant_storage_permission),
                        Toast.LENGTH_SHORT,
                    )?.show()
                } else {
                    fragment.viewModel.startScan(fragment.rootDirectory)
                }
            }
            else -> {
                val fragment = target as ManageFilePermissionFragment
                val list = PermissionConstants.REQUIRED_PERMISSIONS
                val context: Context = fragment.requireActivity()
                // A null entry counts as not granted. An empty list passes, so storageHelper runs.
                val check: Boolean =
                    list.all {
                        return@all it != null &&
                            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }
                if (!check) {
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.grant_all_permissions),
                            Toast.LENGTH_SHORT,
                        ).show()
                } else {
                    fragment.storageHelper?.invoke()
                }
            }
        }
    }

    override fun onBundle(result: Bundle) {
        (target as DeferredHandlerProxy).bundleListener.onBundle(result)
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            // kind 2 forwards the status detail, kind 3 only checks the listener type, and other
            // kinds report the MediaSize.
            2 -> {
                listener as PlayerCallbacks.Listener
                listener.onStateValue((target as PlaybackStatus).detail)
            }
            3 -> {
                listener as PlaybackListener
            }
            else -> {
                val listener2 = listener as PlaybackListener
                val user = target as MediaSize
                listener2.onSizeChanged(user)
                user.width
            }
        }
    }

    override fun onFinishedSessionTrackingFailed(failure: AdjustSessionFailure) {
        target as AdsManager
        Log.d(target.tag, "Session failure callback called!")
        Log.d(target.tag, "Session failure data: $failure")
    }
}
