/*
 * Holds app-status strings and named navigation lists, and answers whether the app or the
 * installed version is blocked. Status values live in mAppStatus, keyed by the kBKMAppInfo
 * constants. The two block checks count "1" or "true" in any case as set, and treat any other
 * value, a missing key or a null map as not blocked. getVersionStatus compares the installed
 * version code with the remote build number, then calls isVersionBlocked to choose between the two
 * outdated states.
 */
package com.welravex.mobile.beans;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;

/**
 * Provee información de los datos de la versión de la app, para determinar si
 * se debe forzar la update de la misma, o mostrar mensajes de información.
 */
public class BKMAppInfo {

    /**
     * Null until something fills it; every method here checks for null before reading it.
     */
    public HashMap<String, String> mAppStatus = null;
    public HashMap<String, List<BKMNavItem>> mNavigations = null;
    public List<String> mNavigationsSwipes;

    public static final String kBKMAppInfoAppBlocked = "appBlockStatus";
    public static final String kBKMAppInfoAppBlockedMsg = "appBlockMsg";
    public static final String kBKMAppInfoAppBlockedUrl = "appBlockUrl";
    public static final String kBKMAppInfoVersionBlocked = "appVersionBlocked";
    public static final String kBKMAppInfoVersionMsg = "appVersionMsg";
    public static final String kBKMAppInfoVersionUrl = "appVersionUrl";
    public static final String kBKMAppInfoVersionBuild = "appVersionBuild";
    public static final String kBKMAppInfoVersionPlatform = "appVersionplatForm";

    public static enum BKMAppInfoVersionStatus {
        BKMAppInfoVersionUpdated,                       // Version Actualizada
        BKMAppInfoVersionOutdatedNotBlocked,            // Outdated pero no requiere blocking
        BKMAppInfoVersionOutdatedBlocked                // Outdated y no puede continuar la ejecución
    }

    // Navegaciones

    public List<BKMNavItem> getNavigationListForId(String navId) {
        // Returns null for a null id, a null map or an unknown id alike, so callers cannot tell
        // these cases apart.
        List<BKMNavItem> results = null;
        if (navId != null && mNavigations != null) {
            results = mNavigations.get(navId);
        }
        return results;
    }

    // Status
    public boolean isAppBlocked() {
        if(mAppStatus == null) {
            return false;
        }
        String value = mAppStatus.get(kBKMAppInfoAppBlocked);
        if (value == null) {
            return false;
        }

        // Example: "TRUE" or "1" block; "yes", "0" or an empty string do not.
        boolean isBlocked = value.equalsIgnoreCase("1") || value.equalsIgnoreCase("true");

        return isBlocked;
    }

    public boolean isVersionBlocked() {
        if(mAppStatus == null) {
            return false;
        }
        String value = mAppStatus.get(kBKMAppInfoVersionBlocked);
        if (value == null) {
            return false;
        }

        boolean isBlocked = value.equalsIgnoreCase("1") || value.equalsIgnoreCase("true");

        return isBlocked;
    }


    public BKMAppInfoVersionStatus getVersionStatus(Context context) {

        // With no context or no status map there is nothing to compare, which is reported as up to
        // date.
        if(context == null || mAppStatus == null) {
            return BKMAppInfoVersionStatus.BKMAppInfoVersionUpdated;
        }

        String versionBuild = mAppStatus.get(kBKMAppInfoVersionBuild);

        if(versionBuild == null) {
            // Sin versión remota
            return BKMAppInfoVersionStatus.BKMAppInfoVersionUpdated;
        }

        // Obtener version code
        PackageManager pManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // The defaults make any failure read as up to date: if the package lookup fails,
        // versionCode stays at MAX_VALUE, which no build number can exceed; if the remote build is
        // not an integer, it stays 0, which the check below treats as no remote version.
        int versionCode = Integer.MAX_VALUE;
        int versionBuildInteger = 0;
        try {
            // Versión Actual
            PackageInfo pInfo = pManager.getPackageInfo(packageName, 0);
            versionCode = pInfo.versionCode;

            // Versión en el CMS
            versionBuildInteger = Integer.parseInt(versionBuild);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        BKMAppInfoVersionStatus returnStatus = BKMAppInfoVersionStatus.BKMAppInfoVersionUpdated;

        // Actualizada si la version remota es igual a 0
        // Sino, comparar ...
        if (versionBuildInteger != 0 && versionBuildInteger > versionCode) {
            if (isVersionBlocked() == true) {
                returnStatus = BKMAppInfoVersionStatus.BKMAppInfoVersionOutdatedBlocked;
            } else {
                returnStatus = BKMAppInfoVersionStatus.BKMAppInfoVersionOutdatedNotBlocked;
            }
        }

        return returnStatus;
    }
}
