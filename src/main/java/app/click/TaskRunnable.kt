/*
 * Deferred UI task keyed by a selector. Only selector 0 does any work; any other value returns
 * without doing anything. For 0 it takes a SettingFragment and a list of AppInfo and shows the
 * star-rating layout. It then clears the price layout and fills it with one inflated
 * premium-feature row per list entry, in list order.
 */
package app.click

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.example.photorecovery.R

// Runs one of several deferred tasks; the selector picks which one.
class TaskRunnable(val selector: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (selector) {
            0 -> {
                val fragment = target as com.example.photorecovery.ui.component.setting.view.SettingFragment
                val data = argument as List<app.data.AppInfo>
                val binding = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                binding.starRatingLayout.visibility = View.VISIBLE
                val binding2 = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                // Clearing first keeps repeated runs from stacking duplicate rows.
                binding2.priceLayout.removeAllViews()
                for (app in data) {
                    val view = fragment.layoutInflater.inflate(R.layout.item_premium_feature, null)

                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Margins are in pixels: 16 above and 16 below each row, and none at the
                    // sides.
                    params.setMargins(0, 16, 0, 16)
                    view.layoutParams = params

                    val icon: AppCompatImageView = view.findViewById(R.id.featureIcon)
                    val title: TextView = view.findViewById(R.id.featureTitle)
                    val description: TextView = view.findViewById(R.id.featureDescription)
                    val btnSubscribe: TextView = view.findViewById(R.id.btnSubscribe)

                    // iconUrl and description are used here as resource ids. The first sets the
                    // icon's drawable, and the second is resolved to text through the fragment's
                    // resources.
                    icon.setImageResource(app.iconUrl)
                    title.text = app.name
                    val descriptionShort = fragment.resources.getString(app.description)
                    description.text = descriptionShort
                    // Each row gets its own FragmentClickListener2, built from the fragment, that
                    // entry and selector 0.
                    view.setOnClickListener(
                        FragmentClickListener2(
                            fragment,
                            app,
                            0
                        )
                    )
                    val binding2 = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                    binding2.priceLayout.addView(view)
                }
            }
        }
    }
}
