/*
 * Abstract AdContainer whose subclasses must supply their content as a Bitmap.
 */
package com.ixridor.sdk.containers;

import android.graphics.Bitmap;

public abstract class BitmapContainer extends AdContainer {
    protected BitmapContainer() {
        super(null);
    }

    public abstract Bitmap getBitmap();
}
