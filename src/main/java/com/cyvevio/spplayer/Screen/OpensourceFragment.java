/*
 * Shows the fragment_open layout with a back button. The button and the activity's back handling,
 * which reaches this fragment through BackNavigable, both call navigateBack. navigateBack removes
 * this fragment and then pops the top back-stack entry through the activity's fragment manager.
 */
package com.cyvevio.spplayer.Screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvevio.spplayer.R;

import java.util.Objects;

import common.ui.fragment.navigation.BackNavigable;

public class OpensourceFragment extends Fragment implements BackNavigable {

    private View rootView;

    /**
     * Objects.requireNonNull throws NullPointerException instead of continuing when getActivity() gives
     * null.
     */
    private void removeSelf() {

        FragmentManager manager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        // Both the removal and the pop are queued, because commit and popBackStack run
        // asynchronously on the manager.
        transaction.remove(this);
        transaction.commit();

        // popBackStack() runs only after transaction.commit() has been called on the removal.
        manager.popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_open, container, false);

        //region backbtn

        View iv_backbtn = rootView.findViewById(R.id.iv_back);
        iv_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        //endregion

        return rootView;
    }

    @Override
    public void navigateBack() {
        removeSelf();
    }
}
