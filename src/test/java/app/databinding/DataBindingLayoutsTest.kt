/*
 * Robolectric tests that the generated data-binding classes map layouts to the expected binding
 * types and view fields. One test inflates the sort sheet and checks its option rows, check marks
 * and close button. The other inflates a layout by resource, binds it, and checks the included
 * shimmer binding and that binding completes with nothing left pending.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.example.photorecovery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun sortSheetInflatesToItsMappedBindingWithEveryOptionBound() {
        val binding = SortBottomSheetBinding.inflate(inflater, null, false)

        // SortBottomSheetBinding.inflate hands back an ImageGridBinding instance, so the sheet is
        // served by that mapped class.
        assertTrue(binding is ImageGridBinding)
        // getBinding on the root finds the same object, which shows the binding was tagged on its
        // root view.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        val options = listOf(binding.optionFirst, binding.optionSecond, binding.optionThird, binding.optionFourth)
        val checks = listOf(binding.checkFirst, binding.checkSecond, binding.checkThird, binding.checkFourth)
        assertEquals(listOf(R.id.optionFirst, R.id.optionSecond, R.id.optionThird, R.id.optionFourth), options.map { it.id })
        // Each check mark sits in the row of its own sort option.
        checks.zip(options).forEach { (check, option) -> assertSame(option, check.parent) }
        assertEquals(R.id.btnCancel, binding.closeButton.id)
    }

    @Test
    fun screenLayoutNameBindsThroughTheRootTagWithItsIncludedShimmer() {
        // The junk remover screen asks for its layout under another name, then binds the view.
        val view = inflater.inflate(R.layout.shimmer_native_small_base, null)
        val binding = DataBindingUtil.bind<ShimmerNativeSmallBaseBinding>(view)!!

        assertTrue(binding is ShimmerNativeSmallBinding)
        assertTrue(binding.includedShimmer is ShimmerHeaderBindingImpl)
        // The included shimmer's root must sit directly inside rootFrame.
        assertSame(binding.rootFrame, binding.includedShimmer.root.parent)
        assertEquals(R.id.leftIcon, binding.iconImage.id)
        // This runs any queued binding work; afterwards none may remain.
        binding.executePendingBindings()
        assertTrue(!binding.hasPendingBindings())
    }
}
