// Stand-in for Google UMP consent (user-messaging-platform): the registry does not serve it and no
// consent server is reachable. Consent answers "not required": ads may be requested, no form shows.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
