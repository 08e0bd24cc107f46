/*
 * Builds a POST to me/staging_resources that carries an image Uri under the bundle key file,
 * wrapped by f_2.f_3. A file Uri with a path is opened read-only as a ParcelFileDescriptor, while
 * a content Uri is wrapped directly. Any other scheme, or a file Uri without a path, ends in an
 * i_2 throw.
 */
package app.sharing.staging

import L4.i_2
import L4.r_2
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.a_2
import com.facebook.f_2
import com.facebook.internal.D_2
import java.io.File
import java.io.FileNotFoundException

object StagingRequestFactory {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(
        accessToken: a_2?,
        uri: Uri,
        callback: D_2?
    ): f_2 {
        val path = uri.path
        if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            val file = File(path)
            // Opening throws FileNotFoundException when the file is missing, and the method lets
            // it propagate.
            val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val parameters = Bundle(1).apply { putParcelable("file", f_2.f_3(pfd)) }
            return f_2(
                accessToken, "me/staging_resources",
                parameters, r_2.POST, callback
            )
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            val parameters = Bundle(1)
            parameters.putParcelable("file", f_2.f_3(uri))
            return f_2(
                accessToken, "me/staging_resources",
                parameters, r_2.POST, callback
            )
        }
        throw i_2("The image Uri must be either a file:// or content:// Uri")
    }
}
