package ui.base

import androidx.fragment.app.Fragment

/**
 * A screen that can be asked to show another fragment.
 */
interface NavigationController {
    fun navigate(fragment: Fragment)
}
