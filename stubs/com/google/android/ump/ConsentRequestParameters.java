// Stand-in for Google UMP consent (user-messaging-platform): the registry does not serve it and no
// consent server is reachable. Consent answers "not required": ads may be requested, no form shows.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
