/*
 * Shows the details of one image file in a bottom sheet. newInstance stores the file's absolute
 * path in the arguments. onViewCreated reads that path back, reads the image's dimensions without
 * decoding its pixels, and fills five text views.
 */
package com.example.photorecovery.ui.component.quaroTra

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.media.BaseItem
import app.media.FileItem
import app.util3.FileUtil
import com.example.photorecovery.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.util.Date
import java.util.Locale

/** Details of one screenshot: name, folder, size, resolution and date. */
class ImageInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_image_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = File(requireArguments().getString("path").orEmpty())
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // bitmap, so no pixel memory is used.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        view.requireViewById<TextView>(R.id.infoName).text = file.name
        view.requireViewById<TextView>(R.id.infoPath).text = file.parent
        view.requireViewById<TextView>(R.id.infoSize).text =
            getString(R.string.size) + ": " + FileUtil.formatFileSize(file, Locale.getDefault())
        // outWidth is not positive when the bounds could not be read, such as for a missing or
        // non-image file, so the plain dimension string is shown instead of a width and height.
        view.requireViewById<TextView>(R.id.infoResolution).text =
            if (bounds.outWidth > 0) getString(R.string.resolution_text, bounds.outWidth, bounds.outHeight)
            else getString(R.string.dimension)
        // The date is the file's last-modified time, formatted with the device's short date
        // format.
        view.requireViewById<TextView>(R.id.infoDate).text =
            getString(R.string.date) + ": " + DateFormat.getDateFormat(requireContext()).format(Date(file.lastModified()))
    }

    companion object {
        fun newInstance(item: BaseItem) = ImageInfoBottomSheet().apply {
            // The item must be a FileItem or the cast throws ClassCastException; a FileItem with
            // no file stores a null path.
            arguments = Bundle().apply { putString("path", (item as FileItem).file?.absolutePath) }
        }
    }
}
