package com.unity3d.adx.service;

import android.content.Context;
import android.os.Build;

import com.unity3d.adx.service.service.AdxService;
import com.unity3d.adx.service.service.AdxServiceJob;
import com.unity3d.adx.service.service.AdxServiceRouter;

/**
 * Stand-in for the ad exchange: no ads and no network. It only keeps the exchange's state through
 * AdxServiceRouter, which picks AdxService below Android O and AdxServiceJob from O on.
 */
public class AdsExchange {
    public static void Init(Context context, String publisher, String app) {
        if (!AdxServiceRouter.isServiceCreated()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                new AdxService();
            } else {
                new AdxServiceJob();
            }
        }
        AdxServiceRouter.initialize(context);
    }

    public static void StartExChange(Context context, String publisher, String app) {
        if (!AdxServiceRouter.isServiceCreated()) {
            Init(context, publisher, app);
        }
        AdxServiceRouter.start();
    }

    public static void StopExChange(Context context) {
        if (AdxServiceRouter.isServiceCreated()) {
            AdxServiceRouter.stop();
        }
    }
}
