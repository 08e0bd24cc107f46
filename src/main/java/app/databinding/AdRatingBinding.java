package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root ConstraintLayout is at slot 0. sViewsWithIds fills slots 1 to 6.
 */
public final class AdRatingBinding extends RatingBarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362052, 1);
    sViewsWithIds.put(2131363174, 2);
    sViewsWithIds.put(2131362498, 3);
    sViewsWithIds.put(2131362865, 4);
    sViewsWithIds.put(2131363103, 5);
    sViewsWithIds.put(2131363122, 6);
  }

  /**
   * Starts with every bit set. The constructor's y() call then narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public AdRatingBinding(@Nullable l0.b_2 bindingComponent, @NonNull View root) {
    // Count 7 covers slots 0 to 6, the highest value in sViewsWithIds. Adding a slot means raising
    // this count.
    this(bindingComponent, root, l0.d_2.A(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AdRatingBinding(l0.b_2 bindingComponent, View root, Object[] bindings) {
    // Each cast throws ClassCastException if the layout puts another view type at that slot.
    super(bindingComponent, root, (ImageView) bindings[1], (RatingBar) bindings[4], (FrameLayout) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    D(root);
    // rebind dirty flags
    y();
  }

  @Override
  public final void y() {
    // The flag is set under the lock, and B() is called only after the lock is released.
    synchronized(this) {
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
