/*
 * Base fragment that sets up shared services in onCreate and inflates getLayoutResId() in a final
 * onCreateView, then runs the setup hooks in onViewCreated. The services are a NavigationStack
 * over the child fragment manager, a lifecycle observer holding a fresh CompositeDisposable, and
 * Firebase Analytics. localStorage must be assigned before onResume, which reads the stored
 * language every time. Under SplashActivity it must also be assigned before onCreateView. Work
 * posted to the handler is dropped when the view is destroyed.
 */
package com.example.photorecovery.ui.base

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import ui.base.DisposeOnDestroyObserver
import ui.base.FragmentChangeListener
import ui.base.NavigationController
import ui.base.NavigationStack
import java.util.Locale
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.disposables.CompositeDisposable
import app.data.storage.AppPreferences
import session.SessionStore
import settings.AppSettings
import app.util3.AppUtils

abstract class BaseFragment : Fragment(), NavigationController, FragmentChangeListener {
    lateinit var appSettings: AppSettings
    lateinit var sessionStore: SessionStore

    var rootView: View? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var childFragmentAdapter: NavigationStack
    val lifecycleObserver = DisposeOnDestroyObserver()
    val handler: Handler = Handler()

    lateinit var localStorage: AppPreferences

    /**
     * Returns null whenever there is no view, that is before onCreateView or after onDestroyView;
     * getNavController and navController return the same result.
     */
    fun findNavController(): NavController? {
        if (view != null) {
            return NavHostFragment.findNavController(this)
        }
        return null
    }

    fun getNavController(): NavController? = findNavController()

    fun navController(): NavController? = findNavController()

    /**
     * Any failure, including firebaseAnalytics not yet being set because onCreate has not run, is
     * only printed and never thrown.
     */
    fun logEvent(tag: String) {
        try {
            val bundle = Bundle()
            bundle.putString("KEY_ANALYTICS_TRACKING", "tracking_flow")
            firebaseAnalytics.logEvent(tag, bundle)
            bundle.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun isBackHandled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("[Base_Project]", arrayOf<Any?>(javaClass.name, "onCreate()...").joinToString(" ; "))

        childFragmentAdapter = NavigationStack(childFragmentManager)
        childFragmentAdapter.current = this
        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.compositeDisposable = CompositeDisposable()
        firebaseAnalytics = Firebase.analytics
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Log.d("[Base_Project]", arrayOf<Any?>(javaClass.name, "onCreateView()...").joinToString(" ; "))

        // Because of the && order, localStorage is read here only under SplashActivity. The locale
        // is updated before inflation so the layout resolves its strings in that locale.
        if (activity is SplashActivity && localStorage.getLangCode().isNotBlank()) {
            val res = resources
            val config = Configuration()
            val locale = Locale(localStorage.getLangCode())
            Locale.setDefault(locale)
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
        }

        rootView = inflater.inflate(getLayoutResId(), null)

        // A clickable root consumes touches that land on its empty areas, so they do not fall
        // through to views beneath it.
        rootView!!.isClickable = true
        rootView!!.isFocusable = true

        return rootView
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message, so delayed work cannot run
        // after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val manager = AppUtils.connectivityManager

        // This runs on each resume, so a language stored while the fragment was in the background
        // applies when it returns.
        AppUtils.setAppLocale(
            requireContext(),
            localStorage.getLangCode()
        )

        Log.d("[Base_Project]", ">>>>>>>>OnResumeBase    " + javaClass.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Log.d("[Base_Project]", arrayOf<Any?>(javaClass.name, "onViewCreated()...").joinToString(" ; "))

        showLoading()
        hideLoading()

        // Both hooks run after super, so the view and, in binding subclasses, the binding already
        // exist.
        initViews()
        initializeViews()

        // The listener is attached only while layout is pending and removes itself on its first
        // callback, so it fires at most once.
        if (!view.isLaidOut || view.isLayoutRequested) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    final override fun navigate(fragment: Fragment) {
    }

}
