package app.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.util3.StoragePermissions
import java.io.File

class FileItem(builder: Builder) : BaseItem(), Parcelable {
    var selected = false
    var scale: Float? = null
    val fileType = builder.fileType
    val file = builder.file
    private val fileUri = builder.uri
    var deleted = builder.deleted
    // The list handlers name the selected flag so.
    var isDeleted: Boolean
        get() = deleted
        @JvmName("setIsDeleted") set(value) {
            deleted = value
        }
    val name: String? = builder.fileName ?: file?.name
    val imageName: String?
        get() = name
    val fileSize: Long
        get() = file?.length() ?: 0L
    override val size: Long
        get() = fileSize

    init {
        sizeBytes = builder.sizeBytes
    }

    override fun getType() = 1
    override fun getUri(): Uri? = fileUri

    override fun describeContents(): Int = 0

    /**
     * Only deleted, path, uri, sizeBytes and name are written, and createFromParcel must read them
     * back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (deleted) 1 else 0).toByte())
        dest.writeString(file?.absolutePath)
        dest.writeParcelable(uri, flags)
        dest.writeLong(sizeBytes)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FileItem> {
        /**
         * fileType, selected and scale are not restored, so they come back as Image, false and
         * null.
         */
        override fun createFromParcel(parcel: Parcel): FileItem {
            val builder = Builder()
            builder.deleted = parcel.readByte() != 0.toByte()
            // A null path still yields a File here, so file is non-null after restoring.
            builder.file = File(parcel.readString().orEmpty())
            builder.uri = parcel.readParcelable(Uri::class.java.classLoader)
            builder.sizeBytes = parcel.readLong()
            builder.fileName = parcel.readString()
            return FileItem(builder)
        }

        override fun newArray(size: Int): Array<FileItem?> {
            return arrayOfNulls(size)
        }
    }

    class Builder {
        var file: File? = null
        var uri: Uri? = null
        var sizeBytes: Long = 0
        var deleted = false
        var fileType: StoragePermissions.MediaType = StoragePermissions.MediaType.Image

        fun fileType(fileType: StoragePermissions.MediaType) {
            this.fileType = fileType
        }

        // The list handlers copy an item's size here; a built item reads its length from its file.
        var size: Long = 0
        var lastModified: Long
            get() = sizeBytes
            set(value) {
                sizeBytes = value
            }
        var delete: Boolean
            get() = deleted
            set(value) {
                deleted = value
            }
        var fileName: String? = null

        fun setName(name: String?) {
            fileName = name
        }
    }
}
