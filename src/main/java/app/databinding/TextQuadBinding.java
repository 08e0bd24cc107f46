package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextQuadBinding extends TextPairSecondaryBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363173, 1);
    sViewsWithIds.put(2131362498, 2);
    sViewsWithIds.put(2131362056, 3);
    sViewsWithIds.put(2131362052, 4);
  }

  /**
   * Starts with every bit set. The constructor's y() call narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public TextQuadBinding(@Nullable l0.b_2 bindingComponent, @NonNull View root) {
    // Count 5 covers slots 0 to 4, the highest value in sViewsWithIds.
    this(bindingComponent, root, l0.d_2.A(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TextQuadBinding(l0.b_2 bindingComponent, View root, Object[] bindings) {
    // The headline comes from slot 4 and the body from slot 3. A wrong view type throws
    // ClassCastException.
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    D(root);
    // rebind dirty flags
    y();
  }

  @Override
  public final void y() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // B() runs only after the flag is set and the lock is released.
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
