/*
 * Works out the banner size from ad parameters, a contract size and device defaults, and applies
 * it to layout params. applyParams parses mastertag_id, debug_mode, ad_width and ad_height into
 * the inherited fields. validateSize decides, one dimension at a time, whether a requested size is
 * usable. computeSize, applyLayoutParams and showSizeWarnings fall back to the device default for
 * any dimension that fails. adjustSmartSize replaces a 1x1 smart size with a device-based height
 * and a screen or given width.
 */
package ad.banner.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixridor.sdk.network.controllers.CoreParameterController;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.AdSize;
import com.ixridor.sdk.utils.SmartAdSize;
import com.ixridor.sdk.utils.StringUtils;

import ad.view.AdUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdSizeController extends CoreParameterController {
    private static final String[] SUPPORTED_PARAM_KEYS = {"mastertag_id", "debug_mode", "ad_width", "ad_height", "ad_position"};

    private TextView createMessageView(Context context, String message) {
        TextView view = new TextView(context);
        view.setTextSize(10);

        view.setGravity(Gravity.CENTER);

        view.setText(message);

        return view;
    }

    /**
     * Returns the leading optional minus and digits of the trimmed text, or null. The pattern can
     * match nothing, so find succeeds at index 0 even when the text starts with another character,
     * and that empty match gives null. "320px" gives "320", "px320" gives null, and "-" alone is
     * returned as "-".
     */
    public static String extractNumber(String text) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }

        Pattern p = Pattern.compile("(-)?[0-9]*");
        Matcher m = p.matcher(text.trim());
        if (m.find()) {
            if (StringUtils.isEmpty(m.group())) {
                return null;
            }

            return m.group();
        }

        return null;
    }

    /**
     * Returns null when the dimension is usable, otherwise a message. Width must be at least 150
     * and height at least 30. A value of -1, as applyParams sets for a missing value, counts as
     * not defined. A width of 120 gives "Minimum supported WIDTH is 150, was provided 120."
     */
    public static String validateSize(AdSize.LayoutType type, AdSize size) {
        if (type == null || size == null) {
            return "Ad size not defined.";
        }

        int supportedSize = -1;
        int actualSize = -1;

        if (type == AdSize.LayoutType.WIDTH) {
            supportedSize = 150;
            actualSize = size.getWidth();
        } else if (type == AdSize.LayoutType.HEIGHT) {
            supportedSize = 30;
            actualSize = size.getHeight();
        }

        // Also reached for a layout type other than WIDTH or HEIGHT, because supportedSize then
        // stays -1.
        if (supportedSize == -1 || actualSize == -1) {
            return "Ad " + type.name() + " not defined.";
        }

        if (actualSize < supportedSize) {
            return "Minimum supported " + type.name() + " is " + supportedSize + ", was provided " + actualSize + ".";
        }

        return null;
    }

    /**
     * Turns the container into a visible placeholder: sized in pixels to computeSize, filled with
     * a solid color, with a centered vertical list of messages. The messages check adSize, not the
     * contract size, while the default values they quote come from the computed size.
     */
    public void showSizeWarnings(ViewGroup container) {
        AdSize size = computeSize(container.getContext());

        RelativeLayout.LayoutParams adjustedParams = new RelativeLayout.LayoutParams(size.getWidthInPx(container.getContext()), size.getHeightInPx(container.getContext()));

        container.setLayoutParams(adjustedParams);
        container.setBackgroundColor(Color.parseColor("#26ACF3"));

        LinearLayout warnings = new LinearLayout(container.getContext());
        warnings.setGravity(Gravity.CENTER);
        warnings.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) adjustedParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        container.addView(warnings, layoutParams);

        // A master tag id of -1 is treated as missing.
        if (masterTagId == -1) {
            warnings.addView(createMessageView(container.getContext(), "Master TAG is missing!"));
        }

        String warning = validateSize(AdSize.LayoutType.WIDTH, adSize);
        if (warning != null) {
            warnings.addView(createMessageView(container.getContext(), warning + " Using default value of " + size.getWidth() + "."));
        }

        warning = validateSize(AdSize.LayoutType.HEIGHT, adSize);
        if (warning != null) {
            warnings.addView(createMessageView(container.getContext(), warning + " Using default value of " + size.getHeight() + "."));
        }
    }

    /**
     * Only a SmartAdSize still at its 1x1 placeholder is resized; any other size is just logged.
     * Height becomes 90 on tablets, else 50 in portrait and 32 in landscape. Width is the given
     * pixel width converted to dp, or the available screen width when width is zero or negative.
     */
    public void adjustSmartSize(Context context, int width) {
        if (adSize == null || !(adSize instanceof SmartAdSize)) {
            return;
        }

        Dimen screenSize = AdUtils.getAvailableSize(context);

        int orientation = context.getResources().getConfiguration().orientation;
        float density = context.getResources().getDisplayMetrics().density;

        // a 1x1 smart size gets its height from the device type and its width from the given or available width
        if (adSize.getWidth() == 1 && adSize.getHeight() == 1) {
            if (CoreUtils.isTablet(context)) {
                adSize.setHeight(90);
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    adSize.setHeight(50);
                } else {
                    adSize.setHeight(32);
                }
            }

            if (width > 0) {
                adSize.setWidth(CoreUtils.pxToDp(width, density));
            } else {
                adSize.setWidth(CoreUtils.pxToDp(screenSize.width, density));
            }
        }

        Log.debugWarning(adSize.toString());
    }

    /**
     * Starts from a -1 by -1 size, so a missing ad_width or ad_height later fails validateSize as
     * not defined. An unparsable number, including a null from extractNumber, ends in
     * NumberFormatException; it is logged and leaves that field unchanged. debug_mode can only
     * turn debug on, and keys not handled below are ignored.
     */
    public void applyParams(HashMap paramsFromAd) {
        if (paramsFromAd == null) {
            return;
        }

        adSize = new AdSize(-1, -1);

        for (Object o : paramsFromAd.keySet()) {
            String key = (String) o;

            if (key.equals("mastertag_id")) {
                try {
                    masterTagId = Integer.parseInt((String) paramsFromAd.get(key));
                } catch (NumberFormatException nfe) {
                    Log.e("Error parsing master tag.");
                }
            } else if (key.equals("debug_mode")) {
                if (((String) paramsFromAd.get(key)).equals("true")) {
                    debug = true;
                }
            } else if (key.equals("ad_width")) {
                String widthString = extractNumber((String) paramsFromAd.get(key));
                try {
                    adSize.setWidth(Integer.parseInt(widthString));
                } catch (NumberFormatException nfe) {
                    Log.e("Error parsing width in ad dimension.");
                }
            } else if (key.equals("ad_height")) {
                String heightString = extractNumber((String) paramsFromAd.get(key));
                try {
                    adSize.setHeight(Integer.parseInt(heightString));
                } catch (NumberFormatException nfe) {
                    Log.e("Error parsing height in ad dimension.");
                }
            }
        }
    }

    /**
     * Each dimension is taken from the contract size if one exists, else from adSize. It keeps the
     * device banner default when it fails validateSize, so adSize 320 by 20 yields width 320 and
     * the default height.
     */
    public AdSize computeSize(Context context) {
        AdSize size = new AdSize((int) AdUtils.getBannerWidth(context), (int) AdUtils.getBannerHeight(context));

        if (adSize == null) {
            return size;
        }

        if (contractAdSize != null) {
            if (AdSizeController.validateSize(AdSize.LayoutType.WIDTH, contractAdSize) == null) {
                size.setWidth(contractAdSize.getWidth());
            }

            if (AdSizeController.validateSize(AdSize.LayoutType.HEIGHT, contractAdSize) == null) {
                size.setHeight(contractAdSize.getHeight());
            }
        } else {
            if (AdSizeController.validateSize(AdSize.LayoutType.WIDTH, adSize) == null) {
                size.setWidth(adSize.getWidth());
            }

            if (AdSizeController.validateSize(AdSize.LayoutType.HEIGHT, adSize) == null) {
                size.setHeight(adSize.getHeight());
            }
        }

        return size;
    }

    /**
     * The size used is, in order: a smart adSize, the contract size when applyRtbSize is true,
     * adSize, or else the default from AdUtils.getAdSize. Returns null for a null context or
     * params; otherwise returns the same params object after changing it.
     */
    public ViewGroup.LayoutParams applyLayoutParams(Context context, ViewGroup.LayoutParams layoutParams, boolean applyRtbSize) {
        if (context == null || layoutParams == null) {
            return null;
        }

        Dimen size = AdUtils.getAdSize(context);

        if (adSize != null && adSize instanceof SmartAdSize) {
            applySize(context, layoutParams, size, adSize);
        } else if (applyRtbSize && contractAdSize != null) {
            applySize(context, layoutParams, size, contractAdSize);
        } else if (adSize != null) {
            applySize(context, layoutParams, size, adSize);
        } else {
            layoutParams.width = size.width;
            layoutParams.height = size.height;
        }

        return layoutParams;
    }

    /**
     * The contractAdSize parameter shadows the field of that name. A valid dimension is converted
     * to pixels; an invalid one takes the matching value from size.
     */
    void applySize(Context context, ViewGroup.LayoutParams layoutParams, Dimen size, AdSize contractAdSize) {
        layoutParams.width = AdSizeController.validateSize(AdSize.LayoutType.WIDTH, contractAdSize) == null ? contractAdSize.getWidthInPx(context) : size.width;
        layoutParams.height = AdSizeController.validateSize(AdSize.LayoutType.HEIGHT, contractAdSize) == null ? contractAdSize.getHeightInPx(context) : size.height;
    }
}
