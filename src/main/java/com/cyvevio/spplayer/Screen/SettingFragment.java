/*
 * Shows a settings list whose four rows are built from string resources, and sends row clicks and
 * the grid toggle to the host MainActivity. A click is matched by comparing the row text with the
 * same localized strings used to build the rows, so the labels and the handlers are tied through
 * those resources. The toggle's first state comes from FileUtils.isGridMode, and each change is
 * applied through MainActivity and stored with FileUtils.setGridMode. Back, whether from the
 * system or the back icon, removes the fragment and pops the back stack.
 */
package com.cyvevio.spplayer.Screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.adapter.SettingAdapter;
import app.common.base.model.BackNavigable;
import app.common.base.model.SettingItem;
import app.common.base.util.FileUtils;

import com.cyvevio.spplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class SettingFragment extends Fragment implements BackNavigable {
    private SettingAdapter adapter;
    private View rootView;
    private ArrayList<SettingItem> settingItems;
    /**
     * Commits the removal of this fragment and then pops the back stack.
     */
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
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RecyclerView settingRecyclerView = rootView.findViewById(R.id.rv_setting);

        settingItems = buildSettingItems();
        settingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SettingAdapter(getContext(), settingItems, new SettingAdapter.OnSettingClickListener() {
            @Override
            public void onItemClick(int position, String itemName) {
                if (!itemName.equals(R.string.Grid_mode)) {
                    // Rows are told apart by text, so this works only while the text passed in
                    // equals the getString values used in buildSettingItems.
                    if (itemName.equals(SettingFragment.this.getString(R.string.Version_Info))) {
                        ((MainActivity) getActivity()).addFragment(new VersionFragment(), "Version");
                    } else if (itemName.equals(SettingFragment.this.getString(R.string.Open_Source_license))) {
                        ((MainActivity) getActivity()).addFragment(new OpensourceFragment(), "Open");
                    } else if (itemName.equals(SettingFragment.this.getString(R.string.Privacy))) {
                        // The privacy row opens a fixed web address with ACTION_VIEW, and the
                        // system chooses the app that handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://blog.naver.com/sample_author/100000000000"));
                        SettingFragment.this.startActivity(intent);
                    }
                }
            }
        }, new SettingAdapter.OnToggleListener() {
            @Override
            public void onToggle(boolean isChecked) {
                // Passes a new HomeFragment, the checked state and the tag home to MainActivity
                // before the setting is stored.
                if (isChecked) {
                    ((MainActivity) getActivity()).setFragmentActive(new HomeFragment(), true,"home");
                } else {
                    ((MainActivity) getActivity()).setFragmentActive(new HomeFragment(), false,"home");
                }
                FileUtils.setGridMode(getContext(),isChecked);
            }
        }, FileUtils.isGridMode(getContext()));

        settingRecyclerView.setAdapter(adapter);
        return rootView;
    }
    @Override
    public void onBackPressed() {
        showHostFragment();
    }
    /**
     * Row order here is the display order: grid mode, version, open source license, privacy.
     */
    public ArrayList<SettingItem> buildSettingItems() {
        ArrayList<SettingItem> settingItems = new ArrayList<>();
        settingItems.add(new SettingItem(getString(R.string.Grid_mode)));
        settingItems.add(new SettingItem(getString(R.string.Version_Info)));
        settingItems.add(new SettingItem(getString(R.string.Open_Source_license)));
        settingItems.add(new SettingItem(getString(R.string.Privacy)));
        return settingItems;
    }
}
