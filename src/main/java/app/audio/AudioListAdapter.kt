/*
 * Shows a list of month headers and audio file rows; each row shows the file name, a duration read
 * from the file, a selection mark and an icon control. Selection lives in each FileItem's deleted
 * flag and in the adapter's checkedCount; the row and selection listeners change both and report
 * the count through onSelectionChanged. Partial rebinds use the "CHECKBOX_STATE_CHANGED" and
 * "PLAYING_STATE_CHANGED" payloads, and the latter hands off to PlaybackStateRunnable on the main
 * looper. onItemClick and onSelectionChanged are lateinit and must be set before a row is tapped
 * or resetSelection runs.
 */
package app.audio

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.NativeAdLayoutBaseBinding
import app.databinding.TextOnlyBaseBinding
import app.media.BaseItem
import app.media.FileItem
import app.reflect.JvmClasses
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AudioListAdapter(
    diffCallback: DiffUtil.ItemCallback<BaseItem>
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Number of selected file rows as kept by ItemSelectListener, which clamps it at zero;
     * resetSelection sets it back to 0.
     */
    var checkedCount = 0
    /**
     * Rebuilt in every onCreateViewHolder from the stored language, so header binding depends on a
     * view holder having been created first, which RecyclerView does before any bind.
     */
    lateinit var sdfHeader: SimpleDateFormat
    var playingItem: FileItem? = null
    var player: ExoPlayer? = null
    // The listener most recently added to the player, so the next track's click can remove it.
    var playerListener: PlayerEventListener? = null

    lateinit var onItemClick: (FileItem) -> kotlin.Unit
    lateinit var onSelectionChanged: (Int) -> kotlin.Unit
    /**
     * While true, row taps and selection taps show a message instead of acting, and full binds
     * draw every row with drawable 2131231440.
     */
    var selectionLocked: Boolean = false

    /**
     * Clears every file row's deleted flag; the list copy holds the same item objects, so the
     * flags change on the shown items. Only rows that were selected are notified, with the
     * checkbox payload so just the mark is redrawn, and the callback then reports 0.
     */
    fun resetSelection() {
        checkedCount = 0
        val items = currentList.toMutableList()
        var index = 0
        for (item in items) {
            if (item.type == 1) {
                val fileItem = item as FileItem
                if (fileItem.deleted) {
                    fileItem.deleted = false
                    notifyItemChanged(index, "CHECKBOX_STATE_CHANGED")
                }
            }
            // index counts headers too, so it matches the adapter position of each row.
            index++
        }
        onSelectionChanged.invoke(checkedCount)
    }

    /**
     * A set deleted flag marks a row as selected. Headers are dropped by the type filter.
     */
    // The screen's handlers read the selection as a property too.
    val selectedItems: ArrayList<FileItem>
        /**
         * The explicit JVM name keeps this getter from clashing with the getSelectedItems()
         * function below.
         */
        @JvmName("selectedItemsValue") get() = getSelectedItems()

    /**
     * Returns a new list on each call, in list order, built from the deleted flags rather than
     * from checkedCount.
     */
    fun getSelectedItems(): ArrayList<FileItem> {
        return ArrayList(
            currentList.filterIsInstance<FileItem>().filter { it.deleted }
        )
    }

    /**
     * Does nothing when no player is set or it is not playing; the logged position is in whole
     * seconds, so 61500 ms prints 61s.
     */
    fun pausePlayback() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
                println("Audio paused at: ${it.currentPosition / 1000}s")
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Headers are keyed by the hash of their sizeBytes value and file rows by the hash of their
     * absolute path; a file row without a file, or any other type, falls back to its position.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when (item.type) {
            0 -> item.sizeBytes.hashCode().toLong()
            1 -> (item as FileItem).file?.absolutePath?.hashCode()?.toLong() ?: position.toLong()
            else -> position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Payloads let a selection or play-state change redraw part of a row without reading the
     * file's duration again. When both names are present the checkbox branch wins; unknown
     * payloads, or a holder that is not an ItemViewHolder, get a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isEmpty() -> {
                onBindViewHolder(holder, position)
            }
            
            payloads.contains("CHECKBOX_STATE_CHANGED") && holder is ItemViewHolder -> {
                val item = getItem(position) as FileItem
                val binding = holder.binding
                
                binding.logoView.isSelected = item.deleted
                // Selected rows get drawable 2131231181 and others 2131231440, the same choice the
                // full bind makes when selection is not locked.
                val circleResId = if (item.deleted) 2131231181 else 2131231440

                val resources = binding.root.resources
                val vectorDrawable = ResourcesCompat.getDrawable(resources, circleResId, null)
                binding.logoView.setImageDrawable(vectorDrawable)

            }
            
            payloads.contains("PLAYING_STATE_CHANGED") && holder is ItemViewHolder -> {
                val item = getItem(position) as FileItem
                holder.updatePlayingState(item)
            }
            
            else -> {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // LANG_CODE is stored as a JSON string; a missing value or one Gson cannot parse leaves
        // the language empty, and Locale("") is the root locale.
        val sharedPreferences = parent.context.getSharedPreferences("sharedPreferences", android.content.Context.MODE_PRIVATE)
        val string = sharedPreferences.getString("LANG_CODE", null)
        val json: Any? = if (string != null) {
            try {
                Gson().fromJson(string, JvmClasses.getJavaClass(String::class))
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val language: String = (json as String?) ?: ""

        val locale = Locale(language)
        // Header labels show only a two-digit month and a four-digit year.
        sdfHeader = SimpleDateFormat("MM/yyyy", locale)

        // View type 0 gets a header holder; every other type gets a file row holder.
        return if (viewType == 0) {
            val b = TextOnlyBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(b)
        } else {
            val b = NativeAdLayoutBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(b)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItem(position)
                // Header rows keep a time in milliseconds in sizeBytes, which is formatted here
                // with sdfHeader.
                item?.let { baseItem ->
                    holder.binding.headlineView.text = sdfHeader.format(Date(baseItem.sizeBytes))
                }
            }

            is ItemViewHolder -> {
                val item = getItem(position)
                item?.let {
                    Locale(holder.language)
                    val binding = holder.binding
                    val document = (it as FileItem).file
                    binding.bodyView.text = document?.name ?: holder.context.getString(2132018007)

                    if (document == null) {
                        binding.titleView.text = holder.context.getString(2132018007)
                    } else {
                        // The duration is read from the file on every full bind; release runs in
                        // finally even if setDataSource throws, and that exception then leaves
                        // onBindViewHolder. A missing duration value counts as 0 and shows as
                        // 00:00.
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        val durationMillis = try {
                            mediaMetadataRetriever.setDataSource(document.absolutePath)
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                        } finally {
                            mediaMetadataRetriever.release()
                        }

                        // Integer division drops fractions: 125900 ms gives 125 s, that is 2
                        // minutes and 5 seconds, shown as "02:05".
                        val totalSeconds = durationMillis / 1000
                        val minutes = (totalSeconds / 60)
                        val seconds = (totalSeconds % 60)
                        binding.titleView.text = String.format("%02d:%02d", minutes, seconds)
                    }

                    // Mode 0 makes the listener cast the adapter and holder to this adapter's
                    // types.
                    binding.rootLayout.setOnClickListener(ItemClickListener(this, holder, it,0))

                    val logoLayout = binding.root
                    // A row shows the filled check only while selected, as the checkbox payload
                    // does; while locked, every row shows the empty circle.
                    val vectorDrawable = if (selectionLocked || !it.deleted) {
                        ResourcesCompat.getDrawable(logoLayout.resources, 2131231440, null)
                    } else {
                        ResourcesCompat.getDrawable(logoLayout.resources, 2131231181, null)
                    }

                    binding.logoView.setImageDrawable(vectorDrawable)

                    binding.logoView.isSelected = it.deleted
                    // The selection listener flips the deleted flag and redraws the mark itself,
                    // without notifying the adapter.
                    binding.logoView.setOnClickListener(ItemSelectListener(this, holder, it, 0))

                    // A row whose selected flag is false has its divider hidden at zero width and
                    // its icon set to 2131231435, clearing what a recycled view kept from an
                    // earlier row; when the flag is true, PlaybackStateRunnable sets these views
                    // instead.
                    if (!it.selected) {
                        binding.dividerView.setBackgroundResource(2131231139)
                        binding.iconView.setImageResource(2131231435)
                        binding.dividerView.visibility = View.GONE
                        val params = binding.dividerView.layoutParams
                        params.width = 0
                        binding.dividerView.layoutParams = params
                    }

                    binding.iconView.setOnClickListener(TrackClickListener(it, holder, this))
                }
            }
        }
    }

    inner class HeaderViewHolder(val binding: TextOnlyBaseBinding) : RecyclerView.ViewHolder(binding.root)


    inner class ItemViewHolder(val binding: NativeAdLayoutBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The dimension is read but not used.
            binding.root.resources.getDimension(2131165983)
        }

        /**
         * Declared before the init block below because Kotlin runs property initializers and init
         * blocks in declaration order; placed after it, context would not yet be set when the
         * preferences are read.
         */
        val context: Context = binding.root.context
        val language: String

        /**
         * Reads the stored language the same way onCreateViewHolder does, once per holder.
         */
        init {
            val sharedPreferences = context.getSharedPreferences("sharedPreferences", android.content.Context.MODE_PRIVATE)
            val string = sharedPreferences.getString("LANG_CODE", null)
            var json: Any? = null
            if (string != null) {
                try {
                    json = Gson().fromJson(string, JvmClasses.getJavaClass(String::class))
                } catch (e: Exception) {
                }
            }
            language = (json as String?) ?: ""
        }

        /**
         * Always posts to the main looper, so the update runs on a later turn of the main thread
         * even when called from it. The runnable's first argument, its resetPlayback, is false
         * here, and this method's resetPlayback is passed as the runnable's fromUser.
         */
        fun updatePlayingState(item: FileItem, resetPlayback: Boolean = false) {
            Handler(Looper.getMainLooper()).post(
                PlaybackStateRunnable(false, item, this@AudioListAdapter, resetPlayback, this)
            )
        }
    }
}
