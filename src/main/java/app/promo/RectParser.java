/*
 * Reads a Rect from either a JSON array of edges or an object with named edges, choosing the form
 * from the peeked token. Edges that are not given stay 0, and any other token throws
 * IllegalStateException with the token's name.
 */
package app.promo;

import android.graphics.Rect;

public final class RectParser implements ValueParser {
    @Override
    public final Object parse(JsonReader2 jr) {
        final Rect rect = new Rect();

        switch (Ordinals.ordinal(jr.peek())) {
            case 0:
                // array form: [left, top, right, bottom]
                ((BasicJsonReader) jr).expectToken(1);
                rect.left = jr.nextInt();
                rect.top = jr.nextInt();
                rect.right = jr.nextInt();
                rect.bottom = jr.nextInt();
                // Elements after the fourth are skipped, so [1,2,3,4,5] gives left 1, top 2, right
                // 3 and bottom 4.
                while (jr.hasNext())
                    jr.skipValue();
                ((BasicJsonReader) jr).expectToken(2);
                break;

            case 2:
                // object form with named edges
                ((BasicJsonReader) jr).expectToken(3);
                while (jr.hasNext()) {
                    final String key = jr.nextName();
                    if ("left".equals(key)) {
                        rect.left = jr.nextInt();
                        continue;
                    }
                    if ("top".equals(key)) {
                        rect.top = jr.nextInt();
                        continue;
                    }
                    if ("right".equals(key)) {
                        rect.right = jr.nextInt();
                        continue;
                    }
                    if ("bottom".equals(key)) {
                        rect.bottom = jr.nextInt();
                        continue;
                    }
                    // Unknown keys are skipped. {"top":7} gives a Rect of 0, 7, 0, 0, because a
                    // new Rect starts with every edge at 0.
                    jr.skipValue();
                }
                ((BasicJsonReader) jr).expectToken(4);
                break;

            default:
                throw new IllegalStateException("Unexpected token: ".concat(JsonTokenNames.nameOf(jr.peek())));
        }

        return rect;
    }
}
