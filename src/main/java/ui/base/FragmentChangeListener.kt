package ui.base

/**
 * The hooks BaseFragment drives: the layout to inflate, then, once the view exists, showLoading(),
 * hideLoading() and initViews().
 */
interface FragmentChangeListener {
    fun getLayoutResId(): Int

    fun initViews()

    fun showLoading() {}

    fun hideLoading() {}
}
