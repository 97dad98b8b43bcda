/*
 * Holds the app's shared constants: a log tag builder, server endpoint paths with their request
 * parameter names, preference keys with default values, request codes, an intent key, an action
 * string, and a map from lowercase keys to drawable resource ids. Each endpoint interface extends
 * API, so its PATH is URL_BASE plus a script name, and editing URL_BASE moves every endpoint at
 * once. Nothing here holds instance state. The only runtime work is getLogTag and the static block
 * that fills airlinesLogos once, when the class is first initialized.
 */
package pl.lanrenex.util;

import java.util.HashMap;
import java.util.Map;

import pl.lanrenex.R;
import pl.lanrenex.domain.Currency;

/**
 * Constant holder with static members only. The nested interfaces group related values, and a
 * class can implement one of them to refer to its fields without qualification.
 */
public class Const {

	/**
	 * Prefix for every tag built by getLogTag, so changing it renames the tag for each of its
	 * callers at once.
	 */
	public static final String LOG_TAG = "eLotLOG";

	/**
	 * Joins LOG_TAG, an underscore and the runtime simple class name of the argument. An instance
	 * of a class named SearchActivity gives "eLotLOG_SearchActivity", and a subclass gets its own
	 * name rather than its parent's. A null argument throws NullPointerException from getClass().
	 */
	public static String getLogTag(Object callerInstance) {
		return LOG_TAG + "_" + callerInstance.getClass().getSimpleName();
	}

	/**
	 * Intent filters match action strings exactly, so the sender and the receiver must both use
	 * this constant.
	 */
	public interface IntentActions {
		public static final String ACTION_PROMOTIONS_RELOAD = "PL_ELOT_ACTION_PROMOTIONS_RELOAD";
	}

	/**
	 * Base address inherited by each endpoint interface below. These fields are compile-time
	 * constants, so the classes that read them inline the value and must be recompiled after a
	 * change.
	 */
	public interface API {
		public static final String URL_BASE = "http://android-api.flights-app.example/";
	}

	/**
	 * Plain web addresses. None of the paths below is built from them.
	 */
	public interface URL {

		public static final String FUTUREMIND = "http://www.app-studio.example";
		public static final String ESKY = "http://www.travel-agency.example";
	}

	/**
	 * Parameter names for the call endpoint. The string values are the field names the request
	 * sends, so a constant can be renamed freely but its value must stay as it is.
	 */
	public interface CallApi extends API {
		public static final String PATH = URL_BASE + "call.php";

		public final static String PARAM_PHONE_NO = "Phone";
		/**
		 * This is the same "Device" string that TravelSearchApi holds as PARAM_DEVICE_ID. The two
		 * constants are separate, so changing one leaves the other unchanged.
		 */
		public final static String PARAM_PLATFORM = "Device";
		public final static String PARAM_APP_VERSION = "AppVersion";
		public final static String PARAM_SOURCE = "Source";
	}

	/**
	 * Parameter names for the search endpoint, covering the date, flag, route, passenger and class
	 * fields.
	 */
	public interface TravelSearchApi extends API {
		public static final String PATH = URL_BASE + "search.php";

		public final static String PARAM_DEVICE_ID = "Device";
		public final static String PARAM_APP_VERSION = "AppVersion";
		public final static String PARAM_CURRENCY_CODE = "CurrencyCode";

		public final static String PARAM_DEPARTURE_DATE = "DepartureDate";
		public final static String PARAM_RETURN_DATE = "ReturnDate";
		public final static String PARAM_ONE_WAY = "OneWay";
		public final static String PARAM_DIRECT_FLIGHTS = "DirectFlights";

		public final static String PARAM_DEPARTURE_CODE = "DepartureCode";
		public final static String PARAM_ARRIVAL_CODE = "ArrivalCode";

		public final static String PARAM_PASSENGERS_ADULT = "Adult";
		/**
		 * The value sent is "Teenager" even though the constant is named YOUTH. Only the string
		 * value travels with the request.
		 */
		public final static String PARAM_PASSENGERS_YOUTH = "Teenager";
		public final static String PARAM_PASSENGERS_CHILD = "Child";
		public final static String PARAM_PASSENGERS_INFANT = "Infant";

		public final static String PARAM_SERVICE_CLASS = "ServiceClass";

	}

	/**
	 * Parameter names for the airport endpoint. A code goes under "code", and PARAM_NAME is sent
	 * as "q".
	 */
	public interface AirportsApi extends API {
		public static final String PATH = URL_BASE + "airports.php";

		public final static String PARAM_CODE = "code";
		public final static String PARAM_NAME = "q";
	}

	/**
	 * Parameter names for the promotions endpoint, covering its id, type, search, paging and sort
	 * fields.
	 */
	public interface PromotionsAPI extends API {
		public static final String PATH = URL_BASE + "promo.php";

		public static final String PARAM_ID = "Id";
		public static final String PARAM_TYPE = "Type";

		public static final String PARAM_SEARCH = "Search";
		public static final String PARAM_PAGE = "Page";
		public static final String PARAM_NUM = "Num";

		public static final String PARAM_SORT = "Sort";

	}

	/**
	 * Preference keys (the "pref..." strings) alongside default values. A key and its default are
	 * separate constants, so a default must never be passed where a key is expected.
	 */
	public interface Preferences {

		public static final String PROMO_TYPE_DEFAULT = "REG";
		public static final String PROMO_DEFAULT_SORT_ORDER = "fullprice";
		public static final String PROMO_RESULT_ITEMS = "prefPromoResultItems";

		/**
		 * The default item count is held as text, so any numeric use must parse it first; for
		 * example, Integer.parseInt("20") gives 20.
		 */
		public static final String PROMO_DEFAULT_RESULT_ITEMS = "20";
		public static final String PROMO_SORT_ORDER = "prefPromoSearchOrder";

		public static final String PROMO_AIRLINE_TYPE = "prefPromoAirlineType";

		public static final String SEARCH_CURRENCY = "prefSearchCurrency";
		/**
		 * This is not a compile-time constant. It is computed from
		 * Currency.DEFAULT_CURRENCY.toString() when this interface is initialized, so it always
		 * follows what that toString returns.
		 */
		public static final String SEARCH_DEFAULT_CURRENCY = Currency.DEFAULT_CURRENCY.toString();

		public static final String SEARCH_FLIGHT_CLASS = "prefSearchFlightClass";
		/**
		 * "ALL" is a default value that pairs with the SEARCH_FLIGHT_CLASS key; it is not a key
		 * itself.
		 */
		public static final String SEARCH_DEFAULT_FLIGHT_CLASS = "ALL";

	}

	public interface Config {
		/**
		 * The threshold of 3 is a compile-time constant, so it is inlined wherever it is read.
		 */
		public static final int MIN_NO_SIGNS_TO_LAUNCH_ASYNC = 3;
	}

	/**
	 * Each code must stay unique within this group, so that a returned result can be matched to
	 * its request by the code alone.
	 */
	public interface RequestCodes {

		public static final int PICK_DEPARTURE_AIRPORT = 1;
		public static final int PICK_ARRIVAL_AIRPORT = 2;
		public static final int PICK_PASSENGERS = 3;

	}

	/**
	 * Extra key for the passengers value in an Intent. The code that writes it and the code that
	 * reads it must use this same string.
	 */
	public static final String INTENT_KEY_PASSENGERS = "passengers";

	/**
	 * Maps keys to drawable resource ids and is filled by the static block below. HashMap keys are
	 * case sensitive, so an uppercase key finds nothing. A missing key returns null, which throws
	 * NullPointerException if it is unboxed to int.
	 */
	public static final Map<String, Integer> airlinesLogos = new HashMap<String, Integer>();
	static {

		// "unknown" and "multiple" share one drawable, so either key shows the same image.
		airlinesLogos.put("unknown", R.drawable.ic_multiple_airlines);
		airlinesLogos.put("multiple", R.drawable.ic_multiple_airlines);

		// Most keys are two lowercase characters. A repeated put silently replaces the earlier id,
		// so each key must appear only once.
		airlinesLogos.put("0v", R.drawable.a0v_2x);
		airlinesLogos.put("2q", R.drawable.a2q_2x);
		airlinesLogos.put("4c", R.drawable.a4c_2x);
		airlinesLogos.put("4u", R.drawable.a4u_2x);
		airlinesLogos.put("5l", R.drawable.a5l_2x);
		airlinesLogos.put("6e", R.drawable.a6e_2x);
		airlinesLogos.put("7d", R.drawable.a7d_2x);
		airlinesLogos.put("7i", R.drawable.a7i_2x);
		airlinesLogos.put("8c", R.drawable.a8c_2x);
		airlinesLogos.put("8i", R.drawable.a8i_2x);
		airlinesLogos.put("8u", R.drawable.a8u_2x);
		airlinesLogos.put("9b", R.drawable.a9b_2x);
		airlinesLogos.put("9u", R.drawable.a9u_2x);
		airlinesLogos.put("9w", R.drawable.a9w_2x);
		airlinesLogos.put("a0", R.drawable.a0_2x);
		airlinesLogos.put("a3", R.drawable.a3_2x);
		airlinesLogos.put("a7", R.drawable.a7_2x);
		airlinesLogos.put("aa", R.drawable.aa_2x);
		airlinesLogos.put("ab", R.drawable.ab_2x);
		airlinesLogos.put("ac", R.drawable.ac_2x);
		airlinesLogos.put("af", R.drawable.af_2x);
		airlinesLogos.put("ai", R.drawable.ai_2x);
		airlinesLogos.put("am", R.drawable.am_2x);
		airlinesLogos.put("ap", R.drawable.ap_2x);
		airlinesLogos.put("ar", R.drawable.ar_2x);
		airlinesLogos.put("as", R.drawable.as_2x);
		airlinesLogos.put("at", R.drawable.at_2x);
		airlinesLogos.put("av", R.drawable.av_2x);
		airlinesLogos.put("ay", R.drawable.ay_2x);
		airlinesLogos.put("az", R.drawable.az_2x);
		airlinesLogos.put("b0", R.drawable.b0_2x);
		airlinesLogos.put("b2", R.drawable.b2_2x);
		airlinesLogos.put("b6", R.drawable.b6_2x);
		airlinesLogos.put("ba", R.drawable.ba_2x);
		airlinesLogos.put("bd", R.drawable.bd_2x);
		airlinesLogos.put("be", R.drawable.be_2x);
		airlinesLogos.put("bi", R.drawable.bi_2x);
		airlinesLogos.put("br", R.drawable.br_2x);
		airlinesLogos.put("bt", R.drawable.bt_2x);
		airlinesLogos.put("c0", R.drawable.c0_2x);
		airlinesLogos.put("c4", R.drawable.c4_2x);
		airlinesLogos.put("ca", R.drawable.ca_2x);
		airlinesLogos.put("ci", R.drawable.ci_2x);
		airlinesLogos.put("cm", R.drawable.cm_2x);
		airlinesLogos.put("co", R.drawable.co_2x);
		airlinesLogos.put("cx", R.drawable.cx_2x);
		airlinesLogos.put("cy", R.drawable.cy_2x);
		airlinesLogos.put("cz", R.drawable.cz_2x);
		airlinesLogos.put("de", R.drawable.de_2x);
		airlinesLogos.put("dj", R.drawable.dj_2x);
		airlinesLogos.put("dl", R.drawable.dl_2x);
		airlinesLogos.put("dy", R.drawable.dy_2x);
		airlinesLogos.put("ei", R.drawable.ei_2x);
		airlinesLogos.put("ek", R.drawable.ek_2x);
		airlinesLogos.put("et", R.drawable.et_2x);
		airlinesLogos.put("ey", R.drawable.ey_2x);
		airlinesLogos.put("f7", R.drawable.f7_2x);
		airlinesLogos.put("f9", R.drawable.f9_2x);
		airlinesLogos.put("fb", R.drawable.fb_2x);
		airlinesLogos.put("fi", R.drawable.fi_2x);
		airlinesLogos.put("fj", R.drawable.fj_2x);
		airlinesLogos.put("fl", R.drawable.fl_2x);
		airlinesLogos.put("fm", R.drawable.fm_2x);
		airlinesLogos.put("fr", R.drawable.fr_2x);
		airlinesLogos.put("ft", R.drawable.ft_2x);
		airlinesLogos.put("fv", R.drawable.fv_2x);
		airlinesLogos.put("g3", R.drawable.g3_2x);
		airlinesLogos.put("g8", R.drawable.g8_2x);
		airlinesLogos.put("gf", R.drawable.gf_2x);
		airlinesLogos.put("gj", R.drawable.gj_2x);
		airlinesLogos.put("hg", R.drawable.hg_2x);
		airlinesLogos.put("hu", R.drawable.hu_2x);
		airlinesLogos.put("hv", R.drawable.hv_2x);
		airlinesLogos.put("hw", R.drawable.hw_2x);
		airlinesLogos.put("hy", R.drawable.hy_2x);
		airlinesLogos.put("i9", R.drawable.i9_2x);
		airlinesLogos.put("ib", R.drawable.ib_2x);
		airlinesLogos.put("ic", R.drawable.ic_2x);
		airlinesLogos.put("ig", R.drawable.ig_2x);
		airlinesLogos.put("ir", R.drawable.ir_2x);
		airlinesLogos.put("it", R.drawable.it_2x);
		airlinesLogos.put("jj", R.drawable.jj_2x);
		airlinesLogos.put("jk", R.drawable.jk_2x);
		airlinesLogos.put("jl", R.drawable.jl_2x);
		airlinesLogos.put("jm", R.drawable.jm_2x);
		airlinesLogos.put("jp", R.drawable.jp_2x);
		airlinesLogos.put("jq", R.drawable.jq_2x);
		airlinesLogos.put("ju", R.drawable.ju_2x);
		airlinesLogos.put("ka", R.drawable.ka_2x);
		airlinesLogos.put("kc", R.drawable.kc_2x);
		airlinesLogos.put("kd", R.drawable.kd_2x);
		airlinesLogos.put("ke", R.drawable.ke_2x);
		airlinesLogos.put("kf", R.drawable.kf_2x);
		airlinesLogos.put("kl", R.drawable.kl_2x);
		airlinesLogos.put("km", R.drawable.km_2x);
		airlinesLogos.put("kq", R.drawable.kq_2x);
		airlinesLogos.put("ku", R.drawable.ku_2x);
		airlinesLogos.put("la", R.drawable.la_2x);
		airlinesLogos.put("lg", R.drawable.lg_2x);
		airlinesLogos.put("lh", R.drawable.lh_2x);
		airlinesLogos.put("lo", R.drawable.lo_2x);
		// "lowcost" is the only key longer than two characters from this point on, and it maps to
		// its own drawable.
		airlinesLogos.put("lowcost", R.drawable.lowcost_2x);
		airlinesLogos.put("lp", R.drawable.lp_2x);
		airlinesLogos.put("lr", R.drawable.lr_2x);
		airlinesLogos.put("ls", R.drawable.ls_2x);
		airlinesLogos.put("lt", R.drawable.lt_2x);
		airlinesLogos.put("lx", R.drawable.lx_2x);
		airlinesLogos.put("ly", R.drawable.ly_2x);
		airlinesLogos.put("ma", R.drawable.ma_2x);
		airlinesLogos.put("md", R.drawable.md_2x);
		airlinesLogos.put("me", R.drawable.me_2x);
		airlinesLogos.put("mh", R.drawable.mh_2x);
		airlinesLogos.put("mp", R.drawable.mp_2x);
		airlinesLogos.put("ms", R.drawable.ms_2x);
		airlinesLogos.put("mt", R.drawable.mt_2x);
		airlinesLogos.put("mu", R.drawable.mu_2x);
		airlinesLogos.put("mx", R.drawable.mx_2x);
		airlinesLogos.put("nb", R.drawable.nb_2x);
		airlinesLogos.put("ne", R.drawable.ne_2x);
		airlinesLogos.put("ng", R.drawable.ng_2x);
		airlinesLogos.put("nh", R.drawable.nh_2x);
		airlinesLogos.put("nw", R.drawable.nw_2x);
		airlinesLogos.put("nx", R.drawable.nx_2x);
		airlinesLogos.put("nz", R.drawable.nz_2x);
		airlinesLogos.put("o2", R.drawable.o2_2x);
		airlinesLogos.put("oa", R.drawable.oa_2x);
		airlinesLogos.put("ok", R.drawable.ok_2x);
		airlinesLogos.put("os", R.drawable.os_2x);
		airlinesLogos.put("ou", R.drawable.ou_2x);
		airlinesLogos.put("oz", R.drawable.oz_2x);
		airlinesLogos.put("pg", R.drawable.pg_2x);
		airlinesLogos.put("pr", R.drawable.pr_2x);
		airlinesLogos.put("pz", R.drawable.pz_2x);
		airlinesLogos.put("qf", R.drawable.qf_2x);
		airlinesLogos.put("qi", R.drawable.qi_2x);
		airlinesLogos.put("qr", R.drawable.qr_2x);
		airlinesLogos.put("qs", R.drawable.qs_2x);
		airlinesLogos.put("rc", R.drawable.rc_2x);
		airlinesLogos.put("re", R.drawable.re_2x);
		airlinesLogos.put("rg", R.drawable.rg_2x);
		airlinesLogos.put("rj", R.drawable.rj_2x);
		airlinesLogos.put("ro", R.drawable.ro_2x);
		airlinesLogos.put("s7", R.drawable.s7_2x);
		airlinesLogos.put("sa", R.drawable.sa_2x);
		airlinesLogos.put("sc", R.drawable.sc_2x);
		airlinesLogos.put("sg", R.drawable.sg_2x);
		airlinesLogos.put("sk", R.drawable.sk_2x);
		airlinesLogos.put("sn", R.drawable.sn_2x);
		airlinesLogos.put("sq", R.drawable.sq_2x);
		airlinesLogos.put("ss", R.drawable.ss_2x);
		airlinesLogos.put("su", R.drawable.su_2x);
		airlinesLogos.put("sv", R.drawable.sv_2x);
		airlinesLogos.put("t3", R.drawable.t3_2x);
		airlinesLogos.put("ta", R.drawable.ta_2x);
		airlinesLogos.put("te", R.drawable.te_2x);
		airlinesLogos.put("tf", R.drawable.tf_2x);
		airlinesLogos.put("tg", R.drawable.tg_2x);
		airlinesLogos.put("tk", R.drawable.tk_2x);
		airlinesLogos.put("tp", R.drawable.tp_2x);
		airlinesLogos.put("tr", R.drawable.tr_2x);
		airlinesLogos.put("tu", R.drawable.tu_2x);
		airlinesLogos.put("tx", R.drawable.tx_2x);
		airlinesLogos.put("u2", R.drawable.u2_2x);
		airlinesLogos.put("u8", R.drawable.u8_2x);
		airlinesLogos.put("ua", R.drawable.ua_2x);
		airlinesLogos.put("ul", R.drawable.ul_2x);
		airlinesLogos.put("un", R.drawable.un_2x);
		airlinesLogos.put("uo", R.drawable.uo_2x);
		airlinesLogos.put("up", R.drawable.up_2x);
		airlinesLogos.put("us", R.drawable.us_2x);
		airlinesLogos.put("ux", R.drawable.ux_2x);
		airlinesLogos.put("v3", R.drawable.v3_2x);
		airlinesLogos.put("ve", R.drawable.ve_2x);
		airlinesLogos.put("vg", R.drawable.vg_2x);
		airlinesLogos.put("vk", R.drawable.vk_2x);
		airlinesLogos.put("vn", R.drawable.vn_2x);
		airlinesLogos.put("vs", R.drawable.vs_2x);
		airlinesLogos.put("vv", R.drawable.vv_2x);
		airlinesLogos.put("vw", R.drawable.vw_2x);
		airlinesLogos.put("vx", R.drawable.vx_2x);
		airlinesLogos.put("vy", R.drawable.vy_2x);
		airlinesLogos.put("w3", R.drawable.w3_2x);
		airlinesLogos.put("w6", R.drawable.w6_2x);
		airlinesLogos.put("wf", R.drawable.wf_2x);
		airlinesLogos.put("wn", R.drawable.wn_2x);
		airlinesLogos.put("ww", R.drawable.ww_2x);
		airlinesLogos.put("wy", R.drawable.wy_2x);
		airlinesLogos.put("xg", R.drawable.xg_2x);
		airlinesLogos.put("y2", R.drawable.y2_2x);
		airlinesLogos.put("yx", R.drawable.yx_2x);
		airlinesLogos.put("z6", R.drawable.z6_2x);
		airlinesLogos.put("zb", R.drawable.zb_2x);
		airlinesLogos.put("zh", R.drawable.zh_2x);
		// Last entry. HashMap keeps no order, so a new key can go anywhere in the block, but it
		// should stay lowercase like the existing keys.
		airlinesLogos.put("zk", R.drawable.zk_2x);

	}

}
