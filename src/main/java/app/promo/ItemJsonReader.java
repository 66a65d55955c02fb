/*
 * Reads one JSON object into a RewardItem, taking id, name, quantity and token and skipping every
 * other key. When a key is absent, quantity defaults to 1 and the strings stay null. The source
 * must be positioned at an object start and must be a JsonSourceReader, since the begin and end
 * tokens are checked through that cast.
 */
package app.promo;

public final class ItemJsonReader implements JsonObjectParser {
    public ItemJsonReader() {
    }

    @Override
    public final Object read(JsonSource source) {
        // begin object
        ((JsonSourceReader) source).expect(3);
        String id = null;
        String name = null;
        String token = null;
        int quantity = 1;
        // Keys may come in any order. A repeated key overwrites the earlier value.
        while (source.hasNext()) {
            String key = source.nextName();
            if ("id".equals(key)) {
                id = source.nextString();
            } else if ("name".equals(key)) {
                name = source.nextString();
            } else if ("quantity".equals(key)) {
                quantity = source.nextInt();
            } else if ("token".equals(key)) {
                token = source.nextString();
            } else {
                source.skipValue();
            }
        }
        // end object
        ((JsonSourceReader) source).expect(4);
        return new RewardItem(id, name, quantity, token);
    }
}
