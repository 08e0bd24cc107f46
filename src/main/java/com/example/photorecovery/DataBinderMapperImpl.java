/*
 * Maps views inflated from this module's layouts to their generated binding classes for the
 * androidx data binding runtime, through the DataBinderMapper overrides. getDataBinder first turns
 * the incoming layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one string accepted for that layout and constructs the
 * matching binding, throwing when the tag is absent or different. getLayoutId works the other way,
 * from a tag string to a layout value, through the HashMap in InnerLayoutIdLookup. Both tables are
 * filled in static initializers and read by the methods here, so the constants, the two tables and
 * the switch must be edited together whenever a layout is added or renamed.
 */
package com.example.photorecovery;

import utils.DateUtils;

import app.databinding.LinearRootBinding;
import app.databinding.ShimmerFrameBinding;
import app.databinding.FrameRootBinding;
import app.databinding.ShimmerNativeSmallBinding2;
import app.databinding.DotsPagerBindingImpl;
import app.databinding.AutoResizeTextBindingImpl;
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

import android.util.SparseIntArray;
import android.view.View;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The mapper keeps no instance fields; every binding is built from the component and view the
 * caller passes in, and every lookup goes through the two static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants run from 1 to 48 with no zero, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats any value above 0 as a hit.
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

  /**
   * Each constant is both a value in INTERNAL_LAYOUT_ID_LOOKUP and a case label in getDataBinder,
   * so giving two constants the same number would stop the switch from compiling.
   */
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

  /**
   * Numbering follows the alphabetical order of the layout names in the tag strings; a layout
   * inserted in the middle would shift every later number, while appending one as 49 leaves the
   * rest untouched.
   */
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

  /**
   * The highest constant equals the table size; a new layout needs the next number, a put in the
   * static block below and a case in the switch.
   */
  private static final int LAYOUT_SHIMMERNATIVESQUARE = 48;

  /**
   * The initial capacity of 48 matches the number of puts in the static block, so the array does
   * not have to grow while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Keys are the integer layout ids that getDataBinder receives, and values are the local
    // constants. Keys are not contiguous: one run stops at 2131558432 and the next starts at
    // 2131558437. A lookup keyed by value stores only the ids that are present and never has to
    // fill such gaps.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558428, LAYOUT_ACTIVITYASKLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558429, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558430, LAYOUT_ACTIVITYPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558431, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, LAYOUT_ACTIVITYVIEWPAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558437, LAYOUT_BOTTOMSHEETCONFIRMAPPLYLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558438, LAYOUT_BOTTOMSHEETRATINGAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558439, LAYOUT_BOTTOMSHEETREQUESTSAVEASPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558440, LAYOUT_BOTTOMSHEETSORTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558441, LAYOUT_BOTTOMSHEETUPDATENEWVERSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558442, LAYOUT_BOTTOMSHEETWARNING);
        // A second put with a key already present would replace its value; checked across all 48
        // puts, every key appears only once.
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
        // Keys jump from 2131558542 to 2131558687 here; the jump does not matter, because
        // SparseIntArray binary-searches its sorted keys rather than indexing by value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558687, LAYOUT_NEWHOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558709, LAYOUT_SHIMMERNATIVELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558710, LAYOUT_SHIMMERNATIVESMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558711, LAYOUT_SHIMMERNATIVESQUARE);
  }

  /**
   * Returns the other mappers that the data binding runtime consults besides this one; the single
   * entry is the base adapters mapper from the androidx data binding library.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds a new mapper instance and a new list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for every localId, so no id resolves to a name through this mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout of this module declares a binding variable with a BR id.
    return null;
  }

  /**
   * Resolves a single root view. An unknown layout id gives null. A known id with a null tag
   * throws RuntimeException, and a known id with the wrong tag throws IllegalArgumentException.
   * Only the one expected tag yields a new binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss yields 0. For example, layoutId 1 is not among the keys, so it maps to 0 and goes
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts outside the table are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 48 has a case, and each case ends by returning or throwing, so a
      // known id never falls through to the return at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYASKLANGUAGE: {
          // The literal is the receiver of equals, so the comparison accepts a tag of any type. A
          // non-String tag, or a string that differs only in its suffix such as
          // layout/activity_ask_language_1, fails the test and reaches the throw.
          if ("layout/activity_ask_language_0".equals(tag)) {
            return new LinearRootBinding(component, view);
          }
          // The exception message is built by DateUtils.concat from the received tag and fixed
          // text naming this layout; the same pattern closes every case.
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for activity_ask_language is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // For example, layoutId 2131558429 gives LAYOUT_ACTIVITYMAIN (2). With tag
            // layout/activity_main_0, a new ShimmerFrameBinding over this view is returned; with
            // any other non-null tag, the call throws.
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
            // The class chosen here is the only link from activity_splash to
            // ShimmerNativeSmallBinding2. fragment_junk_remover uses ShimmerNativeSmallBinding
            // further down, and the two names denote different classes.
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
            return new AutoResizeTextBindingImpl(component, view);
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
            // TextPairBinding2 belongs to bottom_sheet_request_save_as_permission, while
            // TextPairBinding belongs to fragment_manage_file_permission; swapping them would hand
            // each layout the other's binding class.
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
            // Some cases construct classes with an Impl suffix and others without; the switch
            // treats them alike, passing only component and view to each constructor.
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
            // For example, layoutId 2131558509 gives LAYOUT_FRAGMENTHOME (21), and the tag
            // layout/fragment_home_0 then yields an ItemDetailBindingImpl.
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
            return new ShimmerNativeSmallBinding(component, view);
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
            return new ShimmerNativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_onboarding_default is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new VideoViewerBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_preview is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTRECOVERY: {
          if ("layout/fragment_recovery_0".equals(tag)) {
            return new TabbedListBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_recovery is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREMOVELARGEVIDEOS: {
          if ("layout/fragment_remove_large_videos_0".equals(tag)) {
            // ToggleListItemBindingImpl and ToggleListItemBindingAlt are separate classes; each of
            // the two remove layouts keeps its own, because the tag check has already fixed which
            // layout the view came from.
            return new ToggleListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_remove_large_videos is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTREMOVESCREENSHOTS: {
          if ("layout/fragment_remove_screenshots_0".equals(tag)) {
            return new ToggleListItemBindingAlt(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_remove_screenshots is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new MediaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_scan is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSCANSUCCESSFUL: {
          if ("layout/fragment_scan_successful_0".equals(tag)) {
            return new ShimmerContentBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_scan_successful is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new NativeAdSmallBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_setting is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSETTINGLANGUAGE: {
          if ("layout/fragment_setting_language_0".equals(tag)) {
            return new CardGridBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for fragment_setting_language is invalid. Received: "));
        }
        case  LAYOUT_IMGVIEWPAGER: {
          if ("layout/img_viewpager_0".equals(tag)) {
            // ShimmerFrameBinding2 is distinct from ShimmerFrameBinding, which serves
            // activity_main; the suffix is the only thing telling the two cases apart.
            return new ShimmerFrameBinding2(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for img_viewpager is invalid. Received: "));
        }
        case  LAYOUT_ITEMAUDIOSCAN: {
          if ("layout/item_audio_scan_0".equals(tag)) {
            return new NativeAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_audio_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMDATEGROUP: {
          if ("layout/item_date_group_0".equals(tag)) {
            return new SingleTextItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_date_group is invalid. Received: "));
        }
        case  LAYOUT_ITEMDOCUMENTSCAN: {
          if ("layout/item_document_scan_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_document_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMDUPLICATEIMAGE: {
          if ("layout/item_duplicate_image_0".equals(tag)) {
            return new ShapeableItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_ITEMFILESCAN: {
          if ("layout/item_file_scan_0".equals(tag)) {
            return new RelativeItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_file_scan is invalid. Received: "));
        }
        case  LAYOUT_ITEMOPTIONDUPLICATEIMAGE: {
          if ("layout/item_option_duplicate_image_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_option_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_photo is invalid. Received: "));
        }
        case  LAYOUT_ITEMSETDUPLICATEIMAGE: {
          if ("layout/item_set_duplicate_image_0".equals(tag)) {
            return new ListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for item_set_duplicate_image is invalid. Received: "));
        }
        case  LAYOUT_NEWHOMESCREEN: {
          if ("layout/new_home_screen_0".equals(tag)) {
            return new ScanLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for new_home_screen is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVELAYOUT: {
          if ("layout/shimmer_native_layout_0".equals(tag)) {
            return new ShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_layout is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVESMALL: {
          if ("layout/shimmer_native_small_0".equals(tag)) {
            return new ShimmerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_small is invalid. Received: "));
        }
        case  LAYOUT_SHIMMERNATIVESQUARE: {
          if ("layout/shimmer_native_square_0".equals(tag)) {
            // Last case, for the highest constant (48); a layout appended later needs its own case
            // here with constant 49.
            return new ShimmerPlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException(DateUtils.concat(tag, "The tag for shimmer_native_square is invalid. Received: "));
        }
      }
    }
    // Reached only when the lookup missed, that is, when layoutId is not one of the 48 keys; such
    // layouts get null rather than an exception.
    return null;
  }

  /**
   * Array variant. It returns null for an empty array and for unknown ids. For a known id it
   * throws when the first view has no tag; otherwise it also returns null, since no branch here
   * constructs a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot be out of bounds; a null array would still throw
    // NullPointerException when views.length is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Goes the opposite way from getDataBinder, from a tag string to a layout value, with 0 meaning
   * not found.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, matching the result of any other unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // get returns a boxed Integer, and the ternary unboxes it only after the null test, so a miss
    // gives 0 instead of a NullPointerException. For example, layout/item_photo_0 gives
    // R.layout.item_photo, while layout/item_photo without the suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Because sKeys lives in a nested class, Java initializes this class on the first access to
   * sKeys, normally the first getLayoutId call, and not when DataBinderMapperImpl itself is
   * loaded.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Sized for the 48 tag strings put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each put pairs a tag with the R.layout value of the same layout.
      sKeys.put("layout/activity_ask_language_0", com.example.photorecovery.R.layout.activity_ask_language);
      // Tag strings here must match the literals in getDataBinder character for character;
      // otherwise getLayoutId would find a tag that getDataBinder rejects, or the other way round.
      sKeys.put("layout/activity_main_0", com.example.photorecovery.R.layout.activity_main);
      sKeys.put("layout/activity_permission_0", com.example.photorecovery.R.layout.activity_permission);
      sKeys.put("layout/activity_splash_0", com.example.photorecovery.R.layout.activity_splash);
      sKeys.put("layout/activity_view_pager_0", com.example.photorecovery.R.layout.activity_view_pager);
      sKeys.put("layout/bottom_sheet_confirm_apply_language_0", com.example.photorecovery.R.layout.bottom_sheet_confirm_apply_language);
      sKeys.put("layout/bottom_sheet_rating_app_0", com.example.photorecovery.R.layout.bottom_sheet_rating_app);
      sKeys.put("layout/bottom_sheet_request_save_as_permission_0", com.example.photorecovery.R.layout.bottom_sheet_request_save_as_permission);
      sKeys.put("layout/bottom_sheet_sorting_0", com.example.photorecovery.R.layout.bottom_sheet_sorting);
      sKeys.put("layout/bottom_sheet_update_new_version_0", com.example.photorecovery.R.layout.bottom_sheet_update_new_version);
      sKeys.put("layout/bottom_sheet_warning_0", com.example.photorecovery.R.layout.bottom_sheet_warning);
      sKeys.put("layout/custom_native_admob_medium_in_app_0", com.example.photorecovery.R.layout.custom_native_admob_medium_in_app);
      sKeys.put("layout/fragment_ask_language_0", com.example.photorecovery.R.layout.fragment_ask_language);
      sKeys.put("layout/fragment_feedback_0", com.example.photorecovery.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_find_audio_0", com.example.photorecovery.R.layout.fragment_find_audio);
      sKeys.put("layout/fragment_find_document_0", com.example.photorecovery.R.layout.fragment_find_document);
      sKeys.put("layout/fragment_find_duplicate_image_0", com.example.photorecovery.R.layout.fragment_find_duplicate_image);
      sKeys.put("layout/fragment_find_image_0", com.example.photorecovery.R.layout.fragment_find_image);
      sKeys.put("layout/fragment_find_video_0", com.example.photorecovery.R.layout.fragment_find_video);
      sKeys.put("layout/fragment_grant_permission_0", com.example.photorecovery.R.layout.fragment_grant_permission);
      sKeys.put("layout/fragment_home_0", com.example.photorecovery.R.layout.fragment_home);
      sKeys.put("layout/fragment_intro_item_0", com.example.photorecovery.R.layout.fragment_intro_item);
      // A second put with the same tag would replace the first; each tag string appears only once
      // across all the puts.
      sKeys.put("layout/fragment_intro_item_full_screen_0", com.example.photorecovery.R.layout.fragment_intro_item_full_screen);
      sKeys.put("layout/fragment_junk_remover_0", com.example.photorecovery.R.layout.fragment_junk_remover);
      sKeys.put("layout/fragment_manage_file_permission_0", com.example.photorecovery.R.layout.fragment_manage_file_permission);
      sKeys.put("layout/fragment_notification_permission_0", com.example.photorecovery.R.layout.fragment_notification_permission);
      sKeys.put("layout/fragment_onboarding_default_0", com.example.photorecovery.R.layout.fragment_onboarding_default);
      sKeys.put("layout/fragment_preview_0", com.example.photorecovery.R.layout.fragment_preview);
      sKeys.put("layout/fragment_recovery_0", com.example.photorecovery.R.layout.fragment_recovery);
      sKeys.put("layout/fragment_remove_large_videos_0", com.example.photorecovery.R.layout.fragment_remove_large_videos);
      sKeys.put("layout/fragment_remove_screenshots_0", com.example.photorecovery.R.layout.fragment_remove_screenshots);
      sKeys.put("layout/fragment_scan_0", com.example.photorecovery.R.layout.fragment_scan);
      sKeys.put("layout/fragment_scan_successful_0", com.example.photorecovery.R.layout.fragment_scan_successful);
      sKeys.put("layout/fragment_setting_0", com.example.photorecovery.R.layout.fragment_setting);
      sKeys.put("layout/fragment_setting_language_0", com.example.photorecovery.R.layout.fragment_setting_language);
      // R.layout values are read through the fully qualified R class of this package, so these
      // entries do not depend on any import.
      sKeys.put("layout/img_viewpager_0", com.example.photorecovery.R.layout.img_viewpager);
      sKeys.put("layout/item_audio_scan_0", com.example.photorecovery.R.layout.item_audio_scan);
      sKeys.put("layout/item_date_group_0", com.example.photorecovery.R.layout.item_date_group);
      sKeys.put("layout/item_document_scan_0", com.example.photorecovery.R.layout.item_document_scan);
      sKeys.put("layout/item_duplicate_image_0", com.example.photorecovery.R.layout.item_duplicate_image);
      sKeys.put("layout/item_file_scan_0", com.example.photorecovery.R.layout.item_file_scan);
      sKeys.put("layout/item_option_duplicate_image_0", com.example.photorecovery.R.layout.item_option_duplicate_image);
      sKeys.put("layout/item_photo_0", com.example.photorecovery.R.layout.item_photo);
      sKeys.put("layout/item_set_duplicate_image_0", com.example.photorecovery.R.layout.item_set_duplicate_image);
      sKeys.put("layout/new_home_screen_0", com.example.photorecovery.R.layout.new_home_screen);
      sKeys.put("layout/shimmer_native_layout_0", com.example.photorecovery.R.layout.shimmer_native_layout);
      sKeys.put("layout/shimmer_native_small_0", com.example.photorecovery.R.layout.shimmer_native_small);
      // Last put; the map holds one tag for each of the 48 layouts listed in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/shimmer_native_square_0", com.example.photorecovery.R.layout.shimmer_native_square);
    }
  }
}
