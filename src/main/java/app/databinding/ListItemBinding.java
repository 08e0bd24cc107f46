/*
 * Builds the list-row binding from an inflated row. The public two-argument constructor has
 * mapBindings collect the views into a ten-slot array, then picks slots out by index and hands
 * them to the base class. The layout has no variables or observable fields, so mDirtyFlags is the
 * only state: invalidateAll() sets it, hasPendingBindings() reads it and executeBindings() clears
 * it, each under the object's lock.
 */
package app.databinding;

import androidx.annotation.NonNull;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;

/**
 * viewIdMap maps nine ids to slots 1 to 9 for the constructor that maps the layout.
 */
public final class ListItemBinding extends ListItemBaseBinding {
  /**
   * Defaults to 0; the constructor that maps the layout sets every bit and calls invalidateAll().
   */
  public long mDirtyFlags;
  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    // Each entry sends a view id to the array slot that mapBindings fills with that view; slot 0
    // is not in this map and holds the row container.
    viewIdMap.put(2131362266, 1);
    viewIdMap.put(2131362135, 2);
    viewIdMap.put(2131362388, 3);
    viewIdMap.put(2131363098, 4);
    viewIdMap.put(2131362357, 5);
    viewIdMap.put(2131363131, 6);
    viewIdMap.put(2131363096, 7);
    viewIdMap.put(2131362093, 8);
    viewIdMap.put(2131362403, 9);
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
    // Called outside the synchronized block, so the lock is held only for the flag write.
    requestRebind();
  }
  
  public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 sizes the array that mapBindings returns, covering slot 0 plus the nine mapped ids;
    // no included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers follow viewIdMap: for example, slot 8 becomes thumbnail, slot 1
    // thumbnailContainer, and slot 0 rowContainer.
    this(bindingComponent, root, (ImageView) bindings[8], (RelativeLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[9], (RelativeLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6]);
    // Set after the base constructor returns, so all bits start dirty; invalidateAll() below then
    // replaces this with 1, which still reads as pending.
    this.mDirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Unlike the mapping path, this constructor leaves mDirtyFlags at 0, so such a binding reports
   * no pending bindings until invalidateAll() is called.
   */
  public ListItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, ImageView paramImageView1, RelativeLayout paramRelativeLayout1, ImageView paramImageView2, ImageView paramImageView3, RelativeLayout paramRelativeLayout2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramDataBindingComponent, paramView, paramImageView1, paramRelativeLayout1, paramImageView2, paramImageView3, paramRelativeLayout2, paramTextView1, paramTextView2, paramTextView3);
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
