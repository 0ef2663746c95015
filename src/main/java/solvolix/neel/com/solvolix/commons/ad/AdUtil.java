/*
 * Builds and manages a banner ad view for an Android screen, taking its unit id from manifest
 * meta-data and falling back to a constant. The resolved id sits in a static field: the first
 * construction fills it, and every later instance reuses it. A caller constructs an AdUtil,
 * attaches a view with one of the includeAd methods, calls loadAd, and then forwards resume, pause
 * and destroy from the host lifecycle. The view methods swallow any Throwable, so a failure leaves
 * the screen without an ad instead of crashing it.
 */
package solvolix.neel.com.solvolix.commons.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import solvolix.neel.com.solvolix.commons.util.AppUtil;
import solvolix.neel.com.solvolix.util.Const;

@SuppressWarnings("unused")
public class AdUtil {
    /**
     * Shared by all instances and read from meta-data only while still null, so later meta-data
     * changes are not picked up in the same process.
     */
    protected static String                myAdUnitId                = null;
    public  static final String            AD_APP_ID                 = "YOUR_ADMOB_APP_ID";

    public  static final String            BANNER_AD_UNIT_ID         = "YOUR_BANNER_AD_UNIT_ID";
    public  static final String            INTERSTITIAL_AD_UNIT_ID   = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public  static final String            REWARDED_AD_UNIT_ID       = "YOUR_REWARDED_AD_UNIT_ID";
    protected Context                      context;
    protected AdView                       adView;
    protected ViewGroup                    layout;

    public AdUtil(Context context) {
        this.context = context;
        if (myAdUnitId == null) {
            myAdUnitId = getAdUnitId(context);
        }
    }

    /**
     * The meta-data key is the enum constant's name; when no value is found the banner constant is
     * returned.
     */
    private static String getAdUnitId(Context ctx) {
        String adUnitId = AppUtil.getMetaData(ctx, Const.META_DATA.myAdUnitId.name());
        if (adUnitId == null) {
            adUnitId = BANNER_AD_UNIT_ID;
        }

        return adUnitId;
    }

    /**
     * Same lookup-then-fallback pattern as getAdUnitId, but recomputed on every call rather than
     * cached.
     */
    public static String getAdAppId(Context ctx) {
        String adAppId = AppUtil.getMetaData(ctx, Const.META_DATA.adAppId.name());
        if (adAppId == null) {
            adAppId = AD_APP_ID;
        }

        return adAppId;
    }

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Appends only when the list already holds at least two items: a one-item list stays at size
     * 1, while a three-item list grows to 4.
     */
    public static <T> void addInterstitialActivity(List<T> list, T interstitial) {
        if (list.size() > 1) {
            list.add(interstitial);
        }
    }

    /**
     * Destroys any previous view first so that repeated calls do not stack banners in the layout.
     * The context must be an Activity; otherwise the cast fails, the error is swallowed and no
     * view is added.
     */
    public AdUtil includeAd(ViewGroup layout) {
        try {
            destroyAdView();
            this.layout = layout;
            this.adView = new AdView((Activity) context);
            this.adView.setAdSize(AdSize.SMART_BANNER);
            this.adView.setAdUnitId(myAdUnitId);
            layout.addView(adView);
        } catch (Throwable e) {
            //pass
        }
        return this;
    }

    /**
     * Binds a view already declared in the layout and sets the unit id only when the layout did
     * not supply one.
     */
    public AdUtil includeAd(int adViewId) {
        try {
            this.adView = (AdView) ((Activity) context).findViewById(adViewId);
            if (this.adView.getAdUnitId() == null) {
                this.adView.setAdUnitId(myAdUnitId);
            }
        } catch (Throwable e) {
            //pass
        }
        return this;
    }

    /**
     * Needs a prior includeAd; with no view the call fails silently and nothing loads.
     */
    public AdUtil loadAd() {
        try {
            adView.loadAd(getAdRequest());
        } catch (Throwable e) {
            //pass
        }
        return this;
    }

    public void resumeAdView() {
        if (adView != null) {
            try {
                adView.resume();
            } catch (Throwable e) {
                //pass
            }
        }
    }

    public void pauseAdView() {
        if (adView != null) {
            try {
                adView.pause();
            } catch (Throwable e) {
                //pass
            }
        }
    }

    public void destroyAdView() {
        if (adView != null) {
            try {
                // layout is set only by includeAd(ViewGroup), so a view found by id is destroyed
                // but not removed from its parent.
                if (layout != null) {
                    layout.removeView(adView);
                }
                adView.removeAllViews();
                adView.destroy();
            } catch (Throwable e) {
                //pass
            }
        }
    }
}
