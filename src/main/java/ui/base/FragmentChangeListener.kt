package ui.base

/**
 * The hooks BaseFragment drives: the layout to inflate, then, once the view exists, showLoading(),
 * hideLoading(), initViews() and initializeViews().
 */
interface FragmentChangeListener {
    fun getLayoutResId(): Int

    fun initViews()

    fun initializeViews() {}

    fun showLoading() {}

    fun hideLoading() {}
}
