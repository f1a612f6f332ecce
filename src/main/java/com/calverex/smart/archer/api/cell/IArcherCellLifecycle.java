package com.calverex.smart.archer.api.cell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.smart.archer.api.bean.IThingBaseData;

/**
 * What the list hands a cell: its creation, its view and the page's lifecycle and results.
 * (Java, so that cells may take the permissions either as Array&lt;String&gt; or Array&lt;out String&gt;.)
 */
public interface IArcherCellLifecycle {
    void onCreate(Context context);

    /** The cell's row view, made in the list's parent. */
    View onCreateView(ViewGroup parent);

    /** Fills the row view; the data returned, if any, describes what the row shows. */
    IThingBaseData onBindView(View view);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
