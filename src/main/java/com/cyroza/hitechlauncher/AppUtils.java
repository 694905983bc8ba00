package com.cyroza.hitechlauncher;

/**
 * Static helpers shared by the launcher's screens.
 */
public class AppUtils {

    // dashboard

    // app slots

    // music

    // settings

    // weather

}
