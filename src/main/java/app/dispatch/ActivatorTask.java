/*
 * Periodic required task that activates the device once a nonzero device ID and header params
 * exist. It builds an activation URL from those params and the session's device ID, posts it with
 * NetClient.activate, and marks the task completed on success. It reuses RegisterTask's normal
 * intervals and has a one-hour period.
 */
package app.dispatch;

import core.RequestMode;
import core.SessionInfo;

import org.json.JSONObject;

public class ActivatorTask extends BaseTask {
    public ActivatorTask(AppSession session) {
        super(session);
    }

    @Override
    public String getTaskName() {
        return "activator";
    }

    @Override
    public long[] getIntervals() {
        return RegisterTask.intervalsNormal;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean doWork() {
        final DeviceStore deviceStore = session.deviceStore;
        boolean completed = false;
        // With a zero device ID nothing is sent and the method returns false.
        if (deviceStore.getDeviceId() != 0) {
            final SessionInfo sessionInfo = session.getSessionInfo();
            JSONObject headerInfo = deviceStore.getParams();
            if (headerInfo != null) {
                final String url = UrlBuilder.build(session.context, deviceStore.getParams(), sessionInfo.getDeviceId(), true, RequestMode.DEFAULT);
                completed = NetClient.activate(url, headerInfo);
            } else {
                Logger.log("U SHALL NOT PASS!", null);
            }
        }

        // The completed field is only ever set to true here, so a later failed run never clears an
        // earlier success.
        if (completed) {
            this.completed = true;
        }

        return completed;
    }

    @Override
    public long getPeriodMillis() {
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        return 60 * 60 * 1000;
    }
}
