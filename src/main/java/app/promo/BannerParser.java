/*
 * Reads banner settings from a JSON object: an image URL plus optional landscape and portrait
 * offsets. Each offset comes from a nested object whose "offset" member holds x and y integers.
 * Unknown keys are skipped at every level, and any part that is absent stays null in the resulting
 * Banner.
 */
package app.promo;

import android.graphics.Point;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public final class BannerParser implements ValueParser {
    /**
     * Returns null when the object has no "offset" key. A missing x or y defaults to 0, so
     * {"offset":{"x":5}} gives Point(5, 0). If "offset" appears twice, the last one is kept.
     */
    public static Point parseOffset(JsonReader2 jr) {
        Point offset = null;
        ((BasicJsonReader) jr).expectToken(3);
        for (; jr.hasNext(); ) {
            final String key = jr.nextName();
            if ("offset".equals(key)) {
                ((BasicJsonReader) jr).expectToken(3);
                {
                    int x = 0, y = 0;
                    for (; jr.hasNext(); ) {
                        final String subkey = jr.nextName();
                        if ("x".equals(subkey)) {
                            x = jr.nextInt();
                            continue;
                        }
                        if ("y".equals(subkey)) {
                            y = jr.nextInt();
                            continue;
                        }
                        jr.skipValue();
                    }
                    ((BasicJsonReader) jr).expectToken(4);
                    offset = new Point(x, y);
                }
                continue;
            }
            jr.skipValue();
        }
        ((BasicJsonReader) jr).expectToken(4);
        return offset;
    }

    @Override
    public final Object parse(JsonReader2 jr) throws MalformedURLException {
        final Banner banner;
        ImageAsset image = null;
        Point landscapeOffset = null;
        Point portraitOffset = null;
        ((BasicJsonReader) jr).expectToken(3);
        for (; jr.hasNext(); ) {
            final String key = jr.nextName();
            if ("image".equals(key)) {
                final String url = jr.nextString();
                // An empty string leaves the image null; a non-empty string that is not a valid
                // URL throws MalformedURLException out of parse.
                if (!TextUtils.isEmpty(url)) {
                    image = new ImageAsset(new URL(url));
                }
                continue;
            }
            if ("landscape".equals(key)) {
                landscapeOffset = parseOffset(jr);
                continue;
            }
            if ("portrait".equals(key)) {
                portraitOffset = parseOffset(jr);
                continue;
            }
            jr.skipValue();
        }
        ((BasicJsonReader) jr).expectToken(4);
        // A Banner is built even when every part is absent.
        banner = new Banner(image, landscapeOffset, portraitOffset);
        return banner;
    }
}
