/*
 * Lists the accounts the user shares devices with: onCreateView builds the list and its adapter,
 * then each onResume asks the device-share plugin for the contacts and hands the result to that
 * adapter. The fresh query on each resume means the list reflects changes made while the user was
 * on another page. When no plugin is registered, no query is made and the list keeps what it
 * showed before.
 */
package com.calverex.smart.sharedevice.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.api.IThingDeviceSharePlugin;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.SharedReceivedListAdapter;

import java.util.List;

/** The accounts the user shares devices with, read again on every resume. */
public class SharedSentFragment extends Fragment {
    private SharedReceivedListAdapter adapter;
    private View emptyView;

    public static Fragment newInstance() {
        return new SharedSentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.s, container, false);
        root.findViewById(R.id.s0).setVisibility(View.GONE);
        emptyView = root.findViewById(R.id.Y);
        RecyclerView list = root.findViewById(R.id.e0);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SharedReceivedListAdapter(getActivity());
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IThingDeviceSharePlugin plugin = PluginManager.service(IThingDeviceSharePlugin.class);
        if (plugin == null) return;
        plugin.getShareInstance().queryShareContacts(new IThingResultCallback<List<SharedUserInfoBean>>() {
            @Override
            public void onSuccess(List<SharedUserInfoBean> result) {
                // A null adapter means onCreateView has not run, so there is no list to fill and
                // the result is dropped.
                if (adapter == null) return;
                adapter.setUsers(result);
                // The empty view shows only when the result has no entries and is hidden
                // otherwise.
                emptyView.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Errors change nothing, so the list and empty view stay as they were.
            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}
