package com.example.photorecovery;

import utils.DateUtils;

import helpers.MapUtils;

import app.databinding.LinearRootBinding;
import app.databinding.ShimmerFrameBinding;
import app.databinding.FrameRootBinding;
import app.databinding.ShimmerNativeSmallBinding2;
import app.databinding.DotsPagerBindingImpl;
import app.databinding.AutoResizeTextBinding;
import app.databinding.AdRatingBinding;
import app.databinding.TextPairBinding2;
import app.databinding.ImageGridBinding;
import app.databinding.TextQuadBinding;
import app.databinding.SingleTextBinding;
import app.databinding.NativeAdItemBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsItemBinding;
import app.databinding.ResultsPageBinding;
import app.databinding.ResultsPageAltBinding;
import app.databinding.SettingsContentBindingImpl;
import app.databinding.RadioSettingsBindingImpl;
import app.databinding.ScanSettingsBinding;
import app.databinding.SwitchSettingsBindingImpl;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.ShimmerNativeSmallBinding;
import app.databinding.TextPairBinding;
import app.databinding.AltTextPairBinding;
import app.databinding.ShimmerNativeLayoutBinding;
import app.databinding.VideoViewerBinding;
import app.databinding.TabbedListBinding;
import app.databinding.ToggleListItemBindingImpl;
import app.databinding.ToggleListItemBindingAlt;
import app.databinding.MediaCardBindingImpl;
import app.databinding.ShimmerContentBinding;
import app.databinding.NativeAdSmallBinding;
import app.databinding.CardGridBinding;
import app.databinding.ShimmerFrameBinding2;
import app.databinding.NativeAdLayoutBinding;
import app.databinding.SingleTextItemBinding;
import app.databinding.ListItemBinding;
import app.databinding.ShapeableItemBinding;
import app.databinding.RelativeItemBinding;
import app.databinding.TextItemBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.ListFooterBindingImpl;
import app.databinding.ScanLayoutBinding;
import app.databinding.ShimmerBindingImpl;
import app.databinding.ShimmerHeaderBindingImpl;
import app.databinding.ShimmerPlaceholderBinding;
import app.databinding.IncludedLayoutBinding;
import app.databinding.IncludedContainerBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.photorecovery.ui.component.customView.EllipsizingTextView;
import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;
import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;
import com.example.photorecovery.ui.customview.scaleimageview.ScaleImageView;
import com.example.photorecovery.ui.customview.scaleimageview.ZoomLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.DataBinderMapper;
import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

/**
 * Resolves a binding for an inflated view from a layout key and the string tag on its root. Keys
 * not in INTERNAL_LAYOUT_ID_LOOKUP give null. A mapped key whose root has no tag throws
 * RuntimeException, and a mapped key with a different tag throws IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants run from 1 to 48 without gaps. They must stay unique and above 0,
   * because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for an unmapped key and getDataBinder
   * treats it as "no binding".
   */
  private static final int LAYOUT_ACTIVITYASKLANGUAGE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPERMISSION = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYVIEWPAGER = 5;

  private static final int LAYOUT_BOTTOMSHEETCONFIRMAPPLYLANGUAGE = 6;

  private static final int LAYOUT_BOTTOMSHEETRATINGAPP = 7;

  private static final int LAYOUT_BOTTOMSHEETREQUESTSAVEASPERMISSION = 8;

  private static final int LAYOUT_BOTTOMSHEETSORTING = 9;

  private static final int LAYOUT_BOTTOMSHEETUPDATENEWVERSION = 10;

  private static final int LAYOUT_BOTTOMSHEETWARNING = 11;

  private static final int LAYOUT_CUSTOMNATIVEADMOBMEDIUMINAPP = 12;

  private static final int LAYOUT_FRAGMENTASKLANGUAGE = 13;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 14;

  private static final int LAYOUT_FRAGMENTFINDAUDIO = 15;

  private static final int LAYOUT_FRAGMENTFINDDOCUMENT = 16;

  private static final int LAYOUT_FRAGMENTFINDDUPLICATEIMAGE = 17;

  private static final int LAYOUT_FRAGMENTFINDIMAGE = 18;

  private static final int LAYOUT_FRAGMENTFINDVIDEO = 19;

  private static final int LAYOUT_FRAGMENTGRANTPERMISSION = 20;

  private static final int LAYOUT_FRAGMENTHOME = 21;

  private static final int LAYOUT_FRAGMENTINTROITEM = 22;

  private static final int LAYOUT_FRAGMENTINTROITEMFULLSCREEN = 23;

  private static final int LAYOUT_FRAGMENTJUNKREMOVER = 24;

  private static final int LAYOUT_FRAGMENTMANAGEFILEPERMISSION = 25;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONPERMISSION = 26;

  private static final int LAYOUT_FRAGMENTONBOARDINGDEFAULT = 27;

  private static final int LAYOUT_FRAGMENTPREVIEW = 28;

  private static final int LAYOUT_FRAGMENTRECOVERY = 29;

  private static final int LAYOUT_FRAGMENTREMOVELARGEVIDEOS = 30;

  private static final int LAYOUT_FRAGMENTREMOVESCREENSHOTS = 31;

  private static final int LAYOUT_FRAGMENTSCAN = 32;

  private static final int LAYOUT_FRAGMENTSCANSUCCESSFUL = 33;

  private static final int LAYOUT_FRAGMENTSETTING = 34;

  private static final int LAYOUT_FRAGMENTSETTINGLANGUAGE = 35;

  private static final int LAYOUT_IMGVIEWPAGER = 36;

  private static final int LAYOUT_ITEMAUDIOSCAN = 37;

  private static final int LAYOUT_ITEMDATEGROUP = 38;

  private static final int LAYOUT_ITEMDOCUMENTSCAN = 39;

  private static final int LAYOUT_ITEMDUPLICATEIMAGE = 40;

  private static final int LAYOUT_ITEMFILESCAN = 41;

  private static final int LAYOUT_ITEMOPTIONDUPLICATEIMAGE = 42;

  private static final int LAYOUT_ITEMPHOTO = 43;

  private static final int LAYOUT_ITEMSETDUPLICATEIMAGE = 44;

  private static final int LAYOUT_NEWHOMESCREEN = 45;

  private static final int LAYOUT_SHIMMERNATIVELAYOUT = 46;

  private static final int LAYOUT_SHIMMERNATIVESMALL = 47;

  private static final int LAYOUT_SHIMMERNATIVESQUARE = 48;

  /**
   * Sized for exactly the 48 entries put in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each key is paired with the LAYOUT_ constant of the same layout name, and the case labels in
    // getDataBinder switch on those constants. A second put under an existing key would replace
    // the first value, so each key must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558428, LAYOUT_ACTIVITYASKLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558429, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558430, LAYOUT_ACTIVITYPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558431, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, LAYOUT_ACTIVITYVIEWPAGER);
        // The keys are not contiguous. This one is 5 above the previous entry, so keys 2131558433
        // to 2131558436 map to nothing and return 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558437, LAYOUT_BOTTOMSHEETCONFIRMAPPLYLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558438, LAYOUT_BOTTOMSHEETRATINGAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558439, LAYOUT_BOTTOMSHEETREQUESTSAVEASPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558440, LAYOUT_BOTTOMSHEETSORTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558441, LAYOUT_BOTTOMSHEETUPDATENEWVERSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558442, LAYOUT_BOTTOMSHEETWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558454, LAYOUT_CUSTOMNATIVEADMOBMEDIUMINAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558501, LAYOUT_FRAGMENTASKLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558502, LAYOUT_FRAGMENTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558503, LAYOUT_FRAGMENTFINDAUDIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558504, LAYOUT_FRAGMENTFINDDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558505, LAYOUT_FRAGMENTFINDDUPLICATEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558506, LAYOUT_FRAGMENTFINDIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558507, LAYOUT_FRAGMENTFINDVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558508, LAYOUT_FRAGMENTGRANTPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558509, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558510, LAYOUT_FRAGMENTINTROITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558511, LAYOUT_FRAGMENTINTROITEMFULLSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558512, LAYOUT_FRAGMENTJUNKREMOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558513, LAYOUT_FRAGMENTMANAGEFILEPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558514, LAYOUT_FRAGMENTNOTIFICATIONPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558515, LAYOUT_FRAGMENTONBOARDINGDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558516, LAYOUT_FRAGMENTPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558517, LAYOUT_FRAGMENTRECOVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558518, LAYOUT_FRAGMENTREMOVELARGEVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558519, LAYOUT_FRAGMENTREMOVESCREENSHOTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558520, LAYOUT_FRAGMENTSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558521, LAYOUT_FRAGMENTSCANSUCCESSFUL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558522, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558523, LAYOUT_FRAGMENTSETTINGLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558529, LAYOUT_IMGVIEWPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558532, LAYOUT_ITEMAUDIOSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558533, LAYOUT_ITEMDATEGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558534, LAYOUT_ITEMDOCUMENTSCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558536, LAYOUT_ITEMDUPLICATEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558537, LAYOUT_ITEMFILESCAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558539, LAYOUT_ITEMOPTIONDUPLICATEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558540, LAYOUT_ITEMPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558542, LAYOUT_ITEMSETDUPLICATEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558687, LAYOUT_NEWHOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558709, LAYOUT_SHIMMERNATIVELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558710, LAYOUT_SHIMMERNATIVESMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558711, LAYOUT_SHIMMERNATIVESQUARE);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is sized for the two mappers added below. Each call builds new mapper instances and
    // a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tkd.internal.puppyads.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, and every LAYOUT_ constant is at
    // least 1, so this test splits mapped layouts from all others. For example 2131558512 yields
    // 24 and reaches the fragment_junk_remover case, while 2131558433, which is not in the table,
    // yields 0; the method then returns null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read only after the key is known to be mapped. A mapped layout whose root has
      // no tag fails here with RuntimeException before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASKLANGUAGE: {
          // In the simple cases the only check is the tag match. The view then goes straight to
          // the binding constructor with the component.
          if ("layout/activity_ask_language_0".equals(tag)) {
            return new LinearRootBinding(component, view);
          }
          // A mapped key with the wrong tag is an error, not a miss. Each case throws
          // IllegalArgumentException instead of falling through to the final return null. The
          // literal is on the left of equals, so a tag that is not a String fails the match and
          // throws here. The message is built by DateUtils.concat from the received tag and the
          // fixed text.
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_ask_language is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ShimmerFrameBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_main is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new FrameRootBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_permission is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ShimmerNativeSmallBinding2(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_splash is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYVIEWPAGER: {
          if ("layout/activity_view_pager_0".equals(tag)) {
            return new DotsPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_view_pager is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETCONFIRMAPPLYLANGUAGE: {
          if ("layout/bottom_sheet_confirm_apply_language_0".equals(tag)) {
            return new AutoResizeTextBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_confirm_apply_language is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETRATINGAPP: {
          if ("layout/bottom_sheet_rating_app_0".equals(tag)) {
            return new AdRatingBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_rating_app is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETREQUESTSAVEASPERMISSION: {
          if ("layout/bottom_sheet_request_save_as_permission_0".equals(tag)) {
            return new TextPairBinding2(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_request_save_as_permission is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETSORTING: {
          if ("layout/bottom_sheet_sorting_0".equals(tag)) {
            return new ImageGridBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_sorting is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETUPDATENEWVERSION: {
          if ("layout/bottom_sheet_update_new_version_0".equals(tag)) {
            return new TextQuadBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_update_new_version is invalid. Received: "));
        }
        case  LAYOUT_BOTTOMSHEETWARNING: {
          if ("layout/bottom_sheet_warning_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for bottom_sheet_warning is invalid. Received: "));
        }
        case  LAYOUT_CUSTOMNATIVEADMOBMEDIUMINAPP: {
          if ("layout/custom_native_admob_medium_in_app_0".equals(tag)) {
            return new NativeAdItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for custom_native_admob_medium_in_app is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTASKLANGUAGE: {
          if ("layout/fragment_ask_language_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_ask_language is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new SettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_feedback is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFINDAUDIO: {
          if ("layout/fragment_find_audio_0".equals(tag)) {
            return new ResultsPageBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_find_audio is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFINDDOCUMENT: {
          if ("layout/fragment_find_document_0".equals(tag)) {
            return new ResultsPageAltBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_find_document is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFINDDUPLICATEIMAGE: {
          if ("layout/fragment_find_duplicate_image_0".equals(tag)) {
            return new SettingsContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_find_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFINDIMAGE: {
          if ("layout/fragment_find_image_0".equals(tag)) {
            return new RadioSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_find_image is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFINDVIDEO: {
          if ("layout/fragment_find_video_0".equals(tag)) {
            return new ScanSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_find_video is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTGRANTPERMISSION: {
          if ("layout/fragment_grant_permission_0".equals(tag)) {
            return new SwitchSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_grant_permission is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_home is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTINTROITEM: {
          if ("layout/fragment_intro_item_0".equals(tag)) {
            return new ContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_intro_item is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTINTROITEMFULLSCREEN: {
          if ("layout/fragment_intro_item_full_screen_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_intro_item_full_screen is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTJUNKREMOVER: {
          if ("layout/fragment_junk_remover_0".equals(tag)) {
            Object includes = ShimmerNativeSmallBinding.sIncludes;
            // The slot count given to mapBindings is one more than the highest index read below: 8
            // slots, indices 0 to 7. If the layout gains or loses views, the count and the indices
            // must change together. Layouts that contain an include pass sIncludes and read the
            // included binding from a slot, here index 2. Layouts without one pass null, as in the
            // fragment_preview case.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, ShimmerNativeSmallBinding.sIncludes, ShimmerNativeSmallBinding.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image4 = (ImageView) bindings[4];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            IncludedContainerBinding include2 = (IncludedContainerBinding) bindings[2];
            // Only seven of the mapped views go to the constructor, in the fixed order frame1,
            // image3, linear7, linear0, linear6, linear5, include2.
            ShimmerNativeSmallBinding binding = new ShimmerNativeSmallBinding(component, view, frame1, image3, linear7, linear0, linear6, linear5, include2);
            // -1L has all 64 bits set, so every dirty flag of the new binding starts set. The
            // invalidateAll at the end of this case then starts from a fully dirty state.
            binding.mDirtyFlags = -1L;
            // Clears the tags on the frame container and the root once mapping is done. The root's
            // tag string has already been matched above and is not read again in this call.
            binding.frameContainer.setTag(null);
            binding.rootLayout.setTag(null);
            // includedLayout can be null, so the parent link is set only when an included binding
            // exists. The link is made before invalidateAll, so the include already points at its
            // parent when the first invalidation runs.
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            // marks the root view with its binding
            view.setTag(2131362146, binding);
            // invalidateAll comes last in every case, after the dirty flags, the cleared tags, the
            // include link and the root tag are all in place.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_junk_remover is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTMANAGEFILEPERMISSION: {
          if ("layout/fragment_manage_file_permission_0".equals(tag)) {
            return new TextPairBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_manage_file_permission is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONPERMISSION: {
          if ("layout/fragment_notification_permission_0".equals(tag)) {
            return new AltTextPairBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_notification_permission is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTONBOARDINGDEFAULT: {
          if ("layout/fragment_onboarding_default_0".equals(tag)) {
            Object includes = ShimmerNativeLayoutBinding.sIncludes;
            // Same sequence as fragment_junk_remover. It maps 9 slots (indices 0 to 8), constructs
            // the binding, sets all dirty bits, clears tags, links the include, tags the root and
            // invalidates.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, ShimmerNativeLayoutBinding.sIncludes, ShimmerNativeLayoutBinding.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            RelativeLayout relative8 = (RelativeLayout) bindings[8];
            LottieAnimationView lottie7 = (LottieAnimationView) bindings[7];
            ImageView image5 = (ImageView) bindings[5];
            FrameLayout frame4 = (FrameLayout) bindings[4];
            IncludedLayoutBinding include2 = (IncludedLayoutBinding) bindings[2];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            TextView text3 = (TextView) bindings[3];
            ShimmerNativeLayoutBinding binding = new ShimmerNativeLayoutBinding(component, view, frame1, image5, frame4, include2, text3);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            // This case attaches the binding through setRootTag(view), where other cases call
            // view.setTag with the fixed key 2131362146. Both forms appear in this switch.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_onboarding_default is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            Object viewsWithIds = VideoViewerBinding.sViewsWithIds;
            // This layout has no include, so null is passed for the includes. 32 slots cover
            // indices 0 to 31.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 32, null, VideoViewerBinding.sViewsWithIds);
            ProgressBar progress9 = (ProgressBar) bindings[9];
            FrameLayout frame14 = (FrameLayout) bindings[14];
            ImageView image16 = (ImageView) bindings[16];
            ConstraintLayout constraint12 = (ConstraintLayout) bindings[12];
            ImageView image13 = (ImageView) bindings[13];
            LinearLayout linear23 = (LinearLayout) bindings[23];
            ScaleImageView scaleImage10 = (ScaleImageView) bindings[10];
            ImageView image21 = (ImageView) bindings[21];
            ImageView image1 = (ImageView) bindings[1];
            ImageView image5 = (ImageView) bindings[5];
            ImageView image3 = (ImageView) bindings[3];
            LinearLayout linear29 = (LinearLayout) bindings[29];
            ImageView image30 = (ImageView) bindings[30];
            ImageView image4 = (ImageView) bindings[4];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            ZoomLayout zoom8 = (ZoomLayout) bindings[8];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            LinearLayout linear26 = (LinearLayout) bindings[26];
            LinearLayout linear19 = (LinearLayout) bindings[19];
            LinearLayout linear18 = (LinearLayout) bindings[18];
            PlayerView player7 = (PlayerView) bindings[7];
            ProgressBar progress17 = (ProgressBar) bindings[17];
            TextView text20 = (TextView) bindings[20];
            TextView text24 = (TextView) bindings[24];
            TextView text27 = (TextView) bindings[27];
            TextView text25 = (TextView) bindings[25];
            TextView text28 = (TextView) bindings[28];
            TextView text2 = (TextView) bindings[2];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            TextView text31 = (TextView) bindings[31];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Runs of the same type sit next to each other, such as the six TextViews from text20
            // to text2. Swapping two of them still compiles and binds the wrong view.
            VideoViewerBinding binding = new VideoViewerBinding(component, view, progress9, frame14, image16, constraint12, image13, linear23, scaleImage10, image21, image1,
                    image5, linear29, image4, zoom8, linear15, linear0, linear26, linear19, player7, progress17,
                    text20, text24, text27, text25, text28, text2, linear22, text31, linear11);
            binding.mDirtyFlags = -1L;
            // No frame container and no include here, so only the root's tag is cleared and no
            // parent link is set.
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_preview is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTRECOVERY: {
          if ("layout/fragment_recovery_0".equals(tag)) {
            Object viewsWithIds = TabbedListBinding.sViewsWithIds;
            // 16 slots, indices 0 to 15, no include.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null, TabbedListBinding.sViewsWithIds);
            FrameLayout frame10 = (FrameLayout) bindings[10];
            ImageView image1 = (ImageView) bindings[1];
            ImageView image12 = (ImageView) bindings[12];
            ImageView image3 = (ImageView) bindings[3];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            RecyclerView recycler7 = (RecyclerView) bindings[7];
            ProgressBar progress6 = (ProgressBar) bindings[6];
            TabLayout tabs5 = (TabLayout) bindings[5];
            CardView card4 = (CardView) bindings[4];
            AutoResizeTextView autoText2 = (AutoResizeTextView) bindings[2];
            TextView text13 = (TextView) bindings[13];
            RelativeLayout relative8 = (RelativeLayout) bindings[8];
            TextView text9 = (TextView) bindings[9];
            LinearLayout linear14 = (LinearLayout) bindings[14];
            // Twelve views go to the constructor. Their order must follow its parameters, with the
            // root linear0 fourth.
            TabbedListBinding binding = new TabbedListBinding(component, view, frame10, image1, image12, linear0, linear11, recycler7, progress6, tabs5,
                    text13, relative8);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_recovery is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREMOVELARGEVIDEOS: {
          if ("layout/fragment_remove_large_videos_0".equals(tag)) {
            Object includes = ToggleListItemBindingImpl.sIncludes;
            // 25 slots, indices 0 to 24, with the included binding at index 2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 25, ToggleListItemBindingImpl.sIncludes, ToggleListItemBindingImpl.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            TextView text24 = (TextView) bindings[24];
            ImageView image5 = (ImageView) bindings[5];
            Button button9 = (Button) bindings[9];
            ProgressBar progress20 = (ProgressBar) bindings[20];
            TextView text19 = (TextView) bindings[19];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image23 = (ImageView) bindings[23];
            ImageView image14 = (ImageView) bindings[14];
            ImageView image4 = (ImageView) bindings[4];
            LinearLayout linear21 = (LinearLayout) bindings[21];
            LinearLayout linear16 = (LinearLayout) bindings[16];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            ToggleableRadioButton radio11 = (ToggleableRadioButton) bindings[11];
            ImageView image6 = (ImageView) bindings[6];
            RecyclerView recycler18 = (RecyclerView) bindings[18];
            ProgressBar progress17 = (ProgressBar) bindings[17];
            LinearLayout linear10 = (LinearLayout) bindings[10];
            IncludedContainerBinding include2 = (IncludedContainerBinding) bindings[2];
            RelativeLayout relative13 = (RelativeLayout) bindings[13];
            TextView text15 = (TextView) bindings[15];
            RelativeLayout relative7 = (RelativeLayout) bindings[7];
            TextView text8 = (TextView) bindings[8];
            TextView text12 = (TextView) bindings[12];
            // fragment_remove_screenshots below maps the same types at the same indices and passes
            // the same argument list to ToggleListItemBindingAlt. A change to one layout's views
            // is not carried over to the other.
            ToggleListItemBindingImpl binding = new ToggleListItemBindingImpl(component, view, frame1, text24, image5, progress20, text19, image3, image23, linear0, linear22,
                    radio11, image6, recycler18, linear10, include2, relative13, relative7, text12);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            binding.rootLayout.setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_remove_large_videos is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREMOVESCREENSHOTS: {
          if ("layout/fragment_remove_screenshots_0".equals(tag)) {
            Object includes = ToggleListItemBindingAlt.sIncludes;
            // Mirrors fragment_remove_large_videos slot for slot: 25 slots, include at index 2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 25, ToggleListItemBindingAlt.sIncludes, ToggleListItemBindingAlt.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            TextView text24 = (TextView) bindings[24];
            ImageView image5 = (ImageView) bindings[5];
            Button button9 = (Button) bindings[9];
            ProgressBar progress20 = (ProgressBar) bindings[20];
            TextView text19 = (TextView) bindings[19];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image23 = (ImageView) bindings[23];
            ImageView image14 = (ImageView) bindings[14];
            ImageView image4 = (ImageView) bindings[4];
            LinearLayout linear21 = (LinearLayout) bindings[21];
            LinearLayout linear16 = (LinearLayout) bindings[16];
            LinearLayout linear0 = (LinearLayout) bindings[0];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            ToggleableRadioButton radio11 = (ToggleableRadioButton) bindings[11];
            ImageView image6 = (ImageView) bindings[6];
            RecyclerView recycler18 = (RecyclerView) bindings[18];
            ProgressBar progress17 = (ProgressBar) bindings[17];
            LinearLayout linear10 = (LinearLayout) bindings[10];
            IncludedContainerBinding include2 = (IncludedContainerBinding) bindings[2];
            RelativeLayout relative13 = (RelativeLayout) bindings[13];
            TextView text15 = (TextView) bindings[15];
            RelativeLayout relative7 = (RelativeLayout) bindings[7];
            TextView text8 = (TextView) bindings[8];
            TextView text12 = (TextView) bindings[12];
            ToggleListItemBindingAlt binding = new ToggleListItemBindingAlt(component, view, frame1, text24, image5, progress20, text19, image3, image23, linear0, linear22,
                    radio11, image6, recycler18, linear10, include2, relative13, relative7, text12);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            binding.rootLayout.setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_remove_screenshots is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            Object includes = MediaCardBindingImpl.sIncludes;
            // 17 slots, indices 0 to 16, with the included binding at index 2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, MediaCardBindingImpl.sIncludes, MediaCardBindingImpl.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            ImageView image4 = (ImageView) bindings[4];
            ImageView image12 = (ImageView) bindings[12];
            ImageView image6 = (ImageView) bindings[6];
            ImageView image8 = (ImageView) bindings[8];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear3 = (LinearLayout) bindings[3];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            TextView text9 = (TextView) bindings[9];
            IncludedLayoutBinding include2 = (IncludedLayoutBinding) bindings[2];
            TextView text10 = (TextView) bindings[10];
            AutoResizeTextView autoText5 = (AutoResizeTextView) bindings[5];
            TextView text14 = (TextView) bindings[14];
            TextView text16 = (TextView) bindings[16];
            TextView text11 = (TextView) bindings[11];
            MediaCardBindingImpl binding = new MediaCardBindingImpl(component, view, frame1, image4, image12, image8, linear13, linear15, include2, text10, autoText5,
                    text14, text16);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_scan is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSCANSUCCESSFUL: {
          if ("layout/fragment_scan_successful_0".equals(tag)) {
            Object includes = ShimmerContentBinding.sIncludes;
            // 7 slots, indices 0 to 6, with the included binding at index 2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, ShimmerContentBinding.sIncludes, ShimmerContentBinding.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            TextView text6 = (TextView) bindings[6];
            IncludedLayoutBinding include2 = (IncludedLayoutBinding) bindings[2];
            TextView text5 = (TextView) bindings[5];
            TextView text4 = (TextView) bindings[4];
            TextView text3 = (TextView) bindings[3];
            ShimmerContentBinding binding = new ShimmerContentBinding(component, view, frame1, text6, include2, text5, text4);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_scan_successful is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            Object includes = NativeAdSmallBinding.sIncludes;
            // 29 slots, indices 0 to 28, with the included binding at index 2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 29, NativeAdSmallBinding.sIncludes, NativeAdSmallBinding.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            ImageView image4 = (ImageView) bindings[4];
            ConstraintLayout constraint15 = (ConstraintLayout) bindings[15];
            MaterialDivider divider23 = (MaterialDivider) bindings[23];
            AutoResizeTextView autoText5 = (AutoResizeTextView) bindings[5];
            ImageView image10 = (ImageView) bindings[10];
            ImageView image6 = (ImageView) bindings[6];
            RelativeLayout relative27 = (RelativeLayout) bindings[27];
            LinearLayout linear25 = (LinearLayout) bindings[25];
            LinearLayout linear26 = (LinearLayout) bindings[26];
            TextView text14 = (TextView) bindings[14];
            View child11 = (View) bindings[11];
            MaterialDivider divider21 = (MaterialDivider) bindings[21];
            MaterialDivider divider17 = (MaterialDivider) bindings[17];
            LinearLayout linear20 = (LinearLayout) bindings[20];
            ConstraintLayout constraint9 = (ConstraintLayout) bindings[9];
            LinearLayout linear18 = (LinearLayout) bindings[18];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear24 = (LinearLayout) bindings[24];
            LinearLayout linear16 = (LinearLayout) bindings[16];
            ScrollView scroll7 = (ScrollView) bindings[7];
            MaterialDivider divider19 = (MaterialDivider) bindings[19];
            IncludedContainerBinding include2 = (IncludedContainerBinding) bindings[2];
            TextView text12 = (TextView) bindings[12];
            LinearLayout linear3 = (LinearLayout) bindings[3];
            TextView text8 = (TextView) bindings[8];
            TextView text28 = (TextView) bindings[28];
            NativeAdSmallBinding binding = new NativeAdSmallBinding(component, view, frame1, image4, linear25, linear26, child11, linear20, constraint9, linear18,
                    linear22, linear13, linear24, linear16, include2, text28);
            binding.mDirtyFlags = -1L;
            // The root at index 0 is a RelativeLayout in this layout, not a LinearLayout as in
            // most cases. The cast on the next line must name that type.
            binding.frameContainer.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_setting is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSETTINGLANGUAGE: {
          if ("layout/fragment_setting_language_0".equals(tag)) {
            Object viewsWithIds = CardGridBinding.sViewsWithIds;
            // 33 slots, indices 0 to 32, and no include. There is no frame container here, so only
            // the root's tag is cleared.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 33, null, CardGridBinding.sViewsWithIds);
            AutoResizeTextView autoText3 = (AutoResizeTextView) bindings[3];
            CardView card31 = (CardView) bindings[31];
            CardView card29 = (CardView) bindings[29];
            CardView card15 = (CardView) bindings[15];
            CardView card9 = (CardView) bindings[9];
            CardView card7 = (CardView) bindings[7];
            CardView card25 = (CardView) bindings[25];
            CardView card27 = (CardView) bindings[27];
            CardView card13 = (CardView) bindings[13];
            CardView card21 = (CardView) bindings[21];
            CardView card11 = (CardView) bindings[11];
            CardView card19 = (CardView) bindings[19];
            CardView card23 = (CardView) bindings[23];
            CardView card17 = (CardView) bindings[17];
            ImageView image2 = (ImageView) bindings[2];
            ImageView image4 = (ImageView) bindings[4];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            ScrollView scroll5 = (ScrollView) bindings[5];
            LinearLayout linear1 = (LinearLayout) bindings[1];
            TextView text32 = (TextView) bindings[32];
            TextView text30 = (TextView) bindings[30];
            TextView text16 = (TextView) bindings[16];
            TextView text10 = (TextView) bindings[10];
            TextView text8 = (TextView) bindings[8];
            TextView text26 = (TextView) bindings[26];
            TextView text28 = (TextView) bindings[28];
            TextView text14 = (TextView) bindings[14];
            TextView text22 = (TextView) bindings[22];
            TextView text12 = (TextView) bindings[12];
            TextView text20 = (TextView) bindings[20];
            TextView text24 = (TextView) bindings[24];
            TextView text18 = (TextView) bindings[18];
            // Twenty-nine views follow component and view. Long runs of CardView and then TextView
            // make the parameter order easy to get wrong without a compile error.
            CardGridBinding binding = new CardGridBinding(component, view, autoText3, card31, card29, card15, card9, card7, card25, card27, card13,
                    card21, card11, card19, card23, card17, image2, scroll5, text32, text30, text16, text10,
                    text8, text26, text28, text14, text22, text12, text20, text24, text18);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_setting_language is invalid. Received: "));
        }
        case  LAYOUT_IMGVIEWPAGER: {
          if ("layout/img_viewpager_0".equals(tag)) {
            Object includes = ShimmerFrameBinding2.sIncludes;
            // 6 slots. The include sits at index 4 here, not at index 2 as in the other layouts
            // with an include.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, ShimmerFrameBinding2.sIncludes, ShimmerFrameBinding2.sViewsWithIds);
            FrameLayout frame3 = (FrameLayout) bindings[3];
            ImageView image5 = (ImageView) bindings[5];
            IncludedLayoutBinding include4 = (IncludedLayoutBinding) bindings[4];
            TextView text2 = (TextView) bindings[2];
            TextView text1 = (TextView) bindings[1];
            ShimmerFrameBinding2 binding = new ShimmerFrameBinding2(component, view, frame3, include4, text2, text1);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            // Besides the frame container and the root, this layout also clears the tags on its
            // two text views before attaching the binding.
            binding.secondaryText.setTag(null);
            binding.primaryText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for img_viewpager is invalid. Received: "));
        }
        case  LAYOUT_ITEMAUDIOSCAN: {
          if ("layout/item_audio_scan_0".equals(tag)) {
            Object viewsWithIds = NativeAdLayoutBinding.sViewsWithIds;
            // 10 slots, no include. The root at index 0 is a RelativeLayout, passed to the
            // constructor and cleared through rootLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, NativeAdLayoutBinding.sViewsWithIds);
            ImageView image8 = (ImageView) bindings[8];
            ImageView image9 = (ImageView) bindings[9];
            ConstraintLayout constraint3 = (ConstraintLayout) bindings[3];
            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            ImageView image4 = (ImageView) bindings[4];
            View child1 = (View) bindings[1];
            RelativeLayout relative0 = (RelativeLayout) bindings[0];
            TextView text7 = (TextView) bindings[7];
            TextView text5 = (TextView) bindings[5];
            NativeAdLayoutBinding binding = new NativeAdLayoutBinding(component, view, image8, image9, constraint2, child1, relative0, text7, text5);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_audio_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMDATEGROUP: {
          if ("layout/item_date_group_0".equals(tag)) {
            Object viewsWithIds = SingleTextItemBinding.sViewsWithIds;
            // The smallest mapping: 2 slots, the root LinearLayout at 0 and one TextView at 1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, SingleTextItemBinding.sViewsWithIds);
            TextView text1 = (TextView) bindings[1];
            SingleTextItemBinding binding = new SingleTextItemBinding(component, view, text1);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_date_group is invalid. Received: "));
        }
        case  LAYOUT_ITEMDOCUMENTSCAN: {
          if ("layout/item_document_scan_0".equals(tag)) {
            Object viewsWithIds = ListItemBinding.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ListItemBinding.sViewsWithIds);
            ImageView image8 = (ImageView) bindings[8];
            ConstraintLayout constraint2 = (ConstraintLayout) bindings[2];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            LinearLayout linear5 = (LinearLayout) bindings[5];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image9 = (ImageView) bindings[9];
            RelativeLayout relative0 = (RelativeLayout) bindings[0];
            TextView text7 = (TextView) bindings[7];
            TextView text4 = (TextView) bindings[4];
            TextView text6 = (TextView) bindings[6];
            ListItemBinding binding = new ListItemBinding(component, view, image8, relative1, image3, image9, relative0, text7, text4, text6);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_document_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMDUPLICATEIMAGE: {
          if ("layout/item_duplicate_image_0".equals(tag)) {
            Object viewsWithIds = ShapeableItemBinding.sViewsWithIds;
            // 5 slots, indices 0 to 4. The root at index 0 is a MaterialCardView, and the
            // tag-clearing cast below uses that type.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ShapeableItemBinding.sViewsWithIds);
            ImageView image2 = (ImageView) bindings[2];
            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
            ImageView image4 = (ImageView) bindings[4];
            TextView text3 = (TextView) bindings[3];
            ShapeableItemBinding binding = new ShapeableItemBinding(component, view, image2, shapeable1, image4, text3);
            binding.mDirtyFlags = -1L;
            ((MaterialCardView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_ITEMFILESCAN: {
          if ("layout/item_file_scan_0".equals(tag)) {
            Object viewsWithIds = RelativeItemBinding.sViewsWithIds;
            // 7 slots, indices 0 to 6. The root RelativeLayout at index 0 is passed to the
            // constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, RelativeItemBinding.sViewsWithIds);
            ImageView image2 = (ImageView) bindings[2];
            ShapeableImageView shapeable1 = (ShapeableImageView) bindings[1];
            LinearLayout linear4 = (LinearLayout) bindings[4];
            ImageView image3 = (ImageView) bindings[3];
            RelativeLayout relative0 = (RelativeLayout) bindings[0];
            TextView text6 = (TextView) bindings[6];
            TextView text5 = (TextView) bindings[5];
            RelativeItemBinding binding = new RelativeItemBinding(component, view, image2, shapeable1, image3, relative0, text6, text5);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_file_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMOPTIONDUPLICATEIMAGE: {
          if ("layout/item_option_duplicate_image_0".equals(tag)) {
            Object viewsWithIds = TextItemBinding.sViewsWithIds;
            // 3 slots. The root at index 0 is a ConstraintLayout, and the tag-clearing cast below
            // uses that type.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, TextItemBinding.sViewsWithIds);
            ImageView image2 = (ImageView) bindings[2];
            TextView text1 = (TextView) bindings[1];
            TextItemBinding binding = new TextItemBinding(component, view, image2, text1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_option_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            Object viewsWithIds = CardItemBindingImpl.sViewsWithIds;
            // 21 slots, indices 0 to 20, no include. Both relative1 and relative0 are
            // RelativeLayouts and sit next to each other in the constructor call, so their order
            // matters.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 21, null, CardItemBindingImpl.sViewsWithIds);
            ConstraintLayout constraint4 = (ConstraintLayout) bindings[4];
            CardView card2 = (CardView) bindings[2];
            LinearLayout linear6 = (LinearLayout) bindings[6];
            ImageView image20 = (ImageView) bindings[20];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image5 = (ImageView) bindings[5];
            ImageView image16 = (ImageView) bindings[16];
            ImageView image18 = (ImageView) bindings[18];
            LinearLayout linear7 = (LinearLayout) bindings[7];
            LinearLayout linear19 = (LinearLayout) bindings[19];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            LinearLayout linear17 = (LinearLayout) bindings[17];
            LinearLayout linear9 = (LinearLayout) bindings[9];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            RelativeLayout relative0 = (RelativeLayout) bindings[0];
            TextView text8 = (TextView) bindings[8];
            TextView text13 = (TextView) bindings[13];
            EllipsizingTextView ellipsizing14 = (EllipsizingTextView) bindings[14];
            TextView text12 = (TextView) bindings[12];
            TextView text10 = (TextView) bindings[10];
            CardItemBindingImpl binding = new CardItemBindingImpl(component, view, constraint4, card2, image3, image5, linear19, linear15, linear11, linear17,
                    relative1, relative0, text8, text13, ellipsizing14, text12, text10);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_photo is invalid. Received: "));
        }
        case  LAYOUT_ITEMSETDUPLICATEIMAGE: {
          if ("layout/item_set_duplicate_image_0".equals(tag)) {
            Object viewsWithIds = ListFooterBindingImpl.sViewsWithIds;
            // 4 slots. text2 comes before recycler3 and text1 in the constructor call, not in
            // index order.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ListFooterBindingImpl.sViewsWithIds);
            TextView text2 = (TextView) bindings[2];
            RecyclerView recycler3 = (RecyclerView) bindings[3];
            TextView text1 = (TextView) bindings[1];
            ListFooterBindingImpl binding = new ListFooterBindingImpl(component, view, text2, recycler3, text1);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_set_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_NEWHOMESCREEN: {
          if ("layout/new_home_screen_0".equals(tag)) {
            Object includes = ScanLayoutBinding.sIncludes;
            // 28 slots, indices 0 to 27, with the included binding at index 2. Only frame1,
            // frame9, the root and the include go to the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 28, ScanLayoutBinding.sIncludes, ScanLayoutBinding.sViewsWithIds);
            FrameLayout frame1 = (FrameLayout) bindings[1];
            ImageView image3 = (ImageView) bindings[3];
            ImageView image25 = (ImageView) bindings[25];
            ImageView image27 = (ImageView) bindings[27];
            ImageView image5 = (ImageView) bindings[5];
            ImageView image22 = (ImageView) bindings[22];
            ImageView image21 = (ImageView) bindings[21];
            LinearLayout linear23 = (LinearLayout) bindings[23];
            ImageView image6 = (ImageView) bindings[6];
            ConstraintLayout constraint20 = (ConstraintLayout) bindings[20];
            LinearLayout linear24 = (LinearLayout) bindings[24];
            LinearLayout linear26 = (LinearLayout) bindings[26];
            LinearLayout linear4 = (LinearLayout) bindings[4];
            FrameLayout frame9 = (FrameLayout) bindings[9];
            LinearLayout linear17 = (LinearLayout) bindings[17];
            LinearLayout linear15 = (LinearLayout) bindings[15];
            LinearLayout linear14 = (LinearLayout) bindings[14];
            LinearLayout linear19 = (LinearLayout) bindings[19];
            LinearLayout linear18 = (LinearLayout) bindings[18];
            LinearLayout linear10 = (LinearLayout) bindings[10];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear12 = (LinearLayout) bindings[12];
            LinearLayout linear11 = (LinearLayout) bindings[11];
            ImageView image7 = (ImageView) bindings[7];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear16 = (LinearLayout) bindings[16];
            ConstraintLayout constraint0 = (ConstraintLayout) bindings[0];
            IncludedContainerBinding include2 = (IncludedContainerBinding) bindings[2];
            ScanLayoutBinding binding = new ScanLayoutBinding(component, view, frame1, frame9, constraint0, include2);
            binding.mDirtyFlags = -1L;
            binding.frameContainer.setTag(null);
            binding.rootLayout.setTag(null);
            ViewDataBinding containedBinding = binding.includedLayout;
            if (containedBinding != null) {
              containedBinding.mContainingBinding = binding;
            }
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for new_home_screen is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVELAYOUT: {
          if ("layout/shimmer_native_layout_0".equals(tag)) {
            Object viewsWithIds = ShimmerBindingImpl.sViewsWithIds;
            // 10 slots, indices 0 to 9. The root at index 0 is a ShimmerFrameLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null, ShimmerBindingImpl.sViewsWithIds);
            ImageView image4 = (ImageView) bindings[4];
            TextView text6 = (TextView) bindings[6];
            TextView text8 = (TextView) bindings[8];
            TextView text5 = (TextView) bindings[5];
            View child7 = (View) bindings[7];
            CardView card3 = (CardView) bindings[3];
            LinearLayout linear1 = (LinearLayout) bindings[1];
            LinearLayout linear2 = (LinearLayout) bindings[2];
            ShimmerFrameLayout shimmer0 = (ShimmerFrameLayout) bindings[0];
            TextView text9 = (TextView) bindings[9];
            // Of the ten slots, only child7 and the root shimmer0 go to the constructor.
            ShimmerBindingImpl binding = new ShimmerBindingImpl(component, view, child7, shimmer0);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_layout is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVESMALL: {
          if ("layout/shimmer_native_small_0".equals(tag)) {
            Object viewsWithIds = ShimmerHeaderBindingImpl.sViewsWithIds;
            // 8 slots, indices 0 to 7. The constructor takes only the ShimmerFrameLayout root.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ShimmerHeaderBindingImpl.sViewsWithIds);
            TextView text5 = (TextView) bindings[5];
            ImageView image2 = (ImageView) bindings[2];
            TextView text6 = (TextView) bindings[6];
            TextView text7 = (TextView) bindings[7];
            TextView text4 = (TextView) bindings[4];
            CardView card1 = (CardView) bindings[1];
            ShimmerFrameLayout shimmer0 = (ShimmerFrameLayout) bindings[0];
            TextView text3 = (TextView) bindings[3];
            ShimmerHeaderBindingImpl binding = new ShimmerHeaderBindingImpl(component, view, shimmer0);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_small is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVESQUARE: {
          if ("layout/shimmer_native_square_0".equals(tag)) {
            Object viewsWithIds = ShimmerPlaceholderBinding.sViewsWithIds;
            // 9 slots, indices 0 to 8. The constructor takes only the ShimmerFrameLayout root at
            // index 0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null, ShimmerPlaceholderBinding.sViewsWithIds);
            ImageView image4 = (ImageView) bindings[4];
            TextView text5 = (TextView) bindings[5];
            TextView text6 = (TextView) bindings[6];
            MediaView media7 = (MediaView) bindings[7];
            CardView card3 = (CardView) bindings[3];
            LinearLayout linear1 = (LinearLayout) bindings[1];
            LinearLayout linear2 = (LinearLayout) bindings[2];
            ShimmerFrameLayout shimmer0 = (ShimmerFrameLayout) bindings[0];
            TextView text8 = (TextView) bindings[8];
            ShimmerPlaceholderBinding binding = new ShimmerPlaceholderBinding(component, view, shimmer0);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(2131362146, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_square is invalid. Received: "));
        }
      }
    }
    // Only unmapped keys reach this line. Every case in the switch either returns a binding or
    // throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is never read from an empty
    // array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. When this block passes without throwing, the method
      // returns null whatever the key, so multi-root layouts never get a binding from this mapper.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is absent from sKeys gives 0, the same value used above for an unmapped key. The
    // null check keeps the Integer from being unboxed when it is null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps tag strings such as "layout/fragment_home_0" to R.layout values. The strings are the same
   * literals that getDataBinder compares against. A renamed layout must change both places, or a
   * lookup by tag and the case match will disagree.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Sized for the 48 tag strings passed to MapUtils.putPair below, two per call over 24 calls.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each MapUtils.putPair call takes its arguments in the order layout, map, tag, layout, tag.
      // The map is the second argument, not the first, and each call covers two consecutive
      // layouts.
      MapUtils.putPair(com.example.photorecovery.R.layout.activity_ask_language, sKeys, "layout/activity_ask_language_0", com.example.photorecovery.R.layout.activity_main, "layout/activity_main_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.activity_permission, sKeys, "layout/activity_permission_0", com.example.photorecovery.R.layout.activity_splash, "layout/activity_splash_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.activity_view_pager, sKeys, "layout/activity_view_pager_0", com.example.photorecovery.R.layout.bottom_sheet_confirm_apply_language,
              "layout/bottom_sheet_confirm_apply_language_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.bottom_sheet_rating_app, sKeys, "layout/bottom_sheet_rating_app_0", com.example.photorecovery.R.layout.bottom_sheet_request_save_as_permission,
              "layout/bottom_sheet_request_save_as_permission_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.bottom_sheet_sorting, sKeys, "layout/bottom_sheet_sorting_0", com.example.photorecovery.R.layout.bottom_sheet_update_new_version,
              "layout/bottom_sheet_update_new_version_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.bottom_sheet_warning, sKeys, "layout/bottom_sheet_warning_0", com.example.photorecovery.R.layout.custom_native_admob_medium_in_app,
              "layout/custom_native_admob_medium_in_app_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_ask_language, sKeys, "layout/fragment_ask_language_0", com.example.photorecovery.R.layout.fragment_feedback, "layout/fragment_feedback_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_find_audio, sKeys, "layout/fragment_find_audio_0", com.example.photorecovery.R.layout.fragment_find_document, "layout/fragment_find_document_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_find_duplicate_image, sKeys, "layout/fragment_find_duplicate_image_0", com.example.photorecovery.R.layout.fragment_find_image,
              "layout/fragment_find_image_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_find_video, sKeys, "layout/fragment_find_video_0", com.example.photorecovery.R.layout.fragment_grant_permission, "layout/fragment_grant_permission_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_home, sKeys, "layout/fragment_home_0", com.example.photorecovery.R.layout.fragment_intro_item, "layout/fragment_intro_item_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_intro_item_full_screen, sKeys, "layout/fragment_intro_item_full_screen_0", com.example.photorecovery.R.layout.fragment_junk_remover,
              "layout/fragment_junk_remover_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_manage_file_permission, sKeys, "layout/fragment_manage_file_permission_0", com.example.photorecovery.R.layout.fragment_notification_permission,
              "layout/fragment_notification_permission_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_onboarding_default, sKeys, "layout/fragment_onboarding_default_0", com.example.photorecovery.R.layout.fragment_preview, "layout/fragment_preview_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_recovery, sKeys, "layout/fragment_recovery_0", com.example.photorecovery.R.layout.fragment_remove_large_videos, "layout/fragment_remove_large_videos_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_remove_screenshots, sKeys, "layout/fragment_remove_screenshots_0", com.example.photorecovery.R.layout.fragment_scan, "layout/fragment_scan_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_scan_successful, sKeys, "layout/fragment_scan_successful_0", com.example.photorecovery.R.layout.fragment_setting, "layout/fragment_setting_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.fragment_setting_language, sKeys, "layout/fragment_setting_language_0", com.example.photorecovery.R.layout.img_viewpager, "layout/img_viewpager_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.item_audio_scan, sKeys, "layout/item_audio_scan_0", com.example.photorecovery.R.layout.item_date_group, "layout/item_date_group_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.item_document_scan, sKeys, "layout/item_document_scan_0", com.example.photorecovery.R.layout.item_duplicate_image, "layout/item_duplicate_image_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.item_file_scan, sKeys, "layout/item_file_scan_0", com.example.photorecovery.R.layout.item_option_duplicate_image, "layout/item_option_duplicate_image_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.item_photo, sKeys, "layout/item_photo_0", com.example.photorecovery.R.layout.item_set_duplicate_image, "layout/item_set_duplicate_image_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.new_home_screen, sKeys, "layout/new_home_screen_0", com.example.photorecovery.R.layout.shimmer_native_layout, "layout/shimmer_native_layout_0");
      MapUtils.putPair(com.example.photorecovery.R.layout.shimmer_native_small, sKeys, "layout/shimmer_native_small_0", com.example.photorecovery.R.layout.shimmer_native_square, "layout/shimmer_native_square_0");
    }
  }
}
