package app.ui.adapter

import android.view.View

// Forwards an option click and its position to the adapter's listener
class OptionClickListener(
    val adapter: OptionAdapter,
    val option: OptionItem,
    val position: Int
) : View.OnClickListener {

    /**
     * Reports the position it is given; OptionAdapter passes the row's position at click time.
     */
    override fun onClick(v: View?) {
        adapter.optionClickListener?.invoke(
            option, position
        )
    }
}
