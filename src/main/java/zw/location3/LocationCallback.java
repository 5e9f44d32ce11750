package zw.location3;

import androidx.annotation.Nullable;

/** Told each usable device location the LocationProvider gets. */
public interface LocationCallback {
    void onLocation(@Nullable Location2 location);
}
