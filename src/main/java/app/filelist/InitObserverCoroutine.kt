/*
 * Collects the view model's fileRecoveredState while the fragment is at least STARTED. It shows a
 * short toast for each emitted value: success text for a non-null value, failure text for null.
 */
package app.filelist

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment

suspend fun RecoveryFragment.initObserverCoroutine() {
    // repeatOnLifecycle restarts collection on each start, cancels it on stop and returns only
    // when the lifecycle is destroyed, so this call suspends that long.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.fileRecoveredState.collect {
            // A non-null file reports a successful delete
            if (it != null){
                println("initObserver isDeleteSuccess")
                Toast.makeText(
                    requireContext(),
                    this@initObserverCoroutine.getString(R.string.is_folder_delete_success2),
                    Toast.LENGTH_SHORT
                ).show()
            }else{
                println("initObserver isDeleteFail")
                Toast.makeText(
                    requireContext(),
                    this@initObserverCoroutine.getString(R.string.is_folder_delete_fail2),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
