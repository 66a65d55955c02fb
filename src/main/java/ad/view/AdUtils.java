/*
 * Static helpers for an ad view layer: they size banners in pixels, measure screen, status-bar and
 * navigation-bar space, wrap ad markup into a full HTML page with a load-event script, remove ad
 * child views, open links, snapshot views to JPEG files and generate view ids and keys. getAdSize
 * builds on getBannerWidth and getBannerHeight. getAvailableSize subtracts getNavigationBarHeight,
 * which first asks isScreenOverflowing whether system bars take space, and wrapHtml embeds
 * getLoadEventScript's output. The only shared state is the atomic counter behind nextId, which
 * buildViewKey draws from when a view has no id.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.ixridor.sdk.activities.AdformBrowserActivity;
import com.ixridor.sdk.containers.d_2;
import com.ixridor.sdk.containers.c_2;
import com.ixridor.sdk.network.entities.AdEntity;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.entities.TagDataEntity;
import com.ixridor.sdk.network.mraid.properties.MraidRandomNumberProperty;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import overlay.LoadEvent;
import prefs.GdprConsentPrefs;
import geometry.ScreenPoint;

public abstract class AdUtils {

    /**
     * Next value handed out by nextId; it starts at 1 and wraps back to 1 after 0xFFFFFF, so every
     * returned id is positive.
     */
    private final static AtomicInteger idCounter = new AtomicInteger(1);

    /**
     * Converts the dp banner size to pixels by multiplying by display density and adding 0.5
     * before the int cast, which rounds to the nearest pixel; e.g. a phone at density 2.625 gives
     * 320*2.625+0.5 = 840.5 -> 840 wide and 50*2.625+0.5 = 131.75 -> 131 high.
     */
    public static Dimen getAdSize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int)(getBannerWidth(context) * density + 0.5f);
        int height = (int)(getBannerHeight(context) * density + 0.5f);
        return new Dimen(width, height);
    }

    /**
     * Returns a script tag that calls onLoadEvent on the page's native bridge object when the
     * chosen event fires: load on window, DOMContentLoaded on document, or pageshow on window. Any
     * other value yields null, which wrapHtml treats as "add no script".
     */
    public static String getLoadEventScript(LoadEvent loadEvent) {
        switch (loadEvent) {
            case WAIT_FOR_LOAD_EVENT:
                return String.format(
                        "<script type=\"text/javascript\">%s.addEventListener('%s', function(event) {\n" +
                                "    AdformNativeJs.onLoadEvent();}, false);</script>", "window", "load");
            case WAIT_FOR_DOM_CONTENT_LOADED_EVENT:
                return String.format(
                        "<script type=\"text/javascript\">%s.addEventListener('%s', function(event) {\n" +
                                "    AdformNativeJs.onLoadEvent();}, false);</script>", "document", "DOMContentLoaded");
            case WAIT_FOR_PAGE_SHOW_EVENT:
                return String.format(
                        "<script type=\"text/javascript\">%s.addEventListener('%s', function(event) {\n" +
                                "    AdformNativeJs.onLoadEvent();}, false);</script>", "window", "pageshow");
            default:
                return null;
        }
    }

    /**
     * Returns the view's top-left corner in screen pixels, or logs the message and returns null if
     * the lookup throws, for example on a null view.
     */
    public static ScreenPoint getScreenLocation(View view) {
        try {
            int[] coordinates = new int[2];
            view.getLocationOnScreen(coordinates);
            return new ScreenPoint(coordinates[0], coordinates[1]);

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        return null;
    }

    public static void onViewChanged(View view, int visibility) {
    }

    /**
     * A null container is a no-op.
     */
    public static void removeAdViews(ViewGroup container) {
        if (container == null)
            return;

        int childCount = container.getChildCount();
        // Iterate backwards so removals don't shift children that are still to be checked
        for (int i = childCount - 1; i >= 0; i--) {

            // Only children of type d_2 are removed, and each is detached from the container
            // before c() is invoked on it.
            if (container.getChildAt(i) instanceof d_2) {
                d_2 child = (d_2) container.getChildAt(i);
                container.removeViewAt(i);
                child.c();
            }
        }
    }

    /**
     * Receives the outcome of detectSoftKeyboard; it is never called when the context is null, is
     * not an Activity, or has no content view.
     */
    public interface KeyboardCheckListener {
        void onResult(boolean isVisible);
    }

    /**
     * Adds an empty probe View to the activity's content frame and, on its first global layout,
     * checks the probe's screen position: if either coordinate is positive the listener gets true,
     * otherwise false. After a successful report the layout listener and the probe are removed
     * again. An exception during the check is reported as true.
     */
    public static void detectSoftKeyboard(Context context, final KeyboardCheckListener listener) {
        if (context == null)
            return;

        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            final View view = new View(context);
            final ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);

            if (contentView != null) {
                contentView.addView(view);

                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            int[] coordinates = new int[2];
                            view.getLocationOnScreen(coordinates);

                            boolean result = false;
                            // For example, coordinates (0, 0) give false and (0, 63) give true.
                            for (int number : coordinates) {
                                if (number > 0)
                                    result = true;
                            }

                            if (listener != null)
                                listener.onResult(result);

                            // Removing the layout listener before removing the view keeps this
                            // callback from firing again on later layouts.
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            contentView.removeView(view);

                        }catch (Exception ex){

                            // report the keyboard as visible on any error
                            if (listener != null)
                                listener.onResult(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Multiplies by c_2.k and floors the product; with a factor of 2.5, 33 becomes 82 (82.5
     * floored).
     */
    public static int scaleByDensity(int value) {
        return (int) Math.floor(value * c_2.k);
    }

    /**
     * Builds a serving entity whose only content is a script tag that loads the tracking script
     * with the banner number as the bn query value; e.g. 1234 yields bn=1234. All other entity
     * fields are left null or 0.
     */
    public static AdServingEntity buildTrackingEntity(int bannerNumber) {

        String scriptContent = String.format("<script type=\"text/javascript\" " +
                "src=\"http://track.adform.net/adfscript/?bn=%d;msrc=2\"></script>", bannerNumber);
        TagDataEntity tagData = new TagDataEntity(null, scriptContent);
        AdEntity adEntity = new AdEntity(null, 0, tagData, null, null, null);
        return new AdServingEntity(null, adEntity);
    }

    /**
     * return the key as concatenation of {ViewID + MasterTagID + ContextID + ViewHashCode }
     * ContextID is the part of context before '@' character
     *
     * @param ad - an instance of {@link c_2} to create a key for
     */
    public static String buildViewKey(c_2 ad) {
        // A null ad gives a null key.
        if (ad == null)
            return null;

        final int viewId = ad.getId();
        final int viewHashCodeId = System.identityHashCode(ad);

        // Keeps the text before the first '@' of the context's toString; if the string has no '@',
        // the whole string is used.
        String contextId = ad.getContext().toString().split("@")[0];

        // A view without an id draws a fresh number from nextId, so two calls for the same id-less
        // view produce different keys. The identity hash keeps views with equal id, tag and
        // context apart.
        return (viewId == View.NO_ID ? nextId() : viewId) + ":" + ad.getMasterTagId() + ":" + contextId + ":" + viewHashCodeId;
    }

    /**
     * Generates a unique view id.
     *
     * @return a new value for a View's id.
     */
    public static int nextId() {
        // Lock-free loop: read the counter, compute its successor and return only when
        // compareAndSet succeeds, so concurrent callers get distinct values until the wrap. A lost
        // race retries with the fresh value. E.g. at 0xFFFFFF the call returns 0xFFFFFF and resets
        // the counter to 1.
        for (; ; ) {
            final int result = idCounter.get();

            // wrap around once the value exceeds 24 bits
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Builds the path <files dir>/<subdir>/ and creates it along with any missing parents.
     */
    private static String getAssetDirectory(Context context, String subdir) {
        File docDir = context.getFilesDir();
        File dir = new File(docDir.getPath() + File.separator + subdir + File.separator);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Names the snapshot after the view's hashCode, so repeated snapshots of the same view
     * overwrite one file.
     */
    private static File getAssetFile(Context context, View view) {
        return new File(getAssetDirectory(context, "adform_assets") + "/" + view.hashCode() + ".jpg");
    }

    /**
     * Compares the real display size, which includes system decorations, with the size getMetrics
     * reports for the app. A larger real width or height means bars take space; e.g. 1080x2340
     * real against 1080x2214 usable returns true.
     */
    public static boolean isScreenOverflowing(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        /* Full size of the display, including system decorations. */
        DisplayMetrics metric = new DisplayMetrics();
        display.getRealMetrics(metric);
        int rHeight = metric.heightPixels;
        int rWidth = metric.widthPixels;

        /* Size of the area available to the app. */
        DisplayMetrics stableMetric = new DisplayMetrics();
        display.getMetrics(stableMetric);
        int sHeight = stableMetric.heightPixels;
        int sWidth = stableMetric.widthPixels;
        return rWidth > sWidth || rHeight > sHeight;
    }

    /**
     * Returns the navigation bar size in pixels, or 0 in several cases: no context, no overflow,
     * immersive or hide-navigation flags on an Activity's window, a permanent menu key, or no
     * platform dimension found.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        // Not needed if screen not overflowing at all
        if (!isScreenOverflowing(context)) {
            return 0;
        }

        // If the user interface hides the navigation, set the height to 0
        if (context instanceof Activity) {
            int flags = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
            if ((flags & View.SYSTEM_UI_FLAG_IMMERSIVE) == View.SYSTEM_UI_FLAG_IMMERSIVE) {
                return 0;
            }

            if ((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) {
                return 0;
            }

            if ((flags & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) {
                return 0;
            }
        }

        if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {

            // Any orientation other than portrait, including undefined, counts as landscape here.
            final boolean isLandscape = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
            int id;
            int height;
            int barHeight = 0;

            Resources resources = context.getResources();
            // Tablets read the landscape height dimension and phones read the bar width. This
            // matches getAvailableSize, which in landscape subtracts the value from the height on
            // tablets and from the width on phones.
            if (CoreUtils.isTablet(context)) {

                String barHeightKey = "navigation_bar_height";
                if (isLandscape) {
                    barHeightKey = "navigation_bar_height_landscape";
                }
                id = resources.getIdentifier(barHeightKey, "dimen", "android");
            } else {

                String barHeightKey = "navigation_bar_height";
                if (isLandscape) {
                    barHeightKey = "navigation_bar_width";
                }
                id = resources.getIdentifier(barHeightKey, "dimen", "android");
            }

            // getIdentifier returns 0 when the platform defines no such dimen, which leaves the
            // result at 0.
            if (id > 0) {
                height = context.getResources().getDimensionPixelSize(id);
                barHeight = height;
            }
            return barHeight;
        } else {
            return 0;
        }
    }

    /**
     * Banner height in dp is 90 on tablets and 50 otherwise; getAdSize converts it to pixels.
     */
    public static float getBannerHeight(Context context) {
        if (CoreUtils.isTablet(context)) {

            return 90;
        } else {

            return 50;
        }
    }

    /**
     * Reads the platform status_bar_height dimension in pixels; returns 0 when the context is null
     * or the resource is missing.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Banner width in dp is 728 on tablets and 320 otherwise, paired with getBannerHeight.
     */
    public static float getBannerWidth(Context context) {
        if (CoreUtils.isTablet(context)) {

            return 728;
        } else {

            return 320;
        }
    }

    /**
     * True when at least one activity resolves the intent; a null context gives false.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Asks whether any installed activity accepts an insert intent with the calendar event item
     * MIME type.
     */
    public static boolean canInsertEvent(Context context) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
        return canHandleIntent(context, intent);
    }

    public static boolean checkContext(Context context) {
        if (context == null) {
            return false;
        }

        context.getApplicationContext();
        return false;
    }

    /**
     * Starts from the full screen size and subtracts the navigation bar: from the height in
     * portrait or on tablets, and from the width on phones in landscape. E.g. a portrait phone of
     * 1080x2340 with a 126 px bar gives 1080x2214. A null context gives null.
     */
    public static Dimen getAvailableSize(Context context) {

        if (context == null) {
            return null;
        }

        Dimen availableSize = new Dimen();

        Dimen fullScreenSize = CoreUtils.pullFullScreenSize(context);
        availableSize.height = fullScreenSize.height;
        availableSize.width = fullScreenSize.width;

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            availableSize.height = availableSize.height - getNavigationBarHeight(context);
        } else {

            if (!CoreUtils.isTablet(context)) {
                availableSize.width = availableSize.width - getNavigationBarHeight(context);
            } else {
                availableSize.height = availableSize.height - getNavigationBarHeight(context);
            }
        }
        return availableSize;
    }

    /**
     * Strips html tags from the first string and normalises escaped quotes in the second, then
     * compares only the lengths, not the content. E.g. "<html>ab</html>" and "a&quot;b" both
     * reduce to length 2 and return true. A null on either side gives false.
     */
    public static boolean isSameContentLength(String firstHtml, String secondHtml) {
        if (firstHtml == null || secondHtml == null) {
            return false;
        }

        firstHtml = firstHtml.replaceAll("</html>", "");
        firstHtml = firstHtml.replaceAll("<html>", "");

        // This must run before the next line. Otherwise each "\&quot; would lose its &quot; first
        // and become "\ rather than \".
        secondHtml = secondHtml.replaceAll("\"\\\\&quot;", "\\\\\"");
        secondHtml = secondHtml.replaceAll("\\&quot;", "");

        if (firstHtml.length() == secondHtml.length()) {
            return true;
        }
        return false;
    }

    /**
     * Copies the raw values, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged;
     * null params give 0x0.
     */
    public static Dimen getLayoutSize(ViewGroup.LayoutParams layoutParams) {
        Dimen dimen = new Dimen(0, 0);
        if (layoutParams == null) {
            return dimen;
        }

        dimen.set(layoutParams.width, layoutParams.height);
        return dimen;
    }

    public static void openUrl(Context context, String url) {
        if (context == null) {
            return;
        }

        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // With consent stored, the URL opens in the in-app browser activity, passed as the "url"
        // extra. Otherwise it goes to any app that handles ACTION_VIEW, and exceptions there, such
        // as no matching activity, are only printed.
        if (GdprConsentPrefs.isConsentGiven()) {
            Intent intent = new Intent(context, AdformBrowserActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);

        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the view's whole root view from its drawing cache into a bitmap and writes it as a
     * JPEG at quality 90 into the asset directory. Returns the file's path, or null when the
     * context or view is null.
     */
    public static String saveViewAsImage(Context context, View view) {
        if (context == null || view == null) {
            return null;
        }

        View rootView = view.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);

        File asset = null;
        try {
            asset = getAssetFile(context, view);
            OutputStream out;
            out = new FileOutputStream(asset);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return asset != null ? asset.getPath() : null;
    }

    /**
     * Builds a full HTML page around the ad markup. The head loads the mraid.js script with a
     * freshly generated random number in its query, then the load-event script chosen in
     * preferences. The body gets zero margins, or centring styles when isFullWidth is set.
     */
    public static String wrapHtml(String html, boolean isFullWidth) {
        String htmlTagStyle = "";
        String bodyTagStyle = " style=\"margin:0; padding:0;\"";

        if (isFullWidth) {
            htmlTagStyle = " style='width:100%;'";
            bodyTagStyle = " style=\"margin: 0 auto; position:relative; display: block; text-align: center;\"";
        }

        String mraidScript = "<script src=\"http://android_cache_lib/mraid.js?"
                + MraidRandomNumberProperty.createWithRandomNumber().toGet() + "\"></script>";

        String fixForPauseResumeNotCalledJs = getLoadEventScript(GdprConsentPrefs.getLoadEvent());

        // The head and html tags;
        StringBuilder html64Base = new StringBuilder();
        html64Base.append("<html").append(htmlTagStyle).append(">")
                .append("<head>").append(mraidScript);

        // No listener script is added when getLoadEventScript returns null.
        if (fixForPauseResumeNotCalledJs != null) {
            html64Base.append(fixForPauseResumeNotCalledJs);
        }
        html64Base.append("</head>")
                .append("<body ").append(bodyTagStyle).append(">").append(html).append("</body></html>");
        return html64Base.toString();
    }
}
