/*
 * Applies list changes to the duplicate-image screen: kind 0 only refreshes the recover button
 * text, and any other kind rebuilds the group list view from the new items.
 */
package callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import app.databinding.SettingsContentBinding as FindDuplicateImageBinding

class ListUpdateLambda(
    val fragment: FindDuplicateImageFragment ,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        // The cast checks only that the input is a List; element types are not checked at runtime.
        val newState = input as List<app.ui.adapter.OptionItem>
        when(kind){
            0 ->{
                fragment.updateRecoverButtonText()
            }
            else ->{
                val container = fragment.dataBinding as FindDuplicateImageBinding
                // Each call clears listLayout and adds a fresh RecyclerView backed by
                // groupAdapter, so an empty list leaves the area blank instead of showing stale
                // groups.
                container.listLayout.removeAllViews()
                if (newState.isNotEmpty()) {
                    val recyclerView = RecyclerView(fragment.requireContext(), null)
                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = fragment.groupAdapter
                    }
                    (fragment.dataBinding as FindDuplicateImageBinding).listLayout.addView(recyclerView)
                    fragment.groupAdapter?.submitList(newState)
                }
            }
        }
        return Unit
    }
}
