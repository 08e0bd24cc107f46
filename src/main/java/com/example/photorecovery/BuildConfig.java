package com.example.photorecovery;

/** What the Android build would generate for this app: its application id (the manifest's package). */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.example.photorecovery";
}
