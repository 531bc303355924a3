/*
 * Inflates fragment_profile_fragment and returns it, with no logic of its own.
 */
package com.zalvanex.vendor.lite.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvanex.vendor.lite.R;

public class profile_fragment extends Fragment {


    /**
     * The framework needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public profile_fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_profile_fragment, container, false);
    }

}
