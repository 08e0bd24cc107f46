package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NativeAdLayoutBinding extends NativeAdLayoutBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fills slots 1 to 9. Keys must stay distinct, because a repeated key overwrites the earlier
    // slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362471, 1);
    sViewsWithIds.put(2131362266, 2);
    sViewsWithIds.put(2131362135, 3);
    sViewsWithIds.put(2131362388, 4);
    sViewsWithIds.put(2131363098, 5);
    sViewsWithIds.put(2131362357, 6);
    sViewsWithIds.put(2131363089, 7);
    sViewsWithIds.put(2131362066, 8);
    sViewsWithIds.put(2131362093, 9);
  }

  /**
   * y() sets 0x1, and t() resets it to 0.
   */
  public long mDirtyFlags;

  public NativeAdLayoutBinding(l0.b_2 bindingComponent, View root, ImageView iconView,
      ImageView logoView, ConstraintLayout rootLayout, View dividerView,
      RelativeLayout containerLayout, TextView titleView, TextView bodyView) {
    // Arguments are forwarded in the base constructor's parameter order, not its field order.
    super(bindingComponent, root, iconView, logoView, rootLayout, dividerView, containerLayout,
        titleView, bodyView);
  }

  @Override
  public final void y() {
    synchronized(this) {
        // The flag is written under the lock so that w() and t() see a consistent value.
        mDirtyFlags = 0x1L;
    }
    B();
  }

  @Override
  public final boolean w() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void t() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
