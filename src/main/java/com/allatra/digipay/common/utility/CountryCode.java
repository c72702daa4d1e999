/*
 * Lists ISO-3166-1 countries as enum constants whose identifiers are the alpha-2 codes and whose
 * arguments carry the English name, alpha-3 code, numeric code and nationality. A static block,
 * run once when the class loads, indexes the constants into three hash maps, so lookups by
 * alpha-3, numeric code or nationality are single map reads, while alpha-2 lookup goes through
 * Enum.valueOf. getByCode(String) chooses the alpha-2 or alpha-3 path from the code's length, and
 * the lookups return null rather than throwing when nothing matches.
 */
package com.allatra.digipay.common.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link Enum} for the country/region list specified in the ISO-3166-1.
 *
 *
 */
public enum CountryCode {
    /**
     * Arguments follow the constructor order of name, alpha-3, numeric, nationality, so AD has
     * name "Andorra", alpha-3 "AND" and numeric 20; the identifier AD itself serves as the alpha-2
     * code.
     */
    AD("Andorra", "AND", 20, "Andorian"),
    AE("United Arab Emirates", "ARE", 784, "Emirian"),
    AF("Afghanistan", "AFG", 4, "Afghani"),
    AG("Antigua and Barbuda", "ATG", 28, "Antiguan/Barbudan"),
    AI("Anguilla", "AIA", 660, "Anguillan"),
    AL("Albania", "ALB", 8, "Albanian"),
    AM("Armenia", "ARM", 51, "Armenian"),
    AN("Netherlands Antilles", "ANT", 530, "Dutch Antillean"),
    AO("Angola", "AGO", 24, "Angolian"),
    AQ("Antarctica", "ATA", 10, "Antarctic"),
    AR("Argentina", "ARG", 32, "Argentine"),
    AS("American Samoa", "ASM", 16, "American Samoan"),
    AT("Austria", "AUT", 40, "Austrian"),
    AU("Australia", "AUS", 36, "Australian"),
    AW("Aruba", "ABW", 533, "Arubian"),
    AX("\u212bland Islands", "ALA", 248, "AX"),
    AZ("Azerbaijan", "AZE", 31, "Azerbaijani/Azeri"),
    BA("Bosnia and Herzegovina", "BIH", 70, "Bosniak (Muslim)/Bosnian Croat/Bosnian Serb"),
    BB("Barbados", "BRB", 52, "Barbadian"),
    BD("Bangladesh", "BGD", 50, "Bangladeshi"),
    BE("Belgium", "BEL", 56, "Belgian"),
    BF("Burkina Faso", "BFA", 854, "Burkinabe"),
    BG("Bulgaria", "BGR", 100, "Bulgarian"),
    BH("Bahrain", "BHR", 48, "Bahrainian"),
    BI("Burundi", "BDI", 108, "Burundian"),
    BJ("Benin", "BEN", 204, "Beninese"),
    BL("Saint Barth\u00e9lemy", "BLM", 652, "BL"),
    BM("Bermuda", "BMU", 60, "Bermuda"),
    BN("Brunei Darussalam", "BRN", 96, "Bruneian"),
    BO("Plurinational State of Bolivia", "BOL", 68, "Bolivian"),
    BQ("Bonaire, Sint Eustatius and Saba", "BES", 535, "BQ"),
    BR("Brazil", "BRA", 76, "Brazilian"),
    BS("Bahamas", "BHS", 44, "Bahameese"),
    BT("Bhutan", "BTN", 64, "Bhutanese"),
    BV("Bouvet Island", "BVT", 74, "BV"),
    BW("Botswana", "BWA", 72, "Motswana"),
    BY("Belarus", "BLR", 112, "Belarusian"),
    BZ("Belize", "BLZ", 84, "Belizean"),
    CA("Canada", "CAN", 124, "Canadian"),
    CC("Cocos Islands", "CCK", 166, "CC"),
    CD("The Democratic Republic of the Congo", "COD", 180, "Congolese"),
    CF("Central African Republic", "CAF", 140, "Central African"),
    /**
     * CG shares "Congolese" with CD; because CG is declared later, the nationality map keeps CG
     * for that key.
     */
    CG("Congo", "COG", 178, "Congolese"),
    CH("Switzerland", "CHE", 756, "Swiss"),
    CI("C\u00f4te d'Ivoire", "CIV", 384, "Ivoirian"),
    CK("Cook Islands", "COK", 184, "CK"),
    CL("Chile", "CHL", 152, "Chilean"),
    CM("Cameroon", "CMR", 120, "Cameroonian"),
    CN("China", "CHN", 156, "Chinese"),
    CO("Colombia", "COL", 170, "Colombian"),
    CR("Costa Rica", "CRI", 188, "Costa Rican"),
    CU("Cuba", "CUB", 192, "Cuban"),
    CV("Cape Verde", "CPV", 132, "Cape Verdean"),
    CW("Cura\u00e7ao", "CUW", 531, "CW"),
    CX("Christmas Island", "CXR", 162, "CX"),
    CY("Cyprus", "CYP", 196, "Cypriot"),
    CZ("Czech Republic", "CZE", 203, "Czech"),
    DE("Germany", "DEU", 276, "German"),
    DJ("Djibouti", "DJI", 262, "Djiboutian"),
    DK("Denmark", "DNK", 208, "Danish"),
    DM("Dominica", "DMA", 212, "Dominican"),
    /**
     * DO and DM both use "Dominican"; as the later constant, DO is what a nationality lookup for
     * "Dominican" returns.
     */
    DO("Dominican Republic", "DOM", 214, "Dominican"),
    DZ("Algeria", "DZA", 12, "Algerian"),
    EC("Ecuador", "ECU", 218, "Ecuadorean"),
    EE("Estonia", "EST", 233, "Estonian"),
    EG("Egypt", "EGY", 818, "Egyptian"),
    EH("Western Sahara", "ESH", 732, "EH"),
    ER("Eritrea", "ERI", 232, "Eritrean"),
    ES("Spain", "ESP", 724, "Spanish"),
    ET("Ethiopia", "ETH", 231, "Ethiopian"),
    FI("Finland", "FIN", 246, "Finnish"),
    FJ("Fiji", "FJI", 242, "Fijian"),
    FK("Falkland Islands", "FLK", 238, "FK"),
    FM("Federated States of Micronesia", "FSM", 583, "Micronesian"),
    FO("Faroe Islands", "FRO", 234, "FO"),
    FR("France", "FRA", 250, "French"),
    GA("Gabon", "GAB", 266, "Gabonese"),
    GB("United Kingdom", "GBR", 826, "British"),
    GD("Grenada", "GRD", 308, "Grenadian"),
    GE("Georgia", "GEO", 268, "Georgian"),
    GF("French Guiana", "GUF", 254, "GF"),
    GG("Guernsey", "GGY", 831, "GG"),
    GH("Ghana", "GHA", 288, "Ghanaian"),
    GI("Gibraltar", "GIB", 292, "GI"),
    GL("Greenland", "GRL", 304, "Greenlander"),
    GM("Gambia", "GMB", 270, "Gambian"),
    GN("Guinea", "GIN", 324, "Guinean"),
    GP("Guadeloupe", "GLP", 312, "Guadeloupian"),
    GQ("Equatorial Guinea", "GNQ", 226, "Equatorial Guinean/Equatoguinean"),
    GR("Greece", "GRC", 300, "Greek"),
    GS("South Georgia and the South Sandwich Islands", "SGS", 239, "GS"),
    GT("Guatemala", "GTM", 320, "Guatemalan"),
    GU("Guam", "GUM", 316, "Guamanian"),
    GW("Guinea-Bissau", "GNB", 624, "Bissau-Guinean"),
    GY("Guyana", "GUY", 328, "Guyanese"),
    /**
     * HK repeats "Chinese" from CN, so the nationality map's "Chinese" entry ends up pointing at
     * HK, the later of the two.
     */
    HK("Hong Kong", "HKG", 344, "Chinese"),
    HM("Heard Island and McDonald Islands", "HMD", 334, "HM"),
    HN("Honduras", "HND", 340, "Honduran"),
    HR("Croatia", "HRV", 191, "Croatian"),
    HT("Haiti", "HTI", 332, "Haitian"),
    HU("Hungary", "HUN", 348, "Hungarian"),
    ID("Indonesia", "IDN", 360, "Indonesian"),
    IE("Ireland", "IRL", 372, "Irish"),
    IL("Israel", "ISR", 376, "Israeli"),
    IM("Isle of Man", "IMN", 833, "IM"),
    IN("India", "IND", 356, "Indian"),
    IO("British Indian Ocean Territory", "IOT", 86, "IO"),
    IQ("Iraq", "IRQ", 368, "Iraqi"),
    IR("Islamic Republic of Iran", "IRN", 364, "Iranian"),
    IS("Iceland", "ISL", 352, "Icelander"),
    IT("Italy", "ITA", 380, "Italian"),
    JE("Jersey", "JEY", 832, "JE"),
    JM("Jamaica", "JAM", 388, "Jamaican"),
    JO("Jordan", "JOR", 400, "Jordanian"),
    JP("Japan", "JPN", 392, "Japanese"),
    KE("Kenya", "KEN", 404, "Kenyan"),
    KG("Kyrgyzstan", "KGZ", 417, "Kyrgyzstani"),
    KH("Cambodia", "KHM", 116, "Cambodian"),
    KI("Kiribati", "KIR", 296, "I-Kiribati"),
    KM("Comoros", "COM", 174, "Comorian"),
    KN("Saint Kitts and Nevis", "KNA", 659, "Kittitian/Nevisian"),
    KP("Democratic People's Republic of Korea", "PRK", 408, "Korean"),
    /**
     * KR follows KP with the same "Korean" nationality, so a nationality lookup of "Korean" yields
     * KR, never KP.
     */
    KR("Republic of Korea", "KOR", 410, "Korean"),
    KW("Kuwait", "KWT", 414, "Kuwaiti"),
    KY("Cayman Islands", "CYM", 136, "KY"),
    KZ("Kazakhstan", "KAZ", 398, "Kazakhstani"),
    LA("Lao People's Democratic Republic", "LAO", 418, "Laotian"),
    LB("Lebanon", "LBN", 422, "Lebanese"),
    LC("Saint Lucia", "LCA", 662, "St. Lucian"),
    LI("Liechtenstein", "LIE", 438, "Liechtensteiner"),
    LK("Sri Lanka", "LKA", 144, "Sri Lankan"),
    LR("Liberia", "LBR", 430, "Liberian"),
    LS("Lesotho", "LSO", 426, "Mosotho"),
    LT("Lithuania", "LTU", 440, "Lithunian"),
    LU("Luxembourg", "LUX", 442, "Luxembourger"),
    LV("Latvia", "LVA", 428, "Latvian"),
    LY("Libya", "LBY", 434, "Libyan"),
    MA("Morocco", "MAR", 504, "Moroccan"),
    MC("Monaco", "MCO", 492, "Monacan"),
    MD("Republic of Moldova", "MDA", 498, "Moldovan"),
    ME("Montenegro", "MNE", 499, "Montenegrin"),
    MF("Saint Martin", "MAF", 663, "MF"),
    MG("Madagascar", "MDG", 450, "Malagasy"),
    MH("Marshall Islands", "MHL", 584, "Marshallese"),
    MK("The former Yugoslav Republic of Macedonia", "MKD", 807, "Macedonien"),
    ML("Mali", "MLI", 466, "Malian"),
    MM("Myanmar", "MMR", 104, "Mayanmarese"),
    MN("Mongolia", "MNG", 496, "Mongolian"),
    MO("Macao", "MAC", 446, "Macau"),
    MP("Northern Mariana Islands", "MNP", 580, "MP"),
    MQ("Martinique", "MTQ", 474, "Martiniquais"),
    MR("Mauritania", "MRT", 478, "Mauritanian"),
    MS("Montserrat", "MSR", 500, "Montserratian"),
    MT("Malta", "MLT", 470, "Maltese"),
    MU("Mauritius", "MUS", 480, "Mauritian"),
    MV("Maldives", "MDV", 462, "Maldivan"),
    MW("Malawi", "MWI", 454, "Malawian"),
    MX("Mexico", "MEX", 484, "Mexican"),
    MY("Malaysia", "MYS", 458, "Malaysian"),
    MZ("Mozambique", "MOZ", 508, "Mozambican"),
    NA("Namibia", "NAM", 516, "Namibian"),
    NC("New Caledonia", "NCL", 540, "New Caledonian"),
    NE("Niger", "NER", 562, "Nigerien"),
    NF("Norfolk Island", "NFK", 574, "NF"),
    NG("Nigeria", "NGA", 566, "Nigerian"),
    NI("Nicaragua", "NIC", 558, "Nicaraguan"),
    NL("Netherlands", "NLD", 528, "Dutch"),
    NO("Norway", "NOR", 578, "Norwegian"),
    NP("Nepal", "NPL", 524, "Nepalese"),
    NR("Nauru", "NRU", 520, "Nauruan"),
    NU("Niue", "NIU", 570, "NU"),
    NZ("New Zealand", "NZL", 554, "New Zealander"),
    OM("Oman", "OMN", 512, "Omani"),
    PA("Panama", "PAN", 591, "Panamanian"),
    PE("Peru", "PER", 604, "Peruvian"),
    PF("French Polynesia", "PYF", 258, "French Polynesian"),
    PG("Papua New Guinea", "PNG", 598, "Papua New Guinean"),
    PH("Philippines", "PHL", 608, "Filipino"),
    PK("Pakistan", "PAK", 586, "Pakistani"),
    PL("Poland", "POL", 616, "Polish"),
    PM("Saint Pierre and Miquelon", "SPM", 666, "PM"),
    PN("Pitcairn", "PCN", 612, "Pitcairn Islander"),
    PR("Puerto Rico", "PRI", 630, "Puerto Rican"),
    PS("Occupied Palestinian Territory", "PSE", 275, "Palestinian"),
    PT("Portugal", "PRT", 620, "Portuguese"),
    PW("Palau", "PLW", 585, "Palauan"),
    PY("Paraguay", "PRY", 600, "Paraguayan"),
    QA("Qatar", "QAT", 634, "Qatari"),
    RE("R\u00e9union", "REU", 638, "Reunionese"),
    RO("Romania", "ROU", 642, "Romanian"),
    RS("Serbia", "SRB", 688, "Serbian"),
    RU("Russian Federation", "RUS", 643, "Russian"),
    RW("Rwanda", "RWA", 646, "Rwandan"),
    SA("Saudi Arabia", "SAU", 682, "Saudi Arabian"),
    SB("Solomon Islands", "SLB", 90, "Solomon Islander"),
    SC("Seychelles", "SYC", 690, "Seychellois"),
    SD("Sudan", "SDN", 729, "Sudanese"),
    SE("Sweden", "SWE", 752, "Swedish"),
    SG("Singapore", "SGP", 702, "Singaporean"),
    SH("Saint Helena, Ascension and Tristan da Cunha", "SHN", 654, "SH"),
    SI("Slovenia", "SVN", 705, "Slovene"),
    SJ("Svalbard and Jan Mayen", "SJM", 744, "SJ"),
    SK("Slovakia", "SVK", 703, "Slovakian"),
    SL("Sierra Leone", "SLE", 694, "Sierra Leonean"),
    SM("San Marino", "SMR", 674, "Sammarinese"),
    SN("Senegal", "SEN", 686, "Senegalese"),
    SO("Somalia", "SOM", 706, "Somali"),
    SR("Suriname", "SUR", 740, "Surinamer"),
    SS("South Sudan", "SSD", 728, "SS"),
    ST("Sao Tome and Principe", "STP", 678, "Sao Tomean"),
    SV("El Salvador", "SLV", 222, "Salvadoran"),
    SX("Sint Maarten", "SXM", 534, "SX"),
    SY("Syrian Arab Republic", "SYR", 760, "Syrian"),
    SZ("Swaziland", "SWZ", 748, "Swazi"),
    TC("Turks and Caicos Islands", "TCA", 796, "TC"),
    TD("Chad", "TCD", 148, "Chadian"),
    TF("French Southern Territories", "ATF", 260, "TF"),
    TG("Togo", "TGO", 768, "Togolese"),
    TH("Thailand", "THA", 764, "Thai"),
    TJ("Tajikistan", "TJK", 762, "Tajikistani"),
    TK("Tokelau", "TKL", 772, "TK"),
    TL("Timor-Leste", "TLS", 626, "Timorese"),
    TM("Turkmenistan", "TKM", 795, "Turkmenistani"),
    TN("Tunisia", "TUN", 788, "Tunisian"),
    TO("Tonga", "TON", 776, "Tongan"),
    TR("Turkey", "TUR", 792, "Turkish"),
    TT("Trinidad and Tobago", "TTO", 780, "Trinidadian and Tobagonian"),
    TV("Tuvalu", "TUV", 798, "Tuvaluan"),
    TW("Taiwan, Province of China", "TWN", 158, "Taiwanese"),
    TZ("United Republic of Tanzania", "TZA", 834, "Tanzanian"),
    UA("Ukraine", "UKR", 804, "Ukrainian"),
    UG("Uganda", "UGA", 800, "Ugandan"),
    UM("United States Minor Outlying Islands", "UMI", 581, "UM"),
    US("United States", "USA", 840, "American"),
    UY("Uruguay", "URY", 858, "Uruguayan"),
    UZ("Uzbekistan", "UZB", 860, "Uzbekistani"),
    /**
     * The nationality here is the literal text "none", which is indexed like any other value, so a
     * nationality lookup of "none" returns VA.
     */
    VA("Holy See", "VAT", 336, "none"),
    VC("Saint Vincent and the Grenadines", "VCT", 670, "Vincentian"),
    VE("Bolivarian Republic of Venezuela", "VEN", 862, "Venezuelan"),
    VG("British Virgin Islands", "VGB", 92, "British Virgin Islander"),
    VI("Virgin Islands, U.S.", "VIR", 850, "Virgin Islander"),
    VN("Viet Nam", "VNM", 704, "Vietnamese"),
    VU("Vanuatu", "VUT", 548, "ni-Vanuatu"),
    WF("Wallis and Futuna", "WLF", 876, "WF"),
    WS("Samoa", "WSM", 882, "Samoan"),
    YE("Yemen", "YEM", 887, "Yemeni"),
    YT("Mayotte", "MYT", 175, "YT"),
    ZA("South Africa", "ZAF", 710, "South African"),
    ZM("Zambia", "ZMB", 894, "Zambian"),
    /**
     * Declaration order is the order values() returns, which the static block walks, so it decides
     * which constant wins a repeated map key.
     */
    ZW("Zimbabwe", "ZWE", 716, "Zimbabwean");

    /**
     * Alpha-3 code and the key in alpha3Map; map keys compare case-sensitively, so "usa" does not
     * find US.
     */
    private final String alpha3;
    /**
     * ISO numeric code held as an int, so leading zeros are not kept: AF stores 4.
     */
    private final int numeric;
    /**
     * English display name, distinct from Enum.name(), which returns the alpha-2 identifier and is
     * what getAlpha2 uses.
     */
    private final String name;
    /**
     * Either a nationality adjective or the alpha-2 code repeated when none is given; values are
     * not unique across constants.
     */
    private final String nationality;

    /**
     * Enum constructors run while the constants are being created, before the static block, so
     * this only stores fields and does not touch the lookup maps.
     */
    CountryCode(String name, String alpha3, int numeric, String nationality) {
        this.name = name;
        this.alpha3 = alpha3;
        this.numeric = numeric;
        this.nationality = nationality;
    }

    /**
     * Filled once in the static block and only read afterwards; keyed by alpha-3 code.
     */
    private static final Map<String, CountryCode> alpha3Map;
    /**
     * Keyed by boxed numeric codes, so getByCode(int) autoboxes its argument for the lookup.
     */
    private static final Map<Integer, CountryCode> numericMap;
    /**
     * Keyed by nationality text; a key shared by several constants holds only the one put last.
     */
    private static final Map<String, CountryCode> nationalityMap;

    static {
        // Runs after every constant exists, so values() is complete; Java forbids an enum
        // constructor from reading these non-constant static fields, which is why the indexing
        // happens here.
        alpha3Map = new HashMap<String, CountryCode>();
        numericMap = new HashMap<Integer, CountryCode>();
        nationalityMap = new HashMap<String, CountryCode>();
        // For a repeated nationality each put replaces the earlier mapping, so the constant
        // declared last wins.
        for (CountryCode countryCode : CountryCode.values()) {
            alpha3Map.put(countryCode.getAlpha3(), countryCode);
            numericMap.put(countryCode.getNumeric(), countryCode);
            nationalityMap.put(countryCode.getNationality(), countryCode);
        }
    }

    /**
     * Returns the country enum based on its ISO-3166 alpha-2 code, or {@code
     * null} if an invalid alpha-2 code was provided.
     *
     * @param alpha2
     *          The country's ISO-3166 alpha-2 code.
     * @return The country enum or {@code null}.
     */
    private static CountryCode getByAlpha2Code(String alpha2) {
        // Starts as null so any text that is not a constant identifier falls through to a null
        // return.
        CountryCode retResult = null;
        try {
            // Enum.valueOf needs the exact identifier, so "US" finds US while "us" or "XX" throw
            // IllegalArgumentException, caught below; a null argument would throw
            // NullPointerException, which getByCode prevents by checking first.
            retResult = Enum.valueOf(CountryCode.class, alpha2);
        } catch (IllegalArgumentException e) {
            // Keep the result as null
        }
        return retResult;
    }

    /**
     * Returns the country enum based on its ISO-3166 alpha-3 code, or {@code
     * null} if an invalid alpha-3 code was provided.
     *
     * @param alpha3
     *          The country's ISO-3166 alpha-3 code.
     * @return The country enum or {@code null}.
     */
    private static CountryCode getByAlpha3Code(String alpha3) {
        // Plain map read: "DEU" returns DE, and an unknown or differently cased code returns null.
        return alpha3Map.get(alpha3);
    }

    /**
     * Returns the country enum based on its ISO-3166-1 alpha-2 or alpha-3 code,
     * or {@code null} if an invalid code (both alpha-2 and alpha-3) was provided.
     *
     * @param code
     *          The country's ISO-3166 alpha-2 or alpha-3 code.
     * @return The country enum or {@code null}.
     */
    public static CountryCode getByCode(String code) {
        // Null is rejected first because both the length switch and Enum.valueOf would throw on
        // it.
        if (code == null) {
            return null;
        }

        // Length selects the table: "FR" takes the alpha-2 path, "FRA" the alpha-3 map, and any
        // other length, including empty, returns null without a lookup.
        switch (code.length()) {
            case 2:
                return getByAlpha2Code(code);
            case 3:
                return getByAlpha3Code(code);
            default:
                return null;
        }
    }

    /**
     * Returns the country enum based on its ISO-3166 numeric code, or {@code
     * null} if an invalid numeric code was provided.
     *
     * @param numeric
     *          The country's ISO-3166 numeric code.
     * @return The country enum or {@code null}.
     */
    public static CountryCode getByCode(int numeric) {
        // 840 returns US; a number with no constant, such as 0 or a negative, returns null.
        return numericMap.get(numeric);
    }

    /**
     * Returns the country enum based on its nationality name, or {@code
     * null} if an invalid name is provided.
     *
     * @param nationality
     *          The country's nationality name.
     * @return The country enum or {@code null}.
     */
    private static CountryCode getByNationality(String nationality) {
        // Exact, case-sensitive key match on nationality text; for a shared value such as "Korean"
        // it returns the constant declared last.
        return nationalityMap.get(nationality);
    }

    /**
     * Returns the English name of the country.
     *
     * @return The name of country.
     */
    public String getName() {
        // Returns the stored field rather than Enum.name(); for US this is "United States".
        return name;
    }

    /**
     * Returns the alpha-2 code of the country.
     *
     * @return The alpha-2 code of the country.
     */
    public String getAlpha2() {
        // The constant's identifier is its alpha-2 code, so US yields "US", and passing that to
        // getByCode returns the same constant.
        return this.name();
    }

    /**
     * Returns the alpha-3 code of the country.
     *
     * @return The alpha-3 code of the country.
     */
    public String getAlpha3() {
        // The same string this constant was stored under in alpha3Map.
        return alpha3;
    }

    /**
     * Returns the nationality of the country.
     *
     * @return The nationality of the country.
     */
    public String getNationality() {
        // May be the alpha-2 code itself, as for AX, when the entry gives no adjective.
        return nationality;
    }

    /**
     * Returns the numeric code of the country.
     *
     * @return The numeric code of the country.
     */
    public int getNumeric() {
        // Returned as a plain int without padding: AF gives 4, not a three-digit string.
        return numeric;
    }
}
