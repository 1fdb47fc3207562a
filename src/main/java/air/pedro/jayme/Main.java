/*
 * Runs a full-screen game activity that draws into a bitmap-backed SurfaceView and wraps it in
 * several ad networks. onCreate sets the static activity reference, builds the audio helper and
 * GameView, hands the frame bitmap to com.google.ads.a.H, then starts Chartboost, InMobi, StartApp
 * and the VideoAds video system and adds an InMobi banner. Interstitial requests pass along a
 * chain: an AdMob load, then InMobi if that fails, then a cached Chartboost interstitial or More
 * Apps, then StartApp. The static flags pendingInterstitial, pendingExit and exitReady carry state
 * between the Chartboost delegate, the video availability listener and the back-button exit flow.
 */
package air.pedro.jayme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.AdAvailabilityListener;
import unnamed.AdLog;
import unnamed.Analytics;
import unnamed.ConfigureRunnable;
import unnamed.ConfigureTimeout;
import unnamed.VideoAd;
import unnamed.VideoAdSetup;
import unnamed.VideoAdView;
import unnamed.VideoAds;

public class Main extends Activity 
{
	/**
	 * Set in onCreate before any ad setup; loadAdMobInterstitial, loadImInterstitial, initAds and
	 * ExitCallback reach the activity through this field, so they must not run before onCreate.
	 */
	public static Main activity = null;
	
	
    public static GameView gameView = null;
    public static AudioHelper audioHelper = null;
    
    
    
    public static com.google.ads.b adView = null;
    /**
     * Static, so it stays false when the activity is re-created in the same process; onCreate uses
     * it to schedule the delayed AdMob load only once.
     */
    public static boolean firstLaunch = true;
    public static String adMobUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    
    public static InterstitialAd adMobInterstitial = null;
    /**
     * First link of the interstitial chain: a successful AdMob load is shown at once, and a failed
     * load passes the request on to InMobi.
     */
    public static AdListener adMobListener = new AdListener() 
    {
    	public final void onAdClosed() 
    	{
        	super.onAdClosed();
        }
        
        public final void onAdFailedToLoad(int error)
        {
        	loadImInterstitial();
        	super.onAdFailedToLoad(error);
        }
        
        public final void onAdLeftApplication()
        {
        	super.onAdLeftApplication();
        }
                
        public final void onAdLoaded() 
        {
        	adMobInterstitial.show();
            super.onAdLoaded();
        }
                
        public final void onAdOpened() 
        {
        	super.onAdOpened();
        }
    };
    
    
    public static IMBanner banner = null;
    public static String interstitialAppId = "YOUR_INMOBI_APP_ID";
    public static String bannerAppId = "YOUR_INMOBI_BANNER_APP_ID";
    
    public static IMInterstitial interstitial = null;
    /**
     * Second link: a loaded InMobi interstitial is shown at once, and a failure hands over to the
     * Chartboost fallback in showInterstitialOrFallback.
     */
    public static IMInterstitialListener interstitialListener = new IMInterstitialListener() 
    {
    	public final void onInterstitialLoaded(IMInterstitial ad) 
    	{
    		if(interstitial != null)
    			interstitial.show();
        }
    	
        public final void onInterstitialFailed(IMInterstitial ad, IMErrorCode error) 
        {
        	showInterstitialOrFallback();
        }
            
        public final void onDismissInterstitialScreen(IMInterstitial ad) {
        }
        
        public final void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params) {
    	}
        
        public final void onLeaveApplication(IMInterstitial ad) {
        }
        
        public final void onShowInterstitialScreen(IMInterstitial ad) {
        }
    };
        
    public static Chartboost chartboost = null;
    
    /**
     * Set when a Chartboost interstitial was wanted but not cached; the delegate's
     * didCacheInterstitial shows it once cached, or didFailToLoadInterstitial falls back, and both
     * clear the flag.
     */
    public static boolean pendingInterstitial = false;
    /**
     * Set when a back press shows a Chartboost ad; the delegate's dismiss callbacks clear it and
     * reopen the exit dialog.
     */
    public static boolean pendingExit = false;
    /**
     * Becomes true once the VideoAds availability listener fires; it decides whether exiting shows
     * a video ad or a StartApp ad.
     */
    public static boolean exitReady = false;
    
    public static StartAppAd startAppAd = null;
    
    
    /**
     * Messages are chosen by their what code: 1 hides and 2 shows the banner, 4 shows a random ad
     * and 7 an interstitial, the last two only once an activity exists; 3, 5 and 6 do nothing.
     */
    public static Handler handler = new Handler() 
    {
        public final void handleMessage(final Message msg) 
        {
            if(msg.what == 1) 
            {
                hideBanner();
                
            } 
    		else if(msg.what == 2) 
    		{
    			showBanner();
    			
    		}
    		else if(msg.what == 3)
    		{
    			
    		}    
    		else if(msg.what == 4)
    		{
    			if(Main.activity != null)
                    Main.showRandomAd();
    		}
    		else if(msg.what == 5)
    		{
    			
    		}
    		else if(msg.what == 6)
    		{
    			
    		}
    		else if(msg.what == 7) 
    		{
    			if(Main.activity != null)
    				Main.showInterstitial();
            }
        }
    };

    
    
    
    /**
     * Chooses the locked orientation used in onCreate and onConfigurationChanged; initialised to
     * true, which selects landscape.
     */
    public boolean landscape = true;
    public FrameLayout layout = null;
    

    /**
     * Creates the AdMob interstitial on first use and reuses it afterwards; each call starts a new
     * load, and adMobListener shows the ad as soon as it loads.
     */
    public static void loadAdMobInterstitial()
    {
    	if(adMobInterstitial == null)
    	{
    		adMobInterstitial = new InterstitialAd(activity);
            adMobInterstitial.setAdUnitId(adMobUnitId);
    	}
    	
        if(adMobInterstitial != null)
        {
        	AdRequest request = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(request);
            adMobInterstitial.setAdListener(adMobListener);
        }
    }
    
    /**
     * Does nothing until onCreate has set activity; otherwise reuses or creates the InMobi
     * interstitial and starts a load whose result goes to interstitialListener.
     */
    public static void loadImInterstitial()
    {
		if (activity != null)     
		{
			if(interstitial == null)
				interstitial = new IMInterstitial(activity, interstitialAppId);
			  
			interstitial.setIMInterstitialListener(interstitialListener);
			interstitial.loadInterstitial();
	    }
    }
        
    /**
     * Shows a cached Chartboost interstitial or, if none is cached, starts the AdMob chain
     * instead; either way another interstitial is cached for next time. Does nothing until
     * Chartboost is set up.
     */
    public static void showInterstitial()
    {
    	if(chartboost != null)
    	{
    		if(chartboost.hasCachedInterstitial())
    			chartboost.showInterstitial();
    		else
    			loadAdMobInterstitial();
    		chartboost.cacheInterstitial();
    	}
    }
    
    /**
     * Last resort after InMobi fails: shows a cached interstitial, or else shows More Apps if
     * cached and sets pendingInterstitial, so the delegate shows the interstitial once it caches
     * or falls back if caching fails.
     */
    public static void showInterstitialOrFallback()
    {
    	if(chartboost != null)
    	{
    		if(chartboost.hasCachedInterstitial())
    			chartboost.showInterstitial();
    		else
    		{
    			if(chartboost.hasCachedMoreApps())
    			{
    				chartboost.showMoreApps();
    				chartboost.cacheMoreApps();
    			}
    			pendingInterstitial = true;
    		}
    		chartboost.cacheInterstitial();
    	}
    }    
    
    
    /**
     * Must run after activity is set, since InMobi, StartApp and VideoAds are started with
     * Main.activity rather than this.
     */
    private void initAds()
    {
    	chartboost = Chartboost.sharedChartboost();
        chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID","YOUR_CHARTBOOST_APP_SIGNATURE", chartboostDelegate);
        chartboost.startSession();
        chartboost.cacheInterstitial();
        chartboost.cacheMoreApps();
    	
        InMobi.initialize(Main.activity, interstitialAppId);
        
        StartAppSDK.init(Main.activity, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(Main.activity);
        startAppAd.loadAd();
        
        Main owner = Main.activity;
        String[] zoneIds = {"YOUR_ADCOLONY_ZONE_ID"};
        
        VideoAdSetup.loaded = false;
        // executeOnExecutor exists only from Honeycomb on, so older systems use execute instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	new VideoAdSetup.LoadTask(owner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        else
        	new VideoAdSetup.LoadTask(owner).execute(new Void[0]);
        
        VideoAds.videos.clear();
        Handler timeoutHandler = new Handler();
        ConfigureTimeout timeout = new ConfigureTimeout();
        
        // The labelled block lets the disabled and empty-zone cases skip zone setup with break
        // while still reaching the listener registration below.
        configure:
        {
        	// The controller is configured only on first use or when reinitialize is set, whereas
        	// the zone tables below are rebuilt on every call that does not break out.
        	if (!VideoAds.initialized || VideoAds.reinitialize)
        	{
        		if (VideoAds.disabled)
        			break configure;
        		
        		if (zoneIds.length == 0)
        		{
        			VideoAds.log("No Zone IDs provided - disabling AdColony.");
        			break configure;
        		}
        		
        		VideoAds.prepare(owner);
        		VideoAds.controller.configure("YOUR_ADCOLONY_APP_ID", zoneIds);
        		VideoAds.configureRequested = true;
        		VideoAds.initialized = true;
        		// Give up on configuration after two minutes
        		timeoutHandler.postDelayed(timeout, 120000L);
        	}
        	
        	// With no active ad, onPause shows each paused video's background image.
        	if (VideoAds.activeAd == null)
        		VideoAds.showBackgroundImage = true;
        	
        	VideoAds.queuedZones.clear();
        	VideoAds.listeners.clear();
        	// Every zone starts as false in zoneStates; with the single zone ID here the map holds
        	// one entry.
        	VideoAds.zoneStates = new HashMap<>();
        	for (int i = 0; i < zoneIds.length; i++)
        		VideoAds.zoneStates.put(zoneIds[i], false);
        }
        
    	// Its only effect is to set exitReady, which switches the exit flow from StartApp to a
    	// video ad.
    	AdAvailabilityListener availabilityListener = new AdAvailabilityListener() 
        {
            public final void onAvailable() 
            {
            	exitReady = true;
            }
    	};
    	if (!VideoAds.listeners.contains(availabilityListener))
    		VideoAds.listeners.add(availabilityListener);
    }

    /**
     * When exitReady is set, plays a video ad whose end finishes the activity through
     * ExitCallback; if that video is not ready a StartApp ad is shown as well, and show is called
     * in either case. Otherwise only a StartApp ad is shown and the activity keeps running.
     */
    public static void showExitAd()
    {
    	ExitCallback exitCallback = new ExitCallback();
    	if(exitReady)
    	{
    		VideoAd videoAd = new VideoAd().withListener(exitCallback);
    		if(!videoAd.isReady())
    		{
    			showStartAppAd();
    		}
    		videoAd.show();
    	}
    	else
    	{
    		showStartAppAd();
    	}
    }
    
    public static void showRandomAd()
    {
        // nextInt(4) returns 0 to 3, so AdMob is tried one time in four and More Apps the other
        // three.
        Random r = new Random();
        int rint = r.nextInt(4);
        if(rint == 0)
        	loadAdMobInterstitial();
        else
        	showMoreApps();
    }
    
    /**
     * Tries Chartboost More Apps, then a Chartboost interstitial, then StartApp, re-caching
     * whichever Chartboost item was shown. Relies on initAds having set chartboost.
     */
    public static void showMoreApps()
    {
    	if(chartboost.hasCachedMoreApps())
    	{
    		chartboost.showMoreApps();
    		chartboost.cacheMoreApps();
    	}
		else 
		{
			if(chartboost.hasCachedInterstitial())
			{
				chartboost.showInterstitial();
	    		chartboost.cacheInterstitial();
			}
    		else
    		{
    		  showStartAppAd();
    		}
		} 
    }
    
    /**
     * Loads the next StartApp ad right after showing one, so a later call has one ready.
     */
    public static void showStartAppAd()
    {
    	if(startAppAd != null)
    	{
    		startAppAd.showAd();
    		startAppAd.loadAd();
    	}
    }
    
    
    public static void showBanner()
    {
    	if(banner != null)
    		banner.setVisibility(View.VISIBLE);
    }
    
    /**
     * Only hides a banner that has been laid out with a non-zero size; before layout it is left as
     * it is.
     */
    public static void hideBanner()
    {
    	if(banner != null)
    	{
    		if ((banner.getWidth() > 0) && (banner.getHeight() > 0)) 
    			banner.setVisibility(View.INVISIBLE);
        }
    }
    
	/**
	 * Hides the window whenever the device reports the orientation opposite to the locked one, and
	 * shows it again when the locked orientation returns.
	 */
	public void onConfigurationChanged(Configuration newConfig)   
	{
    	super.onConfigurationChanged(newConfig);
	
    	if(landscape)
    	{
    		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    			setVisible(true);
    		else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    			setVisible(false);
    	}
    	else
    	{
    		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    			setVisible(true);
    		else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    			setVisible(false);
    	}
	}
    
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		activity = this;
	  
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
         
        Display display = getWindowManager().getDefaultDisplay();  
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        
        
        int width = 0, height = 0;
         
        	
        // Orders the display sides so width is the long side in landscape; for example, metrics of
        // 1080 by 1920 give width 1920 and height 1080, and portrait swaps them.
        if (landscape)
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        	width  = Math.max(outMetrics.widthPixels, outMetrics.heightPixels);
        	height = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
        }
        else 
        {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			width  = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
			height = Math.max(outMetrics.widthPixels, outMetrics.heightPixels);
        }
        
        layout = new FrameLayout(this);
    
    	
        audioHelper = new AudioHelper();
     	
        // The game view must exist before the next line, which receives its frame bitmap together
        // with the SDK level and the size.
        gameView = new GameView(this, width, height, Config.RGB_565);
        com.google.ads.a.H(Build.VERSION.SDK_INT , width, height, gameView.getFrameBitmap(), new com.google.ads.a());
        layout.addView(gameView);
        
        setContentView(layout);
        
        // Runs after activity is set and after setContentView, both of which the ad setup relies
        // on.
        initAds();
        
        banner = new IMBanner(Main.activity, bannerAppId, 15);
        
        // The banner is 320 by 50 density-independent pixels; at density 2.0 that is 640 by 100
        // pixels, placed at the top left over the game.
        float scale = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int)(320 * scale), (int)(50 * scale));
        param.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        
        // setAlpha exists only from Honeycomb on; earlier systems show the banner opaque.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            banner.setAlpha(0.7f);
        }
        
        layout.addView(banner, param);
        banner.setRefreshInterval(60);
        banner.loadBanner();
        banner.setVisibility(View.VISIBLE);
        
        
        // Only the first onCreate in the process schedules an AdMob load, 10000 ms after start.
        if(firstLaunch)
        {
        	new Handler().postDelayed(new Runnable() {
    	        public final void run() {
    	        	loadAdMobInterstitial();
    	        }
    	    }, 10000);
        	firstLaunch = false;
        }
	}
	
	public void onStart() 
	{
    	super.onStart();
    	// Start, stop and destroy reach Chartboost only once initAds has created it.
    	if (chartboost != null)
    		chartboost.onStart(this);
	}
	
	
	
	public void onPause() 
	{
    	super.onPause();
    	Analytics.endSession(this);
		
    	if(startAppAd != null)
    		startAppAd.onPause();
		
    	// Code 5 goes to com.google.ads.a.K on pause and on focus loss, 6 on resume and focus
    	// gain, and 7 on destroy; touch events use 1 to 3.
    	com.google.ads.a.K(5, 0, 0);
    	
		    AdLog.debug.print( "[ADC] AdColony pause called." );
	    	// Marks VideoAds as paused and pauses each video that is still playing and not
	    	// completed, first showing its background image if showBackgroundImage is set;
	    	// wasPlaying is set on every non-null view, whether it was playing or not.
	    	VideoAds.paused = true;
	    	for ( int i = 0; i < VideoAds.videos.size(); i++ )
	    	{
	    		// Skip any null videos
	    		if ( VideoAds.videos.get( i ) == null ) continue;
	    		
	    		VideoAdView v = VideoAds.videos.get( i );
	    		v.wasPlaying = true;
	    		if ( v.player != null )
	    		{
	    			if ( !v.completed && v.player.isPlaying() )
	    			{
	    				if ( VideoAds.showBackgroundImage )
	    				{
	    					v.backgroundImage.setVisibility( View.VISIBLE );
	    				}
	    				v.pause();	
	    			}
	    		}
	    	}
    	
	}
	
	public void onResume() 
	{
    	super.onResume();
    	 
		 // This session is paired with Analytics.endSession in onPause.
		 Analytics.startSession(this, "YOUR_ANALYTICS_API_KEY");
		 
		 com.google.ads.a.K(6, 0, 0);
		
		if(startAppAd != null)
			startAppAd.onResume();
		
		 showBanner();
		 
		 
    	AdLog.debug.print( "[ADC] AdColony resume called." );
    	VideoAds.paused = false;
    	// Reattaches VideoAds to this activity and clears activityConfigured; configuration then
    	// runs on a new thread through ConfigureRunnable.
    	VideoAds.attach( this );
    	VideoAds.activityConfigured = false;
    	 
    	if ( this == null )
    	{
    		AdLog.error.print( "Activity reference is null. Disabling AdColony." );
    		VideoAds.disabled = true;
    	}
    	else
    	{
    		(new Thread(new ConfigureRunnable(this))).start();
    		VideoAds.closing = false;
    	}
	}
	@Override
	public void onStop() 
	{
		super.onStop();
		if(chartboost != null)
			chartboost.onStop(this);
	}
	@Override
	public void onDestroy() 
	{
		if(banner != null) 
			banner.destroy();
		
		com.google.ads.a.K(7, 0, 0);
		
		if(chartboost != null)
			chartboost.onDestroy(this);
		
		super.onDestroy();
	}
	@Override
	public void onBackPressed()
	{
		// When Chartboost does not consume the back press, a cached interstitial or More Apps
		// screen is shown with pendingExit set, so dismissing it reopens the exit dialog; with
		// nothing cached the dialog opens at once.
		if(!chartboost.onBackPressed())
        {
			if(chartboost.hasCachedInterstitial())
    		{
    			pendingExit = true;
				chartboost.showInterstitial();
    			chartboost.cacheInterstitial();
    		}
			else if(chartboost.hasCachedMoreApps())
			{
				pendingExit = true;
				chartboost.showMoreApps();
				chartboost.cacheMoreApps();
    		}	
			else
			{
				showExitDialog();
			}
        }
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Menu starts an AdMob load and is consumed; back is consumed while the InMobi
		// interstitial is ACTIVE or READY.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			loadAdMobInterstitial();
			return true;
		}
        else if((keyCode == KeyEvent.KEYCODE_BACK) && (interstitial != null))
        {
        	IMInterstitial.State state = interstitial.getState();
        	if ((state == IMInterstitial.State.ACTIVE) || (state == IMInterstitial.State.READY)) {
                return true;
            } 
        }
        return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Down, up and move go to com.google.ads.a.K as codes 1, 2 and 3, with coordinates truncated
	 * to whole pixels (10.7 becomes 10), and are consumed; other actions go to the default
	 * handler.
	 */
	public boolean onTouchEvent(MotionEvent event) 
	{
		final int action = event.getAction();
		int x = (int)event.getX(), y = (int)event.getY();
		
		if(action == MotionEvent.ACTION_MOVE)
			com.google.ads.a.K(3, x, y);
		else if(action == MotionEvent.ACTION_DOWN)
			com.google.ads.a.K(1, x, y);
		else if(action == MotionEvent.ACTION_UP)
			com.google.ads.a.K(2, x, y);
		else 
			return super.onTouchEvent(event);
		
		return true;
	}
	
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Gaining focus also shows the banner again, as onResume does.
		if(hasFocus)
		{
			com.google.ads.a.K(6, 0, 0);
			showBanner();
		}
		else
		{
			com.google.ads.a.K(5, 0, 0);
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
    
	/**
	 * Confirm plays the exit video when exitReady is set, leaving the finish to ExitCallback;
	 * otherwise it passes the back press to StartApp and finishes the activity. More opens More
	 * Apps and Cancel closes the dialog.
	 */
	private void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(Main.this);
		builder.setMessage("Exit Game");
		builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() 
        {
            public final void onClick(DialogInterface dialog, int which) 
            {
             	if(exitReady)
             	{
             		showExitAd();
             	}
             	else
             	{
             		if(startAppAd != null)
             	    	startAppAd.onBackPressed();
         		
             	    activity.finish();
             	}
            }
        });
		
        builder.setNeutralButton("More", new DialogInterface.OnClickListener() 
        {
            public final void onClick(DialogInterface dialog, int which) 
            {
            	showMoreApps();
            }
        });
        
        builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
        {
        	public final void onClick(DialogInterface dialog, int which) 
            {
        		dialog.cancel();
            }
        });
        
        builder.show();
	}
    
    /**
     * Allows every interstitial and More Apps request and display; the dismiss and cache callbacks
     * drive pendingExit and pendingInterstitial.
     */
    public ChartboostDelegate chartboostDelegate = new ChartboostDelegate() 
    {
        public final boolean shouldDisplayInterstitial(String location) 
        {
        	return true;
        }
        
        public final boolean shouldDisplayLoadingViewForMoreApps() 
        {
        	return true;
        }

        public final boolean shouldRequestInterstitial(String location) 
        {
        	return true;
        }
 
        public final boolean shouldDisplayMoreApps() 
        {
             return true;
        }

        public final boolean shouldRequestMoreApps() 
        {
        	return true;
        }
        
        public final void didShowInterstitial(String location) 
        {
        }

        public final void didClickInterstitial(String location) 
        {
        }

        public final void didCloseInterstitial(String location) 
        {
        }

        // Re-caches after each dismissal so the next back press or fallback finds an interstitial
        // ready, then reopens the exit dialog if the ad was shown from onBackPressed.
        public final void didDismissInterstitial(String location) 
        {
        	chartboost.cacheInterstitial();
        	if(pendingExit)
        	{
        		pendingExit = false;
        		showExitDialog();
        	}
        }

        public final void didCloseMoreApps() 
        {
        }

        public final void didClickMoreApps() 
        {
        }

        public final void didDismissMoreApps() 
        {
        	chartboost.cacheMoreApps();
        	if(pendingExit)
        	{
        		pendingExit = false;
        		showExitDialog();
        	}
        }

        public final void didShowMoreApps() 
        {
        }

        // Completes a deferred showInterstitialOrFallback request as soon as an interstitial is
        // cached.
        public final void didCacheInterstitial(String location)
        {
        	if(pendingInterstitial)
        	{
        		pendingInterstitial = false;
        		chartboost.showInterstitial();
    			chartboost.cacheInterstitial();
        	}
        }

        // A deferred request whose load failed falls back to More Apps or StartApp and clears the
        // flag, so it is handled only once.
        public final void didFailToLoadInterstitial(String location) 
        {
        	if(pendingInterstitial)
        	{
        		pendingInterstitial = false;
        		
        		if(chartboost.hasCachedMoreApps())
        		{
        			chartboost.showMoreApps();
        			chartboost.cacheMoreApps();
        		}
        		else
        		{
        			showStartAppAd();
        		}
        		
        		chartboost.cacheInterstitial();
        	}
        }

        public final void didCacheMoreApps() 
        {
        	
        }

        public final void didFailToLoadMoreApps() 
        {
        	chartboost.hasCachedMoreApps();
        }

        public final void didFailToLoadUrl(String location) 
        {
        }

        public final boolean shouldRequestInterstitialsInFirstSession() 
        {
        	return true;
        }
    };
    
    /**
     * Shows the game's frame bitmap on a SurfaceView; the bitmap is created once at the
     * construction size, and drawFrame copies it to the surface.
     */
    public final class GameView extends SurfaceView implements SurfaceHolder.Callback 
    {
    	private int width, height, pixelFormat;
    	private Bitmap frameBitmap;
    	private SurfaceHolder surfaceHolder;
    	private boolean surfaceReady = false;

    	public final Bitmap getFrameBitmap()
    	{
    		return frameBitmap;
    	}
    	
    	/**
    	 * Returns false before surfaceCreated, after surfaceDestroyed or when no canvas is
    	 * available; otherwise draws the whole bitmap at the origin, clipped to the given dirty
    	 * rectangle, and posts it.
    	 */
    	public final boolean drawFrame(int left, int top, int right, int bottom) 
    	{
    		if(surfaceReady)
    		{
	    		Canvas canvas = surfaceHolder.lockCanvas(new Rect(left, top, right, bottom));
	    		
	    		if(canvas != null) 
	    		{
	    			canvas.drawBitmap(frameBitmap, 0, 0, null);
	    			surfaceHolder.unlockCanvasAndPost(canvas);
	    			return true;
	    		}
    		}
    		return false;
    	}
    	
    	public final void surfaceCreated(SurfaceHolder holder) 
    	{
    		holder.setFormat(pixelFormat);
    		surfaceReady = true;
    		
    		Log.d("GameView", "surfaceCreated: width:" + width + " height:" + height);
    	}

    	/**
    	 * Redraws the full frame at the construction size; the new surface size is not used.
    	 */
    	public final void surfaceChanged(SurfaceHolder holder, int format, int newWidth, int newHeight) {
    		drawFrame(0, 0, width, height);
    		Log.d("GameView", "Update: width:" + width + " height:" + height);
    	}

    	public final void surfaceDestroyed(SurfaceHolder holder) {
    		surfaceReady = false;
    	}

    	public GameView(Context context, int width, int height, Config config) {
    		super(context);

    		this.width = width;
    		this.height = height;
    		// The surface format is RGB_565 whatever config is; Main passes Config.RGB_565, so the
    		// bitmap and the surface match.
    		this.pixelFormat = PixelFormat.RGB_565;

    		surfaceHolder = getHolder();
    		surfaceHolder.addCallback(this);
    		frameBitmap = Bitmap.createBitmap(width, height, config);
    	}
    }  
    
    /**
     * Holds playback state for an AudioTrack and a listener whose two callbacks both call
     * com.google.ads.a.L; audioTrack and playing are not assigned here.
     */
    public final class AudioHelper
    {
    	public boolean playing = false;
    	public AudioTrack audioTrack;
    	public PlaybackListener listener = new PlaybackListener();
    	
    	public final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener 
    	{
    		private PlaybackListener()
    		{
    		}
    		
    		public final void onMarkerReached(AudioTrack track) 
    		{
    			com.google.ads.a.L();
    		}
    	
    		public final void onPeriodicNotification(AudioTrack track) 
    		{
    			com.google.ads.a.L();
    		}
    	}
    	
    }            
}
