package com.example.photorecovery.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment

abstract class BaseFragmentBinding<T : ViewDataBinding> : BaseFragment() {
    lateinit var dataBinding: T

    fun requireBinding(): T = dataBinding
    
    /**
     * If binding fails, the error is logged, the fragment is popped off the back stack, and base setup including initViews()
     * is skipped.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A null binding throws NullPointerException here, which takes the same failure path.
            dataBinding = DataBindingUtil.bind<T>(view)!!
            dataBinding.setLifecycleOwner(this)
        } catch (e: Exception) {
            Log.e("[Base_Project]", e.toString())
            NavHostFragment.findNavController(this).popBackStack()
            return
        }

        // only call super if binding exists
        if (::dataBinding.isInitialized) {
            super.onViewCreated(view, savedInstanceState)
        }
    }
}
