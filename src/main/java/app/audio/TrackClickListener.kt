/*
 * Handles taps on rows of two lists. In the audio list a tap starts or stops a track. In the
 * gallery list a tap flips an item's deletion mark. The constructor that ran sets mode, and
 * onClick casts the shared fields back to the matching adapter and holder types. Starting a track
 * loads it into the adapter's shared player and swaps in a fresh PlayerEventListener, which starts
 * the progress updates.
 */
package app.audio

import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.MediaItem
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.gallery.ItemAdapter
import app.media.FileItem

class TrackClickListener : View.OnClickListener {

    /**
     * 0 means the audio list and 1 means the gallery list; onClick relies on it to know which
     * casts are valid.
     */
    private val mode: Int
    private val track: FileItem
    private val holder: RecyclerView.ViewHolder
    private val adapter: ListAdapter<*, *>

    constructor(track: FileItem, holder: AudioListAdapter.ItemViewHolder, adapter: AudioListAdapter) {
        this.mode = 0
        this.track = track
        this.holder = holder
        this.adapter = adapter
    }

    constructor(adapter: ItemAdapter, holder: ItemAdapter.ItemViewHolder, item: FileItem) {
        this.mode = 1
        this.holder = holder
        this.track = item
        this.adapter = adapter
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val audioAdapter = adapter as AudioListAdapter
                val binding = track
                val viewHolder = holder as AudioListAdapter.ItemViewHolder
                // A track without a file is ignored before any other row or the player is touched.
                val itemFile = binding.file ?: return

                // Stop any other item that is still marked as playing
                val list = audioAdapter.currentList
                // Only the first other selected item is cleared, and the payload lets the adapter
                // redraw just its playing state.
                list.filterIsInstance<FileItem>().find {
                    it.selected && it != binding
                }?.let {
                    it.selected = false
                    it.scale = null
                    audioAdapter.notifyItemChanged(audioAdapter.currentList.indexOf(it), "PLAYING_STATE_CHANGED")
                }
                audioAdapter.pausePlayback()

                val player = audioAdapter.player
                player?.seekTo(0L)
                // Removing the previous listener keeps its end-of-playback handling from resetting
                // an item that is no longer current.
                audioAdapter.playerListener?.let { player?.removeListener(it) }

                when {
                    // Tapping an already selected track stops it and restores the unselected look,
                    // while it stays the adapter's playingItem.
                    binding.selected -> {
                        viewHolder.binding.iconView.setImageResource(2131231435)
                        audioAdapter.playingItem = binding
                        audioAdapter.pausePlayback()
                        binding.selected = false
                        binding.scale = null
                        viewHolder.updatePlayingState(binding, true)
                    }
                    else -> {
                        binding.selected = true
                        binding.scale = 0f
                        viewHolder.binding.iconView.setImageResource(2131231432)

                        audioAdapter.playingItem?.let {
                            // The previous track is compared by absolute path; if it differs, it
                            // is cleared and a PlaybackStateRunnable for it is posted to the main
                            // looper.
                            if (it.file?.absolutePath != itemFile.absolutePath) {
                                player?.pause()
                                it.selected = false
                                it.scale = null
                                Handler(Looper.getMainLooper()).post(
                                    PlaybackStateRunnable(
                                        true,
                                        it,
                                        audioAdapter,
                                        true,
                                        viewHolder
                                    )
                                )
                            }
                        }

                        audioAdapter.playingItem = binding
                        val playerEventListener = PlayerEventListener(binding, viewHolder, audioAdapter)

                        if (audioAdapter.playingItem?.file?.absolutePath != itemFile.absolutePath && player != null) {
                            player.pause()
                        }

                        // The non-null assertion throws if the adapter has no player; the listener
                        // is stored on the adapter so the next tap can remove it.
                        player!!.apply {
                            setMediaItem(MediaItem.fromUri(itemFile.toURI().toString()))
                            prepare()
                            addListener(playerEventListener)
                            audioAdapter.playerListener = playerEventListener
                            play()
                        }
                    }
                }
                // Runs in both branches, so the tapped row redraws with the same payload used for
                // the other item.
                audioAdapter.notifyItemChanged(viewHolder.adapterPosition, "PLAYING_STATE_CHANGED")
            }

            else -> {
                val itemAdapter = adapter as ItemAdapter
                val item = track
                val viewHolder = holder as ItemAdapter.ItemViewHolder

                // While selection is locked, a tap only shows a message and sets a fixed
                // thumbnail; the mark and the count stay unchanged.
                if (itemAdapter.selectionLocked) {
                    val binding = viewHolder.binding
                    Toast.makeText(binding.root.context, binding.root.context.getString(2132017796), Toast.LENGTH_SHORT).show()
                    binding.thumbnail.setImageDrawable(ResourcesCompat.getDrawable(binding.root.resources, 2131231440, null))
                    return
                }

                // The drawable is chosen from the mark's value before it is flipped below.
                if (item.deleted) {
                    viewHolder.binding.thumbnail.setImageDrawable(
                        ResourcesCompat.getDrawable(viewHolder.binding.root.resources, 2131231440, null)
                    )
                } else {
                    viewHolder.binding.thumbnail.setImageDrawable(
                        ResourcesCompat.getDrawable(viewHolder.binding.root.resources, 2131231181, null)
                    )
                }

                item.deleted = !item.deleted
                view.isSelected = item.deleted

                // The count follows each flip, e.g. marking two items then unmarking one gives 1;
                // it is clamped at zero before being reported.
                if (item.deleted) itemAdapter.checkedCount++ else itemAdapter.checkedCount--

                if (itemAdapter.checkedCount < 0) itemAdapter.checkedCount = 0

                itemAdapter.onSelectionChanged(itemAdapter.checkedCount)
            }
        }
    }
}
