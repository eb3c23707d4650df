package mobi.renvafen.unity.emulator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Tells an emulator by the Build values of Android's own emulator, or by an installed package
 * whose name starts with one of the added prefixes.
 */
public class EmulatorDetector {
    private static final String logTag = "EmulatorDetector";

    private final Context context;
    private final List<String> packageNamePrefixes = new ArrayList<>();
    private boolean debug;
    private EmulatorDetectResultHandler resultHandler;

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EmulatorDetector addPackageNamePrefix(String prefix) {
        this.packageNamePrefixes.add(prefix);
        return this;
    }

    public EmulatorDetector setResultHandler(EmulatorDetectResultHandler handler) {
        this.resultHandler = handler;
        return this;
    }

    /**
     * Answers the result handler once; with debug on, logs what matched.
     */
    public void detect() {
        String match = findBuildMatch();
        if (match == null) {
            match = findPackageMatch();
        }
        if (this.debug) {
            Log.d(EmulatorDetector.logTag, match == null ? "No emulator found" : "Emulator found: " + match);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onResult(match != null);
        }
    }

    private static String findBuildMatch() {
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")) {
            return "hardware " + Build.HARDWARE;
        }
        if (Build.FINGERPRINT.startsWith("generic")) {
            return "fingerprint " + Build.FINGERPRINT;
        }
        if (Build.MODEL.toLowerCase(Locale.ROOT).contains("emulator") || Build.MODEL.contains("Android SDK built for")) {
            return "model " + Build.MODEL;
        }
        return null;
    }

    private String findPackageMatch() {
        for (ApplicationInfo app : this.context.getPackageManager().getInstalledApplications(0)) {
            for (String prefix : this.packageNamePrefixes) {
                if (app.packageName.startsWith(prefix)) {
                    return "package " + app.packageName;
                }
            }
        }
        return null;
    }
}
