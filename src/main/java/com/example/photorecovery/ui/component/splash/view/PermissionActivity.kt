/*
 * Activity whose layout is activity_permission, with fields set through Hilt_PermissionActivity.
 */
package com.example.photorecovery.ui.component.splash.view

import app.data.storage.AppPreferences
import app.databinding.SingleViewBaseBinding
import com.example.photorecovery.R
import ui.base.BaseViewModel

/**
 * Host of the permission screens (activity_permission).
 */
class PermissionActivity : Hilt_PermissionActivity<SingleViewBaseBinding, BaseViewModel>() {
    /**
     * lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localStorage: AppPreferences

    override fun getLayoutId(): Int = R.layout.activity_permission
}
