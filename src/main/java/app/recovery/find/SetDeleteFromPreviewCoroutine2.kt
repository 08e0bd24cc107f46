package app.recovery.find

suspend fun FindDocumentViewModel.setDeleteFromPreview(isDeleteFromPreview: Boolean) {
    println("set isDeleteFromPreview: $isDeleteFromPreview")
    // The flag goes to filterState unchanged, so callers must run in a coroutine.
    filterState.emit(isDeleteFromPreview)
}
