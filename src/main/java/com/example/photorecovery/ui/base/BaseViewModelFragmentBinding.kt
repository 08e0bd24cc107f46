package com.example.photorecovery.ui.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseViewModel
import ui.base.ToastFragmentObserver
import java.lang.reflect.ParameterizedType
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment

abstract class BaseViewModelFragmentBinding<T : ViewDataBinding, V : BaseViewModel> : BaseFragment() {
    lateinit var dataBinding: T

    fun requireBinding(): T = dataBinding

    val binding: T get() = dataBinding
    lateinit var viewModel: V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            dataBinding = DataBindingUtil.bind<T>(view)!!
            dataBinding.setLifecycleOwner(this)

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
                modelClass.java
            )
        } catch (e: Exception) {
            Log.e("[Base_Project]", e.toString())
            NavHostFragment.findNavController(this).popBackStack()
            return
        }

        // only call super if binding exists
        if (::dataBinding.isInitialized) {
            super.onViewCreated(view, savedInstanceState)
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
            viewModel.liveData.observe(viewLifecycleOwner, ToastFragmentObserver(this))
        }
    }
}
