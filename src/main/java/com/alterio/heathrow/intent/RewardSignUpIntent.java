/*
 * Opens JoinHRActivity with no extras, as a named explicit Intent for that screen.
 */
package com.alterio.heathrow.intent;

import android.content.Context;
import android.content.Intent;

import com.alterio.heathrow.reward.joinhr.JoinHRActivity;

public class RewardSignUpIntent extends Intent {
    public RewardSignUpIntent(Context context) {
        super(context, JoinHRActivity.class);
    }
}
