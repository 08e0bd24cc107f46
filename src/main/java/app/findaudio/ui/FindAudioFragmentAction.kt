/*
 * Type 0 navigates up from the audio finder fragment; any other type opens the file picker with
 * the adapter's currently selected items.
 */
package app.findaudio.ui

import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class FindAudioFragmentAction(val fragment: FindAudioFragment, val type: Int) : Function0<Any?> {override fun invoke(): Any? =
        when(type){
            0-> { fragment.findNavController()?.navigateUp(); Unit }
            else->{ fragment.showFilePicker(fragment.adapter.selectedItems); Unit }
        }
}
