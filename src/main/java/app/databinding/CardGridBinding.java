/*
 * Binds a layout that holds a title, thirteen CardViews each paired with a TextView, an ImageView
 * and a ScrollView, and hands all of them to CardGridBaseBinding. The two-argument constructor has
 * mapBindings fill 33 slots, and the private constructor casts each slot to its view type, primes
 * the dirty flag and calls invalidateAll(). The 31-argument constructor only forwards to the base.
 * No variables or observers exist, so mDirtyFlags is the only state and executeBindings() changes
 * no view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * Lists 32 view slots, 1 to 32, read from the bindings array that mapBindings fills.
 */
public final class CardGridBinding extends CardGridBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are the slots each view lands in. Slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363071, 1);
    sViewsWithIds.put(2131362384, 2);
    sViewsWithIds.put(2131362319, 3);
    sViewsWithIds.put(2131362397, 4);
    sViewsWithIds.put(2131363014, 5);
    sViewsWithIds.put(2131362416, 6);
    sViewsWithIds.put(2131362373, 7);
    sViewsWithIds.put(2131363149, 8);
    sViewsWithIds.put(2131362372, 9);
    sViewsWithIds.put(2131363148, 10);
    sViewsWithIds.put(2131362378, 11);
    sViewsWithIds.put(2131363165, 12);
    sViewsWithIds.put(2131362376, 13);
    sViewsWithIds.put(2131363159, 14);
    sViewsWithIds.put(2131362371, 15);
    sViewsWithIds.put(2131363147, 16);
    sViewsWithIds.put(2131362381, 17);
    sViewsWithIds.put(2131363170, 18);
    sViewsWithIds.put(2131362379, 19);
    sViewsWithIds.put(2131363168, 20);
    sViewsWithIds.put(2131362377, 21);
    sViewsWithIds.put(2131363162, 22);
    sViewsWithIds.put(2131362380, 23);
    sViewsWithIds.put(2131363169, 24);
    sViewsWithIds.put(2131362374, 25);
    sViewsWithIds.put(2131363151, 26);
    sViewsWithIds.put(2131362375, 27);
    sViewsWithIds.put(2131363152, 28);
    sViewsWithIds.put(2131362370, 29);
    sViewsWithIds.put(2131363141, 30);
    sViewsWithIds.put(2131362369, 31);
    sViewsWithIds.put(2131363139, 32);
  }

  /**
   * invalidateAll() sets 0x1, and executeBindings() resets it to 0.
   */
  public long mDirtyFlags;

  public CardGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 33 is the array length: slot 0 for the root plus the 32 ids above. null means no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
  }

  private CardGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cardN sits in an odd slot and its textN in the slot just above it. For example, card1
    // is slot 31 with text1 in 32, and card4 is slot 9 with text4 in 10.
    this(bindingComponent, root, (AutoResizeTextView) bindings[3], (CardView) bindings[31], (CardView) bindings[29], (CardView) bindings[15], (CardView) bindings[9], (CardView) bindings[7], (CardView) bindings[25], (CardView) bindings[27], (CardView) bindings[13], (CardView) bindings[21], (CardView) bindings[11], (CardView) bindings[19], (CardView) bindings[23], (CardView) bindings[17], (ImageView) bindings[2], (ScrollView) bindings[5], (TextView) bindings[32], (TextView) bindings[30], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[26], (TextView) bindings[28], (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[12], (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[18]);
    // The field has no initializer, so it is 0 until this line. The invalidateAll() call below
    // then replaces -1 with 0x1.
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // The root's binding tag is cleared just above, then the root is tagged with this binding so
    // the library can look it up from the view.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Called directly, this constructor skips the root tagging and invalidateAll(). mDirtyFlags then
   * stays 0, and hasPendingBindings() returns false until invalidateAll() is called.
   */
  public CardGridBinding(DataBindingComponent bindingComponent, View root, AutoResizeTextView titleText,
      CardView card1, CardView card2, CardView card3, CardView card4, CardView card5,
      CardView card6, CardView card7, CardView card8, CardView card9, CardView card10,
      CardView card11, CardView card12, CardView card13, ImageView imageView,
      ScrollView scrollView, TextView text1, TextView text2, TextView text3, TextView text4,
      TextView text5, TextView text6, TextView text7, TextView text8, TextView text9,
      TextView text10, TextView text11, TextView text12, TextView text13) {
    // Arguments go to the base in the same order they arrive.
    super(bindingComponent, root, titleText, card1, card2, card3, card4, card5, card6, card7, card8,
        card9, card10, card11, card12, card13, imageView, scrollView, text1, text2, text3, text4,
        text5, text6, text7, text8, text9, text10, text11, text12, text13);
  }

  @Override
  public final void invalidateAll() {
    // The flag is written under the lock so that hasPendingBindings() and executeBindings() on other threads see a consistent
    // value.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the library to schedule a pass that ends in executeBindings().
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that invalidateAll() and executeBindings() use for writing.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // The layout has no expressions, so clearing the flag is all a pass does. A later
        // invalidateAll() sets it again.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
