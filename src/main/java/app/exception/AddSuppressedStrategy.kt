/*
 * Attaches a suppressed exception with the platform Throwable.addSuppressed unless the detected
 * Android SDK level is below 19, where the superclass handling is used.
 */
package app.exception

import app.platform.PlatformSupport

open class AddSuppressedStrategy : PlatformSupport() {


    override fun addSuppressed(receiver: Throwable, addedSuppressed: Throwable) {
        val sdkInt = SdkVersionHolder.sdkInt
            if (sdkInt != null && sdkInt < 19) {
                super.addSuppressed(receiver, addedSuppressed)
            } else {
                receiver.addSuppressed(addedSuppressed)
            }
    }

    object SdkVersionHolder {
        /**
         * Read once by reflection, this is null off Android, on failure or for a non-positive
         * value, and null selects receiver.addSuppressed.
         */
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.let { version ->
            // Keep only a positive version
            if (version > 0) version else null
        }
    }
}
