// Stand-in for the GrowingIO analytics hooks (not served here): the calls its bytecode plugin inserts after the real action; all no-ops.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(Object dialogFragment, Object fragmentManager, String tag) {
    }

    public static void showToast(Toast toast) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerViewId, Object fragment, Object result) {
    }
}
