package app.viewmodel

import androidx.lifecycle.y
import app.media.BaseItem
import ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {
    /**
     * Both y instances are created here but stored in no field.
     */
    init {
        y<List<BaseItem>?>()
        y<List<BaseItem>?>()
    }
}
