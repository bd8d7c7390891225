/*
 * Holds constant int tables and nothing else, with no methods, so other code reads these public
 * static arrays directly. Every array lists its values in strictly ascending order. The values
 * fall into two bands, from 16842752 to 16844165 and from 2130837504 to 2130837850, and any
 * lower-band values in an array always come before the higher-band ones. Many values appear in
 * more than one array, so an edit to one table does not carry over to the others that repeat the
 * value.
 */
package app.styles;

/**
 * Final with only static fields, so it is never subclassed and there is no state beyond these
 * tables. Each field is final only as a reference, so the elements of every array can still be
 * written by any code, and a write would be seen by every reader because all of them share the one
 * instance.
 */
public final class Styleables
{
    /**
     * 29 values, all in the higher band. Five of the six values in ICON_STYLE_IDS_D appear here as
     * well (all but 2130837582). So do the run 2130837601 to 2130837606 and 2130837739,
     * 2130837758, 2130837789 and 2130837820, which POPUP_STYLE_IDS_X also holds. Positions are
     * fixed by the order written here, so inserting a value shifts the index of every later entry.
     */
    public static final int[] ICON_STYLE_IDS = {
                               2130837556,
                               2130837557,
                               2130837558,
                               2130837601,
                               2130837602,
                               2130837603,
                               2130837604,
                               2130837605,
                               2130837606,
                               2130837609,
                               2130837614,
                               2130837615,
                               2130837634,
                               2130837651,
                               2130837652,
                               2130837653,
                               2130837654,
                               2130837655,
                               2130837660,
                               2130837663,
                               2130837739,
                               2130837747,
                               2130837758,
                               2130837761,
                               2130837762,
                               2130837789,
                               2130837792,
                               2130837820,
                               2130837829
                           };

    /**
     * Single-entry table whose value is also the first entry of TEXT_STYLE_IDS_N.
     */
    public static final int[] ANDROID_ATTR_IDS_B = {
                               16842931
                           };

    /**
     * Single-entry table. Its value appears in no other array in this class, though it sits
     * between 16843072 in POPUP_STYLE_IDS_X and 16843074 in DRAWABLE_STYLE_IDS_G.
     */
    public static final int[] ANDROID_ATTR_IDS_C = {
                               16843071
                           };

    /**
     * Six higher-band values in ascending order. All except 2130837582 also appear in
     * ICON_STYLE_IDS, so changing one of those five in either array leaves the two tables out of
     * step.
     */
    public static final int[] ICON_STYLE_IDS_D = {
                               2130837556,
                               2130837557,
                               2130837582,
                               2130837651,
                               2130837792,
                               2130837829
                           };

    /**
     * Eight values: one lower-band value first, which GALLERY_STYLE_IDS_UPPER also holds, then
     * seven higher-band ones. These include the adjacent pairs 2130837572–2130837573 and
     * 2130837728–2130837729.
     */
    public static final int[] BUTTON_STYLE_IDS_E = {
                               16842994,
                               2130837572,
                               2130837573,
                               2130837728,
                               2130837729,
                               2130837744,
                               2130837778,
                               2130837779
                           };

    /**
     * Four values: one lower-band value, then three higher-band ones, the last two consecutive
     * (2130837818 and 2130837819).
     */
    public static final int[] CHECK_STYLE_IDS_F = {
                               16843033,
                               2130837784,
                               2130837818,
                               2130837819
                           };

    /**
     * Four values: one lower-band value followed by the consecutive run 2130837815 to 2130837817.
     */
    public static final int[] DRAWABLE_STYLE_IDS_G = {
                               16843074,
                               2130837815,
                               2130837816,
                               2130837817
                           };

    /**
     * Seven values, all in the lower band. The first, 16842804, also opens TOOLBAR_STYLE_IDS_I,
     * and the rest form the runs 16843117 to 16843120 and 16843666 to 16843667.
     */
    public static final int[] LAYOUT_STYLE_IDS_H = {
                               16842804,
                               16843117,
                               16843118,
                               16843119,
                               16843120,
                               16843666,
                               16843667
                           };

    /**
     * 21 values: 16842804, shared with LAYOUT_STYLE_IDS_H, then 20 higher-band values. Its last
     * four (2130837639, 2130837647, 2130837798, 2130837809) are also the last four of
     * SCROLL_STYLE_IDS_W.
     */
    public static final int[] TOOLBAR_STYLE_IDS_I = {
                               16842804,
                               2130837551,
                               2130837552,
                               2130837553,
                               2130837554,
                               2130837555,
                               2130837619,
                               2130837620,
                               2130837621,
                               2130837622,
                               2130837624,
                               2130837625,
                               2130837626,
                               2130837627,
                               2130837637,
                               2130837639,
                               2130837647,
                               2130837665,
                               2130837723,
                               2130837798,
                               2130837809
                           };

    /**
     * The largest table, with more than a hundred entries: two lower-band values, the second also
     * opening SWITCH_STYLE_IDS_R, followed by long ascending runs of higher-band values. The gaps
     * in those runs line up with other tables. 2130837517, 2130837535, 2130837536 and 2130837547
     * are absent here but present in TABLE_STYLE_IDS_Q, and 2130837545 sits alone in
     * SINGLE_STYLE_ID_K.
     */
    public static final int[] THEME_STYLE_IDS_J = {
                               16842839,
                               16842926,
                               2130837504,
                               2130837505,
                               2130837506,
                               2130837507,
                               2130837508,
                               2130837509,
                               2130837510,
                               2130837511,
                               2130837512,
                               2130837513,
                               2130837514,
                               2130837515,
                               2130837516,
                               2130837518,
                               2130837519,
                               2130837520,
                               2130837521,
                               2130837522,
                               2130837523,
                               2130837524,
                               2130837525,
                               2130837526,
                               2130837527,
                               2130837528,
                               2130837529,
                               2130837530,
                               2130837531,
                               2130837532,
                               2130837533,
                               2130837534,
                               2130837537,
                               2130837541,
                               2130837542,
                               2130837543,
                               2130837544,
                               2130837550,
                               2130837564,
                               2130837565,
                               2130837566,
                               2130837567,
                               2130837568,
                               2130837569,
                               2130837574,
                               2130837575,
                               2130837579,
                               2130837580,
                               2130837586,
                               2130837587,
                               2130837588,
                               2130837589,
                               2130837590,
                               2130837591,
                               2130837592,
                               2130837593,
                               2130837594,
                               2130837595,
                               2130837607,
                               2130837611,
                               2130837612,
                               2130837613,
                               2130837616,
                               2130837618,
                               2130837629,
                               2130837630,
                               2130837631,
                               2130837632,
                               2130837633,
                               2130837653,
                               2130837659,
                               2130837724,
                               2130837725,
                               2130837726,
                               2130837727,
                               2130837730,
                               2130837731,
                               2130837732,
                               2130837733,
                               2130837734,
                               2130837735,
                               2130837736,
                               2130837737,
                               2130837738,
                               2130837754,
                               2130837755,
                               2130837756,
                               2130837757,
                               2130837759,
                               2130837765,
                               2130837766,
                               2130837767,
                               2130837768,
                               2130837771,
                               2130837772,
                               2130837773,
                               2130837774,
                               2130837781,
                               2130837782,
                               2130837796,
                               2130837799,
                               2130837800,
                               2130837801,
                               2130837802,
                               2130837803,
                               2130837804,
                               2130837805,
                               2130837806,
                               2130837807,
                               2130837808,
                               2130837830,
                               2130837831,
                               2130837832,
                               2130837833,
                               2130837839,
                               2130837841,
                               2130837842,
                               2130837843,
                               2130837844,
                               2130837845,
                               2130837846,
                               2130837847,
                               2130837848,
                               2130837849,
                               2130837850
                           };

    /**
     * Single higher-band value, which falls in the gap between 2130837544 and 2130837550 in
     * THEME_STYLE_IDS_J.
     */
    public static final int[] SINGLE_STYLE_ID_K = {
                               2130837545
                           };

    /**
     * Four values: one lower-band value, then 2130837570 and the adjacent pair
     * 2130837576–2130837577.
     */
    public static final int[] MENU_STYLE_IDS_L = {
                               16843015,
                               2130837570,
                               2130837576,
                               2130837577
                           };

    /**
     * Nine values: five lower-band, then four higher-band. 16842927 also opens POPUP_STYLE_IDS_X,
     * and 2130837615 also appears in ICON_STYLE_IDS.
     */
    public static final int[] SEARCH_STYLE_IDS_M = {
                               16842927,
                               16842948,
                               16843046,
                               16843047,
                               16843048,
                               2130837615,
                               2130837617,
                               2130837742,
                               2130837776
                           };

    /**
     * Four lower-band values. The first is the single value of ANDROID_ATTR_IDS_B, and the next
     * two are consecutive.
     */
    public static final int[] TEXT_STYLE_IDS_N = {
                               16842931,
                               16842996,
                               16842997,
                               16843137
                           };

    /**
     * Two consecutive lower-band values.
     */
    public static final int[] SIZE_STYLE_IDS_O = {
                               16843436,
                               16843437
                           };

    /**
     * Six lower-band values. All except the last, 16843232, are also in TABLE_STYLE_IDS_Q.
     */
    public static final int[] SPINNER_STYLE_IDS_P = {
                               16842766,
                               16842960,
                               16843156,
                               16843230,
                               16843231,
                               16843232
                           };

    /**
     * 23 values: 13 lower-band then 10 higher-band. It repeats five entries of SPINNER_STYLE_IDS_P
     * and carries 2130837517, 2130837535, 2130837536 and 2130837547, which the runs in
     * THEME_STYLE_IDS_J skip.
     */
    public static final int[] TABLE_STYLE_IDS_Q = {
                               16842754,
                               16842766,
                               16842960,
                               16843014,
                               16843156,
                               16843230,
                               16843231,
                               16843233,
                               16843234,
                               16843235,
                               16843236,
                               16843237,
                               16843375,
                               2130837517,
                               2130837535,
                               2130837536,
                               2130837547,
                               2130837600,
                               2130837656,
                               2130837657,
                               2130837748,
                               2130837775,
                               2130837834
                           };

    /**
     * Nine values: seven lower-band, 16842926 shared with THEME_STYLE_IDS_J and then the run
     * 16843052 to 16843057, followed by two higher-band values.
     */
    public static final int[] SWITCH_STYLE_IDS_R = {
                               16842926,
                               16843052,
                               16843053,
                               16843054,
                               16843055,
                               16843056,
                               16843057,
                               2130837760,
                               2130837787
                           };

    /**
     * Three values: two lower-band, the first shared with PROGRESS_STYLE_IDS_V, then one
     * higher-band value.
     */
    public static final int[] SEEKBAR_STYLE_IDS_S = {
                               16843126,
                               16843465,
                               2130837749
                           };

    /**
     * Two higher-band values, 2130837750 and 2130837753. The two values between them are in
     * SUBTITLE_STYLE_IDS_Y.
     */
    public static final int[] PAIR_STYLE_IDS_T = {
                               2130837750,
                               2130837753
                           };

    /**
     * 17 values: four lower-band, the first shared with SUBTITLE_STYLE_IDS_Y, then 13 higher-band
     * values.
     */
    public static final int[] TAB_STYLE_IDS_U = {
                               16842970,
                               16843039,
                               16843296,
                               16843364,
                               2130837581,
                               2130837596,
                               2130837610,
                               2130837650,
                               2130837658,
                               2130837666,
                               2130837763,
                               2130837764,
                               2130837769,
                               2130837770,
                               2130837788,
                               2130837793,
                               2130837840
                           };

    /**
     * Five values: four lower-band, then 2130837758, which ICON_STYLE_IDS and POPUP_STYLE_IDS_X
     * also hold.
     */
    public static final int[] PROGRESS_STYLE_IDS_V = {
                               16842930,
                               16843126,
                               16843131,
                               16843362,
                               2130837758
                           };

    /**
     * 16 values: twelve lower-band, ending with 16844165, the largest lower-band value in this
     * class. Then come the four higher-band values that also close TOOLBAR_STYLE_IDS_I.
     */
    public static final int[] SCROLL_STYLE_IDS_W = {
                               16842901,
                               16842902,
                               16842903,
                               16842904,
                               16842906,
                               16842907,
                               16843105,
                               16843106,
                               16843107,
                               16843108,
                               16843692,
                               16844165,
                               2130837639,
                               2130837647,
                               2130837798,
                               2130837809
                           };

    /**
     * 30 values: two lower-band then 28 higher-band. The higher-band part includes the runs
     * 2130837601 to 2130837606 and 2130837820 to 2130837828, and shares several values with
     * ICON_STYLE_IDS.
     */
    public static final int[] POPUP_STYLE_IDS_X = {
                               16842927,
                               16843072,
                               2130837571,
                               2130837583,
                               2130837584,
                               2130837601,
                               2130837602,
                               2130837603,
                               2130837604,
                               2130837605,
                               2130837606,
                               2130837739,
                               2130837740,
                               2130837741,
                               2130837743,
                               2130837745,
                               2130837746,
                               2130837758,
                               2130837789,
                               2130837790,
                               2130837791,
                               2130837820,
                               2130837821,
                               2130837822,
                               2130837823,
                               2130837824,
                               2130837825,
                               2130837826,
                               2130837827,
                               2130837828
                           };

    /**
     * Five values: 16842752, the smallest value in this class, and 16842970, shared with
     * TAB_STYLE_IDS_U. Then come the consecutive 2130837751–2130837752, which fill the gap in
     * PAIR_STYLE_IDS_T, and 2130837810.
     */
    public static final int[] SUBTITLE_STYLE_IDS_Y = {
                               16842752,
                               16842970,
                               2130837751,
                               2130837752,
                               2130837810
                           };

    /**
     * Three values: one lower-band, then 2130837559 and 2130837560, which continue the run
     * 2130837556 to 2130837558 that opens ICON_STYLE_IDS.
     */
    public static final int[] RATING_STYLE_IDS_Z = {
                               16842964,
                               2130837559,
                               2130837560
                           };

    /**
     * Three lower-band values. 16842960 is also in SPINNER_STYLE_IDS_P and TABLE_STYLE_IDS_Q, and
     * 16842994 also opens BUTTON_STYLE_IDS_E.
     */
    public static final int[] GALLERY_STYLE_IDS_UPPER = {
                               16842960,
                               16842994,
                               16842995
                           };

}
