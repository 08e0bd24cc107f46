package app.ui.adapter

// Option shown in the option list
data class OptionItem(
    val text: String,
    val isSelected: Boolean
)
