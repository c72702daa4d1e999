/* Stand-in for the Kayako SDK's ForegroundFactory (not served here): gives the messenger foreground
 * for a chosen option. */
package com.kayako.sdk.android.k5.messenger.style;

public class ForegroundFactory {

    public enum ForegroundOption {
        NO_TEXTURE
    }

    public static class Foreground {

        private final ForegroundOption option;

        Foreground(ForegroundOption option) {
            this.option = option;
        }

        public ForegroundOption getOption() {
            return option;
        }
    }

    private ForegroundFactory() {
    }

    public static Foreground getForeground(ForegroundOption option) {
        return new Foreground(option);
    }
}
