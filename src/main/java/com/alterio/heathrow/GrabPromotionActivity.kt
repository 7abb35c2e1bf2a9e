/*
 * Shows the promotion screen by placing a GrabPromotionFragment into its container.
 */
package com.alterio.heathrow

import android.os.Bundle
import com.alterio.heathrow.fragment.GrabPromotionFragment

/** Answers GrabPromotionIntent: the pre-order promotion, finished with RESULT_OK on "Order now". */
class GrabPromotionActivity : HeathrowFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grab_promotion)
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and replacing it again would discard that instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.grabPromotionContainer, GrabPromotionFragment()).commit()
        }
    }
}
