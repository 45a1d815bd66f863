package com.unity3d.adx.service.service;

/** Part of the ad exchange stand-in (no ads, no network): the service that AdxServiceRouter uses from Android O on. */
public class AdxServiceJob extends AdxServiceBase {
    public static AdxServiceJob instance;
    public static boolean active;

    public AdxServiceJob() {
        instance = this;
    }

    @Override
    void setActive(boolean active) {
        AdxServiceJob.active = active;
    }

    public void shutdown() {
        stop();
        instance = null;
    }
}
