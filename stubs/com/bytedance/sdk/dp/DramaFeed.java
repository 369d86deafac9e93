// Stand-in for the bytedance drama content SDK's draw feed: a plain scrolling list of the catalogue's dramas.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaFeed extends Fragment {
    private DPWidgetDrawParams params;
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, params == null ? 0 : params.mSearchLayoutTopMargin, 0, 0);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        fill(false);
        return scroll;
    }

    /**
     * The SDK loads more dramas as the user scrolls; this stub lists the whole catalogue in one
     * pass and reports it as a single request.
     */
    void fill(boolean refresh) {
        if (list == null) return;
        IDPDrawListener l = params == null ? null : params.listener;
        if (l != null) l.onDPRequestStart(null);
        list.removeAllViews();
        List<Map<String, Object>> shown = new ArrayList<>();
        int height = list.getResources().getDisplayMetrics().heightPixels / 2;
        for (DPDrama d : DPSdk.catalogue()) {
            TextView v = new TextView(list.getContext());
            v.setText(d.title);
            v.setTextSize(22);
            v.setTextColor(0xFFFFFFFF);
            v.setBackgroundColor(shown.size() % 2 == 0 ? 0xFF37474F : 0xFF455A64);
            v.setGravity(Gravity.CENTER);
            list.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, height);
            Map<String, Object> m = new HashMap<>();
            m.put("drama_id", d.id);
            m.put("title", d.title);
            shown.add(m);
        }
        if (l != null) {
            l.onDPRequestSuccess(shown);
            if (refresh) l.onDPRefreshFinish();
        }
    }

    static class Widget implements IDPWidget {
        private final DramaFeed feed = new DramaFeed();

        Widget(DPWidgetDrawParams params) {
            feed.params = params;
        }

        public Fragment getFragment() {
            return feed;
        }

        public void refresh() {
            feed.fill(true);
        }

        public void destroy() {
            feed.params = null;
        }
    }
}
