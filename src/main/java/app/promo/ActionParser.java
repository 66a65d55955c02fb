/*
 * Turns the current JSON value into a CampaignAction by handing the reader to its constructor.
 */
package app.promo;

import java.net.MalformedURLException;

public final class ActionParser implements ValueParser {
    @Override
    public final Object parse(JsonReader2 jr) throws com.tapjoy.internal.t5_2, MalformedURLException {
        return new CampaignAction(jr);
    }
}
