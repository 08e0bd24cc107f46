package app.listeners

import app.pager.BasePagerAdapter
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity

// Pager adapter over the onboarding introduction items
class IntroductionAdapter(
    rootActivity: OnBoardingActivity,
    val items: List<IntroductionItem>
) : BasePagerAdapter(rootActivity) {

    /**
     * One page per introduction item; the page count tracks the list.
     */
    override fun getItemCount(): Int = items.size
}
