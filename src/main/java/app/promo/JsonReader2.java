/*
 * Base JSON reader that builds Java values from the token methods its subclass supplies. Several
 * helpers cast this to JsonReader, so they work only on that subclass. readValue picks a builder
 * from the peeked token. readArray and readObject loop while hasNext, calling readValue for each
 * element, so nested JSON becomes nested lists and maps.
 */
package app.promo;

import com.tapjoy.internal.JsonFormatException;

import java.io.Closeable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class JsonReader2 implements Closeable {
    /**
     * Optional settings. Only a URI under "BASE_URI" is read, by readUrl, and a null map means
     * there is no base.
     */
    public HashMap bindings;

    public static JsonReader newReader(String text) {
        // Sets the shared default only once, then reads the text through a StringReader.
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = JsonReader.DEFAULT;
        }
        return new JsonReader(new StringReader(text));
    }

    public abstract int peek();

    public abstract boolean hasNext();

    public abstract int nextInt();

    public abstract double nextDouble();

    public abstract String nextName();

    public abstract String nextString();

    public abstract void beginArray();

    public abstract void endObject();

    public abstract void skipValue();

    public abstract boolean nextBoolean();

    public final boolean isBeginObject() {
        return peek() == 3;
    }

    public final boolean isString() {
        return peek() == 6;
    }

    public final String readNullableString() {
        if (consumeNullIfPresent()) {
            return null;
        }
        return nextString();
    }

    public final URL readUrl() throws MalformedURLException, JsonFormatException {
        URI baseUri = bindings != null ? (URI) bindings.get("BASE_URI") : null;
        // A relative string resolves against the base URI. A malformed string becomes a
        // JsonFormatException.
        if (baseUri != null) {
            try {
                return baseUri.resolve(new URI(nextString())).toURL();
            } catch (URISyntaxException e) {
                throw new JsonFormatException(e);
            }
        }
        // Without a base, the string must be an absolute URL, or a MalformedURLException is
        // thrown.
        return new URL(nextString());
    }

    public final Object readWith(ValueParser parser) throws JsonFormatException, MalformedURLException {
        return parser.parse(this);
    }

    public final void readInto(ArrayList list, ValueParser parser)
            throws JsonFormatException, MalformedURLException {
        JsonReader jsonReader = (JsonReader) this;
        // Elements are framed by expect(1) before and expect(2) after, and parser builds each one.
        jsonReader.expect(1);
        while (hasNext()) {
            list.add(parser.parse(this));
        }
        jsonReader.expect(2);
    }

    public final LinkedList readArray() {
        LinkedList<Object> result = new LinkedList();
        JsonReader jsonReader = (JsonReader) this;
        jsonReader.expect(1);
        while (hasNext()) {
            result.add(readValue());
        }
        jsonReader.expect(2);
        return result;
    }

    public final LinkedHashMap readObject() {
        LinkedHashMap<String, Object> result = new LinkedHashMap();
        JsonReader jsonReader = (JsonReader) this;
        // A LinkedHashMap keeps names in input order. A repeated name replaces the value but keeps
        // its first position.
        jsonReader.expect(3);
        while (hasNext()) {
            result.put(nextName(), readValue());
        }
        jsonReader.expect(4);
        return result;
    }

    public final boolean isBeginArray() {
        return peek() == 1;
    }

    public final boolean consumeNullIfPresent() {
        // Token 9 is checked with the abstract peek, then confirmed through the JsonReader's
        // peeked field before it is consumed.
        if (peek() == 9) {
            JsonReader jsonReader = (JsonReader) this;
            jsonReader.peek();
            if (jsonReader.peeked != 9) {
                throw new IllegalStateException("Expected null but was ".concat(TokenNames.nameOf(jsonReader.peeked)));
            }
            jsonReader.consumePeeked();
            return true;
        }
        return false;
    }

    public final Object readValue() {
        int next = peek();

        // Ordinal 0 gives a LinkedList, 2 a LinkedHashMap, 5 a string, 6 a JsonNumber built from
        // the token's text and 7 a boolean. Ordinal 8 consumes a null token and returns null, and
        // any other ordinal throws.
        int token = TokenKinds.ordinal(next);
        switch (token) {
            case 0: {
                return readArray();
            }
            case 2: {
                return readObject();
            }
            case 5: {
                return nextString();
            }
            case 6: {
                return new JsonNumber(nextString());
            }
            case 7: {
                return nextBoolean();
            }
            case 8: {
                consumeNullIfPresent();
                return null;
            }
            default: {
                String tokenName = TokenNames.nameOf(next);
                throw new IllegalStateException("Expected a value but was ".concat(tokenName));
            }
        }
    }
}
