/*
 * Holds unrelated helpers: view tag cleanup, an ad load callback that only logs, array range
 * utilities, a type hash, coroutine failure handling, a run-length penalty over a byte matrix,
 * ASCII case tools, lazy creation by mode and navigation option building. The functions share no
 * state. The only mutable shared slot is AppUtils.instance, which is static and open for any
 * caller to set.
 */
package app.util

import A2.G_2
import Ja.u_2
import Ja.x_2
import P1.Q_2
import W9.B
import W9.h_2
import W9.i_2
import W9.n_2
import W9.o_2
import W9.w_2
import a0.S_2
import adcallback.AdLoadCallback
import adresult.AdResult
import android.util.Log
import android.view.View
import com.google.android.gms.ads.LoadAdError
import app.injection.CallbackAdapter
import n3.g_2
import s2.E_2
import ta.v0_2
import textutil.TextUtil
import wa.b0_2
import wa.d0_2
import wa.k0_2

/**
 * Each view gets one holder under a fixed tag id, and each entry's a() is called from the index y
 * returns down to 0.
 */
fun View.clearDisposables() {
  // Walks this view and all of its descendants.
  val views = G_2.p(S_2(this, null))
  while (views.hasNext()) {
    val child = views.next() as View
    var holder = child.getTag(2131362850) as i0.b_2?
    if (holder == null) {
      // A view with no holder gets a new one stored under the tag, so later passes find the same
      // object.
      holder = i0.b_2()
      child.setTag(2131362850, holder)
    }
    val listeners = holder.a
    for (index in X9.j_2.y(listeners) downTo 0) {
      listeners[index].a()
    }
  }
}

/**
 * startedMode only affects toString, where 16 gives the eager label and any other value gives the
 * default string.
 */
open class AppUtils(val startedMode: Int) : AdLoadCallback, i8.k_2, g_2, b0_2 {

  companion object {
    @JvmField
    var instance: AppUtils? = null
  }
  override fun onAdLoaded(adResult: AdResult?) {
    Log.e("SplashActivity", "onAdLoaded: inter_start")
  }

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    CallbackAdapter.log("onAdFailedToLoad: ", loadAdError.message, "SplashActivity")
  }
  override fun c(subscriptionCount: d0_2): wa.e_2 = wa.g_2()

  override fun d(): MutableMap<Any?, Any?> = LinkedHashMap()

  override fun toString(): String =
    when (startedMode) {
      16 -> "SharingStarted.Eagerly"
      else -> super.toString()
    }

  /**
   * Throws NullPointerException on every call, whatever the arguments.
   */
  open fun clearArrayRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    throw NullPointerException()
  }
}

/**
 * Clears slots from fromIndex up to but not including toIndex, so an empty or reversed range
 * changes nothing and an index past the array throws.
 */
public fun <T> Array<T?>.fillNulls(fromIndex: Int, toIndex: Int) {
  for (i in fromIndex until toIndex) {
    this[i] = null
  }
}

/**
 * Combines the h() hash, the parameters' content hash and two per-index hashes over d() entries,
 * each step as 31 * acc + next.
 */
internal fun Ga.e_2.typeHashCode(typeParams: Array<Ga.e_2>): Int {
  var result = h().hashCode()
  result = 31 * result + typeParams.contentHashCode()
  var hash = 1
  var exclude = d()
  while (exclude > 0) {
    // exclude counts down from d(), so d() - exclude-- gives 0, 1, ..., d()-1. With d() = 2 it
    // reads index 0 and then 1, and a null h() adds 0.
    hash = 31 * hash + (g(d() - exclude--).h()?.hashCode() ?: 0)
  }

  var kindHash = 1
  exclude = d()
  while (exclude > 0) {
    kindHash = 31 * kindHash + (g(d() - exclude--).getKind()?.hashCode() ?: 0)
  }

  return 31 * (31 * result + hash) + kindHash
}

suspend fun <T> invokeCatching(
  collector: k0_2<T>,
  action: suspend (k0_2<T>, Throwable?) -> Unit,
  cause: Throwable?,
) {
  // On failure the same throwable is rethrown, and E_2.b runs first only when cause is non-null
  // and a different object.
  try {
    action(collector, cause)
  } catch (e: Throwable) {
    // Keep the original cause attached to the new failure.
    if (cause != null && cause !== e) {
      E_2.b(e, cause)
    }
    throw e
  }
}

// Compares `length` array elements starting at `offset` with the list.
fun rangeEquals(array: Array<out Any?>, offset: Int, length: Int, other: List<*>): Boolean {
  val size = other.size
  // A list of another size is never equal, even if its leading elements match. For example, length
  // 2 at offset 3 compares array[3] and array[4] with other[0] and other[1], using ==.
  if (length == size) {
    for (i in 0 until length) {
      if (array[offset + i] != other[i]) {
        return false
      }
    }
    return true
  }
  return false
}

fun rangeToString(array: Array<out Any?>, offset: Int, length: Int, thisCollection: X9.e_2<*>): String {
  // Capacity is about three characters per element plus the brackets, so length 4 reserves 14.
  val builder = StringBuilder(length * 3 + 2)
  builder.append("[")
  for (i in 0 until length) {
    if (i > 0) {
      builder.append(", ")
    }
    val element = array[offset + i]
    // An element that is the collection itself prints a label instead of recursing into its own
    // toString.
    if (element === thisCollection) {
      builder.append("(this Collection)")
    } else {
      builder.append(element)
    }
  }
  return builder.append("]").toString()
}

// Sums (run length - 2) for every run of five or more equal cells along rows or columns.
fun countRunPenalty(matrix: u8.b_2, isHorizontal: Boolean): Int {
  val b = matrix.b
  val c = matrix.c
  // Horizontal mode makes c passes of b cells each, reading cells[i][j], and vertical mode swaps
  // to cells[j][i].
  val outerLimit = if (isHorizontal) c else b
  val innerLimit = if (isHorizontal) b else c
  var penalty = 0
  for (i in 0 until outerLimit) {
    // Starting with previous at -1 and runLength 0 gives the first cell a run of 1 either way.
    var previous: Byte = -1
    var runLength = 0
    for (j in 0 until innerLimit) {
      val cells = matrix.a
      val cell = if (isHorizontal) cells[i][j] else cells[j][i]
      if (cell == previous) {
        runLength++
      } else {
        // A run of 7 adds 5, and a run of 4 adds nothing.
        if (runLength >= 5) {
          penalty += runLength - 2
        }
        runLength = 1
        previous = cell
      }
    }
    // The last run of a line is scored here because no differing cell follows it to trigger the
    // check.
    if (runLength >= 5) {
      penalty += runLength - 2
    }
  }
  return penalty
}

fun <E> invokeElementHandler(
  handler: (E) -> Unit,
  element: E,
  undeliveredException: ya.E_2?,
): ya.E_2? {
  try {
    handler(element)
  } catch (e: Throwable) {
    // With no earlier exception, or one whose cause is this same throwable, returns a new ya.E_2
    // whose message TextUtil.concat builds from the element. Otherwise it passes both to E_2.b and
    // returns the earlier one, and on success the input is returned unchanged.
    if (undeliveredException == null || undeliveredException.cause === e) {
      return ya.E_2(TextUtil.concat(element, "Exception in undelivered element handler for "), e)
    }
    E_2.b(undeliveredException, e)
  }
  return undeliveredException
}

fun checkProvidedNotNull(instance: Any?) {
  if (instance == null) {
    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }
}

// Case-insensitive comparison that only folds the ASCII letters a-z.
fun equalsIgnoreAsciiCase(first: String, second: String): Boolean {
  val length = first.length
  // If both arguments are the same instance, they are equal without comparing any characters.
  if (first === second) {
    return true
  }
  if (length != second.length) {
    return false
  }
  for (i in 0 until length) {
    val firstChar = first[i]
    val secondChar = second[i]
    if (firstChar != secondChar) {
      val letterIndex = ((firstChar.code or 0x20) - 97).toChar()
      if (letterIndex >= '\u001a' || letterIndex != ((secondChar.code or 0x20) - 97).toChar()) {
        return false
      }
    }
  }
  return true
}

// Picks the lazy implementation by the ordinal of the given mode.
fun <T> createLazy(mode: i_2, initializer: () -> T): h_2<T> {
  // Ordinal 0 gives o_2, and 1 gives n_2(0) with a set to the initializer and b set to w_2.a. 2
  // gives B with the same two fields, and any other ordinal throws U6.m_2.
  val ordinal = mode.ordinal
  val lazy: h_2<T>
  if (ordinal != 0) {
    val uninitialized = w_2.a
    if (ordinal != 1) {
      if (ordinal != 2) {
        throw U6.m_2()
      }
      val created = B<T>()
      lazy = created
      created.a = initializer
      created.b = uninitialized
    } else {
      val created = n_2<T>(0)
      lazy = created
      created.a = initializer
      created.b = uninitialized
    }
  } else {
    lazy = o_2(initializer)
  }
  return lazy
}

/**
 * Same result as createLazy with a mode of ordinal 0.
 */
fun <T> createDefaultLazy(initializer: () -> T): o_2<T> = o_2(initializer)

fun buildNavOptions(optionsBuilder: P1.S_2.() -> Unit): Q_2 {
  val builder = P1.S_2()
  // Runs the block on a fresh builder and copies its b, c, d and e into the held options object,
  // with d always forced to false. Q_2 then takes all nine fields, and f to i are left as the
  // object already held them.
  optionsBuilder(builder)
  val flagB = builder.b
  val options = builder.a
  options.a = flagB
  options.b = builder.c
  val valueD = builder.d
  val flagE = builder.e
  options.c = valueD
  options.d = false
  options.e = flagE
  return Q_2(options.a, options.b, options.c, options.d, options.e, options.f, options.g, options.h, options.i)
}

fun Ja.A_2.putBoolean(key: String, value: Boolean?) {
  Ja.j_2.a
  // A null value stores x_2.INSTANCE, otherwise u_2 wraps the value, and the key goes as c's
  // second argument.
  c(if (value == null) x_2.INSTANCE else u_2(value, false, null), key)
}

fun Ja.A_2.putString(key: String, value: String?) {
  // The value goes through Ja.j_2.b before being stored, null included.
  c(Ja.j_2.b(value), key)
}

// Runs the block; returns its result unless the coroutine is still waiting or suspended.
fun startOrSuspend(
  coroutine: ya.w_2<*>,
  receiver: ya.w_2<*>,
  block: (ya.w_2<*>, ya.w_2<*>) -> Any?,
): Any? {
  val result: Any? = try {
    block(receiver, coroutine)
  } catch (e: Throwable) {
    // A thrown exception becomes a ta.u_2(false, e) result instead of escaping.
    ta.u_2(false, e)
  }
  var outcome: Any? = ba.a_2.COROUTINE_SUSPENDED
  // A suspended block returns the marker as is. Otherwise b0 gets the result, where state v0_2.b
  // also returns the marker, ta.u_2 rethrows its a, and any other state is unwrapped by v0_2.b.
  if (result !== outcome) {
    val state = coroutine.b0(result)
    if (state !== v0_2.b) {
      if (state is ta.u_2) {
        throw state.a
      }
      outcome = v0_2.b(state)
    }
  }
  return outcome
}

/**
 * Returns the same instance when there is no 'A'..'Z' in the string. Otherwise it copies once and
 * flips bit 0x20 from the first uppercase letter on, so "aBc" copies at index 1 and gives "abc".
 */
fun toLowerAscii(value: String): String {
  val length = value.length
  var i = 0
  while (i < length) {
    val current = value[i]
    if (current >= 'A' && current <= 'Z') {
      val chars = value.toCharArray()
      while (i < length) {
        val c = chars[i]
        if (c >= 'A' && c <= 'Z') {
          chars[i] = (c.code xor 0x20).toChar()
        }
        i++
      }
      return String(chars)
    }
    i++
  }
  return value
}

/**
 * Mirrors toLowerAscii for 'a'..'z', leaving every other character, non-ASCII letters included,
 * unchanged.
 */
fun toUpperAscii(value: String): String {
  val length = value.length
  var i = 0
  while (i < length) {
    val current = value[i]
    if (current >= 'a' && current <= 'z') {
      val chars = value.toCharArray()
      while (i < length) {
        val c = chars[i]
        if (c >= 'a' && c <= 'z') {
          chars[i] = (c.code xor 0x20).toChar()
        }
        i++
      }
      return String(chars)
    }
    i++
  }
  return value
}
