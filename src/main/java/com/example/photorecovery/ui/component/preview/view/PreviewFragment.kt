/*
 * Shows one file in full (image, video, audio or document, chosen by the fileType navigation
 * argument) with its size, type, resolution and modified time, and offers play, rotate, favorite,
 * delete and restore actions. showLoading reads the arguments, gathers the metadata, sets which
 * views are visible and builds an ExoPlayer for video and audio. checkPermissionAndLoad then loads
 * the picture through Glide and fills the info panel once storage access is present; otherwise it
 * sends the user to settings. For audio, a one-second loop held in progressHandler and
 * progressRunnable drives the progress bar until stopProgressLoop ends it. Delete and restore edit
 * JSON file lists in localStorage, and delete also notifies the activity-scoped view model of the
 * list screen the preview came from.
 */
package com.example.photorecovery.ui.component.preview.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.PreviewArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.photorecovery.BuildConfig
import com.example.photorecovery.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.VideoViewerBaseBinding as FragmentPreviewBinding
import app.recovery.find.FindAudioViewModel
import app.recovery.find.FindDocumentViewModel
import app.recovery.find.FindImageViewModel
import app.recovery.find.SetDeleteFromPreviewCoroutine
import app.solvilix.SetDeleteFromPreviewAction
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet as RateDialog
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import findvideo.viewmodel.SetVideoDeleteFromPreviewCoroutine
import quarotra.viewmodel.scanStatus
import findvideo.viewmodel.FindVideoViewModel
import app.logging.ErrorLogger
import app.files.FileOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.injection.CallbackAdapter
import app.solvilix.SolviLixVideosViewModel
import quarotra.viewmodel.QuaroTraViewModel
import app.util3.AppUtils
import app.callbacks.FragmentClickListener2
import app.listeners.FragmentClickListener
import app.util3.FileUtil
import app.util3.StoragePermissions
import ui.base.BaseViewModel
import zoom.ZoomListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class PreviewFragment : Hilt_PreviewFragment<FragmentPreviewBinding, BaseViewModel>() {

    /**
     * Set from the previewed file in showLoading. Glide loads from it, and onResume reads it, so
     * showLoading must have run first.
     */
    lateinit var path: String
    val binding: FragmentPreviewBinding get() = dataBinding
    /**
     * These four texts are computed in showLoading but shown only by checkPermissionAndLoad once
     * access is granted. Null means no value was computed: dimensionsText stays null for audio and
     * documents, and for images whose bounds cannot be read.
     */
    private var fileSizeText: String? = null
    private var fileTypeText: String? = null
    private var dimensionsText: String? = null
    private var modifiedDateText: String? = null
    /**
     * Built only for video (fileType 1) and audio (fileType 3), so onDestroy checks isInitialized
     * before releasing it.
     */
    lateinit var exoPlayer: ExoPlayer

    // Register a result launcher for the settings activity
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Handle the result after returning from the permission settings screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // The user may have not granted the permission, show a message
            Toast.makeText(
                context,
                "App needs file access permission to function properly.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_preview
    }

    /**
     * True while the user is touching the zoom image, as set by the ZoomListener in showLoading;
     * both progress loops read it on every tick.
     */
    var isSeeking = false
    /**
     * The progress loop currently running. A tick re-posts itself only while it is still the
     * runnable stored here.
     */
    private var progressHandler: Handler? = null
    private var progressRunnable: Runnable? = null
    /**
     * One-shot flag: once the settings screen has been launched, later calls from onResume do not
     * launch it again while access is still missing.
     */
    private var settingsOpened = false
    /**
     * Sets up the whole preview from the navigation arguments. It bumps the open counter, reads
     * the metadata for the type, formats the modified time, loads or asks for access, and then
     * configures the type-specific views and player. Counter example: a stored count of 0 becomes
     * 1 and logs PREVIEW_OPEN_1ST; from the second preview on, every open logs PREVIEW_OPEN_2ND.
     */
    override fun showLoading() {
        fileType = previewArgs.fileType
        fileAbsolutePath = previewArgs.filePath
        hideMediaControls = previewArgs.hideMediaControls
        val file = File(fileAbsolutePath)
        fileSizeText = FileOps.formatSize(file)
        fileTypeText = file.extension.uppercase(Locale.getDefault())
        path = file.path
        val localStorage = this.localStorage
        localStorage.setPreviewOpenCount(localStorage.getPreviewOpenCount() + 1)
        if (localStorage.getPreviewOpenCount() == 1) {
            logEvent("PREVIEW_OPEN_1ST")
        } else {
            logEvent("PREVIEW_OPEN_2ND")
        }
        // A first visibility pass by type. The when block further down sets the same views again
        // for types 0, 1 and 3, so for those types the later block decides.
        if (fileType == 0) {
            binding.zoomLayout.visibility = View.GONE
            // With inJustDecodeBounds, only the image header is read: outWidth and outHeight are
            // filled and no bitmap is allocated. When decoding fails they are not positive, so
            // dimensionsText stays null. Example: a 4000 by 3000 photo gives resolution_text
            // formatted with 4000 and 3000.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            if (options.outWidth > 0 && options.outHeight > 0) {
                dimensionsText =
                    getString(R.string.resolution_text, options.outWidth, options.outHeight)
            }
        } else if (fileType == 2) {
            binding.zoomImage.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            binding.frameContainer.visibility = View.VISIBLE
            binding.zoomLayout.visibility = View.GONE
        } else if (fileType == 3) {
            binding.zoomImage.visibility = View.GONE
            binding.playerView.visibility = View.GONE
            binding.frameContainer.visibility = View.GONE
            binding.zoomLayout.visibility = View.VISIBLE


        } else {
            // Reached for video (1) and for any fileType value not matched above.
            binding.zoomLayout.visibility = View.GONE
            val retriever = MediaMetadataRetriever()
            try {
                if (file.exists()) {
                    retriever.setDataSource(file.absolutePath)
                    // The size of the frame is used when a frame can be extracted; otherwise the
                    // width and height metadata strings are used. A non-numeric string makes toInt
                    // throw, which the catch below turns into 0 by 0.
                    val videoBitmap = retriever.frameAtTime
                    val videoHeight = videoBitmap?.height?.toString()
                        ?: retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    val videoWidth = videoBitmap?.width?.toString()
                        ?: retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    dimensionsText =
                        getString(
                            R.string.resolution_text,
                            videoWidth?.toInt() ?: 0,
                            videoHeight?.toInt() ?: 0
                        )



                } else {
                    Log.e("PreviewFragment", "Video file does not exist: ${file.absolutePath}")
                    dimensionsText =
                        getString(R.string.resolution_text, 0, 0)
                }
            } catch (e: Exception) {
                Log.e("PreviewFragment", "Error getting video metadata: ${e.message}")
                // The 0 by 0 text later hides dateLayout in checkPermissionAndLoad, just like a
                // missing value.
                dimensionsText =
                    getString(R.string.resolution_text, 0, 0)
            } finally {
                // Releasing in finally frees the retriever on every path, including a failed
                // setDataSource; a failure while releasing is only logged.
                try {
                    retriever.release()
                } catch (e: Exception) {
                    CallbackAdapter.logError(
                        "Error releasing MediaMetadataRetriever: ",
                        e.message,
                        "PreviewFragment"
                    )
                }
            }
        }
        // lastModified returns 0 for a missing or unreadable file, and that still formats, to the
        // start of epoch time.
        val lastModifiedMillis = file.lastModified()
        // The pattern gives day/month/year and 24-hour time. With no locale argument,
        // SimpleDateFormat uses the default locale.
        val df = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        modifiedDateText = df.format(lastModifiedMillis)


        // Runs before the type-specific setup below; it needs path and the four info texts, which
        // are already set above.
        checkPermissionAndLoad()
        when (fileType) {
            1 -> {
                // Video
                binding.nameText.text = getString(R.string.video)
                binding.typeText.text = getString(R.string.video_info)
                binding.zoomImage.visibility = View.GONE
                binding.playerView.visibility = View.VISIBLE
                binding.frameContainer.visibility = View.GONE
                binding.zoomLayout.visibility = View.GONE
                binding.thumbnail.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_img_default_audio
                    )
                )

                // The player is attached to playerView so that the view's own controls drive
                // video, and playback starts at once.
                exoPlayer = ExoPlayer.Builder(requireContext()).build()
                binding.playerView.player = exoPlayer

                val mediaItem = MediaItem.fromUri(Uri.fromFile(file)) // file path
                exoPlayer.setMediaItem(mediaItem)

                // Prepare the player.
                exoPlayer.prepare()

                // Start the playback.
                exoPlayer.play()
            }

            0 -> {
                // Image
                binding.typeText.text = getString(R.string.image_info)
                binding.zoomImage.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                binding.frameContainer.visibility = View.GONE
                binding.zoomLayout.visibility = View.GONE
            }

            3 -> {
                // Audio
                binding.zoomImage.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                binding.frameContainer.visibility = View.GONE
                binding.zoomLayout.visibility = View.VISIBLE
                binding.typeText.text = getString(R.string.audio_info)
                binding.nameText.text = getString(R.string.audio)
                // The audio player is not attached to playerView, which is hidden; the thumbnail
                // acts as the play/pause button and progressBar shows the position. play() is not
                // called here, so audio waits for a tap on the thumbnail.
                exoPlayer = ExoPlayer.Builder(requireContext()).build()

                val mediaItem = MediaItem.fromUri(file.toURI().toString())
                exoPlayer.setMediaItem(mediaItem)

                // Prepare the player.
                exoPlayer.prepare()
                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        CallbackAdapter.logError("Player error: ", error.message, "HomeFragment")
                    }

                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // At the end, the player rewinds and pauses, and the bar is pinned at 100
                        // so a finished track reads as full even though the position is back at 0.
                        // The pause makes isPlaying false, which stops the loop in
                        // onIsPlayingChanged.
                        if (playbackState == Player.STATE_ENDED) {
                            println("Playback finished.")
                            // Reset the player's position to the start.
                            exoPlayer.seekTo(0)

                            // Pause the player.
                            exoPlayer.pause()

                            binding.thumbnail.setImageResource(R.drawable.ic_play)
                            binding.progressBar.progress = 100
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Each time playback starts, a fresh loop is built; pausing or ending
                        // takes the else branch and stops it.
                        if (isPlaying) {

                            binding.thumbnail.setImageResource(R.drawable.ic_pause)
                            val looper = exoPlayer.applicationLooper
                            // Stopping any earlier loop first keeps a single loop posting at a
                            // time.
                            stopProgressLoop()
                            progressHandler = Handler(looper)
                            progressRunnable = object : Runnable {
                                override fun run() {
                                    // The tick is posted on the player's looper and then hops to
                                    // the main looper, because the views may only be touched
                                    // there.
                                    Handler(Looper.getMainLooper()).post {
                                        if (isSeeking) {
                                            val currentPosition =
                                                exoPlayer.currentPosition.coerceAtLeast(0L)
                                            val duration = exoPlayer.duration.coerceAtLeast(0L)

                                            Log.d(
                                                "ExoPlayer",
                                                "isSeeking value: $isSeeking, Position: ${currentPosition}, Duration: ${duration}"
                                            )

                                            // ExoPlayer reports an unknown duration as a negative
                                            // constant, which coerceAtLeast turns into 0, so the
                                            // bar shows 0 until the length is known. Example:
                                            // position 30000 ms and duration 120000 ms give 30000
                                            // / 120000 × 100 = 25.
                                            if (duration > 0L) {
                                                val progressPercentage =
                                                    (currentPosition.toFloat() / duration.toFloat() * 100).toInt()
                                                binding.progressBar.progress = progressPercentage
                                            } else {
                                                binding.progressBar.progress = 0
                                            }
                                        } else {
                                            val currentPosition =
                                                exoPlayer.currentPosition.coerceAtLeast(0L)
                                            val duration = exoPlayer.duration.coerceAtLeast(0L)

                                            Log.d(
                                                "ExoPlayer",
                                                "isSeeking value: $isSeeking, Position: ${currentPosition}, Duration: ${duration}"
                                            )

                                            if (duration > 0L) {
                                                val progressPercentage =
                                                    (currentPosition.toFloat() / duration.toFloat() * 100).toInt()
                                                binding.progressBar.progress = progressPercentage
                                            } else {
                                                binding.progressBar.progress = 0
                                            }
                                        }
                                        // The identity check ends the chain: once stopProgressLoop
                                        // has cleared or replaced progressRunnable, a tick already
                                        // in flight does not re-post.
                                        if (progressRunnable === this) progressHandler?.postDelayed(this, 1000)
                                    }
                                }
                            }
                            // The first tick runs immediately; later ones follow every 1000 ms.
                            progressRunnable?.let { progressHandler?.post(it) }

                        } else {
                            stopProgressLoop()
                        }
                    }
                })

            }

            else -> {
                // Documents
                val extension = file.extension.lowercase()
                // The extension is lowercased before matching, so "PDF" and "pdf" both map to
                // ic_pdf; any unlisted extension gets the default icon, which is shown on
                // shareButton.
                val iconRes = when (extension) {
                    "pdf" -> R.drawable.ic_pdf
                    "txt" -> R.drawable.trash_txt_icon
                    "doc", "docx" -> R.drawable.ic_word
                    "ppt", "pptx" -> R.drawable.ic_ppt
                    "xls", "xlsx" -> R.drawable.ic_xlsx
                    "rtf" -> R.drawable.ic_rtf
                    else -> R.drawable.ic_default_doc
                }
                binding.nameText.text = getString(R.string.document)
                binding.typeText.text = getString(R.string.document_info)
                binding.shareButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        iconRes
                    )
                )
                binding.zoomImage.visibility = View.GONE
                binding.playerView.visibility = View.GONE
                binding.frameContainer.visibility = View.VISIBLE
                binding.zoomLayout.visibility = View.GONE
            }
        }
        // Tracks whether the user is currently interacting with the image view
        binding.zoomImage.listener = object : ZoomListener {
            override fun onInteractionEnd() {
                if (isSeeking) {
                    isSeeking = false
                }

            }

            override fun onInteractionStart() {
                isSeeking = true
            }
        }
        // The hideMediaControls argument hides the bottom restore bar; otherwise it is shown.
        if (hideMediaControls) {
            binding.bottomLayout.visibility = View.GONE
        } else {
            binding.bottomLayout.visibility = View.VISIBLE
        }

    }

    override fun hideLoading() {}

    /**
     * The absolute path from the arguments. Favorite, delete, restore and recoverFile all build
     * their File from it.
     */
    lateinit var fileAbsolutePath: String

    // Loại file (Ảnh, Âm thanh, video/tài liệu)
    private var fileType: Int = 0
    /**
     * Read from the navigation arguments in showLoading.
     */
    private var hideMediaControls: Boolean = false

    /**
     * Wires the click handlers. The thumbnail handler uses exoPlayer, which exists only for video
     * and audio.
     */
    override fun initViews() {
        // Each tap restarts the progress loop and toggles playback. This loop skips the update
        // while isSeeking is true and re-posts outside the main-looper hop.
        binding.thumbnail.setOnClickListener {
            stopProgressLoop()
            progressHandler = Handler(exoPlayer.applicationLooper)
            progressRunnable = object : Runnable {
                override fun run() {
                    Handler(Looper.getMainLooper()).post {
                        if (!isSeeking) {
                            val currentPosition = exoPlayer.currentPosition.coerceAtLeast(0L)
                            val duration = exoPlayer.duration.coerceAtLeast(0L)

                            Log.d(
                                "ExoPlayer",
                                "Position: ${currentPosition}, Duration: ${duration}"
                            )

                            if (duration > 0L) {
                                val progressPercentage =
                                    (currentPosition.toFloat() / duration.toFloat() * 100).toInt()
                                binding.progressBar.progress = progressPercentage
                            } else {
                                binding.progressBar.progress = 0
                            }
                        }
                    }
                    // Same identity rule as the loop in showLoading: a replaced or cleared
                    // runnable stops re-posting.
                    if (progressRunnable === this) progressHandler?.postDelayed(this, 1000)
                }

            }
            progressRunnable?.let { progressHandler?.post(it) }
            if (exoPlayer.isPlaying) {
                exoPlayer.pause()
                binding.thumbnail.setImageResource(R.drawable.ic_play)
            } else {
                // Rewinds when the player is at the start or has ended; after the STATE_ENDED
                // handler above, the position is already 0.
                if (exoPlayer.currentPosition == 0L || exoPlayer.playbackState == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0)
                }
                exoPlayer.playWhenReady = true
                exoPlayer.seekTo(exoPlayer.currentPosition)

                binding.thumbnail.setImageResource(R.drawable.ic_pause)
                exoPlayer.play()
            }
        }
        // Delete asks first. Only the positive button acts, and the dialog closes on either
        // button.
        binding.deleteButton.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            builder.setTitle(getString(R.string.delete_title))
            builder.setMessage(getString(R.string.delete_content_1))

            // OK runs removeFromLists.
            builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                removeFromLists()
            }

            builder.setNegativeButton(android.R.string.no) { dialog, which ->

            }

            builder.show()
        }
        binding.favoriteButton.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            builder.setTitle(getString(R.string.favorite_title))
            builder.setMessage(getString(R.string.favorite_content))

            // On OK, the file is passed to AppUtils.addFile; nothing else in this fragment
            // changes.
            builder.setPositiveButton(android.R.string.yes) { dialog, which ->

                AppUtils.addFile(requireContext(), File(fileAbsolutePath))

            }

            builder.setNegativeButton(android.R.string.no) { dialog, which ->

            }

            builder.show()
        }

        binding.ivInfo.setOnClickListener(FragmentClickListener(this, 6))
        // The document icon opens the file in another app.
        binding.shareButton.setOnClickListener(app.feedback.upload.ClickDispatcher(this, 10))
        // Each tap adds 90 degrees, so four taps bring the image back upright.
        binding.rotateButton.setOnClickListener {
            binding.zoomImage.rotateBy(90f)
        }

        // Restore bar. If the file still exists, the restore confirm opens. If it is gone, a toast
        // shows and the path is removed from the JSON file list stored under "data".
        binding.bottomLayout.setOnClickListener {
            if (File(fileAbsolutePath).exists()) {
                showRestoreDialog(File(fileAbsolutePath), ::recoverFile)
            } else {

                Toast.makeText(
                    requireContext(), getString(R.string.item_removed), Toast.LENGTH_SHORT
                ).show()
                // A missing or empty value starts from an empty list, and malformed JSON is caught
                // and ignored, leaving the stored value as it was.
                val json = localStorage.readPreference("data", String::class)
                val gson = Gson()
                val token = object : TypeToken<MutableList<File>>() {}
                try {
                    val list: MutableList<File> = if (!json.isNullOrEmpty()) {
                        gson.fromJson(json, token.type)
                    } else {
                        mutableListOf()
                    }
                    // File equality compares path strings, so only an entry with exactly
                    // fileAbsolutePath is removed.
                    list.remove(File(fileAbsolutePath))
                    val newJson = gson.toJson(list)
                    localStorage.writePreference(newJson, "data")
                } catch (e: JsonSyntaxException) {

                }
            }

        }

        // Opens the rating sheet; its stars come back through onRated via the attach listener
        // below.
        binding.filterLayout.setOnClickListener {
            RateDialog().show(childFragmentManager, "RatingAppBottomSheet")
        }
        // The rating sheet reports its stars through onRatingSelected, set as the sheet attaches.
        childFragmentManager.addFragmentOnAttachListener { _, sheet ->
            if (sheet is RateDialog) sheet.onRatingSelected = { onRated(sheet, it) }
        }

        binding.backButton.setOnClickListener {
            findNavController()?.popBackStack()
        }
    }

    /**
     * A star rating in the sheet does what it does from Home (FragmentCallback kind 3): it is
     * remembered, 1 to 3 stars offer the feedback mail, 4 or 5 open the store listing and close the
     * sheet, and any other value only closes it.
     */
    private fun onRated(sheet: RateDialog, rating: Int) {
        // Marked before any branch, so every rating, in or out of range, is remembered.
        localStorage.markIsShowRating()
        if (rating in 1..3) {
            val feedback = ConfirmApplyLanguageBottomSheet(getString(R.string.lang_RecApp), getString(R.string.lang_RecAppContent),
                getString(R.string.lang_RecApp), getString(R.string.common_cancel))
            feedback.initLanguage(context, localStorage.getLangCode())
            feedback.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
            feedback.onPositiveClick = { AppUtils.sendFeedbackEmail(requireActivity(), getString(R.string.email_feedback_subject)) }
            feedback.show(requireActivity().supportFragmentManager, "RatingAppBottomSheet")
            return
        }
        if (rating == 4 || rating == 5) AppUtils.openPlayStore(requireContext())
        sheet.dismiss()
    }

    /**
     * Checks storage access. When access is granted, it loads the picture and fills the info
     * panel; otherwise it opens the settings screen once per fragment.
     */
    private fun checkPermissionAndLoad() {
        val hasPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below Android 11, every permission in StoragePermissions.permissions must be
            // granted; a single missing one counts as no access.
            StoragePermissions.permissions.all { requireActivity().checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        } else {
            Environment.isExternalStorageManager()
        }
        if (hasPermission) {

            // The result goes to a CustomTarget rather than straight into the view, so loadingBar
            // can be hidden on both success and failure. centerInside scales large images down to
            // fit without cropping, and DiskCacheStrategy.ALL caches both the source and the
            // resized result.
            Glide.with(requireContext()).asBitmap().load(path).centerInside().apply(
                RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
            ).into(object : CustomTarget<Bitmap>() {
                // When Glide clears the request the bitmap may be reused, so the placeholder
                // replaces it in the view.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.zoomImage.setImageDrawable(placeholder)
                }

                // Audio and documents have no picture: the spinner goes away all the same.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    binding.loadingBar.visibility = View.GONE
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Use the loaded bitmap
                    binding.zoomImage.setImageBitmap(resource)
                    binding.loadingBar.visibility = View.GONE
                }
            })
            // dateLayout shows only for a real resolution. Example: documents (null) and a video
            // whose metadata failed (0 by 0) both hide it.
            if (dimensionsText != getString(
                    R.string.resolution_text,
                    0,
                    0
                ) && !dimensionsText.isNullOrEmpty()
            ) {
                binding.dateLayout.visibility = View.VISIBLE
            } else {
                binding.dateLayout.visibility = View.GONE
            }
            // Only sizeLayout's visibility depends on the size text; the type, resolution and
            // modified texts are set in both branches.
            if (!fileSizeText.isNullOrEmpty()) {
                binding.sizeLayout.visibility = View.VISIBLE
                binding.sizeText.text = fileSizeText
                binding.pathText.text = fileTypeText
                binding.resolutionText.text = dimensionsText
                binding.tagText.text = modifiedDateText
            } else {
                binding.sizeLayout.visibility = View.GONE
                binding.pathText.text = fileTypeText
                binding.resolutionText.text = dimensionsText
                binding.tagText.text = modifiedDateText
            }
        } else if (!settingsOpened) {
            // Set before launching, so that a quick onResume cannot open a second settings screen.
            settingsOpened = true
            // From Android 11 on, the all-files-access screen opens through permissionLauncher,
            // which shows a toast unless access was granted. Below Android 11, the app details
            // screen opens instead. The screen opens once per preview; onResume calls this method
            // again, so granting access and returning reloads the preview.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                val intent = Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    "package:com.example.photorecovery".toUri()
                )
                permissionLauncher.launch(intent)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // For Android 10 and below, open app-specific settings
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * Starts the copy of the previewed file into StoragePermissions.path on the view model that
     * matches fileType. The counter, media scan, status text and toast follow right after the
     * launch and do not wait for the copy to finish.
     */
    fun recoverFile() {
        val t = File(fileAbsolutePath)
        // The mode mirrors fileType for 0, 1 and 3; every other value maps to 2. Example: fileType
        // 2 gives mode 2 and uses the document view model.
        val mode = when (fileType) {
            0 -> 0 // MODE_IMAGE
            1 -> 1 // MODE_VIDEO
            3 -> 3 // MODE_AUDIO
            else -> 2 // MODE_DOCUMENT hoặc mặc định
        }
        // Sử dụng when để chọn ViewModel và gọi hàm recover tương ứng
        when (fileType) {
            // Trường hợp Ảnh
            0 -> {
                val viewModel: FindImageViewModel = imageViewModel
                // The copy runs on Dispatchers.IO in the activity-scoped view model's scope, so it
                // is not cancelled when this fragment closes.
                viewModel.viewModelScope.launch(Dispatchers.IO) {

                    // The image view model takes the destination folder first and the file second;
                    // the other view models take the file first.
                    viewModel.copyFileToFolder(
                        StoragePermissions.path,
                        t,
                        mode
                    )
                }
            }
            // Trường hợp Video
            1 -> {
                val viewModel: FindVideoViewModel = videoViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.copyFileToFolder(
                        t, StoragePermissions.path, mode
                    )
                }
            }
            // Trường hợp Âm thanh
            3 -> {
                val viewModel: FindAudioViewModel = audioViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // The audio view model's copy takes no mode.
                    viewModel.copyFileToFolder(
                        t,
                        StoragePermissions.path
                    )
                }


            }

            else -> {
                val viewModel: FindDocumentViewModel = documentViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {

                    viewModel.copyFileToFolder(
                        t,
                        StoragePermissions.path,
                        mode
                    )
                }
            }


        }
        // Adds one for each call, whether or not the launched copy later succeeds.
        localStorage.setRecoverSuccess(localStorage.getRecoverSuccess() + 1)

        try {
            // Asks the media scanner to scan the external storage root with no MIME type and no
            // callback; any exception is only logged.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                null,
                null
            )
        } catch (e: Exception) {
            ErrorLogger.log(e.message)
        }
        binding.dateText.text = context?.resources?.getString(R.string.recovered_complete)
        Toast.makeText(
            requireContext(),
            getString(R.string.recovered_complete),
            Toast.LENGTH_SHORT
        ).show()
        // Posting runs the hide on the view's message queue, after the current click handling.
        binding.bottomLayout.post {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * The preview's delete, confirmed: removes this path from the list stored under "data3", then maps
     * the files still in that list to FileProvider URIs (kept as their text) and prepends them to the
     * list under "data4". The removal comes first, so the previewed file is not among the prepended
     * URIs. Missing, empty or JSON "null" values start from an empty list. Nothing on disk is touched
     * here. The list the preview came from drops the file, and the preview closes.
     */
    fun removeFromLists() {
        // Both lists are read, changed and written back as whole JSON strings through Gson with
        // TypeToken, which keeps the generic element type.
        val localStorage = this.localStorage
        val json = localStorage.readPreference("data3", String::class) ?: ""
        val gson = Gson()
        val token = object : TypeToken<MutableList<File>>() {}
        val list: MutableList<File> = if (json.isNotEmpty()) {
            gson.fromJson(json, token.type) ?: mutableListOf()
        } else {
            mutableListOf()
        }

        list.remove(File(fileAbsolutePath))
        val newJson = gson.toJson(list)
        localStorage.writePreference(newJson, "data3")
        // URIs are built for the files left after the removal, using the provider authority
        // APPLICATION_ID + ".provider".
        val uris = list.map { file ->
            FileProvider.getUriForFile(
                requireContext(),
                BuildConfig.APPLICATION_ID + ".provider",
                file
            )
        }

        val localStorage1 = localStorage
        val json1 = localStorage1.readPreference("data4", String::class) ?: ""
        val gson1 = Gson()
        val token1 = object : TypeToken<MutableList<String>>() {}
        val list1: MutableList<String> = if (json1.isNotEmpty()) {
            gson1.fromJson(json1, token1.type) ?: mutableListOf()
        } else {
            mutableListOf()
        }
        // Inserting at index 0 keeps the new URIs in their order, ahead of the old entries.
        // Example: stored [c] and new [a, b] give [a, b, c].
        list1.addAll(0, uris.map { it.toString() })
        val newJson1 = gson1.toJson(list1)
        localStorage1.writePreference(newJson1, "data4")
        // Must run before popBackStack, because it reads previousBackStackEntry, which changes
        // once this entry is popped.
        markDeletedInSourceList()
        requireView().findNavController().popBackStack()
    }

    /**
     * The restore confirm (FragmentClickListener2 kind 8). Its OK goes through RestoreListener, which
     * runs recoverFile, after the recovery interstitial when one is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun showRestoreDialog(file: File, onRestore: () -> Unit) =
        FragmentClickListener2(this, 8).onClick(binding.bottomLayout)

    /**
     * The list this preview was opened from drops the file when it shows again: its view model hears
     * that the file was deleted here (the list knows which file it opened).
     */
    private fun markDeletedInSourceList() {
        // Chooses by the destination id of the entry below this preview; a destination not listed
        // here gets no notice.
        when (findNavController()?.previousBackStackEntry?.destination?.id) {
            R.id.quaroTraFragment -> permissionViewModel.viewModelScope.launch { permissionViewModel.scanStatus(true) }
            R.id.findImageFragment -> SetDeleteFromPreviewCoroutine(true, imageViewModel).run()
            R.id.solviLixVideosFragment -> scanViewModel.viewModelScope.launch { SetDeleteFromPreviewAction(true, scanViewModel).execute() }
            R.id.findVideoFragment -> videoViewModel.viewModelScope.launch(block = SetVideoDeleteFromPreviewCoroutine(true, videoViewModel))
            R.id.findDocumentFragment -> documentViewModel.viewModelScope.launch { documentViewModel.setDeleteFromPreview(true) }
            R.id.findAudioFragment -> audioViewModel.viewModelScope.launch { audioViewModel.setDeleteFromPreview(true) }
        }
    }

    /**
     * activityViewModels returns the instances shared with the list fragments in the same
     * activity, which is how the delete flags and copies reach them.
     */
    private val imageViewModel: FindImageViewModel by activityViewModels()
    private val videoViewModel: FindVideoViewModel by activityViewModels()
    private val permissionViewModel: QuaroTraViewModel by activityViewModels()
    private val scanViewModel: SolviLixVideosViewModel by activityViewModels()
    private val documentViewModel: FindDocumentViewModel by activityViewModels()
    private val audioViewModel: FindAudioViewModel by activityViewModels()
    /**
     * Read lazily from the navigation arguments; showLoading takes fileType, filePath and
     * hideMediaControls from it.
     */
    private val previewArgs: PreviewArgs by navArgs()
    /**
     * Stopping the loop before releasing the player keeps ticks from re-posting against a released
     * player.
     */
    override fun onDestroy() {
        stopProgressLoop()
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    /**
     * Removes the pending tick and clears the field; clearing it also stops a tick already
     * running, through the identity check in the loops.
     */
    private fun stopProgressLoop() {
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressRunnable = null
    }

    /**
     * Re-checks access on every resume, so access granted in settings loads the preview on return;
     * the stored language is applied again each time.
     */
    override fun onResume() {
        super.onResume()
        if (path.isNotEmpty()) {
            checkPermissionAndLoad()
        }
        AppUtils.setAppLocale(requireContext(), localStorage.getLangCode())
    }


}
