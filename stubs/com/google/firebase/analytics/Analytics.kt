// Stand-in for firebase-analytics' Kotlin extension (firebase-analytics-ktx): see FirebaseAnalytics.java.
package com.google.firebase.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
