// Stand-in for the bytedance drama content SDK's start-up settings.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public IDPPrivacyController privacyController;
    InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean success, String msg);
    }

    public static class Builder {
        private final DPSdkConfig c = new DPSdkConfig();

        /**
         * The SDK turns on its logging with this flag; this stub ignores it.
         */
        public Builder debug(boolean debug) { return this; }

        public Builder disableABTest(boolean disable) { return this; }

        public Builder needInitAppLog(boolean need) { return this; }

        public Builder initListener(InitListener listener) {
            c.initListener = listener;
            return this;
        }

        public DPSdkConfig build() {
            return c;
        }
    }
}
