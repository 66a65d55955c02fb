package com.ixridor.sdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Class that contains 2 int coordinates representing a Point.
 */
public class Point implements Parcelable, Serializable {
    /**
     * creator object to create Point objects from Parcel
     */
    public static final Creator<Point> CREATOR = new Creator<Point>() {
        // The new point starts at (0, 0) and is then filled from the parcel, which must hold x
        // before y as writeToParcel writes them.
        public Point createFromParcel(Parcel source) {
            Point point = new Point();
            point.readFromParcel(source);
            return point;
        }

        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
    /**
     * x coordinate.
     */
    public int x;
    /**
     * y coordinate.
     */
    public int y;

    public Point() {
    }

    /**
     * Fills this point with the coordinates read from the parcel.
     * Used by the Parcelable Creator after creating an empty point object.
     */
    public void readFromParcel(Parcel parcel) {
        x = parcel.readInt();
        y = parcel.readInt();
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates, so later changes to other do not affect this point.
     */
    public Point(Point other) {
        x = other.x;
        y = other.y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Matches the class exactly, so a subclass instance never equals a Point even with the
        // same coordinates.
        if (o == null || Point.class != o.getClass()) return false;

        Point point = (Point) o;

        if (x != point.x) return false;
        if (y != point.y) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) hashes to 31 * 2 + 3 = 65, the same as (1, 34), which is allowed because
        // only equal points must share a hash.
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcelable interface to write position coordinates to Parcel.
     *
     * @param parcel parcel to write coordinates
     * @param flags  flags
     */
    public void writeToParcel(Parcel parcel, int flags) {
        // The order x then y must match readFromParcel.
        parcel.writeInt(x);
        parcel.writeInt(y);
    }
}
