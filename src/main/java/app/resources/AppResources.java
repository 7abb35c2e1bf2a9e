/*
 * Re-exposes resource identifiers from R as static int fields, grouped into Styles and Strings
 * holders, so callers read the ids through these names. Each holder copies its values when that
 * holder class is first initialized. The private constructors keep all three classes from being
 * instantiated. The fields are not final, so any code can reassign them, and every later reader
 * sees the new id.
 */
package app.resources;

public final class AppResources {
    private AppResources() { }

    /**
     * Reading either field initializes only this holder; Strings is initialized separately.
     */
    public static final class Styles {

        private Styles() { }

        /**
         * Because these fields are not final, they are not compile-time constants, so they cannot
         * serve as switch case labels or annotation values.
         */
        public static int firstStyle = R.style.firstStyle;
        public static int secondStyle = R.style.secondStyle;
    }

    public static final class Strings {

        private Strings() { }

        /**
         * Upper-case entries cover A to Z with one field per letter, each reading the matching
         * uppA-style resource.
         */
        public static int stringUpperA = R.string.uppA;

        public static int stringUpperB = R.string.uppB;
        public static int stringUpperC = R.string.uppC;
        public static int stringUpperD = R.string.uppD;
        public static int stringUpperE = R.string.uppE;
        public static int stringUpperF = R.string.uppF;
        public static int stringUpperG = R.string.uppG;
        public static int stringUpperH = R.string.uppH;
        public static int stringUpperI = R.string.uppI;
        public static int stringUpperJ = R.string.uppJ;
        public static int stringUpperK = R.string.uppK;
        public static int stringUpperL = R.string.uppL;
        public static int stringUpperM = R.string.uppM;
        public static int stringUpperN = R.string.uppN;
        public static int stringUpperO = R.string.uppO;
        public static int stringUpperP = R.string.uppP;
        public static int stringUpperQ = R.string.uppQ;
        public static int stringUpperR = R.string.uppR;
        public static int stringUpperS = R.string.uppS;
        public static int stringUpperT = R.string.uppT;
        public static int stringUpperU = R.string.uppU;
        public static int stringUpperV = R.string.uppV;
        public static int stringUpperW = R.string.uppW;
        public static int stringUpperX = R.string.uppX;
        public static int stringUpperY = R.string.uppY;
        public static int stringUpperZ = R.string.uppZ;

        /**
         * Lower-case letters A to T each have a plain field and a field ending in 0, which read
         * two separate resources. Letters U to Z have only the plain field.
         */
        public static int stringLowerA = R.string.lowA;
        public static int stringLowerA0 = R.string.lowA0;

        public static int stringLowerB = R.string.lowB;
        public static int stringLowerB0 = R.string.lowB0;
        public static int stringLowerC = R.string.lowC;
        public static int stringLowerC0 = R.string.lowC0;
        public static int stringLowerD = R.string.lowD;
        public static int stringLowerD0 = R.string.lowD0;
        public static int stringLowerE = R.string.lowE;
        public static int stringLowerE0 = R.string.lowE0;
        public static int stringLowerF = R.string.lowF;
        public static int stringLowerF0 = R.string.lowF0;
        public static int stringLowerG = R.string.lowG;
        public static int stringLowerG0 = R.string.lowG0;
        public static int stringLowerH = R.string.lowH;
        public static int stringLowerH0 = R.string.lowH0;
        public static int stringLowerI = R.string.lowI;
        public static int stringLowerI0 = R.string.lowI0;
        public static int stringLowerJ = R.string.lowJ;
        public static int stringLowerJ0 = R.string.lowJ0;
        public static int stringLowerK = R.string.lowK;
        public static int stringLowerK0 = R.string.lowK0;
        public static int stringLowerL = R.string.lowL;
        public static int stringLowerL0 = R.string.lowL0;
        public static int stringLowerM = R.string.lowM;
        public static int stringLowerM0 = R.string.lowM0;
        public static int stringLowerN = R.string.lowN;
        public static int stringLowerN0 = R.string.lowN0;
        /**
         * For O, P, R, S and T the resource names use the low_ form with an underscore. Their
         * resource names therefore do not follow the field names by the same pattern as the other
         * letters.
         */
        public static int stringLowerO = R.string.low_O;
        public static int stringLowerO0 = R.string.low_O0;
        public static int stringLowerP = R.string.low_P;
        public static int stringLowerP0 = R.string.low_P0;
        public static int stringLowerQ = R.string.lowQ;
        public static int stringLowerQ0 = R.string.lowQ0;
        public static int stringLowerR = R.string.low_R;
        public static int stringLowerR0 = R.string.low_R0;
        public static int stringLowerS = R.string.low_S;
        public static int stringLowerS0 = R.string.low_S0;
        public static int stringLowerT = R.string.low_T;
        public static int stringLowerT0 = R.string.low_T0;
        public static int stringLowerU = R.string.lowU;
        public static int stringLowerV = R.string.lowV;
        public static int stringLowerW = R.string.lowW;
        public static int stringLowerX = R.string.lowX;
        public static int stringLowerY = R.string.lowY;
        public static int stringLowerZ = R.string.lowZ;
    }
}
