package com.example.photorecovery.ui.component.splash.view

import app.databinding.ContentBinding
import app.listeners.IntroductionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment

/**
 * Plain onboarding page (fragment_intro_item): the item's title and its picture. The item comes
 * from the arguments IntroductionAdapter sets.
 */
class IntroductionItemFragment : Hilt_IntroductionItemFragment<ContentBinding>() {

    override fun getLayoutResId(): Int = R.layout.fragment_intro_item

    override fun initViews() {
        val args = requireArguments()
        val item = IntroductionItem(
            args.getString(IntroductionItemFullScreenFragment.ARG_TITLE).orEmpty(),
            args.getString(IntroductionItemFullScreenFragment.ARG_DESCRIPTION).orEmpty(),
            args.getInt(IntroductionItemFullScreenFragment.ARG_IMAGE_RES)
        )
        dataBinding.setItem(item)
        // Pages 1 to 4 show image_onboarding_2 to _5, as on the full-screen page.
        dataBinding.imageView.setImageResource(
            when (item.imageResource) {
                2 -> R.drawable.image_onboarding_3
                3 -> R.drawable.image_onboarding_4
                4 -> R.drawable.image_onboarding_5
                else -> R.drawable.image_onboarding_2
            }
        )
    }
}
