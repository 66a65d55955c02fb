/*
 * Implements measurement on top of the Open Measurement (Omid) library. activate stores the cache
 * store right away and posts Omid activation and partner creation to the main thread, so
 * startSession returns null until that posted task has set omidActive. startSession builds one
 * OmSdkSession per view on the main thread, blocks a background caller until it is done, and keys
 * it by view in the sessions map, which getSession reads. Each session event is posted to the main
 * thread, and finishSession removes the map entry and posts the finish. The fetched service script
 * is cached in a static field that every adapter instance shares.
 */
package ads.measurement;

import a9.AdResponse;
import a9.MediationAd;
import a9.NativeAdResponse;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.smartadserver1.Omid;
import com.iab.omid.library.smartadserver1.adsession.AdEvents;
import com.iab.omid.library.smartadserver1.adsession.AdSession;
import com.iab.omid.library.smartadserver1.adsession.AdSessionConfiguration;
import com.iab.omid.library.smartadserver1.adsession.AdSessionContext;
import com.iab.omid.library.smartadserver1.adsession.CreativeType;
import com.iab.omid.library.smartadserver1.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.smartadserver1.adsession.ImpressionType;
import com.iab.omid.library.smartadserver1.adsession.Owner;
import com.iab.omid.library.smartadserver1.adsession.Partner;
import com.iab.omid.library.smartadserver1.adsession.VerificationScriptResource;
import com.iab.omid.library.smartadserver1.adsession.media.InteractionType;
import com.iab.omid.library.smartadserver1.adsession.media.MediaEvents;
import com.iab.omid.library.smartadserver1.adsession.media.PlayerState;
import com.iab.omid.library.smartadserver1.adsession.media.Position;
import com.iab.omid.library.smartadserver1.adsession.media.VastProperties;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import p8.AdSessionCallback;
import q8.AdRequest2;
import t8.CacheStore;
import u8.MainHandler;
import u8.ScriptLoader;
import u8.VerificationState;
import y8.AdLoadResult;

public class OmSdkAdapter extends MeasurementAdapter {
    /**
     * Maps each registered View to its OmSdkSession. Entries are added in startSession's
     * main-thread task and removed by finishSession, so there is at most one session per view at a
     * time.
     */
    HashMap sessions = new HashMap();
    /**
     * Stays null until activate's posted task runs, and stays null if createPartner throws. Each
     * new session receives it.
     */
    private Partner partner = null;
    /**
     * Set only by activate's main-thread task. startSession returns null while it is false.
     */
    private boolean omidActive = false;
    /**
     * Text of the fetched service script, shared across instances. It stays null until a fetch
     * finishes with a value.
     */
    private static String scriptSource = null;
    private static final String logTag = "b";
    /**
     * Set synchronously in activate. reportNotExecuted saves nothing while it is null.
     */
    private CacheStore omidHelper;

    static String getTag() {
        return logTag;
    }

    /**
     * Only mediation entries whose status string equals VERIFICATION_NOT_EXECUTED are saved. Each
     * URL has its "%5DREASON%5B" marker replaced with "2" (for example "a?r=%5DREASON%5B" becomes
     * "a?r=2") and is stored with the flag true. The session constructor calls this for an ad that
     * had resources but yielded no verification script.
     */
    private void reportNotExecuted(AdResponse ad) {
        ArrayList mediations = ad.getMediationAds();

        for(int i = 0; i < mediations.size(); ++i) {
            MediationAd ma = (MediationAd)mediations.get(i);
            if (omidHelper != null && ma.getStatus().equals(VerificationState.VERIFICATION_NOT_EXECUTED.toString())) {
                String url = ma.getUrl().replace("%5DREASON%5B", "2");
                omidHelper.save(url, true);
            }
        }

    }

    /**
     * Gives the URL of the ad's first native response, or null when there are none. It is used
     * only for the values passed to the callback.
     */
    private static String firstUrl(AdResponse ad) {
        return ad.getNativeAdResponses().isEmpty() ? null : ((NativeAdResponse)ad.getNativeAdResponses().get(0)).getUrl();
    }

    // Loads the OMID script; on the main thread the download runs in the background and the cached value is returned
    private static synchronized String loadScript() {
        // A fetch is started only while the cache is null, so until one has stored a value, every
        // call starts a new fetch.
        if (scriptSource == null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        URL src = new URL("https://apps.sascdn.com/sdk/omsdk/1.3.25/omsdk-v1.min.js");
                        // Takes the same class lock that this static synchronized method holds.
                        // When the fetch runs inline, the lock is already held and Java monitors
                        // are reentrant, so it does not block.
                        synchronized(OmSdkAdapter.class) {
                            OmSdkAdapter.scriptSource = ScriptLoader.fetch(src);
                        }
                    } catch (MalformedURLException e) {
                    }
                }
            };
            // Android forbids network access on the main thread, so there the fetch runs on a new
            // thread and this call returns the current value, often null. On any other thread the
            // fetch runs inline, and the caller gets the fetched value.
            if (isMainThread()) {
                (new Thread(r)).start();
            } else {
                r.run();
            }
        }

        return scriptSource;
    }

    private static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        return true;
    }

    @Override
    public void activate(final Context context, final String partnerVersion, final String partnerName) {
        // Assigned before posting, so reportNotExecuted can save URLs even before the Omid
        // activation below has run.
        this.omidHelper = CacheStore.getInstance(context);
        MainHandler.get().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Omid.activate(context);
                    // If createPartner then throws, omidActive can be true while partner stays
                    // null, and sessions are then created with a null partner.
                    OmSdkAdapter.this.omidActive = Omid.isActive();
                    OmSdkAdapter.this.partner = Partner.createPartner(partnerName, partnerVersion);
                } catch (IllegalArgumentException e) {
                    AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not activate Open Measurement SDK : " + e.getMessage());
                }
            }
        });
    }

    @Override
    public String injectScript(String adm) {
        // Adds the script tag before every "</head>", because String.replace replaces all
        // occurrences. Markup that already references the script, or has no "</head>", is returned
        // unchanged. For example, "<head></head>" becomes "<head><script
        // src=...></script></head>".
        return !adm.contains("https://apps.sascdn.com/sdk/omsdk/1.3.25/omsdk-v1.min.js") ? adm.replace("</head>", "<script src=\"https://apps.sascdn.com/sdk/omsdk/1.3.25/omsdk-v1.min.js\"></script></head>") : adm;
    }

    @Override
    public MeasurementSession startSession(final View view, final List ads, final boolean isVideo, final boolean isPreloaded, final AdSessionCallback callback) {
        if (!this.omidActive) {
            return null;
        } else {
            // Called early so that, off the main thread, the script is cached before the session
            // context needs it.
            loadScript();
            // A view that already has a session gets that session back, and no new one is built.
            if (getSession(view) == null) {
                // The session is created on the main thread; other threads wait until it is done
                final Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        AdResponse ad = null;
                        if (ads != null && ads.size() > 0) {
                            // Picks one ad at random, used only for the callback report; the
                            // session itself receives every ad. With three ads and Math.random()
                            // returning 0.7, index (int)2.1 = 2 is chosen.
                            ad = (AdResponse)ads.get((int)(Math.random() * (double)ads.size()));
                        }
                        // Each break jumps to the notify below. On the error path, the case with
                        // no chosen ad falls through to onError with a null vendor and null URL.
                        sessionStart: {
                            try {
                                // If the constructor throws, nothing is put in the map, and the
                                // final getSession returns null.
                                OmSdkSession newSession = OmSdkAdapter.this.new OmSdkSession(OmSdkAdapter.this.partner, view, ads, isVideo, isPreloaded);
                                OmSdkAdapter.this.sessions.put(view, newSession);
                                AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Start session for Open Measurement SDK");
                                if (callback != null && ad != null) {
                                    // The URL of the chosen ad's first native resource is the
                                    // one reported, or null when it has none.
                                    callback.onStarted(ad.getVendor(), OmSdkAdapter.firstUrl(ad), AdRequest2.ViewType.NATIVE);
                                }
                                break sessionStart;
                            } catch (IllegalArgumentException | IllegalStateException e) {
                                AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not start session for Open Measurement SDK : " + e.getMessage());
                                if (callback != null) {
                                    // Errors report WEBVIEW or NATIVE depending on the view,
                                    // whereas a successful start always reports NATIVE.
                                    AdRequest2.ViewType viewType = view instanceof WebView ? AdRequest2.ViewType.WEBVIEW : AdRequest2.ViewType.NATIVE;
                                    if (ad != null) {
                                        callback.onError(e, ad.getVendor(), OmSdkAdapter.firstUrl(ad), viewType);
                                        break sessionStart;
                                    }

                                    callback.onError(e, null, null, viewType);
                                }
                            }

                        }

                        // Here this is the Runnable itself, the object the posting thread waits
                        // on. notify must run while holding that object's lock.
                        synchronized(this) {
                            this.notify();
                        }
                    }
                };
                // Posting and then waiting on the main thread would block the thread that has to
                // run the task, so on the main thread the task runs directly.
                if (isMainThread()) {
                    r.run();
                } else {
                    // The lock on r is held from before the post until wait releases it. The
                    // task's final synchronized block therefore cannot notify before the caller is
                    // waiting, and the wakeup is not missed.
                    synchronized(r) {
                        MainHandler.get().post(r);

                        try {
                            r.wait();
                        } catch (InterruptedException e) {
                            // If the thread is interrupted, the wait ends early and the method
                            // returns whatever the map holds at that moment.
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Reads the map again, so the result covers a new session, an existing one, or null
            // when construction failed.
            return getSession(view);
        }
    }

    @Override
    public MeasurementSession getSession(View view) {
        return (MeasurementSession)this.sessions.get(view);
    }

    /**
     * Wraps one Omid AdSession for one view. Every event method posts its work to the main thread
     * and checks the relevant events object for null there. mediaEvents exists only for VIDEO
     * creatives, so media callbacks do nothing for other sessions.
     */
    private class OmSdkSession implements MeasurementSession {
        View v;
        AdSessionConfiguration config;
        AdEvents adEvents;
        MediaEvents mediaEvents;
        AdSessionContext ctx;
        AdSession session;
        /**
         * Collects verification resources from the JavaScript resources of every ad. Only the
         * native context is built from this list.
         */
        List verificationScripts = new ArrayList();

        public OmSdkSession(Partner partner, View view, List ads, boolean isVideo, boolean isPreloaded) {
            this.v = view;
            if (ads != null && ads.size() > 0) {
                Iterator adIterator = ads.iterator();

                while(adIterator.hasNext()) {
                    AdResponse ad = (AdResponse)adIterator.next();
                    String params = ad.getParameters();
                    String vendor = ad.getVendor();
                    boolean verificationExecuted = false;
                    boolean hasNotVerifiedClause = false;
                    Iterator resourceIterator = ad.getNativeAdResponses().iterator();

                    while(resourceIterator.hasNext()) {
                        NativeAdResponse nativeAdResponse = (NativeAdResponse)resourceIterator.next();
                        // Only JAVASCRIPT resources become verification scripts. Any other
                        // resource type marks the ad as having a resource that was not verified.
                        if (nativeAdResponse.getResourceType() == NativeAdResponse.ResourceType.JAVASCRIPT) {
                            try {
                                VerificationScriptResource scriptResource = null;
                                // Vendor and parameters are used only when both are non-empty.
                                // With vendor "v" and empty parameters, the resource is created
                                // without parameters.
                                if (vendor != null && vendor.length() != 0 && params != null && params.length() != 0) {
                                    scriptResource = VerificationScriptResource.createVerificationScriptResourceWithParameters(vendor, new URL(nativeAdResponse.getUrl()), params);
                                } else {
                                    scriptResource = VerificationScriptResource.createVerificationScriptResourceWithoutParameters(new URL(nativeAdResponse.getUrl()));
                                }

                                this.verificationScripts.add(scriptResource);
                                verificationExecuted = true;
                            } catch (MalformedURLException e) {
                            }
                        } else {
                            hasNotVerifiedClause = true;
                        }
                    }

                    // An ad is reported only when no script was accepted and at least one
                    // non-JavaScript resource was seen. For example, [IMAGE] is reported, while
                    // [JAVASCRIPT with a bad URL] and [JAVASCRIPT, IMAGE] are not. An ad with no
                    // resources is not reported.
                    if (!verificationExecuted && hasNotVerifiedClause) {
                        OmSdkAdapter.this.reportNotExecuted(ad);
                    }
                }
            }

            // A preloaded ad counts its impression at LOADED, owned by JavaScript. Otherwise the
            // impression counts at BEGIN_TO_RENDER and is owned natively. Video events are owned
            // natively only when isVideo is set.
            ImpressionType impressionType = isPreloaded ? ImpressionType.LOADED : ImpressionType.BEGIN_TO_RENDER;
            Owner impressionOwner = isPreloaded ? Owner.JAVASCRIPT : Owner.NATIVE;
            Owner videoEventsOwner = isVideo ? Owner.NATIVE : Owner.NONE;
            CreativeType creativeType;
            // A WebView is always HTML_DISPLAY, even when isVideo is set, so no MediaEvents are
            // created for it.
            if (view instanceof WebView) {
                creativeType = CreativeType.HTML_DISPLAY;
                this.ctx = AdSessionContext.createHtmlAdSessionContext(partner, (WebView)view, null, "");
            } else {
                creativeType = isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY;
                // This runs on the main thread, so loadScript returns the cached script without
                // waiting and may return null if no fetch has finished yet.
                this.ctx = AdSessionContext.createNativeAdSessionContext(partner, OmSdkAdapter.loadScript(), this.verificationScripts, null, "");
            }

            this.config = AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, impressionOwner, videoEventsOwner, false);
            this.session = AdSession.createAdSession(this.config, this.ctx);
            // The events objects are created before registerAdView and start below.
            this.adEvents = AdEvents.createAdEvents(this.session);
            if (creativeType == CreativeType.VIDEO) {
                this.mediaEvents = MediaEvents.createMediaEvents(this.session);
            }

            this.session.registerAdView(view);
            this.session.start();
        }

        /**
         * A negative skipOffset selects non-skippable properties, and any other value is
         * skippable. For example, 5.0 gives skippable media at an offset of 5.0, while -1 gives
         * non-skippable media. The position is always STANDALONE.
         */
        @Override
        public void notifyVideoLoaded(final float skipOffset, final boolean autoPlay) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.adEvents != null) {
                            VastProperties properties;
                            if (skipOffset >= 0.0F) {
                                properties = VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, Position.STANDALONE);
                            } else {
                                properties = VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, Position.STANDALONE);
                            }

                            OmSdkSession.this.adEvents.loaded(properties);
                            AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "trigger onVideoAdLoaded for Open Measurement SDK");
                        }
                    } catch (IllegalArgumentException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of video ad loaded event: " + e.getMessage());
                    } catch (IllegalStateException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of video ad loaded event: " + e.getMessage());
                    }

                }
            });
        }

        @Override
        public void addFriendlyObstruction(final View obstruction, final FriendlyObstructionType reason) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    // Locks the same session monitor that the synchronized finishSession holds, so
                    // the two do not run their bodies at the same time.
                    synchronized(OmSdkSession.this) {
                        // Converts by constant name, for example CLOSE_AD to
                        // FriendlyObstructionPurpose.CLOSE_AD. The null reason passed to Omid is
                        // the optional detail text.
                        FriendlyObstructionPurpose purpose = FriendlyObstructionPurpose.valueOf(reason.toString());

                        try {
                            if (OmSdkSession.this.session != null) {
                                OmSdkSession.this.session.addFriendlyObstruction(obstruction, purpose, (String)null);
                            }
                        } catch (IllegalArgumentException e) {
                            AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
                        } catch (IllegalStateException e) {
                            AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
                        }
                    }

                }
            });
        }

        @Override
        public void videoStart(final float duration, final float volume) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Only video sessions have mediaEvents, so a non-video session reports
                            // no start.
                            OmSdkSession.this.mediaEvents.start(duration, volume);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public synchronized void finishSession() {
            // Removing the entry at once makes getSession return null, and a later startSession
            // for the same view builds a fresh session.
            OmSdkAdapter.this.sessions.remove(this.v);
            if (this.session != null) {
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because several finishSession calls can each post a task;
                        // only the first one finishes and clears the session.
                        if (OmSdkSession.this.session != null) {
                            OmSdkSession.this.session.finish();
                            OmSdkSession.this.session = null;
                        }
                    }
                });
            }

            try {
                // The calling thread is blocked for 100 ms while it holds the session lock,
                // whichever thread called it.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void skip() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Has an effect only in a video session.
                            OmSdkSession.this.mediaEvents.skipped();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void click() {
            // Checked before posting as well as inside the task, so a non-video session posts
            // nothing for a click.
            if (this.mediaEvents != null) {
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (OmSdkSession.this.mediaEvents != null) {
                                OmSdkSession.this.mediaEvents.adUserInteraction(InteractionType.CLICK);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }

        @Override
        public void thirdQuartile() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Has an effect only in a video session, like the other quartile
                            // callbacks.
                            OmSdkSession.this.mediaEvents.thirdQuartile();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void midpoint() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            OmSdkSession.this.mediaEvents.midpoint();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void volumeChange(final float volume) {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Passes the volume unchanged to Omid.
                            OmSdkSession.this.mediaEvents.volumeChange(volume);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void playerStateChange(final boolean fullscreen) {
            // Checked before posting so that non-video sessions post nothing. true maps to
            // FULLSCREEN and false to NORMAL.
            if (this.mediaEvents != null) {
                MainHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (OmSdkSession.this.mediaEvents != null) {
                                OmSdkSession.this.mediaEvents.playerStateChange(fullscreen ? PlayerState.FULLSCREEN : PlayerState.NORMAL);
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }

        @Override
        public void firstQuartile() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            OmSdkSession.this.mediaEvents.firstQuartile();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void impression() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Uses adEvents, which every successfully built session has. Omid's
                        // IllegalArgumentException and IllegalStateException are logged instead of
                        // thrown.
                        if (OmSdkSession.this.adEvents != null) {
                            OmSdkSession.this.adEvents.impressionOccurred();
                            AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "trigger impression for Open Measurement SDK");
                        }
                    } catch (IllegalArgumentException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    } catch (IllegalStateException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    }

                }
            });
        }

        @Override
        public void onAdLoaded() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.adEvents != null) {
                            // Sends loaded without VAST properties. notifyVideoLoaded is the
                            // variant that sends video properties.
                            OmSdkSession.this.adEvents.loaded();
                            AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "trigger onAdLoaded for Open Measurement SDK");
                        }
                    } catch (IllegalArgumentException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of ad loaded event: " + e.getMessage());
                    } catch (IllegalStateException e) {
                        AdLoadResult.getInstance().log(OmSdkAdapter.getTag(), "Can not notify Open Measurement SDK of ad loaded event: " + e.getMessage());
                    }

                }
            });
        }

        @Override
        public void onVideoComplete() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Like the other media callbacks, this has an effect only in video
                            // sessions and prints IllegalStateException without rethrowing it.
                            OmSdkSession.this.mediaEvents.complete();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void onVideoPaused() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Reports a pause only when mediaEvents exists.
                            OmSdkSession.this.mediaEvents.pause();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        @Override
        public void onVideoResumed() {
            MainHandler.get().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (OmSdkSession.this.mediaEvents != null) {
                            // Reports a resume only when mediaEvents exists, the counterpart of
                            // onVideoPaused.
                            OmSdkSession.this.mediaEvents.resume();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
