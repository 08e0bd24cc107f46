package app.scan.duplicate

import app.scan.duplicate.DuplicateImageViewModel as FindDuplicateImageViewModel
import android.content.Context
import android.util.Log
import app.media.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Hashes a list of [BaseItem] images in parallel using [ImageHashTask].
 *
 * @param items      List of image [BaseItem]s to hash
 * @param viewModel  Owning [FindDuplicateImageViewModel] — used for logging tag + hashing
 * @param context    Context passed on to the hashing call
 * @param results    Map that receives every successful (item, hash) pair
 */
class DuplicateHashCoroutine(
    private val items:     List<BaseItem>,
    private val viewModel: FindDuplicateImageViewModel,
    private val context:   Context,
    private val results:   LinkedHashMap<BaseItem, String>
) {

    /**
     * Hashes all [items] concurrently and populates [results].
     *
     * Returns when all child jobs have completed — errors in individual jobs
     * are handled inside [ImageHashTask] so the awaitAll() never throws for them.
     */
    suspend fun CoroutineScope.hashItems() {
        // The limited dispatcher is passed to async;
        // the jobs run on IO, at most four at a time.
        val hashDispatcher = Dispatchers.IO.limitedParallelism(4)

        // One async child per item, all started before any is awaited; awaitAll returns values in
        // job order, so the LinkedHashMap keeps the order of items, and a repeated item keeps its
        // last hash.
        val jobs = items.map { item ->
            async(hashDispatcher) {
                ImageHashTask(
                    viewModel = viewModel,
                    context   = context,
                    item      = item
                ).hash()
            }
        }

        // awaitAll() waits for every ImageHashTask to finish.
        jobs.awaitAll().filterNotNull().forEach { (item, hash) ->
            results[item] = hash
        }
    }

    // ── Inner hashing task ────────────────────────────────────────────────────

    /**
     * Hashes a single item.
     *
     * Returns a (item, hash) pair on success, or null on failure (already logged).
     */
    private class ImageHashTask(
        private val viewModel: FindDuplicateImageViewModel,
        private val context:   Context,
        private val item:      BaseItem
    ) {
        fun hash(): Pair<BaseItem, String>? {
            return try {
                val raw = viewModel.computeImageHash(context, item.uri)
                // An empty hash is dropped like a failure, so results only ever holds non-empty
                // hashes.
                if (raw.isNotEmpty()) {
                    Pair(item, raw)
                } else {
                    Log.w(viewModel.tag, "Skipping image with empty hash: ${item.uri}")
                    null
                }
            } catch (e: Exception) {
                Log.e(viewModel.tag, "Error hashing image: ${item.uri}", e)
                null
            }
        }
    }
}
