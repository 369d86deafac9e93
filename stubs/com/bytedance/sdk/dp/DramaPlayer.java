// Stand-in for the bytedance drama content SDK's drama-detail player: a plain view that names the drama and the episode playing.
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

/**
 * Shows only a text label of title and episode, where the SDK's drama-detail widget plays video;
 * an id not in DPSdk.catalogue() leaves the title empty.
 */
public class DramaPlayer extends Fragment {
    private String title = "";
    private int index;
    private TextView screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        screen = new TextView(getContext());
        screen.setTextSize(18);
        screen.setTextColor(0xFFFFFFFF);
        screen.setBackgroundColor(0xFF263238);
        screen.setGravity(Gravity.CENTER);
        show();
        return screen;
    }

    void show() {
        if (screen != null) screen.setText(title + " 第" + index + "集");
    }

    static class Widget implements IDPWidget {
        private final DramaPlayer player = new DramaPlayer();

        Widget(DPWidgetDramaDetailParams params) {
            for (DPDrama d : DPSdk.catalogue()) if (d.id == params.id) player.title = d.title;
            player.index = params.index;
        }

        public Fragment getFragment() {
            return player;
        }

        public void setCurrentDramaIndex(int index) {
            player.index = index;
            player.show();
        }

        public void refresh() {
            player.show();
        }

        public void destroy() {
            player.screen = null;
        }
    }
}
