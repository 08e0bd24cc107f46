/*
 * Shows File items as cards sized for two columns, each with a thumbnail or type icon, the name,
 * the modification time and a description line, plus resolution and duration for images and
 * videos. onCreateViewHolder sizes the card from the screen width. onBindViewHolder fills the card
 * and attaches new click listeners that capture the current file. Those listeners read the
 * adapter's public callback fields when the click happens, so the callbacks can be set after
 * binding, and a null callback makes that click do nothing. Every item must be a File, or
 * getItemId, the diff callback or binding throws ClassCastException.
 */
package app.filelist

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads3.FragmentCallback
import app.ads3.UiCallbackLambda
import app.files.FileOps
import app.databinding.CardItemBaseBinding
import app.findaudio.ui.CallbackDispatcher
import app.findfiles.listeners.FindImageDispatchFunction
import app.util3.FileUtil
import app.util3.StoragePermissions.MediaType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import app.util3.ActionClickListener as UtilActionClickListener

class FileListAdapter :
    ListAdapter<Any, FileListAdapter.FileViewHolder>(DiffCallback()) {

    // Callback when a file is clicked
    var onItemClick: FragmentCallback? = null
    // Callback when the footer row is clicked
    var onItemSelect: UiCallbackLambda? = null
    /**
     * Called with the file when a row is clicked, through ActionClickListener mode 2 after the
     * shared 600 ms throttle.
     */
    var host: FindImageDispatchFunction? = null
    var formatter: CallbackDispatcher? = null

    /**
     * One formatter is reused for every bind. Its pattern puts two spaces between the date and the
     * time, and the locale is read only once, at construction.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.getDefault())

    /**
     * Stable ids let RecyclerView keep views matched to files across updates. The ids come from
     * getItemId below.
     */
    init { setHasStableIds(true) }


    /**
     * The id is the absolute path's String hashCode widened to Long, so the same path always gets
     * the same id across list submissions.
     */
    override fun getItemId(position: Int): Long {
        return (getItem(position) as File).absolutePath.hashCode().toLong()
    }

    /**
     * Identity uses File.equals, which compares paths. Contents compare absolute paths, so a
     * change on disk under the same path does not count as a content change.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as File) == (newItem as File)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as File).absolutePath == (newItem as File).absolutePath
        }
    }

    inner class FileViewHolder(val binding: CardItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CardItemBaseBinding.inflate(inflater, parent, false)

        // Get screen width
        val screenWidth = parent.context.resources.displayMetrics.widthPixels
        val paddingDp = 10
        val cardMarginDp = 4

        // Convert dp to px
        val padding = (paddingDp * parent.context.resources.displayMetrics.density).toInt()
        /**
         * toInt() truncates. For example, a screen 1080 px wide at density 2.75 gives padding 27
         * and margin 11, so itemWidth = (1080 - 44 - 54) / 2 = 491 px.
         */
        val cardMargin = (cardMarginDp * parent.context.resources.displayMetrics.density).toInt()

        // Calculate item width for 2 columns
        val itemWidth = (screenWidth - (cardMargin * 4) - (padding * 2)) / 2

        // Set fixed width for footer
        val layoutParams = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * The footer gets fresh MarginLayoutParams, which replace the inflated ones. Margins are
         * then set on that same object: cardMargin on the left and right, and padding at the
         * bottom.
         */
        binding.bottomBar.layoutParams = layoutParams
        (binding.bottomBar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(cardMargin, 0, cardMargin, padding)

        // Match the card width to the item width
        val cardLayoutParams = binding.cardView.layoutParams
        /**
         * Changes the card's inflated params object in place, so its height and margins stay as
         * inflated.
         */
        cardLayoutParams.width = itemWidth

        return FileViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = getItem(position) as File
        // A null result, or a type other than Image or Video, takes the icon branch and hides the
        // actions and detail rows.
        val type = FileUtil.detectFileType(file)

        holder.binding.apply {
            val root: View = root

            if (type?.second == MediaType.Image || type?.second == MediaType.Video) {
                thumbnailView.visibility = View.VISIBLE
                rootLayout.visibility = View.GONE

                // Glide loads the file itself, so videos get a frame as their thumbnail. ALL
                // caches both the source and the transformed result on disk.
                Glide.with(root.context)
                    .load(file) // Can be a File or Uri
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(thumbnailView)
            } else {
                thumbnailView.visibility = View.GONE
                rootLayout.visibility = View.VISIBLE

                // The icon is picked by the lower-cased extension, so "PDF" matches "pdf". An
                // unlisted or missing extension gets ic_other.
                val ext = file.extension.lowercase(Locale.ROOT)
                val drawable = ContextCompat.getDrawable(
                    root.context,
                    when (ext) {
                        "pdf" -> com.example.photorecovery.R.drawable.ic_pdf
                        "doc", "docx" -> com.example.photorecovery.R.drawable.ic_doc
                        "xls", "xlsx" -> com.example.photorecovery.R.drawable.ic_xlsx
                        "ppt", "pptx" -> com.example.photorecovery.R.drawable.ic_ppt
                        "txt" -> com.example.photorecovery.R.drawable.ic_txt
                        "rtf" -> com.example.photorecovery.R.drawable.ic_rtf
                        else -> com.example.photorecovery.R.drawable.ic_other
                    }
                )

                Glide.with(root.context)
                    .load(drawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(badgeView)
            }

            // Set name and date of last modification
            if (nameText.text != file.name) nameText.text = file.name.toString()
            // lastModified() returns 0 for a missing file. The text is replaced only when the new
            // value differs.
            val formattedDate = dateFormat.format(file.lastModified())
            if (titleText.text != formattedDate) titleText.text = formattedDate
            // Holds the length of the FileOps.describe text. When that text is empty, the
            // dimension string is shown; otherwise describe is called a second time to supply the
            // text.
            val creationTime = FileOps.describe(file).length
            if (creationTime == 0) dateText.text =
                root.context.getString(com.example.photorecovery.R.string.dimension) else dateText.text =
                FileOps.describe(file)

            // Display resolution for images/videos and hide/show the action layout
            if (type?.second == MediaType.Image) {
                actionsLayout.visibility = View.VISIBLE
                detailText.visibility = View.GONE

                // inJustDecodeBounds makes decodeFile read only the image bounds into outWidth and
                // outHeight, without allocating pixels.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, options)

                // sizeText is set only when both sides are positive.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    sizeText.text = root.context.getString(
                        com.example.photorecovery.R.string.format,
                        options.outWidth,
                        options.outHeight
                    )
                }
            }
            else if (type?.second == MediaType.Video) {
                // detailText starts hidden and is shown again only if a duration is found below.
                actionsLayout.visibility = View.VISIBLE
                detailText.visibility = View.GONE
                    // Try to get resolution
                    val retriever = MediaMetadataRetriever()

                    // Any failure to open or read the video is printed and swallowed. The finally
                    // block releases the retriever either way.
                    try {
                        retriever.setDataSource(file.absolutePath)
                        // Missing or non-numeric metadata becomes null through toIntOrNull, which
                        // skips the resolution text.
                        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
                        val height =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()

                        if (width != null && height != null && width > 0 && height > 0) {
                            sizeText.text = root.context.getString(
                                com.example.photorecovery.R.string.format,
                                width,
                                height
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        retriever.release()
                    }

                    // Get duration
                    // An empty result leaves detailText hidden, as set above.
                    val durationText = FileUtil.getVideoDuration(root.context, file)
                    if (durationText.length > 0) {
                        detailText.text = durationText
                        detailText.visibility = View.VISIBLE
                    }

            } else {
                actionsLayout.visibility = View.GONE
                detailText.visibility = View.GONE
            }
            // Handle click events
            topBar.setOnClickListener(UtilActionClickListener(1, this@FileListAdapter, file))
            // rowLayout calls host and footerRow calls onItemSelect, both with the shared
            // throttle. columnLayout calls onItemClick through FileClickListener.
            rowLayout.setOnClickListener(ActionClickListener(2, this@FileListAdapter, file))
            columnLayout.setOnClickListener(FileClickListener(this@FileListAdapter, file))
            footerRow.setOnClickListener(ActionClickListener(0, this@FileListAdapter, file))
        }
    }
}
