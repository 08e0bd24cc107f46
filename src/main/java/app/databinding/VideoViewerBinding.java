/*
 * Binds a media viewer layout with a LinearLayout root. mapBindings walks the view tree into 33
 * slots: the root in 0 and views matched by id in 1 to 32. The private constructor builds the
 * thirty arguments of the view-taking constructor from those slots, then sets the flags, clears
 * the root's tag, attaches the binding to the root and calls invalidateAll(). With no variables or
 * observed fields, mDirtyFlags is the only state: set by invalidateAll(), cleared by
 * executeBindings() and tested by hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.example.photorecovery.ui.customview.scaleimageview.ScaleImageView;
import com.example.photorecovery.ui.customview.scaleimageview.ZoomLayout;

import androidx.databinding.DataBindingComponent;

public final class VideoViewerBinding extends VideoViewerBaseBinding {

    /**
     * Values run 1 to 32 without gaps, and slot 0 has no key. SparseIntArray.put replaces on a
     * repeated key, so each key may appear once per map. The same key can recur in another class's
     * map, since each class keeps its own.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids, and each value is the slot that view lands in.
        sViewsWithIds.put(2131362384, 1);
        sViewsWithIds.put(2131363102, 2);
        sViewsWithIds.put(2131362397, 3);
        sViewsWithIds.put(2131362403, 4);
        sViewsWithIds.put(2131362387, 5);
        sViewsWithIds.put(2131362420, 6);
        sViewsWithIds.put(2131362849, 7);
        sViewsWithIds.put(2131362428, 8);
        sViewsWithIds.put(2131362019, 9);
        sViewsWithIds.put(2131362339, 10);
        sViewsWithIds.put(2131363194, 11);
        sViewsWithIds.put(2131362097, 12);
        sViewsWithIds.put(2131362174, 13);
        sViewsWithIds.put(2131362065, 14);
        sViewsWithIds.put(2131362449, 15);
        sViewsWithIds.put(2131362066, 16);
        sViewsWithIds.put(2131363076, 17);
        sViewsWithIds.put(2131362485, 18);
        sViewsWithIds.put(2131362484, 19);
        sViewsWithIds.put(2131363097, 20);
        sViewsWithIds.put(2131362383, 21);
        sViewsWithIds.put(2131363104, 22);
        sViewsWithIds.put(2131362265, 23);
        sViewsWithIds.put(2131363098, 24);
        sViewsWithIds.put(2131363100, 25);
        sViewsWithIds.put(2131362475, 26);
        sViewsWithIds.put(2131363099, 27);
        sViewsWithIds.put(2131363101, 28);
        sViewsWithIds.put(2131362399, 29);
        sViewsWithIds.put(2131362400, 30);
        sViewsWithIds.put(2131363124, 31);
        // The last entry uses the app's R.id constant instead of a literal and maps it to slot 32,
        // the highest.
        sViewsWithIds.put(com.example.photorecovery.R.id.ivInfo, 32);
    }

    /**
     * Starts at zero; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long mDirtyFlags;

    public VideoViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the highest value, 32, plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }

    private VideoViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 9 becomes loadingBar, 14 frameContainer, 16 thumbnail, 12
        // controlsLayout, 7 playerView and 32 ivInfo. The arguments follow the view-taking
        // constructor's parameters, so moving one here shifts it into another field.
        this(bindingComponent, root, (ProgressBar) bindings[9], (FrameLayout) bindings[14], (ImageView) bindings[16], (ConstraintLayout) bindings[12], (ImageView) bindings[13], (LinearLayout) bindings[23], (ScaleImageView) bindings[10], (ImageView) bindings[21], (ImageView) bindings[1], (ImageView) bindings[5], (LinearLayout) bindings[29], (ImageView) bindings[4], (ZoomLayout) bindings[8], (LinearLayout) bindings[15], (LinearLayout) bindings[18], (LinearLayout) bindings[26], (LinearLayout) bindings[19], (PlayerView) bindings[7], (ProgressBar) bindings[17], (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[27], (TextView) bindings[25], (TextView) bindings[28], (TextView) bindings[2], (LinearLayout) bindings[22], (TextView) bindings[31], (LinearLayout) bindings[11], (View) bindings[15], (ImageView) bindings[32]);
        // Written after the chained constructor returns, since no field write may precede
        // this(...).
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Ends construction with flags 0x1 and a rebind requested.
        invalidateAll();
    }

    /**
     * Created this way, no root tag is stored and invalidateAll() is not called. The flags stay 0,
     * and hasPendingBindings() returns false until invalidateAll() runs.
     */
    public VideoViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ProgressBar loadingBar,
            @NonNull FrameLayout frameContainer, @NonNull ImageView thumbnail, @NonNull ConstraintLayout controlsLayout,
            @NonNull ImageView shareButton, @NonNull LinearLayout infoLayout, @NonNull ScaleImageView zoomImage,
            @NonNull ImageView rotateButton, @NonNull ImageView deleteButton, @NonNull ImageView favoriteButton,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView backButton, @NonNull ZoomLayout zoomLayout,
            @NonNull LinearLayout detailLayout, @NonNull LinearLayout filterLayout, @NonNull LinearLayout sizeLayout,
            @NonNull LinearLayout dateLayout, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
            @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull TextView dateText,
            @NonNull TextView pathText, @NonNull TextView typeText, @NonNull TextView resolutionText,
            @NonNull LinearLayout tagLayout, @NonNull TextView tagText, @NonNull LinearLayout footerLayout, @NonNull View tvInfo, @NonNull ImageView ivInfo) {
        super(bindingComponent, root, loadingBar, frameContainer, thumbnail, controlsLayout, shareButton, infoLayout, zoomImage, rotateButton, deleteButton, favoriteButton, bottomLayout, backButton, zoomLayout, detailLayout, filterLayout, sizeLayout, dateLayout, playerView, progressBar, nameText, sizeText, dateText, pathText, typeText, resolutionText, tagLayout, tagText, footerLayout, tvInfo, ivInfo);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions, clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, such as the 0x1 that invalidateAll() writes, reports pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0x1 under the lock; requestRebind() runs only after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
