/*
 * Applies a finished permission request or activity result to a fragment's views, or counts down a
 * latch when a task completes. The caller picks the role by the interface it calls through. The
 * constructor's target must match that role. For updateVisibility it must be a
 * FindDocumentFragment when type is 6 and a RecoveryFragment for any other type. For then it must
 * be a CountDownLatch. Both listener branches switch the same binding views between a scanning
 * layout and a denied layout.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import app.feedback.upload.RunnableDispatcher
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import androidx.activity.result.ActivityResult
import results.ResultListener

import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch

/**
 * Shared callback whose behaviour depends on the interface it is called through
 * and, for result callbacks, on [type].
 */
class ResultCallback(
    val target: Any?,
    val type: Int
) : Continuation<Any, Any?>,
    ResultListener {

    /**
     * The branch is chosen by type, not by the runtime class of result, so a mismatched result or
     * target fails with ClassCastException at the casts below.
     */
    override fun updateVisibility(result: Any?) {
        when (type) {
            6 -> {
                result as Map<*, *>
                val fragment = target as FindDocumentFragment
                // Collects each permission whose flag is false. For example, {read: true, write:
                // false} keeps only write, so the denied layout is shown. An empty map collects
                // nothing and counts as all granted.
                val failedPermissions = LinkedHashMap<Any?, Any?>()
                for (entry in result.entries) {
                    if (!(entry.value as Boolean)) {
                        failedPermissions.put(entry.key, entry.value)
                    }
                }

                if (failedPermissions.isNotEmpty()) {
                    // The toast is stored in pendingToast as well as shown.
                    fragment.pendingToast = Toast.makeText(fragment.requireContext(), fragment.getString(R.string.app_need_read_storage), Toast.LENGTH_SHORT).apply {
                        show()
                    }
                    // In the denied layout, only the top bar stays visible.
                    fragment.dataBinding.loadingBar.visibility = View.GONE
                    fragment.dataBinding.titleText.visibility = View.GONE
                    fragment.dataBinding.bottomBar.visibility = View.GONE
                    fragment.dataBinding.topBar.visibility = View.VISIBLE
                    fragment.dataBinding.itemList.visibility = View.GONE
                    fragment.dataBinding.contentLayout.visibility = View.GONE
                } else {
                    // Once every permission is granted, scanning of rootDir starts before the
                    // loading bar, title, list and content are revealed.
                    fragment.viewModel.scanFolder(fragment.rootDir)
                    fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                    fragment.dataBinding.titleText.visibility = View.VISIBLE
                    fragment.dataBinding.bottomBar.visibility = View.GONE
                    fragment.dataBinding.topBar.visibility = View.GONE
                    fragment.dataBinding.itemList.visibility = View.VISIBLE
                    fragment.dataBinding.contentLayout.visibility = View.VISIBLE
                }
            }
            else -> {
                // The result is cast but its contents are never read; the permission state is
                // checked on the fragment instead.
                result as ActivityResult
                val fragment = target as RecoveryFragment
                if (fragment.hasStoragePermission()) {
                    // Posts RunnableDispatcher type 24 on the main thread after the progress
                    // animation duration plus 25 ms. A resource value of 500 gives a 525 ms delay.
                    Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(fragment, 24), fragment.resources.getInteger(R.integer.circular_progress_bar_animation_time_duration).toLong() + 25)
                    fragment.dataBinding.progressBar.visibility = View.VISIBLE
                    fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.GONE
                } else {
                    // When permission is denied, a long toast warns the user and only the header
                    // stays visible.
                    Toast.makeText(
                        fragment.requireContext(), fragment.getString(R.string.storage_permission_denied_warn_msg), Toast.LENGTH_LONG
                    ).show()
                    fragment.dataBinding.progressBar.visibility = View.GONE
                    fragment.dataBinding.recyclerView.visibility = View.GONE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The task's outcome is ignored: each completion, whether successful or not, counts the latch
     * down once and yields null.
     */
    override fun then(p0: Task<Any>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
