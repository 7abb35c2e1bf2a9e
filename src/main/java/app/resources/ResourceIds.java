/*
 * Holds integer identifier values as public static int fields, grouped into three nested holder
 * classes that are never instantiated. Every field is initialized to the number that follows "id"
 * in its own name, so a caller that knows a value also knows the field name that holds it. The
 * classes contain no methods and no cross-references: callers only read a field such as
 * ResourceIds.SmallIds.id2131362649. Each nested class is a separate class for the JVM, so reading
 * a field of one holder initializes only that holder, not its siblings. The outer class adds
 * nothing but the namespace.
 */
package app.resources;

/**
 * Generated resource identifier constants.
 */
public final class ResourceIds {
    /**
     * The private constructor keeps ResourceIds from being instantiated or subclassed from
     * outside, so it serves only as a namespace for the nested holders.
     */
    private ResourceIds() {}

    /**
     * Four fields whose values run consecutively, each one higher than the last: 2131362649,
     * 2131362650, 2131362651, 2131362652.
     */
    public static final class SmallIds {
        /**
         * The field name repeats its value, so id2131362649 reads as 2131362649. This and every
         * other value here is below Integer.MAX_VALUE (2147483647), so it fits in an int without
         * wrapping. The fields are static but not final, so the compiler does not inline them into
         * callers: each read fetches the field's current value at run time.
         */
        public static int id2131362649 = 2131362649;
        public static int id2131362650 = 2131362650;
        public static int id2131362651 = 2131362651;
        public static int id2131362652 = 2131362652;

        /**
         * The private constructor keeps code outside ResourceIds from creating SmallIds instances.
         * The class exists only for its static fields.
         */
        private SmallIds() {}
    }

    /**
     * Two fields whose values are not adjacent: 2131558582 and 2131558960, which differ by 378.
     * Code that steps from one to the other by adding 1 would not reach the second value.
     */
    public static final class CountIds {
        /**
         * The name follows the same rule as the other holders: id plus the exact value, here
         * 2131558582.
         */
        public static int id2131558582 = 2131558582;
        public static int id2131558960 = 2131558960;

        /**
         * The private constructor keeps code outside ResourceIds from creating CountIds instances.
         * The class is used only through its static fields.
         */
        private CountIds() {}
    }

    /**
     * The largest holder, again one int field per value named after that value. Declaration order
     * is not ascending: fields appear in interleaved runs, such as 2131165213, 2131165270,
     * 2131165327 and so on, after which the sequence restarts at 2131165214. Reading a field by
     * name never depends on this order. Any code that enumerates the fields by reflection should
     * sort by value and not rely on the listed order. Every value lies between 2131165184 and
     * 2131165943 inclusive, so all fit in an int.
     */
    public static final class NumericIds {
        /**
         * The first run of declarations begins here at 2131165213. Within the run, values climb in
         * uneven steps, for example +57 to 2131165270 and +57 again to 2131165327. The run ends at
         * 2131165934 before the next one starts.
         */
        public static int id2131165213 = 2131165213;
        public static int id2131165270 = 2131165270;
        public static int id2131165327 = 2131165327;
        public static int id2131165384 = 2131165384;
        public static int id2131165442 = 2131165442;
        public static int id2131165498 = 2131165498;
        public static int id2131165556 = 2131165556;
        public static int id2131165613 = 2131165613;
        public static int id2131165669 = 2131165669;
        public static int id2131165727 = 2131165727;
        public static int id2131165784 = 2131165784;
        public static int id2131165880 = 2131165880;
        public static int id2131165934 = 2131165934;
        /**
         * A new run begins one above the first run's opening value, 2131165213 + 1 = 2131165214.
         * The runs are not in strict lockstep, though. The first run has 2131165669, where this
         * one has 2131165671.
         */
        public static int id2131165214 = 2131165214;
        public static int id2131165271 = 2131165271;
        public static int id2131165328 = 2131165328;
        public static int id2131165385 = 2131165385;
        public static int id2131165443 = 2131165443;
        public static int id2131165499 = 2131165499;
        public static int id2131165557 = 2131165557;
        public static int id2131165614 = 2131165614;
        public static int id2131165671 = 2131165671;
        public static int id2131165728 = 2131165728;
        public static int id2131165785 = 2131165785;
        public static int id2131165882 = 2131165882;
        public static int id2131165935 = 2131165935;
        public static int id2131165215 = 2131165215;
        public static int id2131165272 = 2131165272;
        public static int id2131165329 = 2131165329;
        public static int id2131165386 = 2131165386;
        public static int id2131165444 = 2131165444;
        public static int id2131165501 = 2131165501;
        public static int id2131165558 = 2131165558;
        public static int id2131165615 = 2131165615;
        public static int id2131165673 = 2131165673;
        public static int id2131165729 = 2131165729;
        public static int id2131165786 = 2131165786;
        public static int id2131165884 = 2131165884;
        public static int id2131165936 = 2131165936;
        public static int id2131165216 = 2131165216;
        public static int id2131165273 = 2131165273;
        public static int id2131165331 = 2131165331;
        public static int id2131165387 = 2131165387;
        public static int id2131165445 = 2131165445;
        public static int id2131165502 = 2131165502;
        public static int id2131165559 = 2131165559;
        public static int id2131165616 = 2131165616;
        public static int id2131165674 = 2131165674;
        public static int id2131165730 = 2131165730;
        public static int id2131165787 = 2131165787;
        public static int id2131165885 = 2131165885;
        public static int id2131165937 = 2131165937;
        public static int id2131165217 = 2131165217;
        public static int id2131165274 = 2131165274;
        public static int id2131165332 = 2131165332;
        public static int id2131165388 = 2131165388;
        public static int id2131165446 = 2131165446;
        public static int id2131165503 = 2131165503;
        public static int id2131165560 = 2131165560;
        public static int id2131165617 = 2131165617;
        public static int id2131165675 = 2131165675;
        public static int id2131165731 = 2131165731;
        public static int id2131165788 = 2131165788;
        public static int id2131165886 = 2131165886;
        public static int id2131165938 = 2131165938;
        public static int id2131165218 = 2131165218;
        public static int id2131165275 = 2131165275;
        public static int id2131165333 = 2131165333;
        public static int id2131165389 = 2131165389;
        public static int id2131165447 = 2131165447;
        public static int id2131165504 = 2131165504;
        public static int id2131165561 = 2131165561;
        public static int id2131165618 = 2131165618;
        public static int id2131165676 = 2131165676;
        public static int id2131165733 = 2131165733;
        public static int id2131165789 = 2131165789;
        public static int id2131165887 = 2131165887;
        public static int id2131165939 = 2131165939;
        public static int id2131165219 = 2131165219;
        public static int id2131165276 = 2131165276;
        public static int id2131165334 = 2131165334;
        public static int id2131165391 = 2131165391;
        public static int id2131165448 = 2131165448;
        public static int id2131165505 = 2131165505;
        public static int id2131165563 = 2131165563;
        public static int id2131165619 = 2131165619;
        public static int id2131165677 = 2131165677;
        public static int id2131165734 = 2131165734;
        public static int id2131165790 = 2131165790;
        public static int id2131165888 = 2131165888;
        public static int id2131165940 = 2131165940;
        public static int id2131165221 = 2131165221;
        public static int id2131165277 = 2131165277;
        public static int id2131165335 = 2131165335;
        public static int id2131165392 = 2131165392;
        public static int id2131165449 = 2131165449;
        public static int id2131165506 = 2131165506;
        public static int id2131165564 = 2131165564;
        public static int id2131165620 = 2131165620;
        public static int id2131165678 = 2131165678;
        public static int id2131165735 = 2131165735;
        public static int id2131165791 = 2131165791;
        public static int id2131165889 = 2131165889;
        public static int id2131165941 = 2131165941;
        public static int id2131165222 = 2131165222;
        public static int id2131165278 = 2131165278;
        public static int id2131165336 = 2131165336;
        public static int id2131165393 = 2131165393;
        public static int id2131165450 = 2131165450;
        public static int id2131165507 = 2131165507;
        public static int id2131165565 = 2131165565;
        public static int id2131165621 = 2131165621;
        public static int id2131165679 = 2131165679;
        public static int id2131165736 = 2131165736;
        public static int id2131165793 = 2131165793;
        public static int id2131165890 = 2131165890;
        public static int id2131165942 = 2131165942;
        public static int id2131165223 = 2131165223;
        public static int id2131165279 = 2131165279;
        public static int id2131165337 = 2131165337;
        public static int id2131165394 = 2131165394;
        public static int id2131165451 = 2131165451;
        public static int id2131165508 = 2131165508;
        public static int id2131165566 = 2131165566;
        public static int id2131165623 = 2131165623;
        public static int id2131165680 = 2131165680;
        public static int id2131165737 = 2131165737;
        public static int id2131165795 = 2131165795;
        public static int id2131165891 = 2131165891;
        /**
         * 2131165943 is the highest value in NumericIds. No field anywhere in this holder is
         * larger.
         */
        public static int id2131165943 = 2131165943;
        public static int id2131165224 = 2131165224;
        public static int id2131165281 = 2131165281;
        public static int id2131165338 = 2131165338;
        public static int id2131165395 = 2131165395;
        public static int id2131165453 = 2131165453;
        public static int id2131165509 = 2131165509;
        public static int id2131165567 = 2131165567;
        public static int id2131165624 = 2131165624;
        public static int id2131165681 = 2131165681;
        public static int id2131165738 = 2131165738;
        public static int id2131165796 = 2131165796;
        public static int id2131165892 = 2131165892;
        /**
         * The run that starts here has one field fewer than the runs before it. It moves straight
         * from 2131165892 to 2131165225, with no value in the 21311659xx range in between.
         */
        public static int id2131165225 = 2131165225;
        public static int id2131165282 = 2131165282;
        public static int id2131165339 = 2131165339;
        public static int id2131165396 = 2131165396;
        public static int id2131165454 = 2131165454;
        public static int id2131165510 = 2131165510;
        public static int id2131165568 = 2131165568;
        public static int id2131165625 = 2131165625;
        public static int id2131165682 = 2131165682;
        public static int id2131165739 = 2131165739;
        public static int id2131165798 = 2131165798;
        public static int id2131165893 = 2131165893;
        public static int id2131165226 = 2131165226;
        public static int id2131165283 = 2131165283;
        public static int id2131165340 = 2131165340;
        public static int id2131165397 = 2131165397;
        public static int id2131165455 = 2131165455;
        public static int id2131165511 = 2131165511;
        public static int id2131165569 = 2131165569;
        public static int id2131165626 = 2131165626;
        public static int id2131165683 = 2131165683;
        public static int id2131165740 = 2131165740;
        public static int id2131165800 = 2131165800;
        public static int id2131165894 = 2131165894;
        public static int id2131165227 = 2131165227;
        public static int id2131165284 = 2131165284;
        public static int id2131165341 = 2131165341;
        public static int id2131165398 = 2131165398;
        public static int id2131165456 = 2131165456;
        public static int id2131165513 = 2131165513;
        public static int id2131165570 = 2131165570;
        public static int id2131165627 = 2131165627;
        public static int id2131165685 = 2131165685;
        public static int id2131165741 = 2131165741;
        public static int id2131165802 = 2131165802;
        public static int id2131165895 = 2131165895;
        public static int id2131165228 = 2131165228;
        public static int id2131165285 = 2131165285;
        public static int id2131165343 = 2131165343;
        public static int id2131165399 = 2131165399;
        public static int id2131165457 = 2131165457;
        public static int id2131165514 = 2131165514;
        public static int id2131165571 = 2131165571;
        public static int id2131165628 = 2131165628;
        public static int id2131165686 = 2131165686;
        public static int id2131165742 = 2131165742;
        public static int id2131165804 = 2131165804;
        public static int id2131165896 = 2131165896;
        public static int id2131165229 = 2131165229;
        public static int id2131165286 = 2131165286;
        public static int id2131165344 = 2131165344;
        public static int id2131165400 = 2131165400;
        public static int id2131165458 = 2131165458;
        public static int id2131165515 = 2131165515;
        public static int id2131165572 = 2131165572;
        public static int id2131165629 = 2131165629;
        public static int id2131165687 = 2131165687;
        public static int id2131165743 = 2131165743;
        public static int id2131165806 = 2131165806;
        public static int id2131165897 = 2131165897;
        public static int id2131165230 = 2131165230;
        public static int id2131165287 = 2131165287;
        public static int id2131165345 = 2131165345;
        public static int id2131165401 = 2131165401;
        public static int id2131165459 = 2131165459;
        public static int id2131165516 = 2131165516;
        public static int id2131165573 = 2131165573;
        public static int id2131165630 = 2131165630;
        public static int id2131165688 = 2131165688;
        public static int id2131165745 = 2131165745;
        public static int id2131165808 = 2131165808;
        public static int id2131165898 = 2131165898;
        public static int id2131165231 = 2131165231;
        public static int id2131165288 = 2131165288;
        public static int id2131165346 = 2131165346;
        public static int id2131165403 = 2131165403;
        public static int id2131165460 = 2131165460;
        public static int id2131165517 = 2131165517;
        public static int id2131165575 = 2131165575;
        public static int id2131165631 = 2131165631;
        public static int id2131165689 = 2131165689;
        public static int id2131165746 = 2131165746;
        public static int id2131165810 = 2131165810;
        public static int id2131165899 = 2131165899;
        public static int id2131165233 = 2131165233;
        public static int id2131165289 = 2131165289;
        public static int id2131165347 = 2131165347;
        public static int id2131165404 = 2131165404;
        public static int id2131165461 = 2131165461;
        public static int id2131165518 = 2131165518;
        public static int id2131165576 = 2131165576;
        public static int id2131165632 = 2131165632;
        public static int id2131165690 = 2131165690;
        public static int id2131165747 = 2131165747;
        public static int id2131165812 = 2131165812;
        public static int id2131165900 = 2131165900;
        public static int id2131165234 = 2131165234;
        public static int id2131165290 = 2131165290;
        public static int id2131165348 = 2131165348;
        public static int id2131165405 = 2131165405;
        public static int id2131165462 = 2131165462;
        public static int id2131165519 = 2131165519;
        public static int id2131165577 = 2131165577;
        public static int id2131165633 = 2131165633;
        public static int id2131165691 = 2131165691;
        public static int id2131165748 = 2131165748;
        public static int id2131165814 = 2131165814;
        public static int id2131165901 = 2131165901;
        public static int id2131165235 = 2131165235;
        public static int id2131165291 = 2131165291;
        public static int id2131165349 = 2131165349;
        public static int id2131165406 = 2131165406;
        public static int id2131165463 = 2131165463;
        public static int id2131165520 = 2131165520;
        public static int id2131165578 = 2131165578;
        public static int id2131165635 = 2131165635;
        public static int id2131165692 = 2131165692;
        public static int id2131165749 = 2131165749;
        public static int id2131165816 = 2131165816;
        public static int id2131165902 = 2131165902;
        public static int id2131165236 = 2131165236;
        public static int id2131165293 = 2131165293;
        public static int id2131165350 = 2131165350;
        public static int id2131165407 = 2131165407;
        public static int id2131165465 = 2131165465;
        public static int id2131165521 = 2131165521;
        public static int id2131165579 = 2131165579;
        public static int id2131165636 = 2131165636;
        public static int id2131165693 = 2131165693;
        public static int id2131165750 = 2131165750;
        public static int id2131165818 = 2131165818;
        public static int id2131165903 = 2131165903;
        public static int id2131165237 = 2131165237;
        public static int id2131165294 = 2131165294;
        public static int id2131165351 = 2131165351;
        public static int id2131165408 = 2131165408;
        public static int id2131165466 = 2131165466;
        public static int id2131165522 = 2131165522;
        public static int id2131165580 = 2131165580;
        public static int id2131165637 = 2131165637;
        public static int id2131165694 = 2131165694;
        public static int id2131165751 = 2131165751;
        public static int id2131165820 = 2131165820;
        public static int id2131165904 = 2131165904;
        public static int id2131165238 = 2131165238;
        public static int id2131165295 = 2131165295;
        public static int id2131165352 = 2131165352;
        public static int id2131165409 = 2131165409;
        public static int id2131165467 = 2131165467;
        public static int id2131165523 = 2131165523;
        public static int id2131165581 = 2131165581;
        public static int id2131165638 = 2131165638;
        public static int id2131165695 = 2131165695;
        public static int id2131165752 = 2131165752;
        public static int id2131165822 = 2131165822;
        public static int id2131165905 = 2131165905;
        public static int id2131165239 = 2131165239;
        public static int id2131165296 = 2131165296;
        public static int id2131165353 = 2131165353;
        public static int id2131165410 = 2131165410;
        public static int id2131165468 = 2131165468;
        public static int id2131165525 = 2131165525;
        public static int id2131165582 = 2131165582;
        public static int id2131165639 = 2131165639;
        public static int id2131165697 = 2131165697;
        public static int id2131165753 = 2131165753;
        public static int id2131165824 = 2131165824;
        public static int id2131165906 = 2131165906;
        public static int id2131165240 = 2131165240;
        public static int id2131165297 = 2131165297;
        public static int id2131165355 = 2131165355;
        public static int id2131165411 = 2131165411;
        public static int id2131165469 = 2131165469;
        public static int id2131165526 = 2131165526;
        public static int id2131165583 = 2131165583;
        public static int id2131165640 = 2131165640;
        public static int id2131165698 = 2131165698;
        public static int id2131165754 = 2131165754;
        public static int id2131165826 = 2131165826;
        public static int id2131165907 = 2131165907;
        /**
         * 2131165184 is the lowest value in NumericIds. Runs from here on begin in the 21311651xx
         * range and again contain one value in the 21311659xx range.
         */
        public static int id2131165184 = 2131165184;
        public static int id2131165241 = 2131165241;
        public static int id2131165298 = 2131165298;
        public static int id2131165356 = 2131165356;
        public static int id2131165412 = 2131165412;
        public static int id2131165470 = 2131165470;
        public static int id2131165527 = 2131165527;
        public static int id2131165584 = 2131165584;
        public static int id2131165641 = 2131165641;
        public static int id2131165699 = 2131165699;
        public static int id2131165755 = 2131165755;
        public static int id2131165828 = 2131165828;
        public static int id2131165908 = 2131165908;
        public static int id2131165186 = 2131165186;
        public static int id2131165242 = 2131165242;
        public static int id2131165299 = 2131165299;
        public static int id2131165357 = 2131165357;
        public static int id2131165413 = 2131165413;
        public static int id2131165471 = 2131165471;
        public static int id2131165528 = 2131165528;
        public static int id2131165585 = 2131165585;
        public static int id2131165642 = 2131165642;
        public static int id2131165700 = 2131165700;
        public static int id2131165757 = 2131165757;
        public static int id2131165830 = 2131165830;
        public static int id2131165909 = 2131165909;
        public static int id2131165187 = 2131165187;
        public static int id2131165243 = 2131165243;
        public static int id2131165300 = 2131165300;
        public static int id2131165358 = 2131165358;
        public static int id2131165415 = 2131165415;
        public static int id2131165472 = 2131165472;
        public static int id2131165529 = 2131165529;
        public static int id2131165587 = 2131165587;
        public static int id2131165643 = 2131165643;
        public static int id2131165701 = 2131165701;
        public static int id2131165758 = 2131165758;
        public static int id2131165832 = 2131165832;
        public static int id2131165910 = 2131165910;
        public static int id2131165188 = 2131165188;
        public static int id2131165245 = 2131165245;
        public static int id2131165301 = 2131165301;
        public static int id2131165359 = 2131165359;
        public static int id2131165416 = 2131165416;
        public static int id2131165473 = 2131165473;
        public static int id2131165530 = 2131165530;
        public static int id2131165588 = 2131165588;
        public static int id2131165644 = 2131165644;
        public static int id2131165702 = 2131165702;
        public static int id2131165759 = 2131165759;
        public static int id2131165834 = 2131165834;
        public static int id2131165911 = 2131165911;
        public static int id2131165189 = 2131165189;
        public static int id2131165246 = 2131165246;
        public static int id2131165302 = 2131165302;
        public static int id2131165360 = 2131165360;
        public static int id2131165417 = 2131165417;
        public static int id2131165474 = 2131165474;
        public static int id2131165531 = 2131165531;
        public static int id2131165589 = 2131165589;
        public static int id2131165645 = 2131165645;
        public static int id2131165703 = 2131165703;
        public static int id2131165760 = 2131165760;
        public static int id2131165836 = 2131165836;
        public static int id2131165912 = 2131165912;
        public static int id2131165190 = 2131165190;
        public static int id2131165247 = 2131165247;
        public static int id2131165303 = 2131165303;
        public static int id2131165361 = 2131165361;
        public static int id2131165418 = 2131165418;
        public static int id2131165475 = 2131165475;
        public static int id2131165532 = 2131165532;
        public static int id2131165590 = 2131165590;
        public static int id2131165647 = 2131165647;
        public static int id2131165704 = 2131165704;
        public static int id2131165761 = 2131165761;
        public static int id2131165838 = 2131165838;
        public static int id2131165913 = 2131165913;
        public static int id2131165191 = 2131165191;
        public static int id2131165248 = 2131165248;
        public static int id2131165305 = 2131165305;
        public static int id2131165362 = 2131165362;
        public static int id2131165419 = 2131165419;
        public static int id2131165477 = 2131165477;
        public static int id2131165533 = 2131165533;
        public static int id2131165591 = 2131165591;
        public static int id2131165648 = 2131165648;
        public static int id2131165705 = 2131165705;
        public static int id2131165762 = 2131165762;
        public static int id2131165840 = 2131165840;
        public static int id2131165914 = 2131165914;
        public static int id2131165192 = 2131165192;
        public static int id2131165249 = 2131165249;
        public static int id2131165307 = 2131165307;
        public static int id2131165363 = 2131165363;
        public static int id2131165420 = 2131165420;
        public static int id2131165478 = 2131165478;
        public static int id2131165534 = 2131165534;
        public static int id2131165592 = 2131165592;
        public static int id2131165649 = 2131165649;
        public static int id2131165706 = 2131165706;
        public static int id2131165763 = 2131165763;
        public static int id2131165842 = 2131165842;
        public static int id2131165915 = 2131165915;
        public static int id2131165193 = 2131165193;
        public static int id2131165250 = 2131165250;
        public static int id2131165308 = 2131165308;
        public static int id2131165364 = 2131165364;
        public static int id2131165421 = 2131165421;
        public static int id2131165479 = 2131165479;
        public static int id2131165535 = 2131165535;
        public static int id2131165593 = 2131165593;
        public static int id2131165650 = 2131165650;
        public static int id2131165707 = 2131165707;
        public static int id2131165764 = 2131165764;
        public static int id2131165844 = 2131165844;
        public static int id2131165916 = 2131165916;
        public static int id2131165194 = 2131165194;
        public static int id2131165251 = 2131165251;
        public static int id2131165309 = 2131165309;
        public static int id2131165365 = 2131165365;
        public static int id2131165422 = 2131165422;
        public static int id2131165480 = 2131165480;
        public static int id2131165537 = 2131165537;
        public static int id2131165594 = 2131165594;
        public static int id2131165651 = 2131165651;
        public static int id2131165709 = 2131165709;
        public static int id2131165765 = 2131165765;
        public static int id2131165846 = 2131165846;
        public static int id2131165917 = 2131165917;
        public static int id2131165195 = 2131165195;
        public static int id2131165252 = 2131165252;
        public static int id2131165310 = 2131165310;
        public static int id2131165367 = 2131165367;
        public static int id2131165423 = 2131165423;
        public static int id2131165481 = 2131165481;
        public static int id2131165538 = 2131165538;
        public static int id2131165595 = 2131165595;
        public static int id2131165652 = 2131165652;
        public static int id2131165710 = 2131165710;
        public static int id2131165766 = 2131165766;
        public static int id2131165848 = 2131165848;
        public static int id2131165918 = 2131165918;
        public static int id2131165197 = 2131165197;
        public static int id2131165253 = 2131165253;
        public static int id2131165311 = 2131165311;
        public static int id2131165368 = 2131165368;
        public static int id2131165424 = 2131165424;
        public static int id2131165482 = 2131165482;
        public static int id2131165539 = 2131165539;
        public static int id2131165596 = 2131165596;
        public static int id2131165653 = 2131165653;
        public static int id2131165711 = 2131165711;
        public static int id2131165767 = 2131165767;
        public static int id2131165850 = 2131165850;
        public static int id2131165919 = 2131165919;
        public static int id2131165198 = 2131165198;
        public static int id2131165254 = 2131165254;
        public static int id2131165312 = 2131165312;
        public static int id2131165369 = 2131165369;
        public static int id2131165425 = 2131165425;
        public static int id2131165483 = 2131165483;
        public static int id2131165540 = 2131165540;
        public static int id2131165597 = 2131165597;
        public static int id2131165654 = 2131165654;
        public static int id2131165712 = 2131165712;
        public static int id2131165769 = 2131165769;
        public static int id2131165852 = 2131165852;
        public static int id2131165920 = 2131165920;
        public static int id2131165199 = 2131165199;
        public static int id2131165255 = 2131165255;
        public static int id2131165313 = 2131165313;
        public static int id2131165370 = 2131165370;
        public static int id2131165427 = 2131165427;
        public static int id2131165484 = 2131165484;
        public static int id2131165541 = 2131165541;
        public static int id2131165599 = 2131165599;
        public static int id2131165655 = 2131165655;
        public static int id2131165713 = 2131165713;
        public static int id2131165770 = 2131165770;
        public static int id2131165854 = 2131165854;
        public static int id2131165921 = 2131165921;
        public static int id2131165200 = 2131165200;
        public static int id2131165257 = 2131165257;
        public static int id2131165314 = 2131165314;
        public static int id2131165371 = 2131165371;
        public static int id2131165429 = 2131165429;
        public static int id2131165485 = 2131165485;
        public static int id2131165542 = 2131165542;
        public static int id2131165600 = 2131165600;
        public static int id2131165656 = 2131165656;
        public static int id2131165714 = 2131165714;
        public static int id2131165771 = 2131165771;
        public static int id2131165856 = 2131165856;
        public static int id2131165922 = 2131165922;
        public static int id2131165201 = 2131165201;
        public static int id2131165258 = 2131165258;
        public static int id2131165315 = 2131165315;
        public static int id2131165372 = 2131165372;
        public static int id2131165430 = 2131165430;
        public static int id2131165486 = 2131165486;
        public static int id2131165543 = 2131165543;
        public static int id2131165601 = 2131165601;
        public static int id2131165657 = 2131165657;
        public static int id2131165715 = 2131165715;
        public static int id2131165772 = 2131165772;
        public static int id2131165858 = 2131165858;
        public static int id2131165923 = 2131165923;
        public static int id2131165202 = 2131165202;
        public static int id2131165259 = 2131165259;
        public static int id2131165316 = 2131165316;
        public static int id2131165373 = 2131165373;
        public static int id2131165431 = 2131165431;
        public static int id2131165487 = 2131165487;
        public static int id2131165544 = 2131165544;
        public static int id2131165602 = 2131165602;
        public static int id2131165659 = 2131165659;
        public static int id2131165716 = 2131165716;
        public static int id2131165773 = 2131165773;
        public static int id2131165860 = 2131165860;
        public static int id2131165924 = 2131165924;
        public static int id2131165203 = 2131165203;
        public static int id2131165260 = 2131165260;
        public static int id2131165317 = 2131165317;
        public static int id2131165374 = 2131165374;
        public static int id2131165432 = 2131165432;
        public static int id2131165489 = 2131165489;
        public static int id2131165545 = 2131165545;
        public static int id2131165603 = 2131165603;
        public static int id2131165660 = 2131165660;
        public static int id2131165717 = 2131165717;
        public static int id2131165774 = 2131165774;
        public static int id2131165862 = 2131165862;
        public static int id2131165925 = 2131165925;
        public static int id2131165204 = 2131165204;
        public static int id2131165261 = 2131165261;
        public static int id2131165319 = 2131165319;
        public static int id2131165375 = 2131165375;
        public static int id2131165433 = 2131165433;
        public static int id2131165490 = 2131165490;
        public static int id2131165546 = 2131165546;
        public static int id2131165604 = 2131165604;
        public static int id2131165661 = 2131165661;
        public static int id2131165718 = 2131165718;
        public static int id2131165775 = 2131165775;
        public static int id2131165864 = 2131165864;
        public static int id2131165926 = 2131165926;
        public static int id2131165205 = 2131165205;
        public static int id2131165262 = 2131165262;
        public static int id2131165320 = 2131165320;
        public static int id2131165376 = 2131165376;
        public static int id2131165434 = 2131165434;
        public static int id2131165491 = 2131165491;
        public static int id2131165547 = 2131165547;
        public static int id2131165605 = 2131165605;
        public static int id2131165662 = 2131165662;
        public static int id2131165719 = 2131165719;
        public static int id2131165776 = 2131165776;
        public static int id2131165866 = 2131165866;
        public static int id2131165927 = 2131165927;
        public static int id2131165206 = 2131165206;
        public static int id2131165263 = 2131165263;
        public static int id2131165321 = 2131165321;
        public static int id2131165377 = 2131165377;
        public static int id2131165435 = 2131165435;
        public static int id2131165492 = 2131165492;
        public static int id2131165549 = 2131165549;
        public static int id2131165606 = 2131165606;
        public static int id2131165663 = 2131165663;
        public static int id2131165721 = 2131165721;
        public static int id2131165777 = 2131165777;
        public static int id2131165868 = 2131165868;
        public static int id2131165928 = 2131165928;
        public static int id2131165207 = 2131165207;
        public static int id2131165264 = 2131165264;
        public static int id2131165322 = 2131165322;
        public static int id2131165379 = 2131165379;
        public static int id2131165436 = 2131165436;
        public static int id2131165493 = 2131165493;
        public static int id2131165551 = 2131165551;
        public static int id2131165607 = 2131165607;
        public static int id2131165664 = 2131165664;
        public static int id2131165722 = 2131165722;
        public static int id2131165778 = 2131165778;
        public static int id2131165870 = 2131165870;
        public static int id2131165929 = 2131165929;
        public static int id2131165209 = 2131165209;
        public static int id2131165265 = 2131165265;
        public static int id2131165323 = 2131165323;
        public static int id2131165380 = 2131165380;
        public static int id2131165437 = 2131165437;
        public static int id2131165494 = 2131165494;
        public static int id2131165552 = 2131165552;
        public static int id2131165608 = 2131165608;
        public static int id2131165665 = 2131165665;
        public static int id2131165723 = 2131165723;
        public static int id2131165779 = 2131165779;
        public static int id2131165872 = 2131165872;
        public static int id2131165930 = 2131165930;
        public static int id2131165210 = 2131165210;
        public static int id2131165266 = 2131165266;
        public static int id2131165324 = 2131165324;
        public static int id2131165381 = 2131165381;
        public static int id2131165438 = 2131165438;
        public static int id2131165495 = 2131165495;
        public static int id2131165553 = 2131165553;
        public static int id2131165609 = 2131165609;
        public static int id2131165666 = 2131165666;
        public static int id2131165724 = 2131165724;
        public static int id2131165781 = 2131165781;
        public static int id2131165874 = 2131165874;
        public static int id2131165931 = 2131165931;
        public static int id2131165211 = 2131165211;
        public static int id2131165267 = 2131165267;
        public static int id2131165325 = 2131165325;
        public static int id2131165382 = 2131165382;
        public static int id2131165439 = 2131165439;
        public static int id2131165496 = 2131165496;
        public static int id2131165554 = 2131165554;
        public static int id2131165611 = 2131165611;
        public static int id2131165667 = 2131165667;
        public static int id2131165725 = 2131165725;
        public static int id2131165782 = 2131165782;
        public static int id2131165876 = 2131165876;
        public static int id2131165932 = 2131165932;
        public static int id2131165212 = 2131165212;
        public static int id2131165269 = 2131165269;
        public static int id2131165326 = 2131165326;
        public static int id2131165383 = 2131165383;
        public static int id2131165441 = 2131165441;
        public static int id2131165497 = 2131165497;
        public static int id2131165555 = 2131165555;
        public static int id2131165612 = 2131165612;
        public static int id2131165668 = 2131165668;
        public static int id2131165726 = 2131165726;
        public static int id2131165783 = 2131165783;
        public static int id2131165878 = 2131165878;
        /**
         * 2131165933 is the last field declared. It is not the largest value, which is 2131165943.
         */
        public static int id2131165933 = 2131165933;

        /**
         * The private constructor keeps code outside ResourceIds from creating NumericIds
         * instances, as with the other two holders.
         */
        private NumericIds() {}
    }
}
