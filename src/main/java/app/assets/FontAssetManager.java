/*
 * Holds the AssetManager and the empty caches used for font loading. The constructor takes the
 * AssetManager from the callback's context only when the callback is a View.
 */
package app.assets;

import app.model.ValueCache;

import app.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssetManager {
  public final ValueCache<String> fontCache = new ValueCache<>();
  public final AssetManager assetManager;
  public final HashMap typefaceCache = new HashMap();
  public final HashMap fontFamilyCache = new HashMap();
  public String fontExtension = ".ttf";









public FontAssetManager(Drawable.Callback callback) {
AssetManager assetManager = null;if (!(callback instanceof View))
{
  // A non-View callback is only logged, so the object is still built, with a null assetManager
  // that callers must allow for.
  Logger.warning("LottieDrawable must be inside of a view for images to work.");
}
else
{
assetManager = ((View)callback).getContext().getAssets();
}
    this.assetManager = assetManager;
  }
}
