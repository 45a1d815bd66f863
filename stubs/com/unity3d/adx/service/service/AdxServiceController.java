package com.unity3d.adx.service.service;

/** Part of the ad exchange stand-in: the controller that initialize sets; it holds nothing. */
public class AdxServiceController {
}
