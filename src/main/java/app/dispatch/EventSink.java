/*
 * Contract for an event destination: enabled flag, state toggling with a Context, categorized
 * JSONArray payloads.
 */
package app.dispatch;

import android.content.Context;

import org.json.JSONArray;

public interface EventSink {
    boolean isEnabled();

    void applyState(boolean enabled, Context context);

    void sendEvent(String category, JSONArray payload);
}
