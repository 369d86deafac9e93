// Stand-in for the Pangle download library's delegate activity: a compile shell (the app only reads its name).
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
