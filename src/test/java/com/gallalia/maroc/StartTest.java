/*
 * Checks the Android side through Robolectric, each test with its own Device. start is used where
 * the main menu must be up, and create where only the launcher or its lifecycle controller is
 * needed. Results are read from the view tree, the window flags, the "Ads" lines the ad classes
 * log, the activities the launcher starts and the toasts. Options are checked through a save on
 * leaving the options screen and a load at the next start.
 */
package com.gallalia.maroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.gallalia.maroc.assets.Assets;
import com.gallalia.maroc.device.Device;
import com.gallalia.maroc.screens.MainMenuScreen;
import com.gallalia.maroc.screens.OptionsScreen;
import com.google.android.gms.ads.AdView;

import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The activity, its ads and links, the main menu and the options.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Joins every "Ads" message with newlines, in the order they were logged.
     */
    private static String logs() {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Counts only the "Ads" lines that begin with "interstitial", one per interstitial shown.
     */
    private static long interstitials() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial")).count();
    }

    /**
     * Each call takes the next started activity off the shadow's queue and returns its data URI,
     * so calls pair with launches in order.
     */
    private static String nextUri(Device device) {
        return shadowOf(device.launcher).getNextStartedActivity().getData().toString();
    }

    @Test
    public void startsFullScreenWithTheBannerAndTheMainMenu() {
        Device device = Device.start();
        // The content view's first child is the layout that holds the banner as its second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) device.launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(1) instanceof AdView);
        assertTrue((device.launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(logs().contains("banner banner-ad-unit-placeholder loaded"));
        assertTrue(device.launcher.isVideoAdsLoaded());
        assertTrue(device.screen() instanceof MainMenuScreen);
    }

    @Test
    public void theMainMenuOpensThePagesAndTheOptions() throws Exception {
        Device device = Device.start();
        device.tap(device.find(Assets.mFb_button));
        // The tapped button is expected to be scaled below 1 right after the tap.
        assertTrue(device.find(Assets.mFb_button).getScaleX() < 1f);
        assertEquals("https://www.facebook.com/facebook-page-name-placeholder", nextUri(device));
        device.tap(device.find(Assets.mTwitter_button));
        assertEquals("twitter://user?screen_name=twitter-name-placeholder", nextUri(device));
        device.tap(device.find(Assets.mOptions_button));
        device.run(0.5f);
        assertTrue(device.screen() instanceof OptionsScreen);
    }

    @Test
    public void optionsAreSavedOnLeavingAndLoadedAtTheNextStart() throws Exception {
        Device device = Device.start();
        device.tap(device.find(Assets.mOptions_button));
        device.run(0.5f);
        for (String text : new String[] {"Sound", "Compulsory capture", "Long king moves", "Backward captures", "Polish rule", "EXPERT", "GIVEAWAY"}) {
            // Each tap flips an option away from the value it had, so every saved value differs
            // from the one put back in memory below.
            device.tap(device.<TextButton>find(actor -> actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)));
        }
        // Tapping the player-first image swaps it for the android-first one.
        device.tap(device.find(Assets.playerFirst));
        assertNotNull(device.find(Assets.androidFirst));
        device.tap(device.find(Assets.mInfoButton));
        assertNotNull(device.find(Assets.mTipImage));
        device.tap(device.find(Assets.mCloseButton));
        assertNull(device.find(Assets.mTipImage));
        device.tap(device.find(Assets.mMenu_button));
        device.run(0.5f);
        assertTrue(device.screen() instanceof MainMenuScreen);

        // Setting each option in memory to the opposite of its saved value, and then starting
        // again, shows that the values asserted below come from what was saved on leaving the
        // options.
        Settings.soundEnabled = Settings.forceJump = Settings.longMove = Settings.isPolishCheckers = Settings.playerFirst = true;
        Settings.backwardMove = false;
        Settings.level = Settings.Level.BEGINNER;
        Settings.mode = Settings.Mode.STANDARD;
        Device.start();
        assertFalse(Settings.soundEnabled || Settings.forceJump || Settings.longMove || Settings.isPolishCheckers || Settings.playerFirst);
        assertTrue(Settings.backwardMove);
        assertEquals(Settings.Level.EXPERT, Settings.level);
        assertEquals(Settings.Mode.GIVEAWAY, Settings.mode);
    }

    @Test
    public void interstitialsShowOnceForSourceZeroAndAlwaysForOthers() {
        AndroidLauncher launcher = Device.create().launcher;
        // Source 0 shows an interstitial only the first time and other sources show one every
        // time, so these four calls give three.
        launcher.showInterstitial(0);
        launcher.showInterstitial(0);
        assertEquals(1, interstitials());
        launcher.showInterstitial(1);
        launcher.showInterstitial(2);
        assertEquals(3, interstitials());
        assertFalse(launcher.showMaybeInterstitial());
    }

    @Test
    public void adsFollowTheActivity() {
        Device device = Device.create();
        device.controller.pause().resume().pause().stop().destroy();
        // The (?s) flag lets .* cross the newlines between log lines; the pattern requires this
        // order, with the banner's destroy line directly followed by the rewarded video's.
        assertTrue(logs().matches("(?s).*banner paused.*banner resumed.*rewarded video paused.*banner destroyed\\nrewarded video destroyed.*"));
    }

    @Test
    public void linksOpenTheAppsWhenInstalledElseTheWebAndToastsShow() {
        Device device = Device.create();
        // With checkActivities on, an intent that nothing resolves can't start, and only the web
        // address has a resolver here, so openTwitter is expected to end on it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(device.launcher.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/twitter-name-placeholder")), browser);
        device.launcher.openTwitter();
        assertEquals("https://twitter.com/#!/twitter-name-placeholder", nextUri(device));
        // Checking is off again, and with the Facebook app package installed, openFacebook is
        // expected to open the app's page URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(device.launcher.getPackageManager()).installPackage(facebook);
        device.launcher.openFacebook();
        assertEquals("fb://page/facebook-page-id-placeholder", nextUri(device));
        // Any other address opens exactly as given.
        device.launcher.openUri("https://example.org/");
        assertEquals("https://example.org/", nextUri(device));
        device.launcher.makeToast("hello", Toast.LENGTH_LONG);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
