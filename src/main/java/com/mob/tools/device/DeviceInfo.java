package com.mob.tools.device;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.location.Location;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.mob.commons.IoUtils;
import com.mob.commons.collector.TaskScheduler;
import com.mob.tools.MobLog;
import com.mob.tools.utils.Data;
import com.mob.tools.utils.DeviceCache;
import com.mob.tools.utils.EmulatorChecker;
import com.mob.tools.utils.HashonHelper;
import com.mob.tools.utils.LocationHelper;
import com.mob.tools.utils.NtFetcher;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.SystemVersionReader;
import com.mob.tools.utils.UIHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** device information collector */
public class DeviceInfo {
    /**
     * Single process-wide instance, created in getInstance.
     */
    private static DeviceInfo instance;

    private Context appContext;
    private DeviceCache deviceCache;

    /**
     * Memo for getUniqueId. Once it is non-empty, no other source is consulted.
     */
    private String uniqueIdCache = null;
    private String placeholderBssid = "-1";
    /**
     * Returned by the cell getters when a value is unavailable.
     */
    private int placeholderCode = -1;

    private HashMap<String, String> valueCache = new HashMap<String, String>();
    /**
     * Time in milliseconds of the last fetch into phoneServiceCache.
     */
    private long cacheTimestamp = 0;
    private Object phoneServiceCache;
    /**
     * Memo for isEmulatorByScore; null until its first call.
     */
    private Boolean rootResult;

    // runtime cache fields for list-like values
    private ArrayList<String> imeiList;
    /**
     * imeiList and extraIdList hold the per-slot and property ids once collected; null means not
     * collected yet.
     */
    private ArrayList<String> extraIdList;
    /** Id per SIM slot, null answers included; a slot not asked yet has no entry. */
    private final HashMap<Integer, String> slotDeviceIds = new HashMap<Integer, String>();

    /**
     * Keeps only the application context, so the singleton never holds an Activity.
     */
    private DeviceInfo(Context context) {
        this.appContext = context.getApplicationContext();
        deviceCache = new DeviceCache();
    }

    /**
     * The first call with a non-null context creates the instance, and later contexts are ignored.
     * A call with null before that returns null.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /**
     * Any single hit returns true. The property check and file checks run first, and || stops at
     * the first hit, so the checks that start external commands run only when the earlier ones
     * found nothing.
     */
    public boolean isRooted() {
        boolean common = Build.TAGS != null && Build.TAGS.contains(TaskScheduler.readString("009ej]gh,e6ijekJj!ejgh"));
        return common || hasSuBinary() || hasRootApps() || hasSuCommandOutput() || hasRootMountEntries() || hasHookFramework();
    }

    /**
     * True when a fixed file exists, or when any of three fixed file names exists in any directory
     * from a comma-separated list. For each name, directories are tried in list order. Exceptions
     * are logged and give false.
     */
    private boolean hasSuBinary() {
        try {
            if (new File(TaskScheduler.readString("025h!ghejgh1ejmh2eg)ffh$fiedGfj(eiedghJj;eifmegCfYek")).exists()) {
                return true;
            }
            String[] paths = TaskScheduler.readString("218hi6egEe'eg]hEfefdehegfeNh=jiVhiFeg6e<eg0h7fefdehegfeXhOgdefelNh=jiRhi5egDeOegLhDfefdehegfe3h2emgdefel>hOji,hQghgdefel'hCjiAhHghed5h@gdefel-h]jiQh ghejgh.ejmh=gdefelGh?ji[hBghejgh9ejmh gdefel>hVfm6jRemMehAji6hBghejghSejmh]gdefelMh>giegeffegheggiQjh-ji(h3ghejghGejmhDghNih4emgdefel+hIjiYh!ghejghYejmhWedghei:h(ge(j[ijel,jjiGijeifdfd(ehEjiQhIghejgh=ejmhQemgdefel,hGjiIh5ghejgh9ejmh6ghgdefel5h!ji1hkjRel(i4fdei,hDgdefelTh_jiPh*ehegehWdj4ji1hiVeg$e0egjiZhijk").split(",");
            for (String p : paths) {
                if (new File(p, TaskScheduler.readString("002)ghed")).exists()) {
                    return true;
                }
            }
            for (String p : paths) {
                if (new File(p, TaskScheduler.readString("007!gdedghejgdfdem")).exists()) {
                    return true;
                }
            }
            for (String p : paths) {
                if (new File(p, TaskScheduler.readString("006m=egggefghek")).exists()) {
                    return true;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * True when any package from a comma-separated list is installed.
     */
    private boolean hasRootApps() {
        String rawPkgs = TaskScheduler.readString("4139ehfdUm2fmelfdgh$dTedgifdedfmegel+i_eifdef2i=fmghedjiehfd:m%fmelfdghUd9edgifdedfmegelAi2eifdef*iAfmghedfm'j3feef;ej9jiFj>edfmehSd!egefelgiefei!j*fmghed%fj(eighedjiehfd0m7fmekfdedgh[d,efekXiJed3eeYegfmghed(fjJeiedghCj8eijiehfdRmPfm6edJefeiPifGegei4eRejfmghedQfj^eiedghEjJeijiehfdHm%fmej,j<fefefdge:jUghfmghedjiehfd,mFfm3eOfd,f]igfdDdNelgeedfm6mVegggefghekjiehfdCmJfmekfdedgh]dTefekNi_edFeeZegfmeifd8mm)egelegggIjJeijiehfd6m)fmekfdedghZdOefek@i2edNeeUegfmeifd*mmZegelegggFj7eifmfeefeh_j'elgh:j*jiehfdWmZfm5i5ef0m8fdelEk$ef)ij1fdfmfeedehekej)f-eg<e%eh'dj_eijiehfdRm fmeh,dj$fe$f<edghfmfeegehekejHf$egWe$ehSd;jiehfd)mUfmeiegLmiKeifdef,i_fmegFffl[edegeiegel2eTefel-jKjiehfdHm8fmeiegVmiLeifdef_iLfmegNffl9edegeiegelIe efelQjf_eifdjiehfdYm%fmegel@iGeifdefFi^fm[kj^el)i8efelggfmgdeffefeefelggfmfhelfk6ffUgkeffefeefelggfi6j=eiYk!efeh*j=fmhgglfhfgjiehfdLm8fmehWdj?fe?f*edghfmfeedehekej;fBeg4e1ehTdjGei");
        try {
            for (String pkg : rawPkgs.split(",")) {
                // instance is this object: the constructor is private, and getInstance is the only
                // place that creates one.
                if (instance.isAppInstalled(pkg)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * Runs a helper command and reads all of its output; the "\A" delimiter makes Scanner return
     * the whole stream as one token. A line matches when it contains the first tag together with
     * "[1]", or the second tag together with "[0]". Empty output makes Scanner.next throw, and the
     * catch turns that into false.
     */
    private boolean hasHookFramework() {
        Object helper = null;
        try {
            helper = callHelperMethod(TaskScheduler.readString("007<ggGjefMeifdIf"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(helper,
                    TaskScheduler.readString("0144gg=je5fhel]f?edMe:fiIe0ei2j'egJm"));
            if (is != null) {
                Scanner s = new Scanner(is).useDelimiter("\\A");
                String log = s.next();
                String[] array = log.split("\n");
                if (array != null) {
                    String logTag = TaskScheduler.readString("013>eifdfm(ij_gdedggggeggdfe$j");
                    String startTag = TaskScheduler.readString("0097eifdfmgh@jXehedeiSj");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(logTag, "1");
                    map.put(startTag, "0");
                    for (String line : array) {
                        Set<String> keys = map.keySet();
                        for (String key : keys) {
                            if (line != null && line.contains(key)) {
                                String resultTag = "[" + String.valueOf(map.get(key)) + "]";
                                if (line.contains(resultTag)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            // The helper object always gets a follow-up method call, also after a read failure.
            // Errors from that call are ignored.
            if (helper != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(helper, TaskScheduler.readString("007ij;gh+eCeifdej"));
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Reads a helper command's whole output and looks for a line meeting two conditions. Its
     * second space-separated field must equal, ignoring case, one name in a fixed list. Its fourth
     * field, split on commas, must contain a fixed option. Example: in "d /p t o1,o2 0 0" the
     * fields checked are "/p" and the options "o1" and "o2".
     */
    private boolean hasRootMountEntries() {
        Object helper = null;
        try {
            helper = callHelperMethod(TaskScheduler.readString("005m8fdedel7e"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(helper,
                    TaskScheduler.readString("014DggIjeKfhel2f]ed7e?fi$eGeiAj,egTm"));
            if (is != null) {
                Scanner s = new Scanner(is).useDelimiter("\\A");
                String log = s.next();

                String[] array = log.split("\n");
                if (array != null) {
                    String[] normalStatus = TaskScheduler.readString("068hEghejgh+ejm)ji%hTghejgh=ejmh:gdefeljiYh!ghejghBejmh!ghgdefeljiXhYghejghVejmhUemgdefelji6hkj5elGi<fdei3h1gdefelji(h_ghgdefeljiQhjeCeh").split(",");
                    for (String line : array) {
                        // The split is on single spaces, so doubled spaces add empty fields and
                        // shift the indexes checked below.
                        String[] segs = line.split(" ");
                        if (segs.length >= 4) {
                            String fs1 = segs[1];
                            String fsStatus = segs[3];
                            for (String status : normalStatus) {
                                if (fs1 != null && fs1.equalsIgnoreCase(status)) {
                                    String[] attrs = fsStatus.split(",");
                                    for (String attr : attrs) {
                                        if (attr == null) {
                                            continue;
                                        }
                                        if (attr.equalsIgnoreCase(TaskScheduler.readString("002Heige"))) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            if (helper != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(helper, TaskScheduler.readString("007ijQgh,e]eifdej"));
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Runs two helper commands, and either one printing at least one line makes this true. A
     * command that fails to start or to be read counts as no output, and nothing is logged.
     */
    private boolean hasSuCommandOutput() {
        boolean firstHasOutput = false;
        Object helper = null;
        try {
            helper = callHelperMethod(TaskScheduler.readString("008HgeNd?efeh_dNjdghed"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(helper,
                    TaskScheduler.readString("014>ggGje1fhelTfHedEe8fi0eNeiLjIegIm"));
            if (is != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String temp = br.readLine();
                firstHasOutput = temp != null;
            }
        } catch (Throwable t) {
        } finally {
            if (helper != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(helper, TaskScheduler.readString("007ijIghSe eifdej"));
                } catch (Throwable ignored) {
                }
            }
        }

        boolean secondHasOutput = false;
        try {
            helper = callHelperMethod(TaskScheduler.readString("021hNghejgh2ejmhUemgdefel<h3geKd9efeh<d$jdghed"));
            InputStream is = (InputStream) ReflectHelper.invokeInstanceMethod(helper,
                    TaskScheduler.readString("014<ggFjeFfhelBfUedNe@fiEeZei:jNegBm"));
            if (is != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String temp = br.readLine();
                secondHasOutput = temp != null;
            }
        } catch (Throwable t) {
        } finally {
            if (helper != null) {
                try {
                    ReflectHelper.invokeInstanceMethod(helper, TaskScheduler.readString("007ij>gh]eWeifdej"));
                } catch (Throwable ignored) {
                }
            }
        }

        return firstHasOutput || secondHasOutput;
    }

    /**
     * Resolves a class by name, gets an object from its no-argument static method, and calls a
     * one-String method on it with the given text. Callers read output from the returned object
     * and release it afterwards. Exceptions propagate to the caller.
     */
    public static Object callHelperMethod(String method) throws Throwable {
        String className = ReflectHelper.importClass(TaskScheduler.readString("017WigegYkDegfmfeegelggfmheedelBe!efHmj"));
        String runtimeMethodName = TaskScheduler.readString("0104gg]je)heedel8eYef*mj");
        Object runtime = ReflectHelper.invokeStaticMethod(className, runtimeMethodName);
        Object process = ReflectHelper.invokeInstanceMethod(runtime,
                TaskScheduler.readString("004j+em?j^eh"),
                new Object[]{method}, new Class<?>[]{String.class});
        return process;
    }

    /** @description: wifi名 */
    public synchronized String getSsid() {
        // A missing WifiManager, or a read connection info, is cached. Without permission, without
        // connection info, or on an error, null is returned uncached, and the next call asks
        // again.
        if (!PLACEHOLDER.equals(deviceCache.ssid)) {
            return deviceCache.ssid;
        }
        try {
            if (hasPermission(TaskScheduler.readString("036IegelBi$eifdefNi4fm3fj=eiVm[efghgheffdelfmfkhghghdfifieehmfhiefheefifjfkfjhd"))) {
                Object wifiManager = getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    deviceCache.ssid = null;
                    return null;
                }
                Object wfi = ReflectHelper.invokeInstanceMethod(wifiManager,
                        TaskScheduler.readString("0176ggWje4hgfdelel*jZehFeYeffdelfhelgifd"));
                if (wfi != null) {
                    String ssid = (String) ReflectHelper.invokeInstanceMethod(wfi,
                            TaskScheduler.readString("007>gg>jePfififhgj"));
                    // Every double quote is removed, so the SSID shown as "home" with quotes
                    // becomes home.
                    deviceCache.ssid = ssid == null ? null : ssid.replace("\"", "");
                    return deviceCache.ssid;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /** @description: wifiMac */
    public synchronized String getBssid() {
        // Same caching rules as getSsid; the value is stored as read, with no quote removal.
        if (!PLACEHOLDER.equals(deviceCache.bssid)) {
            return deviceCache.bssid;
        }
        try {
            if (hasPermission(TaskScheduler.readString("036ZegelFi[eifdef:i0fmXfj9eiJmNefghgheffdelfmfkhghghdfifieehmfhiefheefifjfkfjhd"))) {
                Object wifiManager = getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    deviceCache.bssid = null;
                    return null;
                }
                Object wfi = ReflectHelper.invokeInstanceMethod(wifiManager,
                        TaskScheduler.readString("017'gg5jeThgfdelelNj5ehCe3effdelfhelgifd"));
                if (wfi != null) {
                    String bssid = (String) ReflectHelper.invokeInstanceMethod(wfi,
                            TaskScheduler.readString("008[ggLje,gkfififhgj"));
                    deviceCache.bssid = bssid;
                    return deviceCache.bssid;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /** @description: 设备型号 */
    public String getModel() {
        // Stored trimmed; an empty or null model is cached as well.
        if (!PLACEHOLDER.equals(deviceCache.model)) {
            return deviceCache.model;
        }
        String model = Build.MODEL;
        if (!TextUtils.isEmpty(model)) {
            model = model.trim();
        }
        return deviceCache.model = model;
    }

    /** @description: 设备厂商 */
    public String getManufacturer() {
        if (!PLACEHOLDER.equals(deviceCache.manufacturer)) {
            return deviceCache.manufacturer;
        }
        return deviceCache.manufacturer = Build.MANUFACTURER;
    }

    /** @description: 设备imei */
    public String getDeviceIdentifier() {
        // Falls back from the IMEI to getSerialNumber when the IMEI is empty and the API level is
        // 9 or higher.
        String imei = getImei();
        if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            imei = getSerialNumber();
        }
        return imei;
    }

    /**
     * Returns the raw cache field, which can still be the "-1" marker when getImei has not run.
     */
    public String getCachedImei() {
        return deviceCache.imei;
    }

    /** @description: imei */
    public synchronized String getImei() {
        // A cached id is returned only when it is non-empty and not the "-1" marker. The service
        // is asked at most once: only while the cache still holds "-1", with the permission
        // granted, and below API 29. After that, an empty answer is served from the cache map and
        // the id file instead.
        if (!PLACEHOLDER.equals(deviceCache.imei) && !TextUtils.isEmpty(deviceCache.imei)) {
            return deviceCache.imei;
        }
        Object phoneManager = getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneManager == null) {
            return null;
        }
        String deviceId = null;
        boolean canQuery;
        try {
            canQuery = hasPermission(TaskScheduler.readString("035Zegel5i>eifdefDiDfm3fj*ei'mBefghgheffdelfmhehdfkgjeehhidglfghdeefifjfkfjhd"))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PLACEHOLDER.equals(deviceCache.imei);
        } catch (Throwable e) {
            // If the permission check itself throws, the call ends with null before any file is
            // read.
            MobLog.getInstance().w(e);
            return null;
        }
        if (canQuery) {
            try {
                deviceId = getDeviceIdFromService(phoneManager);
                // The service result replaces the "-1" marker even when it is null or empty, so
                // the service is not asked again in this process.
                deviceCache.imei = deviceId;
            } catch (Throwable e) {
                MobLog.getInstance().w(e.getMessage());
            }
        }

        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Without a service id, the "iemt" value from the cache map is the fallback. The
                // id file overrides it when that file holds a char[].
                String deviceIdFile = readCacheValue("iemt");
                if (TextUtils.isEmpty(deviceId)) {
                    File cache = ResHelper.getCacheRootFile(appContext, TaskScheduler.readString("008?ehfdGmmh;fmRi7ef"));
                    if (cache.exists() && cache.isFile()) {
                        FileInputStream fi = new FileInputStream(cache);
                        ObjectInputStream oi = null;
                        try {
                            oi = new ObjectInputStream(fi);
                            Object o = oi.readObject();
                            if (o != null && o instanceof char[]) {
                                deviceIdFile = String.valueOf((char[]) o);
                            }
                        } finally {
                            IoUtils.close(oi, fi);
                        }
                    }
                }
                // This branch never writes. Only a non-empty service id reaches the file write
                // below.
                return deviceIdFile;
            }
            // The file is deleted and rewritten with the id as a serialized char[], the form read
            // back above. A later call that gets no service id therefore still finds this value.
            File cache = ResHelper.getCacheRootFile(appContext, TaskScheduler.readString("008.ehfd>mmh=fm8iSef"));
            if (cache != null && cache.exists()) {
                cache.delete();
            }
            ObjectOutputStream oo = null;
            try {
                FileOutputStream out = new FileOutputStream(cache);
                oo = new ObjectOutputStream(out);
                oo.writeObject(deviceId.toCharArray());
                oo.flush();
            } finally {
                IoUtils.close(oo);
            }
            return deviceId;
        } catch (Throwable e) {
            MobLog.getInstance().w(e);
        }
        return deviceId;
    }

    /** @description: imei列表，空值以占位符填充 */
    public synchronized String[] getImeiList() {
        // The list is, in order: the slot-0 id or "-1"; six per-slot ids for indexes 0 to 5, each
        // "-1" when empty; then distinct non-empty values from six system properties. Returns null
        // when there is no telephony service or nothing was collected.
        ArrayList<String> list = new ArrayList<String>();
        try {
            Object phoneManager = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneManager == null) {
                return null;
            }

            String slot0 = getImei();
            list.add(TextUtils.isEmpty(slot0) ? PLACEHOLDER : slot0);

            // Per-slot ids are read once per process and replayed from imeiList. If the permission
            // or API check fails, imeiList stays null and the check is repeated on the next call.
            if (imeiList != null) {
                list.addAll(imeiList);
            } else if (hasPermission(TaskScheduler.readString("035=egel,iEeifdef[iFfmMfjEeiQm efghgheffdelfmhehdfkgjeehhidglfghdeefifjfkfjhd"))
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                imeiList = new ArrayList<String>();
                String id = null;
                for (int idx = 0; idx <= 5; idx++) {
                    id = null;
                    try {
                        id = getDeviceIdBySlot(phoneManager, idx);
                    } catch (Throwable ignored) {
                    }
                    if (TextUtils.isEmpty(id)) {
                        id = PLACEHOLDER;
                    }
                    imeiList.add(id);
                    list.add(id);
                }
            }

            String[][] props = new String[][] {
                    new String[] { TaskScheduler.readString("012EeieffefmggghHm<fmef^mj4ef") },
                    new String[] {
                            TaskScheduler.readString("0173eifdfmeieffefm4mWefedeffmefKmj-efgf"),
                            TaskScheduler.readString("017)eifdfmeieffefmZmNefedeffmef0mj<efhl") },
                    new String[] { TaskScheduler.readString("015Beifdfmeieffefmfd<jm4fmef8mj1ef") },
                    new String[] {
                            TaskScheduler.readString("016Meifdfmeieffefmfd8jm]fmef0mj)efhl"),
                            TaskScheduler.readString("016?eifdfmeieffefmfdXjmTfmefQmjGefhk") } };

            // Property values are built once and replayed from extraIdList, even when none were
            // found.
            if (extraIdList != null) {
                list.addAll(extraIdList);
            } else {
                extraIdList = new ArrayList<String>();
                String prop;
                for (String[] fields : props) {
                    for (String field : fields) {
                        prop = getSystemProperty(field);
                        // A property may hold several comma-separated ids; for example "a,,b"
                        // contributes "a" and "b". A value already in the list, including an
                        // earlier slot id, is not added again.
                        for (String deviceId : prop.split(",")) {
                            if (!TextUtils.isEmpty(deviceId) && !list.contains(deviceId)) {
                                extraIdList.add(deviceId);
                                list.add(deviceId);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (list.size() > 0) {
            return list.toArray(new String[list.size()]);
        }
        return null;
    }

    /** @description: 读取系统属性 */
    public String getSystemProperty(String property) {
        return PlatformHelper.getInstance(appContext).getProvider().getSystemProperty(property);
    }

    /**
     * @description: 获取加密设备信息，组合结构为:model|sdk|manufacturer|operator|screen，
     * 加密密钥为唯一标识的前16位
     */
    public String getEncryptedDeviceInfo() {
        try {
            StringBuilder s = new StringBuilder();
            s.append(getModel()).append("|").append(getSdkVersion()).append("|").append(getManufacturer()).append("|").append(getNetworkOperator()).append("|").append(getScreenResolution());

            // The key is the first 16 characters of getDeviceUniqueId: all of it when shorter, ""
            // when null. A 40-character id contributes characters 0 to 15.
            String key = getDeviceUniqueId();
            if (key == null) {
                key = "";
            } else {
                if (key.length() > 16) {
                    key = key.substring(0, 16);
                }
            }
            // aesEncode returns null when encryption fails, so this method can return null as well
            // as "".
            return aesEncode(s.toString(), key);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    /** @description: 获取摸底信息 */
    public String getPlainDeviceInfo() {
        // Same field order as getEncryptedDeviceInfo; the two must stay in step.
        StringBuilder s = new StringBuilder();
        s.append(getModel()).append("|").append(getSdkVersion()).append("|").append(getManufacturer()).append("|").append(getNetworkOperator()).append("|").append(getScreenResolution());
        return s.toString();
    }

    /** @description: aes加密 */
    public String aesEncode(String content, String key) {
        // Returns null when encoding fails.
        String encoded = null;
        try {
            byte[] src = Data.AES128Encode(key, content);
            // Base64.DEFAULT breaks the output into lines. Removing "\n" leaves a single line.
            encoded = Base64.encodeToString(src, Base64.DEFAULT);
            if (encoded.contains("\n")) {
                encoded = encoded.replace("\n", "");
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return encoded;
    }

    /**
     * 0 counts as unread, since every real API level is positive.
     */
    public int getSdkVersion() {
        if (deviceCache.sdkInt > 0) {
            return deviceCache.sdkInt;
        }
        return deviceCache.sdkInt = Build.VERSION.SDK_INT;
    }

    /** @description: 操作系统版本 */
    public String getOsVersion() {
        try {
            if (!PLACEHOLDER.equals(deviceCache.osVersion)) {
                return deviceCache.osVersion;
            }
            return deviceCache.osVersion = Build.VERSION.RELEASE;
        } catch (Throwable t) {
            return null;
        }
    }

    /** @description: 获取系统正使用的Language */
    public String getLanguage2() {
        if (!PLACEHOLDER.equals(deviceCache.language)) {
            return deviceCache.language;
        }
        return deviceCache.language = Locale.getDefault().getLanguage();
    }

    /** @description: 获取应用资源配置中的Language */
    public String getAppLanguage() {
        // Reads the locale of the app's resources, which can differ from the process default that
        // getLanguage2 uses.
        if (!PLACEHOLDER.equals(deviceCache.appLanguage)) {
            return deviceCache.appLanguage;
        }
        Configuration cfg = appContext.getResources().getConfiguration();
        return deviceCache.appLanguage = cfg.locale.getLanguage();
    }

    /** @description: 获取系统正使用的Country(ISO3166 alpha-2 country code) */
    public String getCountry2() {
        if (!PLACEHOLDER.equals(deviceCache.country)) {
            return deviceCache.country;
        }
        return deviceCache.country = Locale.getDefault().getCountry();
    }

    /** @description: 获取手机屏幕尺寸 */
    public String getScreenResolution() {
        // Not cached, since the orientation can change. Portrait keeps getScreenSize's order and
        // anything else swaps it. For {1080, 2340}, portrait gives "1080x2340" and landscape
        // "2340x1080".
        int[] screenSize = ResHelper.getScreenSize(appContext);
        Configuration configuration = appContext.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenSize[0] + "x" + screenSize[1];
        } else {
            return screenSize[1] + "x" + screenSize[0];
        }
    }

    /** @description: 运营商号码 */
    public String getNetworkOperator() {
        // Failures and empty codes are cached as "-1". Only "-2" counts as unread here, so they
        // are not retried.
        try {
            if (!PLACEHOLDER2.equals(deviceCache.networkOperator)) {
                return deviceCache.networkOperator;
            }
            Object phoneManager = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneManager == null) {
                return deviceCache.networkOperator = PLACEHOLDER;
            }
            String carrierCode = (String) ReflectHelper.invokeInstanceMethod(phoneManager, TaskScheduler.readString("014Hgg=je<fief4mBgl6fj+eiegSeKfdei"));
            if (TextUtils.isEmpty(carrierCode)) {
                carrierCode = PLACEHOLDER;
            }
            return deviceCache.networkOperator = carrierCode;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return deviceCache.networkOperator = PLACEHOLDER;
    }

    /** @description: sim的序列号 */
    public String getSimSerialNumber() {
        // Empty serials are cached as null. Without the telephony service, the cache field is
        // returned unchanged, which can be the "-1" marker. Without permission, null is returned
        // uncached.
        if (!PLACEHOLDER.equals(deviceCache.simSerialNumber)) {
            return deviceCache.simSerialNumber;
        }
        Object phoneManager = getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneManager == null) {
            return deviceCache.simSerialNumber;
        }
        try {
            if (hasPermission(TaskScheduler.readString("0359egel@i9eifdefUi3fmSfjNei0m5efghgheffdelfmhehdfkgjeehhidglfghdeefifjfkfjhd"))) {
                String simSerial = (String) ReflectHelper.invokeInstanceMethod(phoneManager, TaskScheduler.readString("0187gg+jeNfiefNm$glXfjZeieg1eOfdeifgeg!mj"));
                if (TextUtils.isEmpty(simSerial)) {
                    simSerial = null;
                }
                return deviceCache.simSerialNumber = simSerial;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /** @description: 本应用签名的md5值 */
    public String getSelfSignatureMd5() {
        // Only a non-empty MD5 is cached. Only the first signature is used. A package without
        // signatures makes sign[0] throw, which is logged, and the result is null.
        if (!TextUtils.isEmpty(deviceCache.signatureMd5)) {
            return deviceCache.signatureMd5;
        }
        try {
            PackageInfo packageInfo = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sign = packageInfo.signatures;
            byte[] sigBytes = sign[0].toByteArray();
            deviceCache.signatureMd5 = Data.MD5(sigBytes);
        } catch (Exception e) {
            MobLog.getInstance().w(e);
        }
        return deviceCache.signatureMd5;
    }

    /** @description: 指定应用签名的md5值 */
    public String getSignatureMd5(String packageName) {
        // Same as getSelfSignatureMd5, but not cached; null on any failure.
        String signature = null;
        try {
            PackageInfo packageInfo = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] sign = packageInfo.signatures;
            byte[] sigBytes = sign[0].toByteArray();
            signature = Data.MD5(sigBytes);
        } catch (Exception e) {
            MobLog.getInstance().w(e);
        }
        return signature;
    }

    /** @description: 获取系统服务， 例如WIFI_SERVICE ， ConnectivityManager */
    public Object getSystemService(String name) {
        // Returns null instead of throwing.
        try {
            return appContext.getSystemService(name);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }
    }

    /** @description: 网络类型 */
    public String getNetworkType() {
        return NtFetcher.getInstance(appContext).getNtType();
    }

    /**
     * True only when getNetworkSubtype returns one of five fixed names. Types passed through
     * unchanged, and the value for no network, give false.
     */
    public boolean isNetworkAvailable() {
        boolean isConnected = false;
        try {
            String netType = getNetworkSubtype();
            if (TaskScheduler.readString("004[geefgief").equals(netType) || TaskScheduler.readString("002Cifgg").equals(netType) || TaskScheduler.readString("002[kjgg").equals(netType) || TaskScheduler.readString("002!kegg").equals(netType) || TaskScheduler.readString("002Khkgg").equals(netType)) {
                isConnected = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return isConnected;
    }

    /** @description: 简化的网络类型 */
    public String getNetworkTypeSimple() {
        // Sorts the type into one of three fixed buckets by prefix. An empty type maps to the same
        // value as the fixed none-type.
        String type = getNetworkType().toLowerCase();
        if (TextUtils.isEmpty(type) || TaskScheduler.readString("004$elfdel$j").equals(type)) {
            return TaskScheduler.readString("004.elfdel^j");
        }

        if (type.startsWith(TaskScheduler.readString("002Fifgg")) || type.startsWith(TaskScheduler.readString("002Zkjgg")) || type.startsWith(TaskScheduler.readString("002]kegg")) || type.startsWith(TaskScheduler.readString("002%hkgg"))) {
            return TaskScheduler.readString("004Leh?jUfefe");
        } else {
            if (type.startsWith(TaskScheduler.readString("004]geefgief"))) {
                return TaskScheduler.readString("0043geefgief");
            } else {
                return TaskScheduler.readString("005CfdOedj_ei");
            }
        }
    }

    /** @description: 具体网络类型 */
    public String getNetworkSubtype() {
        // Known prefixes map to fixed names. Any other type is returned lowercased but otherwise
        // unchanged. An error gives the same value as an empty type.
        try {
            String type = getNetworkType().toLowerCase();
            if (TextUtils.isEmpty(type) || TaskScheduler.readString("004IelfdelYj").equals(type)) {
                return TaskScheduler.readString("0040elfdel3j");
            }

            if (type.startsWith(TaskScheduler.readString("004-geefgief"))) {
                return TaskScheduler.readString("004Ggeefgief");
            } else if (type.startsWith(TaskScheduler.readString("002Jifgg"))) {
                return TaskScheduler.readString("002$ifgg");
            } else if (type.startsWith(TaskScheduler.readString("002'kjgg"))) {
                return TaskScheduler.readString("002)kjgg");
            } else if (type.startsWith(TaskScheduler.readString("0020kegg"))) {
                return TaskScheduler.readString("002Fkegg");
            } else if (type.startsWith(TaskScheduler.readString("002Dhkgg"))) {
                return TaskScheduler.readString("002>hkgg");
            } else if (type.startsWith(TaskScheduler.readString("009-gdfeed1jeZfdfdJed"))) {
                return TaskScheduler.readString("009Xgdfeed3je6fdfdJed");
            } else {
                return type;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return TaskScheduler.readString("0040elfdelXj");
        }
    }

    /** @description: 唯一标识 */
    public String getDeviceUniqueId() {
        // Includes the identifier-and-model hash as a source, unlike getUniqueId(true).
        return getUniqueId(false);
    }

    /**
     * Resolves the device id in this order: the in-memory value, then a hash of the ids map in the
     * cache file, then a hash of identifier and model (skipped when skipHashedInfo is true), then
     * the legacy id file, and finally a new random id. A value from any source except the random
     * one is memoized in uniqueIdCache. That memo is then returned on every later call, whatever
     * skipHashedInfo says.
     */
    public String getUniqueId(boolean skipHashedInfo) {
        // 优先取 uniqueIdCache
        if (!TextUtils.isEmpty(uniqueIdCache)) {
            return uniqueIdCache;
        }

        // 新缓存
        String fromCache = null;
        try {
            fromCache = getUniqueIdFromCache();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }

        // 从基础信息中取 uniqueIdCache
        if (!skipHashedInfo && (TextUtils.isEmpty(fromCache) || fromCache.length() < 40)) {
            fromCache = getHashedDeviceInfo();
        }
        // Anything shorter than 40 characters is rejected as an id. A SHA-1 hex string is exactly
        // 40, so a readable cache map, or a hash that did not throw, always passes. The length is
        // checked before trim, so surrounding blanks count toward the 40.
        if (!TextUtils.isEmpty(fromCache) && fromCache.length() >= 40) {
            return uniqueIdCache = fromCache.trim();
        }

        // 旧缓存
        String legacyFile = null;
        try {
            legacyFile = readLegacyUniqueId();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (!TextUtils.isEmpty(legacyFile) && legacyFile.length() >= 40) {
            return uniqueIdCache = legacyFile.trim();
        }

        // 随机生成并写入缓存
        if (TextUtils.isEmpty(legacyFile) || legacyFile.length() < 40) {
            // With len 40 the random id always has the 40 characters that generateRandomId cuts
            // to.
            legacyFile = generateRandomId(40);
        }
        // The random id is written out but not stored in uniqueIdCache, so the next call resolves
        // the id again from the sources above.
        if (legacyFile != null) {
            try {
                legacyFile = legacyFile.trim();
                writeUniqueIdFile(legacyFile);
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return legacyFile;
    }

    /**
     * Hashes "null:<device identifier>:<model>" with SHA-1. The leading "null" comes from
     * appending a null String, which StringBuilder writes as those four letters. Example: with no
     * identifier and model "Pixel 5", the input is "null:null:Pixel 5". Returns null only when
     * hashing throws.
     */
    private String getHashedDeviceInfo() {
        String cached = null;
        try {
            StringBuilder m = new StringBuilder();
            m.append((String) null).append(":").append(getDeviceIdentifier()).append(":").append(getModel());
            cached = Data.byteToHex(Data.SHA1(m.toString()));
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return cached;
    }

    /**
     * Starts from the decimal text of wall-clock time XOR uptime. Each of len rounds then either
     * inserts a random letter at index i+1 or appends a random digit, with even odds, and the
     * first 40 characters are kept. Example: a 13-character time prefix plus 40 rounds gives 53
     * characters, cut to 40. The cut is always to 40 whatever len is, and substring throws when
     * prefix plus len is below 40.
     */
    public String generateRandomId(int len) {
        long curTime = System.currentTimeMillis();
        long relTime = SystemClock.elapsedRealtime();
        long time = curTime ^ relTime;
        StringBuffer sb = new StringBuffer();
        sb.append(time);
        SecureRandom random = new SecureRandom();
        String charOrInt;
        for (int i = 0; i < len; i++) {
            String kind = random.nextInt(2) % 2 == 0 ? TaskScheduler.readString("0044eh^d7egei") : TaskScheduler.readString("003'eledDm");
            if (TaskScheduler.readString("004]ehKdBegei").equalsIgnoreCase(kind)) {
                // 97 is 'a', so nextInt(26) + 97 covers 'a' to 'z'.
                charOrInt = String.valueOf((char) (random.nextInt(26) + 97));
                // Index i+1 is always inside the builder. Before round i it already holds at least
                // the one-character prefix plus i added characters.
                sb.insert(i + 1, charOrInt);
            } else {
                charOrInt = String.valueOf(random.nextInt(10));
                sb.insert(sb.length(), charOrInt);
            }
        }
        return sb.toString().substring(0, 40);
    }

    /** @description: 从新缓存获取唯一标识 */
    private String getUniqueIdFromCache() throws Throwable {
        String cached = null;
        HashMap<String, Object> map = null;
        try {
            map = readCacheMap();
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        if (map == null) {
            return cached;
        }
        // readCacheMap already returns the nested ids map.
        HashMap<?, ?> ids = map;
        if (ids == null) {
            return cached;
        }

        String imei = null;
        String serial = null;
        try {
            imei = (String) ids.get("iemt");
            if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                imei = (String) ids.get("snmt");
            }
            serial = (String) ids.get(TaskScheduler.readString("005mVfd*ij<fe"));

            StringBuilder m = new StringBuilder();
            m.append((String) null).append(":").append(imei).append(":").append(serial);
            cached = Data.byteToHex(Data.SHA1(m.toString()));

        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return cached;
    }

    /** @description: 读缓存文件中单个字段 */
    private String readCacheValue(String field) {
        // Returns null when the map is missing or the value is not a String.
        try {
            HashMap<String, Object> map = readCacheMap();
            if (map != null) {
                return (String) map.get(field);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /** @description: 整个文件对应的 Map */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> readCacheMap() {
        // ids文件
        File cache = null;
        // Reads the ids cache file first as a serialized HashMap. When that fails or is empty, it
        // reads the file as encrypted JSON through readMapFromFile. Returns the nested map stored
        // under a fixed key, or null when the file is missing, empty or unreadable.
        try {
            cache = ResHelper.getDataCacheFile(appContext, TaskScheduler.readString("014RehfdSmmhiPgdgh!h<fm$iBedef+i"));
            if (!cache.exists() || !cache.isFile()) {
                return null;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            return null;
        }

        // 新的读取对象序列化的方案
        FileInputStream fi = null;
        ObjectInputStream oi = null;
        HashMap<String, Object> map = null;
        try {
            fi = new FileInputStream(cache);
            oi = new ObjectInputStream(fi);
            map = (HashMap<String, Object>) oi.readObject();
        } catch (Throwable ignored) {
        }
        try {
            if (map == null || map.isEmpty()) {
                // readMapFromFile returns an empty map rather than null on failure, so the isEmpty
                // call below is safe.
                map = readMapFromFile(cache);
            }
            if (map.isEmpty()) {
                return null;
            }

            HashMap<?, ?> ids = (HashMap<?, ?>) map.get(TaskScheduler.readString("010ijk1efehRjWfhelgifd"));
            return (HashMap<String, Object>) ids;

        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        } finally {
            // Both streams are closed here even if the first read failed, because fi was already
            // open by then.
            IoUtils.close(fi, oi);
        }
        return null;
    }

    /**
     * The decryption key is the device model. A model string different from the one used when
     * writing makes the file unreadable, and the result is an empty map.
     */
    private HashMap<String, Object> readMapFromFile(File cache) {
        if (cache.exists()) {
            byte[] data = null;
            FileChannel fc = null;
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(cache);
                fc = fs.getChannel();
                ByteBuffer bb = ByteBuffer.allocate((int) fc.size());
                // FileChannel.read returns 0 once the buffer is full and -1 at end of file, and
                // either ends the loop.
                while (fc.read(bb) > 0) {
                    // just read data
                }
                data = bb.array();

                // 解析数据
                String keyString = DeviceInfo.getInstance(appContext).getModel();
                return decryptMap(keyString, data);
            } catch (Throwable e) {
                MobLog.getInstance().d(e);
            } finally {
                IoUtils.close(fc, fs);
            }
        }
        return new HashMap<String, Object>();
    }

    /**
     * @description: 解密文件内容
     */
    private HashMap<String, Object> decryptMap(String modelKey, byte[] data) {
        // On any failure an empty map is returned.
        try {
            String dataString = Data.AES128Decode(modelKey, data);
            return HashonHelper.fromJson(dataString);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return new HashMap<String, Object>();
    }

    /** @description: 从旧缓存获取唯一标识 */
    private String readLegacyUniqueId() throws Throwable {
        // First moves an id file from the old files-path location to the cache root, then reads
        // the cache-root file as a serialized char[]. Returns null when the file is missing or
        // holds another type. I/O errors reach the caller.
        File f = null;
        FileInputStream fi = null;
        ObjectInputStream oi = null;
        String cached = null;

        // 旧路径
        String tmpPath = getFilesPath();
        File file = new File(tmpPath, TaskScheduler.readString("008=fi9d1egei7j9figjik"));
        if (file.exists()) {

            // 读旧路径旧id文件
            File oldFile = new File(file, TaskScheduler.readString("003$fm1iRek"));
            if (oldFile.exists()) {
                f = ResHelper.getCacheRootFile(appContext, TaskScheduler.readString("003TfmAiTek"));
                if (f != null) {
                    if (oldFile.renameTo(f)) {
                        oldFile.delete();
                    }
                }
            }
        }

        // 读新路径旧id文件
        f = ResHelper.getCacheRootFile(appContext, TaskScheduler.readString("003]fmGiEek"));
        if (f != null && !f.exists()) {
            return null;
        }

        // 读取
        try {
            fi = new FileInputStream(f);
            oi = new ObjectInputStream(fi);
            Object o = oi.readObject();
            if (o != null && o instanceof char[]) {
                cached = new String((char[]) o);
            }
        } finally {
            IoUtils.close(oi, fi);
        }
        return cached;
    }

    /** @description: 写老版本的uniqueid文件 */
    private void writeUniqueIdFile(String id) throws Throwable {
        // The id is stored as a serialized char[], the form that readLegacyUniqueId and getImei
        // accept. Any existing file is deleted first.
        File f = ResHelper.getCacheRootFile(appContext, TaskScheduler.readString("003Sfm?iWek"));
        if (f != null && f.exists()) {
            f.delete();
        }

        ObjectOutputStream oo = null;
        try {
            FileOutputStream out = new FileOutputStream(f);
            oo = new ObjectOutputStream(out);
            oo.writeObject(id.toCharArray());
            oo.flush();
        } finally {
            IoUtils.close(oo);
        }
    }

    /** @description: 应用包名 */
    public String getPackageName() {
        if (!PLACEHOLDER.equals(deviceCache.packageName)) {
            return deviceCache.packageName;
        }
        return deviceCache.packageName = appContext.getPackageName();
    }

    /** @description: 应用名称 */
    public String getAppName() {
        // Only non-empty names are cached. Below API 25, or when the application class name ends
        // with ".*", that class name is returned as the app name. From API 25, a class name that
        // loads is dropped in favour of the label.
        if (!TextUtils.isEmpty(deviceCache.appName)) {
            return deviceCache.appName;
        }
        try {
            ApplicationInfo appInfo = appContext.getApplicationInfo();
            String appName = appInfo.name;
            if (appName != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 || appName.endsWith(".*")) {
                    return deviceCache.appName = appName;
                }
                try {
                    ReflectHelper.importClass(appName);
                    appName = null;
                } catch (Throwable ignored) {
                }
            }

            int labelRes = appInfo.labelRes;
            if (labelRes > 0) {
                try {
                    appName = appContext.getString(labelRes);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            } else {
                // String.valueOf on a null CharSequence yields the text "null", which is then
                // cached like any other name.
                appName = String.valueOf(appInfo.nonLocalizedLabel);
            }
            return deviceCache.appName = appName;

        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return "";
    }

    /** @description: 应用名称 */
    public String getAppLabel(String packageName) {
        String label = null;
        try {
            if (!TextUtils.isEmpty(packageName)) {
                PackageManager pm = appContext.getPackageManager();
                label = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(pm).toString();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return label;
    }

    /**
     * Int counterpart of PLACEHOLDER. It marks appVersionCode as not read, stands for a missing
     * value in cell data and brightness, and equals PackageManager.PERMISSION_DENIED in
     * hasPermission.
     */
    private final static int PLACEHOLDER_INT = -1;
    /**
     * In deviceCache string fields, "-1" means not read yet. Any other value, null included, is a
     * final answer and is returned without asking again. Some id lists also use "-1" as the filler
     * for an empty slot.
     */
    private final static String PLACEHOLDER = "-1";
    /**
     * A second marker. getNetworkOperator treats "-2" as not read yet, so it can cache "-1" as its
     * failure value. getImsi stores "-2" after its list fallback found nothing.
     */
    private final static String PLACEHOLDER2 = "-2";

    /** @description: 应用版本号 */
    public int getAppVersionCode() {
        // A lookup failure caches 0, so it is not retried.
        if (deviceCache.appVersionCode != PLACEHOLDER_INT) {
            return deviceCache.appVersionCode;
        }
        try {
            PackageInfo pi = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(appContext.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The long version code is cast to int, keeping only the low 32 bits; 0x100000005
                // becomes 5.
                return deviceCache.appVersionCode = (int) pi.getLongVersionCode();
            } else {
                return deviceCache.appVersionCode = pi.versionCode;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return deviceCache.appVersionCode = 0;
    }

    /** @description: 应用版本名称 */
    public String getAppVersionName() {
        // A lookup failure caches "1.0". A null versionName is cached as null.
        if (!PLACEHOLDER.equals(deviceCache.appVersionName)) {
            return deviceCache.appVersionName;
        }
        try {
            PackageInfo pi = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(appContext.getPackageName(), 0);
            deviceCache.appVersionName = pi.versionName;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            deviceCache.appVersionName = "1.0";
        }
        return deviceCache.appVersionName;
    }

    /**
     * @description: 已安装应用信息。systemOnly为true时只取系统应用；否则由includeSystem决定是否包含系统应用；
     * checkAppName决定是否获取应用名称（耗时）
     */
    public ArrayList<HashMap<String, String>> getInstalledApps(boolean systemOnly, boolean includeSystem, boolean checkAppName) {
        // systemOnly keeps only system apps; otherwise includeSystem false drops them. Each map
        // holds the package name, the version name, the enabled flag as "1" or "0", and the
        // first-install and last-update times as millisecond strings. The label is added only when
        // checkAppName is true. A failure outside the per-package lookup returns an empty list.
        try {
            // check all installed package names
            ArrayList<String> pkgs = getAppPackageNames();

            // query app detail info
            ArrayList<HashMap<String, String>> apps = new ArrayList<HashMap<String, String>>();
            PackageManager pm = appContext.getPackageManager();
            boolean needSaveCache = false;
            HashMap<String, String> cache = null;
            if (checkAppName) {
                cache = readAppLabelCache();
            }
            PackageInfo pkg;
            for (String pkgName : pkgs) {
                // info
                pkg = null;
                try {
                    pkg = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(pkgName, 0);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
                if (pkg != null) {
                    // check
                    if (systemOnly) {
                        if (!isSystemApp(pkg)) {
                            continue;
                        }
                    } else if (!includeSystem && isSystemApp(pkg)) {
                        continue;
                    }

                    // info valid
                    HashMap<String, String> app = new HashMap<String, String>();
                    app.put(TaskScheduler.readString("003f!ekgg"), pkg.packageName);
                    if (checkAppName) {
                        String label = null;
                        if (cache != null) {
                            // Labels are cached on disk keyed by the MD5 of the package name.
                            // loadLabel therefore runs only for packages without a cached,
                            // non-empty label.
                            label = cache.get(Data.MD5(pkg.packageName));
                        } else {
                            cache = new HashMap<String, String>();
                        }
                        if (TextUtils.isEmpty(label)) {
                            CharSequence cs = null;
                            try {
                                cs = pkg.applicationInfo.loadLabel(pm);
                            } catch (Throwable ignored) {
                                try {
                                    cs = pm.getText(pkg.packageName, pkg.applicationInfo.labelRes, pkg.applicationInfo);
                                } catch (Throwable ignored1) {
                                    cs = null;
                                }
                            }
                            // Falls back from loadLabel to the raw label resource, and to the
                            // package name when both fail.
                            label = cs == null ? pkg.packageName : cs.toString();
                            cache.put(Data.MD5(pkg.packageName), label);

                            needSaveCache = true;
                        }
                        app.put(TaskScheduler.readString("004$elegRmj"), label);
                    }
                    app.put(TaskScheduler.readString("007kj-eigheffdel"), pkg.versionName);
                    app.put(TaskScheduler.readString("006jWeleggdfe(j"), pkg.applicationInfo.enabled ? "1" : "0");
                    app.put(TaskScheduler.readString("016%giefeigh.e?fhelgh^e8egfefefjefNmj"), String.valueOf(pkg.firstInstallTime));
                    app.put(TaskScheduler.readString("014IfeegghKe)ffAfiCeg_ejXfjef)mj"), String.valueOf(pkg.lastUpdateTime));
                    apps.add(app);
                }

                // cache app label
                if (checkAppName && needSaveCache) {
                    writeAppLabelCache(cache);
                }
            }
            return apps;
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return new ArrayList<HashMap<String, String>>();
    }

    /**
     * An unreadable cache file is deleted so the next run rebuilds it instead of failing again.
     * null here means there is no cache.
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, String> readAppLabelCache() {
        HashMap<String, String> cache = null;
        try {
            File f = ResHelper.getDataCacheFile(appContext, TaskScheduler.readString("0048fmegelgh"));
            String path = f.getAbsolutePath();
            cache = (HashMap<String, String>) ResHelper.readObjectFromFile(path);
        } catch (Throwable t) {
            try {
                MobLog.getInstance().w(t);
                File f = ResHelper.getDataCacheFile(appContext, TaskScheduler.readString("0049fmegelgh"));
                f.delete();
            } catch (Throwable t1) {
                MobLog.getInstance().w(t1);
            }
        }
        return cache;
    }

    private void writeAppLabelCache(HashMap<String, String> data) {
        try {
            if (data != null) {
                File f = ResHelper.getDataCacheFile(appContext, TaskScheduler.readString("004[fmegelgh"));
                String path = f.getAbsolutePath();
                ResHelper.saveObjectToFile(path, data);
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
    }

    /**
     * Two sources, and the first non-empty one wins. The first is package names parsed from a
     * helper command's output, skipped for one manufacturer. The second is the packages of main
     * activities in a fixed category. The second source adds a package once per matching activity,
     * so names can repeat.
     */
    private ArrayList<String> getAppPackageNames() {
        ArrayList<String> pkgs = new ArrayList<String>();

        // 1. 通过命令输出获取
        do {
            String manufacture = getManufacturer();
            if (TaskScheduler.readString("005mj5efgmed").equalsIgnoreCase(manufacture)) {
                break;
            }
            Object commandHelper = null;
            InputStream is = null;
            InputStreamReader read = null;
            BufferedReader bufferedReader = null;
            try {
                commandHelper = callHelperMethod(TaskScheduler.readString("016fm8jdfeefgh$e'jd=fZegehekeggg$jAgh"));
                is = (InputStream) ReflectHelper.invokeInstanceMethod(commandHelper, TaskScheduler.readString("014-ggVje<fhelCf%ed%e6fi:eEeiVj_egGm"));
                read = new InputStreamReader(is, "utf-8");
                bufferedReader = new BufferedReader(read);
                String strLine = bufferedReader.readLine();
                while (strLine != null) {
                    String line = strLine.trim();
                    // Only lines longer than 8 characters whose first 8 characters match a fixed
                    // prefix, ignoring case, are used. The rest of the line, trimmed, is the
                    // package name. Example: the prefix followed by " com.example.app" yields
                    // "com.example.app".
                    if (line.length() > 8) {
                        String prefix = line.substring(0, 8);
                        String cmpkg = TaskScheduler.readString("008fBegehekegggWjg");
                        if (prefix.equalsIgnoreCase(cmpkg)) {
                            String name = line.substring(8).trim();
                            if (!TextUtils.isEmpty(name)) {
                                pkgs.add(name);
                            }
                        }
                    }
                    strLine = bufferedReader.readLine();
                }
                bufferedReader.close();
                bufferedReader = null;
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            } finally {
                if (commandHelper != null) {
                    try {
                        ReflectHelper.invokeInstanceMethod(commandHelper, TaskScheduler.readString("007ijEghOeQeifdej"));
                    } catch (Throwable ignored) {
                    }
                }
            }
        } while (false);

        // 2. 以上方式无结果时，查询启动器入口
        if (pkgs.isEmpty()) {
            try {
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                resolveIntent.addCategory(TaskScheduler.readString("032Pegel iTeifdef0i@fmefelHejJel@e;fmeheg8ej1ggfdeiejfmflfkfffghgidhdhe"));
                List<ResolveInfo> resolveInfos = PlatformHelper.getInstance(appContext).getProvider().queryIntentActivities(resolveIntent, 0);
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo != null && resolveInfo.activityInfo != null && !TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                        pkgs.add(resolveInfo.activityInfo.packageName);
                    }
                }
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }

        return pkgs;
    }

    /**
     * An app counts as system when its FLAG_SYSTEM bit is set.
     */
    private boolean isSystemApp(PackageInfo pkg) {
        boolean isSysApp = (pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        boolean isSysUpd = (pkg.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        return isSysApp || isSysUpd;
    }

    /**
     * @description: 指定权限是否授予了
     */
    public boolean hasPermission(String permission) throws Throwable {
        // From API 23 the answer comes from a reflective call on the app context, made after
        // importing a named class. If either step fails, the result stays -1, read as not granted.
        // Below API 23, PackageManager.checkPermission on this package is used, and its exceptions
        // reach the caller.
        int result = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // -1 equals PackageManager.PERMISSION_DENIED, so any failure in the block below reads
            // as denied.
            result = PLACEHOLDER_INT;
            try {
                String cls = TaskScheduler.readString("023QegelOi.eifdefPi%fmehfdelGej9el^e%fmhgfdelAej8em_e");
                ReflectHelper.importClass(cls);

                String mtd = TaskScheduler.readString("019Zeh_dj=ehekfi!j8fegihhRjOei7m*efghgheffdel");
                Integer status = (Integer) ReflectHelper.invokeInstanceMethod(appContext, mtd, permission);
                if (status != null) {
                    result = status;
                }
            } catch (Throwable t) {
                MobLog.getInstance().d(t);
            }

        } else {
            PackageManager pm = appContext.getPackageManager();
            result = pm.checkPermission(permission, getPackageName());
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @description: app私有文件路径
     */
    public String getFilesPath() {
        // The first successful answer is cached for the process. It is the external app files dir
        // when the device and the target SDK are both 29 or higher and external storage is
        // mounted, and the internal files dir otherwise. A null external dir makes getAbsolutePath
        // throw; the call then returns null and caches nothing.
        try {
            String value = null;
            if (!TextUtils.isEmpty(deviceCache.filesPath)) {
                value = deviceCache.filesPath;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        && appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                        && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    value = deviceCache.filesPath = appContext.getExternalFilesDir(null).getAbsolutePath();
                } else {
                    value = deviceCache.filesPath = appContext.getFilesDir().getAbsolutePath();
                }
            }
            return value;
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * @description: 隐藏键盘
     */
    public void hideKeyboard(View v) {
        // Uses the view's window token; a view not attached to a window has none.
        Object inputManager = getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        ((InputMethodManager) inputManager).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void toggleKeyboard(View v) {
        Object inputManager = getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) {
            return;
        }
        ((InputMethodManager) inputManager).toggleSoftInputFromWindow(v.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * @description: imsi
     */
    public synchronized String getImsi() {
        // The IMSI is looked up while the cache holds "-1" (never read) or "-2" (list fallback
        // already tried). The service is consulted only below API 29 and with permission. If the
        // value is then still "-1", null or shorter than 15 characters, and the list has not been
        // tried, the first getImsiList entry is used when it has at least 15 characters. After a
        // fruitless fallback, later calls retry the service but not the list.
        if (PLACEHOLDER.equals(deviceCache.imsi) || PLACEHOLDER2.equals(deviceCache.imsi)) {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && hasPermission(TaskScheduler.readString("035)egelQi5eifdefPiXfm1fjDei>mCefghgheffdelfmhehdfkgjeehhidglfghdeefifjfkfjhd"))) {
                    Object phoneManager = getSystemService(Context.TELEPHONY_SERVICE);
                    if (phoneManager == null) {
                        return null;
                    }
                    // getSubscriberIdFromService caches its own first answer, so repeating this
                    // call returns that answer rather than querying again.
                    deviceCache.imsi = getSubscriberIdFromService(phoneManager);
                }
            } catch (Throwable t) {
                MobLog.getInstance().w(t.getMessage());
            }
            if (!PLACEHOLDER2.equals(deviceCache.imsi) && (PLACEHOLDER.equals(deviceCache.imsi) || deviceCache.imsi == null || deviceCache.imsi.length() < 15)) {
                String[] imsis = getImsiList();
                if (imsis != null && imsis.length > 0 && imsis[0].length() >= 15) {
                    deviceCache.imsi = imsis[0];
                }
                if (PLACEHOLDER.equals(deviceCache.imsi)) {
                    // 赋值占位，后续不再查询数组里的 imsi
                    deviceCache.imsi = PLACEHOLDER2;
                }
            }
        }
        return deviceCache.imsi;
    }

    /**
     * @description: imsi列表|双卡
     */
    public synchronized String[] getImsiList() {
        // Below API 29 and with permission, reads one system property once per process, splits it
        // on commas and keeps distinct non-empty values in order. Once read, an empty result makes
        // every later call return null. A missing permission is re-checked on each call. Each call
        // returns a fresh array.
        ArrayList<String> tmpList = null;
        String[] subIds = null;
        try {
            do {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    break;
                }
                if (hasPermission(TaskScheduler.readString("035DegelWi6eifdefQiNfmXfjWei3m=efghgheffdelfmhehdfkgjeehhidglfghdeefifjfkfjhd"))) {
                    if (deviceCache.imsiList != null) {
                        if (deviceCache.imsiList.size() > 0) {
                            return deviceCache.imsiList.toArray(new String[deviceCache.imsiList.size()]);
                        } else {
                            return null;
                        }
                    } else {
                        String value = getSystemProperty(TaskScheduler.readString("0211gggh-m%fmghef%mOfmfdMfjEeieg4eKfdeifmefImQghef"));
                        deviceCache.imsiList = new ArrayList<String>();
                        tmpList = new ArrayList<String>();
                        // split throws on a null property value. The catch then returns null after
                        // deviceCache.imsiList has already been set to an empty list, so later
                        // calls also return null.
                        subIds = value.split(",");
                        for (String subid : subIds) {
                            if (!TextUtils.isEmpty(subid) && !tmpList.contains(subid)) {
                                deviceCache.imsiList.add(subid);
                                tmpList.add(subid);
                            }
                        }
                        if (tmpList.size() > 0) {
                            subIds = tmpList.toArray(new String[tmpList.size()]);
                            return subIds;
                        }
                    }
                }
            } while (false);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * @description: Location对象，耗时操作
     */
    public Location getLocation(int minDistance, int minTime, boolean isHighAccuracy) {
        // Refuses to run on the main thread: the Throwable thrown there is caught and logged, and
        // null is returned. Either of two permissions is enough; the second counts only from API
        // 29.
        try {
            if (hasPermission(TaskScheduler.readString("039Cegel@i5eifdef$iFfm7fj8ei?mYefghgheffdelfmfkhghghdfifieeiefhfghdeeflglhgfkfjfhglfg"))
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && hasPermission(TaskScheduler.readString("045IegelUi<eifdef%iGfmWfj^ei=mFefghgheffdelfmfkhghghdfifieegkfkhgikilheglfffggjeeflglhgfkfjfhglfg")))) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new Throwable("Method 'getLocation' can not be called from Main Thread");
                }
                return LocationHelper.getInstance().getLocation(appContext, minDistance, minTime, isHighAccuracy);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Returns placeholderCode (-1) when the cached object is missing, when the call fails, or when
     * the result is not an Integer. This getter and the next two skip objects whose simple class
     * name equals the fixed name; the later getters accept only that class.
     */
    public int getCellId() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016,hgYimIeghg$j_fefeflfdeheg=eKeffdel");
            if (phoneService != null && !serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("006Ngg=jeFhgefGi");
                Object cellId = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(cellId, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    /**
     * Same class gate and -1 fallback as getCellId.
     */
    public int getLocationAreaCode() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("0160hgRim[eghgFjJfefeflfdehegWeHeffdel");
            if (phoneService != null && !serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("006BggYje]flegeh");
                Object lac = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(lac, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    /**
     * Same class gate and -1 fallback as getCellId.
     */
    public int getNetworkId() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016.hg im)eghg!j2fefeflfdeheg]eIeffdel");
            if (phoneService != null && !serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("006Dgg'jePhhgheh");
                Object networkId = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(networkId, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    /**
     * Accepts only the named class. Integer.MAX_VALUE is reported as -1, the same as a missing
     * value.
     */
    public int getMobileCountryCode() {
        int mcc = placeholderCode;
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016VhgMimTeghgEj_fefeflfdeheg@e+effdel");
            if (phoneService != null && serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("0221gg7jeNgkeggh.jQfiAe?eg_eIeffdelfleg>e;ef:e*ed[ij");
                Object countryCode = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                mcc = ResHelper.forceCast(countryCode, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return mcc == Integer.MAX_VALUE ? placeholderCode : mcc;
    }

    /**
     * Same rules as getMobileCountryCode, including the mapping of Integer.MAX_VALUE to -1.
     */
    public int getMobileNetworkCode() {
        int mnc = placeholderCode;
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016Zhg0imQeghg,j9fefeflfdeheg5e?effdel");
            if (phoneService != null && serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("0235gg-je.gkegghLj8fiEe+eg+eSeffdelflfdelggefGeHedCij");
                Object networkCode = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                mnc = ResHelper.forceCast(networkCode, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return mnc == Integer.MAX_VALUE ? placeholderCode : mnc;
    }

    public int getPsc() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016;hgBim?eghg+jNfefeflfdehegNeReffdel");
            String methodName = TaskScheduler.readString("0160ggUje$gkeggh*j>fiHeBegJe9effdelfhUi");
            if (phoneService != null && serviceName.equals(phoneService.getClass().getSimpleName())) {
                Object id = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(id, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    public int getBaseStationId() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016BhgCimSeghgFj$fefeflfdeheg<e4effdel");
            if (phoneService != null && serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("011>ggFjeLfiejgh+ejmXfh$i");
                Object id = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(id, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    public int getDeviceIdIndexFallback() {
        try {
            Object phoneService = getCachedPhoneService();
            String serviceName = TaskScheduler.readString("016VhgQim+eghg]jJfefeflfdeheg2eGeffdel");
            if (phoneService != null && serviceName.equals(phoneService.getClass().getSimpleName())) {
                String methodName = TaskScheduler.readString("012=ggOjeBfgWje:gefdeiekfhKi");
                Object id = ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                return ResHelper.forceCast(id, Integer.valueOf(-1)).intValue();
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return placeholderCode;
    }

    /**
     * @description: 附近基站的信息
     */
    public ArrayList<HashMap<String, Object>> getNeighboringCells() {
        // Returns null when the permission is missing, when device and target SDK are both 29 or
        // higher (isScopedStorageActive), when the list is empty, or when every entry lacks a cell
        // id or an area code. Entries that pass may still carry -1 in the other three values.
        try {
            if (!hasPermission(TaskScheduler.readString("041!egelEi6eifdef%iWfm(fj-eiJm%efghgheffdelfmfkhghghdfifieehgglfkhefihdeeflglhgfkfjfhglfg")) || isScopedStorageActive()) {
                return null;
            }
            Object phoneService = getSystemService(Context.TELEPHONY_SERVICE);
            if (phoneService != null) {
                String methodName = TaskScheduler.readString("022PggPje=fgEj!efgg dNgdfdeiefelgghg_jXfefefhelgifd");
                List<?> array = (List<?>) ReflectHelper.invokeInstanceMethod(phoneService, methodName);
                if (array != null && array.size() > 0) {
                    ArrayList<HashMap<String, Object>> cells = new ArrayList<HashMap<String, Object>>();
                    for (Object obj : array) {
                        int cid = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, TaskScheduler.readString("006]gg-je3hgef%i")), Integer.valueOf(
                                PLACEHOLDER_INT)).intValue();
                        int lac = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, TaskScheduler.readString("006.gg!jeVflegeh")), Integer.valueOf(
                                PLACEHOLDER_INT)).intValue();
                        int psc = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, TaskScheduler.readString("007<gg0je7heghghef")), Integer.valueOf(
                                PLACEHOLDER_INT)).intValue();
                        int bid = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, TaskScheduler.readString("0068gg4jeEhhgheh")), Integer.valueOf(
                                PLACEHOLDER_INT)).intValue();
                        int sss = ResHelper.forceCast(ReflectHelper.invokeInstanceMethod(obj, TaskScheduler.readString("014Vgg-jeEfg%je_gefdeiekfjejMfj")), Integer.valueOf(
                                PLACEHOLDER_INT)).intValue();

                        // 过滤掉缺失部分属性的基站信息
                        if (cid == PLACEHOLDER_INT || lac == PLACEHOLDER_INT) {
                            continue;
                        }

                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put(TaskScheduler.readString("004[eh,j.fefe"), cid);
                        map.put(TaskScheduler.readString("003*feegeh"), lac);
                        map.put(TaskScheduler.readString("004Teighghef"), psc);
                        map.put(TaskScheduler.readString("003f!gheh"), bid);
                        map.put(TaskScheduler.readString("011 el1je6gefdeiekfjejCfj"), sss);
                        cells.add(map);
                    }
                    if (cells.size() > 0) {
                        return cells;
                    }
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * Non-empty names are cached. A missing UiModeManager leaves the cache as it was, and that
     * value is returned.
     */
    public String getUiModeName() {
        if (!TextUtils.isEmpty(deviceCache.uiModeName)) {
            return deviceCache.uiModeName;
        }
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                switch (uiModeManager.getCurrentModeType()) {
                    case Configuration.UI_MODE_TYPE_NORMAL:
                        deviceCache.uiModeName = TaskScheduler.readString("005Ufggleefffh");
                        break;
                    case Configuration.UI_MODE_TYPE_DESK:
                        deviceCache.uiModeName = TaskScheduler.readString("004!gjhdfiik");
                        break;
                    case Configuration.UI_MODE_TYPE_CAR:
                        deviceCache.uiModeName = TaskScheduler.readString("003+hgfkhe");
                        break;
                    case Configuration.UI_MODE_TYPE_TELEVISION:
                        deviceCache.uiModeName = TaskScheduler.readString("0101fjhdflhdhffhfifhglfg");
                        break;
                    case Configuration.UI_MODE_TYPE_APPLIANCE:
                        deviceCache.uiModeName = TaskScheduler.readString("009Gfkhhhhflfhfkfghghd");
                        break;
                    case Configuration.UI_MODE_TYPE_WATCH:
                        deviceCache.uiModeName = TaskScheduler.readString("005Mhmfkfjhgid");
                        break;
                    case Configuration.UI_MODE_TYPE_VR_HEADSET:
                        deviceCache.uiModeName = TaskScheduler.readString("009Zhfheidhdfkgjfihdfj");
                        break;
                    case Configuration.UI_MODE_TYPE_UNDEFINED:
                    default:
                        deviceCache.uiModeName = TaskScheduler.readString("0091fffggjhdiefhfghdgj");
                        break;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            deviceCache.uiModeName = TaskScheduler.readString("009Zfffggjhdiefhfghdgj");
        }
        return deviceCache.uiModeName;
    }

    /**
     * Returns null for an empty URI or when nothing matches. Otherwise returns distinct package
     * names in resolve order.
     */
    public List<String> queryPackagesForUri(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }

        Intent intent = new Intent();
        intent.setData(Uri.parse(uriString));

        List<ResolveInfo> resolveInfos = PlatformHelper.getInstance(appContext).getProvider().queryIntentActivities(intent, 0);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            List<String> packages = new ArrayList<String>();
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null && !packages.contains(resolveInfo.activityInfo.packageName)) {
                    packages.add(resolveInfo.activityInfo.packageName);
                }
            }

            return packages;
        }

        return null;
    }

    // 非主线程且低版本时，通过主线程获取application对象
    public Object getCurrentApplication() {
        // The same reflective static call serves the direct path and the main-thread path. It logs
        // failures and returns null instead of throwing.
        final ReflectHelper.ReflectRunnable<Void, Object> task = new ReflectHelper.ReflectRunnable<Void, Object>() {
            @Override
            public Object run(Void p) {
                try {
                    String cls = ReflectHelper.importClass(TaskScheduler.readString("026+egelOi8eifdefXi,fmegOff7fmfkeh6e6efVkKefHe)ejfjDd9ei:jBeg^i"));
                    return ReflectHelper.invokeStaticMethod(cls, TaskScheduler.readString("021.ehedeiei?j;el]e_fkehRe$efCkDefBeUejfj]dYeiUj[eg_i"));
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
                return null;
            }
        };
        // The direct call runs on the main thread, and from API 18 on any thread. The call moves
        // to the main thread, with this thread blocked until it finishes, only off the main
        // thread: when it returned null, or at an older API level.
        boolean onMainThread = Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
        if (onMainThread || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Object app = task.run(null);
            // On the main thread a null stays: posting there and waiting would never return.
            if (app != null || onMainThread) {
                return app;
            }
        }

        // A one-element array lets the callback hand its result to the waiting thread. It is read
        // only after wait() returns.
        final Object[] getResult = new Object[1];
        final Object lock = new Object();
        // The lock is taken before the message is posted, and the callback synchronizes on the
        // same lock. So notify() cannot run until this thread is inside wait(), which releases the
        // lock. If the message were posted first, a fast callback could notify before anyone
        // waits.
        synchronized (lock) {
            Handler.Callback callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    synchronized (lock) {
                        try {
                            getResult[0] = task.run(null);
                        } catch (Throwable t) {
                            MobLog.getInstance().w(t);
                        } finally {
                            try {
                                lock.notify();
                            } catch (Throwable t) {
                                MobLog.getInstance().w(t);
                            }
                        }
                    }
                    return false;
                }
            };
            UIHandler.sendEmptyMessage(0, callback);
            try {
                lock.wait();
            } catch (Throwable t) {
                MobLog.getInstance().w(t);
            }
        }
        return getResult[0];
    }

    /**
     * Returns null when no application object is found or the call fails. The result is cast to
     * Context.
     */
    public Context getReflectedContext() {
        try {
            Object application = getCurrentApplication();
            if (application != null) {
                String methodName = TaskScheduler.readString("014Cgg@je6fkPffBfeefeheg)e]effdel");
                Object context = ReflectHelper.invokeInstanceMethod(application, methodName);
                return (Context) context;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * @description: 当前连接的wifi信息
     */
    public HashMap<String, Object> getWifiInfoMap() {
        // Returns null without permission, WifiManager or connection info. The extra values are
        // read one at a time, and each is left out only on its own failure; for example, a null
        // Boolean fails unboxing and only that key is skipped.
        Object wfi;
        HashMap<String, Object> wifiInfo;
        try {
            if (!hasPermission(TaskScheduler.readString("036Yegel%iMeifdefIiJfmIfjZei+m(efghgheffdelfmfkhghghdfifieehmfhiefheefifjfkfjhd"))) {
                return null;
            }
            Object wifiManager = getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }
            wfi = ReflectHelper.invokeInstanceMethod(wifiManager, TaskScheduler.readString("017$ggLje1hgfdelelPj%eh*e%effdelfhelgifd"));
            if (wfi == null) {
                return null;
            }
            wifiInfo = new HashMap<String, Object>();
            // getBssid and getSsid keep their own caches, so these two values may not come from
            // the connection info fetched just above.
            wifiInfo.put("bsmt", getBssid());
            wifiInfo.put("ssmt", getSsid());
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return null;
        }
        try {
            boolean isHiddenSsid = (Boolean) ReflectHelper.invokeInstanceMethod(wfi, TaskScheduler.readString("013+ggFjeCidef^iijAelfififhgj"));
            wifiInfo.put(TaskScheduler.readString("006dPef+iij]el"), isHiddenSsid);
        } catch (Throwable ignored) {
        }
        try {
            String speedTag = TaskScheduler.readString("012>gg7jeSflefelekfi^fjji");
            int speed = (Integer) ReflectHelper.invokeInstanceMethod(wfi, speedTag);
            wifiInfo.put("spmt", speed);
        } catch (Throwable ignored) {
        }
        try {
            String signalTag = TaskScheduler.readString("012RggNjeXfgIjeMgefdeiekfh9i");
            int signal = (Integer) ReflectHelper.invokeInstanceMethod(wfi, signalTag);
            wifiInfo.put(TaskScheduler.readString("009Wel:je*gefdeiekfh$i"), signal);
        } catch (Throwable ignored) {
        }
        try {
            String channelTag = TaskScheduler.readString("007^ggOje%heghghef");
            int channel = (Integer) ReflectHelper.invokeInstanceMethod(wfi, channelTag);
            wifiInfo.put(TaskScheduler.readString("005FfeHjkj.fe"), channel);
        } catch (Throwable ignored) {
        }
        try {
            String frequencyTag = TaskScheduler.readString("012$ggCjeYieeiEjl(edXj>elehej");
            int frequency = (Integer) ReflectHelper.invokeInstanceMethod(wfi, frequencyTag);
            wifiInfo.put(TaskScheduler.readString("009^gieiHjl-edTj;elehej"), frequency);
        } catch (Throwable ignored) {
        }
        return wifiInfo;
    }

    /**
     * @description: wifi扫描结果，丢弃缺少标识或被过滤的条目
     */
    @SuppressWarnings("unchecked")
    public ArrayList<HashMap<String, Object>> getWifiScanResults() {
        // Each scan result is read using one set of names from API 28 and another below it. Values
        // read through methodNames are stored as they are; those read through fieldNames are
        // stored as strings. The information-element list is copied, below API 28 only.
        try {
            if (hasPermission(TaskScheduler.readString("036)egel+iHeifdefLiDfm@fj7eiKmMefghgheffdelfmfkhghghdfifieehmfhiefheefifjfkfjhd"))) {
                Object wifiManager = getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return null;
                }
                String methodName = TaskScheduler.readString("014Rgg!je8fiehegelhe;jZghedfeNe;gh");
                List<?> scanResults = (List<Object>) ReflectHelper.invokeInstanceMethod(wifiManager, methodName);
                if (scanResults == null) {
                    return null;
                }

                String[] methodNames = null;
                String[] fieldNames = null;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    methodNames = TaskScheduler.readString("086.fififhgjjigkfififhgjjieheg5fFeggdeffeef=e1ef+jNghjife5jkjEfejigiei0jlEedTjLelehejjieh%d-egelel^jTfehmef=iedBjieh*j]el=ejQeiieeiFjl?gfjieh4jXelUejReiieei[jlUhljiHe4efJmjGghVe^eg9mf").split(",");
                    fieldNames = TaskScheduler.readString("031kj8eled_jHfgeg=mjSjijdfd]fjMeiegBeTfdeiieeief1j>elDi0feejfgeg-mj").split(",");
                } else {
                    methodNames = TaskScheduler.readString("233PfififhgjjigkfififhgjjiTdj:ghghef-i4jiegelElfRgjfd7m:egefelfhMi7jieheg7f_eggdeffeef7eXef?j?ghjifeHjkj@fejigiei0jl@ed^jBelehejjieh1dMegelelEj2fehmefBied+jieh$j?el;ej;eiieei,jl.gfjieh(jXelAejHeiieei5jl_hljiReUef<mj1gh'e]egJmfIjigh=jj_eljiefghfked^e9fdldfdefelhgegel*i=ef_iQeg2ej2jieledLm;fh.fXhgfdelgiefggieegeffeedeiDj,ghjigdfeegehekflefghUe-fjefAmjHghVe eg<mf*jiedel1eAeiedgh;eji9jieledSm?hgfdelel>j4ehBe[effdeljieled+m!ffgheggg2j2jiAiQefghHeXegelehFj0hg[m*jiPiYefghVe=egelehFj fiAi;hg5mWjigifeeggggh").split(",");
                    fieldNames = TaskScheduler.readString("039-geefgieffighef>iBjiFkj8eledAj0fgeg>mjKjifd>fj^eieg:eBfdeiieeief3j.elViEfeejfgeg%mj").split(",");
                }

                ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
                for (Object sr : scanResults) {
                    String bssid = null;
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    for (String method : methodNames) {
                        try {
                            method = method.trim();
                            if (TaskScheduler.readString("004Qfififhgj").equals(method)) {
                                bssid = (String) ReflectHelper.getInstanceField(sr, method);
                                if (TextUtils.isEmpty(bssid)) {
                                    break;
                                }
                                data.put(method, bssid);
                            } else if (TaskScheduler.readString("012$ehegOf)eggdeffeef5eRef9jGgh").equals(method)) {
                                String ssid = (String) ReflectHelper.getInstanceField(sr, method);
                                if (ssid != null && ssid.contains("[IBSS]")) {
                                    // 丢弃该条目
                                    bssid = null;
                                    break;
                                }
                                data.put(method, ssid);
                            } else {
                                data.put(method, ReflectHelper.getInstanceField(sr, method));
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // An entry is kept only if the bssid-tagged value was read and non-empty. An
                    // ssid value containing "[IBSS]" clears it, so such entries are dropped too.
                    if (TextUtils.isEmpty(bssid)) {
                        continue;
                    }
                    for (String field : fieldNames) {
                        try {
                            field = field.trim();
                            Object info = ReflectHelper.getInstanceField(sr, field);
                            data.put(field, info == null ? null : info.toString());
                        } catch (Throwable ignored) {
                        }
                    }

                    try {
                        String stateMethod = TaskScheduler.readString("0187efghhjgfhkhlhlKm*ehhe$jSghRf(fdel-ij?ei");
                        Object detailStateInfo = ReflectHelper.invokeInstanceMethod(sr, stateMethod);
                        data.put(TaskScheduler.readString("021!efghhjgfhkhlhlhiehhefjfjheHjCgh_f_fdel=ij0ei"), detailStateInfo);
                    } catch (Throwable ignored) {
                    }

                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                            String elementsField = TaskScheduler.readString("0091egel^lf9flefelEj[gh");
                            List<?> informationElements = (List<?>) ReflectHelper.getInstanceField(sr, elementsField);
                            data.put(TaskScheduler.readString("0099egelBlfTflefelHj9gh"), informationElements == null ? null : new ArrayList<Object>(informationElements));
                        }
                    } catch (Throwable ignored) {
                    }

                    list.add(data);
                }
                return list;
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return null;
    }

    /**
     * @description: WIFI是否开启
     */
    public boolean isWifiEnabled() {
        // Returns false when the permission or the WifiManager is missing, or when the call fails.
        try {
            if (hasPermission(TaskScheduler.readString("036!egel=iGeifdefZiRfmJfj8ei*m*efghgheffdelfmhgidfkfgilhdeehmfhiefheefifjfkfjhd"))) {
                Object wifiManager = getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return false;
                }
                return (Boolean) ReflectHelper.invokeInstanceMethod(wifiManager, TaskScheduler.readString("009Tgh'eKegeiGeNfiehegel"));
            }
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return false;
    }

    /**
     * Any exception, such as an unknown package, gives false.
     */
    public boolean isAppInstalled(String packageName) {
        boolean exist = false;
        try {
            exist = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(packageName, 0) != null;
        } catch (Throwable ignored) {
        }
        return exist;
    }

    /**
     * @description: 按行解析文件为键值对，空行或特定前缀开始新的分组
     */
    public HashMap<String, Object> readCpuInfo() {
        // Lines outside a group go into the top-level map. A line starting with the fixed group
        // prefix opens a new group. A blank line, or the next group start, closes the current
        // group and adds it to the list stored under a fixed key.
        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            FileReader f = new FileReader(TaskScheduler.readString("013hfMeifdehAh2ehDf[edefelgifd"));
            BufferedReader bf = new BufferedReader(f);
            ArrayList<HashMap<String, String>> ris = new ArrayList<HashMap<String, String>>();
            map.put(TaskScheduler.readString("010fZeifdeh jCghghfdeigh"), ris);
            HashMap<String, String> ri = null;
            String line = null;
            while ((line = bf.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    if (ri != null) {
                        ris.add(ri);
                    }
                    ri = null;
                    continue;
                }
                line = line.trim();
                if (line.startsWith(TaskScheduler.readString("009f(eifdeh7jPghghfdei"))) {
                    if (ri != null) {
                        ris.add(ri);
                    }
                    ri = new HashMap<String, String>();
                }
                // Only the text between the first and second colon is kept as the value, so "a:
                // 1:2" gives "1". Lines without a colon are skipped.
                String[] parts = line.split(":");
                if (parts == null || parts.length <= 1) {
                    continue;
                }
                if (ri == null) {
                    map.put(parts[0].trim(), parts[1].trim());
                } else {
                    ri.put(parts[0].trim(), parts[1].trim());
                }
            }
            bf.close();
            f.close();
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return map;
    }

    /**
     * Runs below API 28 only. Each non-empty line is split on single spaces, and lines with a
     * single piece are dropped. Empty pieces from repeated spaces are removed, so "a  b" becomes
     * ["a", "b"].
     */
    public ArrayList<ArrayList<String>> readFileTokens() {
        ArrayList<ArrayList<String>> ftcs = new ArrayList<ArrayList<String>>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                FileReader f = new FileReader(TaskScheduler.readString("017hfZeifdehChee9ejOhi?eiefXkj3eigh")); // 适用于9.0以下的版本
                BufferedReader bf = new BufferedReader(f);
                String line = null;
                while ((line = bf.readLine()) != null) {
                    if (TextUtils.isEmpty(line)) {
                        continue;
                    }
                    line = line.trim();
                    String[] parts = line.split(" ");
                    if (parts.length > 1) {
                        ArrayList<String> ft = new ArrayList<String>();
                        for (String lc : parts) {
                            if (!TextUtils.isEmpty(lc)) {
                                ft.add(lc.trim());
                            }
                        }
                        ftcs.add(ft);
                    }
                }
                bf.close();
                f.close();
            } catch (Throwable t) {
                MobLog.getInstance().d(t.getMessage());
            }
        }
        return ftcs;
    }

    /**
     * @description: 获取一次电池广播的附加信息，回调后自动注销
     */
    public void registerBatteryReceiver(final ReflectHelper.ReflectRunnable<HashMap<String, Object>, Void> callback) {
        // ACTION_BATTERY_CHANGED is sticky, so the receiver normally fires right after
        // registration with the current state. It copies every extra, calls back, and then
        // unregisters itself. If registration throws, the callback gets null instead.
        try {
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            BroadcastReceiver bReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    Set<String> keys = intent.getExtras().keySet();
                    for (String key : keys) {
                        map.put(key, intent.getExtras().get(key));
                    }
                    if (callback != null) {
                        callback.run(map);
                    }
                    try {
                        // Unregistration uses the context passed to onReceive. Failures are
                        // ignored, and the callback has already run by then.
                        ReflectHelper.invokeInstanceMethod(context, TaskScheduler.readString("018NedeleiJj*ggefghJejDeihe1j6eh^j;efDkjMei"), new Object[] { this }, new Class<?>[] { BroadcastReceiver.class });
                    } catch (Throwable ignored) {
                    }
                }
            };
            ReflectHelper.invokeInstanceMethod(appContext, TaskScheduler.readString("0162ei[j1ggefghIej(eihe8jHeh)j;efMkjRei"), new Object[] { bReceiver,
                    iFilter }, new Class<?>[] { BroadcastReceiver.class,
                    IntentFilter.class });

        } catch (Throwable t) {
            MobLog.getInstance().w(t);
            if (callback != null) {
                callback.run(null);
            }
        }
    }

    /**
     * @description: brightness
     */
    public int getScreenBrightness() {
        // Returns -1 when the setting is missing or cannot be read.
        int value = PLACEHOLDER_INT;
        try {
            ContentResolver cr = appContext.getContentResolver();
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return value;
    }

    /**
     * @description: brightness_mode
     */
    public int getScreenBrightnessMode() {
        // Returns -1 when the setting is missing or cannot be read.
        int value = PLACEHOLDER_INT;
        try {
            ContentResolver cr = appContext.getContentResolver();
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Throwable t) {
            MobLog.getInstance().w(t);
        }
        return value;
    }

    /**
     * "0" is both the default and the replacement for a null value.
     */
    public String getSettingValue() {
        String tag = TaskScheduler.readString("014?eifdfmekDj8eiel4j!fefm^ljmFed");
        String def = "0";
        String value = PlatformHelper.getInstance(appContext).getProvider().getValue(tag, def);
        if (value == null) {
            value = "0";
        }
        return value;
    }

    /**
     * @description: 存储空间信息，单位为字节
     */
    public HashMap<String, HashMap<String, Long>> getStorageInfo() {
        // Every area starts with all three sizes at -1, so callers always see the three keys. An
        // area whose StatFs could not be built keeps those -1 values.
        HashMap<String, HashMap<String, Long>> storages = new HashMap<String, HashMap<String, Long>>();
        String[] types = new String[] { TaskScheduler.readString("006-ghIi1ehegei!i"), TaskScheduler.readString("004i5eg eQeg") };
        for (String type : types) {
            HashMap<String, Long> data = new HashMap<String, Long>();
            data.put("available", -1L);
            data.put(TaskScheduler.readString("004$gieiGjj"), -1L);
            data.put(TaskScheduler.readString("005e:fd^e$egfe"), -1L);
            storages.put(type, data);
        }

        HashMap<String, StatFs> stats = new HashMap<String, StatFs>();
        do {
            try {
                String filesDir = getFilesPath();
                if (filesDir == null) {
                    break;
                }
                StatFs stat = new StatFs(filesDir);
                stats.put(TaskScheduler.readString("006_ghFi0ehegeiDi"), stat);
            } catch (Throwable ignored) {
                break;
            }
        } while (false);

        do {
            try {
                File root = Environment.getDataDirectory();
                if (root == null) {
                    break;
                }
                StatFs stat = new StatFs(root.getPath());
                stats.put(TaskScheduler.readString("004i(eg^eFeg"), stat);
            } catch (Throwable ignored) {
                break;
            }
        } while (false);

        long byteAvailable;
        long byteFree;
        long byteTotal;
        HashMap<String, Long> data;
        Set<Map.Entry<String, StatFs>> entries = stats.entrySet();
        for (Map.Entry<String, StatFs> entry : entries) {
            StatFs stat = entry.getValue();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The cast on the first operand makes the product long. Example: 1,000,000 blocks
                // of 4096 bytes is 4,096,000,000, beyond Integer.MAX_VALUE (2,147,483,647).
                byteAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();
                byteFree = (long) stat.getFreeBlocks() * stat.getBlockSize();
                byteTotal = (long) stat.getBlockCount() * stat.getBlockSize();
            } else {
                byteAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                byteFree = stat.getFreeBlocksLong() * stat.getBlockSizeLong();
                byteTotal = stat.getBlockCountLong() * stat.getBlockSizeLong();
            }

            // The names used as keys in stats must equal those used to prefill storages. Otherwise
            // get returns null, and the put below throws out of this method, since the loop has no
            // catch.
            data = storages.get(entry.getKey());
            data.put("available", byteAvailable);
            data.put(TaskScheduler.readString("004!giei(jj"), byteFree);
            data.put(TaskScheduler.readString("005eIfdUeRegfe"), byteTotal);
        }

        return storages;
    }

    /**
     * @description: 内存信息，单位为字节
     */
    public HashMap<String, Long> getMemoryInfo() {
        // All four keys start at -1 and keep it when the service or the call fails. Total memory
        // needs API 16. The low-memory flag is stored as 1 or 0.
        HashMap<String, Long> memory = new HashMap<String, Long>();
        memory.put("available", -1L);
        memory.put(TaskScheduler.readString("005e]fdBe egfe"), -1L);
        memory.put(TaskScheduler.readString("0053efghflfdge"), -1L);
        memory.put(TaskScheduler.readString("009edLei6jDghNdRfdfeQi"), -1L);

        Object activityManager;
        ActivityManager.MemoryInfo mi;
        do {
            try {
                String serviceName = TaskScheduler.readString("008Regeh5e^ef+kQef@e_ej");
                activityManager = getSystemService(serviceName);
                mi = new ActivityManager.MemoryInfo();
            } catch (Throwable ignored) {
                break;
            }

            try {
                String getMemoryInfo = TaskScheduler.readString("013!gg<je,hiXjmFfdeiejfhelgifd");
                ReflectHelper.invokeInstanceMethod(activityManager, getMemoryInfo, mi);
            } catch (Throwable ignored) {
                break;
            }

            memory.put("available", mi.availMem);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                memory.put(TaskScheduler.readString("005e$fd?e7egfe"), mi.totalMem);
            }
            memory.put(TaskScheduler.readString("005+efghflfdge"), mi.lowMemory ? 1L : 0L);
            memory.put(TaskScheduler.readString("009ed4ei(j1ghNd<fdfe9i"), mi.threshold);
        } while (false);

        return memory;
    }

    public String getKernelVersion() {
        if (!PLACEHOLDER.equals(deviceCache.kernelVersion)) {
            return deviceCache.kernelVersion;
        }
        return deviceCache.kernelVersion = SystemVersionReader.getInstance().readVersion();
    }

    /**
     * Four stages, and the first hit wins. They are: an installed package from a fixed list; a
     * class-name fragment in the current call stack; loading a fixed class through the system
     * class loader; and, when that stage throws, a line containing a fixed text in a per-process
     * file, compared in lower case.
     */
    public boolean isHookFrameworkDetected() {

        final String[] packageNames = {
                TaskScheduler.readString("020Hehfd1m@fmHe2fdKf+igfd4dUelgeedfm,mIegggefghek"),
                TaskScheduler.readString("032ij4fmeifdgdDk@fmegel^i)eifdefOiOfmem.fMfdgh_jiFfmefelgh,e;egfefeWj?ei"),
                TaskScheduler.readString("028PfdeiggfmZmjFfdgeeheg e-fm8ji8em$f_fdghUjiXfmHm egelegggLjWei"),
                TaskScheduler.readString("019Qfdeiggfmfegh-f9fdgh)ji:fm%m.egelegggWjSei"),
                TaskScheduler.readString("028e4fdJf(fmehegelejefTjUfmSiCei)j=eg:mCfeegel;i fmVm?egeleggg>jIei"),
                TaskScheduler.readString("013mjMfmge+j(efghWd[edfmHj2em.f"),
                TaskScheduler.readString("019Rehfd^mXfmegelLi.eifdef8i>fm$kj)el,i^efelgi"),
                TaskScheduler.readString("027m]fd:jLfmghKdLefgmedekedfmeiUji,efei;j'eh5eSgh'e;fdeiegggQj") };
        for (String packageName : packageNames) {
            try {
                if (PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(packageName, 0) != null) {
                    return true;
                }
            } catch (Throwable ignored) {
            }
        }

        // The exception is thrown and caught only to capture the current call stack. Any frame
        // whose class name contains the fragment counts.
        try {
            throw new Exception("test");
        } catch (Throwable t) {
            for (StackTraceElement stackTraceElement : t.getStackTrace()) {
                if (stackTraceElement.getClassName().contains(TaskScheduler.readString("035ij.fmeifdgd2kGfmegel=iFeifdefEi fmem<fCfdgh$jiPfmih@f1fdgh>ji;gkeiefKiPggWj"))) {
                    return true;
                }
            }
        }

        // 类存在即判定为已检测到，类不存在时再检查进程映射
        try {
            // If the first class loads but instantiation throws one of the two caught types, the
            // result is true at once. If it loads and instantiates, the second class decides. Any
            // outcome except a throw of some other type gives true, and such a throw falls through
            // to the file check below, as does a failure to load the first class.
            try {
                String hookClassName = TaskScheduler.readString("036ij^fmeifdgdDk6fmegel6i+eifdef6i6fmem]f5fdgh.ji4fmih4f0fdgh3jiHidAj(feXfj:eigh");
                ClassLoader.getSystemClassLoader().loadClass(hookClassName).newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                return true;
            }
            try {
                String hookHelperClassName = TaskScheduler.readString("035ij4fmeifdgd!k3fmegelYi9eifdef*i-fmem+f?fdgh(ji=fmih*fMfdgh@ji7gkeiefDiPgg!j");
                ClassLoader.getSystemClassLoader().loadClass(hookHelperClassName).newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
            }
            return true;
        } catch (Throwable t) {
            boolean isHookDetected;
            BufferedReader reader = null;
            try {
                // The path is a fixed prefix, then this process id, then a fixed suffix. For pid
                // 1234 that is the prefix, "1234", and the suffix.
                reader = new BufferedReader(new FileReader(TaskScheduler.readString("006hf9eifdeh=h") + android.os.Process.myPid() + TaskScheduler.readString("005hm-egMf'gh")));
                String readline = "";
                boolean getLine = false;
                // The loop stops at the first matching line. A read error returns false rather
                // than any partial result.
                while ((readline = reader.readLine()) != null && !getLine) {
                    if (readline.toLowerCase().contains(TaskScheduler.readString("006=em)f5fdgh-ji"))) {
                        getLine = true;
                    } else {
                        getLine = false;
                    }
                }
                isHookDetected = getLine;
            } catch (Throwable e) {
                MobLog.getInstance().d(e);
                return false;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        MobLog.getInstance().d(e);
                    }
                }
            }
            return isHookDetected;
        }
    }

    /**
     * The size bits of screenLayout at SCREENLAYOUT_SIZE_LARGE or above, so large and xlarge both
     * count. The result is cached.
     */
    public boolean isTablet() {
        if (deviceCache.isTablet != null) {
            return deviceCache.isTablet;
        }
        return deviceCache.isTablet = (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A missing setting reads as 0, which gives false.
     */
    public boolean isAdbEnabled() {
        boolean enabled = false;
        try {
            ContentResolver cr = appContext.getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                enabled = Settings.Secure.getInt(cr, "adb_enabled", 0) > 0;
            } else {
                enabled = Settings.Secure.getInt(cr, "adb_enabled", 0) > 0;
            }
        } catch (Throwable ignored) {
        }
        return enabled;
    }

    /**
     * A missing setting reads as 0, which gives false.
     */
    public boolean isDevelopmentSettingsEnabled() {
        boolean enabled = false;
        try {
            ContentResolver cr = appContext.getContentResolver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                enabled = Settings.Secure.getInt(cr, "development_settings_enabled", 0) > 0;
            } else {
                enabled = Settings.Secure.getInt(cr, "development_settings_enabled", 0) > 0;
            }
        } catch (Throwable ignored) {
        }
        return enabled;
    }

    /**
     * A null receiver returns the current sticky battery intent without registering anything. Only
     * USB counts; other plug types, and a missing extra (-1), give false.
     */
    public boolean isUsbCharging() {
        boolean charging = false;
        try {
            IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent stickyIntent = (Intent) ReflectHelper.invokeInstanceMethod(appContext, TaskScheduler.readString("016Yei j=ggefghRej!eihePj2eh$j9ef+kj9ei"), new Object[] { null, iFilter }, new Class<?>[] { BroadcastReceiver.class,
                    IntentFilter.class });
            int plugged = stickyIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            return plugged == BatteryManager.BATTERY_PLUGGED_USB;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return charging;
    }

    /**
     * A lookup failure is cached as false.
     */
    public boolean isDebuggable() {
        if (deviceCache.isDebuggable != null) {
            return deviceCache.isDebuggable;
        }
        try {
            PackageInfo pi = PlatformHelper.getInstance(appContext).getProvider().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            return deviceCache.isDebuggable = (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
            return deviceCache.isDebuggable = false;
        }
    }

    /**
     * From API 14, reads two JVM system properties, and a port that does not parse stays -1. A
     * proxy counts only when the host is non-empty and the port is not -1.
     */
    public boolean isProxyEnabled() {
        boolean used = false;
        String host = null;
        int port = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                host = System.getProperty(TaskScheduler.readString("014deef<fmJf4eifdemejidfdghNe"));
                String portStr = System.getProperty(TaskScheduler.readString("014deef(fm=fAeifdemejhhfdeiQe"));
                port = -1;
                try {
                    port = Integer.parseInt(portStr == null ? "-1" : portStr);
                } catch (Throwable ignored) {
                }
            } else {
                host = android.net.Proxy.getHost(appContext);
                port = android.net.Proxy.getPort(appContext);
            }
            used = !TextUtils.isEmpty(host) && port != -1;
        } catch (Throwable ignored) {
        }
        return used;
    }

    /**
     * True only when the device and the target SDK are both 29 or higher. The result is cached.
     */
    public boolean isScopedStorageActive() {
        if (deviceCache.scopedStorage != null) {
            return deviceCache.scopedStorage;
        }
        boolean isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        boolean targetQ = appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
        return deviceCache.scopedStorage = isQ && targetQ;
    }

    /**
     * Non-empty ids are cached. If the default time zone has no id, a Calendar built for the
     * system configuration's locale supplies one.
     */
    public String getTimeZoneId() {
        if (!TextUtils.isEmpty(deviceCache.timeZoneId)) {
            return deviceCache.timeZoneId;
        }
        try {
            deviceCache.timeZoneId = TimeZone.getDefault().getID();
            if (!TextUtils.isEmpty(deviceCache.timeZoneId)) {
                return deviceCache.timeZoneId;
            }

            Configuration config = new Configuration();
            config.setToDefaults();
            Settings.System.getConfiguration(appContext.getContentResolver(), config);
            Locale l = config.locale;
            if (l == null) {
                l = Locale.getDefault();
            }
            Calendar cal = Calendar.getInstance(l);
            if (cal != null) {
                deviceCache.timeZoneId = cal.getTimeZone().getID();
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return deviceCache.timeZoneId;
    }

    /**
     * An empty map is published to the cache before the checks and filled at the end. Only a
     * non-empty cache counts as read, so a run that found nothing is repeated. The returned map is
     * a separate object from the cached one. The last check has no inner try; if it throws, the
     * outer catch skips only that key.
     */
    public HashMap<String, Object> getSystemFeatures() {
        HashMap<String, Object> cachedFeatures = null;
        if (deviceCache.systemFeatures != null && !deviceCache.systemFeatures.isEmpty()) {
            return deviceCache.systemFeatures;
        }
        cachedFeatures = new HashMap<String, Object>();
        deviceCache.systemFeatures = cachedFeatures;

        HashMap<String, Object> data = new HashMap<String, Object>();
        boolean support = false;
        try {
            PackageManager pm = appContext.getPackageManager();
            if (pm != null) {
                do {
                    try {
                        String feature = TaskScheduler.readString("026;egelPi^eifdef3iFfmHd@egeiFi.geegeiYj-fmZejTfe!jfd^fdelej");
                        support = pm.hasSystemFeature(feature);
                        data.put("mbmt", support);
                    } catch (Throwable ignored) {
                    }
                } while (false);

                do {
                    try {
                        String feature = TaskScheduler.readString("021?egel:i0eifdefQi[fmWd$egeiFi4geegeiGjPfmgeefgief");
                        support = pm.hasSystemFeature(feature);
                        data.put("wmt", support);
                    } catch (Throwable ignored) {
                    }
                } while (false);

                do {
                    try {
                        String feature = TaskScheduler.readString("029!egelKi'eifdefDiXfm8d;egeiAiLgeegeiNj9fmfefdehegNe'effdelfmggIf:gh");
                        support = pm.hasSystemFeature(feature);
                        data.put("gmt", support);
                    } catch (Throwable ignored) {
                    }
                } while (false);

                do {
                    try {
                        String feature = TaskScheduler.readString("020Uegel3iHeifdef6iMfmBd*egei.i$geegei$j+fmelgieh");
                        support = pm.hasSystemFeature(feature);
                        data.put("nmt", support);
                    } catch (Throwable ignored) {
                    }
                } while (false);

                do {
                    String feature = TaskScheduler.readString("025Tegel5iFeifdef:iBfm$d<egei]iOgeegei6jKfmedghgdfmYdAfdgh>e");
                    support = pm.hasSystemFeature(feature);
                    data.put(TaskScheduler.readString("003)fdUeGgg"), support);
                } while (false);
            }
        } catch (Throwable ignored) {
        }

        cachedFeatures.putAll(data);
        return data;
    }

    /**
     * Only files that read as non-empty are stored, each under its own fixed key.
     */
    public HashMap<String, String> readBuildProps() {
        HashMap<String, String> map = new HashMap<String, String>();
        String prop = TaskScheduler.readString("053hIghejghJhijkWefeh9jIgh,hWghejgh6ejmhOehZfAedXh.ehOf<edgf@h]eh4fHedgiei^jlh!ghehegfeefelggeeehedeieegieiBjl");
        String props = readFile(prop);
        if (!TextUtils.isEmpty(props)) {
            String key = TaskScheduler.readString("012+ehedeieiFj>elZe(hg?f1edidgm");
            map.put(key, props);
        }
        String prop1 = TaskScheduler.readString("053hFghejgh(hijk6efeh2j^gh@h0ghejghZejmhCehPf-ed,h)eh;f,edgf:hVehUf edgiei6jlhLehRf edefelgifdee;mQefeleegieiIjl");
        String props1 = readFile(prop1);
        if (!TextUtils.isEmpty(props1)) {
            String key = TaskScheduler.readString("008m6efelhg0fCedidgm");
            map.put(key, props1);
        }
        String prop2 = TaskScheduler.readString("053hCghejgh4hijk2efeh5jJghJhVghejghYejmhYeh)fRedCh(eh6f%edgfIh7eh8fUedgieiXjlh*eh$f2edefelgifdee%m]egemeegieiMjl");
        String props2 = readFile(prop2);
        if (!TextUtils.isEmpty(props2)) {
            String key = TaskScheduler.readString("008mTegemhg!f6edidgm");
            map.put(key, props2);
        }
        return map;
    }

    /**
     * Lines are trimmed and joined with "\n", with no trailing newline; " a \nb\n" gives "a\nb".
     * On an error, whatever was read so far is returned, and "" for a file that cannot be opened.
     */
    public String readFile(String p) {
        FileReader reader = null;
        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new FileReader(p);
            bf = new BufferedReader(reader);
            String data = null;
            while ((data = bf.readLine()) != null) {
                data = data.trim();
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(data);
            }
            bf.close();
            reader.close();
        } catch (Throwable e) {
            MobLog.getInstance().d(e);
        }
        return sb.toString();
    }

    /**
     * From API 21, SUPPORTED_ABIS[0] is the most preferred ABI. A failure returns null and caches
     * nothing.
     */
    public String getCpuAbi() {
        if (!PLACEHOLDER.equals(deviceCache.cpuAbi)) {
            return deviceCache.cpuAbi;
        }
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return deviceCache.cpuAbi = Build.CPU_ABI;
            } else {
                return deviceCache.cpuAbi = Build.SUPPORTED_ABIS[0];
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    /**
     * The property value is cached even when null.
     */
    public String getHardwareName() {
        if (!PLACEHOLDER.equals(deviceCache.hardwareName)) {
            return deviceCache.hardwareName;
        }
        String name = null;
        String tag;
        try {
            tag = TaskScheduler.readString("015:eifdfmgdedeffe5iAfmgifeegQk:fdei");
            name = getSystemProperty(tag);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        deviceCache.hardwareName = name;
        return name;
    }

    /**
     * Below API 29, reads a fixed file and fills four counters from two tagged rows, each 0 when
     * its row is missing. From API 24 it also adds this app's sent and received byte counts, which
     * can be TrafficStats.UNSUPPORTED (-1).
     */
    public HashMap<String, Object> getNetworkStatsMap() {
        HashMap<String, Object> network_status = new HashMap<String, Object>();
        do {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                BufferedReader br = null;
                try {
                    br = new BufferedReader(new FileReader(TaskScheduler.readString("013hf(eifdeh1h7el(jehijk")));
                    StringBuilder sb = new StringBuilder();
                    String value = null;
                    while ((value = br.readLine()) != null) {
                        sb.append(value);
                        sb.append("\n");
                    }
                    value = sb.toString();
                    if (value != null) {
                        long[] proc_gran_nt = new long[2];
                        parseProcValue(value, TaskScheduler.readString("006LgefeegelgfFg"), proc_gran_nt);
                        network_status.put(TaskScheduler.readString("012i-fdgeeliefefdgehmefgief"), proc_gran_nt[0]);
                        network_status.put(TaskScheduler.readString("0146ed-fAgeegei1iNiefefdgehmefgief"), proc_gran_nt[1]);
                        long[] proc_gran_no = new long[2];
                        parseProcValue(value, TaskScheduler.readString("007Iei!m*elZje8gf%g"), proc_gran_no);
                        network_status.put(TaskScheduler.readString("016i=fdgeeliefefdgehg1j)fefeedfeegei"), proc_gran_no[0]);
                        network_status.put(TaskScheduler.readString("018Ved4f0geegei$i0iefefdgehg0j(fefeedfeegei"), proc_gran_no[1]);
                    }
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Throwable t) {
                            MobLog.getInstance().d(t);
                        }
                    }
                }
            }
        } while (false);

        try {
            PackageManager pm = appContext.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    ApplicationInfo appinfo = pm.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
                    int uid = appinfo.uid;
                    long pg_traffic_tx = TrafficStats.getUidTxBytes(uid); // 发送
                    long pg_traffic_rx = TrafficStats.getUidRxBytes(uid); // 接收
                    network_status.put(TaskScheduler.readString("013PedNf7geegei iOiefefdgefk7ff"), pg_traffic_tx);
                    network_status.put(TaskScheduler.readString("011i-fdgeeliefefdgefk_ff"), pg_traffic_rx);
                } catch (Throwable t) {
                    MobLog.getInstance().w(t);
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        return network_status;
    }

    public String getBoardName() {
        if (!PLACEHOLDER.equals(deviceCache.boardName)) {
            return deviceCache.boardName;
        }
        String tag = null;
        String name = null;
        try {
            tag = TaskScheduler.readString("020?ggghHm4fmQkjLeigheffdelfmgdegghTjLgdegel$i");
            name = getSystemProperty(tag);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        deviceCache.boardName = name;
        return name;
    }

    public String getBuildDisplayId() {
        if (!PLACEHOLDER.equals(deviceCache.buildDisplayId)) {
            return deviceCache.buildDisplayId;
        }
        String tag = null;
        String id = null;
        try {
            tag = TaskScheduler.readString("016FeifdfmXfReifd+i'edeh2eQfmgdfdegeiSi");
            id = getSystemProperty(tag);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        deviceCache.buildDisplayId = id;
        return id;
    }

    public String getHardwarePlatform() {
        if (!PLACEHOLDER.equals(deviceCache.hardwarePlatform)) {
            return deviceCache.hardwarePlatform;
        }
        String tag = null;
        String platform = null;
        try {
            tag = TaskScheduler.readString("0175eifdfmgdfdegeiAi)fmWfYfeeg(e4gifdei!m");
            platform = getSystemProperty(tag);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        deviceCache.hardwarePlatform = platform;
        return platform;
    }

    /**
     * Starting at the first occurrence of start, stores the first and ninth numbers that stand
     * between spaces into result[0] and result[1]. An entry stays as it was (0 for a new array)
     * when the tag or enough numbers are missing. Each match consumes both of its spaces, so two
     * numbers separated by a single space cannot both match. In "x: 10 20 30 " only " 10 " and "
     * 30 " match. Columns padded with several spaces match every number.
     */
    private void parseProcValue(String bytes, String start, long[] result) {
        try {
            int si = bytes.indexOf(start);
            if (si != -1) {
                String str = bytes.substring(si);
                Pattern p = Pattern.compile(" \\d+ ");
                Matcher m = p.matcher(str);
                int index = 0;
                while (m.find()) {
                    if (index == 0) {
                        result[0] = Long.parseLong(m.group().trim());
                    } else if (index == 8) {
                        result[1] = Long.parseLong(m.group().trim());
                        break;
                    }
                    index++;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
    }

    public int getDtNtType2() {
        return NtFetcher.getInstance(appContext).getDtNtType();
    }

    /**
     * Keeps the part of the setting before the first separator. getDefaultInputMethodInfo treats
     * it as a package name. The result is cached even when null.
     */
    public String getDefaultInputMethod() {
        if (!PLACEHOLDER.equals(deviceCache.defaultInputMethod)) {
            return deviceCache.defaultInputMethod;
        }
        String id = null;
        try {
            ContentResolver cr = appContext.getContentResolver();
            String value = Settings.Secure.getString(cr, Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(value)) {
                id = value.split(TaskScheduler.readString("001h"))[0];
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        deviceCache.defaultInputMethod = id;
        return id;
    }

    /**
     * Unlike getSystemFeatures, a non-null cache counts as read, so even an empty result from the
     * first call is final.
     */
    public HashMap<String, Object> getDefaultInputMethodInfo() {
        if (deviceCache.defaultInputMethodInfo != null) {
            return deviceCache.defaultInputMethodInfo;
        }
        deviceCache.defaultInputMethodInfo = new HashMap<String, Object>();

        HashMap<String, Object> infoMap = new HashMap<String, Object>();
        try {
            String id = getDefaultInputMethod();
            String label = getAppLabel(id);
            infoMap.put(TaskScheduler.readString("0047elegBmj"), label);
            infoMap.put(TaskScheduler.readString("003fRekgg"), id);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        deviceCache.defaultInputMethodInfo.putAll(infoMap);
        return infoMap;
    }

    /**
     * A non-null cache counts as read, so an empty list from the first call is final. A missing
     * InputMethodManager fails in the try and leaves the list empty.
     */
    public ArrayList<HashMap<String, Object>> getInputMethodList2() {
        if (deviceCache.inputMethodList != null) {
            return deviceCache.inputMethodList;
        }
        deviceCache.inputMethodList = new ArrayList<HashMap<String, Object>>();

        ArrayList<HashMap<String, Object>> ims = new ArrayList<HashMap<String, Object>>();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> inputMethodList = imm.getInputMethodList();
            for (InputMethodInfo method : inputMethodList) {
                if (method == null) {
                    continue;
                }

                HashMap<String, Object> map = new HashMap<String, Object>();
                CharSequence label = method.loadLabel(appContext.getPackageManager());
                map.put(TaskScheduler.readString("004$eleg]mj"), label);
                map.put(TaskScheduler.readString("003fXekgg"), method.getPackageName());
                ims.add(map);
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }

        deviceCache.inputMethodList.addAll(ims);
        return ims;
    }

    public String getBrand() {
        if (!PLACEHOLDER.equals(deviceCache.brand)) {
            return deviceCache.brand;
        }
        return deviceCache.brand = Build.BRAND;
    }

    /**
     * @description: 设备是否模拟器，命中两项及以上即判定
     */
    public boolean isEmulatorByScore() {
        // A positive result needs two hits out of eight checks. Checks run in order and stop as
        // soon as the score reaches 2. The total does not depend on the order unless a check
        // throws, which ends the run with false. The result, including that false, is cached in
        // rootResult for the process.
        try {
            if (rootResult != null) {
                return rootResult;
            }
            EmulatorChecker checker = new EmulatorChecker();
            int score = 0;
            if (checker.checkBuild(appContext) == 1) {
                score += 1;
            }
            if (checker.checkTelephony(appContext) == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkSensors(appContext) == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkBattery(appContext) == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkCpu() == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkPackages(appContext) == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkFiles(appContext) == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (checker.checkProperties() == 1) {
                score += 1;
            }
            if (score >= 2) {
                return rootResult = true;
            }
            if (score >= 2) {
                return rootResult = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return rootResult = false;
    }

    /**
     * Only five names are recognized. A line whose second token is not a number stops the parse,
     * and the keys found before it are kept.
     */
    public HashMap<String, Object> getMemoryStatsMap() {
        HashMap<String, Object> memory_status = new HashMap<String, Object>();
        BufferedReader br = null;
        try {
            String tag = TaskScheduler.readString("013hfTeifdehZhmjmGefelgifd");
            br = new BufferedReader(new FileReader(tag));
            String value = null;
            while ((value = br.readLine()) != null) {
                String[] infos = value.split("\\s+");
                if (infos != null && infos.length > 1) {
                    String name = infos[0];
                    // The second token is multiplied by 1024; "MemTotal: 3906250 kB" gives
                    // 4,000,000,000.
                    long bytes = Long.parseLong(infos[1]) * 1024L;
                    if ("MemTotal:".equals(name)) {
                        memory_status.put(TaskScheduler.readString("015eFfdLeFegfehi3jm.fdeiejfiefgm[j"), bytes);
                    } else if (TaskScheduler.readString("0086hiPjm?ieei]jjg").equals(name)) {
                        memory_status.put(TaskScheduler.readString("0140giei[jj[hiBjm'fdeiejfiefgmVj"), bytes);
                    } else if (TaskScheduler.readString("013Thi%jm=fk+k_egeffeeggdfeJjg").equals(name)) {
                        memory_status.put(TaskScheduler.readString("019:egOkCegeffeeggdfeSj)hi2jmHfdeiejfiefgm:j"), bytes);
                    } else if (TaskScheduler.readString("007ZfkehYe1efQkjg").equals(name)) {
                        memory_status.put(TaskScheduler.readString("016+egeh=e2efYkjYhi!jmQfdeiejfiefgmNj"), bytes);
                    } else if ("Inactive:".equals(name)) {
                        memory_status.put(TaskScheduler.readString("018Wefelegeh<e)efFkjJhiVjm.fdeiejfiefgm]j"), bytes);
                    }
                }
            }

        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t) {
                    MobLog.getInstance().d(t);
                }
            }
        }

        return memory_status;
    }

    /**
     * True only when the second static method returns Integer 1. A null or any other result, or
     * any exception, counts as false.
     */
    public boolean checkSystemFile(String path) {
        boolean exist = false;
        try {
            String preference = TaskScheduler.readString("037YegelMi3eifdefUi%emfmehfdeiEj$fmeg$ff.fmfkXff0gl-fNghhiegeleggg(jMeihgfdSmf:egDe");
            String cls = ReflectHelper.importClass(preference);

            String methodName = TaskScheduler.readString("014fjQeiWm6efghgheffdelfjfdgl3f");
            String f = (String) ReflectHelper.invokeStaticMethod(cls, methodName, path);

            String methodName2 = TaskScheduler.readString("011^elfdQej hheifdemejgl5f");
            Object isValidate = ReflectHelper.invokeStaticMethod(cls, methodName2, appContext, f, getPackageName());
            if (((Integer) isValidate).intValue() == 1) {
                exist = true;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return exist;
    }

    /**
     * The manufacturer must match a fixed name, ignoring case. The kernel version string, minus
     * its first character, must parse as an integer of at least 12: "X12" passes, while "X11" and
     * "X1.2" do not. Strings shorter than 3 characters fail. The result is cached.
     */
    public boolean isEmui() {
        if (deviceCache.isEmui != null) {
            return deviceCache.isEmui;
        }
        boolean result = false;
        try {
            String oemName = TaskScheduler.readString("006Femefegfd$m2ef");
            String manufacturer = getManufacturer();
            String kernel = getKernelVersion();
            boolean versionOk = false;
            if (!TextUtils.isEmpty(kernel) && kernel.length() >= 3) {
                String versionDigits = kernel.substring(1);
                try {
                    versionOk = Integer.parseInt(versionDigits) >= 12;
                } catch (Throwable t) {
                    versionOk = false;
                }
            }
            if (oemName.equalsIgnoreCase(manufacturer) && versionOk) {
                result = true;
            }
        } catch (Throwable t) {
            String msg = t.getMessage();
            if (msg == null) {
                msg = "";
            }
            MobLog.getInstance().d(msg);
        }
        deviceCache.isEmui = result;
        return result;
    }

    /**
     * The first answer, null included, is cached and returned from then on. A throw leaves the
     * marker in place, so the next call asks again.
     */
    private synchronized String getDeviceIdFromService(Object phoneManager) {
        if (!PLACEHOLDER.equals(deviceCache.deviceId)) {
            return deviceCache.deviceId;
        }
        String deviceId = null;
        try {
            deviceId = PlatformHelper.getInstance(appContext).getProvider().getDeviceId();
            deviceCache.deviceId = deviceId;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return deviceId;
    }

    /**
     * Same caching rule as getDeviceIdFromService, using the subscriberId field.
     */
    private synchronized String getSubscriberIdFromService(Object phoneManager) {
        if (!PLACEHOLDER.equals(deviceCache.subscriberId)) {
            return deviceCache.subscriberId;
        }
        String subscriberId = null;
        try {
            subscriberId = PlatformHelper.getInstance(appContext).getProvider().getSubscriberId();
            deviceCache.subscriberId = subscriberId;
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return subscriberId;
    }

    private String getDeviceIdBySlot(Object phoneManager, int slot) {
        if (slotDeviceIds.containsKey(slot)) {
            return slotDeviceIds.get(slot);
        }
        String deviceId = null;
        try {
            deviceId = PlatformHelper.getInstance(appContext).getProvider().getDeviceIdForSlot(slot);
            slotDeviceIds.put(slot, deviceId);
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return deviceId;
    }

    /**
     * checkIsMainProcess returns -1 when the process name is unknown. That also counts as the main
     * process, since only 0 means false.
     */
    public boolean isMainProcess() {
        if (deviceCache.isMainProcess != null) {
            return deviceCache.isMainProcess;
        }
        return deviceCache.isMainProcess = checkIsMainProcess(appContext) != 0;
    }

    /**
     * Returns "" when the name cannot be found.
     */
    public String getProcessName() {
        String processName = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                String className = TaskScheduler.readString("026 egel:iIeifdefUiTfmegOffPfmfkehYe*ef,k%efYeSejfj(dCei9jDeg:i");
                ClassLoader cl = Application.class.getClassLoader();
                Class<?> activityThread = Class.forName(className, false, cl);
                Method method = activityThread.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[0]);
                method.setAccessible(true);
                Object proName = method.invoke(null);
                if (proName instanceof String) {
                    processName = (String) proName;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("SamplePush getProcessName: " + t);
        }
        return processName;
    }

    /**
     * Returns 1 when the name matches the application's processName, 0 when it differs, and -1
     * when it is unknown or an error occurred.
     */
    private int checkIsMainProcess(Context context) {
        try {
            String p = getProcessName();
            if (!TextUtils.isEmpty(p)) {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                String mainProcess = ai.processName;
                return p.equals(mainProcess) ? 1 : 0;
            }
        } catch (Throwable t) {
            MobLog.getInstance().d("SamplePush checkIsInMainProcess: " + t);
        }
        return -1;
    }

    /**
     * Caches one reflective result from the telephony service for 5000 ms. Example: fetched at
     * t=0, it is reused through t=5000 and fetched again at t=5001. Within that window the
     * permission is not re-checked. A null result is not cached.
     */
    private Object getCachedPhoneService() {
        try {
            long nowMillis = System.currentTimeMillis();
            // Not synchronized, so concurrent callers may both fetch, and the later write wins.
            boolean isValid = phoneServiceCache != null && nowMillis - cacheTimestamp <= 5000L;
            if (isValid) {
                return phoneServiceCache;
            }

            if (hasPermission(TaskScheduler.readString("041'egelMi8eifdef?iBfmGfj@ei;mGefghgheffdelfmfkhghghdfifieehgglfkhefihdeeflglhgfkfjfhglfg"))) {
                Object phoneService = getSystemService(Context.TELEPHONY_SERVICE);
                if (phoneService != null) {
                    phoneServiceCache = ReflectHelper.invokeInstanceMethod(phoneService, TaskScheduler.readString("015+gg;jeAhgZj[fefeflfdeheg.eXeffdel"));
                    cacheTimestamp = System.currentTimeMillis();
                    return phoneServiceCache;
                }
            }
        } catch (Throwable t) {
            MobLog.getInstance().d(t);
        }
        return null;
    }

    public String getOaid() throws Throwable {
        return null;
    }

    public int getSlotCount() {
        return -1;
    }

    public boolean isSupported() {
        return false;
    }

    public ArrayList<HashMap<String, String>> getSupportedList() {
        return null;
    }

    public String getSpecialValue(String key) {
        return null;
    }

    public String getSerialNumber() {
        return null;
    }

    public String getDefaultId() {
        return PLACEHOLDER;
    }

    public String getAdvertisingId() {
        return null;
    }
}
