// Stand-in for the consent SDK (not served on Maven Central): a form with nothing to show: load reports it loaded, show reports it opened, and the user's
// choice never comes.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onConsentFormLoaded();
    }

    public void show() {
        if (listener != null) listener.onConsentFormOpened();
    }

    public static class Builder {
        private ConsentFormListener listener = null;

        /**
         * Both arguments are ignored here, whereas the SDK's builder keeps them for the form it
         * loads.
         */
        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
