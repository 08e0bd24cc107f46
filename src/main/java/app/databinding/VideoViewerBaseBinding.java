/*
 * Keeps the thirty views of a media viewer screen as public final fields: a player and a zoomable
 * image, control buttons, loading and progress bars, and the labels and rows of a details panel.
 * The constructor takes them in one fixed order and stores each in its field, passing 0 as the
 * observed-field count. There is no other behaviour. A subclass that maps the layout must supply
 * every view in the parameter order, which differs from the order of the field declarations.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.example.photorecovery.ui.customview.scaleimageview.ScaleImageView;
import com.example.photorecovery.ui.customview.scaleimageview.ZoomLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VideoViewerBaseBinding extends ViewDataBinding {

    /**
     * The field order below is not the order in which the constructor takes views; bottomLayout,
     * declared first, is the eleventh parameter.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final LinearLayout dateLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * One of two ProgressBar fields; progressBar is a separate parameter further down.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final LinearLayout sizeLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /** The details shown or hidden by the info button (the detail layout). */
    @NonNull
    public final View tvInfo;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView rotateButton;

    /**
     * A Media3 PlayerView, kept next to the image views for the same screen.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView pathText;

    @NonNull
    public final TextView resolutionText;

    @NonNull
    public final ImageView favoriteButton;

    @NonNull
    public final TextView typeText;

    /**
     * ScaleImageView and ZoomLayout come from the app's own custom view package.
     */
    @NonNull
    public final ScaleImageView zoomImage;

    @NonNull
    public final ZoomLayout zoomLayout;

    public VideoViewerBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull ProgressBar loadingBar, @NonNull FrameLayout frameContainer, @NonNull ImageView thumbnail, @NonNull ConstraintLayout controlsLayout, @NonNull ImageView shareButton, @NonNull LinearLayout infoLayout, @NonNull ScaleImageView zoomImage, @NonNull ImageView rotateButton, @NonNull ImageView deleteButton, @NonNull ImageView favoriteButton, @NonNull LinearLayout bottomLayout, @NonNull ImageView backButton, @NonNull ZoomLayout zoomLayout, @NonNull LinearLayout detailLayout, @NonNull LinearLayout filterLayout, @NonNull LinearLayout sizeLayout, @NonNull LinearLayout dateLayout, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar, @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull TextView dateText, @NonNull TextView pathText, @NonNull TextView typeText, @NonNull TextView resolutionText, @NonNull LinearLayout tagLayout, @NonNull TextView tagText, @NonNull LinearLayout footerLayout, @NonNull View tvInfo, @NonNull ImageView ivInfo) {
        // A local field count of 0: nothing is observed.
        super(bindingComponent, root, 0);
        // Stores begin with loadingBar, the first parameter, and follow the parameter list from
        // there through to ivInfo.
        this.loadingBar = loadingBar;
        this.frameContainer = frameContainer;
        this.thumbnail = thumbnail;
        this.controlsLayout = controlsLayout;
        this.shareButton = shareButton;
        this.infoLayout = infoLayout;
        this.zoomImage = zoomImage;
        this.rotateButton = rotateButton;
        this.deleteButton = deleteButton;
        this.favoriteButton = favoriteButton;
        this.bottomLayout = bottomLayout;
        this.backButton = backButton;
        this.zoomLayout = zoomLayout;
        this.detailLayout = detailLayout;
        this.filterLayout = filterLayout;
        this.sizeLayout = sizeLayout;
        this.dateLayout = dateLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
        this.pathText = pathText;
        this.typeText = typeText;
        this.resolutionText = resolutionText;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.footerLayout = footerLayout;
        this.tvInfo = tvInfo;
        this.ivInfo = ivInfo;
    }

}
