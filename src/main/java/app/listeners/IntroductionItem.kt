/*
 * Holds one onboarding page's title, description and image resource id.
 */
package app.listeners

data class IntroductionItem(
    val title: String,
    val description: String,
    val imageResource: Int
)
