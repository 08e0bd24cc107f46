package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import l0.b_2;

public final class SingleTextItemBinding extends TextOnlyBaseBinding {
  /**
   * Defaults to 0 and the constructor never calls y(), so w() stays false until y() is first
   * called.
   */
  public long mDirtyFlags;
  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
    viewIdMap.put(2131363110, 1);
  }
  
  // Clears the dirty flags.
  @Override
  public final void t() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  // Reports whether any binding is still dirty.
  @Override
  public final boolean w() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void y() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    B();
  }
  
  /**
   * The text view arrives already resolved, and viewIdMap is not read here.
   */
  public SingleTextItemBinding(b_2 paramDataBindingComponent, View paramView, TextView paramTextView) {
    super(paramDataBindingComponent, paramView, paramTextView);
  }
}
