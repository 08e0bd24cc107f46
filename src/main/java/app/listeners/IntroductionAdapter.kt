package app.listeners

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.splash.view.IntroductionItemFragment

// Pager adapter over the onboarding introduction items
class IntroductionAdapter(
    rootActivity: OnBoardingActivity,
    val items: List<IntroductionItem>
) : FragmentStateAdapter(rootActivity) {

    /**
     * One page per introduction item; the page count tracks the list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The third page is the full-screen one (native ad when remote config allows, see
     * OnBoardingActivity's page 2); the others are plain pages. Both read the item from arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val page = if (position == 2) IntroductionItemFullScreenFragment() else IntroductionItemFragment()
        page.arguments = bundleOf(
            IntroductionItemFullScreenFragment.ARG_TITLE to item.title,
            IntroductionItemFullScreenFragment.ARG_DESCRIPTION to item.description,
            IntroductionItemFullScreenFragment.ARG_IMAGE_RES to item.imageResource
        )
        return page
    }
}
