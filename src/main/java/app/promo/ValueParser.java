/*
 * Reads one JSON value; ActionParser, BannerParser and RectParser implement it.
 */
package app.promo;

import java.net.MalformedURLException;

public interface ValueParser {
    Object parse(JsonReader2 jr) throws com.tapjoy.internal.t5_2, MalformedURLException;
}
