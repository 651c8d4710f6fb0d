/* Stand-in for Google UMP consent (user-messaging-platform, not served here): only the members the app calls.
 * Offline: the consent info update fails (FormError), consent status stays unknown, no form is ever shown. */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
