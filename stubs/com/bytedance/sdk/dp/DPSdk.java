// Stand-in for the bytedance drama content SDK (com.bytedance.sdk.dp): dramas paged from the catalogue dramas.json.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DPSdk {
    /** Test hook: true answers every drama request with onError, as a failed network request. */
    public static boolean failing;

    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        public void requestAllDrama(int page, int count, DramaCallback callback) {
            page(catalogue(), page, count, callback);
        }

        public void searchDrama(String keyword, boolean fuzzy, int page, int count, DramaCallback callback) {
            String kw = keyword.toLowerCase(Locale.ROOT);
            List<DPDrama> hits = new ArrayList<>();
            for (DPDrama d : catalogue()) {
                String title = d.title.toLowerCase(Locale.ROOT);
                if (fuzzy ? title.contains(kw) : title.equals(kw)) hits.add(d);
            }
            page(hits, page, count, callback);
        }

        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DramaFeed.Widget(params);
        }

        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return new DramaPlayer.Widget(params);
        }
    };

    /**
     * The real SDK reads the settings file and can report a failed start; this stub ignores the
     * file and always reports success on the main thread.
     */
    public static void init(Context context, String settingFile, DPSdkConfig config) {
        post(() -> {
            if (config.initListener != null) config.initListener.onInitComplete(true, "ok");
        });
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Read afresh each time, so callers get dramas of their own. */
    static List<DPDrama> catalogue() {
        try (Reader r = new InputStreamReader(DPSdk.class.getResourceAsStream("dramas.json"), StandardCharsets.UTF_8)) {
            return Arrays.asList(new Gson().fromJson(r, DPDrama[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Pages count from 1; ext "total" holds the number of matching dramas. */
    private static void page(List<DPDrama> list, int page, int count, IDPWidgetFactory.DramaCallback callback) {
        if (failing) {
            post(() -> callback.onError(-1, "network error"));
            return;
        }
        int from = Math.min(list.size(), Math.max(0, (page - 1) * count));
        List<DPDrama> out = new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
        post(() -> callback.onSuccess(out, Collections.singletonMap("total", list.size())));
    }
}
