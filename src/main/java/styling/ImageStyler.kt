package styling

import android.widget.ImageView
import com.airbnb.paris.Paris

/** Applies a style resource to a ImageView (Paris's style applier, as its processor would generate this). */
object ImageStyler {
    @JvmStatic
    fun applyStyle(view: ImageView, styleRes: Int) = Paris.style(view).apply(styleRes)
}
