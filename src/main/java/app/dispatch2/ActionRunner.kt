/*
 * Holds an untyped target and an integer kind, and when run casts the target to the type that kind
 * expects and performs one action. The actions are calling a stored or direct callback, destroying
 * a WebView, clearing a fragment's ad field, or reporting a finished document scan. Casts happen
 * only inside run, so a target of the wrong type for its kind throws ClassCastException then, not
 * at construction. Kinds not listed do nothing.
 */
package app.dispatch2

import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanDocumentWorker
import kotlin.jvm.internal.Ref

// Runs one of several deferred actions on the target, selected by kind.
class ActionRunner(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The callback is read from the Ref holder's element at run time, so whatever function
            // is stored there when this runs gets called, and a null element is skipped.
            2 -> {
                (((target as Ref.ObjectRef<*>).element) as (() -> Any?)?)?.invoke()
            }
            5 -> {
                (target as WebView).destroy()
            }
            // A null target is skipped, and any non-function target throws on the cast.
            22 -> {
                (target as (() -> Any?)?)?.invoke()
            }
            23 -> {
                val fragment = target as FindDocumentFragment
                // Acts only when an ad has loaded and both scan counts are nonzero, for example 4
                // files in 2 folders; otherwise even the scroll is skipped.
                if (fragment.adLoaded && ScanDocumentWorker.fileCount != 0 && ScanDocumentWorker.folderCount != 0) {
                    fragment.dataBinding.itemList.scrollToPosition(0)
                    // The toast and navigation run only while isLoading is false.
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
                            // Navigation happens only from findDocumentFragment, and only if the
                            // scan result has not been shown yet.
                            if (navCtrl.currentDestination?.id == R.id.findDocumentFragment && !fragment.localStorage.isExitFromScanSuccess()) {
                                val bundle = Bundle().apply {
                                    putInt("FRAGMENT_TYPE", 2)
                                    // Counts adapter items whose getType() returns 1; a list of
                                    // five items with three of type 1 gives 3.
                                    val numberScannedFiles =
                                        fragment.adapter.currentList
                                            .filter { it.getType() == 1 }
                                    putInt(
                                        "NUMBER_SCANNED",
                                        numberScannedFiles.size
                                    )
                                }
                                // The ?. call does nothing when findNavController returns null.
                                fragment.findNavController()?.navigate(R.id.scannedFilesFragment, bundle)
                            }
                        }
                        // Setting this makes later runs of kind 23 skip the toast and navigation
                        // while it stays true.
                        fragment.isLoading = true
                    }
                }
            }
            24 -> {
                (target as FindImageFragment).nativeAdLazy = null
            }
        }
    }
}
