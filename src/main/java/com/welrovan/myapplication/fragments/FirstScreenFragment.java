/*
 * Inflates the first screen's layout and starts an ad load in both of its banner AdViews before
 * handing the view back, so both requests begin as soon as the view is created.
 */
package com.welrovan.myapplication.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welrovan.myapplication.R;

public class FirstScreenFragment extends Fragment {

    public FirstScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_first_screen, container, false);
        // Lookups go through the inflated view because, with attachToRoot false, it is not yet in
        // the container.
        AdView mAdView = view.findViewById(R.id.adView_first_Screen);
        mAdView.loadAd(new AdRequest.Builder().build());

        AdView mAdView1 = view.findViewById(R.id.adView_first_Screen1);
        mAdView1.loadAd(new AdRequest.Builder().build());

        return view;
    }
}
