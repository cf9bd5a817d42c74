// Stand-in for Facebook Audience Network, which is not rebuilt here: a failed load's reason.
package com.facebook.ads;

public class AdError {

    public final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
