package com.gallalia.maroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.gallalia.maroc.device.Device;
import com.gallalia.maroc.screens.MainMenuScreen;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFullScreenWithTheBannerAndTheMainMenu() {
        Device device = Device.start();
        ViewGroup layout = (ViewGroup) device.launcher.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        assertTrue(root.getChildAt(1) instanceof AdView);
        assertTrue((device.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(device.screen() instanceof MainMenuScreen);
        assertTrue(device.launcher.isVideoAdsLoaded());
    }
}
