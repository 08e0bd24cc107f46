package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import ui.base.BaseViewModel

class MainViewModel : BaseViewModel() {
    /**
     * Both MutableLiveData instances are created here but stored in no field.
     */
    init {
        MutableLiveData<List<BaseItem>?>()
        MutableLiveData<List<BaseItem>?>()
    }
}
