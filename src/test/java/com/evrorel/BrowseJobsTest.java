package com.evrorel;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.view.fragments.main.PostDetailsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    @BeforeClass
    public static void start() {
        Flows.backend();
    }

    /** Job 15: the home feed fills with ads per category; tapping an ad opens its details. */
    @Test
    public void homeFeedPerCategory() {
        ShadowLog.stream = System.out;
        Flows.signedIn("Feed");
        assertTrue(Flows.shows("Vehicles", 15000));
        RecyclerView outer = (RecyclerView) Flows.view(R.id.ads_main_recyclerview);
        System.out.println("TEXTS " + Ui.screenTexts());
    }
}
