package com.unity3d.adx.service.service;

import android.content.Context;

/** Part of the ad exchange stand-in: sets up the controller of the service that holds it. */
public interface AdxServiceInitializer {
    void initialize(Context context);
}
