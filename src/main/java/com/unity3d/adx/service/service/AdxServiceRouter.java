/*
 * Static routing layer that picks one of two service singletons on each call by comparing the
 * device's API level with Android O. Callers never branch on the version themselves, and the
 * branch always resolves the same way on a given device. Apart from isServiceActive and
 * isServiceCreated, every method dereferences the chosen class's static instance, so it needs that
 * instance to exist first.
 */
package com.unity3d.adx.service.service;

import android.content.Context;
import android.os.Build;

/**
 * Forwards calls to AdxService below Android O and to AdxServiceJob from Android O on.
 */
public class AdxServiceRouter {

    public static void stopSelfWithId(int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.stopSelfWithId(id);
        } else {
            AdxServiceJob.instance.stopSelfWithId(id);
        }
    }

    /**
     * The ternary selects the initializer object by version, and initialize then runs once on it
     * with the given context.
     */
    public static void initialize (final Context context) {
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? AdxService.instance.initializer
                : AdxServiceJob.instance.initializer).initialize(context);
    }

    /**
     * Reads a static flag rather than the instance, so it can be called before any service object
     * exists.
     */
    public static boolean isServiceActive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return AdxService.active;
        }
        else {
            return AdxServiceJob.active;
        }
    }

    /**
     * A non-null check is the only guard here against calling the instance-based methods while no
     * service object exists.
     */
    public static boolean isServiceCreated() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return AdxService.instance != null;
        } else {
            return AdxServiceJob.instance != null;
        }
    }

    public static void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.start();
        } else {
            AdxServiceJob.instance.start();
        }
    }

    public static void stop () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.stop();
        } else {
            AdxServiceJob.instance.stop();
        }
    }

    /**
     * Hands back the chosen service's own controller field.
     */
    public static AdxServiceController getController() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return AdxService.instance.controller;
        } else {
            return AdxServiceJob.instance.controller;
        }
    }

    public static void shutdown () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.shutdown();
        } else {
            AdxServiceJob.instance.shutdown();
        }
    }

    public static void pause () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.pause();
        } else {
            AdxServiceJob.instance.pause();
        }
    }

    public static void resume () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.resume();
        } else {
            AdxServiceJob.instance.resume();
        }
    }

    public static void reset () {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AdxService.instance.reset();
        } else {
            AdxServiceJob.instance.reset();
        }
    }
}
