/*
 * Holds regular expressions that sort number strings by their leading digits, one pattern per
 * telecom name. Each pattern anchors at the start and accepts any trailing characters, so only the
 * prefix decides a match.
 */
package com.allatra.digipay.common.constant;

public class Prefixes {
    //TELECOMS
    public static final String SMART = "^0(813|900|908|911|913|914|918|919|920|921|928|929|938|939|947|948|949|958|960|961|968|970|981|989|998|999).*$";
    /**
     * Every alternative here also appears in SMART, so any string matching SMART_BRO matches SMART
     * too, and the order of checks decides which one wins.
     */
    public static final String SMART_BRO = "^0(908|920|921|928|929|939|947|949|960|998|999).*$";
    public static final String TNT = "^0(907|909|910|912|918|919|920|928|930|931|938|946|948|950|951|963).*$";
    public static final String SUN = "^0(922|923|924|925|931|932|933|934|940|941|942|943|944).*$";
    public static final String DITO = "^0(991|992|993).*$";
    public static final String GLOBE = "^0(817|905|906|915|916|917|926|927|935|936|937|945|953|954|955|956|965|966|967|973|973|974|975|976|977|978|979|994|995|996|997).*$";
    /**
     * A string such as 09191234567 matches SMART, TNT, PLDT and PLDT_MOBILE at once, because 919
     * appears in all four lists.
     */
    public static final String PLDT = "^(0919|0920|0943|0949|0964|0998|632|6332|6333|6334|6335|6336|6338|6342|6343|6344|6345|6346|6347|6348|6349|6352|6353|6354|6355|6356|6362|6363|6364|6365|6372|6374|6375|6377|6378|6382|6383|6384|6385|6386|6387|6388|6390|6393|63912|63915|63917|63918|63973|633230|633397|633461|634235|634244|634251|634264|634396|634422|634463|634593|634594|634597|634761|634765|635221|635446|636422|636423|638622|638822|638842|638851|638853|6334691|6342793|6349305|6388344).*$";
    public static final String PLDT_MOBILE = "^0(919|920|943|949|964|998).*$";
    /**
     * Anything this matches also matches PLDT, whose first alternative is 632.
     */
    public static final String PLDT_LANDLINE = "^(632).*$";
    public static final String ABS_CBN = "";
    public static final String RED = "";
}
