/*
 * Works like the first screen but for the second layout: it inflates the view, sends one default
 * ad request to each of its two banners, and returns the view for the fragment host to attach.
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

public class SecondScreenFragment extends Fragment {

    public SecondScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_second_screen, container, false);
        AdView mAdView = view.findViewById(R.id.adView_second_Screen);
        mAdView.loadAd(new AdRequest.Builder().build());

        // The second banner gets its own newly built AdRequest instead of reusing the first one.
        AdView mAdView1 = view.findViewById(R.id.adView_second_Screen1);
        mAdView1.loadAd(new AdRequest.Builder().build());
        return view;
    }
}
