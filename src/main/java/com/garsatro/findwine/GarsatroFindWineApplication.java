/*
 * Keeps the running Application object in a static field so other code can reach it through
 * getInstance, and picks a directory for app files. onCreate stores the instance first. It then
 * finds the current process name by matching its pid among the running processes, and initialises
 * UserPrefs only when that name is found. getStoragePath prefers a garsatro folder on mounted
 * external storage. Otherwise it falls back to the internal files directory, which it reaches
 * through getInstance.
 */
package com.garsatro.findwine;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.garsatro.findwine.utils.UserPrefs;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Application subclass that also serves as a static singleton; the instance is stored by
 * onCreate.
 */
public class GarsatroFindWineApplication extends Application {
    /**
     * Set by onCreate to the object the platform created; getInstance reads it.
     */
    private static GarsatroFindWineApplication instance;

    /**
     * Synchronized lazy getter; if it is called before onCreate has run, it constructs a plain new
     * object itself instead.
     */
    public static synchronized GarsatroFindWineApplication getInstance() {
        if (instance == null) {
            instance = new GarsatroFindWineApplication();
        }
        return instance;
    }

    /**
     * Returns "<external storage>/garsatro" when external media is mounted, otherwise the app's
     * internal files directory.
     */
    public String getStoragePath() {
        String path = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断SDCard是否存在的状态
            path = Environment.getExternalStorageDirectory().getAbsolutePath().concat("/garsatro");
            // 创建文件夹
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "garsatro");
            if (!f.exists()) {
                f.mkdir();
            }
        } else {
            // SD卡不可用，存手机本身的内存
            path = GarsatroFindWineApplication.getInstance().getFilesDir().getAbsolutePath();
        }
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The pid of this process, used to pick its own entry from the running-process list.
        int pid = android.os.Process.myPid();
        String processName = getProcessName(pid);

        // Stored before UserPrefs.init, so getInstance already returns this object during that
        // call.
        instance = this;
        // A null or empty name leaves UserPrefs uninitialised in this process.
        if (processName != null && !processName.equals("")) {
            UserPrefs.init(instance);
        }
    }

    /**
     * Walks the running processes for the entry with this pid. The name is returned only if
     * getApplicationInfo accepts it as a package name. A process whose name is not an installed
     * package, or any other lookup exception, makes the loop continue and ends in null.
     */
    private String getProcessName(int pid) {
        String pname = null;

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        PackageManager pm = getPackageManager();
        Iterator<RunningAppProcessInfo> iter = apps.iterator();
        while (iter.hasNext()) {
            RunningAppProcessInfo procInfo = iter.next();

            try {
                if (procInfo.pid == pid) {
                    ApplicationInfo appinfo = pm.getApplicationInfo(procInfo.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(appinfo);
                    pname = procInfo.processName;
                    return pname;
                }
            } catch (Exception e) {
                continue;
            }
        }

        // Reached when no entry matches the pid, or when the lookup for the matching entry threw.
        return pname;
    }
}
