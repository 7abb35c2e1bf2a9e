/*
 * Applies a style to a ViewGroup in two layers. First, j reads three positions of the array e()
 * returns and forwards each present value to h(). Then d passes the same style to a nested
 * ViewStyleApplier on the same view. The builders write the other side, keying values by F7 at
 * those positions. AbstractViewGroupStyleBuilder extends the View builder, so a ViewGroup builder
 * also has all the View setters.
 */
package android.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.h_2;
import androidx.annotation.k1_2;

import com.airbnb.paris.d_2;
import com.airbnb.paris.f_2;

import h2.e_2;

@k1_2
public final class ViewGroupStyleApplier extends f_2<e_2, ViewGroup> {

    public static void init(Context context) {
    }

    public ViewGroupStyleApplier(ViewGroup view) {
        super(new e_2(view));
    }

    @Override
    protected int[] e() {
        // j tests I7, G7 and H7 as positions in this array, while the builder keys values as
        // F7[I7], F7[G7] and F7[H7]; setFirstFlag and setFirstResource, for example, both write
        // F7[I7].
        return d_2.p_2.F7;
    }

    @Override
    protected void j(i2.f_2 style, com.airbnb.paris.typed_array_wrappers.e_2 typedArray) {
        final Resources resources = i().getContext().getResources();
        // Each position is read with a only when r returns true for it; I7 goes to d, G7 to e and
        // H7 to f.
        if (typedArray.r(d_2.p_2.I7)) {
            h().d(typedArray.a(d_2.p_2.I7));
        }
        if (typedArray.r(d_2.p_2.G7)) {
            h().e(typedArray.a(d_2.p_2.G7));
        }
        if (typedArray.r(d_2.p_2.H7)) {
            h().f(typedArray.a(d_2.p_2.H7));
        }
    }

    @Override
    protected void k(i2.f_2 style, com.airbnb.paris.typed_array_wrappers.e_2 typedArray) {
        final Resources resources = i().getContext().getResources();
    }

    @Override
    protected void d(i2.f_2 style) {
        // The T6-keyed View positions set through the inherited setters are read here, by the
        // nested applier whose e() returns T6; it gets g() through l before c runs with the same
        // style.
        f_2<h2.f_2, View> nestedApplier = new ViewStyleApplier(i());
        nestedApplier.l(g());
        nestedApplier.c(style);
    }

    public void reset() {
    }

    public abstract static class AbstractViewGroupStyleBuilder<B extends AbstractViewGroupStyleBuilder<B, A>, A extends f_2<?, ?>>
            extends android.view.ViewStyleApplier.AbstractViewStyleBuilder<B, A> {

        public AbstractViewGroupStyleBuilder(A applier) {
            super(applier);
        }

        public AbstractViewGroupStyleBuilder() {
            super();
        }

        public B setFirstFlag(boolean value) {
            h().j(d_2.p_2.F7[d_2.p_2.I7], value);
            return (B) this;
        }

        public B setFirstResource(@h_2 int value) {
            h().m(d_2.p_2.F7[d_2.p_2.I7], value);
            return (B) this;
        }

        /**
         * A convenience method to immediately apply the style to a target.
         *
         * @param target
         *        The target view to apply the style on.
         *
         * @return A builder being applied for further modification
         *
         * @see ViewGroupStyleApplier#c(i2.f_2)
         */
        public B applyTo(ViewGroup target) {
            // A ViewGroup argument selects this overload over the inherited applyTo(View) as the
            // more specific one; a target typed only as View gets a plain ViewStyleApplier
            // instead.
            new ViewGroupStyleApplier(target).c(e());
            return (B) this;
        }

        public B setSecondFlag(boolean value) {
            h().j(d_2.p_2.F7[d_2.p_2.G7], value);
            return (B) this;
        }

        public B setSecondResource(@h_2 int value) {
            h().m(d_2.p_2.F7[d_2.p_2.G7], value);
            return (B) this;
        }

        public B setThirdFlag(boolean value) {
            h().j(d_2.p_2.F7[d_2.p_2.H7], value);
            return (B) this;
        }

        public B setThirdResource(@h_2 int value) {
            h().m(d_2.p_2.F7[d_2.p_2.H7], value);
            return (B) this;
        }
    }

    /**
     * Static utility inner class for building a {@link ViewGroupStyleApplier}.
     */
    @k1_2
    public static final class ViewGroupStyleBuilder
            extends AbstractViewGroupStyleBuilder<ViewGroupStyleBuilder, ViewGroupStyleApplier> {

        public ViewGroupStyleBuilder(ViewGroupStyleApplier applier) {
            super(applier);
        }

        public ViewGroupStyleBuilder() {
            super();
        }

        public ViewGroupStyleBuilder self() {
            return this;
        }
    }

    /**
     * A convenience method to return a builder for this applier.
     */
    public ViewGroupStyleBuilder builder() {
        return new ViewGroupStyleBuilder(this);
    }
}
