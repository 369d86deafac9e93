// Stand-in for the bytedance drama content SDK's widget factory.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    void requestAllDrama(int page, int count, DramaCallback callback);

    void searchDrama(String keyword, boolean fuzzy, int page, int count, DramaCallback callback);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> ext);
    }
}
