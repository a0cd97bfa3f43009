package com.evrorel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowsTest {
    @BeforeClass
    public static void backend() {
        Flows.backend();
    }

    @Test
    public void signIn() {
        Flows.signedIn("Flow");
        System.out.println("Home texts: " + Ui.screenTexts());
    }
}
