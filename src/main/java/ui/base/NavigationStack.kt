package ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment currently shown over a fragment manager.
 */
class NavigationStack(val fragmentManager: FragmentManager) {
    var current: Fragment? = null
}
