package app.scan.duplicate

import app.ui.adapter.OptionItem
import app.media.BaseItem
import app.data.GroupDuplicateImage

/**
 * UI state for duplicate image viewing screen
 */
data class FindDuplicateImageState(
    // Loading and data states
    val isLoading: Boolean = true,
    val listDataImage: List<BaseItem> = emptyList(),
    val isFromPreview: Boolean = false,

    // Duplicate detection results
    val hashMapListItemDuplicate: List<GroupDuplicateImage> = emptyList(),
    val originalDuplicateList: List<GroupDuplicateImage> = emptyList(),
    val listItemSelected: List<BaseItem> = ArrayList<BaseItem>(),
    val deleteCount: Int = 0,

    // Filter/option states
    val isOptionLayoutVisible: Boolean = false,
    val currentOptionType: FilterType = FilterType.NONE,
    val currentOptions: List<OptionItem> = emptyList(),

    // Selected filter values
    val selectedDateOption: OptionItem? = null,
    val selectedSizeOption: OptionItem? = null,
    val selectedLayoutOption: OptionItem? = null,

    // Layout settings
    val gridColumnCount: Int = 3,

    // Best Quality
    val bestQualityImages: Map<String, BaseItem> = emptyMap(),
    val autoSelectEnabled: Boolean = false,

    val isGroupSelectEnabled: Boolean = false,
    val currentGroupHash: String? = null, // hash key của group đang enable Group Select
    val showNoFiles: Boolean = false,

    // The view model's own sort, time and month option lists
    val sortOption: OptionItem? = null,
    val timeOption: OptionItem? = null,
    val monthOption: OptionItem? = null,
) {
    // The names the screen's state selectors read: the loading flag and the chosen date option.
    val primaryKey get() = isLoading
    val secondaryKey get() = selectedDateOption

    // The date filter button reads whether an option panel is open, and which.
    val isFiltered get() = isOptionLayoutVisible
    val filterType get() = currentOptionType
}

/** The same state as the view model and the selectors name it. */
typealias DuplicateImageState = FindDuplicateImageState
