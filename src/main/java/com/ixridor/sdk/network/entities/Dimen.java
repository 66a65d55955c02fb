/*
 * Width and height pair that is passed by value, by Java serialization or through an Android
 * Parcel, and compared by its two ints. The Parcel order is width then height; writeToParcel
 * writes it, and CREATOR reads it back into an empty instance through readFromParcel.
 */
package com.ixridor.sdk.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Simple data structure containing a width and a height.
 */
public class Dimen implements Parcelable, Serializable {

    public int width;
    public int height;

    /**
     * Builds an empty Dimen and then fills it, so readFromParcel must stay in step with
     * writeToParcel.
     */
    public static final Creator<Dimen> CREATOR = new Creator<Dimen>() {
        public Dimen createFromParcel(Parcel source) {
            Dimen dimen = new Dimen();
            dimen.readFromParcel(source);
            return dimen;
        }

        public Dimen[] newArray(int size) {
            return new Dimen[size];
        }
    };

    public Dimen() {
    }

    public Dimen(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Copy constructor that VideoSettings.clone uses to detach banner sizes; a null argument
     * throws NullPointerException.
     */
    public Dimen(Dimen size) {
        this.width = size.width;
        this.height = size.height;
    }

    /**
     * True only when both sides are zero, so Dimen(0, 5) is not empty.
     */
    public final boolean isEmpty() {
        return width == 0 && height == 0;
    }

    public void readFromParcel(Parcel parcel) {
        width = parcel.readInt();
        height = parcel.readInt();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Equality and hashCode are both based on width and height.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Dimen.class != o.getClass()) return false;

        Dimen dimen = (Dimen) o;

        if (width != dimen.width) return false;
        if (height != dimen.height) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, Dimen(320, 50) hashes to 31*320+50 = 9970.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "Dimen(" + width + ", " + height + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
