package com.unity3d.adx.service.service;

/**
 * Part of the ad exchange stand-in (no ads, no network): the service state that AdxService and
 * AdxServiceJob share. Each subclass keeps its own static instance and active flag.
 */
public abstract class AdxServiceBase {
    public AdxServiceController controller;
    public final AdxServiceInitializer initializer = context -> controller = new AdxServiceController();

    abstract void setActive(boolean active);

    public void start() {
        setActive(true);
    }

    public void resume() {
        setActive(true);
    }

    public void stop() {
        setActive(false);
    }

    public void pause() {
        setActive(false);
    }

    public void reset() {
        stop();
        controller = null;
    }

    public void stopSelfWithId(int id) {
        stop();
    }
}
