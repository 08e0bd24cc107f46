package com.example.photorecovery.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import kotlin.jvm.internal.D_2
import l0.c_2
import l0.d_2

abstract class BaseFragmentBinding<T : d_2> : BaseFragment() {
    lateinit var dataBinding: T
    
    /**
     * If binding fails, the error is logged, D_2.d is called, and base setup including initViews()
     * is skipped.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A null binding throws NullPointerException here, which takes the same failure path.
            dataBinding = c_2.a(view)!!
            dataBinding.C(this)
        } catch (e: Exception) {
            Log.e("[Base_Project]", e.toString())
            D_2.d(this)
            return
        }

        // only call super if binding exists
        if (::dataBinding.isInitialized) {
            super.onViewCreated(view, savedInstanceState)
        }
    }
}
