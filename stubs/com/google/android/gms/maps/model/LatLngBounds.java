/*
 * Stand-in for the Maps SDK's LatLngBounds (its library is not served here).
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class LatLngBounds implements Parcelable {

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(LatLng.CREATOR.createFromParcel(in), LatLng.CREATOR.createFromParcel(in));
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Accepts any two corners; the Maps SDK's constructor throws when either corner is null or the
     * southern latitude exceeds the northern one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** A builder of the smallest bounds holding the points it is given. */
    public static mapmodel.BoundsBuilder builder() {
        return new mapmodel.BoundsBuilder();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        southwest.writeToParcel(out, flags);
        northeast.writeToParcel(out, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LatLngBounds && ((LatLngBounds) o).southwest.equals(southwest)
                && ((LatLngBounds) o).northeast.equals(northeast);
    }

    @Override
    public int hashCode() {
        return Objects.hash(southwest, northeast);
    }
}
