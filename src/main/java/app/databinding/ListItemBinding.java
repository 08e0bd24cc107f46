package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import l0.b_2;

/**
 * Views come into the constructor already resolved. viewIdMap maps nine ids to slots 1 to 9 but is
 * not read in this class.
 */
public final class ListItemBinding extends ListItemBaseBinding {
  /**
   * Defaults to 0 and the constructor never calls y(), so w() stays false until y() sets bit 1.
   */
  public long mDirtyFlags;
  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  static {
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
   * Passes every view to the base unchanged and in the same order, so the base's argument order
   * applies here too.
   */
  public ListItemBinding(b_2 paramDataBindingComponent, View paramView, ImageView paramImageView1, RelativeLayout paramRelativeLayout1, ImageView paramImageView2, ImageView paramImageView3, RelativeLayout paramRelativeLayout2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramDataBindingComponent, paramView, paramImageView1, paramRelativeLayout1, paramImageView2, paramImageView3, paramRelativeLayout2, paramTextView1, paramTextView2, paramTextView3);
  }
}
