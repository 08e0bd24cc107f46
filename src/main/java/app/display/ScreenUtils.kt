package app.display

import android.content.res.Resources

object ScreenUtils {
    /** The display's width in pixels, for sizing grid cells. */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
