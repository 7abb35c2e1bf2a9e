/*
 * Reads View-level style values from a typed array and defines the builder that records them. j
 * goes through the positions of the array e() returns; for each one r reports, it fetches the
 * value with the getter suited to that slot and hands it to one h() method. It then calls
 * h().d(style) once at the end. AbstractViewStyleBuilder is the writing side: each setter stores
 * its argument under T6 at one of those positions, through j, l, m or, once, k, and returns the
 * builder for chaining. ViewStyleBuilder closes its self-referencing generic type, and applyTo and
 * builder() join builders to appliers.
 */
package android.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.c_2;
import androidx.annotation.f1_2;
import androidx.annotation.h0_2;
import androidx.annotation.k1_2;
import androidx.annotation.l_2;
import androidx.annotation.n_2;
import androidx.annotation.q0_2;
import androidx.annotation.q_2;
import androidx.annotation.r_2;
import androidx.annotation.u0_2;
import androidx.annotation.v_2;
import androidx.annotation.w0_2;

import com.airbnb.paris.d_2;
import com.airbnb.paris.f_2;
import com.airbnb.paris.h_2;

/**
 * Applies styles to a {@link View}.
 */
@k1_2
public final class ViewStyleApplier extends f_2<h2.f_2, View> {
    public static void init(Context context) {
    }

    /**
     * The view is wrapped in an h2.f_2, the first type argument of this applier, before it reaches
     * the superclass constructor.
     */
    public ViewStyleApplier(View view) {
        super(new h2.f_2(view));
    }

    @Override
    protected int[] e() {
        // j tests positions named like e7 and U6, and each builder key is T6 at one of those
        // names, so a stored value lines up with a check in j only when both name the same
        // position, as setOption79 and the first block of j both do with e7.
        return d_2.p_2.T6;
    }

    @Override
    protected void j(i2.f_2 style, com.airbnb.paris.typed_array_wrappers.e_2 typedArray) {
        final Resources resources = i().getContext().getResources();
        // Each block tests one position with r and, only if that returns true, reads it and passes
        // the result to a single h() method, so a position for which r returns false leaves that
        // method uncalled. The h() names do not follow the position names: e7 goes to D, f7 to r,
        // U6 to q.
        if (typedArray.r(d_2.p_2.e7)) {
            h().D(typedArray.l(d_2.p_2.e7));
        }
        if (typedArray.r(d_2.p_2.f7)) {
            h().r(typedArray.l(d_2.p_2.f7));
        }
        // The getter follows the kind of value the slot's j setter takes: k for a plain int (U6,
        // z7, c7, r7), f for a float (o7, q7), a for a boolean (d7, b7, E7), e for a Drawable (V6,
        // l7), c for a ColorStateList (y7) and p for a CharSequence (p7). f7 and e7 break this
        // pattern, taking a plain int yet read with l.
        if (typedArray.r(d_2.p_2.U6)) {
            h().q(typedArray.k(d_2.p_2.U6));
        }
        if (typedArray.r(d_2.p_2.o7)) {
            h().C(typedArray.f(d_2.p_2.o7));
        }
        if (typedArray.r(d_2.p_2.A7)) {
            // d serves the slots whose three setters are j with an int marked u0_2, l with an int
            // marked r_2(unit = 0) and m with an int; A7, for instance, is written by setOption43,
            // setOption45 and setOption47.
            h().w(typedArray.d(d_2.p_2.A7));
        }
        if (typedArray.r(d_2.p_2.B7)) {
            h().B(typedArray.d(d_2.p_2.B7));
        }
        if (typedArray.r(d_2.p_2.k7)) {
            h().u(typedArray.d(d_2.p_2.k7));
        }
        if (typedArray.r(d_2.p_2.h7)) {
            h().x(typedArray.d(d_2.p_2.h7));
        }
        if (typedArray.r(d_2.p_2.j7)) {
            h().y(typedArray.d(d_2.p_2.j7));
        }
        if (typedArray.r(d_2.p_2.i7)) {
            h().A(typedArray.d(d_2.p_2.i7));
        }
        if (typedArray.r(d_2.p_2.v7)) {
            h().v(typedArray.d(d_2.p_2.v7));
        }
        if (typedArray.r(d_2.p_2.u7)) {
            h().z(typedArray.d(d_2.p_2.u7));
        }
        if (typedArray.r(d_2.p_2.g7)) {
            h().s(typedArray.d(d_2.p_2.g7));
        }
        if (typedArray.r(d_2.p_2.q7)) {
            h().f(typedArray.f(d_2.p_2.q7));
        }
        if (typedArray.r(d_2.p_2.V6)) {
            h().g(typedArray.e(d_2.p_2.V6));
        }
        if (typedArray.r(d_2.p_2.y7)) {
            // c is used only for y7, whose value reaches h().h; on the builder side y7 is also the
            // one slot written through k.
            h().h(typedArray.c(d_2.p_2.y7));
        }
        if (typedArray.r(d_2.p_2.z7)) {
            h().i(typedArray.k(d_2.p_2.z7));
        }
        if (typedArray.r(d_2.p_2.d7)) {
            h().j(typedArray.a(d_2.p_2.d7));
        }
        if (typedArray.r(d_2.p_2.p7)) {
            // p7 is read with p and reaches h().k; setOption88 stores a CharSequence and
            // setOption90 an int under the same key.
            h().k(typedArray.p(d_2.p_2.p7));
        }
        if (typedArray.r(d_2.p_2.w7)) {
            h().l(typedArray.d(d_2.p_2.w7));
        }
        // b7 is read with a, like d7, and reaches h().m; it is written by the boolean setOption1
        // or the int setOption3.
        if (typedArray.r(d_2.p_2.b7)) {
            h().m(typedArray.a(d_2.p_2.b7));
        }
        if (typedArray.r(d_2.p_2.l7)) {
            h().n(typedArray.e(d_2.p_2.l7));
        }
        if (typedArray.r(d_2.p_2.n7)) {
            h().E(typedArray.d(d_2.p_2.n7));
        }
        if (typedArray.r(d_2.p_2.m7)) {
            h().F(typedArray.d(d_2.p_2.m7));
        }
        // This run of d reads maps positions to h() methods in no name order: a7 to H, X6 to K, Z6
        // to L, Y6 to N.
        if (typedArray.r(d_2.p_2.a7)) {
            h().H(typedArray.d(d_2.p_2.a7));
        }
        if (typedArray.r(d_2.p_2.X6)) {
            h().K(typedArray.d(d_2.p_2.X6));
        }
        if (typedArray.r(d_2.p_2.Z6)) {
            h().L(typedArray.d(d_2.p_2.Z6));
        }
        if (typedArray.r(d_2.p_2.Y6)) {
            h().N(typedArray.d(d_2.p_2.Y6));
        }
        if (typedArray.r(d_2.p_2.C7)) {
            h().J(typedArray.d(d_2.p_2.C7));
        }
        if (typedArray.r(d_2.p_2.D7)) {
            h().O(typedArray.d(d_2.p_2.D7));
        }
        if (typedArray.r(d_2.p_2.W6)) {
            h().G(typedArray.d(d_2.p_2.W6));
        }
        if (typedArray.r(d_2.p_2.t7)) {
            h().I(typedArray.d(d_2.p_2.t7));
        }
        if (typedArray.r(d_2.p_2.s7)) {
            h().M(typedArray.d(d_2.p_2.s7));
        }
        if (typedArray.r(d_2.p_2.x7)) {
            // x7 is read with m and has one setter, setOption54, which writes through m; it is the
            // only slot here with no j setter.
            h().P(typedArray.m(d_2.p_2.x7));
        }
        if (typedArray.r(d_2.p_2.c7)) {
            h().Q(typedArray.k(d_2.p_2.c7));
        }
        if (typedArray.r(d_2.p_2.E7)) {
            h().o(typedArray.a(d_2.p_2.E7));
        }
        if (typedArray.r(d_2.p_2.r7)) {
            h().p(typedArray.k(d_2.p_2.r7));
        }

        // h().d(style) runs once per j call after all the blocks, whichever of them fired,
        // including when r returns false for every position; moving it above them would change the
        // order in which h() receives its calls.
        h().d(style);
    }

    @Override
    protected void k(i2.f_2 style, com.airbnb.paris.typed_array_wrappers.e_2 typedArray) {
        final Resources resources = i().getContext().getResources();
    }

    public void reset() {
    }

    /**
     * Base builder for {@link View} style attributes; {@link ViewStyleBuilder} extends this.
     */
    public abstract static class AbstractViewStyleBuilder<B extends AbstractViewStyleBuilder<B, A>, A extends f_2<?, ?>>
            extends h_2<B, A> {

        /**
         * applyTo does not apply through the applier passed here: it constructs a new
         * ViewStyleApplier for its own target.
         */
        public AbstractViewStyleBuilder(A applier) {
            super(applier);
        }

        public AbstractViewStyleBuilder() {
            super();
        }

        /**
         * Every setter returns this cast to B, an unchecked cast that holds only when B is the
         * concrete builder class itself, as ViewStyleBuilder declares. Several setters can share
         * one key: setOption1 stores a boolean under T6[b7], and setOption3 stores an int there.
         */
        public B setOption1(boolean value) {
            h().j(d_2.p_2.T6[d_2.p_2.b7], value);
            return (B) this;
        }

        /**
         * Setters are ordered neither by slot nor by kind. a7 has setOption2, setOption4 and
         * setOption6 together, but the W6 setters are setOption8, setOption28 and setOption97, so
         * find a slot's setters by its position name.
         */
        public B setOption2(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.a7], value);
            return (B) this;
        }

        public B setOption3(@androidx.annotation.h_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.b7], value);
            return (B) this;
        }

        /**
         * l appears only with ints marked r_2(unit = 0); no boolean, float, Drawable, CharSequence
         * or ColorStateList setter uses it.
         */
        public B setOption4(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.a7], value);
            return (B) this;
        }

        /**
         * Annotation values follow the slot. Both l7 setters carry w0_2(23), the t7, s7, v7 and u7
         * ones carry w0_2(17), the A7 and B7 ones w0_2(26), and the w7 and x7 ones w0_2(21).
         */
        @w0_2(23)
        public B setOption5(@q0_2 Drawable value) {
            h().j(d_2.p_2.T6[d_2.p_2.l7], value);
            return (B) this;
        }

        public B setOption6(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.a7], value);
            return (B) this;
        }

        @w0_2(23)
        public B setOption7(@v_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.l7], value);
            return (B) this;
        }

        public B setOption8(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.W6], value);
            return (B) this;
        }

        public B setOption9(boolean value) {
            h().j(d_2.p_2.T6[d_2.p_2.E7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption10(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.t7], value);
            return (B) this;
        }

        public B setOption11(@androidx.annotation.h_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.E7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption12(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.t7], value);
            return (B) this;
        }

        /**
         * Each slot read with k pairs a plain int j setter with an int m setter marked h0_2; for
         * r7 those are setOption13 and setOption15.
         */
        public B setOption13(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.r7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption14(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.t7], value);
            return (B) this;
        }

        public B setOption15(@h0_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.r7], value);
            return (B) this;
        }

        public B setOption16(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.C7], value);
            return (B) this;
        }

        public B setOption17(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.U6], value);
            return (B) this;
        }

        public B setOption18(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.C7], value);
            return (B) this;
        }

        public B setOption19(@h0_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.U6], value);
            return (B) this;
        }

        public B setOption20(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.C7], value);
            return (B) this;
        }

        /**
         * f7 has a plain int j setter like the k-read slots, yet it also has l and m setters, and
         * j reads it with l rather than k. e7, with setOption79, setOption81 and setOption83, is
         * the same.
         */
        public B setOption21(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.f7], value);
            return (B) this;
        }

        public B setOption22(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.X6], value);
            return (B) this;
        }

        public B setOption23(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.f7], value);
            return (B) this;
        }

        public B setOption24(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.X6], value);
            return (B) this;
        }

        public B setOption25(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.f7], value);
            return (B) this;
        }

        public B setOption26(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.X6], value);
            return (B) this;
        }

        public B setOption27(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.g7], value);
            return (B) this;
        }

        public B setOption28(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.W6], value);
            return (B) this;
        }

        public B setOption29(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.k7], value);
            return (B) this;
        }

        public B setOption30(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.Z6], value);
            return (B) this;
        }

        public B setOption31(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.k7], value);
            return (B) this;
        }

        public B setOption32(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.Z6], value);
            return (B) this;
        }

        public B setOption33(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.k7], value);
            return (B) this;
        }

        public B setOption34(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.Z6], value);
            return (B) this;
        }

        public B setOption35(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.g7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption36(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.s7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption37(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.v7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption38(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.s7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption39(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.v7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption40(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.s7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption41(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.v7], value);
            return (B) this;
        }

        public B setOption42(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.Y6], value);
            return (B) this;
        }

        @w0_2(26)
        public B setOption43(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.A7], value);
            return (B) this;
        }

        public B setOption44(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.Y6], value);
            return (B) this;
        }

        @w0_2(26)
        public B setOption45(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.A7], value);
            return (B) this;
        }

        public B setOption46(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.Y6], value);
            return (B) this;
        }

        @w0_2(26)
        public B setOption47(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.A7], value);
            return (B) this;
        }

        public B setOption48(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.D7], value);
            return (B) this;
        }

        public B setOption49(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.h7], value);
            return (B) this;
        }

        public B setOption50(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.D7], value);
            return (B) this;
        }

        public B setOption51(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.h7], value);
            return (B) this;
        }

        public B setOption52(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.D7], value);
            return (B) this;
        }

        public B setOption53(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.h7], value);
            return (B) this;
        }

        /**
         * This is the whole builder side of x7, and it writes through m alone.
         */
        @w0_2(21)
        public B setOption54(@c_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.x7], value);
            return (B) this;
        }

        public B setOption55(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.g7], value);
            return (B) this;
        }

        public B setOption56(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.c7], value);
            return (B) this;
        }

        public B setOption57(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.j7], value);
            return (B) this;
        }

        public B setOption58(@h0_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.c7], value);
            return (B) this;
        }

        public B setOption59(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.j7], value);
            return (B) this;
        }

        public B setOption60(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.j7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption61(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.u7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption62(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.u7], value);
            return (B) this;
        }

        @w0_2(17)
        public B setOption63(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.u7], value);
            return (B) this;
        }

        public B setOption64(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.i7], value);
            return (B) this;
        }

        /**
         * q7 takes a float through j here, or an int marked c_2 through m in setOption67; j reads
         * it with f and passes it to h().f.
         */
        public B setOption65(float value) {
            h().j(d_2.p_2.T6[d_2.p_2.q7], value);
            return (B) this;
        }

        public B setOption66(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.i7], value);
            return (B) this;
        }

        public B setOption67(@c_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.q7], value);
            return (B) this;
        }

        public B setOption68(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.i7], value);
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
         * @see ViewStyleApplier#c(i2.f_2)
         */
        public B applyTo(View target) {
            // Each call builds a fresh ViewStyleApplier for target and calls c with the builder's
            // e(). The ViewGroup builder adds an overload beside this one rather than replacing
            // it.
            new ViewStyleApplier(target).c(e());
            return (B) this;
        }

        @w0_2(26)
        public B setOption69(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.B7], value);
            return (B) this;
        }

        public B setOption70(@q0_2 Drawable value) {
            h().j(d_2.p_2.T6[d_2.p_2.V6], value);
            return (B) this;
        }

        @w0_2(26)
        public B setOption71(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.B7], value);
            return (B) this;
        }

        public B setOption72(@v_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.V6], value);
            return (B) this;
        }

        @w0_2(26)
        public B setOption73(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.B7], value);
            return (B) this;
        }

        /**
         * y7 is the one slot with setters of three kinds: an int marked l_2 through k here, a
         * ColorStateList through j in setOption76, and an int marked n_2 through m in setOption82.
         */
        public B setOption74(@l_2 int value) {
            h().k(d_2.p_2.T6[d_2.p_2.y7], value);
            return (B) this;
        }

        public B setOption75(float value) {
            h().j(d_2.p_2.T6[d_2.p_2.o7], value);
            return (B) this;
        }

        public B setOption76(@q0_2 ColorStateList value) {
            h().j(d_2.p_2.T6[d_2.p_2.y7], value);
            return (B) this;
        }

        public B setOption77(@c_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.o7], value);
            return (B) this;
        }

        public B setOption78(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.z7], value);
            return (B) this;
        }

        public B setOption79(int value) {
            h().j(d_2.p_2.T6[d_2.p_2.e7], value);
            return (B) this;
        }

        public B setOption80(@h0_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.z7], value);
            return (B) this;
        }

        public B setOption81(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.e7], value);
            return (B) this;
        }

        public B setOption82(@n_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.y7], value);
            return (B) this;
        }

        public B setOption83(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.e7], value);
            return (B) this;
        }

        public B setOption84(boolean value) {
            h().j(d_2.p_2.T6[d_2.p_2.d7], value);
            return (B) this;
        }

        public B setOption85(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.n7], value);
            return (B) this;
        }

        public B setOption86(@androidx.annotation.h_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.d7], value);
            return (B) this;
        }

        public B setOption87(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.n7], value);
            return (B) this;
        }

        public B setOption88(@q0_2 CharSequence value) {
            h().j(d_2.p_2.T6[d_2.p_2.p7], value);
            return (B) this;
        }

        public B setOption89(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.n7], value);
            return (B) this;
        }

        public B setOption90(@f1_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.p7], value);
            return (B) this;
        }

        public B setOption91(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.m7], value);
            return (B) this;
        }

        @w0_2(21)
        public B setOption92(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.w7], value);
            return (B) this;
        }

        public B setOption93(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.m7], value);
            return (B) this;
        }

        @w0_2(21)
        public B setOption94(@r_2(unit = 0) int value) {
            h().l(d_2.p_2.T6[d_2.p_2.w7], value);
            return (B) this;
        }

        public B setOption95(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.m7], value);
            return (B) this;
        }

        @w0_2(21)
        public B setOption96(@q_2 int value) {
            h().m(d_2.p_2.T6[d_2.p_2.w7], value);
            return (B) this;
        }

        /**
         * setOption97 is the j setter of W6, whose other setters are setOption8 and setOption28; j
         * reads W6 with d and hands it to h().G.
         */
        public B setOption97(@u0_2 int value) {
            h().j(d_2.p_2.T6[d_2.p_2.W6], value);
            return (B) this;
        }
    }

    /**
     * Static utility inner class for building a {@link ViewStyleApplier}.
     */
    @k1_2
    public static final class ViewStyleBuilder
            extends AbstractViewStyleBuilder<ViewStyleBuilder, ViewStyleApplier> {

        public ViewStyleBuilder(ViewStyleApplier applier) {
            super(applier);
        }

        public ViewStyleBuilder() {
            super();
        }

        /**
         * Returns this already typed as ViewStyleBuilder, without the unchecked cast the setters
         * use.
         */
        public ViewStyleBuilder self() {
            return this;
        }
    }

    /**
     * A convenience method to return a builder for this applier.
     */
    public ViewStyleBuilder builder() {
        // Each call makes a new builder bound to this applier, through the constructor that takes
        // one.
        return new ViewStyleBuilder(this);
    }
}
