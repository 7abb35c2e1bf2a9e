package styling

import android.widget.TextView
import com.airbnb.paris.Paris

/** Applies a style resource to a TextView (Paris's style applier, as its processor would generate this). */
object TextStyler {
    @JvmStatic
    fun applyStyle(view: TextView, styleRes: Int) = Paris.style(view).apply(styleRes)
}
