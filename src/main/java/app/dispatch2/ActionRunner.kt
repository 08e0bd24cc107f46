package app.dispatch2

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import app.task.AnimationHolder
import app.media.BaseItem
import app.databinding.ResultsPageAltBaseBinding
import app.util.functional.Function0
import com.applovin.impl.a1_2
import com.applovin.impl.b4_2
import com.applovin.impl.d1_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanDocumentWorker
import com.google.android.material.sidesheet.SideSheetBehavior
import com.ironsource.ct
import com.ironsource.dq
import com.ironsource.lk
import com.ironsource.lt
import com.ironsource.oc
import com.ironsource.oq
import com.ironsource.zj
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.vungle.ads.Z_2
import crashguard.ErrorReporter
import dropdown.PopupHolder
import kotlin.jvm.internal.Ref

// Runs one of several deferred actions on the target, selected by kind.
class ActionRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Each kind casts target to one fixed type, so the creator must pair kind and target
     * correctly. A mismatch throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as DeferredTask).execute()
            }
            1 -> {
                (target as AnimationHolder).runAnimation()
            }
            // The element is read when the action runs, not when it is posted, so the latest
            // assignment is what gets invoked. A null element is skipped.
            2 -> {
                (((target as Ref.ObjectRef<*>).element) as Function0?)?.invoke()
            }
            3 -> {
                a1_2.d(target as a1_2)
            }
            4 -> {
                b4_2.o(target as b4_2)
            }
            5 -> {
                (target as WebView).destroy()
            }
            6 -> {
                d1_2.c(target as Context)
            }
            7 -> {
                com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2)
            }
            8 -> {
                val reason = target as com.facebook.appevents.o_2
                // The call is skipped entirely while ErrorReporter reports h_2 as crashing. Any
                // Throwable it raises goes to ErrorReporter instead of escaping run().
                if (!ErrorReporter.isCrashing(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (e: Throwable) {
                        ErrorReporter.handleThrowable(com.facebook.appevents.h_2::class.java, e)
                    }
                }

            }
            9 -> {
                com.facebook.internal.h_2.g(target as com.facebook.internal.h_2)
            }
            10 -> {
                (target as com.google.android.material.timepicker.f_2).h()
            }
            11 -> {
                ct.b(target as ct)
            }
            12 -> {
                lk.f(target as lk)
            }
            13 -> {
                lt.g(target as lt)
            }
            14 -> {
                oc.G(target as oc)
            }
            15 -> {
                oq.b.c(target as dq)
            }
            16 -> {
                zj.g(target as zj)
            }
            17 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
            18 -> {
                BannerView.a(target as BannerView)
            }
            19 -> {
                com.vungle.ads.o_2.a(target as com.vungle.ads.internal.executor.f_2)
            }
            20 -> {
                Z_2.b.d(target as Z_2)
            }
            21 -> {
                com.vungle.ads.internal.presenter.d_2.e(target as com.vungle.ads.internal.presenter.d_2)
            }
            22 -> {
                (target as Function0?)?.invoke()
            }
            23 -> {
                val fragment = target as FindDocumentFragment
                // This only acts once the ad has loaded and both counts are non-zero. Otherwise
                // this run does nothing.
                if (fragment.adLoaded && ScanDocumentWorker.fileCount != 0 && ScanDocumentWorker.folderCount != 0) {
                    (fragment.dataBinding as ResultsPageAltBaseBinding).itemList.h0(0)
                    // While isLoading is true, later runs skip the toast and the navigation, even
                    // when the counts still qualify.
                    if (!fragment.isLoading) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(
                                R.string.warning_files_deleted,
                                ScanDocumentWorker.fileCount,
                                ScanDocumentWorker.folderCount
                            ),
                            Toast.LENGTH_SHORT
                        ).show()

                        val navCtrl = fragment.findNavController()
                        if (navCtrl != null) {
                            // Navigation happens only from findDocumentFragmentV1, and only if the
                            // scan result has not been shown yet.
                            if (navCtrl.currentDestination?.id == R.id.findDocumentFragmentV1 && !(fragment as FindDocumentFragment).localStorage.isExitFromScanSuccess()) {
                                val bunBund = Bundle().apply {
                                    putInt("FRAGMENT_TYPE", 2)
                                    // NUMBER_SCANNED counts only adapter items whose type is 1.
                                    // For example, 5 items with 3 of type 1 gives 3.
                                    val numberScannedFiles =
                                        (fragment as FindDocumentFragment).adapter.i.f
                                            .filter { (it as BaseItem).getType() == 1 }
                                    putInt(
                                        "NUMBER_SCANNED",
                                        (numberScannedFiles as List<BaseItem>).size
                                    )
                                }
                                fragment.findNavController()?.navigate(R.id.scannedFilesFragment, bunBund)
                            }
                        }
                        // This is set even when navigation was skipped, so the toast is not
                        // repeated on the next run.
                        fragment.isLoading = true
                    }
                }
            }
            24 -> {
                (target as FindImageFragment).nativeAdLazy = null
            }
            25 -> {
                val popupHolder = target as Toolbar
                val iconAdded = popupHolder.L
                // Either link may be null, and then nothing is collapsed.
                val view: androidx.appcompat.view.menu.h_2? = iconAdded?.b
                view?.collapseActionView()
            }
            26 -> {
                val popupHolder = (target as SideSheetBehavior.d_2)
                popupHolder.b = false
                val sideSheetBehavior = popupHolder.`this$0`
                val dragHelper = sideSheetBehavior.i
                // While the drag helper is still settling, a is called again with the saved value.
                // Otherwise x is called only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    popupHolder.a(popupHolder.a)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(popupHolder.a)
                }
            }
            else -> {
                val popupHolder = target as PopupHolder
                val popupShowing = popupHolder.autoCompleteView.isPopupShowing
                popupHolder.onPopupVisibilityChanged(popupShowing)
                // The flag is stored after the callback, so during onPopupVisibilityChanged
                // wasPopupShowing still holds the previous state.
                popupHolder.wasPopupShowing = popupShowing
            }
        }
    }
}
