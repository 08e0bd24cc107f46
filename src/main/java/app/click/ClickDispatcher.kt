/*
 * Handles clicks for several unrelated screens through one listener, choosing the behaviour by the
 * integer `type` and casting `target` to the screen class that branch expects. Most branches log a
 * first-time or repeat analytics event, update stored preferences or counters, and then call into
 * the screen. The feedback branch goes furthest. It validates the form, then tries a mail app. If
 * no mail app exists, it either uploads the attached images to Firebase Storage or writes the text
 * straight to the Realtime Database. During that upload, one result list and two counters are
 * shared by every image's success and failure listeners.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.feedback.upload.DownloadUrlLambda
import app.feedback.upload.CallbackDispatcher
import app.feedback.upload.FailureHandler
import app.feedback.upload.FragmentResultHandler
import app.feedback.upload.UploadFailureListener
import app.util3.AppUtils
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.example.photorecovery.ui.component.splash.dialog.UpdateNewVersionBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import java.util.regex.Pattern

/**
 * One listener class serves many screens. `type` picks the branch, and `target` must be the
 * matching object or the cast throws ClassCastException. Any type not listed does nothing.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
  /**
   * The cast in each branch runs before any guard, so a wrong target type throws even on a rapid
   * click. A type with no branch, such as 6, 9 or 10, falls through and does nothing.
   */
  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val settingFragment = target as SettingFragment
        // When AppUtils.isRapidClick() reports true, the click ends here, so nothing is logged and
        // no page opens.
        if (AppUtils.isRapidClick()) {
          return
        }
        // The first-time flag is cleared right after logging, so only one tap logs the 1ST event
        // and every later tap logs 2ND.
        if (settingFragment.localStorage.isFirstPrivacySetting) {
          settingFragment.logEvent("SETTING_PRIVACY_1ST")
          settingFragment.localStorage.setFirstPrivacySetting()
        } else {
          settingFragment.logEvent("SETTING_PRIVACY_2ND")
        }
        settingFragment.startActivity(
          Intent(
            "android.intent.action.VIEW",
            Uri.parse("https://sites.example/privacy-policy")
          )
        )
      }

      1 -> {
        val settingLanguageFragmentVar = target as SettingLanguageFragment

        val dialog = settingLanguageFragmentVar.confirmSheet
        // A confirm sheet that is still showing is dismissed before a new one is requested, so
        // they do not pile up.
        if (dialog != null && dialog.isVisible) settingLanguageFragmentVar.confirmSheet?.dismiss()

        // The language code is fixed here and does not depend on which view was clicked.
        settingLanguageFragmentVar.showConfirmDialog("uk")
      }

      2 -> {
        val feedbackFragment = target as FeedbackFragment
        val formBaseBinding = feedbackFragment.dataBinding
        // Null text becomes an empty string and both inputs are trimmed, so input made only of
        // spaces counts as empty.
        val email = formBaseBinding.inputTwo.text?.toString()?.trim().orEmpty()
        val content = formBaseBinding.inputOne.text?.toString()?.trim().orEmpty()
        if (email.isNotEmpty() && !Pattern.compile("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matcher(email).matches()) {
          Toast.makeText(feedbackFragment.requireContext(), 2132017444, Toast.LENGTH_SHORT)
            .show()
          return
        }
        if (email.isEmpty()) {
          Toast.makeText(feedbackFragment.requireContext(), 2132017692, Toast.LENGTH_SHORT)
            .show()
          return
        }
        if (content.isEmpty()) {
          Toast.makeText(feedbackFragment.requireContext(), 2132017691, Toast.LENGTH_SHORT)
            .show()
          return
        }
        // checkThree is tested first, so it wins when several boxes are checked. Its string is
        // also the default when none is checked.
        val problemType = when {
          formBaseBinding.checkThree.isChecked -> feedbackFragment.getString(2132017837)
          formBaseBinding.checkOne.isChecked -> feedbackFragment.getString(2132017221)
          formBaseBinding.checkTwo.isChecked -> feedbackFragment.getString(2132017730)
          else -> feedbackFragment.getString(2132017837)
        }
        // With images attached, this block always ends in a return. The mailto path below is only
        // used for feedback with no images.
        val array = feedbackFragment.selectedImages
        if (array.isNotEmpty()) {
          val intent = Intent("android.intent.action.SEND_MULTIPLE")
          intent.type = "message/rfc822"
          intent.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@support.example"))
          intent.putExtra("android.intent.extra.SUBJECT", "Feedback Smart Recovery - 1.3.8")
          intent.putExtra(
            "android.intent.extra.TEXT",
            "From: $email\nProblem type: $problemType\nContent: $content"
          )
          // The list is copied into an ArrayList because putParcelableArrayListExtra accepts only
          // that type.
          intent.putParcelableArrayListExtra(
            "android.intent.extra.STREAM",
            ArrayList<Uri>(array)
          )
          // A null result from resolveActivity means no installed app handles the intent, so the
          // code goes on to the upload path.
          if (intent.resolveActivity(feedbackFragment.requireActivity().packageManager) != null) {
            feedbackFragment.startActivity(
              Intent.createChooser(
                intent,
                feedbackFragment.getString(2132017240)
              )
            )
            return
          }
          // No mail app available: upload the attached images and store the feedback remotely
          val feedbackService = FirebaseDatabase.getInstance()
          val storage = FirebaseStorage.getInstance()
          // push() makes a new unique child under "feedback". Its key then names the folder in
          // Storage that holds this feedback's images.
          val feedbackDocument = feedbackService.getReference("feedback").push()
          val feedbackKey = feedbackDocument.key
          // If no key is produced, nothing is uploaded, no message is shown, and the method still
          // returns below.
          if (feedbackKey != null) {
            // This list and both counters are passed to every image's success and failure
            // listener, so all uploads of one submission share them.
            val arrayList = ArrayList<String?>()
            val successCount = kotlin.jvm.internal.Ref.IntRef()
            val failureCount = kotlin.jvm.internal.Ref.IntRef()
            for (index in array.indices) {
              val fileUri = array[index]
              // Each file is named by its position, so the third image becomes image_2.jpg.
              val child = storage.reference.child("feedback_images/$feedbackKey/image_$index.jpg")
              val storageTask = child.putFile(fileUri)
              val problemTypeArg = problemType
              val contentArg = content
              val downloadUrlLambda = DownloadUrlLambda(
                child,
                arrayList,
                successCount,
                failureCount,
                feedbackFragment,
                feedbackDocument,
                email,
                problemTypeArg,
                contentArg
              )
              // The uploads run at the same time, each with its own listeners, so the listeners
              // may fire in a different order from the images' indices.
              storageTask.addOnSuccessListener(OnSuccessListener(downloadUrlLambda::invoke))
                .addOnFailureListener(
                  UploadFailureListener(
                    feedbackFragment,
                    email,
                    problemTypeArg,
                    contentArg,
                    arrayList,
                    failureCount,
                    successCount,
                    feedbackDocument
                  )
                )
            }
          }
          // This return keeps a submission with images from also reaching the mailto or text-only
          // paths.
          return
        }
        // Subject and body are URI-encoded so spaces and line breaks survive inside the mailto
        // query; for example, a newline becomes %0A.
        val buildString = StringBuilder().apply {
          append(
            "mailto:feedback@support.example?subject=" +
                    Uri.encode("Feedback Smart Recovery - 1.3.8") +
                    "&body=" +
                    Uri.encode("From: $email\nProblem type: $problemType\nContent: $content")
          )
        }
        // SENDTO with a mailto URI is offered only to apps that handle mail addresses.
        val intent2 = Intent("android.intent.action.SENDTO")
        intent2.data = Uri.parse(buildString.toString())
        if (intent2.resolveActivity(feedbackFragment.requireActivity().packageManager) != null) {
          feedbackFragment.startActivity(
            Intent.createChooser(
              intent2,
              feedbackFragment.getString(2132017240)
            )
          )
          return
        }
        // With no mail app, the text fields are saved as one record under a new pushed key, with
        // the timestamp in milliseconds since the epoch.
        val feedbackDocument = FirebaseDatabase.getInstance().getReference("feedback").push()
        val feedbackMap = mapOf(
          "email" to email,
          "problemType" to problemType,
          "content" to content,
          "timestamp" to System.currentTimeMillis()
        )
        // This branch gives no feedback of its own. The result is reported by CallbackDispatcher
        // with type 0 on success and by FailureHandler on failure.
        feedbackDocument.setValue(feedbackMap)
          .addOnSuccessListener(CallbackDispatcher(feedbackFragment, 0)::invoke)
          .addOnFailureListener(FailureHandler(feedbackFragment))
      }

      3 -> {
        val updateNewVersionBottomSheet = target as UpdateNewVersionBottomSheet

        // The update callback may be null; then a click that passes the rapid-click check only
        // dismisses the sheet.
        if (!AppUtils.isRapidClick()) {
          updateNewVersionBottomSheet.onUpdateCallback?.invoke()
          updateNewVersionBottomSheet.dismiss()
        }
      }

      4 -> {
        val askLanguageFragment =
          target as AskLanguageFragment

        // This passes a fixed button resource id rather than the id of the clicked view.
        askLanguageFragment.onLanguageClick(R.id.btn_enter_1_3_8)
        askLanguageFragment.refreshLanguageList()
      }

      5 -> {
        val askLanguageFragment2 =
          target as AskLanguageFragment2

        // hasSelected is set before the two calls that follow it.
        askLanguageFragment2.hasSelected = true
        askLanguageFragment2.updateLanguageItem(R.id.btn_next_1_3_8, false)
        askLanguageFragment2.onLanguageClick((R.id.btn_next_1_3_8))
      }

      7 -> {
        val sortBottomSheet = target as SortBottomSheet

        // A missing preference counts as true. So the very first selection logs the FR event and
        // writes false, and every later selection logs AG.
        val first =
          sortBottomSheet.localStorage.readPreference(
            "IS_FIRST_SELECT_SORT_SMALL_TO_LARGE",
            Boolean::class
          ) ?: true

        when (first) {
          true -> {
            val storage = sortBottomSheet.localStorage

            storage.writePreference(false, "IS_FIRST_SELECT_SORT_SMALL_TO_LARGE")
            AppUtils.logSimpleEvent("SORT_SMALL_TO_LARGE_FR")
          }

          false -> {
            AppUtils.logSimpleEvent("SORT_SMALL_TO_LARGE_AG")
          }
        }

        sortBottomSheet.hideAllSortOptions()
        val sortBottomSheetBinding = sortBottomSheet.dataBinding
        // Only the chosen option's check is shown after all options are hidden.
        sortBottomSheetBinding.checkFirst.visibility = View.VISIBLE
        sortBottomSheet.selectedSortOption = 0
      }

      8 -> {
        val findAudioFragmentVar = target as FindAudioFragment
        // Starts the audio scan in the view model, passing the fragment's root.
        findAudioFragmentVar.viewModel.startScan(findAudioFragmentVar.root)

      }

      11 -> {
        val findImageFragmentVar = target as FindImageFragment
        // Both flags must be true. Otherwise only the empty toast is shown, with no event and no
        // change to the selection.
        if (!findImageFragmentVar.isInterstitialReady || !findImageFragmentVar.isBackAdShown) {
          findImageFragmentVar.showEmptyToast()
          return
        }

        if (findImageFragmentVar.localStorage.isFirstRecoverySlSelectAll) {
          findImageFragmentVar.localStorage.setFirstRecoverySlSelectAll()
          findImageFragmentVar.logEvent("RECOVERY_SL_SELECT_ALL_FR")
        } else {
          findImageFragmentVar.logEvent("RECOVERY_SL_SELECT_ALL_AG")
        }
        // An empty list leaves the selection unchanged, although the select-all event has already
        // been logged.
        if (findImageFragmentVar.adapter.currentList.isEmpty()
          .not()
        ) {
          // This toggles the state. When not everything was selected, it checks the radio button,
          // changes the label and selects every adapter item. When everything was selected, it
          // calls resetSelection instead.
          val wasAllSelected = findImageFragmentVar.isAllSelected
          findImageFragmentVar.isAllSelected = !wasAllSelected
          if (!wasAllSelected) {
            findImageFragmentVar.isAllSelected = true
            findImageFragmentVar.dataBinding.radioButton.isChecked = true
            val binding = findImageFragmentVar.dataBinding
            val selectAllText = findImageFragmentVar.resources.getString(2132018008)
            binding.labelThree.text = selectAllText
            val adapter = findImageFragmentVar.adapter
            adapter.selectAll()
          } else {
            findImageFragmentVar.resetSelection()
          }
        }
      }

      12 -> {
        val findVideoFragmentVar = target as FindVideoFragment
        // Scans again, asking for storage access first where it is missing.
        findVideoFragmentVar.requestStoragePermission(ThunkDispatcher(findVideoFragmentVar, 2))
      }

      13 -> {
        val homeFragment = target as HomeFragment
        val localStorageVar = homeFragment.localStorage
        // The count is raised before the comparison, so the first tap reads 1 and logs 1ST, and
        // every later tap logs 2ND.
        val value = localStorageVar.homeUseGrantpermissionCount
        localStorageVar.homeUseGrantpermissionCount = value + 1
        if (homeFragment.localStorage.homeUseGrantpermissionCount == 1) {
          homeFragment.logEvent("HOME_USE_GRANTPERMISSION_1ST")
        } else {
          homeFragment.logEvent("HOME_USE_GRANTPERMISSION_2ND")
        }

        homeFragment.findNavController()?.currentDestination
          ?.run {
            // Navigation only happens from homeFragment. A tap made after the screen has already
            // moved on skips both the navigation and the go-count.
            if (id == R.id.homeFragment) {
              homeFragment.findNavController()?.navigate(R.id.action_homeF_to_grantPermissionF, null)
              val storage = homeFragment.localStorage
              // This count only grows when navigation is actually attempted, so it can stay below
              // the use count above.
              storage.homeGoGrantpermissionCount = storage.homeGoGrantpermissionCount + 1

              if (homeFragment.localStorage.homeGoGrantpermissionCount == 1) {
                homeFragment.logEvent("HOME_GO_GRANTPERMISSION_1ST")
              } else {
                homeFragment.logEvent("HOME_GO_GRANTPERMISSION_2ND")
              }
            }
          }
      }
    }
  }
}
