/*
 * Concrete binding for a settings-style layout with no variables or bound expressions. The public
 * constructor has mapBindings collect a 19-slot array from the root and 18 id entries. The private
 * constructor passes 13 of those slots to FormBaseBinding and clears the root's tag. dirtyFlags
 * alone records whether a rebind is pending, and it is read and written under this object's
 * monitor.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

public final class SettingsItemBinding extends FormBaseBinding {
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 with all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
    */
   public long dirtyFlags = -1L;

   // Maps view ids to their index in the bindings array.
   static {
      sViewsWithIds.put(2131363071, 1);
      sViewsWithIds.put(2131362051, 2);
      sViewsWithIds.put(2131362319, 3);
      sViewsWithIds.put(2131362397, 4);
      sViewsWithIds.put(2131363146, 5);
      sViewsWithIds.put(2131362193, 6);
      sViewsWithIds.put(2131362896, 7);
      sViewsWithIds.put(2131363166, 8);
      sViewsWithIds.put(2131363140, 9);
      sViewsWithIds.put(2131363158, 10);
      sViewsWithIds.put(2131363142, 11);
      sViewsWithIds.put(2131362192, 12);
      sViewsWithIds.put(2131363090, 13);
      sViewsWithIds.put(2131362424, 14);
      sViewsWithIds.put(2131362346, 15);
      sViewsWithIds.put(2131363120, 16);
      sViewsWithIds.put(2131362419, 17);
      sViewsWithIds.put(2131362069, 18);
   }

   public SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      // The IncludedLayouts argument is null because there are no includes. 19 covers slot 0 plus
      // the ids mapped to 1 through 18.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 19, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
      // The casts fix the types: slots 12 and 6 must be EditText, and slots 8, 9 and 10 must be
      // CheckBox. Otherwise construction throws ClassCastException.
      super(bindingComponent, view, (ImageView)bindings[2], (TextView)bindings[18], (EditText)bindings[12], (EditText)bindings[6], (LinearLayout)bindings[17], (LinearLayout)bindings[14], (TextView)bindings[13], (TextView)bindings[16], (CheckBox)bindings[9], (TextView)bindings[11], (TextView)bindings[5], (CheckBox)bindings[10], (CheckBox)bindings[8]);
      // Slots 3, 4, 15, 7 and 1 are cast into locals, so a type mismatch there also throws. Slot 0
      // is the root layout handled next.
      AutoResizeTextView autoResizeTextAt3 = (AutoResizeTextView)bindings[3];
      ImageView imageAt15 = (ImageView)bindings[15];
      ImageView imageAt4 = (ImageView)bindings[4];
      LinearLayout layoutAt7 = (LinearLayout)bindings[7];
      LinearLayout layoutAt1 = (LinearLayout)bindings[1];
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      // Slot 0 has no id entry. Its tag is cleared once the array has been built.
      rootLayout.setTag((Object)null);
      this.setRootTag(view);
      // Replaces the -1 from the field initializer with 1 and requests a rebind.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // With nothing bound, a pass only resets the flag.
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Only an exact 0 means idle, so both -1 and 1 report pending work.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Pending work is marked under the lock, and requestRebind() runs after the lock is released.
         this.dirtyFlags = 1L;
      }
      // Called after the lock is released, so this monitor is not held while the rebind is
      // scheduled.
      this.requestRebind();
   }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // False means that no field change triggers a rebind.
    return false;
  }
}
