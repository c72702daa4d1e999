/*
 * Holds the fixed lookup values the persistence layer compares against: slug strings, icon names,
 * category and product IDs, product codes and card codes, all as static members read without an
 * instance. Category IDs come in two types: ELOAD is the String "1" while GLOBE is the int 2, so a
 * check must use the matching form, such as String.valueOf(id).equals(ELOAD) for an int id. Every
 * member except CREDIT_CARDS is a compile-time constant that Java copies into each class that
 * reads it, so a changed value reaches those classes only when they are recompiled.
 */
package com.allatra.digipay.persistence;

import java.util.ArrayList;
import java.util.Arrays;

public class PersistenceConstants {

    /** BillChoices Slug */
    public static final String ELOAD_SLUG = "e-load";
    /**
     * Slugs are compared as exact strings and mix hyphens, underscores and no separator, as in
     * "e-load", "health_care" and "microinsurance", so a slug cannot be derived from its
     * constant's name and must be copied literally.
     */
    public static final String MOBILE_MONEY_SLUG = "mobile-money";
    public static final String GCASH_SLUG = "gcash";
    public static final String EPINS_SLUG = "e-pins";
    public static final String EPINS_2_SLUG = "epins_ii";
    public static final String POWER_WATER_SLUG = "power-water";
    public static final String SMART_PADALA_SLUG = "smart-money";
    public static final String SMART_BRO_SLUG = "smart-bro";
    public static final String TELECOM_SLUG = "telecom";
    public static final String RED_SLUG = "red";
    public static final String GOVT_SERVICES_SLUG = "government-services";
    public static final String PAYMENT_GATEWAY_SLUG = "payment-gateway";
    public static final String AIRLINES_SLUG = "airlines";
    public static final String SMART_SLUG = "smart";
    public static final String GLOBE_SLUG = "globe";
    public static final String SUN_SLUG = "sun";
    public static final String TM_SLUG = "tm";
    public static final String CHERRY_SLUG = "cherry-mobile";
    public static final String TNT_SLUG = "tnt";
    public static final String PLDT_SLUG = "pldt";
    public static final String ABS_CBN_SLUG = "abscbn";
    public static final String LEX_SERVICES_SLUG = "lex-services";
    public static final String INSURANCES_SLUG = "insurance-financial";
    public static final String PAYMAYA_SLUG = "paymaya";
    public static final String BANKS_SLUG = "agent-banking-deposit";
    public static final String AGENT_BANKING_SLUG = "agent-banking";
    public static final String MALAYAN_INSURANCE_SLUG = "malayan-insurance";
    public static final String MICRO_INSURANCE_SLUG = "microinsurance";
    public static final String HEALTH_GUARD_SLUG = "health-guard";
    public static final String HEALTH_CARE_SLUG = "health_care";
    public static final String REAL_ESTATE_SLUG = "real_estate";
    public static final String LOANS_SLUG = "loans";
    public static final String COLLECTION_SERVICES_SLUG = "collection_services";
    public static final String RCBC_SLUG = "rcbc_wallet";
    public static final String COINS_SLUG = "coins";
    public static final String LUCKY_8_SLUG = "lucky8";
    public static final String DISKARTECH_SLUG = "diskartech";
    public static final String DITO_SLUG = "dito";
    public static final String LUCKY_8_B_SLUG = "lucky_8_players";
    /**
     * This is a numeric ID string rather than a slug; its "62" also appears in two constants
     * further down and in CREDIT_CARDS, so an equals test on "62" cannot tell these apart.
     */
    public static final String MOBILE_INSURANCE = "62";
    public static final String DIGIPROTECT_SLUG = "digi-protect";
    public static final String DIGIPROTECT_STANDARD = "digi-protect-standard";
    public static final String DIGIPROTECT_PREMIUM = "digi-protect-premium";
    public static final String CREDIT_CARD_SLUG = "credit_cards";
    public static final String EGAMES_PHILWEB = "egamesphilweb";
    public static final String CABLE_SLUG = "cable-channel";
    public static final String CHARITY_SLUG = "charity";
    public static final String COMMUNICATION_SLUG = "communication";
    public static final String ENTERTAINMENT_SLUG = "entertainment";
    /**
     * Same string as INSURANCE further down, so a value of "insurance" matches both.
     */
    public static final String EPINS_INSURANCE_SLUG = "insurance";
    public static final String GAMING_SLUG = "gaming";
    public static final String OTHERS_SLUG = "others";
    public static final String POWER_SLUG = "power";
    public static final String SCHOOLS_SLUG = "schools";

    public static final String GLOBE_ICON = "icon_globe";
    public static final String SMART_ICON = "icon_smart";
    public static final String CABLE_CHANNEL_ICON = "icon_cable_channel";
    public static final String POWER_WATER_ICON = "icon_power_and_water";
    /**
     * Holds the same "icon_telecom" as TELECOM_ICON, so both names resolve to one icon string.
     */
    public static final String COMMUNICATIONS_ICON = "icon_telecom";
    public static final String E_PINS_ICON = "icon_e_pins";
    public static final String E_LOAD_ICON = "icon_e_load";
    public static final String RED_ICON = "icon_red";
    public static final String PAYMENT_GATEWAY_ICON = "icon_payment_gateway";
    public static final String PLDT_ICON = "icon_pldt";
    public static final String TM_ICON = "icon_tm";
    public static final String TELECOM_ICON = "icon_telecom";
    public static final String SUN_ICON = "icon_sun";
    public static final String AIRLINES_ICON = "icon_airlines";
    public static final String BANKS_ICON = "icon_banks";
    public static final String CHARITY_ICON = "icon_charity";
    /**
     * Same string as CABLE_CHANNEL_ICON rather than an icon of its own.
     */
    public static final String ENTERTAINMENT_ICON = "icon_cable_channel";
    public static final String GAMING_ICON = "icon_gaming";
    public static final String GOVERNMENT_SERVICE_ICON = "icon_government_service";
    public static final String INSURANCE_FINANCIAL_ICON = "icon_insurance_financial";
    public static final String OTHERS_ICON = "icon_others";
    public static final String POWER_ICON = "icon_power";
    public static final String SCHOOLS_ICON = "icon_schools";

    public static final String CASHALO_SKU = "CASHALO";

    // category 1
    public static final String ELOAD = "1";

    // category 2
    public final static int GLOBE = 2;
    // category 3
    public final static int SMART = 3;
    // category 4
    public final static int SUN = 4;
    // category 5
    public static final String EPINS = "5";

    // Category 12
    public static final String MOBILE_MONEY = "12";
    public static final String MOBILE_MONEY_ICON = "icon_mobile_money";

    public static final String BILLS_PAYMENT_SLUG = "bills";
    public static final String BILLS_PAYMENT_ICON = "icon_bills_payment";



    // category 13
    public final static int GCASH = 13;
    // category 14
    public final static int SMART_PADALA = 14;
    // category 15
    public static final String BILLS_PAYMENT = "15";
    // category 16
    public final static int POWER_WATER = 16;
    // category 17
    public final static int GOVT_SERVICES = 17;
    // category 18
    public final static int TELECOM = 18;
    // category 19
    public final static int AIRLINES = 19;
    // category 20
    public final static int PAYMENT_GATEWAY = 20;
    // category 21
    public final static int SCHOOLS = 21;
    // category 22
    public final static int CHARITY = 22;
    // category 23
    public final static int CABLE = 23;
    // category 24
    public final static int OTHERS = 24;
    // category 25
    public final static int INSURANCES = 25;
    // category 26
    public final static int BANKS = 26;
    // category 28
    public static final String TRAVEL = "28";
    // category 29
    public static final String MICRO_INSURANCE = "29";
    /**
     * A word rather than a numeric ID, although it sits among the category IDs.
     */
    public static final String REMITTANCE = "remittance";
    // category 30
    public final static int BENLIFE = 30;
    // category 31
    public final static int TM = 31;
    // category 32
    public final static int RED = 32;

    /**
     * Only the reference is final: the list itself is a mutable ArrayList built at class
     * initialisation, so an add or remove by any caller changes it for every reader. Membership is
     * String equality, so contains("62") is true but contains(62) is false, because the boxed
     * Integer never equals a String. Its seven entries equal the single code constants further
     * down whose values are "44", "62", "341", "50", "355", "352" and "336".
     */
    public static final ArrayList<String> CREDIT_CARDS =
            new ArrayList<>(Arrays.asList("44","355","62","352", "341","50","336"));

    // category 33
    public final static int GAMING = 33;
    // category 34
    public final static int COMMUNICATION = 34;

    // Category 35
    public static final int EPINS_INSURANCE = 35;
    // category 36
    public final static int POWER = 36;
    // category 37
    public final static int ENTERTAINMENT = 37;

    // Category 38
    public static final int EPINS_OTHERS = 38;

    // category 41
    public final static int PLDT = 41;

    // category 42
    public final static int ABSCBN = 42;

    // category 44
    public final static String BANKARD = "44";

    // category 47
    public final static int PAYMAYA = 47;

    // category 47
    public final static int PIONEER = 47;

    // category 56
    public final static int MICROENSURE = 56;

    // category 59
    public final static int LOANS = 59;

    // category 60
    public final static int REAL_ESTATE = 60;

    // category 61
    public final static int HEALTH_CARE = 61;

    public final static String HSBC = "62";

    public final static String CTBC = "341";

    public final static String CREDIT_CARD_ICON = "icon_credit_card";

    public final static int CREDIT_CARD = 69;

    // category 62
    public static final String AMTRUST_SLUG = "amtrust";

    public static final String AMTRUST_ICON = "icon_mobile_insurance";

    // category 64
    public final static int CONSUMER_FINANCE = 64;

    public final static String CONSUMER_FINANCE_SLUG = "consumer_finance";

    /**
     * Same "icon_others" as OTHERS_ICON.
     */
    public static final String OTHER_ICON = "icon_others";

    // category Lex
    public static final String LEX_SERVICES = "82";
    /**
     * The Lex IDs run from "82" to "89", one apart, but they are Strings, so stepping through them
     * needs parsing; for example, Integer.parseInt("83") + 1 gives 84.
     */
    public static final String LEX_GADGET_GUARD = "83";
    public static final String LEX_EXTENDED_WARRANTY = "84";
    public static final String LEX_EXTENDED_WARRANTY_INSTALLMENT = "85";
    public static final String LEX_GADGETGUARD_INSTALLMENT = "86";
    public static final String LEX_REPLACEMENT_PLAN = "87";
    public static final String LEX_REPLACEMENT_PLAN_INSTALLMENT = "88";
    public static final String LEX_FINANCING = "89";

    public static final String INSURANCE = "insurance";

    // category 79
    public static final String AGENT_BANKING = "79";


    /**
     * Same "icon_microinsurance" as MICOINSURANCE_ICON further down.
     */
    public static final String HEALTHGUARD_ICON = "icon_microinsurance";

    /**
     * Equal to CONSUMER_FINANCE (64), so the two cannot both be case labels in one switch, and an
     * int 64 read from data matches either.
     */
    public static final int HEALTHGUARD = 64;

    public static final int DISKARTECH = 103;

    public static final int SMART_BRO = 98;

    public static final int TNT = 97;

    /**
     * A count rather than an ID; at 25 items per page, 60 items span three pages of 25, 25 and 10.
     */
    public static final int PER_PAGE_LIMIT = 25;

    public static final int LUCKY_8 = 105;

    public static final int LUCKY_8_B = 107;

    public static final int COINS = 102;

    public static final int RCBC = 104;

    public static final int DITO = 120;

    public static final int LUCKY_8_STAGING = 110;

    public static final String MICOINSURANCE_ICON = "icon_microinsurance";

    public static final String TRANSPORTATION_SLUG = "transportation";

    public static final int TRANSPORTATION = 68;

    /**
     * Three blocks follow under the PROD_, STG_/STAGING_ and SB_/SANDBOX_ prefixes, each pairing
     * four product codes with a premium and a standard category ID; like the Lex IDs, these IDs
     * are Strings.
     */
    public static final String PROD_DIGI_STNDRD_3M = "";
    public static final String PROD_DIGI_STNDRD_1Y = "";
    public static final String PROD_DIGI_PRM_3M = "";
    public static final String PROD_DIGI_PRM_1Y = "";
    public static final String PROD_DIGI_PREMIUM_CAT_ID = "93";
    public static final String PROD_DIGI_STANDARD_CAT_ID = "92";

    public static final String STG_DIGI_STNDRD_3M = "DCHGPS3M";
    public static final String STG_DIGI_STNDRD_1Y = "DCHGPS1Y";
    public static final String STG_DIGI_PRM_3M = "DCHGPM3M";
    public static final String STG_DIGI_PRM_1Y = "DCHGPM1Y";
    public static final String STAGING_DIGI_PREMIUM_CAT_ID = "95";
    public static final String STAGING_DIGI_STANDARD_CAT_ID = "94";

    public static final String SB_DIGI_STNDRD_3M = "DCHGPY3M";
    public static final String SB_DIGI_STNDRD_1Y = "DCHGPY1Y";
    /**
     * These two hold the same strings as STG_DIGI_STNDRD_3M and STG_DIGI_STNDRD_1Y, so a code
     * alone does not show which block it came from.
     */
    public static final String SB_DIGI_PRM_3M = "DCHGPS3M";
    public static final String SB_DIGI_PRM_1Y = "DCHGPS1Y";
    /**
     * The premium ID is one above the standard ID in the PROD_ (93, 92) and STAGING_ (95, 94)
     * blocks but one below it here (126, 127), so neither ID can be computed from the other.
     */
    public static final String SANDBOX_DIGI_PREMIUM_CAT_ID = "126";
    public static final String SANDBOX_DIGI_STANDARD_CAT_ID = "127";

    public static final String FLEXI_FINANCE = "FLEXI_FINANCE";

    /**
     * Shares "126" with SANDBOX_DIGI_PREMIUM_CAT_ID, so an equals test on "126" matches both.
     */
    public static final String SMART_MONEY_ID = "126";
    public static final String CITIBANK = "50";
    public static final String METROBANK = "355";
    public static final String MAYBANK = "352";
    public static final String CHINABANK = "336";
    public static final String AMTRUST = "62";
    /**
     * Same digits as the int constant 104 above, but a String, so the two compare equal only after
     * a conversion.
     */
    public static final String MERALCO_V2 = "104";
    public static final String EPINS_2 = "114";

}
