/*
 * Keeps the app's persistent settings, one-time flags and usage counters in a single private
 * SharedPreferences file, with every value stored as a JSON string. Each public getter or setter
 * is one line that hands a fixed key to one of two shared helpers: readPreference decodes the
 * stored string with Gson, and writePreference encodes a value and saves it. A getter whose key is
 * missing or cannot be decoded returns its own hard-coded default, so callers never see null.
 * Counters have no increment method: callers read a count, change it and write it back.
 */
package app.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass

/**
 * Implements AppPreferences over one preferences file; the context is used only once, to open that
 * file by name. Two instances made with the same fileName read and write the same stored keys.
 */
class SharedPreferencesStore(context: Context, fileName: String) : AppPreferences {

    // ===== Internal helpers =====
    // Every value is stored as a JSON string; anything missing or unparsable reads as null.
    override fun <T : Any> readPreference(key: String, clazz: KClass<T>): T? {
        // A key that was never written, or was removed by writing null, comes back as null here;
        // each getter then turns that null into its default with the elvis operator.
        val jsonValue = preferences.getString(key, null)
        if (jsonValue == null) {
            return null
        }

        // Decoding failures become null instead of reaching the caller. For example, if an Int key
        // holds the JSON text for a string such as "\"abc\"", Gson throws a JsonSyntaxException,
        // this returns null, and a counter getter reports 0. The stored text "null" also decodes
        // to null, with the same result.
        return try {
            // A new Gson instance is built on every read, so calls share no decoder state. For
            // Int::class, clazz.java is the primitive int class, and Gson returns the boxed value:
            // the stored text "5" becomes 5, and "true" read as Boolean becomes true.
            Gson().fromJson(jsonValue, clazz.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The value comes first and the key second, the reverse of readPreference. Passing null
     * removes the key rather than storing a null value.
     */
    override fun writePreference(value: Any?, key: String) {
        // Each call opens its own editor and applies it at once, so two setter calls are two
        // separate writes, not one batch.
        val edit = preferences.edit()
        if (value != null) {
            // Gson turns true into "true", 7 into "7" and the string en into "\"en\"" with the
            // quotes kept, so readPreference needs the same target type to get the value back.
            val jsonValue = Gson().toJson(value)
            edit.putString(key, jsonValue)
            // apply() updates the in-memory map before it returns, so a getter called right after
            // this sees the new value even before the disk write finishes.
            edit.apply()
        } else {
            // Putting a null string through the editor removes the key, so the next read falls
            // back to that getter's default instead of returning a stored null.
            edit.putString(key, null)
            edit.apply()
        }
    }

    /**
     * This is set once at construction, before any method can run, even though it sits below the
     * helpers. Because it is public, other code can write to the file directly, but readPreference
     * reads every key with getString and decodes it as JSON, so values written that way must also
     * be JSON strings.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * This flag can be set either way, unlike the one-way first-time flags below. It reads false
     * until a caller stores true.
     */
    override fun isExitFromScanSuccess(): Boolean = readPreference<Boolean>("EXIT_FROM_SCAN_SUCCESS", Boolean::class) ?: false
    override fun setExitFromScanSuccess(value: Boolean) = writePreference(value, "EXIT_FROM_SCAN_SUCCESS")

    /**
     * This is the counter pattern used through most of this class: it defaults to 0, and there is
     * no increment here. A caller does get, adds one and sets, so 0 becomes 1 on the first visit.
     * Two such sequences running at once can both read 0 and both store 1.
     */
    override fun getIntro3GoMainCount(): Int = readPreference<Int>("INTRO3_GO_MAIN_COUNT", Int::class) ?: 0

    /**
     * Whatever Int the caller passes is stored as given, including 0 or a negative number; nothing
     * here clamps or checks it.
     */
    override fun setIntro3GoMainCount(value: Int) = writePreference(value, "INTRO3_GO_MAIN_COUNT")

    /**
     * The polarity here is the reverse of the first-time flags: the default is false and this
     * writes true. No method in this class writes false back to this key.
     */
    override fun markIsShowRating() = writePreference(true, "IS_SHOW_RATING")

    override fun isShowRating(): Boolean = readPreference<Boolean>("IS_SHOW_RATING", Boolean::class) ?: false

    /**
     * This is the first-time flag pattern: the getter defaults to true and the setter only writes
     * false. Nothing in this class stores true again, so after one call the flag reads false until
     * the app's data is cleared.
     */
    override fun setFirstOpenRecoveryScreen() = writePreference(false, "IS_FIRST_OPEN_RECOVERY_SCREEN")

    /**
     * Reads true before the setter is ever called, and true again if the stored text is not a
     * valid boolean, because a decoding failure falls back to the default.
     */
    override fun isFirstOpenRecoveryScreen(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_RECOVERY_SCREEN", Boolean::class) ?: true

    /**
     * Same one-way shape as the other first-time flags. A caller that checks this and then calls
     * the setter is not atomic: two paths checking at once can both see true.
     */
    override fun isFirstNotificationPermissionRequire(): Boolean = readPreference<Boolean>("IS_FIRST_NOTIFICATION_PERMISSION_REQUIRE", Boolean::class) ?: true

    override fun setFirstNotificationPermissionRequire() = writePreference(false, "IS_FIRST_NOTIFICATION_PERMISSION_REQUIRE")

    /**
     * The stored key, not the method name, decides where the value lives. The key here does not
     * follow the method name, and changing the key string would leave the old value behind under
     * its former key.
     */
    override fun setFirstOpenQuaroTraScreen() = writePreference(false, "IS_FIRST_OPEN_REMOVE_SCREENSHOTS_SCREEN")

    override fun isFirstOpenQuaroTraScreen(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_REMOVE_SCREENSHOTS_SCREEN", Boolean::class) ?: true

    /**
     * The single and multi variants use separate keys, so setting one leaves the other reading
     * true.
     */
    override fun isFirstRemoveSingleScreenshot(): Boolean = readPreference<Boolean>("IS_FIRST_REMOVE_SINGLE_SCREENSHOT", Boolean::class) ?: true

    override fun setFirstRemoveSingleScreenshot() = writePreference(false, "IS_FIRST_REMOVE_SINGLE_SCREENSHOT")

    override fun isFirstRemoveMultiScreenshot(): Boolean = readPreference<Boolean>("IS_FIRST_REMOVE_MULTI_SCREENSHOT", Boolean::class) ?: true

    override fun setFirstRemoveMultiScreenshot() = writePreference(false, "IS_FIRST_REMOVE_MULTI_SCREENSHOT")

    /**
     * The scan-success flags have one key per media type (screenshots, document, large video,
     * photo, video), and each is cleared on its own.
     */
    override fun isFirstOpenScanSuccessScreenshots(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_SUCCESS_SCREENSHOTS", Boolean::class) ?: true

    override fun setFirstOpenScanSuccessScreenshots() = writePreference(false, "IS_FIRST_OPEN_SCAN_SUCCESS_SCREENSHOTS")

    override fun setFirstOpenScanSuccessDocument() = writePreference(false, "IS_FIRST_OPEN_SCAN_SUCCESS_DOCUMENT")

    override fun isFirstOpenScanSuccessDocument(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_SUCCESS_DOCUMENT", Boolean::class) ?: true

    /**
     * This key and IS_FIRST_OPEN_SCAN_SUCCESS_DOCUMENT are different strings, so opening the scan
     * and finishing it are tracked apart.
     */
    override fun setFirstOpenScanDocument() = writePreference(false, "IS_FIRST_OPEN_SCAN_DOCUMENT")

    override fun isFirstOpenScanDocument(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_DOCUMENT", Boolean::class) ?: true

    /**
     * The method name and the stored key differ here as well, and the key string is what is
     * persisted.
     */
    override fun setFirstOpenSolviLixVideosScreen() = writePreference(false, "IS_FIRST_OPEN_REMOVE_LARGE_VIDEOS_SCREEN")

    override fun isFirstOpenSolviLixVideosScreen(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_REMOVE_LARGE_VIDEOS_SCREEN", Boolean::class) ?: true

    /**
     * These two flags follow the same single-versus-multi split as the screenshot pair above, each
     * with its own key.
     */
    override fun setFirstRemoveSingleLargeVideo() = writePreference(false, "IS_FIRST_REMOVE_SINGLE_LARGE_VIDEO")

    override fun isFirstRemoveSingleLargeVideo(): Boolean = readPreference<Boolean>("IS_FIRST_REMOVE_SINGLE_LARGE_VIDEO", Boolean::class) ?: true

    override fun setFirstRemoveMultiLargeVideo() = writePreference(false, "IS_FIRST_REMOVE_MULTI_LARGE_VIDEO")

    override fun isFirstRemoveMultiLargeVideo(): Boolean = readPreference<Boolean>("IS_FIRST_REMOVE_MULTI_LARGE_VIDEO", Boolean::class) ?: true

    override fun setFirstOpenScanSuccessLargeVideo() = writePreference(false, "IS_FIRST_OPEN_SCAN_SUCCESS_LARGE_VIDEO")

    override fun isFirstOpenScanSuccessLargeVideo(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_SUCCESS_LARGE_VIDEO", Boolean::class) ?: true

    /**
     * The scan-open flags for photo and video below are independent of the scan-success flags
     * further down, even for the same media type.
     */
    override fun setFirstOpenScanPhoto() = writePreference(false, "IS_FIRST_OPEN_SCAN_PHOTO")

    override fun isFirstOpenScanPhoto(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_PHOTO", Boolean::class) ?: true

    override fun setFirstOpenScanVideo() = writePreference(false, "IS_FIRST_OPEN_SCAN_VIDEO")

    override fun isFirstOpenScanVideo(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_VIDEO", Boolean::class) ?: true

    override fun setFirstOpenScanSuccessPhoto() = writePreference(false, "IS_FIRST_OPEN_SCAN_SUCCESS_PHOTO")

    override fun isFirstOpenScanSuccessPhoto(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_SUCCESS_PHOTO", Boolean::class) ?: true

    override fun setFirstOpenScanSuccessVideo() = writePreference(false, "IS_FIRST_OPEN_SCAN_SUCCESS_VIDEO")

    override fun isFirstOpenScanSuccessVideo(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_SCAN_SUCCESS_VIDEO", Boolean::class) ?: true

    /**
     * This Int lives under RECOVER_SUCCESS, a separate key from CURRENT_RECOVERY_SUCCESS further
     * down, so writing one leaves the other unchanged.
     */
    override fun setRecoverSuccess(value: Int) = writePreference(value, "RECOVER_SUCCESS")

    override fun getRecoverSuccess(): Int = readPreference<Int>("RECOVER_SUCCESS", Int::class) ?: 0

    /**
     * The splash counters, like every counter here, start at 0 for an unset key and change only
     * when a caller writes a new total.
     */
    override fun getSplashGolanguageCount(): Int = readPreference<Int>("SPLASH_GOLANGUAGE_COUNT", Int::class) ?: 0

    override fun setSplashGolanguageCount(value: Int) = writePreference(value, "SPLASH_GOLANGUAGE_COUNT")

    override fun getSplashGohomeCount(): Int = readPreference<Int>("SPLASH_GOHOME_COUNT", Int::class) ?: 0

    override fun setSplashGohomeCount(value: Int) = writePreference(value, "SPLASH_GOHOME_COUNT")

    /**
     * Each HOME_GO_* counter has its own key, and no total across them is stored; a sum would need
     * each getter read in turn.
     */
    override fun getHomeGoRecoveryCount(): Int = readPreference<Int>("HOME_GO_RECOVERY_COUNT", Int::class) ?: 0

    override fun setHomeGoRecoveryCount(value: Int) = writePreference(value, "HOME_GO_RECOVERY_COUNT")

    override fun getHomeGoRemovescCount(): Int = readPreference<Int>("HOME_GO_REMOVESC_COUNT", Int::class) ?: 0

    override fun setHomeGoRemovescCount(value: Int) = writePreference(value, "HOME_GO_REMOVESC_COUNT")

    override fun getHomeGoRemovelargevidCount(): Int = readPreference<Int>("HOME_GO_REMOVELARGEVID_COUNT", Int::class) ?: 0

    override fun setHomeGoRemovelargevidCount(value: Int) = writePreference(value, "HOME_GO_REMOVELARGEVID_COUNT")

    override fun getHomeGoScanvideoCount(): Int = readPreference<Int>("HOME_GO_SCANVIDEO_COUNT", Int::class) ?: 0

    override fun setHomeGoScanvideoCount(value: Int) = writePreference(value, "HOME_GO_SCANVIDEO_COUNT")

    override fun getHomeGoScandocumentCount(): Int = readPreference<Int>("HOME_GO_SCANDOCUMENT_COUNT", Int::class) ?: 0

    override fun setHomeGoScandocumentCount(value: Int) = writePreference(value, "HOME_GO_SCANDOCUMENT_COUNT")

    override fun getHomeGoScanphotoCount(): Int = readPreference<Int>("HOME_GO_SCANPHOTO_COUNT", Int::class) ?: 0

    override fun setHomeGoScanphotoCount(value: Int) = writePreference(value, "HOME_GO_SCANPHOTO_COUNT")

    override fun getHomeGoSettingCount(): Int = readPreference<Int>("HOME_GO_SETTING_COUNT", Int::class) ?: 0

    override fun setHomeGoSettingCount(value: Int) = writePreference(value, "HOME_GO_SETTING_COUNT")

    /**
     * There is one counter per language under its own key. The key strings are used exactly as
     * written, so a caller has to use the matching getter and setter pair to hit the same stored
     * count.
     */
    override fun getAsklangEnglishCount(): Int = readPreference<Int>("ASKLANG_ENGLISH_COUNT", Int::class) ?: 0

    override fun setAsklangEnglishCount(value: Int) = writePreference(value, "ASKLANG_ENGLISH_COUNT")

    override fun getAsklangGermanCount(): Int = readPreference<Int>("ASKLANG_GERMAN_COUNT", Int::class) ?: 0

    override fun setAsklangGermanCount(value: Int) = writePreference(value, "ASKLANG_GERMAN_COUNT")

    override fun getAsklangKoreaCount(): Int = readPreference<Int>("ASKLANG_KOREA_COUNT", Int::class) ?: 0

    override fun setAsklangKoreaCount(value: Int) = writePreference(value, "ASKLANG_KOREA_COUNT")

    override fun getAsklangJapanCount(): Int = readPreference<Int>("ASKLANG_JAPAN_COUNT", Int::class) ?: 0

    override fun setAsklangJapanCount(value: Int) = writePreference(value, "ASKLANG_JAPAN_COUNT")

    override fun getAsklangChinaCount(): Int = readPreference<Int>("ASKLANG_CHINA_COUNT", Int::class) ?: 0

    override fun setAsklangChinaCount(value: Int) = writePreference(value, "ASKLANG_CHINA_COUNT")

    override fun getAsklangVietnamCount(): Int = readPreference<Int>("ASKLANG_VIETNAM_COUNT", Int::class) ?: 0

    override fun setAsklangVietnamCount(value: Int) = writePreference(value, "ASKLANG_VIETNAM_COUNT")

    override fun getAsklangTurkeyCount(): Int = readPreference<Int>("ASKLANG_TURKEY_COUNT", Int::class) ?: 0

    override fun setAsklangTurkeyCount(value: Int) = writePreference(value, "ASKLANG_TURKEY_COUNT")

    override fun getAsklangPortugueseCount(): Int = readPreference<Int>("ASKLANG_PORTUGUESE_COUNT", Int::class) ?: 0

    override fun setAsklangPortugueseCount(value: Int) = writePreference(value, "ASKLANG_PORTUGUESE_COUNT")

    override fun getAsklangHindiCount(): Int = readPreference<Int>("ASKLANG_HINDI_COUNT", Int::class) ?: 0

    override fun setAsklangHindiCount(value: Int) = writePreference(value, "ASKLANG_HINDI_COUNT")

    override fun getAsklangUkraianCount(): Int = readPreference<Int>("ASKLANG_UKRAIAN_COUNT", Int::class) ?: 0

    override fun setAsklangUkraianCount(value: Int) = writePreference(value, "ASKLANG_UKRAIAN_COUNT")

    override fun getAsklangRussianCount(): Int = readPreference<Int>("ASKLANG_RUSSIAN_COUNT", Int::class) ?: 0

    override fun setAsklangRussianCount(value: Int) = writePreference(value, "ASKLANG_RUSSIAN_COUNT")

    override fun getAsklangSpanishCount(): Int = readPreference<Int>("ASKLANG_SPANISH_COUNT", Int::class) ?: 0

    override fun setAsklangSpanishCount(value: Int) = writePreference(value, "ASKLANG_SPANISH_COUNT")

    override fun getAsklangAbricCount(): Int = readPreference<Int>("ASKLANG_ABRIC_COUNT", Int::class) ?: 0

    override fun setAsklangAbricCount(value: Int) = writePreference(value, "ASKLANG_ABRIC_COUNT")

    /**
     * The open, next and go-onboarding counters for this screen sit beside the per-language counts
     * but are stored and read separately from them.
     */
    override fun getAsklangOpenCount(): Int = readPreference<Int>("ASKLANG_OPEN_COUNT", Int::class) ?: 0

    override fun setAsklangOpenCount(value: Int) = writePreference(value, "ASKLANG_OPEN_COUNT")

    override fun getAsklangNextCount(): Int = readPreference<Int>("ASKLANG_NEXT_COUNT", Int::class) ?: 0

    override fun setAsklangNextCount(value: Int) = writePreference(value, "ASKLANG_NEXT_COUNT")

    override fun getAsklangGoOnboardingCount(): Int = readPreference<Int>("ASKLANG_GO_ONBOARDING_COUNT", Int::class) ?: 0

    override fun setAsklangGoOnboardingCount(value: Int) = writePreference(value, "ASKLANG_GO_ONBOARDING_COUNT")

    /**
     * This shares the counter's storage shape but holds a position, not a tally. An unset key
     * reads as 0, the same as a stored 0, so the two cases cannot be told apart here.
     */
    override fun getLanguageScrollPosition(): Int = readPreference<Int>("LANGUAGE_SCROLL_POSITION", Int::class) ?: 0

    override fun setLanguageScrollPosition(value: Int) = writePreference(value, "LANGUAGE_SCROLL_POSITION")

    override fun getSettinglangOpenCount(): Int = readPreference<Int>("SETTINGLANG_OPEN_COUNT", Int::class) ?: 0

    override fun setSettinglangOpenCount(value: Int) = writePreference(value, "SETTINGLANG_OPEN_COUNT")

    override fun getSettinglangDialogConfirmOpenCount(): Int = readPreference<Int>("SETTINGLANG_DIALOG_CONFIRM_OPEN_COUNT", Int::class) ?: 0

    override fun setSettinglangDialogConfirmOpenCount(value: Int) = writePreference(value, "SETTINGLANG_DIALOG_CONFIRM_OPEN_COUNT")

    /**
     * Home dialog counters: an open count plus yes, no and, for rating, cancel counts, each in its
     * own key. Nothing here checks that the answer counts add up to the open count.
     */
    override fun getHomeOpenCount(): Int = readPreference<Int>("HOME_OPEN_COUNT", Int::class) ?: 0

    override fun setHomeOpenCount(value: Int) = writePreference(value, "HOME_OPEN_COUNT")

    override fun getHomeDialogFeedbackOpenCount(): Int = readPreference<Int>("HOME_DIALOG_FEEDBACK_OPEN_COUNT", Int::class) ?: 0

    override fun setHomeDialogFeedbackOpenCount(value: Int) = writePreference(value, "HOME_DIALOG_FEEDBACK_OPEN_COUNT")

    override fun getHomeDialogFeedbackYesCount(): Int = readPreference<Int>("HOME_DIALOG_FEEDBACK_YES_COUNT", Int::class) ?: 0

    override fun setHomeDialogFeedbackYesCount(value: Int) = writePreference(value, "HOME_DIALOG_FEEDBACK_YES_COUNT")

    override fun getHomeDialogFeedbackNoCount(): Int = readPreference<Int>("HOME_DIALOG_FEEDBACK_NO_COUNT", Int::class) ?: 0

    override fun setHomeDialogFeedbackNoCount(value: Int) = writePreference(value, "HOME_DIALOG_FEEDBACK_NO_COUNT")

    override fun getHomeDialogRatingOpenCount(): Int = readPreference<Int>("HOME_DIALOG_RATING_OPEN_COUNT", Int::class) ?: 0

    override fun setHomeDialogRatingOpenCount(value: Int) = writePreference(value, "HOME_DIALOG_RATING_OPEN_COUNT")

    override fun getHomeDialogRatingYesCount(): Int = readPreference<Int>("HOME_DIALOG_RATING_YES_COUNT", Int::class) ?: 0

    override fun setHomeDialogRatingYesCount(value: Int) = writePreference(value, "HOME_DIALOG_RATING_YES_COUNT")

    override fun getHomeDialogRatingNoCount(): Int = readPreference<Int>("HOME_DIALOG_RATING_NO_COUNT", Int::class) ?: 0

    override fun setHomeDialogRatingNoCount(value: Int) = writePreference(value, "HOME_DIALOG_RATING_NO_COUNT")

    override fun getHomeDialogRatingCancelCount(): Int = readPreference<Int>("HOME_DIALOG_RATING_CANCEL_COUNT", Int::class) ?: 0

    override fun setHomeDialogRatingCancelCount(value: Int) = writePreference(value, "HOME_DIALOG_RATING_CANCEL_COUNT")

    /**
     * The HOME_USE_* counters are separate keys from the HOME_GO_* counters above with matching
     * suffixes, so updating one leaves the other as it was.
     */
    override fun getHomeUseRecoveryCount(): Int = readPreference<Int>("HOME_USE_RECOVERY_COUNT", Int::class) ?: 0

    override fun setHomeUseRecoveryCount(value: Int) = writePreference(value, "HOME_USE_RECOVERY_COUNT")

    override fun getHomeUseRemovescCount(): Int = readPreference<Int>("HOME_USE_REMOVESC_COUNT", Int::class) ?: 0

    override fun setHomeUseRemovescCount(value: Int) = writePreference(value, "HOME_USE_REMOVESC_COUNT")

    override fun getHomeUseRemovelargevidCount(): Int = readPreference<Int>("HOME_USE_REMOVELARGEVID_COUNT", Int::class) ?: 0

    override fun setHomeUseRemovelargevidCount(value: Int) = writePreference(value, "HOME_USE_REMOVELARGEVID_COUNT")

    override fun getHomeUseScanvideoCount(): Int = readPreference<Int>("HOME_USE_SCANVIDEO_COUNT", Int::class) ?: 0

    override fun setHomeUseScanvideoCount(value: Int) = writePreference(value, "HOME_USE_SCANVIDEO_COUNT")

    override fun getHomeUseScandocumentCount(): Int = readPreference<Int>("HOME_USE_SCANDOCUMENT_COUNT", Int::class) ?: 0

    override fun setHomeUseScandocumentCount(value: Int) = writePreference(value, "HOME_USE_SCANDOCUMENT_COUNT")

    override fun getHomeUseScanphotoCount(): Int = readPreference<Int>("HOME_USE_SCANPHOTO_COUNT", Int::class) ?: 0

    override fun setHomeUseScanphotoCount(value: Int) = writePreference(value, "HOME_USE_SCANPHOTO_COUNT")

    override fun getHomeUseSettingCount(): Int = readPreference<Int>("HOME_USE_SETTING_COUNT", Int::class) ?: 0

    override fun setHomeUseSettingCount(value: Int) = writePreference(value, "HOME_USE_SETTING_COUNT")

    /**
     * The attempt, success and fail counts are written independently. If a caller bumps only the
     * attempt count, success plus fail can end up lower than attempts.
     */
    override fun getHomeGrantNotiCount(): Int = readPreference<Int>("HOME_GRANT_NOTI_COUNT", Int::class) ?: 0

    override fun setHomeGrantNotiCount(value: Int) = writePreference(value, "HOME_GRANT_NOTI_COUNT")

    override fun getHomeGrantNotiSuccessCount(): Int = readPreference<Int>("HOME_GRANT_NOTI_SUCCESS_COUNT", Int::class) ?: 0

    override fun setHomeGrantNotiSuccessCount(value: Int) = writePreference(value, "HOME_GRANT_NOTI_SUCCESS_COUNT")

    override fun getHomeGrantNotiFailCount(): Int = readPreference<Int>("HOME_GRANT_NOTI_FAIL_COUNT", Int::class) ?: 0

    override fun setHomeGrantNotiFailCount(value: Int) = writePreference(value, "HOME_GRANT_NOTI_FAIL_COUNT")

    override fun getHomeGoGrantpermissionCount(): Int = readPreference<Int>("HOME_GO_GRANTPERMISSION_COUNT", Int::class) ?: 0

    override fun setHomeGoGrantpermissionCount(value: Int) = writePreference(value, "HOME_GO_GRANTPERMISSION_COUNT")

    override fun getHomeUseGrantpermissionCount(): Int = readPreference<Int>("HOME_USE_GRANTPERMISSION_COUNT", Int::class) ?: 0

    override fun setHomeUseGrantpermissionCount(value: Int) = writePreference(value, "HOME_USE_GRANTPERMISSION_COUNT")

    /**
     * These use the same attempt/success/fail triple as the home notification counters, once for
     * each permission type, and each triple has its own keys.
     */
    override fun getGrantperStorageCount(): Int = readPreference<Int>("GRANTPER_STORAGE_COUNT", Int::class) ?: 0

    override fun setGrantperStorageCount(value: Int) = writePreference(value, "GRANTPER_STORAGE_COUNT")

    override fun getGrantperStorageSuccessCount(): Int = readPreference<Int>("GRANTPER_STORAGE_SUCCESS_COUNT", Int::class) ?: 0

    override fun setGrantperStorageSuccessCount(value: Int) = writePreference(value, "GRANTPER_STORAGE_SUCCESS_COUNT")

    override fun getGrantperStorageFailCount(): Int = readPreference<Int>("GRANTPER_STORAGE_FAIL_COUNT", Int::class) ?: 0

    override fun setGrantperStorageFailCount(value: Int) = writePreference(value, "GRANTPER_STORAGE_FAIL_COUNT")

    override fun getGrantperWritestorageCount(): Int = readPreference<Int>("GRANTPER_WRITESTORAGE_COUNT", Int::class) ?: 0

    override fun setGrantperWritestorageCount(value: Int) = writePreference(value, "GRANTPER_WRITESTORAGE_COUNT")

    override fun getGrantperWritestorageSuccessCount(): Int = readPreference<Int>("GRANTPER_WRITESTORAGE_SUCCESS_COUNT", Int::class) ?: 0

    override fun setGrantperWritestorageSuccessCount(value: Int) = writePreference(value, "GRANTPER_WRITESTORAGE_SUCCESS_COUNT")

    override fun getGrantperWritestorageFailCount(): Int = readPreference<Int>("GRANTPER_WRITESTORAGE_FAIL_COUNT", Int::class) ?: 0

    override fun setGrantperWritestorageFailCount(value: Int) = writePreference(value, "GRANTPER_WRITESTORAGE_FAIL_COUNT")

    override fun getGrantperNotiCount(): Int = readPreference<Int>("GRANTPER_NOTI_COUNT", Int::class) ?: 0

    override fun setGrantperNotiCount(value: Int) = writePreference(value, "GRANTPER_NOTI_COUNT")

    override fun getGrantperNotiSuccessCount(): Int = readPreference<Int>("GRANTPER_NOTI_SUCCESS_COUNT", Int::class) ?: 0

    override fun setGrantperNotiSuccessCount(value: Int) = writePreference(value, "GRANTPER_NOTI_SUCCESS_COUNT")

    override fun getGrantperNotiFailCount(): Int = readPreference<Int>("GRANTPER_NOTI_FAIL_COUNT", Int::class) ?: 0

    override fun setGrantperNotiFailCount(value: Int) = writePreference(value, "GRANTPER_NOTI_FAIL_COUNT")

    /**
     * Counters for the recovery screen; like every Int getter here they return 0 when the stored
     * text fails to decode as an Int.
     */
    override fun getRecoveryOpenCount(): Int = readPreference<Int>("RECOVERY_OPEN_COUNT", Int::class) ?: 0

    override fun setRecoveryOpenCount(value: Int) = writePreference(value, "RECOVERY_OPEN_COUNT")

    override fun getRecoveryShareCount(): Int = readPreference<Int>("RECOVERY_SHARE_COUNT", Int::class) ?: 0

    override fun setRecoveryShareCount(value: Int) = writePreference(value, "RECOVERY_SHARE_COUNT")

    override fun getRecoveryDialogDeleteOpenCount(): Int = readPreference<Int>("RECOVERY_DIALOG_DELETE_OPEN_COUNT", Int::class) ?: 0

    override fun setRecoveryDialogDeleteOpenCount(value: Int) = writePreference(value, "RECOVERY_DIALOG_DELETE_OPEN_COUNT")

    override fun getRecoveryDialogRenameOpenCount(): Int = readPreference<Int>("RECOVERY_DIALOG_RENAME_OPEN_COUNT", Int::class) ?: 0

    override fun setRecoveryDialogRenameOpenCount(value: Int) = writePreference(value, "RECOVERY_DIALOG_RENAME_OPEN_COUNT")

    /**
     * The FINDDOCUMENT counters include one for each dialog that is opened. Each count rises only
     * when a caller writes a new value, so a dialog shown without that write is not counted.
     */
    override fun getFinddocumentOpenCount(): Int = readPreference<Int>("FINDDOCUMENT_OPEN_COUNT", Int::class) ?: 0

    override fun setFinddocumentOpenCount(value: Int) = writePreference(value, "FINDDOCUMENT_OPEN_COUNT")

    override fun getFinddocumentFilterCount(): Int = readPreference<Int>("FINDDOCUMENT_FILTER_COUNT", Int::class) ?: 0

    override fun setFinddocumentFilterCount(value: Int) = writePreference(value, "FINDDOCUMENT_FILTER_COUNT")

    override fun getFinddocumentDialogSortOpenCount(): Int = readPreference<Int>("FINDDOCUMENT_DIALOG_SORT_OPEN_COUNT", Int::class) ?: 0

    override fun setFinddocumentDialogSortOpenCount(value: Int) = writePreference(value, "FINDDOCUMENT_DIALOG_SORT_OPEN_COUNT")

    override fun getFinddocumentDialogSaveasOpenCount(): Int = readPreference<Int>("FINDDOCUMENT_DIALOG_SAVEAS_OPEN_COUNT", Int::class) ?: 0

    override fun setFinddocumentDialogSaveasOpenCount(value: Int) = writePreference(value, "FINDDOCUMENT_DIALOG_SAVEAS_OPEN_COUNT")

    override fun getFinddocumentDialogDeleteOpenCount(): Int = readPreference<Int>("FINDDOCUMENT_DIALOG_DELETE_OPEN_COUNT", Int::class) ?: 0

    override fun setFinddocumentDialogDeleteOpenCount(value: Int) = writePreference(value, "FINDDOCUMENT_DIALOG_DELETE_OPEN_COUNT")

    override fun getFinddocumentDialogRestoreOpenCount(): Int = readPreference<Int>("FINDDOCUMENT_DIALOG_RESTORE_OPEN_COUNT", Int::class) ?: 0

    override fun setFinddocumentDialogRestoreOpenCount(value: Int) = writePreference(value, "FINDDOCUMENT_DIALOG_RESTORE_OPEN_COUNT")

    /**
     * This is a plain counter despite the doubled "set" in the setter's name; it behaves like
     * every other Int key here.
     */
    override fun getSetAlarmNotiCount(): Int = readPreference<Int>("SET_ALARM_NOTI_COUNT", Int::class) ?: 0

    override fun setSetAlarmNotiCount(value: Int) = writePreference(value, "SET_ALARM_NOTI_COUNT")

    /**
     * The permission screen counters separate opening, allow and deny choices, and grant success
     * or failure, into five independent keys.
     */
    override fun getPermissionOpenCount(): Int = readPreference<Int>("PERMISSION_OPEN_COUNT", Int::class) ?: 0

    override fun setPermissionOpenCount(value: Int) = writePreference(value, "PERMISSION_OPEN_COUNT")

    override fun getPermissionAllowCount(): Int = readPreference<Int>("PERMISSION_ALLOW_COUNT", Int::class) ?: 0

    override fun setPermissionAllowCount(value: Int) = writePreference(value, "PERMISSION_ALLOW_COUNT")

    override fun getPermissionDenyCount(): Int = readPreference<Int>("PERMISSION_DENY_COUNT", Int::class) ?: 0

    override fun setPermissionDenyCount(value: Int) = writePreference(value, "PERMISSION_DENY_COUNT")

    override fun getPermissionGrantSuccessCount(): Int = readPreference<Int>("PERMISSION_GRANT_SUCCESS_COUNT", Int::class) ?: 0

    override fun setPermissionGrantSuccessCount(value: Int) = writePreference(value, "PERMISSION_GRANT_SUCCESS_COUNT")

    override fun getPermissionGrantFailCount(): Int = readPreference<Int>("PERMISSION_GRANT_FAIL_COUNT", Int::class) ?: 0

    override fun setPermissionGrantFailCount(value: Int) = writePreference(value, "PERMISSION_GRANT_FAIL_COUNT")

    /**
     * The preview counters track opening the screen and each of its three dialogs under separate
     * keys.
     */
    override fun getPreviewOpenCount(): Int = readPreference<Int>("PREVIEW_OPEN_COUNT", Int::class) ?: 0

    override fun setPreviewOpenCount(value: Int) = writePreference(value, "PREVIEW_OPEN_COUNT")

    override fun getPreviewDialogShareOpenCount(): Int = readPreference<Int>("PREVIEW_DIALOG_SHARE_OPEN_COUNT", Int::class) ?: 0

    override fun setPreviewDialogShareOpenCount(value: Int) = writePreference(value, "PREVIEW_DIALOG_SHARE_OPEN_COUNT")

    override fun getPreviewDialogDeleteOpenCount(): Int = readPreference<Int>("PREVIEW_DIALOG_DELETE_OPEN_COUNT", Int::class) ?: 0

    override fun setPreviewDialogDeleteOpenCount(value: Int) = writePreference(value, "PREVIEW_DIALOG_DELETE_OPEN_COUNT")

    override fun getPreviewDialogRestoreOpenCount(): Int = readPreference<Int>("PREVIEW_DIALOG_RESTORE_OPEN_COUNT", Int::class) ?: 0

    override fun setPreviewDialogRestoreOpenCount(value: Int) = writePreference(value, "PREVIEW_DIALOG_RESTORE_OPEN_COUNT")

    /**
     * SPLASH_OPEN_COUNT is a separate key from the splash navigation counters near the top, so
     * they can diverge.
     */
    override fun getSplashOpenCount(): Int = readPreference<Int>("SPLASH_OPEN_COUNT", Int::class) ?: 0

    override fun setSplashOpenCount(value: Int) = writePreference(value, "SPLASH_OPEN_COUNT")

    /**
     * The FINDVIDEO and FINDIMAGE groups below do not have the same members: the video group has a
     * delete counter and no open counter, while the image group has an open counter.
     */
    override fun getFindvideoDeleteCount(): Int = readPreference<Int>("FINDVIDEO_DELETE_COUNT", Int::class) ?: 0

    override fun setFindvideoDeleteCount(value: Int) = writePreference(value, "FINDVIDEO_DELETE_COUNT")

    override fun getFindvideoDialogSortOpenCount(): Int = readPreference<Int>("FINDVIDEO_DIALOG_SORT_OPEN_COUNT", Int::class) ?: 0

    override fun setFindvideoDialogSortOpenCount(value: Int) = writePreference(value, "FINDVIDEO_DIALOG_SORT_OPEN_COUNT")

    override fun getFindvideoDialogSaveasOpenCount(): Int = readPreference<Int>("FINDVIDEO_DIALOG_SAVEAS_OPEN_COUNT", Int::class) ?: 0

    override fun setFindvideoDialogSaveasOpenCount(value: Int) = writePreference(value, "FINDVIDEO_DIALOG_SAVEAS_OPEN_COUNT")

    override fun getFindimageOpenCount(): Int = readPreference<Int>("FINDIMAGE_OPEN_COUNT", Int::class) ?: 0

    override fun setFindimageOpenCount(value: Int) = writePreference(value, "FINDIMAGE_OPEN_COUNT")

    override fun getFindimageDialogSortOpenCount(): Int = readPreference<Int>("FINDIMAGE_DIALOG_SORT_OPEN_COUNT", Int::class) ?: 0

    override fun setFindimageDialogSortOpenCount(value: Int) = writePreference(value, "FINDIMAGE_DIALOG_SORT_OPEN_COUNT")

    override fun getFindimageDialogSaveasOpenCount(): Int = readPreference<Int>("FINDIMAGE_DIALOG_SAVEAS_OPEN_COUNT", Int::class) ?: 0

    override fun setFindimageDialogSaveasOpenCount(value: Int) = writePreference(value, "FINDIMAGE_DIALOG_SAVEAS_OPEN_COUNT")

    /**
     * These counters for removing screenshots and videos follow the same rules: each Int is
     * independent and defaults to 0.
     */
    override fun getRemovescFilterCount(): Int = readPreference<Int>("REMOVESC_FILTER_COUNT", Int::class) ?: 0

    override fun setRemovescFilterCount(value: Int) = writePreference(value, "REMOVESC_FILTER_COUNT")

    override fun getRemovescDialogSortOpenCount(): Int = readPreference<Int>("REMOVESC_DIALOG_SORT_OPEN_COUNT", Int::class) ?: 0

    override fun setRemovescDialogSortOpenCount(value: Int) = writePreference(value, "REMOVESC_DIALOG_SORT_OPEN_COUNT")

    override fun getRemovescDialogDeleteOpenCount(): Int = readPreference<Int>("REMOVESC_DIALOG_DELETE_OPEN_COUNT", Int::class) ?: 0

    override fun setRemovescDialogDeleteOpenCount(value: Int) = writePreference(value, "REMOVESC_DIALOG_DELETE_OPEN_COUNT")

    override fun getRemovevidFilterCount(): Int = readPreference<Int>("REMOVEVID_FILTER_COUNT", Int::class) ?: 0

    override fun setRemovevidFilterCount(value: Int) = writePreference(value, "REMOVEVID_FILTER_COUNT")

    override fun getRemovevidDialogSortOpenCount(): Int = readPreference<Int>("REMOVEVID_DIALOG_SORT_OPEN_COUNT", Int::class) ?: 0

    override fun setRemovevidDialogSortOpenCount(value: Int) = writePreference(value, "REMOVEVID_DIALOG_SORT_OPEN_COUNT")

    /**
     * The settings-screen rating dialog counters below use SETTING_FRAG_* keys, so they are
     * counted apart from the home screen's HOME_DIALOG_RATING_* keys.
     */
    override fun getSettingOpenCount(): Int = readPreference<Int>("SETTING_OPEN_COUNT", Int::class) ?: 0

    override fun setSettingOpenCount(value: Int) = writePreference(value, "SETTING_OPEN_COUNT")

    override fun getSettingDialogShareOpenCount(): Int = readPreference<Int>("SETTING_DIALOG_SHARE_OPEN_COUNT", Int::class) ?: 0

    override fun setSettingDialogShareOpenCount(value: Int) = writePreference(value, "SETTING_DIALOG_SHARE_OPEN_COUNT")

    override fun getSettingFragDialogRatingOpenCount(): Int = readPreference<Int>("SETTING_FRAG_DIALOG_RATING_OPEN_COUNT", Int::class) ?: 0

    override fun setSettingFragDialogRatingOpenCount(value: Int) = writePreference(value, "SETTING_FRAG_DIALOG_RATING_OPEN_COUNT")

    override fun getSettingFragDialogRatingYesCount(): Int = readPreference<Int>("SETTING_FRAG_DIALOG_RATING_YES_COUNT", Int::class) ?: 0

    override fun setSettingFragDialogRatingYesCount(value: Int) = writePreference(value, "SETTING_FRAG_DIALOG_RATING_YES_COUNT")

    override fun getSettingFragDialogRatingNoCount(): Int = readPreference<Int>("SETTING_FRAG_DIALOG_RATING_NO_COUNT", Int::class) ?: 0

    override fun setSettingFragDialogRatingNoCount(value: Int) = writePreference(value, "SETTING_FRAG_DIALOG_RATING_NO_COUNT")

    override fun getSettingFragDialogRatingCancelCount(): Int = readPreference<Int>("SETTING_FRAG_DIALOG_RATING_CANCEL_COUNT", Int::class) ?: 0

    override fun setSettingFragDialogRatingCancelCount(value: Int) = writePreference(value, "SETTING_FRAG_DIALOG_RATING_CANCEL_COUNT")

    /**
     * The CURRENT_* values are plain Ints stored as given, with no bounds check here, and they
     * read 0 when unset.
     */
    override fun getCurrentClickHome(): Int = readPreference<Int>("CURRENT_CLICK_HOME", Int::class) ?: 0

    override fun setCurrentClickHome(value: Int) = writePreference(value, "CURRENT_CLICK_HOME")

    override fun getCurrentClickRemove(): Int = readPreference<Int>("CURRENT_CLICK_REMOVE", Int::class) ?: 0

    override fun setCurrentClickRemove(value: Int) = writePreference(value, "CURRENT_CLICK_REMOVE")

    override fun getCurrentRecoverySuccess(): Int = readPreference<Int>("CURRENT_RECOVERY_SUCCESS", Int::class) ?: 0

    override fun setCurrentRecoverySuccess(value: Int) = writePreference(value, "CURRENT_RECOVERY_SUCCESS")

    /**
     * Unlike every other Int getter in this class, an unset or undecodable key here returns 3
     * rather than 0; a stored 0 is still returned as 0.
     */
    override fun getCurrentSortMode(): Int = readPreference<Int>("CURRENT_SORT_MODE", Int::class) ?: 3

    override fun setCurrentSortMode(value: Int) = writePreference(value, "CURRENT_SORT_MODE")

    /**
     * The recovery first-time flags follow the one-way pattern: true until the setter writes
     * false, with one key per action.
     */
    override fun setFirstRecoverySort() = writePreference(false, "IS_FIRST_RECOVERY_SORT")

    override fun isFirstRecoverySort(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SORT", Boolean::class) ?: true

    override fun setFirstRecoverySlShare() = writePreference(false, "IS_FIRST_RECOVERY_SL_SHARE")

    override fun isFirstRecoverySlShare(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_SHARE", Boolean::class) ?: true

    override fun setFirstRecoverySlDelete() = writePreference(false, "IS_FIRST_RECOVERY_SL_DELETE")

    override fun isFirstRecoverySlDelete(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_DELETE", Boolean::class) ?: true

    override fun setFirstRecoverySlRecovery() = writePreference(false, "IS_FIRST_RECOVERY_SL_RECOVERY")

    override fun isFirstRecoverySlRecovery(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_RECOVERY", Boolean::class) ?: true

    override fun setFirstRecoverySlFilter() = writePreference(false, "IS_FIRST_RECOVERY_SL_FILTER")

    override fun isFirstRecoverySlFilter(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_FILTER", Boolean::class) ?: true

    override fun setFirstRecoverySlSelectAll() = writePreference(false, "IS_FIRST_RECOVERY_SL_SELECT_ALL")

    override fun isFirstRecoverySlSelectAll(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_SELECT_ALL", Boolean::class) ?: true

    override fun setFirstRecoverySlItem() = writePreference(false, "IS_FIRST_RECOVERY_SL_ITEM")

    override fun isFirstRecoverySlItem(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_ITEM", Boolean::class) ?: true

    override fun setFirstRecoverySlSaveAs() = writePreference(false, "IS_FIRST_RECOVERY_SL_SAVE_AS")

    override fun isFirstRecoverySlSaveAs(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SL_SAVE_AS", Boolean::class) ?: true

    /**
     * The two dialog flags are independent of the action flags above, so opening the filter dialog
     * does not clear IS_FIRST_RECOVERY_SL_FILTER.
     */
    override fun setFirstRecoveryOpenFilterDialog() = writePreference(false, "IS_FIRST_RECOVERY_OPEN_FILTER_DIALOG")

    override fun isFirstRecoveryOpenFilterDialog(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_OPEN_FILTER_DIALOG", Boolean::class) ?: true

    override fun setFirstRecoveryOpenConfirmDialog() = writePreference(false, "IS_FIRST_RECOVERY_OPEN_CONFIRM_DIALOG")

    override fun isFirstRecoveryOpenConfirmDialog(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_OPEN_CONFIRM_DIALOG", Boolean::class) ?: true

    /**
     * The from-preview flags have one key per media type and are separate from the single and
     * multi recovery flags that follow.
     */
    override fun setFirstRecoveryDocumentFromPreview() = writePreference(false, "IS_FIRST_RECOVERY_DOCUMENT_FROM_PREVIEW")

    override fun isFirstRecoveryDocumentFromPreview(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_DOCUMENT_FROM_PREVIEW", Boolean::class) ?: true

    override fun setFirstRecoveryPhotoFromPreview() = writePreference(false, "IS_FIRST_RECOVERY_PHOTO_FROM_PREVIEW")

    override fun isFirstRecoveryPhotoFromPreview(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_PHOTO_FROM_PREVIEW", Boolean::class) ?: true

    override fun setFirstRecoveryVideoFromPreview() = writePreference(false, "IS_FIRST_RECOVERY_VIDEO_FROM_PREVIEW")

    override fun isFirstRecoveryVideoFromPreview(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_VIDEO_FROM_PREVIEW", Boolean::class) ?: true

    /**
     * Single and multi recovery have a flag pair for each of document, photo and video, six keys
     * in all.
     */
    override fun setFirstRecoverySingleDocument() = writePreference(false, "IS_FIRST_RECOVERY_SINGLE_DOCUMENT")

    override fun isFirstRecoverySingleDocument(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SINGLE_DOCUMENT", Boolean::class) ?: true

    override fun setFirstRecoveryMultiDocument() = writePreference(false, "IS_FIRST_RECOVERY_MULTI_DOCUMENT")

    override fun isFirstRecoveryMultiDocument(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_MULTI_DOCUMENT", Boolean::class) ?: true

    override fun setFirstRecoverySinglePhoto() = writePreference(false, "IS_FIRST_RECOVERY_SINGLE_PHOTO")

    override fun isFirstRecoverySinglePhoto(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SINGLE_PHOTO", Boolean::class) ?: true

    override fun setFirstRecoveryMultiPhoto() = writePreference(false, "IS_FIRST_RECOVERY_MULTI_PHOTO")

    override fun isFirstRecoveryMultiPhoto(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_MULTI_PHOTO", Boolean::class) ?: true

    override fun setFirstRecoverySingleVideo() = writePreference(false, "IS_FIRST_RECOVERY_SINGLE_VIDEO")

    override fun isFirstRecoverySingleVideo(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_SINGLE_VIDEO", Boolean::class) ?: true

    override fun setFirstRecoveryMultiVideo() = writePreference(false, "IS_FIRST_RECOVERY_MULTI_VIDEO")

    override fun isFirstRecoveryMultiVideo(): Boolean = readPreference<Boolean>("IS_FIRST_RECOVERY_MULTI_VIDEO", Boolean::class) ?: true

    override fun setFirstOpenGrantPermissionScreen() = writePreference(false, "IS_FIRST_OPEN_GRANT_PERMISSION_SCREEN")

    override fun isFirstOpenGrantPermissionScreen(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN_GRANT_PERMISSION_SCREEN", Boolean::class) ?: true

    /**
     * These keys are lowercase. SharedPreferences matches keys by exact string, so
     * "is_first_open_language" and an uppercase spelling would be two separate entries.
     */
    override fun setFirstOpenLanguage() = writePreference(false, "is_first_open_language")

    override fun isFirstOpenLanguage(): Boolean = readPreference<Boolean>("is_first_open_language", Boolean::class) ?: true

    override fun setFirstOpenIntro1() = writePreference(false, "is_first_open_intro_1")

    override fun isFirstOpenIntro1(): Boolean = readPreference<Boolean>("is_first_open_intro_1", Boolean::class) ?: true

    override fun setFirstOpenIntro2() = writePreference(false, "is_first_open_intro_2")

    override fun isFirstOpenIntro2(): Boolean = readPreference<Boolean>("is_first_open_intro_2", Boolean::class) ?: true

    override fun setFirstOpenIntro3() = writePreference(false, "is_first_open_intro_3")

    override fun isFirstOpenIntro3(): Boolean = readPreference<Boolean>("is_first_open_intro_3", Boolean::class) ?: true

    override fun setFirstOpenIntro4() = writePreference(false, "is_first_open_intro_4")

    override fun isFirstOpenIntro4(): Boolean = readPreference<Boolean>("is_first_open_intro_4", Boolean::class) ?: true

    /**
     * There are next flags only for intro steps 1 to 3, while the open flags above cover steps 1
     * to 4.
     */
    override fun setFirstIntro1Next() = writePreference(false, "IS_FIRST_INTRO_1_NEXT")

    override fun isFirstIntro1Next(): Boolean = readPreference<Boolean>("IS_FIRST_INTRO_1_NEXT", Boolean::class) ?: true

    override fun setFirstIntro2Next() = writePreference(false, "IS_FIRST_INTRO_2_NEXT")

    override fun isFirstIntro2Next(): Boolean = readPreference<Boolean>("IS_FIRST_INTRO_2_NEXT", Boolean::class) ?: true

    override fun setFirstIntro3Next() = writePreference(false, "IS_FIRST_INTRO_3_NEXT")

    override fun isFirstIntro3Next(): Boolean = readPreference<Boolean>("IS_FIRST_INTRO_3_NEXT", Boolean::class) ?: true

    /**
     * The privacy, feedback and rate-us flags for settings are three independent one-way flags.
     */
    override fun setFirstPrivacySetting() = writePreference(false, "IS_FIRST_PRIVACY_SETTING")

    override fun isFirstPrivacySetting(): Boolean = readPreference<Boolean>("IS_FIRST_PRIVACY_SETTING", Boolean::class) ?: true

    override fun setFirstFeedbackSetting() = writePreference(false, "IS_FIRST_FEEDBACK_SETTING")

    override fun isFirstFeedbackSetting(): Boolean = readPreference<Boolean>("IS_FIRST_FEEDBACK_SETTING", Boolean::class) ?: true

    override fun setFirstRateusSetting() = writePreference(false, "IS_FIRST_RATEUS_SETTING")

    override fun isFirstRateusSetting(): Boolean = readPreference<Boolean>("IS_FIRST_RATEUS_SETTING", Boolean::class) ?: true

    /**
     * This is stored as a JSON number and read back as Long, so values beyond Int range survive;
     * 12345L is stored as "12345". An unset key reads as 0L.
     */
    override fun getTimeShowRatingFirst(): Long = readPreference<Long>("TIME_SHOW_RATING_FIRST", Long::class) ?: 0L

    override fun setTimeShowRatingFirst(value: Long) = writePreference(value, "TIME_SHOW_RATING_FIRST")

    /**
     * This counter and COUNT_SHOW_RATING are separate keys; nothing here ties one to the other.
     */
    override fun getCountTotalExitAppToShowRating(): Int = readPreference<Int>("COUNT_TOTAL_EXIT_APP_TO_SHOW_RATING", Int::class) ?: 0

    override fun setCountTotalExitAppToShowRating(value: Int) = writePreference(value, "COUNT_TOTAL_EXIT_APP_TO_SHOW_RATING")

    override fun getCountShowRating(): Int = readPreference<Int>("COUNT_SHOW_RATING", Int::class) ?: 0

    override fun setCountShowRating(value: Int) = writePreference(value, "COUNT_SHOW_RATING")

    /**
     * A plain Int counter: it defaults to 0, and the caller sets the new value.
     */
    override fun getCountClickNoBeforeUpdate(): Int = readPreference<Int>("COUNT_CLICK_NO_BEFORE_UPDATE", Int::class) ?: 0

    override fun setCountClickNoBeforeUpdate(value: Int) = writePreference(value, "COUNT_CLICK_NO_BEFORE_UPDATE")

    /**
     * IS_FIRST_OPEN and is_first_install are different keys with different cases, so clearing one
     * leaves the other reading true.
     */
    override fun isFirstOpen(): Boolean = readPreference<Boolean>("IS_FIRST_OPEN", Boolean::class) ?: true

    override fun setFirstOpen() = writePreference(false, "IS_FIRST_OPEN")

    override fun isFirstInstall(): Boolean = readPreference<Boolean>("is_first_install", Boolean::class) ?: true

    override fun setFirstInstall() = writePreference(false, "is_first_install")

    /**
     * The code is stored as a quoted JSON string: "en" is saved as "\"en\"" and decoded back to
     * "en" by readPreference.
     */
    override fun getLangCode(): String = readPreference<String>("LANG_CODE", String::class) ?: ""

    override fun setLangCode(value: String) = writePreference(value, "LANG_CODE")

    /**
     * This Long is only written here; no getter in this class reads LAST_TIME_EXIT_APP.
     */
    override fun setLastTimeExitApp(value: Long) = writePreference(value, "LAST_TIME_EXIT_APP")

    /**
     * A two-way flag that defaults to false; it holds whatever Boolean the caller last wrote,
     * until that is overwritten.
     */
    override fun setJustFromPermission(value: Boolean) = writePreference(value, "JUST_FROM_PERMISSION")

    override fun isJustFromPermission(): Boolean = readPreference<Boolean>("JUST_FROM_PERMISSION", Boolean::class) ?: false

    /**
     * This uses the same polarity as markIsShowRating: the default is false, and the only write in
     * this class stores true.
     */
    override fun setHasShownRatingAfterRecovery() = writePreference(true, "HAS_SHOWN_RATING_AFTER_RECOVERY")

    override fun hasShownRatingAfterRecovery(): Boolean = readPreference<Boolean>("HAS_SHOWN_RATING_AFTER_RECOVERY", Boolean::class) ?: false

    /**
     * Write-only in this class: the Int goes under JUST_CHOOSE_MODE, and no getter here reads it.
     */
    override fun setJustChooseMode(value: Int) = writePreference(value, "JUST_CHOOSE_MODE")

    /**
     * A two-way flag with a reader just below; unset reads as false.
     */
    override fun setJustRecreate(value: Boolean) = writePreference(value, "JUST_RECREATE")

    override fun isJustRecreate(): Boolean = readPreference<Boolean>("JUST_RECREATE", Boolean::class) ?: false


    /**
     * The rating sheet's choices, written and never read back.
     */
    override fun setClickRate5Star(value: Boolean) = writePreference(value, "CLICK_RATE_5_STAR")

    /**
     * Each choice has its own key, and the caller's Boolean is stored as given.
     */
    override fun setClickRequestReview(value: Boolean) = writePreference(value, "CLICK_REQUEST_REVIEW")

    override fun setClickCancelRate5Star(value: Boolean) = writePreference(value, "CLICK_CANCEL_RATE_5_STAR")

    override fun setSubmitRate5Star(value: Boolean) = writePreference(value, "SUBMIT_RATE_5_STAR")

    /**
     * apply() writes to disk in the background; commit() waits until the earlier writes are on disk.
     */
    override fun saveChanges() {
        // Commits an empty editor, so it adds nothing new of its own. commit() blocks the calling
        // thread, and its Boolean result is not passed back to the caller.
        preferences.edit().commit()
    }

    /**
     * The app sells nothing, so every user reads as unpaid. Nothing here stores or sets these.
     */
    override fun isPremium(): Boolean = false

    /**
     * Returns a constant without touching the preferences file, so no stored key can change the
     * result.
     */
    override fun isAdFree(): Boolean = false
}
