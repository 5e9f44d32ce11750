package com.melnovio.weather;

import androidx.fragment.app.Fragment;

/** Base of the weather module's fragments. */
public abstract class BaseWeatherFragment extends Fragment {
}
