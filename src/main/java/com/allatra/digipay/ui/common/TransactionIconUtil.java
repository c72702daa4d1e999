/*
 * Static lookup tables that turn a category slug, a numeric id, or a numeric id held in a string
 * into a drawable resource id or a display name. Each method is one switch with no shared state,
 * so calls can come in any order. The methods differ on unknown keys. The slug and id icon lookups
 * return 0 and getCategory returns null. The two main-category lookups fall back to the simtoolkit
 * drawable and reserve 0 for key "28". Only getIconBySlug normalises case.
 */
package com.allatra.digipay.ui.common;

import com.allatra.digipay.R;

import java.util.Locale;

/**
 * All methods are static and keep no state.
 */
public class TransactionIconUtil {

    /**
     * Maps a sub-category slug to its icon, or to 0 when the slug is unknown. Android never
     * assigns 0 as a resource id, so callers can treat 0 as no icon. The slug must be non-null
     * because it is lowercased before the switch.
     */
    public static final int getIconBySlug(String slug) {
        switch (slug.toLowerCase(Locale.ROOT)) {
            case "airlines":
                return (R.drawable.icon_airlines);
            case "agent-banking-deposit":
                return (R.drawable.ic_agent_banking);
            case "consumer_finance":
                return (R.drawable.icon_analytics);
            case "smart":
                return (R.drawable.eload_smart);
            case "sun":
                return (R.drawable.eload_sun);
            case "globe":
                return (R.drawable.eload_globe);
            case "gcash":
                return (R.drawable.icon_gcash);
            case "tm":
                return (R.drawable.eload_tm);
            case "pldt":
                return (R.drawable.eload_pldt);
            case "rcbc_wallet":
                return (R.drawable.icon_rcbc);
            case "diskartech":
                return (R.drawable.icon_diskatech);
            case "tnt":
                return (R.drawable.eload_tnt);
            case "abscbn":
                return (R.drawable.eload_abscbn);
            case "red":
                return (R.drawable.eload_red);
            case "smart-bro":
                return (R.drawable.eload_smart_bro);
            case "cherry-mobile":
                return (R.drawable.eload_cherry);
            case "dito":
                return (R.drawable.eload_dito);
            case "gaming":
                return (R.drawable.icon_gaming);
            // Grouped cases share one icon; for example, both "telecom" and "communication" give
            // icon_telecom.
            case "telecom":
            case "communication":
                return (R.drawable.icon_telecom);
            case "insurance":
            case "health-guard":
                return (R.drawable.icon_microinsurance);
            case "health_care":
            case "digi-protect":
                return (R.drawable.icon_health_care);
            case "power":
                return (R.drawable.icon_power);
            case "power-water":
                return (R.drawable.icon_power_and_water);
            case "cable-channel":
            case "entertainment":
                return (R.drawable.icon_cable_channel);
            case "lucky8":
            case "lucky_8_players":
                return (R.drawable.icon_lucky);
            case "paymaya":
                return (R.drawable.ic_maya_logo_01);
            case "malayan-insurance":
                return R.drawable.malayan;
            case "government-services":
                return (R.drawable.icon_government_service);
            case "others":
                return (R.drawable.icon_others);
            case "coins":
                return (R.drawable.icon_coins);
            case "charity":
                return (R.drawable.icon_charity);
            case "payment-gateway":
                return (R.drawable.icon_payment_gateway);
            case "collection_services":
                return (R.drawable.ic_collection_services);
            case "smart-money":
                return (R.drawable.icon_smartpadala);
            case "schools":
                return (R.drawable.icon_schools);
            case "loans":
                return (R.drawable.icon_loans);
            case "credit_cards":
                return (R.drawable.icon_credit_card);
            case "insurance-financial":
                return (R.drawable.icon_insurance_financial);
            case "real_estate":
                return (R.drawable.icon_real_estate);
            case "transportation":
                return (R.drawable.icon_transportation);
            case "egamesphilweb":
                return (R.drawable.ic_e_games);
            default:
                return 0;
        }
    }

    /**
     * Maps a numeric id to its icon and returns 0 for ids not listed. Several ids can share one
     * drawable, such as 105, 107 and 110.
     */
    public static final int getIcon(long id) {
        // The long is narrowed to int, keeping its low 32 bits. For example, 4294967298 becomes 2
        // and matches case 2, while every id from 0 to Integer.MAX_VALUE passes unchanged.
        switch ((int) id) {
            case 110:
            case 107:
            case 105:
                return (R.drawable.icon_lucky);
            case 104:
                return (R.drawable.icon_rcbc);
            case 102:
                return (R.drawable.icon_coins);
            case 103:
                return (R.drawable.icon_diskatech);
            case 2:
                return (R.drawable.icon_globe);
            case 3:
                return (R.drawable.icon_smart);
            case 4:
                return (R.drawable.icon_sun);
            case 42:
                return (R.drawable.icon_abscbn);
            case 13:
                return (R.drawable.icon_gcash);
            case 14:
                return (R.drawable.icon_smartpadala);
            case 16:
                return (R.drawable.icon_power_and_water);
            case 64:
                return (R.drawable.icon_analytics);
            case 37:
                return (R.drawable.icon_cable_channel);
            case 41:
                return (R.drawable.icon_pldt);
            case 47:
                return (R.drawable.icon_paymaya);
            case 31:
                return (R.drawable.icon_tm);
            case 68:
                return (R.drawable.icon_transportation);
            case 120:
                return (R.drawable.icon_dito);
            case 19:
                return (R.drawable.icon_airlines);
            // 24 and 38 share icon_others. Further down, 18 and 34 both give icon_telecom as
            // separate cases.
            case 24:
            case 38:
                return (R.drawable.icon_others);
            case 98:
                return (R.drawable.icon_smart_bro);
            case 22:
                return (R.drawable.icon_charity);
            case 32:
                return (R.drawable.icon_red);
            case 59:
                return (R.drawable.icon_loans);
            case 18:
                return (R.drawable.icon_telecom);
            case 61:
                return (R.drawable.icon_health_care);
            case 17:
                return (R.drawable.icon_government_service);
            case 33:
                return (R.drawable.icon_gaming);
            case 60:
                return (R.drawable.icon_real_estate);
            case 34:
                return (R.drawable.icon_telecom);
            case 35:
                return (R.drawable.icon_microinsurance);
            case 36:
                return (R.drawable.icon_power);
            case 21:
                return (R.drawable.icon_schools);
            case 97:
                return (R.drawable.icon_tnt);
            case 23:
                return (R.drawable.icon_cable_channel);
            case 20:
                return (R.drawable.icon_payment_gateway);
            case 25:
                return (R.drawable.icon_insurance_financial);
            case 26:
                return (R.drawable.icon_banks);
            case 69:
                return (R.drawable.icon_credit_card);
            // Any other id, including 0 and negatives, yields 0.
            default:
                return 0;
        }
    }

    /**
     * Turns a category id written as a string into a display name, or returns null for any other
     * string. The match is exact, so " 15" or "015" returns null. Callers must check for null
     * before showing the name.
     */
    public static String getCategory(String category) {
        switch (category) {
            case "29":
                return "Micro Insurance";
            case "82":
                return "Lex Services";
            case "79":
                return "Agent Banking";
            case "62":
                return "Mobile Insurance";
            case "12":
                return "Mobile Money";
            case "1":
                return "E-load";
            case "5":
                return "E-Pins";
            case "15":
                return "Bills Payment";
            case "114":
                return "Epins II";
            default:
                return null;
        }
    }

    /**
     * Unlike getIconBySlug, this method does not lowercase the slug, so "E-Load" misses "e-load"
     * and gets the simtoolkit default.
     */
    public static final int getMainCategoryBySlug(String category) {
        switch (category) {
            case "e-load":
                return R.drawable.icon_e_load;
            case "e-pins":
            case "epins_ii":
                return R.drawable.icon_e_pins;
            case "bills":
                return R.drawable.icon_bills_payment;
            case "mobile-money":
                return R.drawable.icon_mobile_money;
            case "microinsurance":
                return R.drawable.icon_microinsurance;
            case "insurance":
            case "amtrust":
                return R.drawable.icon_mobile_insurance;
            case "agent-banking":
                return R.drawable.ic_agent_banking;
            case "lex-services":
                return R.drawable.lex_services_icon;
            case "remittance":
                return R.drawable.ic_remittance;
            // "28" is the one key mapped to 0, so a caller can tell it apart from an unknown slug,
            // which gets simtoolkit instead.
            case "28":
                return 0;
            default:
                return R.drawable.simtoolkit;
        }
    }

    /**
     * Id-keyed counterpart of getMainCategoryBySlug with fewer keys. Ids that getCategory names
     * but this switch lacks, such as "82", "79" and "114", get the simtoolkit default.
     */
    public static final int getMainCategory(String category) {
        switch (category) {
            case "29":
                return R.drawable.icon_microinsurance;
            // As in the slug lookup, "28" alone gives 0.
            case "28":
                return 0;
            case "62":
                return R.drawable.icon_mobile_insurance;
            case "12":
                return R.drawable.icon_mobile_money;
            case "1":
                return R.drawable.icon_e_load;
            case "5":
                return R.drawable.icon_e_pins;
            case "15":
                return R.drawable.icon_bills_payment;
            default:
                return R.drawable.simtoolkit;
        }
    }

}
