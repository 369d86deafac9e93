// Stands in for the app's backend (which can't be had here): one user's state, keyed by access key, and the amounts it yields.
package server;

import java.time.LocalDate;
import java.util.*;

import static server.BackendServer.m;

class Account {
    // Balances (gold, redBag, cash) are in 1/10000 yuan; the app shows gold as yb = gold / RATE / 10000.
    static final double RATE = 0.00001;
    static final int VERSION_CODE = 583;
    static final String VERSION_NAME = "1.1.9";
    static final int INIT_BAG = 3000, INIT_GOLD = 1000, INVITE_INIT = 10000, UNLOCK_NUM = 2,
            AD_RED = 100, AD_YB = 10000, CIRCLE_RED = 50, CIRCLE_YB = 200, CIRCLE_VIDEO_YB = 600, WATCH_YB = 100,
            UNLOCK_YB = 300, SIGN_YB = 200, SIGN_DAYS = 7, ACTIVE_TARGET = 5, GRADE_STEP = 20, MAX_GRADE = 5,
            BAG_DAILY = 1, GOLD_DAILY = 1, YB_MIN = 3000;
    // tasks {id = type, target, reward}; type t counts TASK_COUNTERS[t] of today
    static final int[][] TASKS = {{1, 10, AD_YB}, {2, 10, 500}, {3, 2, 800}, {4, 3, 600}, {5, 3, 700}};
    static final String[] TASK_COUNTERS = {"", "taskAd", "watch", "unlock", "box", "circleVideo"};
    static final String[] TASK_NAMES = {"", "看广告", "看短剧", "解锁短剧", "开宝箱", "转圈奖励"};
    static final int[][] PUNCH = {{1, 1, 3000}, {2, 2, 5000}, {3, 3, 8000}, {4, 5, 10000}, {5, 7, 20000}}; // {id, active days, cash}
    // {id, cash, days, grade, times, type, discount}; type -1: a new user's offer, open OFFER_MS after sign-up
    static final int[][] PRODUCTS = {{1, 3000, 1, 1, 1, 0, 0}, {2, 1000, 1, 2, 3, 0, 0}, {3, 50000, 3, 3, 5, 0, 0},
            {4, 100000, 5, 4, 10, 0, 0}, {5, 2000, 1, 1, 1, -1, 1600}};
    static final long OFFER_MS = 10 * 60_000;
    static final int[][] INVITE = {{1, 3000}, {2, 10000}, {3, 50000}}; // {id, cash}
    static final double[][] YB_RATES = {{10, 0.000012}, {30, 0.000015}, {100, 0.00002}}; // {episodes watched, yuan per yb}

    long id, createTime = System.currentTimeMillis(), day, lastSign = Long.MIN_VALUE;
    String key, nickName, wxCode = "";
    Map<String, String> lbs;
    int gold = INIT_GOLD, redBag = INIT_BAG, invite = INVITE_INIT, lastRedbag = -1, signDays, signPending;
    boolean fresh = true;
    double ybRate = RATE;
    final Map<String, Integer> daily = new HashMap<>(), totals = new HashMap<>();
    final Set<Long> activeDays = new HashSet<>();
    final Set<Integer> claimedTasks = new HashSet<>(), claimedPunch = new HashSet<>();
    final Map<Integer, Integer> productUses = new HashMap<>();
    final Map<String, SortedSet<Integer>> dramas = new HashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>(), inviteRecords = new ArrayList<>();

    void roll() {
        long d = LocalDate.now().toEpochDay() + Long.getLong("stub.dayOffset", 0);
        if (d != day) {
            day = d;
            daily.clear();
            claimedTasks.clear();
        }
    }

    int today(String k) {
        return daily.getOrDefault(k, 0);
    }

    int total(String k) {
        return totals.getOrDefault(k, 0);
    }

    /** Counts n more of k; returns how many there were today before. */
    int count(String k, int n) {
        totals.merge(k, n, Integer::sum);
        return daily.merge(k, n, Integer::sum) - n;
    }

    /** Each reward of a kind pays less than the one before it on the same day. */
    static int decay(int base, int n) {
        return base * 10 / (10 + n);
    }

    static IllegalStateException fail(String msg) {
        return new IllegalStateException(msg);
    }

    static int[] find(int[][] table, long id) {
        for (int[] row : table) if (row[0] == id) return row;
        throw fail("no item " + id);
    }

    Map<String, Object> reward(int red, int yb) {
        redBag += red;
        gold += yb;
        return m("red", red, "yb", yb);
    }

    Map<String, Object> adReward(int position) {
        int n = count("ad", 1);
        if (position == 7) count("taskAd", 1);
        if (position == 2 || position == 5) count("box", 1);
        if (today("ad") >= ACTIVE_TARGET) activeDays.add(day);
        return reward(position == 7 ? 0 : decay(AD_RED, n), decay(AD_YB, n));
    }

    Map<String, Object> circleReward(boolean video) {
        if (video) return reward(0, decay(CIRCLE_VIDEO_YB, count("circleVideo", 1)));
        int n = count("watch", 1);
        return reward(decay(CIRCLE_RED, n), decay(CIRCLE_YB, n));
    }

    Map<String, Object> dramaReward(String dramaId, String subId, boolean video) {
        String[] eps = subId.split("-");
        if (!video) return reward(0, decay(WATCH_YB, count("watch", eps.length)) * eps.length);
        SortedSet<Integer> set = dramas.computeIfAbsent(dramaId, k -> new TreeSet<>());
        for (String e : eps) set.add(Math.abs(Integer.parseInt(e)));
        return reward(0, decay(UNLOCK_YB, count("unlock", 1)));
    }

    int grade() {
        return Math.min(MAX_GRADE, 1 + total("watch") / GRADE_STEP);
    }

    /** The first task list of a day signs the day in; its reward is reported once. */
    Map<String, Object> taskEntity() {
        if (lastSign != day) {
            signDays = lastSign == day - 1 && signDays < SIGN_DAYS ? signDays + 1 : 1;
            lastSign = day;
            gold += signPending = SIGN_YB * signDays;
        }
        List<Object> signs = new ArrayList<>(), tasks = new ArrayList<>();
        for (int d = 1; d <= SIGN_DAYS; d++) signs.add(m("state", d <= signDays ? 1 : 0, "reward", SIGN_YB * d));
        for (int[] t : TASKS) {
            int c = Math.min(today(TASK_COUNTERS[t[0]]), t[1]);
            tasks.add(m("id", t[0], "type", t[0], "state", taskState(t), "count", c, "target", t[1], "finishTimes", c,
                    "limitTimes", t[1], "reward", t[2], "desc", TASK_NAMES[t[0]], "priority", t[0]));
        }
        Map<String, Object> e = m("gold", gold, "redBag", redBag, "cashRate", RATE,
                "signData", m("list", signs, "signReward", signPending), "taskList", tasks);
        signPending = 0;
        return e;
    }

    /** 0 under way, 1 claimable, 2 done; the ad task (type 1) pays per video and is done at its limit. */
    int taskState(int[] t) {
        if (claimedTasks.contains(t[0])) return 2;
        if (today(TASK_COUNTERS[t[0]]) < t[1]) return 0;
        return t[0] == 1 ? 2 : 1;
    }

    int claimTask(int id, boolean video) {
        int[] t = find(TASKS, id);
        if (taskState(t) != 1) throw fail("任务未完成");
        claimedTasks.add(id);
        int g = t[2] * (video ? 2 : 1);
        gold += g;
        return g;
    }

    Map<String, Object> punchData() {
        List<Object> items = new ArrayList<>();
        for (int[] p : PUNCH)
            items.add(m("id", p[0], "cash", p[2], "status", claimedPunch.contains(p[0]) ? 1 : 0, "target", p[1],
                    "discount", 0, "friendsCount", 0));
        return m("activeDays", activeDays.size(), "todayCount", today("ad"), "target", ACTIVE_TARGET,
                "friendsCount", 0, "itemList", items);
    }

    int claimPunch(int id) {
        int[] p = find(PUNCH, id);
        if (claimedPunch.contains(id)) throw fail("奖励已领取");
        if (activeDays.size() < p[1]) throw fail("打卡天数不足");
        claimedPunch.add(id);
        redBag += p[2];
        return p[2];
    }

    Map<String, Object> withdrawEntity() {
        List<Object> list = new ArrayList<>();
        for (int[] p : PRODUCTS) {
            int left = p[4] - productUses.getOrDefault(p[0], 0);
            if (p[5] == -1 && offerLeft() <= 0) continue;
            list.add(m("id", p[0], "type", p[5], "state", 0, "countdown", p[5] == -1 ? offerLeft() : 0, "cash", p[1],
                    "condition", "1-" + p[2] + ",2-" + p[3], "discount", p[6], "times", left > 0 ? left : -1));
        }
        return m("activeDays", activeDays.size(), "todayCount", today("ad"), "activeTarget", ACTIVE_TARGET,
                "grade", grade(), "nextTarget", grade() < MAX_GRADE ? grade() * GRADE_STEP - total("watch") : -1,
                "bagDailyTimes", BAG_DAILY - today("bagW"), "prenticeCount", 0, "redBag", redBag,
                "redBagProductList", list, "lotterLadder", m());
    }

    long offerLeft() {
        return createTime + OFFER_MS - System.currentTimeMillis();
    }

    void bound() {
        if (wxCode.isEmpty()) throw fail("未绑定微信");
    }

    int withdrawRedBag(long id) {
        int[] p = find(PRODUCTS, id);
        bound();
        if (productUses.getOrDefault(p[0], 0) >= p[4]) throw fail("提现次数已用完");
        if (p[5] == -1 && offerLeft() <= 0) throw fail("活动已结束");
        if (today("bagW") >= BAG_DAILY) throw fail("今日提现次数不足");
        if (redBag < p[1]) throw fail("余额不足");
        if (activeDays.size() < p[2]) throw fail("登录天数不满足");
        if (grade() < p[3]) throw fail("账号等级不满足");
        redBag -= p[1];
        productUses.merge(p[0], 1, Integer::sum);
        count("bagW", 1);
        return lastRedbag = p[1];
    }

    double tierRate() {
        double r = RATE;
        for (double[] t : YB_RATES) if (total("watch") >= t[0]) r = t[1];
        return r;
    }

    /** upRate names a better rate that applies once the balance has been withdrawn at the old one. */
    Map<String, Object> ybEntity() {
        List<Object> rates = new ArrayList<>();
        for (double[] t : YB_RATES) rates.add(m("count", (int) t[0], "rate", t[1]));
        return m("bagDailyTimes", GOLD_DAILY - today("goldW"), "cashRate", RATE, "gold", gold, "curCount", total("watch"),
                "upRate", tierRate() > ybRate ? (float) tierRate() : 0f, "rateList", rates);
    }

    /** Withdraws the whole gold balance at the user's rate; returns the cash in 1/10000 yuan. */
    int withdrawGold() {
        bound();
        if (today("goldW") >= GOLD_DAILY) throw fail("今日提现次数不足");
        int cash = (int) Math.round(gold * ybRate / RATE);
        if (cash < YB_MIN) throw fail("余额不足");
        gold = 0;
        ybRate = tierRate();
        count("goldW", 1);
        return cash;
    }

    Map<String, Object> inviteData() {
        List<Object> items = new ArrayList<>();
        for (int[] p : INVITE) items.add(m("id", p[0], "gold", p[1]));
        return m("amount", invite, "itemList", items);
    }

    int withdrawInvite(int id) {
        int[] p = find(INVITE, id);
        bound();
        if (invite < p[1]) throw fail("余额不足");
        invite -= p[1];
        return p[1];
    }
}
