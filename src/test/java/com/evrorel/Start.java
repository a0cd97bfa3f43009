package com.evrorel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start: runs StartTest (SplashActivity under Robolectric against the backend stand-in) as a plain program. */
public final class Start {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartTest.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
