/*
 * Binds a row with a single text view: mapBindings fills a two-slot array, with slot 0 holding the
 * LinearLayout and slot 1 the text view that is passed to the base class. With no variables or
 * observable fields, mDirtyFlags is the only state, set by invalidateAll(), read by
 * hasPendingBindings() and cleared by executeBindings().
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

public final class SingleTextItemBinding extends TextOnlyBaseBinding {
  /**
   * Defaults to 0; the constructor that maps the layout sets every bit and calls invalidateAll().
   */
  public long mDirtyFlags;
  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // The single id maps to slot 1, the TextView handed to the base constructor.
    viewIdMap.put(2131363110, 1);
  }
  
  // Clears the dirty flags.
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  // Reports whether any binding is still dirty.
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  public SingleTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private SingleTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (TextView) bindings[1]);
    // Sets all bits first; invalidateAll() then leaves 1, so the binding reports pending work
    // right after construction.
    this.mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Taking views directly skips the flag setup, so mDirtyFlags stays 0 and hasPendingBindings()
   * returns false until invalidateAll() runs.
   */
  public SingleTextItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, TextView paramTextView) {
    super(paramDataBindingComponent, paramView, paramTextView);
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
