package com.unity3d.adx.service.service;

/** Part of the ad exchange stand-in (no ads, no network): the service that AdxServiceRouter uses below Android O. */
public class AdxService extends AdxServiceBase {
    public static AdxService instance;
    public static boolean active;

    public AdxService() {
        instance = this;
    }

    @Override
    void setActive(boolean active) {
        AdxService.active = active;
    }

    public void shutdown() {
        stop();
        instance = null;
    }
}
