package base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ui.base.BaseViewModel

/**
 * Base of the app's activities: sets the content view from getLayoutId(), binds it through
 * DataBinding (by the root's layout tag, so a layout alias such as progress_frame binds too), keeps
 * the binding in [binding], then calls initViews().
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.lifecycleOwner = this
        initViews()
    }
}
