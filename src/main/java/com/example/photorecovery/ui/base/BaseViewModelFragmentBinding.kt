package com.example.photorecovery.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseViewModel
import ui.base.ToastFragmentObserver
import java.lang.reflect.ParameterizedType
import kotlin.jvm.internal.D_2
import l0.c_2
import l0.d_2

abstract class BaseViewModelFragmentBinding<T : d_2, V : BaseViewModel> : BaseFragment() {
    lateinit var dataBinding: T
    lateinit var viewModel: V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            dataBinding = c_2.a(view)!!
            dataBinding.C(this)

            @Suppress("UNCHECKED_CAST")
            val type =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<V>  // V kiểu
            val modelClass = type.kotlin
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key matches ViewModelProvider's own default key, so get(modelClass) elsewhere
            // returns this same instance.
            viewModel = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            ).get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                modelClass
            )
        } catch (e: Exception) {
            Log.e("[Base_Project]", e.toString())
            D_2.d(this)
            return
        }

        // only call super if binding exists
        if (::dataBinding.isInitialized) {
            super.onViewCreated(view, savedInstanceState)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.liveData.e(viewLifecycleOwner, ToastFragmentObserver(this))
        }
    }
}
