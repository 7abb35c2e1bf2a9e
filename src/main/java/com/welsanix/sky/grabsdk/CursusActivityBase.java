/*
 * Adds a helper that shows a message in a dialog whose OK button only dismisses it; subclasses use
 * it to report errors.
 */
package com.welsanix.sky.grabsdk;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the SDK's screens. */
public class CursusActivityBase extends AppCompatActivity {
    public void alertMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
