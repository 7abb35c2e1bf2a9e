package styling

import android.view.ViewGroup
import com.airbnb.paris.Paris

/** Applies a style resource to a ViewGroup (Paris's style applier, as its processor would generate this). */
object LayoutStyler {
    @JvmStatic
    fun applyStyle(view: ViewGroup, styleRes: Int) = Paris.style(view).apply(styleRes)
}
