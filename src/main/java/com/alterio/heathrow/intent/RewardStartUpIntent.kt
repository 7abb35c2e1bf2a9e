/*
 * Bare intent with no action, component or extras set.
 */
package com.alterio.heathrow.intent

import android.content.Intent

class RewardStartUpIntent : Intent() {
	companion object
}
