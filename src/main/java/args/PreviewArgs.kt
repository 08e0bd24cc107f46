package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The preview's navigation arguments as every list sends them: filePath, fileType (0 image,
 * 1 video, 2 document, 3 audio) and isFromRecovered, which hides the restore action.
 */
data class PreviewArgs(val fileType: Int, val filePath: String, val hideMediaControls: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PreviewArgs(
            bundle.getInt("fileType"),
            bundle.getString("filePath").orEmpty(),
            bundle.getBoolean("isFromRecovered"),
        )
    }
}
