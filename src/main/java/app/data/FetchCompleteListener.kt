package app.data

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Tells l whether a remote-config fetch and activation succeeded. */
class FetchCompleteListener(private val l: (Boolean) -> Any?) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        l(task.isSuccessful)
    }
}
