/*
 * Starts the backend once, launches the app, and passes if the countries screen appears within 60
 * s and then shows more than two texts within 5 s. It prints those texts and saves a screenshot.
 */
package com.evrorel;

import static org.junit.Assert.assertTrue;

import com.evrorel.view.activities.CountriesActivity;

import java.io.File;

import backend.BackendProcess;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: SplashActivity against the backend stand-in, on to the first screen the app opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @BeforeClass
    public static void backend() throws Exception {
        BackendProcess.start();
    }

    @Test
    public void firstStartShowsTheCountriesFromTheBackend() throws Exception {
        Ui.launch();
        assertTrue("country screen", Ui.at(CountriesActivity.class, 60000));
        assertTrue(Ui.until(() -> Ui.screenTexts().size() > 2, 5000));
        System.out.println("Screen texts: " + Ui.screenTexts());
        // The screenshot.out system property overrides the default path. The default is relative
        // to the working directory.
        File png = new File(System.getProperty("screenshot.out", "target/screenshots/start.png"));
        Ui.screenshot(png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
