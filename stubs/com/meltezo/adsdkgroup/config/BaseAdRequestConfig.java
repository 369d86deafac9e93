// Stand-in for the ad aggregator's ad request.
package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

public class BaseAdRequestConfig {
    public int posId, width, height, position;
    public boolean goldPosition;
    public String page;
    public ViewGroup parent;

    public static class Builder {
        private final BaseAdRequestConfig c = new BaseAdRequestConfig();

        public Builder setRequestPosId(int v) { c.posId = v; return this; }

        public Builder setGoldPostion(boolean v) { c.goldPosition = v; return this; }

        public Builder setAdPage(String v) { c.page = v; return this; }

        public Builder setAdWidth(int v) { c.width = v; return this; }

        public Builder setAdHeight(int v) { c.height = v; return this; }

        public Builder setPosition(int v) { c.position = v; return this; }

        public Builder setParentView(ViewGroup v) { c.parent = v; return this; }

        public BaseAdRequestConfig build() {
            return c;
        }
    }
}
