/*
 * Records the image folder and the map of known image assets, and keeps an application Context
 * when the callback is a View. The folder is normalised once in the constructor, so later readers
 * of imagesFolder get a consistent trailing slash.
 */
package app.assets;

import app.dispatch2.ImageAsset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

public final class ImageAssetManager
{
    public static final Object LOCK = new Object();
    @Nullable
    public final Context context;
    public final String imagesFolder;
    public final Map<String, ImageAsset> imageAssets;


    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map imageAssets)
    {
        String imagesFolder2 = imagesFolder;
        // TextUtils.isEmpty covers both null and "", and both are stored unchanged. "images"
        // becomes "images/", while "images/" is kept as is.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/')
        {
            imagesFolder2 = imagesFolder + '/';
        }
        this.imagesFolder = imagesFolder2;
        this.imageAssets = imageAssets;

        // With a non-View callback the constructor returns early and leaves context null. Both
        // final fields above are already assigned by then.
        if (!(callback instanceof View))
        {
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext().getApplicationContext();
    }
}
