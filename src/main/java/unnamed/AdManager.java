/*
 * Schedules fullscreen ads and the consent request for one activity, and caps how often ads
 * appear. When Application.adFreeRegion is true it uses the Yandex interstitial SDK
 * (interstitialAd, adLoader); otherwise it uses the Google interstitial (fullscreenAd), gated by
 * the static interstitialEnabled flag. loadedAt works as a state marker: 0 means nothing is held,
 * -1 means a load is in flight, and a positive value is the load time used for expiry. adCount,
 * firstShowTime and lastShowTime are persisted in Application.prefs. isWithinFrequencyCap and the
 * 10-minute gap read these values before each load and show.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.Billing;
import org.caldalia.vkvideoapp.MainActivity;

/* Scheduling advertisements and consent form, frequency capping */
public final class AdManager
{
	public final MainActivity activity;

	/**
	 * Google ad, used only when adFreeRegion is false; nulled on expiry or destroy.
	 */
	public com.google.android.gms.ads.interstitial.InterstitialAd fullscreenAd;
	public InterstitialAdLoader adLoader;
	/**
	 * Yandex ad, used only when adFreeRegion is true; adLoader is created once and reused.
	 */
	public InterstitialAd interstitialAd;

	public final FullscreenListener fullscreenListener = new FullscreenListener(this);
	public final DismissListener dismissListener = new DismissListener(this);
	public final CallbackAdapter3 adLoadListener = new CallbackAdapter3(3, this);
	public final CallbackDispatcher adShowListener = new CallbackDispatcher(3, this);

	public ConsentInformation consentForm;
	public static boolean interstitialEnabled;

	public MenuItem adsMenuItem;
	public MenuItem purchaseMenuItem;
	public Billing billing;

	public String pendingTag;
	public String pendingToken;

	/* Used to prevent frequent loading in case of network errors */
	public long lastFailedAt;

	/* Time when the advertisement was last loaded */
	public long loadedAt;

	/**
	 * Number of ads in the current 6-hour window, persisted under "total" and reset in memory when
	 * the window lapses.
	 */
	public int adCount;
	public long firstShowTime;
	public long lastShowTime;

	public AdManager(MainActivity activity)
	{
		this.activity = activity;
		if (Application.adFreeMode == 0)
		{
			adCount = Application.prefs.getInt("total", 0);
			// The timestamps are stored as strings, so a non-numeric stored value makes parseLong
			// throw here.
			firstShowTime = Long.parseLong(Application.prefs.getString("first", "0"));
			lastShowTime = Long.parseLong(Application.prefs.getString("last", "0"));

			/* Checking the freshness of the time, in case the user has changed the date of their device.
			   To prevent overlapping time, the first and last advertisement display timestamps are compared. */
			final long currentTime = System.currentTimeMillis();
			// A timestamp later than now means the device clock moved back, so the whole cap
			// window is discarded.
			if (firstShowTime > currentTime || lastShowTime > currentTime)
			{
				adCount = 0;
				firstShowTime = lastShowTime = 0;
			}
		}
	}

	/**
	 * firstShowTime is only set when adCount is 0, so the window is anchored to the first ad of
	 * each cycle. Every later show only bumps the count and lastShowTime.
	 */
	public static void recordAdShown(AdManager am)
	{
		final long currentTime = System.currentTimeMillis();
		SharedPreferences.Editor editor = Application.prefs.edit();

		/* If this is the first advertisement, resetting the timer */
		if (am.adCount == 0)
		{
			am.firstShowTime = currentTime;
			editor.putString("first", String.valueOf(currentTime)).apply();
		}

		am.adCount++;
		editor.putInt("total", am.adCount).apply();

		am.lastShowTime = currentTime;
		editor.putString("last", String.valueOf(currentTime)).apply();

		editor.apply();
	}

	/* Updates visibility of the menu items */
	public static void updateMenuItems(final AdManager am, final boolean adsVisible, final boolean purchaseVisible)
	{
		if (am.adsMenuItem != null) am.adsMenuItem.setVisible(adsVisible);
		if (am.purchaseMenuItem != null) am.purchaseMenuItem.setVisible(purchaseVisible);
	}

	public static void loadConsentForm(final AdManager am)
	{
		final MainActivity activity = am.activity;
		// One MultiCallback instance serves as both the success and the failure listener.
		final MultiCallback onLoaded = new MultiCallback(4, am);
		final MultiCallback onFailed = onLoaded;

		UserMessagingPlatform.loadConsentForm(activity, onLoaded, onFailed);
	}

	public final void destroyFullscreenAd()
	{
		try
		{
			// Detaching the callback is best-effort; any exception is dropped so the reference
			// below is still cleared.
			if (fullscreenAd != null) fullscreenAd.setFullScreenContentCallback(null);
		}
		catch (Exception ignored)
		{
		}
		fullscreenAd = null;
		// Resetting to 0 clears both a pending -1 marker and the expiry timestamp.
		loadedAt = 0;
	}

	public final void destroyInterstitialAd()
	{
		try
		{
			if (interstitialAd != null) interstitialAd.setAdEventListener(null);
		}
		catch (Exception ignored)
		{
		}
		interstitialAd = null;
		loadedAt = 0;
	}

	/* Prepare the advertisement or consent form depending on the region */
	public final void loadConsentOrAd()
	{
		if (Application.adFreeMode != 0) return;
		if (!activity.canUpdateUi(false, false) || AppUtils.shouldSkipAds())
		{
			return;
		}
		// Region decides the path: the Yandex load in the else branch, or the Google
		// consent-then-ad flow here.
		if (!Application.adFreeRegion)
		{
			final boolean enabled = interstitialEnabled;
			if (!enabled)
			{
				if (enabled)
				{
					loadConsentOrAd();
					return;
				}
				// The consent update is requested only once per AdManager, because consentForm
				// stays set after the first request.
				if (consentForm == null)
				{
					final ConsentRequestParameters requestConfig = new ConsentRequestParameters.Builder().build();
					final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
					consentForm = consentInformation;
					final TaskRunner onUpdated = new TaskRunner(3, this);
					final DelegatingCallback onFailed = new DelegatingCallback(4, this);
					consentInformation.requestConsentInfoUpdate(activity, requestConfig, onUpdated, onFailed);
					return;
				}
			}
			else
			{
				// Reached only when interstitialEnabled is true, and only loads if no Google ad is
				// held.
				if (fullscreenAd == null) loadFullscreenAd();
			}
		}
		else
			if (interstitialAd == null) loadInterstitialAd();
	}

	public final void destroyBilling()
	{
		if (billing != null)
		{
			billing.destroy();
			billing = null;
		}
	}

	/* Displays ads no more than 5 times in the last 6 hours */
	public final boolean isWithinFrequencyCap()
	{
		final boolean hasReachedLimit;

		if (adCount >= 5)
		{
			// Returns true (blocked) when at least 5 ads were shown and the first was under 6
			// hours ago. Example: first show at T, 5 ads, checked at T+5h gives true. Checked at
			// T+7h it gives false and sets adCount to 0, so the next recordAdShown rewrites
			// "first".
			hasReachedLimit = firstShowTime + 6 * 3600000 >= System.currentTimeMillis(); // 21600000 ms = 6 h

			if (!hasReachedLimit)
				adCount = 0;
		}
		else
			hasReachedLimit = false;
		return hasReachedLimit;
	}

	public final void loadFullscreenAd()
	{
		if (Application.adFreeMode != 0
		    || !interstitialEnabled
		    || isWithinFrequencyCap()) return;
		final long currentTime = System.currentTimeMillis();
		// Blocks for 3 minutes (180000 ms) after a failure, while an ad is held, or while loadedAt
		// is -1, meaning a load is already running.
		if (lastFailedAt > currentTime - 3 * 60000
		    || fullscreenAd != null
		    || loadedAt == -1)
			return;
		// The marker is set before calling the SDK so that a re-entrant call returns early.
		loadedAt = -1;
		try
		{
			com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
				new AdRequest.Builder().build(), fullscreenListener);
		}
		catch (Exception e)
		{
			// A synchronous failure clears the in-flight marker and starts the 3-minute backoff.
			loadedAt = 0;
			lastFailedAt = currentTime;
		}
	}

	/* Drops an expired advertisement; starts loading and returns true when none is ready */
	public final boolean ensureAdLoaded()
	{
		if (Application.adFreeRegion)
		{
			/* 55 minutes */
			final long EXPIRY_TIME = 3300000;
			// loadedAt > 0 skips the 0 (none) and -1 (loading) states. An ad loaded more than
			// 3300000 ms ago is dropped and a fresh load is started.
			if (loadedAt > 0 && loadedAt + EXPIRY_TIME < System.currentTimeMillis()) interstitialAd = null;
			if (interstitialAd == null)
			{
				loadInterstitialAd();
				return true;
			}
		}
		else
		{
			/* 55 минут */
			final long EXPIRY_TIME = 3300000;
			if (loadedAt > 0L && loadedAt + EXPIRY_TIME < System.currentTimeMillis()) fullscreenAd = null;
			if (fullscreenAd == null)
			{
				loadFullscreenAd();
				return true;
			}
		}
		// False means an ad of the current region's kind is held and not expired.
		return false;
	}

	public final void loadInterstitialAd()
	{
		if (Application.adFreeMode != 0
		    || isWithinFrequencyCap()) return;
		final long currentTime = System.currentTimeMillis();
		if (lastFailedAt > currentTime - 3 * 60000
		    || interstitialAd != null
		    || loadedAt == -1) return;
		loadedAt = -1;
		try
		{
			// The listener is attached once, when the loader is created, not on every request.
			if (adLoader == null)
			{
				adLoader = new InterstitialAdLoader(activity);
				adLoader.setAdLoadListener(adLoadListener);
			}
			AdRequestConfiguration adRequestConfiguration =
			    new AdRequestConfiguration.Builder("R-M-0000000-0").build();
			adLoader.loadAd(adRequestConfiguration);
		}
		catch (Exception e)
		{
			loadedAt = 0;
			lastFailedAt = currentTime;
		}
	}

	/* Shows a loaded advertisement if the limits allow it */
	public final void showAd()
	{
		if (Application.adFreeMode != 0
		    || (!Application.adFreeRegion && !interstitialEnabled)) return;
		final MainActivity activity;
		// Short-circuit order matters: ensureAdLoaded runs last because it may start a load as a
		// side effect.
		if ((activity = this.activity).canUpdateUi(false, false)
		    && !AppUtils.shouldSkipAds()
		    && !isWithinFrequencyCap()
		    && !ensureAdLoaded())
		{
			/* Between advertisements, there must be a gap of at least 10 minutes regardless of the frequency capping setting */
			if (lastShowTime > System.currentTimeMillis() - (10 * 60_000)) return;
			// A second UI check with the first flag set to true runs just before showing.
			if (!activity.canUpdateUi(true, false)) return;

			/* No advertisement over these screens */
			final androidx.fragment.app.Fragment currentFragment = activity.getCurrentFragment();
			if (currentFragment instanceof VideoPlayerFragment
			    || currentFragment instanceof QueueScreen) return;
			try
			{
				// The same region test as the loaders picks which SDK's ad to show; exceptions
				// from show are ignored.
				if (!Application.adFreeRegion)
				{
					fullscreenAd.show(activity);
				}
				else
					interstitialAd.show(activity);
			}
			catch (Exception ignored) {}
		}
	}
}
