/*
 * Immutable record of an app's package name, display name, and two integer fields.
 */
package app.data

data class AppInfo(
    val packageName: String,
    val name: String,
    val description: Int,
    val iconUrl: Int
)
