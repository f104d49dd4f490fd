/*
 * Shows version information with a back icon and starts a donation purchase when the app icon is
 * tapped. startDonationPurchase gives the DonationBilling instance the activity, one product id
 * and a listener, and only then calls purchase(), so the results of that purchase reach this
 * listener. Back removes the fragment and pops the back stack.
 */
package com.cyvevio.spplayer.Screen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.base.model.BackNavigable;
import app.common.base.util.DonationBilling;
import app.common.base.util.DonationListener;

import com.cyvevio.spplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VersionFragment extends Fragment implements BackNavigable {

    private View rootView;

    private void showHostFragment() {
        // 자신 안보이게 하고 호출된 곳으로 돌아가기
        FragmentManager fm = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(this);
        fragmentTransaction.commit();
        fm.popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_version, container, false);

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rootView.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDonationPurchase();
            }
        });

        return rootView;
    }


    @Override
    public void onBackPressed() {
        showHostFragment();
    }

    public void startDonationPurchase() {
        List<String> skuList = new ArrayList<>();
        // The list holds a single product id.
        skuList.add("donation_1000");

        // Each tap sets the activity, product list and listener again before purchase() is called.
        DonationBilling donationBilling = DonationBilling.getInstance();
        donationBilling.setActivity(getActivity());

        donationBilling.setSkuList(skuList);

        donationBilling.setListener(new DonationListener() {
            @Override
            public void onSetupResult(DonationBilling donationBilling, int responseCode) {
                Log.d("qwqw1", String.valueOf(responseCode));
            }

            @Override
            public void onPurchaseResult(DonationBilling donationBilling, int responseCode) {
                Log.d("qwqw2", String.valueOf(responseCode));

                // Both callbacks log the response code; only code 123 shows the thanks message,
                // and any other code shows nothing.
                if (responseCode == 123) {
                    Toast.makeText(getContext(), "Thank you for your support. Be happy today too.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        donationBilling.purchase();
    }
}
