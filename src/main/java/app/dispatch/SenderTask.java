/*
 * Each run first emits a play_session event if the tracker builds one. Then, once a device ID and
 * parsed header params exist, it posts each fresh and pending event record. A SendLimiter caps
 * runs per time window at its current level and changes level on stop statuses or runs of 200
 * responses, persisting that level. Before each post, a burst cap and a sample rate in
 * ten-thousandths may drop the record. Sent and reserved records are handed to the queue's
 * markSent.
 */
package app.dispatch;

import android.os.Bundle;

import com.bytedance.applog.AppLog;

import core.HeaderCallback;
import device.ClientInfo;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class SenderTask extends BaseTask{
    /**
     * A single interval of 10,000 ms, ten seconds.
     */
    public static final long[] SEND_INTERVALS = {1000 * 10L};
    public SendLimiter sendLimiter;

    public SenderTask(AppSession session) {
        super(session);
        // The "sender_" prefix keys this limiter's persisted downgrade_time and downgrade_index
        // entries.
        sendLimiter = new SendLimiter("sender_", session.config);
    }

    @Override
    public String getTaskName() {
        return "sender";
    }

    @Override
    public long[] getIntervals() {
        return SEND_INTERVALS;
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public long getPeriodMillis() {
        return session.config.getWindowMillis();
    }

    @Override
    public boolean doWork() {
        long now = System.currentTimeMillis();
        PlaySessionTracker tracker = session.playSession;
        if (tracker != null) {
            // A null bundle means no play_session event is logged or flushed this run.
            Bundle sessionBundle = tracker.buildEvent(now, 50 * 1000);
            if (sessionBundle != null) {
                AppLog.onEventV3("play_session", sessionBundle, 1);
                AppLog.flush();
            }
        }
        final EventQueue eventQueue = session.getEventQueue();
        final DeviceStore deviceStore = session.deviceStore;
        // With a zero device ID nothing is sent and the method returns false.
        if (deviceStore.getDeviceId() != 0) {
            // The access value is stored before getParams is read, so the parsed header includes
            // it.
            deviceStore.put("access", ClientInfo.accessValue(deviceStore.appId));

            JSONObject params = HeaderUtil.parse(deviceStore.getParams());
            if (params != null) {
                HeaderCallback headerCallback = AppLog.getHeaderCustomCallback();
                if (headerCallback != null) {
                    // The callback gets the same params object later passed to eventQueue.parse,
                    // so its changes reach parsing.
                    headerCallback.onHeader(params);
                }

                // Only these freshly parsed records are ever added to the reserve list. Pending
                // records are marked only if they end up in the sent list.
                final ArrayList<EventRecord> parseEvent = eventQueue.parse(params);
                EventQueue eq = session.getEventQueue();
                final ArrayList<EventRecord> reserveEventRecords = new ArrayList<>();
                final ArrayList<EventRecord> sendEventRecords = new ArrayList<>();

                // 限制发送频率
                boolean sendOk = true;
                // LIMITS[level][0] is the window length and LIMITS[level][2] the run cap. Example:
                // with a 60000 ms window and cap 3, a fresh window sets count to 1, the next two
                // runs raise it to 3, and a fourth run within 60 s sets sendOk false.
                if (sendLimiter.isEnabled()) {
                    long nowts = System.currentTimeMillis();
                    long[][] limits = SendLimiter.LIMITS;
                    int li = sendLimiter.level;
                    if (nowts - sendLimiter.lastReset >= limits[li][0]) {
                        sendLimiter.count = 1;
                        sendLimiter.lastReset = nowts;
                    } else if (sendLimiter.count < limits[li][2]) {
                        sendLimiter.count++;
                    } else {
                        sendOk = false;
                    }
                }
                // When throttled, every fresh record is reserved, nothing is sent, and the method
                // still returns true.
                if (!sendOk) {
                    reserveEventRecords.addAll(parseEvent);
                    eq.markSent(sendEventRecords, reserveEventRecords, parseEvent);
                    return true;
                }
                // 直接抽样丢弃
                ConfigHolder config = session.config;
                DeviceStore ds = session.deviceStore;
                ArrayList<EventRecord> allEvents = new ArrayList<>();
                if (!parseEvent.isEmpty()) {
                    allEvents.addAll(parseEvent);
                }
                // Pending records come after fresh ones, so fresh records are posted first.
                final ArrayList<EventRecord> pendingEvents = eq.pending();
                if (!pendingEvents.isEmpty()) {
                    allEvents.addAll(pendingEvents);
                }

                if (allEvents.size() > 0) {
                    for (EventRecord r : allEvents) {
                        if (r.payload != null && r.payload.length > 0) {
                            boolean drop = false;
                            // The burst cap applies only when sampleRate is positive. Inside the
                            // window, records count up to burstLimit and any beyond it are
                            // dropped. Past the window, windowStart advances by whole windows.
                            // Example: windowStart 0, windowMs 1000 and ts 3500 add 3500 / 1000 *
                            // 1000 = 3000, so windowStart becomes 3000 and the count becomes 1.
                            if (config.sampleRate > 0) {
                                long windowMs = config.getWindowMillis();
                                long ts = System.currentTimeMillis();
                                if (ts < config.windowStart + windowMs) {
                                    if (config.windowCount >= config.burstLimit) {
                                        drop = true;
                                    } else {
                                        config.windowCount++;
                                    }
                                } else {
                                    config.windowStart += (ts - config.windowStart) / windowMs * windowMs;
                                    config.windowCount = 1;
                                }
                            }
                            if (!drop) {
                                // sampleRate is in units of 1/10000. A rate of 10000 or more drops
                                // every record, while 2500 drops about a quarter, since
                                // nextInt(10000) < 2500 for 2500 of 10000 values.
                                drop = config.sampleRate >= 10000 || (config.sampleRate > 0 && new Random().nextInt(10000) < config.sampleRate);
                            }
                            if (drop) {
                                // 丢弃的只关注最新事件
                                if (parseEvent.contains(r)) {
                                    reserveEventRecords.add(r);
                                }
                                continue;
                            }
                            String url = UrlBuilder.buildSendUrl(session, ds.getParams(), false, r.type);
                            int monitorStatusCode = NetClient.post(url, r.payload, config);

                            // On a stop status, the limiter moves to the next LIMITS row and
                            // persists the level and time. At the last row only errors is reset. A
                            // fresh record is reserved with its status, and the break leaves later
                            // records out of both lists.
                            if (NetClient.shouldStop(monitorStatusCode)) {
                                // 下调限速等级
                                if (sendLimiter.isEnabled()) {
                                    if (sendLimiter.level < SendLimiter.LIMITS.length - 1) {
                                        long ts = System.currentTimeMillis();
                                        sendLimiter.level++;
                                        sendLimiter.count = 1;
                                        sendLimiter.errors = 0;
                                        sendLimiter.lastReset = ts;
                                        sendLimiter.lastFailTime = ts;
                                        sendLimiter.config.prefs.edit().putLong(sendLimiter.prefix + "downgrade_time", ts).putInt(sendLimiter.prefix + "downgrade_index", sendLimiter.level).apply();
                                    } else {
                                        sendLimiter.errors = 0;
                                    }
                                }
                                if (parseEvent.contains(r)) {
                                    r.status = monitorStatusCode;
                                    reserveEventRecords.add(r);
                                }
                                break;
                            }
                            // On 200, errors counts up to LIMITS[level][1] while within 1,800,000
                            // ms (30 minutes) of lastFailTime. Once either bound is passed and
                            // level is above 0, the level drops by one and is persisted.
                            if (monitorStatusCode == 200) {
                                if (sendLimiter.isEnabled()) {
                                    long ts = System.currentTimeMillis();
                                    long[][] limits = SendLimiter.LIMITS;
                                    int li = sendLimiter.level;
                                    if (sendLimiter.errors < limits[li][1] && ts - sendLimiter.lastFailTime <= 1800000L) {
                                        sendLimiter.errors++;
                                    } else if (li > 0) {
                                        long upgradeTs = System.currentTimeMillis();
                                        sendLimiter.level--;
                                        sendLimiter.count = 1;
                                        sendLimiter.errors = 1;
                                        sendLimiter.lastReset = upgradeTs;
                                        sendLimiter.lastFailTime = upgradeTs;
                                        sendLimiter.config.prefs.edit().putLong(sendLimiter.prefix + "downgrade_time", upgradeTs).putInt(sendLimiter.prefix + "downgrade_index", sendLimiter.level).apply();
                                    }
                                }
                            } else {
                                // Any other status reserves the record, fresh or pending, with its
                                // code and keeps it out of the sent list.
                                r.status = monitorStatusCode;
                                reserveEventRecords.add(r);
                                continue;
                            }
                        }
                        // Records with a null or empty payload reach here without a post and are
                        // still counted as sent.
                        sendEventRecords.add(r);
                    }

                    // markSent is skipped when both lists are empty.
                    if (sendEventRecords.size() > 0 || reserveEventRecords.size() > 0) {
                        eq.markSent(sendEventRecords, reserveEventRecords, parseEvent);
                    }
                    // Logs how many records were sent out of all records considered.
                    Logger.log("sender " + sendEventRecords.size() + " " + allEvents.size(), null);
                    return true;
                }
                // Reached when there are no fresh or pending records; this still counts as a
                // successful run.
                return true;
            } else {
                Logger.log("U SHALL NOT PASS!", null);
            }
        }

        return false;
    }

}
