/*
 * Seventeen nested holder classes keep fixed int values and int arrays, and none of them has
 * methods; callers read the values as static fields such as ResourceIds.Layout.A. Each holder has
 * only a private constructor, so no instances exist and the static fields are the only state.
 * Outside Styleable every field holds a large number, and the numbers of one such holder never
 * fall inside the span of another such holder. Styleable adds int arrays, and each array is
 * matched by a run of small int fields that count 0, 1, 2 and so on up to that array's last
 * position. No field is final, so none is a compile-time constant.
 */
package app.resource.ids;

/**
 * Being final, this class cannot be subclassed, and the private constructor below stops outside
 * code from creating instances. The nested classes String and Integer hide java.lang.String and
 * java.lang.Integer for simple names used anywhere inside this body. Code added here that needs
 * the library types must therefore write java.lang.String or java.lang.Integer in full.
 */
public final class ResourceIds
{

	/**
	 * Private and never called here. Java still lets a private member be reached from anywhere
	 * inside the same top-level class body, but code outside it can only use static access.
	 */
	private ResourceIds()
	{
	}

	/**
	 * Twenty-four int values, a through x, ranging from 2130771968 to 2130772046. They come in
	 * runs of consecutive numbers broken by gaps, so a value cannot be computed from a neighbour
	 * by adding an offset; read each field by its name.
	 */
	public static final class Attr
	{

		private Attr()
		{
		}

		/**
		 * This field, like every field in this file, is public static but not final. It is read at
		 * run time, any class can assign it, and it cannot appear as a switch case label or as an
		 * annotation value, because both need constant expressions. a through l hold twelve
		 * consecutive numbers, 2130771968 to 2130771979.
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
		public static int k = 2130771978;
		public static int l = 2130771979;
		/**
		 * The next run starts at m = 2130772011, 32 above l, and covers m to p (2130772011 to
		 * 2130772014). After further gaps come q and r (2130772021, 2130772022) and then s to x,
		 * six consecutive numbers from 2130772041 to 2130772046.
		 */
		public static int m = 2130772011;
		public static int n = 2130772012;
		public static int o = 2130772013;
		public static int p = 2130772014;
		public static int q = 2130772021;
		public static int r = 2130772022;
		public static int s = 2130772041;
		public static int t = 2130772042;
		public static int u = 2130772043;
		public static int v = 2130772044;
		public static int w = 2130772045;
		public static int x = 2130772046;
	}

	/**
	 * Ten values, a through j, from 2130837504 to 2130837537. They lie above the largest Attr
	 * value and below the smallest Layout value. The consecutive runs are a to c, d and e, and g
	 * to j, with f = 2130837528 standing alone between them.
	 */
	public static final class Drawable2
	{

		private Drawable2()
		{
		}

		public static int a = 2130837504;
		public static int b = 2130837505;
		public static int c = 2130837506;
		/**
		 * d jumps from c = 2130837506 to 2130837525, a gap of 19. Stepping from a by +1 would pass
		 * numbers that no field of this class holds, so each field has to be named rather than
		 * reached by counting.
		 */
		public static int d = 2130837525;
		public static int e = 2130837526;
		public static int f = 2130837528;
		public static int g = 2130837534;
		public static int h = 2130837535;
		public static int i = 2130837536;
		public static int j = 2130837537;
	}

	/**
	 * The largest of the plain-value holders. Its names run a..z and A..Z, then the same letters
	 * with suffixes 0 through 9, plus aa through ja. Values lie between 2130968578 (a) and
	 * 2130970178 (ja). Many of these numbers also appear inside Styleable's arrays; for example
	 * Layout.X = 2130968651 is Styleable.a[0]. Those array entries are separate literals, so
	 * changing a field here changes no array.
	 */
	public static final class Layout
	{

		private Layout()
		{
		}

		/**
		 * Source order is alphabetical by name, and that is not value order. A is 2130968605 and
		 * A0 is 2130968725, while the lowercase a, listed much later, is the smallest at
		 * 2130968578. In value order, z = 2130968604 is directly followed by A = 2130968605, and
		 * Z0 = 2130968778 by a1 = 2130968779.
		 */
		public static int A = 2130968605;
		public static int A0 = 2130968725;
		public static int A1 = 2130968817;
		public static int A2 = 2130968967;
		public static int A3 = 2130969169;
		public static int A4 = 2130969292;
		public static int A5 = 2130969354;
		public static int A6 = 2130969716;
		public static int A7 = 2130969830;
		public static int A8 = 2130969968;
		public static int A9 = 2130970083;
		public static int B = 2130968606;
		public static int B0 = 2130968726;
		public static int B1 = 2130968818;
		public static int B2 = 2130968969;
		public static int B3 = 2130969170;
		public static int B4 = 2130969294;
		public static int B5 = 2130969355;
		public static int B6 = 2130969717;
		public static int B7 = 2130969831;
		public static int B8 = 2130969969;
		public static int B9 = 2130970084;
		public static int C = 2130968608;
		public static int C0 = 2130968727;
		public static int C1 = 2130968819;
		public static int C2 = 2130968980;
		public static int C3 = 2130969172;
		public static int C4 = 2130969295;
		public static int C5 = 2130969356;
		public static int C6 = 2130969724;
		public static int C7 = 2130969833;
		public static int C8 = 2130969970;
		public static int C9 = 2130970086;
		public static int D = 2130968609;
		public static int D0 = 2130968728;
		public static int D1 = 2130968820;
		public static int D2 = 2130968992;
		public static int D3 = 2130969173;
		public static int D4 = 2130969296;
		public static int D5 = 2130969357;
		public static int D6 = 2130969725;
		public static int D7 = 2130969836;
		public static int D8 = 2130969971;
		public static int D9 = 2130970089;
		public static int E = 2130968610;
		public static int E0 = 2130968729;
		public static int E1 = 2130968821;
		public static int E2 = 2130968998;
		public static int E3 = 2130969174;
		public static int E4 = 2130969297;
		public static int E5 = 2130969358;
		public static int E6 = 2130969728;
		public static int E7 = 2130969837;
		public static int E8 = 2130969972;
		public static int E9 = 2130970090;
		public static int F = 2130968611;
		public static int F0 = 2130968731;
		public static int F1 = 2130968822;
		public static int F2 = 2130968999;
		public static int F3 = 2130969177;
		public static int F4 = 2130969298;
		public static int F5 = 2130969359;
		public static int F6 = 2130969729;
		public static int F7 = 2130969838;
		public static int F8 = 2130969973;
		public static int F9 = 2130970091;
		public static int G = 2130968613;
		public static int G0 = 2130968733;
		public static int G1 = 2130968843;
		public static int G2 = 2130969000;
		public static int G3 = 2130969182;
		public static int G4 = 2130969299;
		public static int G5 = 2130969365;
		public static int G6 = 2130969734;
		public static int G7 = 2130969869;
		public static int G8 = 2130969974;
		public static int G9 = 2130970092;
		public static int H = 2130968615;
		public static int H0 = 2130968736;
		public static int H1 = 2130968844;
		public static int H2 = 2130969001;
		public static int H3 = 2130969185;
		public static int H4 = 2130969300;
		public static int H5 = 2130969368;
		public static int H6 = 2130969735;
		public static int H7 = 2130969874;
		public static int H8 = 2130969975;
		public static int H9 = 2130970093;
		public static int I = 2130968618;
		public static int I0 = 2130968738;
		public static int I1 = 2130968845;
		public static int I2 = 2130969002;
		public static int I3 = 2130969190;
		public static int I4 = 2130969301;
		public static int I5 = 2130969369;
		public static int I6 = 2130969737;
		public static int I7 = 2130969875;
		public static int I8 = 2130969976;
		public static int I9 = 2130970094;
		public static int J = 2130968619;
		public static int J0 = 2130968739;
		public static int J1 = 2130968846;
		public static int J2 = 2130969007;
		public static int J3 = 2130969191;
		public static int J4 = 2130969302;
		public static int J5 = 2130969372;
		public static int J6 = 2130969739;
		public static int J7 = 2130969877;
		public static int J8 = 2130969977;
		public static int J9 = 2130970095;
		public static int K = 2130968620;
		public static int K0 = 2130968741;
		public static int K1 = 2130968847;
		public static int K2 = 2130969010;
		public static int K3 = 2130969192;
		public static int K4 = 2130969305;
		public static int K5 = 2130969376;
		public static int K6 = 2130969740;
		public static int K7 = 2130969878;
		public static int K8 = 2130969978;
		public static int K9 = 2130970097;
		public static int L = 2130968621;
		public static int L0 = 2130968742;
		public static int L1 = 2130968848;
		public static int L2 = 2130969012;
		public static int L3 = 2130969193;
		public static int L4 = 2130969306;
		public static int L5 = 2130969377;
		public static int L6 = 2130969741;
		public static int L7 = 2130969887;
		public static int L8 = 2130969979;
		public static int L9 = 2130970098;
		public static int M = 2130968624;
		public static int M0 = 2130968754;
		public static int M1 = 2130968849;
		public static int M2 = 2130969030;
		public static int M3 = 2130969194;
		public static int M4 = 2130969307;
		public static int M5 = 2130969379;
		public static int M6 = 2130969753;
		public static int M7 = 2130969888;
		public static int M8 = 2130969982;
		public static int M9 = 2130970100;
		public static int N = 2130968625;
		public static int N0 = 2130968755;
		public static int N1 = 2130968850;
		public static int N2 = 2130969035;
		public static int N3 = 2130969197;
		public static int N4 = 2130969308;
		public static int N5 = 2130969382;
		public static int N6 = 2130969784;
		public static int N7 = 2130969889;
		public static int N8 = 2130969983;
		public static int N9 = 2130970102;
		public static int O = 2130968626;
		public static int O0 = 2130968756;
		public static int O1 = 2130968851;
		public static int O2 = 2130969038;
		public static int O3 = 2130969199;
		public static int O4 = 2130969309;
		public static int O5 = 2130969383;
		public static int O6 = 2130969788;
		public static int O7 = 2130969894;
		public static int O8 = 2130969984;
		public static int O9 = 2130970103;
		public static int P = 2130968639;
		public static int P0 = 2130968758;
		public static int P1 = 2130968852;
		public static int P2 = 2130969039;
		public static int P3 = 2130969200;
		public static int P4 = 2130969310;
		public static int P5 = 2130969384;
		public static int P6 = 2130969789;
		public static int P7 = 2130969895;
		public static int P8 = 2130969985;
		public static int P9 = 2130970104;
		public static int Q = 2130968640;
		public static int Q0 = 2130968759;
		public static int Q1 = 2130968854;
		public static int Q2 = 2130969042;
		public static int Q3 = 2130969201;
		public static int Q4 = 2130969311;
		public static int Q5 = 2130969385;
		public static int Q6 = 2130969790;
		public static int Q7 = 2130969897;
		public static int Q8 = 2130969986;
		public static int Q9 = 2130970107;
		public static int R = 2130968643;
		public static int R0 = 2130968760;
		public static int R1 = 2130968855;
		public static int R2 = 2130969043;
		public static int R3 = 2130969202;
		public static int R4 = 2130969312;
		public static int R5 = 2130969386;
		public static int R6 = 2130969791;
		public static int R7 = 2130969898;
		public static int R8 = 2130969992;
		public static int R9 = 2130970108;
		public static int S = 2130968645;
		public static int S0 = 2130968761;
		public static int S1 = 2130968862;
		public static int S2 = 2130969044;
		public static int S3 = 2130969203;
		public static int S4 = 2130969313;
		public static int S5 = 2130969387;
		public static int S6 = 2130969792;
		public static int S7 = 2130969899;
		public static int S8 = 2130969993;
		public static int S9 = 2130970110;
		public static int T = 2130968646;
		public static int T0 = 2130968772;
		public static int T1 = 2130968863;
		public static int T2 = 2130969045;
		public static int T3 = 2130969205;
		public static int T4 = 2130969314;
		public static int T5 = 2130969388;
		public static int T6 = 2130969793;
		public static int T7 = 2130969900;
		public static int T8 = 2130969994;
		public static int T9 = 2130970115;
		public static int U = 2130968647;
		public static int U0 = 2130968773;
		public static int U1 = 2130968864;
		public static int U2 = 2130969060;
		public static int U3 = 2130969206;
		public static int U4 = 2130969315;
		public static int U5 = 2130969389;
		public static int U6 = 2130969794;
		public static int U7 = 2130969905;
		public static int U8 = 2130969998;
		public static int U9 = 2130970125;
		public static int V = 2130968648;
		public static int V0 = 2130968774;
		public static int V1 = 2130968865;
		public static int V2 = 2130969061;
		public static int V3 = 2130969209;
		public static int V4 = 2130969316;
		public static int V5 = 2130969391;
		public static int V6 = 2130969795;
		public static int V7 = 2130969911;
		public static int V8 = 2130969999;
		public static int V9 = 2130970126;
		public static int W = 2130968649;
		public static int W0 = 2130968775;
		public static int W1 = 2130968867;
		public static int W2 = 2130969067;
		public static int W3 = 2130969210;
		public static int W4 = 2130969318;
		public static int W5 = 2130969392;
		public static int W6 = 2130969796;
		public static int W7 = 2130969912;
		public static int W8 = 2130970003;
		public static int W9 = 2130970136;
		public static int X = 2130968651;
		public static int X0 = 2130968776;
		public static int X1 = 2130968868;
		public static int X2 = 2130969072;
		public static int X3 = 2130969211;
		public static int X4 = 2130969319;
		public static int X5 = 2130969395;
		public static int X6 = 2130969797;
		public static int X7 = 2130969921;
		public static int X8 = 2130970004;
		public static int X9 = 2130970147;
		public static int Y = 2130968658;
		public static int Y0 = 2130968777;
		public static int Y1 = 2130968869;
		public static int Y2 = 2130969075;
		public static int Y3 = 2130969212;
		public static int Y4 = 2130969320;
		public static int Y5 = 2130969397;
		public static int Y6 = 2130969798;
		public static int Y7 = 2130969922;
		public static int Y8 = 2130970005;
		public static int Y9 = 2130970155;
		public static int Z = 2130968659;
		public static int Z0 = 2130968778;
		public static int Z1 = 2130968870;
		public static int Z2 = 2130969076;
		public static int Z3 = 2130969213;
		public static int Z4 = 2130969321;
		public static int Z5 = 2130969543;
		public static int Z6 = 2130969799;
		public static int Z7 = 2130969923;
		public static int Z8 = 2130970006;
		public static int Z9 = 2130970161;
		/**
		 * a through r are eighteen consecutive numbers, 2130968578 to 2130968595; this is the
		 * bottom of Layout's range.
		 */
		public static int a = 2130968578;
		public static int a0 = 2130968660;
		public static int a1 = 2130968779;
		public static int a2 = 2130968895;
		public static int a3 = 2130969078;
		public static int a4 = 2130969214;
		public static int a5 = 2130969322;
		public static int a6 = 2130969563;
		public static int a7 = 2130969800;
		public static int a8 = 2130969927;
		public static int a9 = 2130970007;
		/**
		 * aa through ja, the ten two-letter names, hold the ten highest Layout values, 2130970169
		 * to 2130970178, all consecutive; no ka exists. Styleable.z1 ends with the same ten
		 * numbers in the same order.
		 */
		public static int aa = 2130970169;
		public static int b = 2130968579;
		public static int b0 = 2130968661;
		public static int b1 = 2130968780;
		public static int b2 = 2130968897;
		public static int b3 = 2130969079;
		public static int b4 = 2130969215;
		public static int b5 = 2130969323;
		public static int b6 = 2130969582;
		public static int b7 = 2130969801;
		public static int b8 = 2130969928;
		public static int b9 = 2130970008;
		public static int ba = 2130970170;
		public static int c = 2130968580;
		public static int c0 = 2130968686;
		public static int c1 = 2130968781;
		public static int c2 = 2130968904;
		public static int c3 = 2130969080;
		public static int c4 = 2130969216;
		public static int c5 = 2130969324;
		public static int c6 = 2130969583;
		public static int c7 = 2130969802;
		public static int c8 = 2130969930;
		public static int c9 = 2130970015;
		public static int ca = 2130970171;
		public static int d = 2130968581;
		public static int d0 = 2130968687;
		public static int d1 = 2130968782;
		public static int d2 = 2130968919;
		public static int d3 = 2130969081;
		public static int d4 = 2130969217;
		public static int d5 = 2130969325;
		public static int d6 = 2130969586;
		public static int d7 = 2130969803;
		public static int d8 = 2130969932;
		public static int d9 = 2130970017;
		public static int da = 2130970172;
		public static int e = 2130968582;
		public static int e0 = 2130968688;
		public static int e1 = 2130968783;
		public static int e2 = 2130968924;
		public static int e3 = 2130969082;
		public static int e4 = 2130969218;
		public static int e5 = 2130969326;
		public static int e6 = 2130969592;
		public static int e7 = 2130969804;
		public static int e8 = 2130969935;
		public static int e9 = 2130970018;
		public static int ea = 2130970173;
		public static int f = 2130968583;
		public static int f0 = 2130968690;
		public static int f1 = 2130968784;
		public static int f2 = 2130968928;
		public static int f3 = 2130969083;
		public static int f4 = 2130969224;
		public static int f5 = 2130969327;
		public static int f6 = 2130969593;
		public static int f7 = 2130969805;
		public static int f8 = 2130969936;
		public static int f9 = 2130970019;
		public static int fa = 2130970174;
		public static int g = 2130968584;
		public static int g0 = 2130968694;
		public static int g1 = 2130968785;
		public static int g2 = 2130968931;
		public static int g3 = 2130969084;
		public static int g4 = 2130969230;
		public static int g5 = 2130969328;
		public static int g6 = 2130969659;
		public static int g7 = 2130969806;
		public static int g8 = 2130969937;
		public static int g9 = 2130970020;
		public static int ga = 2130970175;
		public static int h = 2130968585;
		public static int h0 = 2130968696;
		public static int h1 = 2130968787;
		public static int h2 = 2130968934;
		public static int h3 = 2130969094;
		public static int h4 = 2130969236;
		public static int h5 = 2130969329;
		public static int h6 = 2130969660;
		public static int h7 = 2130969807;
		public static int h8 = 2130969942;
		public static int h9 = 2130970021;
		public static int ha = 2130970176;
		public static int i = 2130968586;
		public static int i0 = 2130968697;
		public static int i1 = 2130968792;
		public static int i2 = 2130968935;
		public static int i3 = 2130969098;
		public static int i4 = 2130969237;
		public static int i5 = 2130969330;
		public static int i6 = 2130969661;
		public static int i7 = 2130969808;
		public static int i8 = 2130969943;
		public static int i9 = 2130970022;
		public static int ia = 2130970177;
		public static int j = 2130968587;
		public static int j0 = 2130968698;
		public static int j1 = 2130968794;
		public static int j2 = 2130968936;
		public static int j3 = 2130969099;
		public static int j4 = 2130969239;
		public static int j5 = 2130969331;
		public static int j6 = 2130969663;
		public static int j7 = 2130969809;
		public static int j8 = 2130969945;
		public static int j9 = 2130970023;
		public static int ja = 2130970178;
		public static int k = 2130968588;
		public static int k0 = 2130968701;
		public static int k1 = 2130968795;
		public static int k2 = 2130968937;
		public static int k3 = 2130969100;
		public static int k4 = 2130969247;
		public static int k5 = 2130969332;
		public static int k6 = 2130969665;
		public static int k7 = 2130969810;
		public static int k8 = 2130969946;
		public static int k9 = 2130970024;
		public static int l = 2130968589;
		public static int l0 = 2130968705;
		public static int l1 = 2130968796;
		public static int l2 = 2130968938;
		public static int l3 = 2130969101;
		public static int l4 = 2130969249;
		public static int l5 = 2130969334;
		public static int l6 = 2130969670;
		public static int l7 = 2130969811;
		public static int l8 = 2130969947;
		public static int l9 = 2130970025;
		public static int m = 2130968590;
		public static int m0 = 2130968706;
		public static int m1 = 2130968801;
		public static int m2 = 2130968939;
		public static int m3 = 2130969102;
		public static int m4 = 2130969250;
		public static int m5 = 2130969335;
		public static int m6 = 2130969680;
		public static int m7 = 2130969812;
		public static int m8 = 2130969951;
		public static int m9 = 2130970026;
		public static int n = 2130968591;
		public static int n0 = 2130968707;
		public static int n1 = 2130968803;
		public static int n2 = 2130968940;
		public static int n3 = 2130969119;
		public static int n4 = 2130969251;
		public static int n5 = 2130969336;
		public static int n6 = 2130969682;
		public static int n7 = 2130969813;
		public static int n8 = 2130969954;
		public static int n9 = 2130970036;
		public static int o = 2130968592;
		public static int o0 = 2130968709;
		public static int o1 = 2130968804;
		public static int o2 = 2130968941;
		public static int o3 = 2130969120;
		public static int o4 = 2130969252;
		public static int o5 = 2130969337;
		public static int o6 = 2130969684;
		public static int o7 = 2130969814;
		public static int o8 = 2130969955;
		public static int o9 = 2130970037;
		public static int p = 2130968593;
		public static int p0 = 2130968710;
		public static int p1 = 2130968805;
		public static int p2 = 2130968942;
		public static int p3 = 2130969121;
		public static int p4 = 2130969253;
		public static int p5 = 2130969338;
		public static int p6 = 2130969687;
		public static int p7 = 2130969815;
		public static int p8 = 2130969956;
		public static int p9 = 2130970038;
		public static int q = 2130968594;
		public static int q0 = 2130968712;
		public static int q1 = 2130968806;
		public static int q2 = 2130968943;
		public static int q3 = 2130969122;
		public static int q4 = 2130969256;
		public static int q5 = 2130969339;
		public static int q6 = 2130969688;
		public static int q7 = 2130969816;
		public static int q8 = 2130969957;
		public static int q9 = 2130970047;
		public static int r = 2130968595;
		public static int r0 = 2130968713;
		public static int r1 = 2130968807;
		public static int r2 = 2130968945;
		public static int r3 = 2130969123;
		public static int r4 = 2130969267;
		public static int r5 = 2130969341;
		public static int r6 = 2130969691;
		public static int r7 = 2130969817;
		public static int r8 = 2130969958;
		public static int r9 = 2130970056;
		/**
		 * s = 2130968597 skips 2130968596. No Layout field holds that number, yet Styleable.z1
		 * lists it, so not every array entry has a matching field.
		 */
		public static int s = 2130968597;
		public static int s0 = 2130968714;
		public static int s1 = 2130968808;
		public static int s2 = 2130968946;
		public static int s3 = 2130969126;
		public static int s4 = 2130969270;
		public static int s5 = 2130969342;
		public static int s6 = 2130969692;
		public static int s7 = 2130969818;
		public static int s8 = 2130969959;
		public static int s9 = 2130970061;
		public static int t = 2130968598;
		public static int t0 = 2130968715;
		public static int t1 = 2130968809;
		public static int t2 = 2130968948;
		public static int t3 = 2130969141;
		public static int t4 = 2130969271;
		public static int t5 = 2130969343;
		public static int t6 = 2130969693;
		public static int t7 = 2130969819;
		public static int t8 = 2130969960;
		public static int t9 = 2130970062;
		public static int u = 2130968599;
		public static int u0 = 2130968716;
		public static int u1 = 2130968810;
		public static int u2 = 2130968949;
		public static int u3 = 2130969163;
		public static int u4 = 2130969272;
		public static int u5 = 2130969344;
		public static int u6 = 2130969694;
		public static int u7 = 2130969820;
		public static int u8 = 2130969961;
		public static int u9 = 2130970071;
		public static int v = 2130968600;
		public static int v0 = 2130968717;
		public static int v1 = 2130968811;
		public static int v2 = 2130968951;
		public static int v3 = 2130969164;
		public static int v4 = 2130969273;
		public static int v5 = 2130969345;
		public static int v6 = 2130969695;
		public static int v7 = 2130969822;
		public static int v8 = 2130969962;
		public static int v9 = 2130970072;
		public static int w = 2130968601;
		public static int w0 = 2130968718;
		public static int w1 = 2130968812;
		public static int w2 = 2130968952;
		public static int w3 = 2130969165;
		public static int w4 = 2130969278;
		public static int w5 = 2130969346;
		public static int w6 = 2130969696;
		public static int w7 = 2130969823;
		public static int w8 = 2130969963;
		public static int w9 = 2130970073;
		public static int x = 2130968602;
		public static int x0 = 2130968719;
		public static int x1 = 2130968813;
		public static int x2 = 2130968959;
		public static int x3 = 2130969166;
		public static int x4 = 2130969282;
		public static int x5 = 2130969347;
		public static int x6 = 2130969697;
		public static int x7 = 2130969826;
		public static int x8 = 2130969964;
		public static int x9 = 2130970077;
		public static int y = 2130968603;
		public static int y0 = 2130968720;
		public static int y1 = 2130968815;
		public static int y2 = 2130968965;
		public static int y3 = 2130969167;
		public static int y4 = 2130969283;
		public static int y5 = 2130969352;
		public static int y6 = 2130969698;
		public static int y7 = 2130969827;
		public static int y8 = 2130969966;
		public static int y9 = 2130970078;
		public static int z = 2130968604;
		public static int z0 = 2130968722;
		public static int z1 = 2130968816;
		public static int z2 = 2130968966;
		public static int z3 = 2130969168;
		public static int z4 = 2130969289;
		public static int z5 = 2130969353;
		public static int z6 = 2130969715;
		public static int z7 = 2130969828;
		public static int z8 = 2130969967;
		public static int z9 = 2130970079;
	}

	/**
	 * Three values. a and b are consecutive (2131034112, 2131034113), and c is 2131034119, so the
	 * five numbers between b and c belong to no field.
	 */
	public static final class Anim
	{

		private Anim()
		{
		}

		public static int a = 2131034112;
		public static int b = 2131034113;
		public static int c = 2131034119;
	}

	/**
	 * Names run a..z, A..Z, a0..Z0, a1..z1 and A1..P1, with nothing from Q1 onward. Values go from
	 * a = 2131099649 to P1 = 2131100845.
	 */
	public static final class Color2
	{

		private Color2()
		{
		}

		public static int A = 2131099686;
		public static int A0 = 2131100544;
		public static int A1 = 2131100782;
		public static int B = 2131099689;
		public static int B0 = 2131100545;
		public static int B1 = 2131100783;
		public static int C = 2131099690;
		public static int C0 = 2131100546;
		public static int C1 = 2131100784;
		public static int D = 2131099708;
		public static int D0 = 2131100670;
		public static int D1 = 2131100785;
		public static int E = 2131099709;
		public static int E0 = 2131100671;
		public static int E1 = 2131100788;
		public static int F = 2131099710;
		public static int F0 = 2131100672;
		public static int F1 = 2131100789;
		public static int G = 2131099711;
		public static int G0 = 2131100674;
		public static int G1 = 2131100790;
		public static int H = 2131099712;
		public static int H0 = 2131100675;
		public static int H1 = 2131100791;
		public static int I = 2131099713;
		public static int I0 = 2131100676;
		public static int I1 = 2131100831;
		public static int J = 2131099718;
		public static int J0 = 2131100677;
		public static int J1 = 2131100832;
		public static int K = 2131099719;
		public static int K0 = 2131100682;
		public static int K1 = 2131100833;
		public static int L = 2131099724;
		public static int L0 = 2131100683;
		public static int L1 = 2131100834;
		public static int M = 2131099725;
		public static int M0 = 2131100685;
		public static int M1 = 2131100835;
		public static int N = 2131099726;
		public static int N0 = 2131100692;
		public static int N1 = 2131100836;
		public static int O = 2131099727;
		public static int O0 = 2131100709;
		public static int O1 = 2131100844;
		public static int P = 2131099728;
		public static int P0 = 2131100714;
		public static int P1 = 2131100845;
		public static int Q = 2131099729;
		public static int Q0 = 2131100715;
		public static int R = 2131099730;
		public static int R0 = 2131100716;
		public static int S = 2131099731;
		public static int S0 = 2131100717;
		public static int T = 2131099732;
		public static int T0 = 2131100718;
		public static int U = 2131099733;
		public static int U0 = 2131100719;
		public static int V = 2131099774;
		public static int V0 = 2131100720;
		public static int W = 2131099796;
		public static int W0 = 2131100721;
		public static int X = 2131099797;
		public static int X0 = 2131100722;
		public static int Y = 2131099802;
		public static int Y0 = 2131100724;
		public static int Z = 2131099803;
		public static int Z0 = 2131100729;
		/**
		 * a through e are consecutive, 2131099649 to 2131099653. f = 2131099656 skips two numbers,
		 * and from there f through w run unbroken for 18 numbers up to 2131099673.
		 */
		public static int a = 2131099649;
		public static int a0 = 2131099804;
		public static int a1 = 2131100731;
		public static int b = 2131099650;
		public static int b0 = 2131099805;
		public static int b1 = 2131100742;
		public static int c = 2131099651;
		public static int c0 = 2131099806;
		public static int c1 = 2131100743;
		public static int d = 2131099652;
		public static int d0 = 2131099807;
		public static int d1 = 2131100744;
		public static int e = 2131099653;
		public static int e0 = 2131099808;
		public static int e1 = 2131100745;
		public static int f = 2131099656;
		public static int f0 = 2131099809;
		public static int f1 = 2131100746;
		public static int g = 2131099657;
		public static int g0 = 2131099811;
		public static int g1 = 2131100747;
		public static int h = 2131099658;
		public static int h0 = 2131099815;
		public static int h1 = 2131100748;
		public static int i = 2131099659;
		public static int i0 = 2131099816;
		public static int i1 = 2131100749;
		public static int j = 2131099660;
		public static int j0 = 2131099817;
		public static int j1 = 2131100763;
		public static int k = 2131099661;
		public static int k0 = 2131099818;
		public static int k1 = 2131100764;
		public static int l = 2131099662;
		public static int l0 = 2131099822;
		/**
		 * l1 through D1 form 19 consecutive numbers, 2131100767 to 2131100785. The run crosses
		 * from the lowercase 1-row into the uppercase one, the same letter and suffix order seen
		 * in Layout.
		 */
		public static int l1 = 2131100767;
		public static int m = 2131099663;
		public static int m0 = 2131099823;
		public static int m1 = 2131100768;
		public static int n = 2131099664;
		public static int n0 = 2131099829;
		public static int n1 = 2131100769;
		public static int o = 2131099665;
		public static int o0 = 2131099830;
		public static int o1 = 2131100770;
		public static int p = 2131099666;
		public static int p0 = 2131099864;
		public static int p1 = 2131100771;
		public static int q = 2131099667;
		public static int q0 = 2131099865;
		public static int q1 = 2131100772;
		public static int r = 2131099668;
		public static int r0 = 2131100468;
		public static int r1 = 2131100773;
		public static int s = 2131099669;
		public static int s0 = 2131100469;
		public static int s1 = 2131100774;
		public static int t = 2131099670;
		public static int t0 = 2131100470;
		public static int t1 = 2131100775;
		public static int u = 2131099671;
		public static int u0 = 2131100472;
		public static int u1 = 2131100776;
		public static int v = 2131099672;
		public static int v0 = 2131100473;
		public static int v1 = 2131100777;
		public static int w = 2131099673;
		public static int w0 = 2131100540;
		public static int w1 = 2131100778;
		public static int x = 2131099675;
		public static int x0 = 2131100541;
		public static int x1 = 2131100779;
		public static int y = 2131099676;
		public static int y0 = 2131100542;
		public static int y1 = 2131100780;
		public static int z = 2131099685;
		public static int z0 = 2131100543;
		public static int z1 = 2131100781;
	}

	/**
	 * Names use suffixes up to 4, and the 4-row stops at D4. Values run from a = 2131165944 to D4
	 * = 2131167306, the top of this class.
	 */
	public static final class Dimen
	{

		private Dimen()
		{
		}

		public static int A = 2131165970;
		public static int A0 = 2131166061;
		public static int A1 = 2131166136;
		public static int A2 = 2131166230;
		public static int A3 = 2131167053;
		public static int A4 = 2131167303;
		public static int B = 2131165971;
		public static int B0 = 2131166062;
		public static int B1 = 2131166137;
		public static int B2 = 2131166231;
		public static int B3 = 2131167056;
		public static int B4 = 2131167304;
		public static int C = 2131165972;
		public static int C0 = 2131166063;
		public static int C1 = 2131166138;
		public static int C2 = 2131166232;
		public static int C3 = 2131167058;
		public static int C4 = 2131167305;
		public static int D = 2131165973;
		public static int D0 = 2131166075;
		public static int D1 = 2131166139;
		public static int D2 = 2131166233;
		public static int D3 = 2131167075;
		public static int D4 = 2131167306;
		public static int E = 2131165974;
		public static int E0 = 2131166076;
		public static int E1 = 2131166140;
		public static int E2 = 2131166234;
		public static int E3 = 2131167076;
		public static int F = 2131165975;
		public static int F0 = 2131166077;
		public static int F1 = 2131166141;
		public static int F2 = 2131166235;
		public static int F3 = 2131167077;
		public static int G = 2131165976;
		public static int G0 = 2131166078;
		public static int G1 = 2131166142;
		public static int G2 = 2131166236;
		public static int G3 = 2131167078;
		public static int H = 2131165977;
		public static int H0 = 2131166079;
		public static int H1 = 2131166143;
		public static int H2 = 2131166237;
		public static int H3 = 2131167079;
		public static int I = 2131165978;
		public static int I0 = 2131166080;
		public static int I1 = 2131166144;
		public static int I2 = 2131166238;
		public static int I3 = 2131167080;
		public static int J = 2131165979;
		public static int J0 = 2131166081;
		public static int J1 = 2131166145;
		public static int J2 = 2131166882;
		public static int J3 = 2131167081;
		public static int K = 2131165980;
		public static int K0 = 2131166082;
		public static int K1 = 2131166146;
		public static int K2 = 2131166884;
		public static int K3 = 2131167082;
		public static int L = 2131165981;
		public static int L0 = 2131166083;
		public static int L1 = 2131166148;
		public static int L2 = 2131166885;
		public static int L3 = 2131167083;
		public static int M = 2131165982;
		public static int M0 = 2131166084;
		public static int M1 = 2131166149;
		public static int M2 = 2131166886;
		public static int M3 = 2131167084;
		public static int N = 2131165983;
		public static int N0 = 2131166085;
		public static int N1 = 2131166150;
		public static int N2 = 2131166887;
		public static int N3 = 2131167085;
		public static int O = 2131165984;
		public static int O0 = 2131166086;
		public static int O1 = 2131166151;
		public static int O2 = 2131166888;
		public static int O3 = 2131167086;
		public static int P = 2131165985;
		public static int P0 = 2131166087;
		public static int P1 = 2131166153;
		public static int P2 = 2131166889;
		public static int P3 = 2131167087;
		public static int Q = 2131165986;
		public static int Q0 = 2131166088;
		public static int Q1 = 2131166154;
		public static int Q2 = 2131166890;
		public static int Q3 = 2131167088;
		public static int R = 2131165987;
		public static int R0 = 2131166089;
		public static int R1 = 2131166155;
		public static int R2 = 2131166891;
		public static int R3 = 2131167089;
		public static int S = 2131165988;
		public static int S0 = 2131166090;
		public static int S1 = 2131166156;
		public static int S2 = 2131166892;
		public static int S3 = 2131167156;
		public static int T = 2131165989;
		public static int T0 = 2131166091;
		public static int T1 = 2131166157;
		public static int T2 = 2131166893;
		public static int T3 = 2131167157;
		public static int U = 2131165990;
		public static int U0 = 2131166092;
		public static int U1 = 2131166158;
		public static int U2 = 2131166894;
		public static int U3 = 2131167158;
		public static int V = 2131165991;
		public static int V0 = 2131166093;
		public static int V1 = 2131166159;
		public static int V2 = 2131166895;
		public static int V3 = 2131167159;
		/**
		 * W = 2131165995 skips three numbers after V, and W through d0 are then consecutive again,
		 * 2131165995 to 2131166002.
		 */
		public static int W = 2131165995;
		public static int W0 = 2131166094;
		public static int W1 = 2131166160;
		public static int W2 = 2131166896;
		public static int W3 = 2131167160;
		public static int X = 2131165996;
		public static int X0 = 2131166095;
		public static int X1 = 2131166161;
		public static int X2 = 2131166897;
		public static int X3 = 2131167161;
		public static int Y = 2131165997;
		public static int Y0 = 2131166096;
		public static int Y1 = 2131166162;
		public static int Y2 = 2131166898;
		public static int Y3 = 2131167162;
		public static int Z = 2131165998;
		public static int Z0 = 2131166097;
		public static int Z1 = 2131166163;
		public static int Z2 = 2131166900;
		public static int Z3 = 2131167163;
		/**
		 * a through V hold 48 consecutive numbers, 2131165944 to 2131165991: the 26 lowercase
		 * letters followed by A through V.
		 */
		public static int a = 2131165944;
		public static int a0 = 2131165999;
		public static int a1 = 2131166098;
		public static int a2 = 2131166164;
		public static int a3 = 2131166901;
		public static int a4 = 2131167164;
		public static int b = 2131165945;
		public static int b0 = 2131166000;
		public static int b1 = 2131166099;
		public static int b2 = 2131166165;
		public static int b3 = 2131166902;
		public static int b4 = 2131167165;
		public static int c = 2131165946;
		public static int c0 = 2131166001;
		public static int c1 = 2131166100;
		public static int c2 = 2131166166;
		public static int c3 = 2131166903;
		public static int c4 = 2131167166;
		public static int d = 2131165947;
		public static int d0 = 2131166002;
		public static int d1 = 2131166101;
		public static int d2 = 2131166171;
		public static int d3 = 2131166904;
		public static int d4 = 2131167173;
		public static int e = 2131165948;
		public static int e0 = 2131166006;
		public static int e1 = 2131166105;
		public static int e2 = 2131166172;
		public static int e3 = 2131166906;
		public static int e4 = 2131167174;
		public static int f = 2131165949;
		public static int f0 = 2131166007;
		public static int f1 = 2131166106;
		public static int f2 = 2131166200;
		public static int f3 = 2131166907;
		public static int f4 = 2131167175;
		public static int g = 2131165950;
		public static int g0 = 2131166008;
		public static int g1 = 2131166107;
		public static int g2 = 2131166201;
		public static int g3 = 2131166908;
		public static int g4 = 2131167176;
		public static int h = 2131165951;
		public static int h0 = 2131166009;
		public static int h1 = 2131166108;
		public static int h2 = 2131166202;
		public static int h3 = 2131166909;
		public static int h4 = 2131167177;
		public static int i = 2131165952;
		public static int i0 = 2131166010;
		public static int i1 = 2131166109;
		public static int i2 = 2131166211;
		public static int i3 = 2131166910;
		public static int i4 = 2131167178;
		public static int j = 2131165953;
		public static int j0 = 2131166011;
		public static int j1 = 2131166110;
		public static int j2 = 2131166212;
		public static int j3 = 2131166911;
		public static int j4 = 2131167179;
		public static int k = 2131165954;
		public static int k0 = 2131166012;
		public static int k1 = 2131166111;
		public static int k2 = 2131166213;
		public static int k3 = 2131166958;
		public static int k4 = 2131167180;
		public static int l = 2131165955;
		public static int l0 = 2131166013;
		public static int l1 = 2131166119;
		public static int l2 = 2131166214;
		public static int l3 = 2131166959;
		public static int l4 = 2131167181;
		public static int m = 2131165956;
		public static int m0 = 2131166014;
		public static int m1 = 2131166120;
		public static int m2 = 2131166215;
		public static int m3 = 2131166960;
		public static int m4 = 2131167182;
		public static int n = 2131165957;
		public static int n0 = 2131166015;
		public static int n1 = 2131166121;
		public static int n2 = 2131166216;
		public static int n3 = 2131166961;
		public static int n4 = 2131167183;
		public static int o = 2131165958;
		public static int o0 = 2131166016;
		public static int o1 = 2131166122;
		public static int o2 = 2131166217;
		public static int o3 = 2131166981;
		public static int o4 = 2131167184;
		public static int p = 2131165959;
		public static int p0 = 2131166017;
		public static int p1 = 2131166123;
		public static int p2 = 2131166219;
		public static int p3 = 2131166983;
		public static int p4 = 2131167185;
		public static int q = 2131165960;
		public static int q0 = 2131166018;
		public static int q1 = 2131166124;
		public static int q2 = 2131166220;
		public static int q3 = 2131166984;
		public static int q4 = 2131167186;
		public static int r = 2131165961;
		public static int r0 = 2131166019;
		public static int r1 = 2131166125;
		public static int r2 = 2131166221;
		public static int r3 = 2131166996;
		public static int r4 = 2131167187;
		public static int s = 2131165962;
		public static int s0 = 2131166020;
		public static int s1 = 2131166126;
		public static int s2 = 2131166222;
		public static int s3 = 2131166997;
		public static int s4 = 2131167188;
		public static int t = 2131165963;
		public static int t0 = 2131166021;
		public static int t1 = 2131166127;
		public static int t2 = 2131166223;
		public static int t3 = 2131166998;
		public static int t4 = 2131167189;
		public static int u = 2131165964;
		public static int u0 = 2131166022;
		public static int u1 = 2131166129;
		public static int u2 = 2131166224;
		public static int u3 = 2131167039;
		public static int u4 = 2131167190;
		public static int v = 2131165965;
		public static int v0 = 2131166023;
		public static int v1 = 2131166130;
		public static int v2 = 2131166225;
		public static int v3 = 2131167041;
		public static int v4 = 2131167191;
		public static int w = 2131165966;
		public static int w0 = 2131166024;
		public static int w1 = 2131166131;
		public static int w2 = 2131166226;
		public static int w3 = 2131167049;
		/**
		 * w4 = 2131167299 jumps 108 above v4 = 2131167191. w4 through D4 then run consecutively to
		 * 2131167306.
		 */
		public static int w4 = 2131167299;
		public static int x = 2131165967;
		public static int x0 = 2131166026;
		public static int x1 = 2131166133;
		public static int x2 = 2131166227;
		public static int x3 = 2131167050;
		public static int x4 = 2131167300;
		public static int y = 2131165968;
		public static int y0 = 2131166027;
		public static int y1 = 2131166134;
		public static int y2 = 2131166228;
		public static int y3 = 2131167051;
		public static int y4 = 2131167301;
		public static int z = 2131165969;
		public static int z0 = 2131166028;
		public static int z1 = 2131166135;
		public static int z2 = 2131166229;
		public static int z3 = 2131167052;
		public static int z4 = 2131167302;
	}

	/**
	 * Names use suffixes up to 2, and the 2-row ends at m2. Values run from a = 2131230761 to m2 =
	 * 2131232258; a through d are consecutive, and e = 2131230766 skips one number.
	 */
	public static final class Style
	{

		private Style()
		{
		}

		/**
		 * z = 2131230788 and A = 2131230789 are adjacent. The stretch j through i0 covers 52
		 * consecutive numbers, 2131230772 to 2131230823, before j0 jumps to 2131230826.
		 */
		public static int A = 2131230789;
		public static int A0 = 2131230905;
		public static int A1 = 2131231600;
		public static int B = 2131230790;
		public static int B0 = 2131230906;
		public static int B1 = 2131231601;
		public static int C = 2131230791;
		public static int C0 = 2131230907;
		public static int C1 = 2131231602;
		public static int D = 2131230792;
		public static int D0 = 2131230908;
		public static int D1 = 2131231603;
		public static int E = 2131230793;
		public static int E0 = 2131230909;
		public static int E1 = 2131231607;
		public static int F = 2131230794;
		public static int F0 = 2131230910;
		public static int F1 = 2131231986;
		public static int G = 2131230795;
		public static int G0 = 2131230911;
		public static int G1 = 2131231988;
		public static int H = 2131230796;
		public static int H0 = 2131230912;
		public static int H1 = 2131231990;
		public static int I = 2131230797;
		public static int I0 = 2131230913;
		public static int I1 = 2131231992;
		public static int J = 2131230798;
		public static int J0 = 2131230914;
		public static int J1 = 2131231993;
		public static int K = 2131230799;
		public static int K0 = 2131230919;
		public static int K1 = 2131231994;
		public static int L = 2131230800;
		public static int L0 = 2131230920;
		public static int L1 = 2131231995;
		public static int M = 2131230801;
		public static int M0 = 2131230921;
		public static int M1 = 2131231996;
		public static int N = 2131230802;
		public static int N0 = 2131230922;
		public static int N1 = 2131231997;
		public static int O = 2131230803;
		public static int O0 = 2131230923;
		public static int O1 = 2131231999;
		public static int P = 2131230804;
		public static int P0 = 2131230924;
		public static int P1 = 2131232000;
		public static int Q = 2131230805;
		public static int Q0 = 2131230925;
		public static int Q1 = 2131232001;
		public static int R = 2131230806;
		public static int R0 = 2131230926;
		public static int R1 = 2131232002;
		public static int S = 2131230807;
		public static int S0 = 2131230927;
		public static int S1 = 2131232003;
		public static int T = 2131230808;
		public static int T0 = 2131230928;
		/**
		 * T1 = 2131232073 sits alone. U1 through j2 are sixteen consecutive numbers, 2131232161 to
		 * 2131232176, and k2 then jumps to 2131232254.
		 */
		public static int T1 = 2131232073;
		public static int U = 2131230809;
		public static int U0 = 2131230929;
		public static int U1 = 2131232161;
		public static int V = 2131230810;
		public static int V0 = 2131230930;
		public static int V1 = 2131232162;
		public static int W = 2131230811;
		public static int W0 = 2131230931;
		public static int W1 = 2131232163;
		public static int X = 2131230812;
		public static int X0 = 2131230932;
		public static int X1 = 2131232164;
		public static int Y = 2131230813;
		public static int Y0 = 2131230933;
		public static int Y1 = 2131232165;
		public static int Z = 2131230814;
		public static int Z0 = 2131230934;
		public static int Z1 = 2131232166;
		public static int a = 2131230761;
		public static int a0 = 2131230815;
		public static int a1 = 2131230935;
		public static int a2 = 2131232167;
		public static int b = 2131230762;
		public static int b0 = 2131230816;
		public static int b1 = 2131230936;
		public static int b2 = 2131232168;
		public static int c = 2131230763;
		public static int c0 = 2131230817;
		public static int c1 = 2131230984;
		public static int c2 = 2131232169;
		public static int d = 2131230764;
		public static int d0 = 2131230818;
		public static int d1 = 2131231002;
		public static int d2 = 2131232170;
		public static int e = 2131230766;
		public static int e0 = 2131230819;
		public static int e1 = 2131231003;
		public static int e2 = 2131232171;
		public static int f = 2131230767;
		public static int f0 = 2131230820;
		public static int f1 = 2131231004;
		public static int f2 = 2131232172;
		public static int g = 2131230768;
		public static int g0 = 2131230821;
		public static int g1 = 2131231005;
		public static int g2 = 2131232173;
		public static int h = 2131230769;
		public static int h0 = 2131230822;
		public static int h1 = 2131231006;
		public static int h2 = 2131232174;
		public static int i = 2131230770;
		public static int i0 = 2131230823;
		public static int i1 = 2131231429;
		public static int i2 = 2131232175;
		public static int j = 2131230772;
		public static int j0 = 2131230826;
		public static int j1 = 2131231430;
		public static int j2 = 2131232176;
		public static int k = 2131230773;
		public static int k0 = 2131230827;
		public static int k1 = 2131231431;
		public static int k2 = 2131232254;
		public static int l = 2131230774;
		public static int l0 = 2131230828;
		public static int l1 = 2131231585;
		public static int l2 = 2131232255;
		public static int m = 2131230775;
		public static int m0 = 2131230829;
		public static int m1 = 2131231586;
		public static int m2 = 2131232258;
		public static int n = 2131230776;
		public static int n0 = 2131230830;
		public static int n1 = 2131231587;
		public static int o = 2131230777;
		public static int o0 = 2131230834;
		public static int o1 = 2131231588;
		public static int p = 2131230778;
		public static int p0 = 2131230835;
		public static int p1 = 2131231589;
		public static int q = 2131230779;
		public static int q0 = 2131230836;
		public static int q1 = 2131231590;
		public static int r = 2131230780;
		public static int r0 = 2131230837;
		public static int r1 = 2131231591;
		public static int s = 2131230781;
		public static int s0 = 2131230838;
		public static int s1 = 2131231592;
		public static int t = 2131230782;
		public static int t0 = 2131230839;
		public static int t1 = 2131231593;
		public static int u = 2131230783;
		public static int u0 = 2131230846;
		public static int u1 = 2131231594;
		public static int v = 2131230784;
		public static int v0 = 2131230851;
		public static int v1 = 2131231595;
		public static int w = 2131230785;
		public static int w0 = 2131230852;
		public static int w1 = 2131231596;
		public static int x = 2131230786;
		public static int x0 = 2131230902;
		public static int x1 = 2131231597;
		public static int y = 2131230787;
		public static int y0 = 2131230903;
		public static int y1 = 2131231598;
		public static int z = 2131230788;
		public static int z0 = 2131230904;
		public static int z1 = 2131231599;
	}

	/**
	 * Names use suffixes up to 5, and the 5-row ends at P5. Values run from a = 2131361794 to P5 =
	 * 2131364501. Gaps are wide and irregular (b = 2131361811 is 17 above a), so no arithmetic
	 * between neighbours can be relied on.
	 */
	public static final class Id
	{

		private Id()
		{
		}

		/**
		 * A, B and C (2131361963 to 2131361965) extend y and z, giving five consecutive numbers
		 * from 2131361961 to 2131361965. D then jumps to 2131361993.
		 */
		public static int A = 2131361963;
		public static int A0 = 2131362258;
		public static int A1 = 2131362655;
		public static int A2 = 2131362870;
		public static int A3 = 2131363680;
		public static int A4 = 2131363898;
		public static int A5 = 2131364196;
		public static int B = 2131361964;
		public static int B0 = 2131362259;
		public static int B1 = 2131362666;
		public static int B2 = 2131362871;
		public static int B3 = 2131363681;
		public static int B4 = 2131363902;
		public static int B5 = 2131364197;
		public static int C = 2131361965;
		public static int C0 = 2131362260;
		public static int C1 = 2131362714;
		public static int C2 = 2131362872;
		public static int C3 = 2131363682;
		public static int C4 = 2131363907;
		public static int C5 = 2131364199;
		public static int D = 2131361993;
		public static int D0 = 2131362261;
		public static int D1 = 2131362735;
		public static int D2 = 2131362873;
		public static int D3 = 2131363683;
		public static int D4 = 2131363909;
		public static int D5 = 2131364202;
		public static int E = 2131362020;
		public static int E0 = 2131362262;
		public static int E1 = 2131362738;
		public static int E2 = 2131362874;
		public static int E3 = 2131363695;
		public static int E4 = 2131363910;
		public static int E5 = 2131364203;
		public static int F = 2131362036;
		public static int F0 = 2131362263;
		public static int F1 = 2131362744;
		public static int F2 = 2131362875;
		public static int F3 = 2131363700;
		public static int F4 = 2131363911;
		public static int F5 = 2131364204;
		public static int G = 2131362037;
		public static int G0 = 2131362264;
		public static int G1 = 2131362765;
		public static int G2 = 2131362876;
		public static int G3 = 2131363767;
		public static int G4 = 2131363912;
		public static int G5 = 2131364205;
		public static int H = 2131362071;
		public static int H0 = 2131362265;
		public static int H1 = 2131362778;
		public static int H2 = 2131362877;
		public static int H3 = 2131363771;
		public static int H4 = 2131363916;
		public static int H5 = 2131364206;
		public static int I = 2131362077;
		public static int I0 = 2131362266;
		public static int I1 = 2131362784;
		public static int I2 = 2131362878;
		public static int I3 = 2131363772;
		public static int I4 = 2131363917;
		public static int I5 = 2131364343;
		public static int J = 2131362125;
		public static int J0 = 2131362267;
		public static int J1 = 2131362799;
		public static int J2 = 2131362879;
		/**
		 * J3 through A4 are 44 consecutive numbers, 2131363855 to 2131363898. The run crosses from
		 * the uppercase 3-row into the whole lowercase 4-row; B4 then jumps to 2131363902.
		 */
		public static int J3 = 2131363855;
		public static int J4 = 2131363919;
		public static int J5 = 2131364344;
		public static int K = 2131362148;
		public static int K0 = 2131362268;
		public static int K1 = 2131362828;
		public static int K2 = 2131362880;
		public static int K3 = 2131363856;
		public static int K4 = 2131363920;
		public static int K5 = 2131364345;
		public static int L = 2131362208;
		public static int L0 = 2131362269;
		public static int L1 = 2131362829;
		public static int L2 = 2131362881;
		public static int L3 = 2131363857;
		public static int L4 = 2131363921;
		public static int L5 = 2131364346;
		public static int M = 2131362209;
		public static int M0 = 2131362270;
		public static int M1 = 2131362830;
		public static int M2 = 2131362882;
		public static int M3 = 2131363858;
		public static int M4 = 2131363922;
		public static int M5 = 2131364464;
		public static int N = 2131362210;
		public static int N0 = 2131362271;
		public static int N1 = 2131362831;
		public static int N2 = 2131362883;
		public static int N3 = 2131363859;
		public static int N4 = 2131363923;
		public static int N5 = 2131364484;
		public static int O = 2131362211;
		public static int O0 = 2131362272;
		public static int O1 = 2131362832;
		public static int O2 = 2131362892;
		public static int O3 = 2131363860;
		public static int O4 = 2131363924;
		public static int O5 = 2131364500;
		public static int P = 2131362212;
		public static int P0 = 2131362273;
		public static int P1 = 2131362833;
		public static int P2 = 2131362900;
		public static int P3 = 2131363861;
		public static int P4 = 2131363926;
		public static int P5 = 2131364501;
		public static int Q = 2131362213;
		public static int Q0 = 2131362274;
		public static int Q1 = 2131362834;
		public static int Q2 = 2131362902;
		public static int Q3 = 2131363862;
		public static int Q4 = 2131363941;
		public static int R = 2131362214;
		public static int R0 = 2131362275;
		public static int R1 = 2131362835;
		public static int R2 = 2131362905;
		public static int R3 = 2131363863;
		public static int R4 = 2131363942;
		public static int S = 2131362215;
		public static int S0 = 2131362276;
		public static int S1 = 2131362836;
		public static int S2 = 2131362908;
		public static int S3 = 2131363864;
		public static int S4 = 2131363945;
		public static int T = 2131362216;
		public static int T0 = 2131362277;
		public static int T1 = 2131362837;
		public static int T2 = 2131362909;
		public static int T3 = 2131363865;
		public static int T4 = 2131363987;
		public static int U = 2131362217;
		public static int U0 = 2131362278;
		public static int U1 = 2131362838;
		public static int U2 = 2131363308;
		public static int U3 = 2131363866;
		public static int U4 = 2131364006;
		public static int V = 2131362218;
		public static int V0 = 2131362279;
		public static int V1 = 2131362839;
		public static int V2 = 2131363378;
		public static int V3 = 2131363867;
		public static int V4 = 2131364007;
		public static int W = 2131362219;
		public static int W0 = 2131362281;
		public static int W1 = 2131362840;
		public static int W2 = 2131363380;
		public static int W3 = 2131363868;
		public static int W4 = 2131364016;
		public static int X = 2131362220;
		public static int X0 = 2131362286;
		public static int X1 = 2131362841;
		public static int X2 = 2131363400;
		public static int X3 = 2131363869;
		public static int X4 = 2131364024;
		public static int Y = 2131362221;
		public static int Y0 = 2131362324;
		public static int Y1 = 2131362842;
		public static int Y2 = 2131363401;
		public static int Y3 = 2131363870;
		public static int Y4 = 2131364025;
		public static int Z = 2131362222;
		public static int Z0 = 2131362325;
		public static int Z1 = 2131362843;
		public static int Z2 = 2131363413;
		public static int Z3 = 2131363871;
		public static int Z4 = 2131364026;
		public static int a = 2131361794;
		public static int a0 = 2131362223;
		public static int a1 = 2131362338;
		/**
		 * a2 through N2 are forty consecutive numbers, 2131362844 to 2131362883, and O2 =
		 * 2131362892 jumps again.
		 */
		public static int a2 = 2131362844;
		public static int a3 = 2131363428;
		public static int a4 = 2131363872;
		public static int a5 = 2131364030;
		public static int b = 2131361811;
		public static int b0 = 2131362224;
		public static int b1 = 2131362340;
		public static int b2 = 2131362845;
		public static int b3 = 2131363453;
		public static int b4 = 2131363873;
		public static int b5 = 2131364031;
		public static int c = 2131361813;
		public static int c0 = 2131362225;
		public static int c1 = 2131362341;
		public static int c2 = 2131362846;
		public static int c3 = 2131363454;
		public static int c4 = 2131363874;
		public static int c5 = 2131364032;
		public static int d = 2131361857;
		public static int d0 = 2131362226;
		public static int d1 = 2131362342;
		public static int d2 = 2131362847;
		public static int d3 = 2131363462;
		public static int d4 = 2131363875;
		public static int d5 = 2131364034;
		public static int e = 2131361858;
		public static int e0 = 2131362229;
		public static int e1 = 2131362345;
		public static int e2 = 2131362848;
		public static int e3 = 2131363466;
		public static int e4 = 2131363876;
		public static int e5 = 2131364076;
		public static int f = 2131361859;
		public static int f0 = 2131362237;
		public static int f1 = 2131362347;
		public static int f2 = 2131362849;
		public static int f3 = 2131363467;
		public static int f4 = 2131363877;
		public static int f5 = 2131364082;
		public static int g = 2131361860;
		public static int g0 = 2131362238;
		public static int g1 = 2131362359;
		public static int g2 = 2131362850;
		public static int g3 = 2131363607;
		public static int g4 = 2131363878;
		public static int g5 = 2131364083;
		public static int h = 2131361861;
		public static int h0 = 2131362239;
		public static int h1 = 2131362376;
		public static int h2 = 2131362851;
		public static int h3 = 2131363611;
		public static int h4 = 2131363879;
		public static int h5 = 2131364091;
		public static int i = 2131361862;
		public static int i0 = 2131362240;
		public static int i1 = 2131362377;
		public static int i2 = 2131362852;
		public static int i3 = 2131363614;
		public static int i4 = 2131363880;
		public static int i5 = 2131364094;
		public static int j = 2131361863;
		public static int j0 = 2131362241;
		public static int j1 = 2131362388;
		public static int j2 = 2131362853;
		public static int j3 = 2131363615;
		public static int j4 = 2131363881;
		public static int j5 = 2131364107;
		public static int k = 2131361864;
		public static int k0 = 2131362242;
		public static int k1 = 2131362389;
		public static int k2 = 2131362854;
		public static int k3 = 2131363618;
		public static int k4 = 2131363882;
		public static int k5 = 2131364108;
		public static int l = 2131361865;
		public static int l0 = 2131362243;
		public static int l1 = 2131362438;
		public static int l2 = 2131362855;
		public static int l3 = 2131363623;
		public static int l4 = 2131363883;
		public static int l5 = 2131364109;
		public static int m = 2131361866;
		public static int m0 = 2131362244;
		public static int m1 = 2131362439;
		public static int m2 = 2131362856;
		public static int m3 = 2131363639;
		public static int m4 = 2131363884;
		public static int m5 = 2131364129;
		public static int n = 2131361867;
		public static int n0 = 2131362245;
		public static int n1 = 2131362440;
		public static int n2 = 2131362857;
		public static int n3 = 2131363644;
		public static int n4 = 2131363885;
		public static int n5 = 2131364130;
		public static int o = 2131361868;
		public static int o0 = 2131362246;
		public static int o1 = 2131362441;
		public static int o2 = 2131362858;
		public static int o3 = 2131363645;
		public static int o4 = 2131363886;
		public static int o5 = 2131364133;
		public static int p = 2131361869;
		public static int p0 = 2131362247;
		public static int p1 = 2131362442;
		public static int p2 = 2131362859;
		public static int p3 = 2131363646;
		public static int p4 = 2131363887;
		public static int p5 = 2131364134;
		public static int q = 2131361870;
		public static int q0 = 2131362248;
		public static int q1 = 2131362496;
		public static int q2 = 2131362860;
		public static int q3 = 2131363648;
		public static int q4 = 2131363888;
		public static int q5 = 2131364140;
		public static int r = 2131361871;
		public static int r0 = 2131362249;
		public static int r1 = 2131362503;
		public static int r2 = 2131362861;
		public static int r3 = 2131363661;
		public static int r4 = 2131363889;
		public static int r5 = 2131364141;
		public static int s = 2131361872;
		public static int s0 = 2131362250;
		public static int s1 = 2131362518;
		public static int s2 = 2131362862;
		public static int s3 = 2131363662;
		public static int s4 = 2131363890;
		public static int s5 = 2131364143;
		public static int t = 2131361873;
		public static int t0 = 2131362251;
		public static int t1 = 2131362523;
		public static int t2 = 2131362863;
		public static int t3 = 2131363663;
		public static int t4 = 2131363891;
		public static int t5 = 2131364144;
		public static int u = 2131361874;
		public static int u0 = 2131362252;
		public static int u1 = 2131362567;
		public static int u2 = 2131362864;
		public static int u3 = 2131363664;
		public static int u4 = 2131363892;
		public static int u5 = 2131364145;
		public static int v = 2131361876;
		public static int v0 = 2131362253;
		public static int v1 = 2131362570;
		public static int v2 = 2131362865;
		public static int v3 = 2131363665;
		public static int v4 = 2131363893;
		public static int v5 = 2131364150;
		public static int w = 2131361878;
		public static int w0 = 2131362254;
		public static int w1 = 2131362589;
		public static int w2 = 2131362866;
		public static int w3 = 2131363666;
		public static int w4 = 2131363894;
		public static int w5 = 2131364185;
		public static int x = 2131361950;
		public static int x0 = 2131362255;
		public static int x1 = 2131362626;
		public static int x2 = 2131362867;
		public static int x3 = 2131363667;
		public static int x4 = 2131363895;
		public static int x5 = 2131364186;
		public static int y = 2131361961;
		public static int y0 = 2131362256;
		public static int y1 = 2131362641;
		public static int y2 = 2131362868;
		public static int y3 = 2131363668;
		public static int y4 = 2131363896;
		public static int y5 = 2131364189;
		public static int z = 2131361962;
		public static int z0 = 2131362257;
		public static int z1 = 2131362647;
		public static int z2 = 2131362869;
		public static int z3 = 2131363679;
		public static int z4 = 2131363897;
		public static int z5 = 2131364194;
	}

	/**
	 * Nineteen values a through s, from 2131427328 to 2131427405.
	 */
	public static final class Menu2
	{

		private Menu2()
		{
		}

		public static int a = 2131427328;
		public static int b = 2131427329;
		public static int c = 2131427330;
		public static int d = 2131427331;
		public static int e = 2131427332;
		public static int f = 2131427333;
		public static int g = 2131427334;
		public static int h = 2131427335;
		/**
		 * i = 2131427337 skips 2131427336 after the consecutive a through h (2131427328 to
		 * 2131427335). From j on the gaps widen: j = 2131427379 and l = 2131427386.
		 */
		public static int i = 2131427337;
		public static int j = 2131427379;
		public static int k = 2131427380;
		public static int l = 2131427386;
		public static int m = 2131427395;
		public static int n = 2131427399;
		public static int o = 2131427400;
		public static int p = 2131427401;
		public static int q = 2131427402;
		public static int r = 2131427403;
		public static int s = 2131427405;
	}

	/**
	 * Four consecutive values a through d, 2131492878 to 2131492881.
	 */
	public static final class Raw
	{

		private Raw()
		{
		}

		public static int a = 2131492878;
		public static int b = 2131492879;
		public static int c = 2131492880;
		public static int d = 2131492881;
	}

	/**
	 * Because this nested class is named String, an unqualified String anywhere inside ResourceIds
	 * means this holder, not text. Its fields are ints, from a = 2131558400 to L1 = 2131558993.
	 */
	public static final class String
	{

		private String()
		{
		}

		public static int A = 2131558426;
		public static int A0 = 2131558636;
		public static int A1 = 2131558951;
		public static int B = 2131558427;
		public static int B0 = 2131558645;
		public static int B1 = 2131558952;
		public static int C = 2131558436;
		public static int C0 = 2131558669;
		public static int C1 = 2131558953;
		public static int D = 2131558437;
		public static int D0 = 2131558670;
		public static int D1 = 2131558954;
		public static int E = 2131558438;
		public static int E0 = 2131558671;
		public static int E1 = 2131558955;
		public static int F = 2131558485;
		public static int F0 = 2131558672;
		public static int F1 = 2131558956;
		/**
		 * G through l0 are 32 consecutive numbers, 2131558504 to 2131558535, and m0 = 2131558558
		 * then jumps 23.
		 */
		public static int G = 2131558504;
		public static int G0 = 2131558673;
		public static int G1 = 2131558957;
		public static int H = 2131558505;
		public static int H0 = 2131558674;
		public static int H1 = 2131558958;
		public static int I = 2131558506;
		public static int I0 = 2131558675;
		public static int I1 = 2131558961;
		public static int J = 2131558507;
		public static int J0 = 2131558676;
		public static int J1 = 2131558962;
		public static int K = 2131558508;
		public static int K0 = 2131558677;
		public static int K1 = 2131558963;
		public static int L = 2131558509;
		public static int L0 = 2131558678;
		public static int L1 = 2131558993;
		public static int M = 2131558510;
		public static int M0 = 2131558679;
		public static int N = 2131558511;
		public static int N0 = 2131558680;
		public static int O = 2131558512;
		public static int O0 = 2131558681;
		public static int P = 2131558513;
		public static int P0 = 2131558682;
		public static int Q = 2131558514;
		public static int Q0 = 2131558683;
		public static int R = 2131558515;
		public static int R0 = 2131558684;
		public static int S = 2131558516;
		public static int S0 = 2131558685;
		public static int T = 2131558517;
		public static int T0 = 2131558686;
		public static int U = 2131558518;
		public static int U0 = 2131558687;
		public static int V = 2131558519;
		public static int V0 = 2131558688;
		public static int W = 2131558520;
		public static int W0 = 2131558689;
		public static int X = 2131558521;
		public static int X0 = 2131558690;
		public static int Y = 2131558522;
		public static int Y0 = 2131558836;
		public static int Z = 2131558523;
		public static int Z0 = 2131558837;
		/**
		 * a through B are 28 consecutive numbers, 2131558400 to 2131558427, and C = 2131558436
		 * skips eight.
		 */
		public static int a = 2131558400;
		public static int a0 = 2131558524;
		public static int a1 = 2131558856;
		public static int b = 2131558401;
		public static int b0 = 2131558525;
		public static int b1 = 2131558857;
		public static int c = 2131558402;
		public static int c0 = 2131558526;
		public static int c1 = 2131558874;
		public static int d = 2131558403;
		public static int d0 = 2131558527;
		public static int d1 = 2131558876;
		public static int e = 2131558404;
		public static int e0 = 2131558528;
		public static int e1 = 2131558877;
		public static int f = 2131558405;
		public static int f0 = 2131558529;
		public static int f1 = 2131558884;
		public static int g = 2131558406;
		public static int g0 = 2131558530;
		public static int g1 = 2131558885;
		public static int h = 2131558407;
		public static int h0 = 2131558531;
		public static int h1 = 2131558889;
		public static int i = 2131558408;
		public static int i0 = 2131558532;
		public static int i1 = 2131558890;
		public static int j = 2131558409;
		public static int j0 = 2131558533;
		public static int j1 = 2131558913;
		public static int k = 2131558410;
		public static int k0 = 2131558534;
		public static int k1 = 2131558914;
		public static int l = 2131558411;
		public static int l0 = 2131558535;
		public static int l1 = 2131558920;
		public static int m = 2131558412;
		public static int m0 = 2131558558;
		public static int m1 = 2131558921;
		public static int n = 2131558413;
		public static int n0 = 2131558559;
		public static int n1 = 2131558922;
		public static int o = 2131558414;
		public static int o0 = 2131558560;
		public static int o1 = 2131558923;
		public static int p = 2131558415;
		public static int p0 = 2131558561;
		public static int p1 = 2131558924;
		public static int q = 2131558416;
		public static int q0 = 2131558562;
		public static int q1 = 2131558925;
		public static int r = 2131558417;
		public static int r0 = 2131558563;
		public static int r1 = 2131558926;
		public static int s = 2131558418;
		public static int s0 = 2131558564;
		public static int s1 = 2131558927;
		public static int t = 2131558419;
		public static int t0 = 2131558565;
		public static int t1 = 2131558944;
		public static int u = 2131558420;
		public static int u0 = 2131558566;
		public static int u1 = 2131558945;
		public static int v = 2131558421;
		public static int v0 = 2131558567;
		public static int v1 = 2131558946;
		public static int w = 2131558422;
		public static int w0 = 2131558568;
		public static int w1 = 2131558947;
		public static int x = 2131558423;
		public static int x0 = 2131558569;
		public static int x1 = 2131558948;
		public static int y = 2131558424;
		public static int y0 = 2131558570;
		public static int y1 = 2131558949;
		public static int z = 2131558425;
		public static int z0 = 2131558635;
		public static int z1 = 2131558950;
	}

	/**
	 * Four consecutive ints a through d, 2131689472 to 2131689475. Whatever the class name
	 * suggests, each field is declared int.
	 */
	public static final class Bool
	{

		private Bool()
		{
		}

		public static int a = 2131689472;
		public static int b = 2131689473;
		public static int c = 2131689474;
		public static int d = 2131689475;
	}

	/**
	 * This name hides java.lang.Integer within ResourceIds, so code placed in this file that boxes
	 * or parses numbers must write java.lang.Integer. The class holds two consecutive ints,
	 * 2131820544 and 2131820545.
	 */
	public static final class Integer
	{

		private Integer()
		{
		}

		public static int a = 2131820544;
		public static int b = 2131820545;
	}

	/**
	 * Values run from a = 2131951621 to G2 = 2131952923. Names use suffixes up to 2, and the 2-row
	 * ends at G2.
	 */
	public static final class Text
	{

		private Text()
		{
		}

		/**
		 * A = 2131951647 closes the lowest run in Text. B = 2131951659 jumps twelve above it.
		 */
		public static int A = 2131951647;
		public static int A0 = 2131951804;
		public static int A1 = 2131951856;
		public static int A2 = 2131952809;
		public static int B = 2131951659;
		public static int B0 = 2131951805;
		public static int B1 = 2131951857;
		public static int B2 = 2131952810;
		public static int C = 2131951674;
		public static int C0 = 2131951806;
		public static int C1 = 2131951858;
		public static int C2 = 2131952811;
		public static int D = 2131951675;
		public static int D0 = 2131951807;
		public static int D1 = 2131951924;
		public static int D2 = 2131952812;
		public static int E = 2131951676;
		public static int E0 = 2131951808;
		public static int E1 = 2131952057;
		public static int E2 = 2131952813;
		public static int F = 2131951677;
		public static int F0 = 2131951809;
		public static int F1 = 2131952058;
		public static int F2 = 2131952830;
		public static int G = 2131951703;
		public static int G0 = 2131951810;
		public static int G1 = 2131952155;
		public static int G2 = 2131952923;
		public static int H = 2131951710;
		public static int H0 = 2131951811;
		public static int H1 = 2131952188;
		public static int I = 2131951728;
		public static int I0 = 2131951812;
		public static int I1 = 2131952206;
		/**
		 * J through r0 are 35 consecutive numbers, 2131951759 to 2131951793. s0 = 2131951795 and
		 * t0 = 2131951797 each skip one number, and after that u0 through C1 run unbroken for 61
		 * numbers up to 2131951858.
		 */
		public static int J = 2131951759;
		public static int J0 = 2131951813;
		public static int J1 = 2131952207;
		public static int K = 2131951760;
		public static int K0 = 2131951814;
		public static int K1 = 2131952208;
		public static int L = 2131951761;
		public static int L0 = 2131951815;
		public static int L1 = 2131952209;
		public static int M = 2131951762;
		public static int M0 = 2131951816;
		public static int M1 = 2131952210;
		public static int N = 2131951763;
		public static int N0 = 2131951817;
		public static int N1 = 2131952211;
		public static int O = 2131951764;
		public static int O0 = 2131951818;
		public static int O1 = 2131952212;
		public static int P = 2131951765;
		public static int P0 = 2131951819;
		public static int P1 = 2131952213;
		public static int Q = 2131951766;
		public static int Q0 = 2131951820;
		public static int Q1 = 2131952214;
		public static int R = 2131951767;
		public static int R0 = 2131951821;
		public static int R1 = 2131952215;
		public static int S = 2131951768;
		public static int S0 = 2131951822;
		public static int S1 = 2131952216;
		public static int T = 2131951769;
		public static int T0 = 2131951823;
		public static int T1 = 2131952217;
		public static int U = 2131951770;
		public static int U0 = 2131951824;
		public static int U1 = 2131952218;
		public static int V = 2131951771;
		public static int V0 = 2131951825;
		public static int V1 = 2131952219;
		public static int W = 2131951772;
		public static int W0 = 2131951826;
		public static int W1 = 2131952220;
		public static int X = 2131951773;
		public static int X0 = 2131951827;
		public static int X1 = 2131952221;
		public static int Y = 2131951774;
		public static int Y0 = 2131951828;
		public static int Y1 = 2131952222;
		public static int Z = 2131951775;
		public static int Z0 = 2131951829;
		public static int Z1 = 2131952223;
		/**
		 * a through A are 27 consecutive numbers, 2131951621 to 2131951647, the lowest values in
		 * this class.
		 */
		public static int a = 2131951621;
		public static int a0 = 2131951776;
		public static int a1 = 2131951830;
		public static int a2 = 2131952224;
		public static int b = 2131951622;
		public static int b0 = 2131951777;
		public static int b1 = 2131951831;
		public static int b2 = 2131952225;
		public static int c = 2131951623;
		public static int c0 = 2131951778;
		public static int c1 = 2131951832;
		public static int c2 = 2131952226;
		public static int d = 2131951624;
		public static int d0 = 2131951779;
		public static int d1 = 2131951833;
		public static int d2 = 2131952227;
		public static int e = 2131951625;
		public static int e0 = 2131951780;
		public static int e1 = 2131951834;
		public static int e2 = 2131952228;
		public static int f = 2131951626;
		public static int f0 = 2131951781;
		public static int f1 = 2131951835;
		public static int f2 = 2131952235;
		public static int g = 2131951627;
		public static int g0 = 2131951782;
		public static int g1 = 2131951836;
		public static int g2 = 2131952236;
		public static int h = 2131951628;
		public static int h0 = 2131951783;
		public static int h1 = 2131951837;
		public static int h2 = 2131952237;
		public static int i = 2131951629;
		public static int i0 = 2131951784;
		public static int i1 = 2131951838;
		public static int i2 = 2131952238;
		public static int j = 2131951630;
		public static int j0 = 2131951785;
		public static int j1 = 2131951839;
		public static int j2 = 2131952239;
		public static int k = 2131951631;
		public static int k0 = 2131951786;
		public static int k1 = 2131951840;
		public static int k2 = 2131952240;
		public static int l = 2131951632;
		public static int l0 = 2131951787;
		public static int l1 = 2131951841;
		public static int l2 = 2131952241;
		public static int m = 2131951633;
		public static int m0 = 2131951788;
		public static int m1 = 2131951842;
		public static int m2 = 2131952242;
		public static int n = 2131951634;
		public static int n0 = 2131951789;
		public static int n1 = 2131951843;
		public static int n2 = 2131952243;
		public static int o = 2131951635;
		public static int o0 = 2131951790;
		public static int o1 = 2131951844;
		public static int o2 = 2131952545;
		public static int p = 2131951636;
		public static int p0 = 2131951791;
		public static int p1 = 2131951845;
		public static int p2 = 2131952674;
		public static int q = 2131951637;
		public static int q0 = 2131951792;
		public static int q1 = 2131951846;
		public static int q2 = 2131952675;
		public static int r = 2131951638;
		public static int r0 = 2131951793;
		public static int r1 = 2131951847;
		public static int r2 = 2131952676;
		public static int s = 2131951639;
		public static int s0 = 2131951795;
		public static int s1 = 2131951848;
		public static int s2 = 2131952677;
		public static int t = 2131951640;
		public static int t0 = 2131951797;
		public static int t1 = 2131951849;
		public static int t2 = 2131952678;
		public static int u = 2131951641;
		public static int u0 = 2131951798;
		public static int u1 = 2131951850;
		public static int u2 = 2131952707;
		public static int v = 2131951642;
		public static int v0 = 2131951799;
		public static int v1 = 2131951851;
		public static int v2 = 2131952708;
		public static int w = 2131951643;
		public static int w0 = 2131951800;
		public static int w1 = 2131951852;
		public static int w2 = 2131952709;
		public static int x = 2131951644;
		public static int x0 = 2131951801;
		public static int x1 = 2131951853;
		public static int x2 = 2131952710;
		public static int y = 2131951645;
		public static int y0 = 2131951802;
		public static int y1 = 2131951854;
		public static int y2 = 2131952711;
		public static int z = 2131951646;
		public static int z0 = 2131951803;
		public static int z1 = 2131951855;
		public static int z2 = 2131952808;
	}

	/**
	 * The widest naming scheme in the file: suffixes 0 through 9 plus two-letter rows aa..Za and
	 * ab..Vb. Values run from a = 2132017153 to Vb = 2132018860. Name order and value order
	 * disagree here in more places than the usual letter and suffix pattern explains, so no
	 * field's value can be inferred from its neighbours' names.
	 */
	public static final class Font
	{

		private Font()
		{
		}

		/**
		 * In value order, r = 2132017184 up to N0 = 2132017258 are 75 consecutive numbers: r..z,
		 * then A..Z, a0..z0 and A0..N0. O0 then jumps to 2132017264.
		 */
		public static int A = 2132017193;
		public static int A0 = 2132017245;
		public static int A1 = 2132017302;
		public static int A2 = 2132017403;
		public static int A3 = 2132017482;
		public static int A4 = 2132017897;
		public static int A5 = 2132017979;
		public static int A6 = 2132018026;
		public static int A7 = 2132018144;
		public static int A8 = 2132018228;
		public static int A9 = 2132018473;
		public static int Aa = 2132018525;
		public static int Ab = 2132018809;
		public static int B = 2132017194;
		public static int B0 = 2132017246;
		public static int B1 = 2132017303;
		public static int B2 = 2132017397;
		public static int B3 = 2132017788;
		public static int B4 = 2132017898;
		public static int B5 = 2132017959;
		public static int B6 = 2132018027;
		public static int B7 = 2132018145;
		public static int B8 = 2132018229;
		public static int B9 = 2132018474;
		public static int Ba = 2132018526;
		public static int Bb = 2132018811;
		public static int C = 2132017195;
		public static int C0 = 2132017247;
		public static int C1 = 2132017304;
		public static int C2 = 2132017398;
		public static int C3 = 2132017789;
		public static int C4 = 2132017899;
		public static int C5 = 2132017960;
		public static int C6 = 2132018028;
		public static int C7 = 2132018146;
		public static int C8 = 2132018230;
		public static int C9 = 2132018475;
		public static int Ca = 2132018527;
		public static int Cb = 2132018812;
		public static int D = 2132017196;
		public static int D0 = 2132017248;
		public static int D1 = 2132017309;
		public static int D2 = 2132017399;
		public static int D3 = 2132017790;
		public static int D4 = 2132017900;
		public static int D5 = 2132017961;
		public static int D6 = 2132018029;
		public static int D7 = 2132018148;
		public static int D8 = 2132018231;
		public static int D9 = 2132018476;
		public static int Da = 2132018528;
		public static int Db = 2132018814;
		public static int E = 2132017197;
		public static int E0 = 2132017249;
		public static int E1 = 2132017305;
		public static int E2 = 2132017400;
		public static int E3 = 2132017791;
		public static int E4 = 2132017901;
		public static int E5 = 2132017962;
		public static int E6 = 2132018030;
		public static int E7 = 2132018149;
		public static int E8 = 2132018232;
		public static int E9 = 2132018477;
		public static int Ea = 2132018529;
		public static int Eb = 2132018815;
		public static int F = 2132017198;
		public static int F0 = 2132017250;
		public static int F1 = 2132017307;
		public static int F2 = 2132017401;
		public static int F3 = 2132017792;
		public static int F4 = 2132017902;
		public static int F5 = 2132017963;
		public static int F6 = 2132018031;
		public static int F7 = 2132018151;
		public static int F8 = 2132018235;
		public static int F9 = 2132018478;
		public static int Fa = 2132018530;
		public static int Fb = 2132018816;
		public static int G = 2132017199;
		public static int G0 = 2132017251;
		public static int G1 = 2132017308;
		public static int G2 = 2132017404;
		public static int G3 = 2132017793;
		public static int G4 = 2132017911;
		public static int G5 = 2132017964;
		public static int G6 = 2132018032;
		public static int G7 = 2132018154;
		public static int G8 = 2132018233;
		public static int G9 = 2132018479;
		public static int Ga = 2132018531;
		public static int Gb = 2132018817;
		public static int H = 2132017200;
		public static int H0 = 2132017252;
		public static int H1 = 2132017327;
		public static int H2 = 2132017405;
		public static int H3 = 2132017794;
		public static int H4 = 2132017912;
		public static int H5 = 2132017980;
		public static int H6 = 2132018099;
		public static int H7 = 2132018156;
		public static int H8 = 2132018234;
		public static int H9 = 2132018480;
		public static int Ha = 2132018532;
		public static int Hb = 2132018818;
		public static int I = 2132017201;
		public static int I0 = 2132017253;
		public static int I1 = 2132017348;
		public static int I2 = 2132017406;
		public static int I3 = 2132017795;
		public static int I4 = 2132017913;
		public static int I5 = 2132017981;
		public static int I6 = 2132018100;
		public static int I7 = 2132018158;
		public static int I8 = 2132018236;
		public static int I9 = 2132018486;
		public static int Ia = 2132018533;
		public static int Ib = 2132018819;
		public static int J = 2132017202;
		public static int J0 = 2132017254;
		public static int J1 = 2132017349;
		public static int J2 = 2132017407;
		public static int J3 = 2132017796;
		public static int J4 = 2132017914;
		public static int J5 = 2132017982;
		public static int J6 = 2132018101;
		public static int J7 = 2132018159;
		public static int J8 = 2132018237;
		public static int J9 = 2132018487;
		public static int Ja = 2132018534;
		public static int Jb = 2132018822;
		public static int K = 2132017203;
		public static int K0 = 2132017255;
		/**
		 * K1 = 2132017336 is below both I1 = 2132017348 and J1 = 2132017349, so alphabetical order
		 * within Font's 1-row does not give ascending values.
		 */
		public static int K1 = 2132017336;
		public static int K2 = 2132017408;
		public static int K3 = 2132017797;
		public static int K4 = 2132017915;
		public static int K5 = 2132017983;
		public static int K6 = 2132018102;
		public static int K7 = 2132018160;
		public static int K8 = 2132018240;
		public static int K9 = 2132018481;
		public static int Ka = 2132018535;
		public static int Kb = 2132018823;
		public static int L = 2132017204;
		public static int L0 = 2132017256;
		public static int L1 = 2132017337;
		public static int L2 = 2132017409;
		public static int L3 = 2132017798;
		public static int L4 = 2132017916;
		public static int L5 = 2132017984;
		public static int L6 = 2132018103;
		public static int L7 = 2132018161;
		public static int L8 = 2132018238;
		public static int L9 = 2132018482;
		public static int La = 2132018536;
		public static int Lb = 2132018837;
		public static int M = 2132017205;
		public static int M0 = 2132017257;
		public static int M1 = 2132017338;
		public static int M2 = 2132017410;
		public static int M3 = 2132017799;
		public static int M4 = 2132017917;
		public static int M5 = 2132017985;
		public static int M6 = 2132018104;
		public static int M7 = 2132018162;
		public static int M8 = 2132018239;
		public static int M9 = 2132018483;
		public static int Ma = 2132018537;
		public static int Mb = 2132018842;
		public static int N = 2132017206;
		public static int N0 = 2132017258;
		public static int N1 = 2132017340;
		public static int N2 = 2132017411;
		public static int N3 = 2132017800;
		public static int N4 = 2132017918;
		public static int N5 = 2132017986;
		public static int N6 = 2132018105;
		public static int N7 = 2132018163;
		public static int N8 = 2132018242;
		public static int N9 = 2132018484;
		public static int Na = 2132018539;
		public static int Nb = 2132018843;
		public static int O = 2132017207;
		public static int O0 = 2132017264;
		public static int O1 = 2132017341;
		public static int O2 = 2132017412;
		public static int O3 = 2132017801;
		public static int O4 = 2132017919;
		public static int O5 = 2132017988;
		public static int O6 = 2132018106;
		public static int O7 = 2132018166;
		public static int O8 = 2132018243;
		public static int O9 = 2132018485;
		public static int Oa = 2132018540;
		public static int Ob = 2132018844;
		public static int P = 2132017208;
		public static int P0 = 2132017265;
		public static int P1 = 2132017342;
		public static int P2 = 2132017413;
		public static int P3 = 2132017802;
		public static int P4 = 2132017925;
		public static int P5 = 2132017989;
		public static int P6 = 2132018107;
		public static int P7 = 2132018168;
		public static int P8 = 2132018244;
		public static int P9 = 2132018488;
		public static int Pa = 2132018541;
		public static int Pb = 2132018845;
		public static int Q = 2132017209;
		public static int Q0 = 2132017266;
		public static int Q1 = 2132017343;
		public static int Q2 = 2132017414;
		public static int Q3 = 2132017803;
		public static int Q4 = 2132017920;
		public static int Q5 = 2132017990;
		public static int Q6 = 2132018108;
		public static int Q7 = 2132018207;
		public static int Q8 = 2132018247;
		public static int Q9 = 2132018489;
		public static int Qa = 2132018542;
		public static int Qb = 2132018846;
		public static int R = 2132017210;
		public static int R0 = 2132017267;
		public static int R1 = 2132017360;
		public static int R2 = 2132017415;
		public static int R3 = 2132017804;
		public static int R4 = 2132017921;
		public static int R5 = 2132017991;
		public static int R6 = 2132018109;
		public static int R7 = 2132018208;
		public static int R8 = 2132018245;
		public static int R9 = 2132018490;
		public static int Ra = 2132018543;
		public static int Rb = 2132018847;
		public static int S = 2132017211;
		public static int S0 = 2132017268;
		public static int S1 = 2132017352;
		public static int S2 = 2132017416;
		public static int S3 = 2132017805;
		public static int S4 = 2132017922;
		public static int S5 = 2132017992;
		public static int S6 = 2132018110;
		public static int S7 = 2132018209;
		public static int S8 = 2132018246;
		public static int S9 = 2132018491;
		public static int Sa = 2132018544;
		public static int Sb = 2132018848;
		public static int T = 2132017212;
		public static int T0 = 2132017310;
		public static int T1 = 2132017353;
		public static int T2 = 2132017417;
		public static int T3 = 2132017806;
		public static int T4 = 2132017923;
		public static int T5 = 2132017993;
		public static int T6 = 2132018111;
		public static int T7 = 2132018210;
		public static int T8 = 2132018248;
		public static int T9 = 2132018492;
		public static int Ta = 2132018545;
		public static int Tb = 2132018849;
		public static int U = 2132017213;
		public static int U0 = 2132017311;
		public static int U1 = 2132017354;
		public static int U2 = 2132017418;
		public static int U3 = 2132017807;
		public static int U4 = 2132017924;
		public static int U5 = 2132017994;
		public static int U6 = 2132018112;
		public static int U7 = 2132018211;
		public static int U8 = 2132018250;
		public static int U9 = 2132018493;
		public static int Ua = 2132018546;
		public static int Ub = 2132018859;
		public static int V = 2132017214;
		public static int V0 = 2132017312;
		public static int V1 = 2132017355;
		public static int V2 = 2132017419;
		public static int V3 = 2132017808;
		public static int V4 = 2132017926;
		public static int V5 = 2132017995;
		public static int V6 = 2132018113;
		public static int V7 = 2132018212;
		public static int V8 = 2132018251;
		public static int V9 = 2132018494;
		public static int Va = 2132018547;
		public static int Vb = 2132018860;
		public static int W = 2132017215;
		public static int W0 = 2132017313;
		public static int W1 = 2132017364;
		public static int W2 = 2132017420;
		public static int W3 = 2132017809;
		public static int W4 = 2132017927;
		public static int W5 = 2132017996;
		public static int W6 = 2132018114;
		public static int W7 = 2132018213;
		public static int W8 = 2132018252;
		public static int W9 = 2132018495;
		public static int Wa = 2132018548;
		public static int X = 2132017216;
		public static int X0 = 2132017314;
		public static int X1 = 2132017365;
		public static int X2 = 2132017421;
		public static int X3 = 2132017810;
		public static int X4 = 2132017928;
		public static int X5 = 2132017997;
		public static int X6 = 2132018115;
		public static int X7 = 2132018214;
		public static int X8 = 2132018253;
		public static int X9 = 2132018496;
		public static int Xa = 2132018549;
		public static int Y = 2132017217;
		public static int Y0 = 2132017315;
		public static int Y1 = 2132017366;
		public static int Y2 = 2132017422;
		public static int Y3 = 2132017811;
		public static int Y4 = 2132017929;
		public static int Y5 = 2132017998;
		public static int Y6 = 2132018116;
		public static int Y7 = 2132018215;
		public static int Y8 = 2132018254;
		public static int Y9 = 2132018497;
		public static int Ya = 2132018550;
		public static int Z = 2132017218;
		public static int Z0 = 2132017316;
		public static int Z1 = 2132017367;
		public static int Z2 = 2132017423;
		public static int Z3 = 2132017812;
		public static int Z4 = 2132017931;
		public static int Z5 = 2132017999;
		public static int Z6 = 2132018117;
		public static int Z7 = 2132018216;
		public static int Z8 = 2132018255;
		public static int Z9 = 2132018498;
		public static int Za = 2132018551;
		/**
		 * a and b are consecutive, but c = 2132017156 skips 2132017155. m = 2132017177 is greater
		 * than n = 2132017176, another place where alphabetical and numeric order swap.
		 */
		public static int a = 2132017153;
		public static int a0 = 2132017219;
		public static int a1 = 2132017322;
		public static int a2 = 2132017372;
		public static int a3 = 2132017424;
		public static int a4 = 2132017813;
		public static int a5 = 2132017930;
		public static int a6 = 2132018000;
		public static int a7 = 2132018118;
		public static int a8 = 2132018217;
		public static int a9 = 2132018256;
		/**
		 * aa through Ma are 39 consecutive numbers, 2132018499 to 2132018537. Na = 2132018539
		 * skips one, and the run resumes up to Za = 2132018551.
		 */
		public static int aa = 2132018499;
		public static int ab = 2132018552;
		public static int b = 2132017154;
		public static int b0 = 2132017220;
		public static int b1 = 2132017323;
		public static int b2 = 2132017373;
		public static int b3 = 2132017425;
		public static int b4 = 2132017814;
		public static int b5 = 2132017932;
		public static int b6 = 2132018001;
		public static int b7 = 2132018119;
		public static int b8 = 2132018218;
		public static int b9 = 2132018284;
		public static int ba = 2132018500;
		public static int bb = 2132018554;
		public static int c = 2132017156;
		public static int c0 = 2132017221;
		public static int c1 = 2132017269;
		public static int c2 = 2132017374;
		public static int c3 = 2132017426;
		public static int c4 = 2132017815;
		public static int c5 = 2132017933;
		public static int c6 = 2132018002;
		public static int c7 = 2132018120;
		public static int c8 = 2132018219;
		public static int c9 = 2132018285;
		public static int ca = 2132018501;
		public static int cb = 2132018729;
		public static int d = 2132017157;
		public static int d0 = 2132017222;
		public static int d1 = 2132017270;
		public static int d2 = 2132017375;
		public static int d3 = 2132017427;
		public static int d4 = 2132017816;
		public static int d5 = 2132017934;
		public static int d6 = 2132018003;
		public static int d7 = 2132018121;
		public static int d8 = 2132018220;
		public static int d9 = 2132018286;
		public static int da = 2132018502;
		public static int db = 2132018730;
		public static int e = 2132017158;
		public static int e0 = 2132017223;
		public static int e1 = 2132017271;
		public static int e2 = 2132017376;
		public static int e3 = 2132017428;
		public static int e4 = 2132017817;
		public static int e5 = 2132017935;
		public static int e6 = 2132018004;
		public static int e7 = 2132018122;
		public static int e8 = 2132018224;
		public static int e9 = 2132018287;
		public static int ea = 2132018503;
		public static int eb = 2132018732;
		public static int f = 2132017159;
		public static int f0 = 2132017224;
		public static int f1 = 2132017275;
		public static int f2 = 2132017381;
		public static int f3 = 2132017429;
		public static int f4 = 2132017818;
		public static int f5 = 2132017936;
		public static int f6 = 2132018005;
		public static int f7 = 2132018123;
		public static int f8 = 2132018225;
		public static int f9 = 2132018304;
		public static int fa = 2132018504;
		public static int fb = 2132018733;
		public static int g = 2132017170;
		public static int g0 = 2132017225;
		public static int g1 = 2132017272;
		public static int g2 = 2132017377;
		public static int g3 = 2132017430;
		public static int g4 = 2132017819;
		public static int g5 = 2132017937;
		public static int g6 = 2132018006;
		public static int g7 = 2132018124;
		public static int g8 = 2132018226;
		public static int g9 = 2132018312;
		public static int ga = 2132018505;
		public static int gb = 2132018736;
		public static int h = 2132017171;
		public static int h0 = 2132017226;
		public static int h1 = 2132017273;
		public static int h2 = 2132017378;
		public static int h3 = 2132017431;
		public static int h4 = 2132017820;
		public static int h5 = 2132017938;
		public static int h6 = 2132018007;
		public static int h7 = 2132018125;
		/**
		 * h8 = 2132018333 is above h9 = 2132018305, and h9 itself is below g9 = 2132018312.
		 * Neither the digit suffix nor the letter gives the value order in this region.
		 */
		public static int h8 = 2132018333;
		public static int h9 = 2132018305;
		public static int ha = 2132018506;
		public static int hb = 2132018737;
		public static int i = 2132017172;
		public static int i0 = 2132017227;
		public static int i1 = 2132017274;
		public static int i2 = 2132017379;
		public static int i3 = 2132017432;
		public static int i4 = 2132017821;
		public static int i5 = 2132017939;
		public static int i6 = 2132018008;
		public static int i7 = 2132018126;
		public static int i8 = 2132018334;
		public static int i9 = 2132018310;
		public static int ia = 2132018507;
		public static int ib = 2132018738;
		public static int j = 2132017173;
		public static int j0 = 2132017228;
		public static int j1 = 2132017276;
		public static int j2 = 2132017380;
		public static int j3 = 2132017433;
		public static int j4 = 2132017822;
		public static int j5 = 2132017940;
		public static int j6 = 2132018009;
		public static int j7 = 2132018127;
		public static int j8 = 2132018335;
		public static int j9 = 2132018313;
		public static int ja = 2132018508;
		public static int jb = 2132018739;
		public static int k = 2132017174;
		public static int k0 = 2132017229;
		public static int k1 = 2132017277;
		public static int k2 = 2132017382;
		public static int k3 = 2132017434;
		public static int k4 = 2132017823;
		public static int k5 = 2132017941;
		public static int k6 = 2132018010;
		public static int k7 = 2132018128;
		public static int k8 = 2132018336;
		public static int k9 = 2132018314;
		public static int ka = 2132018509;
		public static int kb = 2132018740;
		public static int l = 2132017175;
		public static int l0 = 2132017230;
		public static int l1 = 2132017278;
		public static int l2 = 2132017383;
		public static int l3 = 2132017435;
		public static int l4 = 2132017824;
		public static int l5 = 2132017942;
		public static int l6 = 2132018011;
		public static int l7 = 2132018129;
		public static int l8 = 2132018339;
		public static int l9 = 2132018315;
		public static int la = 2132018510;
		public static int lb = 2132018741;
		public static int m = 2132017177;
		public static int m0 = 2132017231;
		public static int m1 = 2132017282;
		public static int m2 = 2132017384;
		public static int m3 = 2132017436;
		public static int m4 = 2132017825;
		public static int m5 = 2132017965;
		public static int m6 = 2132018012;
		public static int m7 = 2132018130;
		public static int m8 = 2132018340;
		public static int m9 = 2132018316;
		public static int ma = 2132018511;
		public static int mb = 2132018742;
		public static int n = 2132017176;
		public static int n0 = 2132017232;
		public static int n1 = 2132017279;
		public static int n2 = 2132017385;
		public static int n3 = 2132017437;
		public static int n4 = 2132017826;
		public static int n5 = 2132017966;
		public static int n6 = 2132018013;
		public static int n7 = 2132018131;
		public static int n8 = 2132018341;
		public static int n9 = 2132018317;
		public static int na = 2132018512;
		public static int nb = 2132018744;
		public static int o = 2132017178;
		public static int o0 = 2132017233;
		public static int o1 = 2132017280;
		public static int o2 = 2132017386;
		public static int o3 = 2132017438;
		public static int o4 = 2132017827;
		public static int o5 = 2132017967;
		public static int o6 = 2132018014;
		public static int o7 = 2132018132;
		public static int o8 = 2132018404;
		public static int o9 = 2132018318;
		public static int oa = 2132018513;
		public static int ob = 2132018745;
		public static int p = 2132017179;
		public static int p0 = 2132017234;
		public static int p1 = 2132017281;
		public static int p2 = 2132017387;
		public static int p3 = 2132017440;
		public static int p4 = 2132017828;
		public static int p5 = 2132017968;
		public static int p6 = 2132018015;
		public static int p7 = 2132018133;
		public static int p8 = 2132018405;
		public static int p9 = 2132018326;
		public static int pa = 2132018514;
		public static int pb = 2132018747;
		public static int q = 2132017183;
		public static int q0 = 2132017235;
		public static int q1 = 2132017291;
		public static int q2 = 2132017388;
		public static int q3 = 2132017441;
		public static int q4 = 2132017829;
		public static int q5 = 2132017969;
		public static int q6 = 2132018016;
		public static int q7 = 2132018134;
		public static int q8 = 2132018416;
		public static int q9 = 2132018319;
		public static int qa = 2132018515;
		public static int qb = 2132018748;
		public static int r = 2132017184;
		public static int r0 = 2132017236;
		public static int r1 = 2132017292;
		public static int r2 = 2132017389;
		public static int r3 = 2132017442;
		/**
		 * r4 = 2132017787 sits one below B3 = 2132017788. It is far from its 4-row neighbours q4 =
		 * 2132017829 and s4 = 2132017889.
		 */
		public static int r4 = 2132017787;
		public static int r5 = 2132017970;
		public static int r6 = 2132018017;
		public static int r7 = 2132018135;
		public static int r8 = 2132018417;
		public static int r9 = 2132018324;
		public static int ra = 2132018516;
		public static int rb = 2132018749;
		public static int s = 2132017185;
		public static int s0 = 2132017237;
		public static int s1 = 2132017293;
		public static int s2 = 2132017390;
		public static int s3 = 2132017443;
		public static int s4 = 2132017889;
		public static int s5 = 2132017971;
		public static int s6 = 2132018018;
		public static int s7 = 2132018136;
		public static int s8 = 2132018419;
		public static int s9 = 2132018327;
		public static int sa = 2132018517;
		public static int sb = 2132018755;
		public static int t = 2132017186;
		public static int t0 = 2132017238;
		public static int t1 = 2132017294;
		public static int t2 = 2132017391;
		public static int t3 = 2132017466;
		public static int t4 = 2132017890;
		public static int t5 = 2132017972;
		public static int t6 = 2132018019;
		public static int t7 = 2132018137;
		public static int t8 = 2132018420;
		public static int t9 = 2132018328;
		public static int ta = 2132018518;
		public static int tb = 2132018751;
		public static int u = 2132017187;
		public static int u0 = 2132017239;
		public static int u1 = 2132017299;
		public static int u2 = 2132017392;
		public static int u3 = 2132017475;
		public static int u4 = 2132017891;
		public static int u5 = 2132017973;
		public static int u6 = 2132018020;
		public static int u7 = 2132018138;
		public static int u8 = 2132018422;
		public static int u9 = 2132018329;
		public static int ua = 2132018519;
		public static int ub = 2132018752;
		public static int v = 2132017188;
		public static int v0 = 2132017240;
		public static int v1 = 2132017295;
		public static int v2 = 2132017393;
		public static int v3 = 2132017476;
		public static int v4 = 2132017892;
		public static int v5 = 2132017974;
		public static int v6 = 2132018021;
		public static int v7 = 2132018139;
		public static int v8 = 2132018433;
		public static int v9 = 2132018330;
		public static int va = 2132018520;
		public static int vb = 2132018753;
		public static int w = 2132017189;
		public static int w0 = 2132017241;
		public static int w1 = 2132017297;
		public static int w2 = 2132017394;
		public static int w3 = 2132017478;
		public static int w4 = 2132017893;
		public static int w5 = 2132017975;
		public static int w6 = 2132018022;
		public static int w7 = 2132018140;
		public static int w8 = 2132018434;
		public static int w9 = 2132018469;
		public static int wa = 2132018521;
		public static int wb = 2132018754;
		public static int x = 2132017190;
		public static int x0 = 2132017242;
		public static int x1 = 2132017298;
		public static int x2 = 2132017395;
		public static int x3 = 2132017479;
		public static int x4 = 2132017894;
		public static int x5 = 2132017976;
		public static int x6 = 2132018024;
		public static int x7 = 2132018141;
		public static int x8 = 2132018435;
		public static int x9 = 2132018470;
		public static int xa = 2132018522;
		public static int xb = 2132018766;
		public static int y = 2132017191;
		public static int y0 = 2132017243;
		public static int y1 = 2132017300;
		public static int y2 = 2132017396;
		public static int y3 = 2132017480;
		public static int y4 = 2132017895;
		public static int y5 = 2132017977;
		public static int y6 = 2132018023;
		public static int y7 = 2132018142;
		public static int y8 = 2132018436;
		public static int y9 = 2132018471;
		public static int ya = 2132018523;
		public static int yb = 2132018800;
		public static int z = 2132017192;
		public static int z0 = 2132017244;
		public static int z1 = 2132017301;
		public static int z2 = 2132017402;
		public static int z3 = 2132017481;
		public static int z4 = 2132017896;
		public static int z5 = 2132017978;
		public static int z6 = 2132018025;
		public static int z7 = 2132018143;
		public static int z8 = 2132018437;
		public static int z9 = 2132018472;
		public static int za = 2132018524;
		public static int zb = 2132018808;
	}

	/**
	 * Holds two kinds of field: int arrays, and small ints that count positions. Each array is
	 * matched by a run of int fields taking 0, 1, 2 and so on up to the array's length minus one.
	 * The run is named in the same letter and suffix order used elsewhere (lowercase, then
	 * uppercase, then the next suffix) and starts at the name right after the array's name. For
	 * example, array a pairs with b = 0 through D = 28. The arrays are declared together at the
	 * end, after all the ints.
	 */
	public static final class Styleable
	{

		/**
		 * Private like the others, so Styleable is never instantiated. Its arrays are built once,
		 * when the class is first initialized, by the field initializers in declaration order.
		 */
		private Styleable()
		{
		}

		/**
		 * A = 25 is a position in the run that begins at b for array a: c = 1, d = 2 and so on to
		 * z = 24, then A = 25, B = 26, C = 27, D = 28. D is the last because a has 29 entries. E
		 * is an array, so the next run restarts at 0 with F.
		 */
		public static int A = 25;
		public static int A0 = 8;
		/**
		 * No initializer, so A1 keeps the default int value 0; it opens the run for array z1 (A1 =
		 * 0, B1 = 1, C1 = 2 and so on). Every Styleable int without an initializer is, in the same
		 * way, the 0 that starts some array's run.
		 */
		public static int A1;
		public static int A2 = 52;
		public static int A3 = 104;
		public static int A4 = 6;
		public static int A5 = 17;
		public static int A6 = 18;
		public static int A7 = 31;
		public static int A8 = 83;
		public static int A9 = 16;
		public static int Aa = 68;
		public static int Ab = 120;
		public static int Ad = 2;
		public static int Ae = 2;
		public static int Af = 20;
		public static int Ah = 20;
		public static int Aj = 4;
		public static int Ak = 39;
		public static int Al = 14;
		public static int B = 26;
		public static int B1 = 1;
		public static int B2 = 53;
		public static int B3 = 105;
		public static int B4 = 7;
		public static int B5 = 18;
		public static int B6 = 19;
		public static int B7 = 32;
		public static int B8 = 84;
		public static int B9 = 17;
		public static int Ba = 69;
		/**
		 * Bb = 121 closes the run k9 … Bb for array j9. On the way the run passes k9..z9, A9..Z9,
		 * the two-letter names aa..za, Aa..Za and ab..zb, and then Ab = 120 and Bb.
		 */
		public static int Bb = 121;
		public static int Bc;
		public static int Bd = 3;
		public static int Be = 3;
		public static int Bf = 21;
		public static int Bg;
		public static int Bh = 21;
		public static int Bi;
		public static int Bj = 5;
		public static int Bk = 40;
		public static int Bl = 15;
		public static int C = 27;
		public static int C0;
		public static int C1 = 2;
		public static int C2 = 54;
		public static int C3 = 106;
		public static int C4 = 8;
		public static int C5 = 19;
		public static int C6 = 20;
		public static int C7 = 33;
		public static int C8 = 85;
		public static int C9 = 18;
		public static int Ca = 70;
		public static int Cc = 1;
		public static int Ce = 4;
		public static int Cf = 22;
		public static int Cg = 1;
		public static int Ch = 22;
		public static int Ci = 1;
		public static int Cj = 6;
		public static int Ck = 41;
		public static int Cl = 16;
		public static int D = 28;
		public static int D0 = 1;
		public static int D1 = 3;
		public static int D2 = 55;
		public static int D3 = 107;
		public static int D4 = 9;
		public static int D5 = 20;
		public static int D6 = 21;
		public static int D7 = 34;
		public static int D8 = 86;
		public static int D9 = 19;
		public static int Da = 71;
		public static int Db;
		public static int Dc = 2;
		public static int Dd;
		public static int De = 5;
		public static int Df = 23;
		public static int Dg = 2;
		public static int Dh = 23;
		public static int Di = 2;
		public static int Dj = 7;
		public static int Dk = 42;
		public static int Dl = 17;
		public static int E0 = 2;
		public static int E1 = 4;
		public static int E2 = 56;
		public static int E3 = 108;
		public static int E4 = 10;
		public static int E5 = 21;
		public static int E6 = 22;
		public static int E7 = 35;
		public static int E8 = 87;
		public static int E9 = 20;
		public static int Ea = 72;
		public static int Eb = 1;
		public static int Ec = 3;
		public static int Ed = 1;
		public static int Ee = 6;
		public static int Ef = 24;
		public static int Eg = 3;
		public static int Eh = 24;
		public static int Ei = 3;
		public static int Ej = 8;
		public static int Ek = 43;
		public static int El = 18;
		/**
		 * F has no initializer, so it is 0, the only position of the one-entry array E: E[F] is
		 * 16842931. H plays the same part for G, and no field pairs with I, which is empty.
		 */
		public static int F;
		public static int F0 = 3;
		public static int F1 = 5;
		public static int F2 = 57;
		public static int F3 = 109;
		public static int F4 = 11;
		public static int F5 = 22;
		public static int F6 = 23;
		public static int F7 = 36;
		public static int F8 = 88;
		public static int F9 = 21;
		public static int Fa = 73;
		public static int Fc = 4;
		public static int Fe = 7;
		public static int Ff = 25;
		public static int Fg = 4;
		public static int Fh = 25;
		public static int Fi = 4;
		public static int Fj = 9;
		public static int Fk = 44;
		public static int Fl = 19;
		public static int G1 = 6;
		public static int G2 = 58;
		public static int G3 = 110;
		public static int G4 = 12;
		public static int G5 = 23;
		public static int G7 = 37;
		public static int G8 = 89;
		public static int G9 = 22;
		public static int Ga = 74;
		public static int Gb;
		public static int Gc = 5;
		public static int Gd;
		public static int Ge = 8;
		public static int Gf = 26;
		public static int Gh = 26;
		public static int Gi = 5;
		public static int Gj = 10;
		public static int Gk = 45;
		public static int Gl = 20;
		public static int H;
		public static int H0;
		public static int H1 = 7;
		public static int H2 = 59;
		public static int H3 = 111;
		public static int H4 = 13;
		public static int H5 = 24;
		public static int H6;
		public static int H7 = 38;
		public static int H8 = 90;
		public static int H9 = 23;
		public static int Ha = 75;
		public static int Hb = 1;
		public static int Hc = 6;
		public static int Hd = 1;
		public static int He = 9;
		public static int Hf = 27;
		public static int Hg;
		public static int Hi = 6;
		public static int Hj = 11;
		public static int Hk = 46;
		public static int Hl = 21;
		public static int I0 = 1;
		public static int I1 = 8;
		public static int I2 = 60;
		public static int I3 = 112;
		public static int I4 = 14;
		public static int I5 = 25;
		public static int I6 = 1;
		public static int I7 = 39;
		public static int I8 = 91;
		public static int I9 = 24;
		public static int Ia = 76;
		public static int Ib = 2;
		public static int Id = 2;
		public static int Ie = 10;
		public static int If = 28;
		public static int Ig = 1;
		public static int Ih;
		public static int Ii = 7;
		public static int Ij = 12;
		public static int Ik = 47;
		public static int Il = 22;
		public static int J0 = 2;
		public static int J1 = 9;
		public static int J2 = 61;
		public static int J3 = 113;
		public static int J4 = 15;
		public static int J5 = 26;
		public static int J7 = 40;
		public static int J8 = 92;
		public static int J9 = 25;
		public static int Ja = 77;
		public static int Jb = 3;
		public static int Jc;
		public static int Jd = 3;
		public static int Je = 11;
		public static int Jf = 29;
		public static int Jh = 1;
		public static int Ji = 8;
		public static int Jj = 13;
		public static int Jk = 48;
		public static int Jl = 23;
		public static int K;
		public static int K1 = 10;
		public static int K2 = 62;
		public static int K3 = 114;
		public static int K4 = 16;
		public static int K5 = 27;
		public static int K6;
		public static int K7 = 41;
		public static int K8 = 93;
		public static int K9 = 26;
		public static int Ka = 78;
		public static int Kb = 4;
		public static int Kc = 1;
		public static int Kd = 4;
		public static int Ke = 12;
		public static int Kf = 30;
		public static int Kg;
		public static int Kh = 2;
		public static int Ki = 9;
		public static int Kj = 14;
		public static int Kk = 49;
		public static int Kl = 24;
		public static int L = 1;
		public static int L0;
		public static int L1 = 11;
		public static int L2 = 63;
		public static int L3 = 115;
		public static int L4 = 17;
		public static int L5 = 28;
		public static int L6 = 1;
		public static int L7 = 42;
		public static int L8 = 94;
		public static int L9 = 27;
		public static int La = 79;
		public static int Lb = 5;
		public static int Lc = 2;
		public static int Ld = 5;
		public static int Le = 13;
		public static int Lf = 31;
		public static int Lg = 1;
		public static int Lh = 3;
		public static int Li = 10;
		public static int Lj = 15;
		public static int Lk = 50;
		public static int Ll = 25;
		public static int M = 2;
		public static int M0 = 1;
		public static int M1 = 12;
		public static int M2 = 64;
		public static int M3 = 116;
		public static int M4 = 18;
		public static int M5 = 29;
		public static int M6 = 2;
		public static int M7 = 43;
		public static int M8 = 95;
		public static int M9 = 28;
		public static int Ma = 80;
		public static int Mb = 6;
		public static int Mc = 3;
		public static int Md = 6;
		public static int Me = 14;
		public static int Mf = 32;
		public static int Mh = 4;
		public static int Mi = 11;
		public static int Mk = 51;
		public static int Ml = 26;
		public static int N = 3;
		public static int N0 = 2;
		public static int N1 = 13;
		public static int N2 = 65;
		public static int N3 = 117;
		public static int N4 = 19;
		public static int N5 = 30;
		public static int N6 = 3;
		public static int N7 = 44;
		public static int N8 = 96;
		public static int N9 = 29;
		public static int Na = 81;
		public static int Nc = 4;
		public static int Nd = 7;
		public static int Ne = 15;
		public static int Nf = 33;
		public static int Ng;
		public static int Nh = 5;
		public static int Ni = 12;
		public static int Nj;
		public static int Nk = 52;
		public static int Nl = 27;
		public static int O = 4;
		public static int O0 = 3;
		public static int O1 = 14;
		public static int O2 = 66;
		public static int O3 = 118;
		public static int O4 = 20;
		public static int O5 = 31;
		public static int O6 = 4;
		public static int O7 = 45;
		public static int O8 = 97;
		public static int O9 = 30;
		public static int Oa = 82;
		public static int Ob;
		public static int Oc = 5;
		public static int Od = 8;
		public static int Oe = 16;
		public static int Of = 34;
		public static int Oh = 6;
		public static int Oi = 13;
		public static int Oj = 1;
		public static int Ok = 53;
		public static int Ol = 28;
		public static int P = 5;
		public static int P1 = 15;
		public static int P2 = 67;
		public static int P3 = 119;
		public static int P4 = 21;
		public static int P5 = 32;
		public static int P7 = 46;
		public static int P8 = 98;
		public static int P9 = 31;
		public static int Pa = 83;
		public static int Pb = 1;
		public static int Pc = 6;
		public static int Pd = 9;
		public static int Pe = 17;
		public static int Pg;
		public static int Ph = 7;
		public static int Pj = 2;
		public static int Pk = 54;
		public static int Pl = 29;
		public static int Q0;
		public static int Q1 = 16;
		public static int Q2 = 68;
		public static int Q3 = 120;
		public static int Q4 = 22;
		public static int Q5 = 33;
		public static int Q6;
		public static int Q7 = 47;
		public static int Q8 = 99;
		public static int Q9 = 32;
		public static int Qa = 84;
		public static int Qb = 2;
		public static int Qc = 7;
		public static int Qd = 10;
		public static int Qe = 18;
		public static int Qf;
		public static int Qg = 1;
		public static int Qh = 8;
		public static int Qi;
		public static int Qj = 3;
		public static int Qk = 55;
		public static int R;
		public static int R0 = 1;
		public static int R1 = 17;
		public static int R2 = 69;
		public static int R3 = 121;
		public static int R4 = 23;
		public static int R5 = 34;
		public static int R6 = 1;
		public static int R7 = 48;
		public static int R8 = 100;
		public static int R9 = 33;
		public static int Ra = 85;
		public static int Rb = 3;
		public static int Rc = 8;
		public static int Rd = 11;
		public static int Re = 19;
		public static int Rf = 1;
		public static int Rg = 2;
		public static int Rh = 9;
		public static int Ri = 1;
		public static int Rj = 4;
		public static int Rk = 56;
		public static int Rl;
		public static int S = 1;
		public static int S0 = 2;
		public static int S1 = 18;
		public static int S2 = 70;
		public static int S3 = 122;
		public static int S5 = 35;
		public static int S6 = 2;
		public static int S7 = 49;
		public static int S8 = 101;
		public static int S9 = 34;
		public static int Sa = 86;
		public static int Sb = 4;
		public static int Sc = 9;
		public static int Sd = 12;
		public static int Se = 20;
		public static int Sf = 2;
		public static int Sg = 3;
		public static int Sh = 10;
		public static int Si = 2;
		public static int Sj = 5;
		public static int Sk = 57;
		public static int Sl = 1;
		public static int T0 = 3;
		public static int T1 = 19;
		public static int T2 = 71;
		public static int T3 = 123;
		public static int T4;
		public static int T5 = 36;
		public static int T6 = 3;
		public static int T7 = 50;
		public static int T8 = 102;
		public static int T9 = 35;
		public static int Ta = 87;
		public static int Tb = 5;
		public static int Td = 13;
		public static int Te = 21;
		public static int Tg = 4;
		public static int Th = 11;
		public static int Tj = 6;
		public static int Tk = 58;
		public static int Tl = 2;
		public static int U;
		public static int U1 = 20;
		public static int U2 = 72;
		public static int U3 = 124;
		public static int U5 = 37;
		public static int U7 = 51;
		public static int U8 = 103;
		public static int U9 = 36;
		public static int Ua = 88;
		public static int Ub = 6;
		public static int Uc;
		public static int Ud = 14;
		public static int Ue = 22;
		public static int Uf;
		public static int Ug = 5;
		public static int Uh = 12;
		public static int Ui;
		public static int Uj = 7;
		public static int Uk = 59;
		public static int Ul = 3;
		public static int V = 1;
		public static int V0;
		public static int V1 = 21;
		public static int V2 = 73;
		public static int V3 = 125;
		public static int V4;
		public static int V5 = 38;
		public static int V6;
		public static int V7 = 52;
		public static int V8 = 104;
		public static int V9 = 37;
		public static int Va = 89;
		public static int Vb = 7;
		public static int Vc = 1;
		public static int Vd = 15;
		public static int Vg = 6;
		public static int Vh = 13;
		public static int Vi = 1;
		public static int Vj = 8;
		public static int Vk = 60;
		public static int Vl = 4;
		public static int W = 2;
		public static int W0 = 1;
		public static int W1 = 22;
		public static int W2 = 74;
		/**
		 * W3 = 126 is the largest of the Styleable ints. It ends the run for z1, whose 127 entries
		 * make z1 the longest array here.
		 */
		public static int W3 = 126;
		public static int W4 = 1;
		public static int W5 = 39;
		public static int W6 = 1;
		public static int W7 = 53;
		public static int W8 = 105;
		public static int W9 = 38;
		public static int Wa = 90;
		public static int Wc = 2;
		public static int Wd = 16;
		public static int We;
		public static int Wf;
		public static int Wg = 7;
		public static int Wi = 2;
		public static int Wj = 9;
		public static int Wk = 61;
		public static int X = 3;
		public static int X0 = 2;
		public static int X1 = 23;
		public static int X2 = 75;
		public static int X4 = 2;
		public static int X5 = 40;
		public static int X6 = 2;
		public static int X7 = 54;
		public static int X8 = 106;
		public static int X9 = 39;
		public static int Xa = 91;
		public static int Xb;
		public static int Xd = 17;
		public static int Xe = 1;
		public static int Xf = 1;
		public static int Xg = 8;
		public static int Xh;
		public static int Xi = 3;
		public static int Xj = 10;
		public static int Xk = 62;
		public static int Xl;
		public static int Y = 4;
		public static int Y0 = 3;
		public static int Y1 = 24;
		public static int Y2 = 76;
		public static int Y3;
		public static int Y4 = 3;
		public static int Y5 = 41;
		public static int Y6 = 3;
		public static int Y7 = 55;
		public static int Y8 = 107;
		public static int Y9 = 40;
		public static int Ya = 92;
		public static int Yb = 1;
		public static int Yc;
		public static int Yd = 18;
		public static int Ye = 2;
		public static int Yg = 9;
		public static int Yh = 1;
		public static int Yi = 4;
		public static int Yj = 11;
		public static int Yk = 63;
		public static int Yl = 1;
		public static int Z = 5;
		public static int Z0 = 4;
		public static int Z1 = 25;
		public static int Z2 = 77;
		public static int Z3 = 1;
		public static int Z4 = 4;
		public static int Z6 = 4;
		public static int Z7 = 56;
		public static int Z8 = 108;
		public static int Z9 = 41;
		public static int Za = 93;
		public static int Zb = 2;
		public static int Zc = 1;
		public static int Zd = 19;
		public static int Ze = 3;
		public static int Zf;
		public static int Zh = 2;
		public static int Zi = 5;
		public static int Zj = 12;
		public static int Zk = 64;
		public static int Zl = 2;
		/**
		 * a0 = 6 has nothing to do with the array named a. It continues T's run: U = 0, V = 1, W =
		 * 2, X = 3, Y = 4, Z = 5, a0 = 6, b0 = 7.
		 */
		public static int a0 = 6;
		public static int a1 = 5;
		public static int a2 = 26;
		public static int a3 = 78;
		public static int a4 = 2;
		public static int a5 = 5;
		public static int a6;
		public static int a7 = 5;
		public static int a8 = 57;
		public static int a9 = 109;
		public static int aa = 42;
		public static int ab = 94;
		public static int ac = 3;
		public static int ad = 2;
		public static int ae = 20;
		public static int af = 4;
		public static int ag = 1;
		public static int ah;
		public static int aj = 6;
		public static int ak = 13;
		public static int al = 65;
		public static int b;
		public static int b0 = 7;
		public static int b1 = 6;
		public static int b2 = 27;
		public static int b3 = 79;
		public static int b4 = 3;
		public static int b5 = 6;
		public static int b6 = 1;
		public static int b7 = 6;
		public static int b8 = 58;
		public static int b9 = 110;
		public static int ba = 43;
		public static int bb = 95;
		public static int bc = 4;
		public static int bd = 3;
		public static int be = 21;
		public static int bf = 5;
		public static int bg = 2;
		public static int bi;
		public static int bj = 7;
		public static int bk = 14;
		public static int bl = 66;
		public static int bm;
		public static int c = 1;
		public static int c2 = 28;
		public static int c3 = 80;
		public static int c4 = 4;
		public static int c5 = 7;
		public static int c6 = 2;
		public static int c7 = 7;
		public static int c8 = 59;
		public static int c9 = 111;
		public static int ca = 44;
		public static int cb = 96;
		public static int cc = 5;
		public static int cd = 4;
		public static int cf = 6;
		public static int cg = 3;
		public static int ch;
		public static int ci = 1;
		public static int cj = 8;
		public static int ck = 15;
		public static int cl = 67;
		public static int cm = 1;
		public static int d = 2;
		public static int d0;
		public static int d1;
		public static int d2 = 29;
		public static int d3 = 81;
		public static int d4 = 5;
		public static int d5 = 8;
		public static int d6 = 3;
		public static int d7 = 8;
		public static int d8 = 60;
		public static int d9 = 112;
		public static int da = 45;
		public static int db = 97;
		public static int dc = 6;
		public static int dd = 5;
		public static int de;
		public static int df = 7;
		public static int dg = 4;
		public static int di = 2;
		public static int dj = 9;
		public static int dk = 16;
		public static int dl = 68;
		public static int dm = 2;
		public static int e = 3;
		public static int e0 = 1;
		public static int e1 = 1;
		public static int e2 = 30;
		public static int e3 = 82;
		public static int e4 = 6;
		public static int e5 = 9;
		public static int e6 = 4;
		public static int e7 = 9;
		public static int e8 = 61;
		public static int e9 = 113;
		public static int ea = 46;
		public static int eb = 98;
		public static int ec = 7;
		public static int ed = 6;
		public static int ee = 1;
		public static int ef = 8;
		public static int eg = 5;
		public static int eh;
		public static int ei = 3;
		public static int ej = 10;
		public static int ek = 17;
		public static int el = 69;
		public static int f = 4;
		public static int f0 = 2;
		public static int f1 = 2;
		public static int f2 = 31;
		public static int f3 = 83;
		public static int f4 = 7;
		public static int f5 = 10;
		public static int f6 = 5;
		public static int f7 = 10;
		public static int f8 = 62;
		public static int f9 = 114;
		public static int fa = 47;
		public static int fb = 99;
		public static int fc = 8;
		public static int fd = 7;
		public static int fe = 2;
		public static int fg = 6;
		public static int fi = 4;
		public static int fj = 11;
		public static int fk = 18;
		public static int fl = 70;
		public static int g = 5;
		public static int g0 = 3;
		public static int g1 = 3;
		public static int g2 = 32;
		public static int g3 = 84;
		public static int g4 = 8;
		public static int g5 = 11;
		public static int g6 = 6;
		public static int g7 = 11;
		public static int g8 = 63;
		public static int ga = 48;
		public static int gb = 100;
		public static int gc = 9;
		public static int gd = 8;
		public static int ge = 3;
		public static int gf;
		public static int gg = 7;
		public static int gh;
		public static int gi = 5;
		public static int gj = 12;
		public static int gk = 19;
		public static int gl = 71;
		public static int h = 6;
		public static int h0 = 4;
		public static int h1 = 4;
		public static int h2 = 33;
		public static int h3 = 85;
		public static int h4 = 9;
		public static int h5 = 12;
		public static int h7 = 12;
		public static int h8 = 64;
		public static int h9;
		public static int ha = 49;
		public static int hb = 101;
		public static int hc = 10;
		public static int hd = 9;
		public static int he = 4;
		public static int hf = 1;
		public static int hg = 8;
		public static int hh = 1;
		public static int hi = 6;
		public static int hj = 13;
		public static int hk = 20;
		public static int i = 7;
		public static int i0 = 5;
		public static int i1 = 5;
		public static int i2 = 34;
		public static int i3 = 86;
		public static int i4 = 10;
		public static int i6;
		public static int i7 = 13;
		public static int i8 = 65;
		public static int i9 = 1;
		public static int ia = 50;
		public static int ib = 102;
		public static int ic = 11;
		public static int id = 10;
		public static int ie = 5;
		/**
		 * if__2 = 2 is the third position of ff's run: gf = 0, hf = 1, if__2 = 2, jf = 3, and so
		 * on up to Of = 34.
		 */
		public static int if__2 = 2;
		public static int ig = 9;
		public static int ih = 2;
		public static int ii = 7;
		public static int ij = 14;
		public static int ik = 21;
		public static int il;
		public static int j = 8;
		public static int j1 = 6;
		public static int j2 = 35;
		public static int j3 = 87;
		public static int j4 = 11;
		public static int j5;
		public static int j6 = 1;
		public static int j7 = 14;
		public static int j8 = 66;
		public static int ja = 51;
		public static int jb = 103;
		public static int jc = 12;
		public static int jd = 11;
		public static int je = 6;
		public static int jf = 3;
		public static int jg = 10;
		public static int jh = 3;
		public static int ji = 8;
		public static int jj = 15;
		public static int jk = 22;
		public static int jl = 1;
		public static int k = 9;
		public static int k0;
		public static int k1 = 7;
		public static int k2 = 36;
		public static int k3 = 88;
		public static int k4 = 12;
		public static int k5 = 1;
		public static int k6 = 2;
		public static int k7 = 15;
		public static int k8 = 67;
		public static int k9;
		public static int ka = 52;
		public static int kb = 104;
		public static int kc = 13;
		public static int ke = 7;
		public static int kf = 4;
		public static int kg = 11;
		public static int kh = 4;
		public static int ki = 9;
		public static int kj = 16;
		public static int kk = 23;
		public static int kl = 2;
		public static int l = 10;
		public static int l0 = 1;
		public static int l1 = 8;
		public static int l2 = 37;
		public static int l3 = 89;
		public static int l4 = 13;
		public static int l5 = 2;
		public static int l6 = 3;
		public static int l7 = 16;
		public static int l8 = 68;
		public static int l9 = 1;
		public static int la = 53;
		public static int lb = 105;
		public static int lc = 14;
		public static int ld;
		public static int le = 8;
		public static int lf = 5;
		public static int lh = 5;
		public static int lj = 17;
		public static int lk = 24;
		public static int m = 11;
		public static int m1 = 9;
		public static int m2 = 38;
		public static int m3 = 90;
		public static int m4 = 14;
		public static int m5 = 3;
		public static int m6 = 4;
		public static int m7 = 17;
		public static int m8 = 69;
		public static int m9 = 2;
		public static int ma = 54;
		public static int mb = 106;
		public static int mc = 15;
		public static int md = 1;
		public static int me = 9;
		public static int mf = 6;
		public static int mg;
		public static int mh = 6;
		public static int mi;
		public static int mj = 18;
		public static int mk = 25;
		public static int ml;
		public static int n = 12;
		public static int n0;
		public static int n1 = 10;
		public static int n2 = 39;
		public static int n3 = 91;
		public static int n4 = 15;
		public static int n5 = 4;
		public static int n6 = 5;
		public static int n7 = 18;
		public static int n8 = 70;
		public static int n9 = 3;
		public static int na = 55;
		public static int nb = 107;
		public static int nc = 16;
		public static int ne = 10;
		public static int nf = 7;
		public static int ng = 1;
		public static int nh = 7;
		public static int ni = 1;
		public static int nj = 19;
		public static int nk = 26;
		public static int nl = 1;
		public static int o = 13;
		public static int o0 = 1;
		public static int o1 = 11;
		public static int o2 = 40;
		public static int o3 = 92;
		public static int o4 = 16;
		public static int o5 = 5;
		public static int o6 = 6;
		public static int o7 = 19;
		public static int o8 = 71;
		public static int o9 = 4;
		public static int oa = 56;
		public static int ob = 108;
		public static int oc = 17;
		public static int od;
		public static int oe = 11;
		public static int of = 8;
		public static int og = 2;
		public static int oh = 8;
		public static int oi = 2;
		public static int oj = 20;
		public static int ok = 27;
		public static int ol = 2;
		public static int p = 14;
		public static int p0 = 2;
		public static int p1 = 12;
		public static int p2 = 41;
		public static int p3 = 93;
		public static int p5 = 6;
		public static int p6 = 7;
		public static int p7 = 20;
		public static int p8 = 72;
		public static int p9 = 5;
		public static int pa = 57;
		public static int pb = 109;
		public static int pc = 18;
		public static int pd = 1;
		public static int pe = 12;
		public static int pf = 9;
		public static int pg = 3;
		public static int ph = 9;
		public static int pi = 3;
		public static int pj = 21;
		public static int pk = 28;
		public static int pl = 3;
		public static int q = 15;
		public static int q0 = 3;
		public static int q1 = 13;
		public static int q2 = 42;
		public static int q3 = 94;
		public static int q4;
		public static int q5 = 7;
		public static int q6 = 8;
		public static int q7 = 21;
		public static int q8 = 73;
		public static int q9 = 6;
		public static int qa = 58;
		public static int qb = 110;
		public static int qc = 19;
		public static int qd = 2;
		public static int qf = 10;
		public static int qg = 4;
		public static int qh = 10;
		public static int qi = 4;
		public static int qj = 22;
		public static int qk = 29;
		public static int ql = 4;
		public static int r = 16;
		public static int r1 = 14;
		public static int r2 = 43;
		public static int r3 = 95;
		public static int r4 = 1;
		public static int r5 = 8;
		public static int r6 = 9;
		public static int r7 = 22;
		public static int r8 = 74;
		public static int r9 = 7;
		public static int ra = 59;
		public static int rb = 111;
		public static int rc = 20;
		public static int rd = 3;
		public static int re;
		public static int rf = 11;
		public static int rh = 11;
		public static int rj = 23;
		public static int rk = 30;
		public static int rl = 5;
		public static int s = 17;
		public static int s0;
		public static int s1 = 15;
		public static int s2 = 44;
		public static int s3 = 96;
		public static int s4 = 2;
		public static int s5 = 9;
		public static int s6 = 10;
		public static int s7 = 23;
		public static int s8 = 75;
		public static int s9 = 8;
		public static int sa = 60;
		public static int sb = 112;
		public static int sc = 21;
		public static int sd = 4;
		public static int se = 1;
		public static int sf = 12;
		public static int sg;
		public static int sh = 12;
		public static int si;
		public static int sj = 24;
		public static int sk = 31;
		public static int sl = 6;
		public static int t = 18;
		public static int t0 = 1;
		public static int t1 = 16;
		public static int t2 = 45;
		public static int t3 = 97;
		public static int t5 = 10;
		public static int t6 = 11;
		public static int t7 = 24;
		public static int t8 = 76;
		public static int t9 = 9;
		public static int ta = 61;
		public static int tb = 113;
		public static int tc = 22;
		public static int td = 5;
		public static int te = 2;
		public static int tf = 13;
		public static int tg = 1;
		public static int th = 13;
		public static int ti = 1;
		public static int tj = 25;
		public static int tk = 32;
		public static int tl = 7;
		public static int u = 19;
		public static int u0 = 2;
		public static int u1 = 17;
		public static int u2 = 46;
		public static int u3 = 98;
		public static int u4;
		public static int u5 = 11;
		public static int u6 = 12;
		public static int u7 = 25;
		public static int u8 = 77;
		public static int u9 = 10;
		public static int ua = 62;
		public static int ub = 114;
		public static int uc = 23;
		public static int ud = 6;
		public static int ue = 3;
		public static int uf = 14;
		public static int ug = 2;
		public static int uh = 14;
		public static int ui = 2;
		public static int uj = 26;
		public static int uk = 33;
		public static int ul = 8;
		public static int v = 20;
		public static int v0 = 3;
		public static int v1 = 18;
		public static int v2 = 47;
		public static int v3 = 99;
		public static int v4 = 1;
		public static int v5 = 12;
		public static int v6 = 13;
		public static int v7 = 26;
		public static int v8 = 78;
		public static int v9 = 11;
		public static int va = 63;
		public static int vb = 115;
		public static int vd = 7;
		public static int ve = 4;
		public static int vf = 15;
		public static int vg = 3;
		public static int vh = 15;
		public static int vi = 3;
		public static int vk = 34;
		public static int vl = 9;
		public static int w = 21;
		public static int w0 = 4;
		public static int w1 = 19;
		public static int w2 = 48;
		public static int w3 = 100;
		public static int w4 = 2;
		public static int w5 = 13;
		public static int w6 = 14;
		public static int w7 = 27;
		public static int w8 = 79;
		public static int w9 = 12;
		public static int wa = 64;
		public static int wb = 116;
		public static int wc;
		public static int wd = 8;
		public static int we = 5;
		public static int wf = 16;
		public static int wg = 4;
		public static int wh = 16;
		public static int wi = 4;
		public static int wj;
		public static int wk = 35;
		public static int wl = 10;
		public static int x = 22;
		public static int x0 = 5;
		public static int x1 = 20;
		public static int x2 = 49;
		public static int x3 = 101;
		public static int x4 = 3;
		public static int x5 = 14;
		public static int x6 = 15;
		public static int x7 = 28;
		public static int x8 = 80;
		public static int x9 = 13;
		public static int xa = 65;
		public static int xb = 117;
		public static int xf = 17;
		public static int xg = 5;
		public static int xh = 17;
		public static int xi = 5;
		public static int xj = 1;
		public static int xk = 36;
		public static int xl = 11;
		public static int y = 23;
		public static int y0 = 6;
		public static int y1 = 21;
		public static int y2 = 50;
		public static int y3 = 102;
		public static int y4 = 4;
		public static int y5 = 15;
		public static int y6 = 16;
		public static int y7 = 29;
		public static int y8 = 81;
		public static int y9 = 14;
		public static int ya = 66;
		public static int yb = 118;
		public static int yc;
		public static int yd;
		public static int ye;
		public static int yf = 18;
		public static int yh = 18;
		public static int yj = 2;
		public static int yk = 37;
		public static int yl = 12;
		public static int z = 24;
		public static int z0 = 7;
		public static int z2 = 51;
		public static int z3 = 103;
		public static int z4 = 5;
		public static int z5 = 16;
		public static int z6 = 17;
		public static int z7 = 30;
		public static int z8 = 82;
		public static int z9 = 15;
		public static int za = 67;
		public static int zb = 119;
		public static int zc = 1;
		public static int zd = 1;
		public static int ze = 1;
		public static int zf = 19;
		public static int zg;
		public static int zh = 19;
		public static int zi;
		public static int zj = 3;
		public static int zk = 38;
		public static int zl = 13;
		/**
		 * Twenty-nine ascending entries, all inside Layout's value range, with positions b = 0 to
		 * D = 28. a[c] = a[1] = 2130968658, the same number as Layout.Y. Because the entries are
		 * sorted, java.util.Arrays.binarySearch works on the array as declared, but only while
		 * that order is kept.
		 */
		public static int[] a = {2130968651, 2130968658, 2130968659, 2130968936, 2130968937, 2130968938, 2130968939,
				2130968940, 2130968941, 2130968980, 2130969001, 2130969002, 2130969045, 2130969191, 2130969199,
				2130969205, 2130969206, 2130969210, 2130969230, 2130969256, 2130969395, 2130969663, 2130969716,
				2130969728, 2130969729, 2130969943, 2130969947, 2130970086, 2130970100};
		/**
		 * One entry, far below the values of the plain holders; its only position is F = 0. The
		 * same number, 16842931, also starts Fb and xd.
		 */
		public static int[] E = {16842931};
		/**
		 * One entry, 16843071, read through H = 0 (H has no initializer). The same number is U4[0]
		 * and also appears later in U6 and j9, at positions other than 0.
		 */
		public static int[] G = {16843071};
		/**
		 * Empty array of length 0, and no int run follows it, because the next name, J, is another
		 * array. Any read such as I[0] throws ArrayIndexOutOfBoundsException, and a loop over it
		 * runs zero times.
		 */
		public static int[] I = new int[0];
		/**
		 * Six ascending entries with positions K = 0 to P = 5; K has no initializer. J[N] = J[3] =
		 * 2130969191, but that number sits at a[13], not a[3]. A position from one run must
		 * therefore not be used to read a different array.
		 */
		public static int[] J = {2130968651, 2130968658, 2130968850, 2130969191, 2130969947, 2130970100};
		/**
		 * Two entries, addressed by R = 0 and S = 1. Q[S] = 2130969236, which equals Layout.h4.
		 */
		public static int[] Q = {2130969075, 2130969236};
		/**
		 * Eight ascending entries, one small number followed by seven large ones. Positions run U
		 * = 0 through b0 = 7; for example T[a0] = T[6] = 2130969878.
		 */
		public static int[] T = {16842994, 2130968733, 2130968736, 2130969383, 2130969384, 2130969659, 2130969878,
				2130969887};
		/**
		 * Six small ascending numbers with positions d0 = 0 to i0 = 5; c0[g0] = c0[3] = 16843158.
		 * ri holds the same six numbers in the same order but is a separate array object, so c0 ==
		 * ri is false while Arrays.equals(c0, ri) is true.
		 */
		public static int[] c0 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		/**
		 * Two entries: j0[k0] = 16842960 and j0[l0] = 16843161. The second number is also m0[0]
		 * and the only entry of yi.
		 */
		public static int[] j0 = {16842960, 16843161};
		/**
		 * Four ascending entries with positions n0 = 0 to q0 = 3. m0[n0] = 16843161 and m0[q0] =
		 * 16843851.
		 */
		public static int[] m0 = {16843161, 16843849, 16843850, 16843851};
		/**
		 * Nine ascending entries, three small then six large, with positions s0 = 0 to A0 = 8.
		 * r0[v0] = r0[3] = 2130969045. The array also holds 2130969373 and 2130969374, numbers
		 * that no Layout field carries.
		 */
		public static int[] r0 = {16842964, 16843919, 16844096, 2130969045, 2130969076, 2130969372, 2130969373,
				2130969374, 2130969931};
		/**
		 * Four ascending entries equal to Layout.Y7, Z7, a8 and b8 (2130969922, 2130969923,
		 * 2130969927, 2130969928). Positions run C0 = 0 to F0 = 3, so B0[E0] = 2130969927.
		 */
		public static int[] B0 = {2130969922, 2130969923, 2130969927, 2130969928};
		/**
		 * Three consecutive numbers, 2130969367 to 2130969369, at positions H0 = 0, I0 = 1 and J0
		 * = 2. Only the last two have Layout fields (H5 and I5); 2130969367 has none.
		 */
		public static int[] G0 = {2130969367, 2130969368, 2130969369};
		/**
		 * Four entries with positions L0 = 0 to O0 = 3. K0[N0] = 2130970083 is Layout.A9, and
		 * K0[O0] = 2130970084 is Layout.B9.
		 */
		public static int[] K0 = {16843033, 2130969911, 2130970083, 2130970084};
		/**
		 * Four entries whose last three equal Layout.x9, y9 and z9. Positions run Q0 = 0 to T0 =
		 * 3, so P0[T0] = 2130970079.
		 */
		public static int[] P0 = {16843074, 2130970077, 2130970078, 2130970079};
		/**
		 * Seven small ascending numbers with positions V0 = 0 to b1 = 6; U0[Z0] = U0[4] =
		 * 16843120. Its first entry, 16842804, also opens c1, i5, fh and hl.
		 */
		public static int[] U0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		/**
		 * Twenty-two ascending entries with positions d1 = 0 to y1 = 21; c1[n1] = c1[10] =
		 * 2130969031. Entries 1 to 5 are Layout.S through W (2130968645 to 2130968649). The four
		 * numbers that end vj all occur here too, but with 2130969283 and 2130969376 between them,
		 * so their positions differ.
		 */
		public static int[] c1 = {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969026,
				2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969050,
				2130969126, 2130969164, 2130969173, 2130969283, 2130969376, 2130969992, 2130970048};
		/**
		 * The longest array, 127 ascending entries, with positions A1 = 0 … Z1 = 25, a2 … Z2, and
		 * a3 … W3 = 126. z1[C1] = z1[2] = 2130968578 (Layout.a), and z1[W3] = 2130970178
		 * (Layout.ja). It includes 2130968596, which lies between Layout.r and Layout.s and has no
		 * field.
		 */
		public static int[] z1 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
				2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
				2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
				2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
				2130968608, 2130968609, 2130968610, 2130968615, 2130968618, 2130968619, 2130968620, 2130968621,
				2130968643, 2130968706, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968738,
				2130968739, 2130968792, 2130968803, 2130968863, 2130968864, 2130968865, 2130968867, 2130968868,
				2130968869, 2130968870, 2130968895, 2130968897, 2130968919, 2130968951, 2130968998, 2130968999,
				2130969000, 2130969007, 2130969012, 2130969038, 2130969039, 2130969042, 2130969043, 2130969044,
				2130969205, 2130969224, 2130969379, 2130969380, 2130969381, 2130969382, 2130969385, 2130969386,
				2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969691,
				2130969692, 2130969693, 2130969715, 2130969717, 2130969737, 2130969739, 2130969740, 2130969741,
				2130969833, 2130969836, 2130969837, 2130969838, 2130969899, 2130969900, 2130969956, 2130970015,
				2130970017, 2130970018, 2130970019, 2130970021, 2130970022, 2130970023, 2130970024, 2130970036,
				2130970037, 2130970103, 2130970104, 2130970107, 2130970108, 2130970155, 2130970169, 2130970170,
				2130970171, 2130970172, 2130970173, 2130970174, 2130970175, 2130970176, 2130970177, 2130970178};
		/**
		 * Seventeen ascending entries with positions Y3 = 0 to o4 = 16. X3[a4] = X3[2] =
		 * 2130969045 and X3[o4] = 2130969751. Seven consecutive numbers, 2130969094 to 2130969100,
		 * sit at positions 3 to 9.
		 */
		public static int[] X3 = {2130968617, 2130968660, 2130969045, 2130969094, 2130969095, 2130969096, 2130969097,
				2130969098, 2130969099, 2130969100, 2130969200, 2130969594, 2130969662, 2130969683, 2130969685,
				2130969686, 2130969751};
		/**
		 * Three entries at positions q4 = 0, r4 = 1 and s4 = 2. p4[s4] = 2130969250, the same
		 * number as Layout.m4.
		 */
		public static int[] p4 = {16843072, 2130968925, 2130969250};
		/**
		 * Twenty-four ascending entries with positions u4 = 0 through R4 = 23; for example t4[x4]
		 * = t4[3] = 2130968660, which is Layout.a0. The numbers 2130969683, 2130969685 and
		 * 2130969686 appear here in the same order as in X3.
		 */
		public static int[] t4 = {16843039, 16843040, 16843840, 2130968660, 2130968692, 2130968693, 2130968694,
				2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130968701, 2130969183, 2130969524,
				2130969525, 2130969526, 2130969683, 2130969685, 2130969686, 2130969689, 2130969855, 2130969863,
				2130969867};
		/**
		 * One entry, 2130968624 (Layout.M), read through T4 = 0.
		 */
		public static int[] S4 = {2130968624};
		/**
		 * Thirteen ascending entries with positions V4 = 0 to h5 = 12. U4[W4] = U4[1] = 16843072
		 * and U4[h5] = 2130968948. Positions 2 to 7 hold Layout.M0 through R0, which skip
		 * 2130968757, so those numbers are not consecutive.
		 */
		public static int[] U4 = {16843071, 16843072, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759,
				2130968760, 2130968942, 2130968943, 2130968945, 2130968946, 2130968948};
		/**
		 * Forty-two ascending entries, seven small then thirty-five large, with positions j5 = 0
		 * to Y5 = 41. i5[p5] = i5[6] = 16843237 is the last small entry, and i5[Y5] = 2130970056
		 * is Layout.r9.
		 */
		public static int[] i5 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968795,
				2130968796, 2130968800, 2130968801, 2130968804, 2130968805, 2130968806, 2130968808, 2130968809,
				2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968819, 2130968820, 2130968821,
				2130968823, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849,
				2130969062, 2130969197, 2130969211, 2130969215, 2130969784, 2130969855, 2130969863, 2130969875,
				2130970038, 2130970056};
		/**
		 * Seven ascending entries with positions a6 = 0 to g6 = 6, so Z5[g6] = 2130969889
		 * (Layout.N7). The first four entries are Layout.j1, y1, z1 and A1.
		 */
		public static int[] Z5 = {2130968794, 2130968815, 2130968816, 2130968817, 2130969842, 2130969888, 2130969889};
		/**
		 * Twenty-four ascending entries with positions i6 = 0 to F6 = 23. h6[l6] = h6[3] =
		 * 2130968949 (Layout.u2), and h6[F6] = 2130970102 (Layout.N9). Positions 4 to 10 hold the
		 * seven consecutive Layout values a3 through g3.
		 */
		public static int[] h6 = {2130968854, 2130968855, 2130968856, 2130968949, 2130969078, 2130969079, 2130969080,
				2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969093, 2130969175, 2130969588,
				2130969826, 2130969828, 2130969932, 2130970086, 2130970088, 2130970089, 2130970096, 2130970099,
				2130970102};
		/**
		 * Two consecutive entries, Layout.E4 and F4 (2130969297 and 2130969298), at positions H6 =
		 * 0 and I6 = 1.
		 */
		public static int[] G6 = {2130969297, 2130969298};
		/**
		 * Five ascending entries with positions K6 = 0 to O6 = 4; J6[N6] = J6[3] = 2130968625
		 * (Layout.N). J6[0] = 16843173 is also kd[0].
		 */
		public static int[] J6 = {16843173, 16843551, 16844359, 2130968625, 2130969279};
		/**
		 * Four ascending entries with positions Q6 = 0 to T6 = 3; P6[S6] = 2130968741 (Layout.K0).
		 * The entry 2130968730 has no Layout field.
		 */
		public static int[] P6 = {16843015, 2130968730, 2130968741, 2130968742};
		/**
		 * One hundred fifteen ascending entries with positions V6 = 0 to f9 = 114; U6[V6] =
		 * 16842948 and U6[f9] = 2130969371. It starts with the same number as j9 and shares long
		 * stretches with it, such as 2130969299 through 2130969316. Even so, U6[1] = 16842965
		 * while j9[1] = 16842960, so their positions diverge at once.
		 */
		public static int[] U6 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
				16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
				16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968687, 2130968688,
				2130968689, 2130968787, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968928,
				2130968931, 2130968932, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
				2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969158,
				2130969159, 2130969160, 2130969161, 2130969162, 2130969187, 2130969290, 2130969299, 2130969300,
				2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
				2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
				2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
				2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
				2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
				2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969351, 2130969352,
				2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969360, 2130969365, 2130969371};
		/**
		 * Two entries, Layout.h2 (2130968934) and 2130969712, at positions h9 = 0 and i9 = 1.
		 */
		public static int[] g9 = {2130968934, 2130969712};
		/**
		 * One hundred twenty-two ascending entries with positions k9 = 0 to Bb = 121; j9[Bb] =
		 * 2130970131. The numbers 2130969317 and 2130969340 occur in U6 but not here, which puts
		 * every later number the two arrays share at a different position in each.
		 */
		public static int[] j9 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
				16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
				16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
				16843840, 2130968630, 2130968633, 2130968687, 2130968688, 2130968689, 2130968787, 2130968927,
				2130968931, 2130968932, 2130968997, 2130969025, 2130969144, 2130969145, 2130969146, 2130969147,
				2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
				2130969156, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969187, 2130969299,
				2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
				2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
				2130969316, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
				2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
				2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969341,
				2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969351, 2130969352, 2130969353,
				2130969354, 2130969355, 2130969356, 2130969357, 2130969360, 2130969371, 2130969653, 2130969654,
				2130969699, 2130969707, 2130969713, 2130969733, 2130970129, 2130970131};
		/**
		 * Two entries, Layout.w4 and c8 (2130969278 and 2130969930), at positions Db = 0 and Eb =
		 * 1.
		 */
		public static int[] Cb = {2130969278, 2130969930};
		/**
		 * Seven ascending entries with positions Gb = 0 to Mb = 6. Fb[Gb] = 16842931, which is
		 * also E[0] and xd[0]. Fb[Hb], Fb[Ib] and Fb[Jb] are Layout.B4, C4 and D4.
		 */
		public static int[] Fb = {16842931, 2130969294, 2130969295, 2130969296, 2130969345, 2130969358, 2130969359};
		/**
		 * Eight ascending entries, all equal to Layout values: P, Q, c0, S1, M2, G3, R7 and t9.
		 * Positions run Ob = 0 to Vb = 7, so Nb[Vb] = 2130970062.
		 */
		public static int[] Nb = {2130968639, 2130968640, 2130968686, 2130968862, 2130969030, 2130969182, 2130969898,
				2130970062};
		/**
		 * Twenty-four ascending entries with positions Xb = 0 to uc = 23. The run crosses from Zb
		 * = 2 into the c-suffix names ac = 3, bc = 4 and onward. Wb[uc] = 2130970147, which is
		 * Layout.X9.
		 */
		public static int[] Wb = {16842766, 2130968660, 2130968661, 2130968705, 2130969045, 2130969062, 2130969101,
				2130969102, 2130969108, 2130969109, 2130969110, 2130969112, 2130969116, 2130969117, 2130969118,
				2130969197, 2130969209, 2130969586, 2130969725, 2130969784, 2130969855, 2130969863, 2130969875,
				2130970147};
		/**
		 * One entry, 2130968690 (Layout.f0), read through wc = 0.
		 */
		public static int[] vc = {2130968690};
		/**
		 * Two entries, Layout.r4 and L5 (2130969267 and 2130969377), at positions yc = 0 and zc =
		 * 1.
		 */
		public static int[] xc = {2130969267, 2130969377};
		/**
		 * Seven consecutive numbers, 2130969165 to 2130969171, at positions Bc = 0 to Hc = 6, so
		 * in this array alone Ac[i] equals 2130969165 + i. Six of them are Layout.w3 through B3;
		 * 2130969171 has no field.
		 */
		public static int[] Ac = {2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171};
		/**
		 * Ten ascending entries with positions Jc = 0 to Sc = 9; Ic[Sc] = 2130970136, which is
		 * Layout.W9.
		 */
		public static int[] Ic = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969163, 2130969172, 2130969173,
				2130969174, 2130970136};
		/**
		 * Three entries at positions Uc = 0, Vc = 1 and Wc = 2; Tc[Wc] = 2130969177, which is
		 * Layout.F3.
		 */
		public static int[] Tc = {16843017, 16843264, 2130969177};
		/**
		 * Twelve small ascending entries with positions Yc = 0 to jd = 11. Xc[jd] = 16844051 ends
		 * a run of four consecutive numbers, 16844048 to 16844051, at positions 8 to 11.
		 */
		public static int[] Xc = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
				16844048, 16844049, 16844050, 16844051};
		/**
		 * Two entries at positions ld = 0 and md = 1; kd[md] = 16844052.
		 */
		public static int[] kd = {16843173, 16844052};
		/**
		 * Nine ascending entries with positions od = 0 to wd = 8. nd[sd] = nd[4] = 16843048, and
		 * nd[wd] = 2130969874 (Layout.H7).
		 */
		public static int[] nd = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969002, 2130969010, 2130969592,
				2130969874};
		/**
		 * Four small ascending entries at positions yd = 0 through Bd = 3; xd[Bd] = 16843137.
		 */
		public static int[] xd = {16842931, 16842996, 16842997, 16843137};
		/**
		 * Two consecutive numbers, 16843436 and 16843437, at positions Dd = 0 and Ed = 1.
		 */
		public static int[] Cd = {16843436, 16843437};
		/**
		 * Twenty-two ascending entries with positions Gd = 0 through be = 21; the run goes Gd … Zd
		 * and then ae, be. Fd[be] = 2130970101, a number between Layout.M9 and N9 that has no
		 * field of its own.
		 */
		public static int[] Fd = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661,
				2130968959, 2130969045, 2130969210, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217,
				2130969784, 2130969855, 2130969863, 2130969935, 2130969936, 2130970101};
		/**
		 * Thirteen ascending entries with positions de = 0 to pe = 12. ce[ee] = ce[1] =
		 * 2130968757, the number that is skipped between Layout.O0 and P0 and missing from U4.
		 */
		public static int[] ce = {16843237, 2130968757, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800,
				2130969784, 2130969855, 2130969863, 2130969924, 2130969935, 2130969936};
		/**
		 * Six small ascending entries at positions re = 0 to we = 5; qe[we] = 16843232. Four of
		 * its numbers (16842766, 16842960, 16843156 and 16843230) reappear in xe, but at other
		 * positions.
		 */
		public static int[] qe = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		/**
		 * Twenty-three ascending entries with positions ye = 0 to Ue = 22; xe[Ue] = 2130970110,
		 * which is Layout.S9.
		 */
		public static int[] xe = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
				16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626,
				2130968935, 2130969216, 2130969217, 2130969670, 2130969869, 2130970110};
		/**
		 * Nine ascending entries with positions We = 0 to ef = 8. Six consecutive numbers,
		 * 16843052 to 16843057, sit at positions 1 to 6, and Ve[ef] = 2130969937 is Layout.g8.
		 */
		public static int[] Ve = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969724,
				2130969937};
		/**
		 * Thirty-five ascending entries with positions gf = 0 through Of = 34; the third position
		 * is named if__2. ff[Of] = 2130970111. Positions 16 to 23 hold eight consecutive numbers,
		 * 2130969259 to 2130969266.
		 */
		public static int[] ff = {16842931, 16842964, 16842973, 16843039, 2130968708, 2130969008, 2130969009,
				2130969036, 2130969045, 2130969190, 2130969247, 2130969249, 2130969251, 2130969252, 2130969253,
				2130969254, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
				2130969266, 2130969270, 2130969273, 2130969274, 2130969593, 2130969855, 2130969863, 2130969938,
				2130969939, 2130969940, 2130969941, 2130970111};
		/**
		 * Three entries at positions Qf = 0, Rf = 1 and Sf = 2. Pf[Sf] = 2130969680 is Layout.m6,
		 * and Pf[Qf] = 16843126 is also li[1].
		 */
		public static int[] Pf = {16843126, 16843465, 2130969680};
		/**
		 * One entry, 2130969921 (Layout.X7), read through Uf = 0.
		 */
		public static int[] Tf = {2130969921};
		/**
		 * Two entries, Layout.n6 and q6 (2130969682 and 2130969688), at positions Wf = 0 and Xf =
		 * 1.
		 */
		public static int[] Vf = {2130969682, 2130969688};
		/**
		 * Twelve ascending entries with positions Zf = 0 to kg = 11. Five consecutive numbers,
		 * 2130969119 to 2130969123 (Layout.n3 through r3), sit at positions 3 to 7.
		 */
		public static int[] Yf = {16842948, 16842987, 16842993, 2130969119, 2130969120, 2130969121, 2130969122,
				2130969123, 2130969292, 2130969753, 2130969897, 2130969912};
		/**
		 * Five ascending Layout values (a7, c7, m7, p7 and r7) at positions mg = 0 to qg = 4;
		 * lg[og] = 2130969812.
		 */
		public static int[] lg = {2130969800, 2130969802, 2130969812, 2130969815, 2130969817};
		/**
		 * Six ascending Layout values (Z6, b7, n7, o7, q7 and s7) at positions sg = 0 to xg = 5;
		 * rg[xg] = 2130969818.
		 */
		public static int[] rg = {2130969799, 2130969801, 2130969813, 2130969814, 2130969816, 2130969818};
		/**
		 * One entry, 2130969806 (Layout.g7), at position zg = 0.
		 */
		public static int[] yg = {2130969806};
		/**
		 * Five ascending Layout values (e7, f7, h7, j7 and t7) at positions Bg = 0 to Fg = 4;
		 * Ag[Fg] = 2130969819.
		 */
		public static int[] Ag = {2130969804, 2130969805, 2130969807, 2130969809, 2130969819};
		/**
		 * Two entries, Layout.d7 and i7 (2130969803 and 2130969808), at positions Hg = 0 and Ig =
		 * 1.
		 */
		public static int[] Gg = {2130969803, 2130969808};
		/**
		 * Two consecutive entries, Layout.k7 and l7 (2130969810 and 2130969811), at positions Kg =
		 * 0 and Lg = 1.
		 */
		public static int[] Jg = {2130969810, 2130969811};
		/**
		 * One entry, 2130969788 (Layout.O6), at position Ng = 0.
		 */
		public static int[] Mg = {2130969788};
		/**
		 * Ten consecutive numbers, 2130969789 to 2130969798 (Layout.P6 through Y6), at positions
		 * Pg = 0 to Yg = 9, so Og[i] is 2130969789 + i.
		 */
		public static int[] Og = {2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795,
				2130969796, 2130969797, 2130969798};
		/**
		 * One entry, 2130969820 (Layout.u7), at position ah = 0. Together, lg, rg, yg, Ag, Gg, Jg
		 * and Zg hold each number from 2130969799 to 2130969820 exactly once, split across the
		 * seven arrays.
		 */
		public static int[] Zg = {2130969820};
		/**
		 * One entry, 2130969237 (Layout.i4), at position ch = 0.
		 */
		public static int[] bh = {2130969237};
		/**
		 * One entry, 2130968697 (Layout.i0), at position eh = 0.
		 */
		public static int[] dh = {2130968697};
		/**
		 * Twenty-seven ascending entries with positions gh = 0 to Gh = 26; fh[Gh] = 2130970161,
		 * which is Layout.Z9.
		 */
		public static int[] fh = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631,
				2130968632, 2130968644, 2130968843, 2130968924, 2130968992, 2130969185, 2130969190, 2130969198,
				2130969218, 2130969289, 2130969734, 2130969735, 2130969830, 2130969831, 2130969832, 2130969942,
				2130969951, 2130970148, 2130970161};
		/**
		 * Fourteen consecutive numbers, 2130968772 to 2130968785, equal to Layout.T0 through g1
		 * taken in value order. Positions run Ih = 0 to Vh = 13, so Hh[Jh] = 2130968773.
		 */
		public static int[] Hh = {2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778,
				2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785};
		/**
		 * Three consecutive numbers, 2130969894 to 2130969896, at positions Xh = 0, Yh = 1 and Zh
		 * = 2. The first two are Layout.O7 and P7, and the third has no field.
		 */
		public static int[] Wh = {2130969894, 2130969895, 2130969896};
		/**
		 * Ten ascending entries with positions bi = 0 to ki = 9. ai[fi] = ai[4] = 2130968660,
		 * which is Layout.a0.
		 */
		public static int[] ai = {16843039, 2130968612, 2130968634, 2130968657, 2130968660, 2130968661, 2130969045,
				2130969582, 2130969855, 2130969863};
		/**
		 * Five ascending entries at positions mi = 0 to qi = 4. li[qi] = 2130969716 is Layout.A6,
		 * which a also holds, at position 22.
		 */
		public static int[] li = {16842930, 16843126, 16843131, 16843362, 2130969716};
		/**
		 * The same six numbers in the same order as c0, with positions si = 0 to xi = 5. Because
		 * it is a separate array object, writing to an element of one leaves the other unchanged.
		 */
		public static int[] ri = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		/**
		 * One entry, 16843161, read at position zi = 0; it equals j0[1] and m0[0].
		 */
		public static int[] yi = {16843161};
		/**
		 * Fourteen ascending entries with positions Bi = 0 to Oi = 13. Ai[Oi] = 2130970126
		 * (Layout.V9), and Ai[Ei] = Ai[3] = 2130969877 (Layout.J7).
		 */
		public static int[] Ai = {16843044, 16843045, 16843074, 2130969877, 2130969905, 2130969954, 2130969955,
				2130969957, 2130970071, 2130970072, 2130970073, 2130970115, 2130970125, 2130970126};
		/**
		 * Three ascending entries at positions Qi = 0, Ri = 1 and Si = 2. Pi[Ri] = 16842994, which
		 * is also T[0] and am[1].
		 */
		public static int[] Pi = {16842754, 16842994, 16843087};
		/**
		 * Twenty-seven ascending entries with positions Ui = 0 to uj = 26, consecutive from
		 * 2130969958 (Layout.r8) up to 2130969979. The numbers 2130969980 and 2130969983 are left
		 * out, so from position 22 on Ti[i] is no longer 2130969958 + i.
		 */
		public static int[] Ti = {2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964,
				2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972,
				2130969973, 2130969974, 2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969981,
				2130969982, 2130969984, 2130969985, 2130969986};
		/**
		 * Sixteen ascending entries with positions wj = 0 to Lj = 15; the run passes zj = 3 into
		 * the uppercase Aj = 4. vj[Aj] = 16842906, and its last four entries also occur in c1.
		 */
		public static int[] vj = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
				16843107, 16843108, 16843692, 16844165, 2130969164, 2130969173, 2130969992, 2130970048};
		/**
		 * Seventy-two ascending entries with positions Nj = 0 to gl = 71; Mj[gl] = 2130969950.
		 * After seven small leading numbers, position 7 holds 2130968713, which is Layout.r0.
		 */
		public static int[] Mj = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968713,
				2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
				2130968722, 2130968723, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
				2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
				2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073,
				2130969077, 2130969192, 2130969193, 2130969194, 2130969195, 2130969201, 2130969202, 2130969203,
				2130969204, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969709, 2130969710,
				2130969711, 2130969721, 2130969722, 2130969723, 2130969855, 2130969863, 2130969914, 2130969915,
				2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969948, 2130969949, 2130969950};
		/**
		 * Three ascending entries at positions il = 0, jl = 1 and kl = 2. hl[jl] and hl[kl] are
		 * Layout.U2 and V2 (2130969060 and 2130969061).
		 */
		public static int[] hl = {16842804, 2130969060, 2130969061};
		/**
		 * Thirty ascending entries with positions ml = 0 to Pl = 29; ll[Pl] = 2130970098, which is
		 * Layout.L9. Positions 5 to 10 hold six consecutive numbers, 2130968936 to 2130968941
		 * (Layout.j2 through o2), the same six that a holds at positions 3 to 8.
		 */
		public static int[] ll = {16842927, 16843072, 2130968731, 2130968851, 2130968852, 2130968936, 2130968937,
				2130968938, 2130968939, 2130968940, 2130968941, 2130969395, 2130969397, 2130969583, 2130969593,
				2130969660, 2130969661, 2130969716, 2130969943, 2130969945, 2130969946, 2130970086, 2130970090,
				2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970097, 2130970098};
		/**
		 * Five ascending entries at positions Rl = 0 to Vl = 4. Ql[Rl] = 16842752 is the smallest
		 * number in any Styleable array, and Ql[Vl] = 2130970061 is Layout.s9.
		 */
		public static int[] Ql = {16842752, 16842970, 2130969684, 2130969687, 2130970061};
		/**
		 * Three ascending entries at positions Xl = 0, Yl = 1 and Zl = 2. Wl[Yl] = 2130968660 and
		 * Wl[Zl] = 2130968661 are Layout.a0 and b0.
		 */
		public static int[] Wl = {16842964, 2130968660, 2130968661};
		/**
		 * Three ascending entries with positions bm = 0, cm = 1 and dm = 2. am[cm] = 16842994 and
		 * am[dm] = 16842995 are consecutive.
		 */
		public static int[] am = {16842960, 16842994, 16842995};
	}

	/**
	 * A single value, a = 2132148227, the largest number held by any field in this file.
	 */
	public static final class Xml2
	{

		private Xml2()
		{
		}

		/**
		 * The only field of Xml2, and like the rest it is not final. It cannot serve as a switch
		 * case label, and any class may reassign it.
		 */
		public static int a = 2132148227;
	}

}
