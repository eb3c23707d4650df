/*
 * Built fluently: with() makes an instance, each setter returns it so the calls chain, and
 * detect() runs the check once and reports synchronously on the calling thread. The check first
 * tests Build hardware, fingerprint and model. Only when none of these match does it scan the
 * installed applications for a package name that starts with one of the added prefixes. With no
 * prefixes added, only the Build test can match.
 */
package mobi.renvafen.unity.emulator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells an emulator by the Build values of Android's own emulator, or by an installed package
 * whose name starts with one of the added prefixes.
 */
public class EmulatorDetector {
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

    public void detect() {
        String match = null;
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu") || Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.toLowerCase().contains("emulator") || Build.MODEL.contains("Android SDK built for")) {
            match = Build.HARDWARE + ", " + Build.FINGERPRINT + ", " + Build.MODEL;
        }
        // Skips the package scan when Build already matched; the empty list leaves match as it was
        // set.
        List<ApplicationInfo> apps = match == null ? this.context.getPackageManager().getInstalledApplications(0) : List.of();
        for (ApplicationInfo app : apps) {
            for (String prefix : this.packageNamePrefixes) {
                if (app.packageName.startsWith(prefix)) {
                    // Scanning goes on after a hit, so match ends as the last matching package;
                    // the handler only learns whether it is null.
                    match = app.packageName;
                }
            }
        }
        if (this.debug && match != null) {
            Log.d("EmulatorDetector", "Emulator found: " + match);
        }
        // With no handler set, the result goes nowhere except the debug log.
        if (this.resultHandler != null) {
            this.resultHandler.onResult(match != null);
        }
    }
}
