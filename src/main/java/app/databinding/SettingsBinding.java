/*
 * Maps an inflated settings layout that has one included shimmer layout into the settings base
 * binding. The public constructor has mapBindings fill a 46-slot array, using sIncludes to build
 * the included binding and sViewsWithIds to place views that have ids. The private constructor
 * then casts slots into the base constructor, links the include and marks everything dirty.
 * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner each pass through to
 * the included binding, so it stays in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SettingsBinding extends SettingsBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(46);
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts with all bits set, so hasPendingBindings() reports dirty until the first executeBindings().
   */
  public long mDirtyFlags = -1L;
  
  static {
    // The view in slot 1 hosts one include: the named layout goes into slot 2, and the int array
    // gives its layout resource. That is why slot 2 is cast to ShimmerBinding below.
    sIncludes.setIncludes(1, new String[] { "shimmer_native_layout" }, new int[] { 2 }, new int[] { 2131558709 });
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Views with ids fill slots 3 to 45; slots 0 to 2 are filled otherwise, holding the
    // LinearLayout, the FrameLayout and the included binding.
    sparseIntArray.put(2131363153, 3);
    sViewsWithIds.put(2131363014, 4);
    sViewsWithIds.put(2131362416, 5);
    sViewsWithIds.put(2131362373, 6);
    sViewsWithIds.put(2131363149, 7);
    sViewsWithIds.put(2131362372, 8);
    sViewsWithIds.put(2131363148, 9);
    sViewsWithIds.put(2131362378, 10);
    sViewsWithIds.put(2131363165, 11);
    sViewsWithIds.put(2131362376, 12);
    sViewsWithIds.put(2131363159, 13);
    sViewsWithIds.put(2131362371, 14);
    sViewsWithIds.put(2131363147, 15);
    sViewsWithIds.put(2131362381, 16);
    sViewsWithIds.put(2131363170, 17);
    sViewsWithIds.put(2131362379, 18);
    sViewsWithIds.put(2131363168, 19);
    sViewsWithIds.put(2131362377, 20);
    sViewsWithIds.put(2131363162, 21);
    sViewsWithIds.put(2131362380, 22);
    sViewsWithIds.put(2131363169, 23);
    sViewsWithIds.put(2131362374, 24);
    sViewsWithIds.put(2131363151, 25);
    sViewsWithIds.put(2131362375, 26);
    sViewsWithIds.put(2131363152, 27);
    sViewsWithIds.put(2131362370, 28);
    sViewsWithIds.put(2131363141, 29);
    sViewsWithIds.put(2131362369, 30);
    sViewsWithIds.put(2131363139, 31);
    sViewsWithIds.put(2131362863, 32);
    sViewsWithIds.put(2131362872, 33);
    sViewsWithIds.put(2131362871, 34);
    sViewsWithIds.put(2131362877, 35);
    sViewsWithIds.put(2131362875, 36);
    sViewsWithIds.put(2131362870, 37);
    sViewsWithIds.put(2131362880, 38);
    sViewsWithIds.put(2131362878, 39);
    sViewsWithIds.put(2131362876, 40);
    sViewsWithIds.put(2131362879, 41);
    sViewsWithIds.put(2131362873, 42);
    sViewsWithIds.put(2131362874, 43);
    sViewsWithIds.put(2131362869, 44);
    sViewsWithIds.put(2131362868, 45);
  }
  
  public SettingsBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 46, sIncludes, sViewsWithIds));
  }
  
  private SettingsBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Cards and text views come in neighbouring pairs: cardOne is slot 30 and textOne 31, cardTwo
    // 28 and textTwo 29, cardFour 8 and textFour 9, and so on. The RadioGroup takes slot 32 and
    // the radio buttons slots 33 to 45.
    super(paramDataBindingComponent, paramView, (FrameLayout)paramArrayOfObject[1], (CardView)paramArrayOfObject[30], (CardView)paramArrayOfObject[28], (CardView)paramArrayOfObject[14], (CardView)paramArrayOfObject[8], (CardView)paramArrayOfObject[6], (CardView)paramArrayOfObject[24], (CardView)paramArrayOfObject[26], (CardView)paramArrayOfObject[12], (CardView)paramArrayOfObject[20], (CardView)paramArrayOfObject[10], (CardView)paramArrayOfObject[18], (CardView)paramArrayOfObject[22], (CardView)paramArrayOfObject[16], (LinearLayout)paramArrayOfObject[0], (RadioGroup)paramArrayOfObject[32], (RadioButton)paramArrayOfObject[45], (RadioButton)paramArrayOfObject[44], (RadioButton)paramArrayOfObject[37], (RadioButton)paramArrayOfObject[34], (RadioButton)paramArrayOfObject[33], (RadioButton)paramArrayOfObject[42], (RadioButton)paramArrayOfObject[43], (RadioButton)paramArrayOfObject[36], (RadioButton)paramArrayOfObject[40], (RadioButton)paramArrayOfObject[35], (RadioButton)paramArrayOfObject[39], (RadioButton)paramArrayOfObject[41], (RadioButton)paramArrayOfObject[38], (ShimmerBinding)paramArrayOfObject[2], (ScrollView)paramArrayOfObject[4], (TextView)paramArrayOfObject[31], (TextView)paramArrayOfObject[29], (TextView)paramArrayOfObject[15], (TextView)paramArrayOfObject[9], (TextView)paramArrayOfObject[7], (TextView)paramArrayOfObject[25], (TextView)paramArrayOfObject[27], (ImageView)paramArrayOfObject[3], (TextView)paramArrayOfObject[13], (TextView)paramArrayOfObject[21], (TextView)paramArrayOfObject[11], (TextView)paramArrayOfObject[19], (TextView)paramArrayOfObject[23], (TextView)paramArrayOfObject[17]);
    // Slots 0 and 1 are found through binding tags rather than ids, and those tags are cleared
    // once the views are mapped.
    this.rootContainer.setTag(null);
    this.optionsLayout.setTag(null);
    // Link the included shimmer layout back to this binding.
    ViewDataBinding containedBinding = this.shimmerLayout;
    if (containedBinding != null)
      setContainedBinding(containedBinding); 
    // Stores this binding on the root view so it can later be recovered from that view.
    setRootTag(paramView);
    // mDirtyFlags is already -1 from its initializer here; invalidateAll() sets it to 2 and also
    // dirties the include before requesting a rebind.
    invalidateAll();
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    // Forwarding the owner makes the include use the same lifecycle owner as this binding.
    this.shimmerLayout.setLifecycleOwner(paramLifecycleOwner);
  }
  
  // Clears the dirty flags and runs the included layout's bindings.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    } 
    // Called after the lock is released, so the include's bindings run without this object's
    // monitor held.
    executeBindingsOn(this.shimmerLayout);
  }
  
  // Reports whether this binding or the included one is still dirty.
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Checked outside the lock: when this binding is clean, the answer depends on the include, so
    // a dirty shimmer layout alone keeps this method returning true.
    if (this.shimmerLayout.hasPendingBindings())
      return true; 
    return false;
  }
  
  // Marks all bindings dirty, including the included layout, and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // hasPendingBindings() and executeBindings() only compare against zero, so this value only needs to be nonzero.
      this.mDirtyFlags = 2L;
    } 
    // The include is marked dirty before requestRebind(), so its state is already set when the rebind is
    // requested.
    this.shimmerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered for this layout, and returning false means a field
    // change never triggers a rebind from here.
    return false;
  }
}
