/*
 * Float x/y pair that is passed by value, by Java serialization or through an Android Parcel. It
 * compares with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ. CREATOR fills an empty
 * instance through readFromParcel in the same x-then-y order that writeToParcel uses.
 */
package com.ixridor.sdk.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PointF implements Parcelable, Serializable {

    public float x;
    public float y;

    public static final Creator<PointF>CREATOR = new Creator<PointF>() {
        @Override
        public PointF createFromParcel(Parcel source) {
            PointF pointF = new PointF();
            pointF.readFromParcel(source);
            return pointF;
        }

        @Override
        public PointF[] newArray(int size) {
            return new PointF[size];
        }
    };

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void readFromParcel(Parcel parcel) {
        x = parcel.readFloat();
        y = parcel.readFloat();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PointF.class != o.getClass()) return false;

        PointF pointF = (PointF) o;

        // Float.compare is used instead of == so that equality is bitwise-consistent for NaN and
        // signed zeros.
        if (Float.compare(pointF.x, x) != 0) return false;
        return Float.compare(pointF.y, y) == 0;

    }

    @Override
    public int hashCode() {
        // -0.0f != +0.0f is false in Java, so both zeros hash to 0; equal points still share a
        // hash even though the two zeros are unequal.
        int result = (x != +0.0f ? Float.floatToIntBits(x) : 0);
        result = 31 * result + (y != +0.0f ? Float.floatToIntBits(y) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PointF(" + x + ", " + y + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

}
