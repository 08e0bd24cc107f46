// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx): see FirebaseApp.java.
package com.google.firebase

object Firebase
