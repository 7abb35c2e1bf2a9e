/*
 * Supplies integer identifiers as static fields grouped into twelve nested holder classes, none of
 * which can be instantiated from outside ResourceIds. Eleven holders each keep one flat list of
 * ints, and each list occupies its own numeric band: the bands rise in declaration order from
 * AttrIds to StringIds and never overlap, so no value appears in two of those holders.
 * StyleableIds instead pairs int arrays, whose entries come largely from the AttrFlagIds band,
 * with runs of small ints whose values count 0, 1, 2 and so on across each array's length. No
 * field anywhere is final, so none is a compile-time constant and every read sees the field's
 * current value.
 */
package app.res;

/**
 * Resource identifiers used by the application, grouped by resource type.
 */
public final class ResourceIds {
    /**
     * Being private, this constructor stops code outside the class from creating instances.
     * ResourceIds holds only static members, so an instance would carry no state of its own. Each
     * nested holder below repeats the same pattern with its own private constructor.
     */
    private ResourceIds() {
    }

    /**
     * Ten identifiers in one unbroken run where each field is the previous one plus 1, so j = a +
     * 9 = 2130771977. This band, 2130771968 to 2130771977, lies below every other holder's band,
     * and none of its ten values occurs in any StyleableIds array. Keeping the bands disjoint is
     * what keeps a value unique across the holders.
     */
    public static final class AttrIds {
        /**
         * Java still lets the enclosing ResourceIds call this private constructor, because an
         * enclosing class can reach the private members of its nested classes; code anywhere else
         * cannot.
         */
        private AttrIds() {}

        /**
         * These fields are static but not final. An assignment anywhere in the program therefore
         * replaces the value for every later reader. The same fact means they are not constant
         * expressions, so they cannot serve as switch case labels or annotation element values.
         */
        public static int a = 2130771968;
        public static int b = 2130771969;
        public static int c = 2130771970;
        public static int d = 2130771971;
        public static int e = 2130771972;
        public static int f = 2130771973;
        public static int g = 2130771974;
        public static int h = 2130771975;
        public static int i = 2130771976;
        public static int j = 2130771977;
    }

    /**
     * Identifiers in the band 2130968578 to 2130970178, declared in strictly increasing order from
     * a to d4, with gaps where values are left unnamed. Many StyleableIds arrays draw their
     * entries from this band; Q0 there, for instance, begins its band entries with 2130968578 and
     * 2130968579, which equal a and b here. Some array entries fall into the gaps and so have no
     * field here at all.
     */
    public static final class AttrFlagIds {
        private AttrFlagIds() {}

        /**
         * Field names follow the sequence a to z, A to Z, a0 to z0, A0 to Z0, a1 and so on. A name
         * reflects only a field's place in that sequence, not its value or the size of the step
         * from its neighbour.
         */
        public static int a = 2130968578;
        public static int b = 2130968579;
        public static int c = 2130968580;
        public static int d = 2130968581;
        public static int e = 2130968582;
        public static int f = 2130968583;
        public static int g = 2130968584;
        public static int h = 2130968585;
        public static int i = 2130968586;
        public static int j = 2130968587;
        public static int k = 2130968588;
        public static int l = 2130968589;
        public static int m = 2130968590;
        public static int n = 2130968591;
        public static int o = 2130968592;
        public static int p = 2130968593;
        public static int q = 2130968594;
        public static int r = 2130968595;
        /**
         * The value 2130968596, between r = 2130968595 and s = 2130968597, has no field.
         * StyleableIds.Q0 still lists it, so an array entry cannot always be matched back to a
         * name here.
         */
        public static int s = 2130968597;
        public static int t = 2130968598;
        public static int u = 2130968599;
        public static int v = 2130968600;
        public static int w = 2130968601;
        public static int x = 2130968602;
        public static int y = 2130968603;
        public static int z = 2130968604;
        public static int A = 2130968605;
        public static int B = 2130968606;
        /**
         * B is 2130968606 and C is 2130968608. The skipped 2130968607 is another value that
         * appears in StyleableIds.Q0 but has no field in this holder.
         */
        public static int C = 2130968608;
        public static int D = 2130968609;
        public static int E = 2130968610;
        public static int F = 2130968611;
        public static int G = 2130968613;
        public static int H = 2130968615;
        public static int I = 2130968618;
        public static int J = 2130968619;
        public static int K = 2130968620;
        public static int L = 2130968621;
        public static int M = 2130968624;
        public static int N = 2130968625;
        public static int O = 2130968626;
        public static int P = 2130968639;
        public static int Q = 2130968640;
        public static int R = 2130968643;
        public static int S = 2130968645;
        public static int T = 2130968646;
        public static int U = 2130968647;
        public static int V = 2130968648;
        public static int W = 2130968649;
        /**
         * X, Y and Z (2130968651, 2130968658, 2130968659) are the first three entries of
         * StyleableIds.a, and X and Y also open StyleableIds.I. One identifier from this holder
         * can therefore be listed in several arrays.
         */
        public static int X = 2130968651;
        public static int Y = 2130968658;
        public static int Z = 2130968659;
        public static int a0 = 2130968660;
        public static int b0 = 2130968661;
        public static int c0 = 2130968686;
        public static int d0 = 2130968706;
        public static int e0 = 2130968725;
        public static int f0 = 2130968726;
        public static int g0 = 2130968727;
        public static int h0 = 2130968728;
        public static int i0 = 2130968729;
        public static int j0 = 2130968731;
        public static int k0 = 2130968736;
        public static int l0 = 2130968738;
        public static int m0 = 2130968739;
        public static int n0 = 2130968741;
        public static int o0 = 2130968742;
        /**
         * The step from o0 = 2130968742 to p0 = 2130968792 is 50. The steps vary widely through
         * the list, so neighbouring names imply nothing about how close their values are.
         */
        public static int p0 = 2130968792;
        public static int q0 = 2130968803;
        public static int r0 = 2130968843;
        public static int s0 = 2130968850;
        public static int t0 = 2130968851;
        public static int u0 = 2130968852;
        public static int v0 = 2130968862;
        public static int w0 = 2130968863;
        public static int x0 = 2130968864;
        public static int y0 = 2130968865;
        public static int z0 = 2130968867;
        public static int A0 = 2130968868;
        public static int B0 = 2130968869;
        public static int C0 = 2130968870;
        public static int D0 = 2130968895;
        public static int E0 = 2130968897;
        public static int F0 = 2130968919;
        public static int G0 = 2130968924;
        public static int H0 = 2130968935;
        public static int I0 = 2130968936;
        public static int J0 = 2130968937;
        public static int K0 = 2130968938;
        public static int L0 = 2130968939;
        public static int M0 = 2130968940;
        public static int N0 = 2130968941;
        public static int O0 = 2130968951;
        public static int P0 = 2130968980;
        public static int Q0 = 2130968992;
        public static int R0 = 2130968999;
        public static int S0 = 2130969000;
        public static int T0 = 2130969001;
        public static int U0 = 2130969002;
        public static int V0 = 2130969007;
        public static int W0 = 2130969010;
        public static int X0 = 2130969012;
        public static int Y0 = 2130969030;
        public static int Z0 = 2130969035;
        public static int a1 = 2130969038;
        public static int b1 = 2130969039;
        public static int c1 = 2130969042;
        public static int d1 = 2130969043;
        public static int e1 = 2130969044;
        public static int f1 = 2130969045;
        public static int g1 = 2130969075;
        public static int h1 = 2130969119;
        public static int i1 = 2130969120;
        public static int j1 = 2130969121;
        public static int k1 = 2130969122;
        public static int l1 = 2130969123;
        /**
         * m1 through t1 (2130969163 to 2130969170) form a run with no gaps. StyleableIds.K3 holds
         * 2130969165 to 2130969171, so it covers o1 through t1 plus 2130969171. That last value
         * has no field here, because u1 jumps to 2130969172.
         */
        public static int m1 = 2130969163;
        public static int n1 = 2130969164;
        public static int o1 = 2130969165;
        public static int p1 = 2130969166;
        public static int q1 = 2130969167;
        public static int r1 = 2130969168;
        public static int s1 = 2130969169;
        public static int t1 = 2130969170;
        public static int u1 = 2130969172;
        public static int v1 = 2130969174;
        public static int w1 = 2130969182;
        public static int x1 = 2130969185;
        /**
         * y1 = 2130969191 sits at different positions in different arrays: it is entry 13 of
         * StyleableIds.a but entry 3 of StyleableIds.I. A position is therefore meaningful only
         * together with its array.
         */
        public static int y1 = 2130969191;
        public static int z1 = 2130969199;
        public static int A1 = 2130969205;
        public static int B1 = 2130969206;
        public static int C1 = 2130969210;
        public static int D1 = 2130969216;
        public static int E1 = 2130969217;
        public static int F1 = 2130969218;
        public static int G1 = 2130969224;
        public static int H1 = 2130969230;
        public static int I1 = 2130969236;
        public static int J1 = 2130969239;
        public static int K1 = 2130969256;
        public static int L1 = 2130969289;
        public static int M1 = 2130969292;
        public static int N1 = 2130969379;
        public static int O1 = 2130969382;
        public static int P1 = 2130969383;
        public static int Q1 = 2130969384;
        public static int R1 = 2130969385;
        public static int S1 = 2130969386;
        public static int T1 = 2130969387;
        public static int U1 = 2130969388;
        public static int V1 = 2130969389;
        public static int W1 = 2130969391;
        public static int X1 = 2130969392;
        public static int Y1 = 2130969395;
        public static int Z1 = 2130969397;
        public static int a2 = 2130969583;
        public static int b2 = 2130969592;
        public static int c2 = 2130969659;
        public static int d2 = 2130969660;
        public static int e2 = 2130969661;
        public static int f2 = 2130969663;
        public static int g2 = 2130969670;
        public static int h2 = 2130969680;
        public static int i2 = 2130969682;
        public static int j2 = 2130969684;
        public static int k2 = 2130969687;
        public static int l2 = 2130969688;
        public static int m2 = 2130969691;
        public static int n2 = 2130969692;
        public static int o2 = 2130969693;
        public static int p2 = 2130969715;
        public static int q2 = 2130969716;
        public static int r2 = 2130969717;
        public static int s2 = 2130969724;
        public static int t2 = 2130969728;
        public static int u2 = 2130969729;
        public static int v2 = 2130969734;
        public static int w2 = 2130969735;
        public static int x2 = 2130969737;
        public static int y2 = 2130969739;
        public static int z2 = 2130969740;
        public static int A2 = 2130969741;
        public static int B2 = 2130969753;
        public static int C2 = 2130969830;
        public static int D2 = 2130969831;
        public static int E2 = 2130969833;
        public static int F2 = 2130969836;
        public static int G2 = 2130969837;
        public static int H2 = 2130969838;
        public static int I2 = 2130969869;
        public static int J2 = 2130969874;
        public static int K2 = 2130969877;
        public static int L2 = 2130969878;
        public static int M2 = 2130969887;
        public static int N2 = 2130969897;
        public static int O2 = 2130969898;
        public static int P2 = 2130969899;
        public static int Q2 = 2130969900;
        public static int R2 = 2130969905;
        public static int S2 = 2130969911;
        public static int T2 = 2130969912;
        public static int U2 = 2130969921;
        public static int V2 = 2130969937;
        public static int W2 = 2130969942;
        public static int X2 = 2130969943;
        public static int Y2 = 2130969945;
        public static int Z2 = 2130969946;
        public static int a3 = 2130969947;
        public static int b3 = 2130969951;
        public static int c3 = 2130969954;
        public static int d3 = 2130969955;
        public static int e3 = 2130969956;
        public static int f3 = 2130969957;
        public static int g3 = 2130969992;
        public static int h3 = 2130970015;
        public static int i3 = 2130970017;
        public static int j3 = 2130970018;
        public static int k3 = 2130970019;
        public static int l3 = 2130970021;
        public static int m3 = 2130970022;
        public static int n3 = 2130970023;
        public static int o3 = 2130970024;
        public static int p3 = 2130970036;
        public static int q3 = 2130970037;
        public static int r3 = 2130970061;
        public static int s3 = 2130970062;
        public static int t3 = 2130970071;
        public static int u3 = 2130970072;
        public static int v3 = 2130970073;
        public static int w3 = 2130970077;
        public static int x3 = 2130970078;
        public static int y3 = 2130970079;
        public static int z3 = 2130970083;
        public static int A3 = 2130970084;
        public static int B3 = 2130970086;
        public static int C3 = 2130970090;
        public static int D3 = 2130970091;
        public static int E3 = 2130970092;
        public static int F3 = 2130970093;
        public static int G3 = 2130970094;
        public static int H3 = 2130970095;
        public static int I3 = 2130970097;
        public static int J3 = 2130970098;
        public static int K3 = 2130970100;
        public static int L3 = 2130970103;
        public static int M3 = 2130970104;
        public static int N3 = 2130970107;
        public static int O3 = 2130970108;
        public static int P3 = 2130970110;
        public static int Q3 = 2130970115;
        public static int R3 = 2130970125;
        public static int S3 = 2130970126;
        public static int T3 = 2130970161;
        public static int U3 = 2130970169;
        public static int V3 = 2130970170;
        public static int W3 = 2130970171;
        public static int X3 = 2130970172;
        public static int Y3 = 2130970173;
        public static int Z3 = 2130970174;
        public static int a4 = 2130970175;
        public static int b4 = 2130970176;
        public static int c4 = 2130970177;
        /**
         * d4 = 2130970178 closes the band and is also the last entry of StyleableIds.Q0. Both
         * lists end on the same value.
         */
        public static int d4 = 2130970178;
    }

    /**
     * Two consecutive identifiers, a = 2131034112 and b = a + 1 = 2131034113, forming the smallest
     * band of any holder.
     */
    public static final class BoolIds {
        private BoolIds() {}

        public static int a = 2131034112;
        public static int b = 2131034113;
    }

    /**
     * Colour identifiers from 2131099649 to 2131100845, in strictly increasing order. The gaps are
     * uneven. After e = 2131099653, f = 2131099656 skips two values. From K to L the step is
     * 2131099815 − 2131099719 = 96, and S to T jumps from 2131099865 to 2131100468.
     */
    public static final class ColorIds {
        private ColorIds() {}

        public static int a = 2131099649;
        public static int b = 2131099650;
        public static int c = 2131099651;
        public static int d = 2131099652;
        public static int e = 2131099653;
        public static int f = 2131099656;
        public static int g = 2131099657;
        public static int h = 2131099658;
        public static int i = 2131099659;
        public static int j = 2131099660;
        public static int k = 2131099661;
        public static int l = 2131099662;
        public static int m = 2131099663;
        public static int n = 2131099664;
        public static int o = 2131099665;
        public static int p = 2131099666;
        public static int q = 2131099667;
        public static int r = 2131099668;
        public static int s = 2131099669;
        public static int t = 2131099670;
        public static int u = 2131099671;
        public static int v = 2131099672;
        public static int w = 2131099673;
        public static int x = 2131099675;
        public static int y = 2131099676;
        public static int z = 2131099685;
        public static int A = 2131099686;
        public static int B = 2131099689;
        public static int C = 2131099690;
        public static int D = 2131099708;
        public static int E = 2131099709;
        public static int F = 2131099710;
        public static int G = 2131099711;
        public static int H = 2131099712;
        public static int I = 2131099713;
        public static int J = 2131099718;
        public static int K = 2131099719;
        public static int L = 2131099815;
        public static int M = 2131099816;
        public static int N = 2131099817;
        public static int O = 2131099818;
        public static int P = 2131099829;
        public static int Q = 2131099830;
        public static int R = 2131099864;
        public static int S = 2131099865;
        public static int T = 2131100468;
        public static int U = 2131100469;
        public static int V = 2131100470;
        public static int W = 2131100472;
        public static int X = 2131100473;
        public static int Y = 2131100540;
        public static int Z = 2131100541;
        public static int a0 = 2131100542;
        public static int b0 = 2131100543;
        public static int c0 = 2131100544;
        public static int d0 = 2131100545;
        public static int e0 = 2131100546;
        public static int f0 = 2131100729;
        public static int g0 = 2131100731;
        public static int h0 = 2131100742;
        public static int i0 = 2131100743;
        public static int j0 = 2131100744;
        public static int k0 = 2131100745;
        public static int l0 = 2131100746;
        public static int m0 = 2131100747;
        public static int n0 = 2131100748;
        public static int o0 = 2131100749;
        public static int p0 = 2131100763;
        public static int q0 = 2131100764;
        public static int r0 = 2131100788;
        public static int s0 = 2131100789;
        public static int t0 = 2131100790;
        public static int u0 = 2131100791;
        public static int v0 = 2131100831;
        public static int w0 = 2131100832;
        public static int x0 = 2131100833;
        public static int y0 = 2131100834;
        public static int z0 = 2131100835;
        public static int A0 = 2131100836;
        public static int B0 = 2131100844;
        public static int C0 = 2131100845;
    }

    /**
     * Dimension identifiers, strictly increasing from 2131165944 to 2131167306. The runs of
     * consecutive values break at places such as q to r (2131165960 to 2131165962). The widest
     * break is O0 to P0, where the step is 2131167075 − 2131166221 = 854.
     */
    public static final class DimenIds {
        private DimenIds() {}

        public static int a = 2131165944;
        public static int b = 2131165945;
        public static int c = 2131165946;
        public static int d = 2131165947;
        public static int e = 2131165948;
        public static int f = 2131165949;
        public static int g = 2131165950;
        public static int h = 2131165951;
        public static int i = 2131165952;
        public static int j = 2131165953;
        public static int k = 2131165954;
        public static int l = 2131165955;
        public static int m = 2131165956;
        public static int n = 2131165957;
        public static int o = 2131165958;
        public static int p = 2131165959;
        public static int q = 2131165960;
        public static int r = 2131165962;
        public static int s = 2131165963;
        public static int t = 2131165964;
        public static int u = 2131165965;
        public static int v = 2131165966;
        public static int w = 2131165967;
        public static int x = 2131165968;
        public static int y = 2131165969;
        public static int z = 2131165970;
        public static int A = 2131165972;
        public static int B = 2131165973;
        public static int C = 2131165974;
        public static int D = 2131165975;
        public static int E = 2131165976;
        public static int F = 2131165977;
        public static int G = 2131165978;
        public static int H = 2131165979;
        public static int I = 2131165980;
        public static int J = 2131165981;
        public static int K = 2131165982;
        public static int L = 2131165983;
        public static int M = 2131165984;
        public static int N = 2131165985;
        public static int O = 2131165986;
        public static int P = 2131165987;
        public static int Q = 2131165988;
        public static int R = 2131165989;
        public static int S = 2131165990;
        public static int T = 2131165991;
        public static int U = 2131165995;
        public static int V = 2131165996;
        public static int W = 2131165997;
        public static int X = 2131165998;
        public static int Y = 2131165999;
        public static int Z = 2131166000;
        public static int a0 = 2131166001;
        public static int b0 = 2131166002;
        public static int c0 = 2131166006;
        public static int d0 = 2131166007;
        public static int e0 = 2131166008;
        public static int f0 = 2131166009;
        public static int g0 = 2131166010;
        public static int h0 = 2131166011;
        public static int i0 = 2131166012;
        public static int j0 = 2131166013;
        public static int k0 = 2131166014;
        public static int l0 = 2131166015;
        public static int m0 = 2131166016;
        public static int n0 = 2131166017;
        public static int o0 = 2131166018;
        public static int p0 = 2131166019;
        public static int q0 = 2131166020;
        public static int r0 = 2131166021;
        public static int s0 = 2131166022;
        public static int t0 = 2131166023;
        public static int u0 = 2131166024;
        public static int v0 = 2131166105;
        public static int w0 = 2131166106;
        public static int x0 = 2131166107;
        public static int y0 = 2131166108;
        public static int z0 = 2131166109;
        public static int A0 = 2131166171;
        public static int B0 = 2131166172;
        public static int C0 = 2131166200;
        public static int D0 = 2131166201;
        public static int E0 = 2131166202;
        public static int F0 = 2131166211;
        public static int G0 = 2131166212;
        public static int H0 = 2131166213;
        public static int I0 = 2131166214;
        public static int J0 = 2131166215;
        public static int K0 = 2131166216;
        public static int L0 = 2131166217;
        public static int M0 = 2131166219;
        public static int N0 = 2131166220;
        public static int O0 = 2131166221;
        /**
         * P0 through d1 (2131167075 to 2131167089) form one unbroken run of fifteen values. e1
         * then starts another run at 2131167299.
         */
        public static int P0 = 2131167075;
        public static int Q0 = 2131167076;
        public static int R0 = 2131167077;
        public static int S0 = 2131167078;
        public static int T0 = 2131167079;
        public static int U0 = 2131167080;
        public static int V0 = 2131167081;
        public static int W0 = 2131167082;
        public static int X0 = 2131167083;
        public static int Y0 = 2131167084;
        public static int Z0 = 2131167085;
        public static int a1 = 2131167086;
        public static int b1 = 2131167087;
        public static int c1 = 2131167088;
        public static int d1 = 2131167089;
        public static int e1 = 2131167299;
        public static int f1 = 2131167300;
        public static int g1 = 2131167301;
        public static int h1 = 2131167302;
        public static int i1 = 2131167303;
        public static int j1 = 2131167304;
        public static int k1 = 2131167305;
        public static int l1 = 2131167306;
    }

    /**
     * Drawable identifiers, strictly increasing from 2131230761 to 2131232255. Most neighbours
     * differ by 1 to 4. The largest step is from s0 to t0, 2131231990 − 2131230839 = 1151, and E0
     * to F0 is the next largest at 2131232254 − 2131232003 = 251.
     */
    public static final class DrawableIds {
        private DrawableIds() {}

        public static int a = 2131230761;
        public static int b = 2131230762;
        public static int c = 2131230763;
        public static int d = 2131230764;
        public static int e = 2131230766;
        public static int f = 2131230767;
        public static int g = 2131230768;
        public static int h = 2131230769;
        public static int i = 2131230770;
        public static int j = 2131230772;
        public static int k = 2131230773;
        public static int l = 2131230774;
        public static int m = 2131230775;
        public static int n = 2131230776;
        public static int o = 2131230777;
        public static int p = 2131230778;
        public static int q = 2131230779;
        public static int r = 2131230780;
        public static int s = 2131230781;
        public static int t = 2131230782;
        public static int u = 2131230783;
        public static int v = 2131230784;
        public static int w = 2131230785;
        public static int x = 2131230786;
        public static int y = 2131230787;
        public static int z = 2131230788;
        public static int A = 2131230789;
        public static int B = 2131230790;
        public static int C = 2131230791;
        public static int D = 2131230792;
        public static int E = 2131230793;
        public static int F = 2131230794;
        public static int G = 2131230795;
        public static int H = 2131230796;
        public static int I = 2131230798;
        public static int J = 2131230799;
        public static int K = 2131230800;
        public static int L = 2131230801;
        public static int M = 2131230802;
        public static int N = 2131230803;
        public static int O = 2131230804;
        public static int P = 2131230805;
        public static int Q = 2131230806;
        public static int R = 2131230807;
        public static int S = 2131230808;
        public static int T = 2131230809;
        public static int U = 2131230810;
        public static int V = 2131230811;
        public static int W = 2131230812;
        public static int X = 2131230813;
        public static int Y = 2131230814;
        public static int Z = 2131230815;
        public static int a0 = 2131230816;
        public static int b0 = 2131230817;
        public static int c0 = 2131230818;
        public static int d0 = 2131230819;
        public static int e0 = 2131230820;
        public static int f0 = 2131230821;
        public static int g0 = 2131230822;
        public static int h0 = 2131230823;
        public static int i0 = 2131230826;
        public static int j0 = 2131230827;
        public static int k0 = 2131230828;
        public static int l0 = 2131230829;
        public static int m0 = 2131230830;
        public static int n0 = 2131230834;
        public static int o0 = 2131230835;
        public static int p0 = 2131230836;
        public static int q0 = 2131230837;
        public static int r0 = 2131230838;
        public static int s0 = 2131230839;
        /**
         * t0 = 2131231990 opens a second cluster, after the first one ended at s0 = 2131230839.
         */
        public static int t0 = 2131231990;
        public static int u0 = 2131231992;
        public static int v0 = 2131231993;
        public static int w0 = 2131231994;
        public static int x0 = 2131231995;
        public static int y0 = 2131231996;
        public static int z0 = 2131231997;
        public static int A0 = 2131231999;
        public static int B0 = 2131232000;
        public static int C0 = 2131232001;
        public static int D0 = 2131232002;
        public static int E0 = 2131232003;
        public static int F0 = 2131232254;
        public static int G0 = 2131232255;
    }

    /**
     * View identifiers, strictly increasing from 2131361857 to 2131364501. The longest unbroken
     * run is a through p (2131361857 to 2131361872, sixteen values). After that the steps grow;
     * for example, s to t is 2131361950 − 2131361878 = 72.
     */
    public static final class ViewIds {
        private ViewIds() {}

        public static int a = 2131361857;
        public static int b = 2131361858;
        public static int c = 2131361859;
        public static int d = 2131361860;
        public static int e = 2131361861;
        public static int f = 2131361862;
        public static int g = 2131361863;
        public static int h = 2131361864;
        public static int i = 2131361865;
        public static int j = 2131361866;
        public static int k = 2131361867;
        public static int l = 2131361868;
        public static int m = 2131361869;
        public static int n = 2131361870;
        public static int o = 2131361871;
        public static int p = 2131361872;
        public static int q = 2131361874;
        public static int r = 2131361876;
        public static int s = 2131361878;
        public static int t = 2131361950;
        public static int u = 2131361993;
        public static int v = 2131362036;
        public static int w = 2131362071;
        public static int x = 2131362125;
        public static int y = 2131362281;
        public static int z = 2131362286;
        public static int A = 2131362341;
        public static int B = 2131362376;
        public static int C = 2131362377;
        public static int D = 2131362388;
        public static int E = 2131362389;
        public static int F = 2131362496;
        public static int G = 2131362518;
        public static int H = 2131362523;
        public static int I = 2131362626;
        public static int J = 2131362714;
        public static int K = 2131362735;
        public static int L = 2131362738;
        public static int M = 2131362744;
        public static int N = 2131362765;
        public static int O = 2131362784;
        public static int P = 2131362799;
        public static int Q = 2131362900;
        public static int R = 2131362902;
        public static int S = 2131362908;
        public static int T = 2131362909;
        public static int U = 2131363378;
        public static int V = 2131363413;
        public static int W = 2131363453;
        public static int X = 2131363454;
        public static int Y = 2131363462;
        public static int Z = 2131363466;
        public static int a0 = 2131363467;
        public static int b0 = 2131363618;
        public static int c0 = 2131363679;
        public static int d0 = 2131363680;
        public static int e0 = 2131363695;
        public static int f0 = 2131363771;
        public static int g0 = 2131363772;
        public static int h0 = 2131363907;
        public static int i0 = 2131363909;
        public static int j0 = 2131363910;
        public static int k0 = 2131363911;
        public static int l0 = 2131363916;
        public static int m0 = 2131363917;
        public static int n0 = 2131363919;
        public static int o0 = 2131363920;
        public static int p0 = 2131363921;
        public static int q0 = 2131363922;
        public static int r0 = 2131363923;
        public static int s0 = 2131363924;
        public static int t0 = 2131363926;
        public static int u0 = 2131363941;
        public static int v0 = 2131363942;
        public static int w0 = 2131363987;
        public static int x0 = 2131364016;
        public static int y0 = 2131364024;
        public static int z0 = 2131364030;
        public static int A0 = 2131364031;
        public static int B0 = 2131364032;
        public static int C0 = 2131364082;
        public static int D0 = 2131364083;
        public static int E0 = 2131364094;
        public static int F0 = 2131364107;
        public static int G0 = 2131364129;
        public static int H0 = 2131364130;
        public static int I0 = 2131364133;
        public static int J0 = 2131364134;
        public static int K0 = 2131364150;
        public static int L0 = 2131364185;
        public static int M0 = 2131364186;
        public static int N0 = 2131364189;
        public static int O0 = 2131364197;
        public static int P0 = 2131364343;
        public static int Q0 = 2131364346;
        public static int R0 = 2131364501;
    }

    /**
     * Five identifiers. a and b are consecutive, c skips two values past b (2131427329 to
     * 2131427332), d follows c directly, and e sits 2131427405 − 2131427333 = 72 above d.
     */
    public static final class InterpolatorIds {
        private InterpolatorIds() {}

        public static int a = 2131427328;
        public static int b = 2131427329;
        public static int c = 2131427332;
        public static int d = 2131427333;
        public static int e = 2131427405;
    }

    /**
     * Layout identifiers in strictly increasing order. a through k run without a break from
     * 2131558400 to 2131558410, and l skips 2131558411. A = 2131558876 opens a second cluster
     * after z = 2131558426.
     */
    public static final class LayoutIds {
        private LayoutIds() {}

        public static int a = 2131558400;
        public static int b = 2131558401;
        public static int c = 2131558402;
        public static int d = 2131558403;
        public static int e = 2131558404;
        public static int f = 2131558405;
        public static int g = 2131558406;
        public static int h = 2131558407;
        public static int i = 2131558408;
        public static int j = 2131558409;
        public static int k = 2131558410;
        public static int l = 2131558412;
        public static int m = 2131558413;
        public static int n = 2131558414;
        public static int o = 2131558415;
        public static int p = 2131558416;
        public static int q = 2131558417;
        public static int r = 2131558418;
        public static int s = 2131558419;
        public static int t = 2131558420;
        public static int u = 2131558421;
        public static int v = 2131558422;
        public static int w = 2131558423;
        public static int x = 2131558424;
        public static int y = 2131558425;
        public static int z = 2131558426;
        public static int A = 2131558876;
        public static int B = 2131558877;
        public static int C = 2131558884;
        public static int D = 2131558885;
        public static int E = 2131558889;
        public static int F = 2131558890;
        public static int G = 2131558961;
        public static int H = 2131558962;
        public static int I = 2131558963;
        public static int J = 2131558993;
    }

    /**
     * Nineteen identifiers in strictly increasing order. a to h (2131951621 to 2131951628) and i
     * to q (2131951639 to 2131951647) are two unbroken runs, while r and s lie far beyond at
     * 2131952830 and 2131952923.
     */
    public static final class PluralsIds {
        private PluralsIds() {}

        public static int a = 2131951621;
        public static int b = 2131951622;
        public static int c = 2131951623;
        public static int d = 2131951624;
        public static int e = 2131951625;
        public static int f = 2131951626;
        public static int g = 2131951627;
        public static int h = 2131951628;
        public static int i = 2131951639;
        public static int j = 2131951640;
        public static int k = 2131951641;
        public static int l = 2131951642;
        public static int m = 2131951643;
        public static int n = 2131951644;
        public static int o = 2131951645;
        public static int p = 2131951646;
        public static int q = 2131951647;
        public static int r = 2131952830;
        public static int s = 2131952923;
    }

    /**
     * String identifiers from 2132017153 to 2132018543. Unlike AttrIds through PluralsIds,
     * declaration order here does not follow numeric order. For example, k = 2132017177 is
     * declared before l = 2132017176, and i0 to o0 (2132017310 to 2132017316) come before p0 =
     * 2132017269. Code that needs these values in numeric order has to sort them rather than rely
     * on declaration order.
     */
    public static final class StringIds {
        private StringIds() {}

        public static int a = 2132017153;
        public static int b = 2132017154;
        public static int c = 2132017156;
        public static int d = 2132017157;
        public static int e = 2132017158;
        public static int f = 2132017170;
        public static int g = 2132017171;
        public static int h = 2132017172;
        public static int i = 2132017173;
        public static int j = 2132017174;
        public static int k = 2132017177;
        /**
         * l is one below k, so this pair is declared in reverse numeric order.
         */
        public static int l = 2132017176;
        public static int m = 2132017214;
        public static int n = 2132017215;
        public static int o = 2132017216;
        public static int p = 2132017217;
        public static int q = 2132017218;
        public static int r = 2132017219;
        public static int s = 2132017220;
        public static int t = 2132017221;
        public static int u = 2132017222;
        public static int v = 2132017223;
        public static int w = 2132017224;
        public static int x = 2132017225;
        public static int y = 2132017226;
        public static int z = 2132017227;
        public static int A = 2132017228;
        public static int B = 2132017229;
        public static int C = 2132017230;
        public static int D = 2132017231;
        public static int E = 2132017232;
        public static int F = 2132017233;
        public static int G = 2132017234;
        public static int H = 2132017235;
        public static int I = 2132017236;
        public static int J = 2132017237;
        public static int K = 2132017238;
        public static int L = 2132017239;
        public static int M = 2132017240;
        public static int N = 2132017241;
        public static int O = 2132017242;
        public static int P = 2132017243;
        public static int Q = 2132017244;
        public static int R = 2132017245;
        public static int S = 2132017246;
        public static int T = 2132017247;
        public static int U = 2132017248;
        public static int V = 2132017249;
        public static int W = 2132017250;
        public static int X = 2132017251;
        public static int Y = 2132017252;
        public static int Z = 2132017253;
        public static int a0 = 2132017254;
        public static int b0 = 2132017255;
        public static int c0 = 2132017256;
        public static int d0 = 2132017257;
        public static int e0 = 2132017258;
        public static int f0 = 2132017264;
        public static int g0 = 2132017265;
        public static int h0 = 2132017266;
        public static int i0 = 2132017310;
        public static int j0 = 2132017311;
        public static int k0 = 2132017312;
        public static int l0 = 2132017313;
        public static int m0 = 2132017314;
        public static int n0 = 2132017315;
        public static int o0 = 2132017316;
        /**
         * p0 drops back to 2132017269, well below o0 = 2132017316. s0 = 2132017275 is then
         * declared ahead of t0 to v0 (2132017272 to 2132017274), so even this short stretch is not
         * monotone.
         */
        public static int p0 = 2132017269;
        public static int q0 = 2132017270;
        public static int r0 = 2132017271;
        public static int s0 = 2132017275;
        public static int t0 = 2132017272;
        public static int u0 = 2132017273;
        public static int v0 = 2132017274;
        public static int w0 = 2132017276;
        public static int x0 = 2132017277;
        public static int y0 = 2132017278;
        public static int z0 = 2132017279;
        public static int A0 = 2132017280;
        public static int B0 = 2132017281;
        public static int C0 = 2132017282;
        /**
         * D0 = 2132017360 is declared before E0 to H0 (2132017352 to 2132017355), which are all
         * smaller than it.
         */
        public static int D0 = 2132017360;
        public static int E0 = 2132017352;
        public static int F0 = 2132017353;
        public static int G0 = 2132017354;
        public static int H0 = 2132017355;
        public static int I0 = 2132017364;
        public static int J0 = 2132017365;
        public static int K0 = 2132017366;
        public static int L0 = 2132017367;
        public static int M0 = 2132017372;
        public static int N0 = 2132017373;
        public static int O0 = 2132017374;
        /**
         * P0 = 2132017381 is followed by Q0 to T0 (2132017377 to 2132017380). U0 then continues
         * upward at 2132017382.
         */
        public static int P0 = 2132017381;
        public static int Q0 = 2132017377;
        public static int R0 = 2132017378;
        public static int S0 = 2132017379;
        public static int T0 = 2132017380;
        public static int U0 = 2132017382;
        public static int V0 = 2132017383;
        public static int W0 = 2132017384;
        public static int X0 = 2132017385;
        public static int Y0 = 2132017386;
        public static int Z0 = 2132017387;
        public static int a1 = 2132017388;
        public static int b1 = 2132017389;
        public static int c1 = 2132017390;
        public static int d1 = 2132017391;
        public static int e1 = 2132017392;
        public static int f1 = 2132017393;
        public static int g1 = 2132017394;
        public static int h1 = 2132017395;
        public static int i1 = 2132017396;
        /**
         * j1 and k1 (2132017402, 2132017403) are declared ahead of l1 to p1 (2132017397 to
         * 2132017401). q1 resumes the upward run at 2132017404.
         */
        public static int j1 = 2132017402;
        public static int k1 = 2132017403;
        public static int l1 = 2132017397;
        public static int m1 = 2132017398;
        public static int n1 = 2132017399;
        public static int o1 = 2132017400;
        public static int p1 = 2132017401;
        public static int q1 = 2132017404;
        public static int r1 = 2132017405;
        public static int s1 = 2132017406;
        public static int t1 = 2132017407;
        public static int u1 = 2132017408;
        public static int v1 = 2132017409;
        public static int w1 = 2132017410;
        public static int x1 = 2132017411;
        public static int y1 = 2132017412;
        public static int z1 = 2132017413;
        public static int A1 = 2132017414;
        public static int B1 = 2132017415;
        public static int C1 = 2132017416;
        public static int D1 = 2132017417;
        public static int E1 = 2132017418;
        public static int F1 = 2132017419;
        public static int G1 = 2132017420;
        public static int H1 = 2132017421;
        public static int I1 = 2132017422;
        public static int J1 = 2132017423;
        public static int K1 = 2132017424;
        public static int L1 = 2132017425;
        public static int M1 = 2132017426;
        public static int N1 = 2132017427;
        public static int O1 = 2132017428;
        public static int P1 = 2132017429;
        public static int Q1 = 2132017430;
        public static int R1 = 2132017431;
        public static int S1 = 2132017432;
        public static int T1 = 2132017433;
        public static int U1 = 2132017434;
        public static int V1 = 2132017435;
        public static int W1 = 2132017436;
        public static int X1 = 2132017437;
        public static int Y1 = 2132017438;
        public static int Z1 = 2132017440;
        public static int a2 = 2132017441;
        public static int b2 = 2132017442;
        public static int c2 = 2132017889;
        public static int d2 = 2132017890;
        public static int e2 = 2132017895;
        public static int f2 = 2132017896;
        public static int g2 = 2132017897;
        public static int h2 = 2132017898;
        public static int i2 = 2132017899;
        public static int j2 = 2132017900;
        public static int k2 = 2132017901;
        public static int l2 = 2132017902;
        public static int m2 = 2132017911;
        public static int n2 = 2132017912;
        public static int o2 = 2132017913;
        public static int p2 = 2132017914;
        public static int q2 = 2132017915;
        public static int r2 = 2132017918;
        /**
         * s2 = 2132017925 precedes t2 to x2 (2132017920 to 2132017924). y2 follows at 2132017926.
         */
        public static int s2 = 2132017925;
        public static int t2 = 2132017920;
        public static int u2 = 2132017921;
        public static int v2 = 2132017922;
        public static int w2 = 2132017923;
        public static int x2 = 2132017924;
        public static int y2 = 2132017926;
        public static int z2 = 2132017927;
        public static int A2 = 2132018099;
        public static int B2 = 2132018100;
        public static int C2 = 2132018101;
        public static int D2 = 2132018102;
        public static int E2 = 2132018103;
        public static int F2 = 2132018104;
        public static int G2 = 2132018105;
        public static int H2 = 2132018106;
        public static int I2 = 2132018107;
        public static int J2 = 2132018108;
        public static int K2 = 2132018109;
        public static int L2 = 2132018110;
        public static int M2 = 2132018111;
        public static int N2 = 2132018112;
        public static int O2 = 2132018113;
        public static int P2 = 2132018114;
        public static int Q2 = 2132018115;
        public static int R2 = 2132018116;
        public static int S2 = 2132018117;
        public static int T2 = 2132018118;
        public static int U2 = 2132018119;
        public static int V2 = 2132018120;
        public static int W2 = 2132018121;
        public static int X2 = 2132018122;
        public static int Y2 = 2132018123;
        public static int Z2 = 2132018124;
        public static int a3 = 2132018125;
        public static int b3 = 2132018126;
        public static int c3 = 2132018127;
        public static int d3 = 2132018128;
        public static int e3 = 2132018129;
        public static int f3 = 2132018130;
        public static int g3 = 2132018131;
        public static int h3 = 2132018132;
        public static int i3 = 2132018133;
        public static int j3 = 2132018134;
        public static int k3 = 2132018135;
        public static int l3 = 2132018136;
        public static int m3 = 2132018137;
        public static int n3 = 2132018138;
        public static int o3 = 2132018139;
        public static int p3 = 2132018140;
        public static int q3 = 2132018141;
        public static int r3 = 2132018142;
        public static int s3 = 2132018143;
        public static int t3 = 2132018144;
        public static int u3 = 2132018145;
        public static int v3 = 2132018146;
        public static int w3 = 2132018148;
        public static int x3 = 2132018149;
        public static int y3 = 2132018151;
        public static int z3 = 2132018154;
        public static int A3 = 2132018156;
        public static int B3 = 2132018224;
        public static int C3 = 2132018225;
        public static int D3 = 2132018226;
        /**
         * E3 to K3 jump to 2132018333 to 2132018341, and L3 then drops back to 2132018228. E3 to
         * K3 are therefore numerically larger than the L3 to f4 entries declared after them.
         */
        public static int E3 = 2132018333;
        public static int F3 = 2132018334;
        public static int G3 = 2132018335;
        public static int H3 = 2132018336;
        public static int I3 = 2132018339;
        public static int J3 = 2132018340;
        public static int K3 = 2132018341;
        public static int L3 = 2132018228;
        public static int M3 = 2132018229;
        public static int N3 = 2132018230;
        public static int O3 = 2132018231;
        public static int P3 = 2132018232;
        /**
         * Small swaps recur within L3 to f4. Q3 = 2132018235 precedes R3 and S3 (2132018233,
         * 2132018234), V3 = 2132018240 precedes W3 and X3, and b4 = 2132018247 precedes c4 and d4.
         */
        public static int Q3 = 2132018235;
        public static int R3 = 2132018233;
        public static int S3 = 2132018234;
        public static int T3 = 2132018236;
        public static int U3 = 2132018237;
        public static int V3 = 2132018240;
        public static int W3 = 2132018238;
        public static int X3 = 2132018239;
        public static int Y3 = 2132018242;
        public static int Z3 = 2132018243;
        public static int a4 = 2132018244;
        public static int b4 = 2132018247;
        public static int c4 = 2132018245;
        public static int d4 = 2132018246;
        public static int e4 = 2132018248;
        public static int f4 = 2132018250;
        public static int g4 = 2132018469;
        public static int h4 = 2132018470;
        public static int i4 = 2132018471;
        public static int j4 = 2132018472;
        public static int k4 = 2132018473;
        public static int l4 = 2132018474;
        public static int m4 = 2132018475;
        public static int n4 = 2132018476;
        public static int o4 = 2132018477;
        public static int p4 = 2132018478;
        public static int q4 = 2132018479;
        public static int r4 = 2132018480;
        /**
         * s4 and t4 (2132018486, 2132018487) come before u4 to y4 (2132018481 to 2132018485). z4
         * continues upward at 2132018488.
         */
        public static int s4 = 2132018486;
        public static int t4 = 2132018487;
        public static int u4 = 2132018481;
        public static int v4 = 2132018482;
        public static int w4 = 2132018483;
        public static int x4 = 2132018484;
        public static int y4 = 2132018485;
        public static int z4 = 2132018488;
        public static int A4 = 2132018489;
        public static int B4 = 2132018490;
        public static int C4 = 2132018491;
        public static int D4 = 2132018492;
        public static int E4 = 2132018493;
        public static int F4 = 2132018494;
        public static int G4 = 2132018495;
        public static int H4 = 2132018496;
        public static int I4 = 2132018497;
        public static int J4 = 2132018498;
        public static int K4 = 2132018499;
        public static int L4 = 2132018500;
        public static int M4 = 2132018501;
        public static int N4 = 2132018502;
        public static int O4 = 2132018503;
        public static int P4 = 2132018504;
        public static int Q4 = 2132018505;
        public static int R4 = 2132018506;
        public static int S4 = 2132018507;
        public static int T4 = 2132018508;
        public static int U4 = 2132018509;
        public static int V4 = 2132018510;
        public static int W4 = 2132018511;
        public static int X4 = 2132018512;
        public static int Y4 = 2132018513;
        public static int Z4 = 2132018514;
        public static int a5 = 2132018515;
        public static int b5 = 2132018516;
        public static int c5 = 2132018517;
        public static int d5 = 2132018518;
        public static int e5 = 2132018519;
        public static int f5 = 2132018520;
        public static int g5 = 2132018521;
        public static int h5 = 2132018522;
        public static int i5 = 2132018523;
        public static int j5 = 2132018524;
        public static int k5 = 2132018525;
        public static int l5 = 2132018526;
        public static int m5 = 2132018527;
        public static int n5 = 2132018528;
        public static int o5 = 2132018529;
        public static int p5 = 2132018530;
        public static int q5 = 2132018531;
        public static int r5 = 2132018532;
        public static int s5 = 2132018533;
        public static int t5 = 2132018534;
        public static int u5 = 2132018535;
        public static int v5 = 2132018536;
        public static int w5 = 2132018537;
        public static int x5 = 2132018539;
        public static int y5 = 2132018540;
        public static int z5 = 2132018541;
        public static int A5 = 2132018542;
        public static int B5 = 2132018543;
    }

    /**
     * Pairs int arrays with runs of small ints. Reading field names in the sequence a to z, A to
     * Z, a0 to z0, A0 to Z0, a1 and so on, each array is followed by exactly as many int fields as
     * it has entries, valued 0 up to length − 1, before the next array begins. For example, array
     * a has 29 entries, and b through D carry 0 through 28. Source order (by letter, then suffix)
     * scatters these fields, so the pairing shows only when names are read in that sequence.
     */
    public static final class StyleableIds {
        private StyleableIds() {}

        /**
         * A = 25 continues the run that starts after array a: b = 0 through z = 24, then A = 25
         * through D = 28. D = 28 is the last position in a's 29 entries.
         */
        public static int A = 25;
        public static int A0 = 6;
        public static int A1 = 35;
        /**
         * A2 to Z2 (87 to 112) and a3 to n3 (113 to 126) are the tail of the run that starts at R0
         * = 0 after array Q0. Q0 has 127 entries, so n3 = 126 is its last position and also the
         * largest small int in this holder.
         */
        public static int A2 = 87;
        public static int A3 = 3;
        public static int A4 = 4;
        public static int A5 = 6;
        public static int A6 = 11;
        /**
         * A7 has no initializer, so Java gives it 0. It opens the run after array z7, which
         * continues with B7 = 1 through E7 = 4 to cover z7's five entries.
         */
        public static int A7;
        public static int B = 26;
        public static int B0 = 7;
        public static int B1 = 36;
        public static int B2 = 88;
        public static int B4 = 5;
        public static int B5 = 7;
        public static int B6 = 12;
        public static int B7 = 1;
        public static int C = 27;
        public static int C0 = 8;
        public static int C1 = 37;
        public static int C2 = 89;
        /**
         * C3 defaults to 0 and starts the run for array B3, whose eight entries run through J3 =
         * 7.
         */
        public static int C3;
        public static int C5 = 8;
        public static int C6 = 13;
        public static int C7 = 2;
        public static int D = 28;
        public static int D0 = 9;
        public static int D1 = 38;
        public static int D2 = 90;
        public static int D3 = 1;
        /**
         * D4 defaults to 0 and opens the run for array C4. The run ends at Z4 = 22, the last of
         * C4's 23 entries.
         */
        public static int D4;
        public static int D5 = 9;
        public static int D7 = 3;
        public static int E0 = 10;
        public static int E1 = 39;
        public static int E2 = 91;
        public static int E3 = 2;
        public static int E4 = 1;
        public static int E5 = 10;
        /**
         * E6 defaults to 0 for array D6, and its sixteen positions run through T6 = 15.
         */
        public static int E6;
        public static int E7 = 4;
        /**
         * F defaults to 0 and is the only position of the one-entry array E. H plays the same role
         * for G.
         */
        public static int F;
        public static int F0 = 11;
        public static int F1 = 40;
        public static int F2 = 92;
        public static int F3 = 3;
        public static int F4 = 2;
        public static int F5 = 11;
        public static int F6 = 1;
        public static int G0 = 12;
        public static int G1 = 41;
        public static int G2 = 93;
        public static int G3 = 4;
        public static int G4 = 3;
        public static int G6 = 2;
        /**
         * G7, H7 and I7 (0, 1, 2) cover the three entries of F7.
         */
        public static int G7;
        public static int H;
        public static int H0 = 13;
        public static int H1 = 42;
        public static int H2 = 94;
        public static int H3 = 5;
        public static int H4 = 4;
        /**
         * H5 defaults to 0 and starts the 27-position run for G5, which passes Z5 = 18 and ends at
         * h6 = 26.
         */
        public static int H5;
        public static int H6 = 3;
        public static int H7 = 1;
        public static int I0 = 14;
        public static int I1 = 43;
        public static int I2 = 95;
        public static int I3 = 6;
        public static int I4 = 5;
        public static int I5 = 1;
        public static int I6 = 4;
        public static int I7 = 2;
        /**
         * J defaults to 0, and J through O (0 to 5) cover the six entries of I.
         */
        public static int J;
        public static int J0 = 15;
        public static int J1 = 44;
        public static int J2 = 96;
        public static int J3 = 7;
        public static int J4 = 6;
        public static int J5 = 2;
        public static int J6 = 5;
        public static int K = 1;
        public static int K0 = 16;
        public static int K1 = 45;
        public static int K2 = 97;
        public static int K4 = 7;
        public static int K5 = 3;
        public static int K6 = 6;
        /**
         * K7, L7 and M7 (0, 1, 2) cover the three entries of J7, the last array in the name
         * sequence.
         */
        public static int K7;
        public static int L = 2;
        public static int L0 = 17;
        public static int L1 = 46;
        public static int L2 = 98;
        /**
         * L3 defaults to 0 and opens the run for K3's seven entries, ending at R3 = 6.
         */
        public static int L3;
        public static int L4 = 8;
        public static int L5 = 4;
        public static int L6 = 7;
        public static int L7 = 1;
        public static int M = 3;
        public static int M0 = 18;
        public static int M1 = 47;
        public static int M2 = 99;
        public static int M3 = 1;
        public static int M4 = 9;
        public static int M5 = 5;
        public static int M6 = 8;
        public static int M7 = 2;
        public static int N = 4;
        public static int N0 = 19;
        public static int N1 = 48;
        public static int N2 = 100;
        public static int N3 = 2;
        public static int N4 = 10;
        public static int N5 = 6;
        public static int N6 = 9;
        public static int O = 5;
        public static int O0 = 20;
        public static int O1 = 49;
        public static int O2 = 101;
        public static int O3 = 3;
        public static int O4 = 11;
        public static int O5 = 7;
        public static int O6 = 10;
        public static int P0 = 21;
        public static int P1 = 50;
        public static int P2 = 102;
        public static int P3 = 4;
        public static int P4 = 12;
        public static int P5 = 8;
        public static int P6 = 11;
        /**
         * Q = 0 and R = 1 cover the two entries of P.
         */
        public static int Q;
        public static int Q1 = 51;
        public static int Q2 = 103;
        public static int Q3 = 5;
        public static int Q4 = 13;
        public static int Q5 = 9;
        public static int Q6 = 12;
        public static int R = 1;
        /**
         * R0 defaults to 0 and starts the longest run in the holder, the 127 positions of Q0. The
         * run continues unbroken through the S0, a1, A1, a2, A2 and a3 names.
         */
        public static int R0;
        public static int R1 = 52;
        public static int R2 = 104;
        public static int R3 = 6;
        public static int R4 = 14;
        public static int R5 = 10;
        public static int R6 = 13;
        public static int S0 = 1;
        public static int S1 = 53;
        public static int S2 = 105;
        public static int S4 = 15;
        public static int S5 = 11;
        public static int S6 = 14;
        /**
         * T through Z (0 to 6) and a0 = 7 cover S's eight entries. The name b0 that would come
         * next is taken by the following array.
         */
        public static int T;
        public static int T0 = 2;
        public static int T1 = 54;
        public static int T2 = 106;
        /**
         * T3 through Z3 and a4 through c4 (0 to 9) cover S3's ten entries.
         */
        public static int T3;
        public static int T4 = 16;
        public static int T5 = 12;
        public static int T6 = 15;
        public static int U = 1;
        public static int U0 = 3;
        public static int U1 = 55;
        public static int U2 = 107;
        public static int U3 = 1;
        public static int U4 = 17;
        public static int U5 = 13;
        public static int V = 2;
        public static int V0 = 4;
        public static int V1 = 56;
        public static int V2 = 108;
        public static int V3 = 2;
        public static int V4 = 18;
        public static int V5 = 14;
        /**
         * V6 through Z6 and a7 through y7 (0 to 29) cover U6's thirty entries. z7, the next name
         * in the sequence, is the next array.
         */
        public static int V6;
        public static int W = 3;
        public static int W0 = 5;
        public static int W1 = 57;
        public static int W2 = 109;
        public static int W3 = 3;
        public static int W4 = 19;
        public static int W5 = 15;
        public static int W6 = 1;
        public static int X = 4;
        public static int X0 = 6;
        public static int X1 = 58;
        public static int X2 = 110;
        public static int X3 = 4;
        public static int X4 = 20;
        public static int X5 = 16;
        public static int X6 = 2;
        public static int Y = 5;
        public static int Y0 = 7;
        public static int Y1 = 59;
        public static int Y2 = 111;
        public static int Y3 = 5;
        public static int Y4 = 21;
        public static int Y5 = 17;
        public static int Y6 = 3;
        public static int Z = 6;
        public static int Z0 = 8;
        public static int Z1 = 60;
        public static int Z2 = 112;
        public static int Z3 = 6;
        public static int Z4 = 22;
        public static int Z5 = 18;
        public static int Z6 = 4;
        public static int a0 = 7;
        public static int a1 = 9;
        public static int a2 = 61;
        public static int a3 = 113;
        public static int a4 = 7;
        public static int a6 = 19;
        public static int a7 = 5;
        /**
         * b defaults to 0 and starts the 29-position run after array a.
         */
        public static int b;
        public static int b1 = 10;
        public static int b2 = 62;
        public static int b3 = 114;
        public static int b4 = 8;
        /**
         * b5 defaults to 0, and b5 through j5 (0 to 8) cover a5's nine entries.
         */
        public static int b5;
        public static int b6 = 20;
        public static int b7 = 6;
        public static int c = 1;
        /**
         * c0 through f0 (0 to 3) cover b0's four entries. h0 through k0 do the same for g0.
         */
        public static int c0;
        public static int c1 = 11;
        public static int c2 = 63;
        public static int c3 = 115;
        public static int c4 = 9;
        public static int c5 = 1;
        public static int c6 = 21;
        public static int c7 = 7;
        public static int d = 2;
        public static int d0 = 1;
        public static int d1 = 12;
        public static int d2 = 64;
        public static int d3 = 116;
        public static int d5 = 2;
        public static int d6 = 22;
        public static int d7 = 8;
        public static int e = 3;
        public static int e0 = 2;
        public static int e1 = 13;
        public static int e2 = 65;
        public static int e3 = 117;
        /**
         * e4 through m4 (0 to 8) cover d4's nine entries.
         */
        public static int e4;
        public static int e5 = 3;
        public static int e6 = 23;
        public static int e7 = 9;
        public static int f = 4;
        public static int f0 = 3;
        public static int f1 = 14;
        public static int f2 = 66;
        public static int f3 = 118;
        public static int f4 = 1;
        public static int f5 = 4;
        public static int f6 = 24;
        public static int f7 = 10;
        public static int g = 5;
        public static int g1 = 15;
        public static int g2 = 67;
        public static int g3 = 119;
        public static int g4 = 2;
        public static int g5 = 5;
        public static int g6 = 25;
        public static int g7 = 11;
        public static int h = 6;
        public static int h0;
        public static int h1 = 16;
        public static int h2 = 68;
        public static int h3 = 120;
        public static int h4 = 3;
        public static int h5 = 6;
        public static int h6 = 26;
        public static int h7 = 12;
        public static int i = 7;
        public static int i0 = 1;
        public static int i1 = 17;
        public static int i2 = 69;
        public static int i3 = 121;
        public static int i4 = 4;
        public static int i5 = 7;
        public static int i7 = 13;
        public static int j = 8;
        public static int j0 = 2;
        public static int j1 = 18;
        public static int j2 = 70;
        public static int j3 = 122;
        public static int j4 = 5;
        public static int j5 = 8;
        /**
         * j6 through n6 (0 to 4) cover i6's five entries.
         */
        public static int j6;
        public static int j7 = 14;
        public static int k = 9;
        public static int k0 = 3;
        public static int k1 = 19;
        public static int k2 = 71;
        public static int k3 = 123;
        public static int k4 = 6;
        public static int k6 = 1;
        public static int k7 = 15;
        public static int l = 10;
        public static int l1 = 20;
        public static int l2 = 72;
        public static int l3 = 124;
        public static int l4 = 7;
        /**
         * l5, m5 and n5 (0, 1, 2) cover k5's three entries.
         */
        public static int l5;
        public static int l6 = 2;
        public static int l7 = 16;
        public static int m = 11;
        /**
         * m0 through s0 (0 to 6) cover l0's seven entries.
         */
        public static int m0;
        public static int m1 = 21;
        public static int m2 = 73;
        public static int m3 = 125;
        public static int m4 = 8;
        public static int m5 = 1;
        public static int m6 = 3;
        public static int m7 = 17;
        public static int n = 12;
        public static int n0 = 1;
        public static int n1 = 22;
        public static int n2 = 74;
        public static int n3 = 126;
        public static int n5 = 2;
        public static int n6 = 4;
        public static int n7 = 18;
        public static int o = 13;
        public static int o0 = 2;
        public static int o1 = 23;
        public static int o2 = 75;
        /**
         * o4 through r4 (0 to 3) cover n4's four entries.
         */
        public static int o4;
        public static int o7 = 19;
        public static int p = 14;
        public static int p0 = 3;
        public static int p1 = 24;
        public static int p2 = 76;
        /**
         * p3 is the single position of o3, and p5 plays the same role for o5. Both default to 0.
         */
        public static int p3;
        public static int p4 = 1;
        public static int p5;
        /**
         * p6 through C6 (0 to 13) cover o6's fourteen entries.
         */
        public static int p6;
        public static int p7 = 20;
        public static int q = 15;
        public static int q0 = 4;
        public static int q1 = 25;
        public static int q2 = 77;
        public static int q4 = 2;
        public static int q6 = 1;
        public static int q7 = 21;
        public static int r = 16;
        public static int r0 = 5;
        public static int r1 = 26;
        public static int r2 = 78;
        /**
         * r3 through v3 (0 to 4) cover q3's five entries. r5 and s5 cover q5's two.
         */
        public static int r3;
        public static int r4 = 3;
        public static int r5;
        public static int r6 = 2;
        public static int r7 = 22;
        public static int s = 17;
        public static int s0 = 6;
        public static int s1 = 27;
        public static int s2 = 79;
        public static int s3 = 1;
        public static int s5 = 1;
        public static int s6 = 3;
        public static int s7 = 23;
        public static int t = 18;
        public static int t1 = 28;
        public static int t2 = 80;
        public static int t3 = 2;
        /**
         * t4 and u4 (0 and 1) cover s4's two entries.
         */
        public static int t4;
        public static int t6 = 4;
        public static int t7 = 24;
        public static int u = 19;
        /**
         * u0 through P0 (0 to 21) cover t0's 22 entries.
         */
        public static int u0;
        public static int u1 = 29;
        public static int u2 = 81;
        public static int u3 = 3;
        public static int u4 = 1;
        /**
         * u5 through F5 (0 to 11) cover t5's twelve entries.
         */
        public static int u5;
        public static int u6 = 5;
        public static int u7 = 25;
        public static int v = 20;
        public static int v0 = 1;
        public static int v1 = 30;
        public static int v2 = 82;
        public static int v3 = 4;
        public static int v5 = 1;
        public static int v6 = 6;
        public static int v7 = 26;
        public static int w = 21;
        public static int w0 = 2;
        public static int w1 = 31;
        public static int w2 = 83;
        /**
         * w4 through B4 (0 to 5) cover v4's six entries.
         */
        public static int w4;
        public static int w5 = 2;
        public static int w6 = 7;
        public static int w7 = 27;
        public static int x = 22;
        public static int x0 = 3;
        public static int x1 = 32;
        public static int x2 = 84;
        /**
         * x3, y3, z3 and A3 (0 to 3) cover w3's four entries.
         */
        public static int x3;
        public static int x4 = 1;
        public static int x5 = 3;
        public static int x6 = 8;
        public static int x7 = 28;
        public static int y = 23;
        public static int y0 = 4;
        public static int y1 = 33;
        public static int y2 = 85;
        public static int y3 = 1;
        public static int y4 = 2;
        public static int y5 = 4;
        public static int y6 = 9;
        public static int y7 = 29;
        public static int z = 24;
        public static int z0 = 5;
        public static int z1 = 34;
        public static int z2 = 86;
        public static int z3 = 2;
        public static int z4 = 3;
        public static int z5 = 5;
        public static int z6 = 10;
        /**
         * Every array in this holder lists its entries in strictly increasing order. Each entry is
         * either a value from the AttrFlagIds band or a much smaller one below 16844400 that no
         * holder here names. Inserting an entry at its sorted place shifts every later entry up
         * one position, so the paired int fields would no longer match the entries' positions.
         * None of the arrays is final, so both the reference and its contents can be replaced at
         * run time.
         */
        public static int[] a = { 2130968651, 2130968658, 2130968659, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968980, 2130969001, 2130969002, 2130969045, 2130969191, 2130969199, 2130969205, 2130969206, 2130969210, 2130969230, 2130969256, 2130969395, 2130969663, 2130969716, 2130969728, 2130969729, 2130969943, 2130969947, 2130970086, 2130970100 };
        /**
         * A one-entry array, so its only position is 0, carried by F, which has no initializer.
         */
        public static int[] E = { 16842931 };
        public static int[] G = { 16843071 };
        public static int[] I = { 2130968651, 2130968658, 2130968850, 2130969191, 2130969947, 2130970100 };
        public static int[] P = { 2130969075, 2130969236 };
        /**
         * 2130968733 in S has no AttrFlagIds field, since j0 is 2130968731 and k0 is 2130968736,
         * while 2130968736 does have one. Entries without a named field still count among the
         * positions T through a0.
         */
        public static int[] S = { 16842994, 2130968733, 2130968736, 2130969383, 2130969384, 2130969659, 2130969878, 2130969887 };
        public static int[] b0 = { 16843033, 2130969911, 2130970083, 2130970084 };
        public static int[] g0 = { 16843074, 2130970077, 2130970078, 2130970079 };
        /**
         * l0 holds only small values. Its first, 16842804, also opens t0 and G5, so one value may
         * lead several arrays.
         */
        public static int[] l0 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
        public static int[] t0 = { 16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969050, 2130969126, 2130969164, 2130969173, 2130969283, 2130969376, 2130969992, 2130970048 };
        /**
         * Q0 has 127 entries, by far the most of any array here, and R0 = 0 through n3 = 126 cover
         * its positions. Its first two entries are small values. The rest start at AttrFlagIds.a
         * and include unnamed values such as 2130968596 and 2130968607.
         */
        public static int[] Q0 = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621, 2130968643, 2130968706, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738, 2130968739, 2130968792, 2130968803, 2130968863, 2130968864, 2130968865, 2130968867, 2130968868, 2130968869, 2130968870, 2130968895, 2130968897, 2130968919, 2130968951, 2130968998, 2130968999, 2130969000, 2130969007, 2130969012, 2130969038, 2130969039, 2130969042, 2130969043, 2130969044, 2130969205, 2130969224, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969691, 2130969692, 2130969693, 2130969715, 2130969717, 2130969737, 2130969739, 2130969740, 2130969741, 2130969833, 2130969836, 2130969837, 2130969838, 2130969899, 2130969900, 2130969956, 2130970015, 2130970017, 2130970018, 2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970036, 2130970037, 2130970103, 2130970104, 2130970107, 2130970108, 2130970155, 2130970169, 2130970170, 2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178 };
        public static int[] o3 = { 2130968624 };
        public static int[] q3 = { 16843173, 16843551, 16844359, 2130968625, 2130969279 };
        public static int[] w3 = { 16843015, 2130968730, 2130968741, 2130968742 };
        public static int[] B3 = { 2130968639, 2130968640, 2130968686, 2130968862, 2130969030, 2130969182, 2130969898, 2130970062 };
        /**
         * K3 is the gap-free run 2130969165 to 2130969171. Its first six entries equal AttrFlagIds
         * o1 through t1, and the seventh has no field there.
         */
        public static int[] K3 = { 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171 };
        public static int[] S3 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969163, 2130969172, 2130969173, 2130969174, 2130970136 };
        public static int[] d4 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969002, 2130969010, 2130969592, 2130969874 };
        public static int[] n4 = { 16842931, 16842996, 16842997, 16843137 };
        public static int[] s4 = { 16843436, 16843437 };
        public static int[] v4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        /**
         * C4 has 23 entries: 13 small values followed by 10 from the AttrFlagIds band. D4 = 0
         * through Z4 = 22 give its positions.
         */
        public static int[] C4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968935, 2130969216, 2130969217, 2130969670, 2130969869, 2130970110 };
        public static int[] a5 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969724, 2130969937 };
        public static int[] k5 = { 16843126, 16843465, 2130969680 };
        public static int[] o5 = { 2130969921 };
        public static int[] q5 = { 2130969682, 2130969688 };
        public static int[] t5 = { 16842948, 16842987, 16842993, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969292, 2130969753, 2130969897, 2130969912 };
        /**
         * G5 mixes 7 small values with 20 band values, 27 entries in all. H5 = 0 through h6 = 26
         * cover them.
         */
        public static int[] G5 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968843, 2130968924, 2130968992, 2130969185, 2130969190, 2130969198, 2130969218, 2130969289, 2130969734, 2130969735, 2130969830, 2130969831, 2130969832, 2130969942, 2130969951, 2130970148, 2130970161 };
        public static int[] i6 = { 16842930, 16843126, 16843131, 16843362, 2130969716 };
        public static int[] o6 = { 16843044, 16843045, 16843074, 2130969877, 2130969905, 2130969954, 2130969955, 2130969957, 2130970071, 2130970072, 2130970073, 2130970115, 2130970125, 2130970126 };
        public static int[] D6 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969164, 2130969173, 2130969992, 2130970048 };
        /**
         * U6, with 30 entries, is the longest array after Q0. It shares ten values with a:
         * 2130968936 to 2130968941, 2130969395, 2130969716, 2130969943 and 2130970086. Its
         * positions run from V6 = 0 to y7 = 29.
         */
        public static int[] U6 = { 16842927, 16843072, 2130968731, 2130968851, 2130968852, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969395, 2130969397, 2130969583, 2130969593, 2130969660, 2130969661, 2130969716, 2130969943, 2130969945, 2130969946, 2130970086, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970097, 2130970098 };
        public static int[] z7 = { 16842752, 16842970, 2130969684, 2130969687, 2130970061 };
        public static int[] F7 = { 16842964, 2130968660, 2130968661 };
        /**
         * J7 ends the name sequence with three small values. No band value appears in it.
         */
        public static int[] J7 = { 16842960, 16842994, 16842995 };
    }
}
