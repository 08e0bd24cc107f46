/*
 * Shows a short rename-success toast, switching to the main dispatcher first so it can be called
 * from a background coroutine.
 */
package app.filelist

import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecoveryFragment.renameSuccessCoroutine(){

    withContext(Dispatchers.Main){  // UI updates run on the main thread
        Toast.makeText(requireContext(), resources.getString(R.string.tv_rename_success), Toast.LENGTH_SHORT).show()
    }
}
