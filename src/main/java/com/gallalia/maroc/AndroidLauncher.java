/*
 * Hosts the libGDX checkers game in an Android activity and acts as its bridge to the platform
 * through AndroidListener. onCreate builds a RelativeLayout holding the game view and a
 * bottom-centred banner, then loads an interstitial and a rewarded video ad. The lifecycle methods
 * pass pause, resume and destroy on to the banner and the video ad. The game calls back in to show
 * ads, ask whether a video is ready, show toasts and open links, and UI work is posted with
 * runOnUiThread. Rewarded video callbacks keep isLoaded current, and a completed video passes 3 to
 * the game's extra-undo setter.
 */
package com.gallalia.maroc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.InterstitialBuilder;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.gallalia.maroc.interfaces.AndroidListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements AndroidListener, RewardedVideoAdListener {

    //the banner ads
    private AdView adView;
    //the interstitial ads
    private InterstitialAd interstitial;
    //whether an interstitial has already been shown once
    boolean isAlreadyShownOnce = false;
    //the appbrain ads
    private InterstitialBuilder interstitialBuilder;
    //video ads
    private RewardedVideoAd mAd;
    CheckersGame game;
    /**
     * Ready flag for the rewarded video: set in onRewardedVideoAdLoaded and cleared on close,
     * reward, leaving the app or a failed load.
     */
    private boolean isLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // Kept in a field so onRewarded can reach the game long after onCreate returns.
        game = new CheckersGame(this);

        View gameView = initializeForView(game, config);

        final RelativeLayout layout = new RelativeLayout(this);

        // Window features must be requested before setContentView, so these calls have to stay
        // ahead of the layout being attached below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        //banner ads
        adView = new AdView(this);
        if (adView != null) {
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));

            //ad request that serves test ads on the registered test devices
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                    addTestDevice("43A4B5615225397C65ED741279DEEE19").
                    addTestDevice("6546F61C580157E3B7EEA407D54476DA").
                    addTestDevice("193A21B81EBB75632656A6452CEFF0FC").
                    addTestDevice("2FEB7ED21A79A814E87D9217925DD314").build();
            adView.loadAd(adRequest);
            // The game view is added before the banner, so the banner, as the later child, is
            // drawn on top of it.
            layout.addView(gameView);

            //layout parameter for the adview
            RelativeLayout.LayoutParams layoutParamsAd = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsAd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsAd.addRule(RelativeLayout.CENTER_HORIZONTAL);

            //set the adview parameter
            adView.setLayoutParams(layoutParamsAd);

            //add the adverview in the layout
            layout.addView(adView);
            setContentView(layout);
        }

        //intestitials ads
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        AdRequest adRequestInter = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("43A4B5615225397C65ED741279DEEE19").addTestDevice("6546F61C580157E3B7EEA407D54476DA").
                        addTestDevice("193A21B81EBB75632656A6452CEFF0FC").addTestDevice("2FEB7ED21A79A814E87D9217925DD314").build();
        interstitial.loadAd(adRequestInter);
        // Reloading with the same request after each close keeps a fresh interstitial ready for
        // the next show call.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitial.loadAd(adRequestInter);
            }
        });

        //rewarded video ad initialization
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    /**
     * Requests a rewarded video only when none is loaded, so calling it while an ad is ready does
     * nothing.
     */
    private void loadRewardedVideoAd() {
        if (!mAd.isLoaded()) {
            mAd.loadAd(getResources().getString(R.string.admob_videoAds_id),
                    new AdRequest.Builder().addTestDevice("43A4B5615225397C65ED741279DEEE19").build());
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The banner and video ad are released before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (mAd != null) {
            mAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //resume the ads
        if (adView != null) {
            adView.resume();
        }
        if(mAd!=null){
            mAd.resume();
        }
    }

    @Override
    protected void onPause() {
        // Ads pause before super.onPause and resume after super.onResume, so the two methods
        // mirror each other.
        if (adView != null) {
            adView.pause();
        }
        if(mAd!=null){
            mAd.pause();
        }
        super.onPause();
    }

  @Override
    public void showInterstitial(final int source) {

        this.runOnUiThread(new Runnable() {

            @Override public void run() {

                switch (source) {

                    case 0:
                        //shown only once per session
                        if(!isAlreadyShownOnce && interstitial != null && interstitial.isLoaded()){
                            interstitial.show();
                            isAlreadyShownOnce = true;
                        }

                        break;

                    case 1:
                        if(interstitial != null && interstitial.isLoaded()){
                            interstitial.show();
                            isAlreadyShownOnce = true;
                        }

                        break;

                    default:

                        if(interstitial != null && interstitial.isLoaded()){
                            interstitial.show();
                            isAlreadyShownOnce = true;
                        }

                        break;
                }

            }

        });
    } //END SHOWINTERSTITIAL METHOD

    @Override
    public boolean showMaybeInterstitial() {
        if(interstitialBuilder != null)
            return interstitialBuilder.maybeShow(this);

        return false;
    }

    @Override
    public void showVideoAds() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAd.isLoaded()){
                    mAd.show();
                }
            }
        });
    }

    @Override
    public boolean isVideoAdsLoaded(){
        return isLoaded;
    }

    @Override
    public void openUri(String uri) {
        Uri uriUrl = Uri.parse(uri);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    @Override
    public void makeToast(final String content, final int time) {
        final Context c = getApplicationContext();
        AndroidLauncher.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, content, time).show();
            }
        });
    }

    @Override
    public void openFacebook() {
        try {
            // getPackageInfo throws when the package is not installed, which lands in the catch
            // and opens the web page instead. The app link uses fb_page_id while the web link uses
            // fb_page_name, so both resources must name the same page.
            this.getPackageManager().getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + getResources().getString(R.string.fb_page_id)))); //Trys to make intent with FB's URI
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + getResources().getString(R.string.fb_page_name))));  //catches and opens a url to the desired page
        }
    }

    @Override
    public void openTwitter() {
        // There is no install check here: if startActivity finds no app for the twitter scheme it
        // throws, and the catch opens the web profile with the same twitter_id.
        try {
            // Try to open the profile in the Twitter app.
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_id))));
        } catch (Exception e) {
            // The Twitter app could not be opened, open the Twitter website.
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + getResources().getString(R.string.twitter_id))));
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        isLoaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
         // Clearing the flag and loading again means a new video is requested after each one is
         // dismissed.
         isLoaded = false;
         loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The flag drops as soon as the reward is granted, so isVideoAdsLoaded reports false even
        // before the ad is closed.
        isLoaded = false;
        // Grants the reward by passing 3 to the game, the amount the toast below announces.
        game.setExtraUndo(3);
        //info to player
        makeToast("You have earned 3 extra undo!",Toast.LENGTH_SHORT);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        isLoaded = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        isLoaded = false;
    }
}
