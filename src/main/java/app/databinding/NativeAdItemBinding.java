package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a native ad row whose root view is a NativeAdView. It keeps its dirty state in
 * mDirtyFlags.
 */
public final class NativeAdItemBinding extends NativeAdViewBaseBinding {
  @Nullable
  public static final SparseIntArray viewIdMap;
  
  /**
   * Starts with every bit set, so hasPendingBindings() reports dirty from construction, even before invalidateAll() runs.
   */
  public long mDirtyFlags = -1L;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131362448, 1);
    viewIdMap.put(2131362491, 2);
    viewIdMap.put(2131362143, 3);
    viewIdMap.put(2131361951, 4);
    viewIdMap.put(2131361959, 5);
    viewIdMap.put(2131361952, 6);
    viewIdMap.put(2131361960, 7);
    viewIdMap.put(2131361953, 8);
    viewIdMap.put(2131363138, 9);
  }
  
  public NativeAdItemBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // The count 10 covers slot 0, the root cast to NativeAdView, plus the nine slots 1 to 9 named
    // in viewIdMap.
    super(paramDataBindingComponent, paramView, (NativeAdView)mapBindings(paramDataBindingComponent, paramView, 10, null, viewIdMap)[0]);
    this.nativeAdView.setTag(null);
    setRootTag(paramView);
    invalidateAll();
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
      // Only this one bit is used here, and hasPendingBindings() treats any nonzero value as dirty.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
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
