/*
 * Responds to tab changes by recording the selected position in the fragment and hiding the list
 * behind the progress bar. It then rebuilds the recycler views 300 ms later with only the items
 * whose type equals that position. The highlight background moves from the old tab to the new one,
 * and reselecting a tab does nothing.
 */
package app.filelist

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.google.android.material.tabs.TabLayout

class TabSelectedListener(private val fragment: RecoveryFragment) : TabLayout.OnTabSelectedListener {

    // Only the chosen tab keeps the tint that onTabSelected gives it.
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.view?.background = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to position 0, the first tab.
        val selectedTabInt: Int = tab?.position ?: 0
        fragment.selectedTab = selectedTabInt

        val tabPosition = tab?.position ?: 0
        fragment.binding.progressBar.visibility = View.VISIBLE
        fragment.binding.recyclerView.visibility = View.GONE
        fragment.binding.bottomLayout.visibility = View.GONE
        fragment.binding.headerLayout.visibility = View.GONE

        // Filtering happens now, not when the delayed post runs: tab 2 keeps items with type 2 as
        // the list stood at selection time.
        val filteredItems = fragment.items.filter { it.type == tabPosition }.map { it.file }
        // Show the filtered items after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.initRecyclerViews(filteredItems)
        }, 300)
        // The highlight is applied at once, before the delayed list update.
        tab?.view?.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.filter_selectbg)
    }
}
