// Stand-in for the ad aggregator's loaded ad: a plain ad, a solid view with a word on it.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.List;
import listener.AdEventListener;
import listener.DislikeListener;
import listener.DownloadListener;

public class CAdData<T> {
    public enum InteractionType { BROWSER, DOWNLOAD }

    protected final Handler ui = new Handler(Looper.getMainLooper());
    private final int renderType;
    private AdEventListener events;
    private View view;
    private Dialog dialog;

    /** renderType: 1 native, 2 draw, 3 template, 4 full screen. */
    public CAdData(int renderType) {
        this.renderType = renderType;
    }

    /** The plain ad: a solid block with the word "AD" on it. */
    protected static TextView plainView(Context context) {
        TextView v = new TextView(context);
        v.setText("AD");
        v.setTextSize(28);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(0xFF1565C0);
        v.setGravity(Gravity.CENTER);
        v.setMinHeight((int) (160 * context.getResources().getDisplayMetrics().density));
        return v;
    }

    public int getRenderType() {
        return renderType;
    }

    /** No outside network serves it, so it has no AdType code. */
    public int getAdType() {
        return 0;
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    /** Not 10001 (video): a still ad. */
    public int getMaterialType() {
        return 0;
    }

    public InteractionType getInteractionType() {
        return InteractionType.BROWSER;
    }

    /** A plain ad wraps no outside SDK's ad. */
    public T getAdEntity() {
        return null;
    }

    /** Setting stub.ecpm. */
    public double getECPM() {
        return Double.parseDouble(System.getProperty("stub.ecpm", "100"));
    }

    public void resume() {
    }

    public void destroy() {
        if (dialog != null) dialog.dismiss();
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void renderScreen(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view = plainView(activity));
        view.setOnClickListener(v -> {
            if (events != null) events.onAdClick(v);
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            if (events != null) events.onAdClose();
        });
        dialog.show();
        shown();
    }

    public void renderDraw(ViewGroup parent) {
        into(parent);
    }

    public void renderTemplate(ViewGroup parent) {
        into(parent);
    }

    private void into(ViewGroup parent) {
        parent.addView(view = plainView(parent.getContext()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (events != null) events.onAdClick(v);
        });
        shown();
    }

    /** Posted, as the app sets the event listener after rendering. */
    private void shown() {
        ui.post(() -> {
            if (events != null) events.onAdShow();
        });
    }

    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(c -> {
                if (events != null) events.onAdClick(c);
            });
        }
    }

    public void setAdEventListener(AdEventListener listener) {
        events = listener;
    }

    /** A plain ad downloads nothing. */
    public void setDownLoadListener(DownloadListener listener) {
    }

    /** A plain ad offers no dislike choices. */
    public void setDislikeListener(DislikeListener listener) {
    }
}
