/*
 * Holds string tags. Two methods build tags from an id and an index; the rest are fixed values
 * equal to their field names.
 */
package com.lab.education.bll.interactor.constants;

public class DBAgentTagConstants {

    public static String KEY_kcfl_id(String id, String index) {
        // With id "7" and index "2", this returns "kcfl_7_2".
        return "kcfl" + "_" + id + "_" + index;
    }

    public static String KEY_mrkt_id(String id, String index) {
        // No separator follows the prefix, so id "7" and index "2" give "mrkt_id7_2".
        return "mrkt_id" + id + "_" + index;
    }

    public static final String KEY_czz_gz = "czz_gz";

    public static final String KEY_czz_lxqd = "czz_lxqd";

    public static final String KEY_czz_ljzc = "czz_ljzc";

    public static final String KEY_czz_mrkt = "czz_mrkt";

    public static final String KEY_czz_vip_30 = "czz_vip_30";

    public static final String KEY_czz_vip_360 = "czz_vip_360";

    public static final String KEY_czz_vip_90 = "czz_vip_90";

    public static final String KEY_czz_txhm = "czz_txhm";

    public static final String KEY_czz_txbbxx = "czz_txbbxx";

    public static final String KEY_grzx_mrkt = "grzx_mrkt";

    public static final String KEY_sy_mrkt = "sy_mrkt";

    public static final String KEY_mrkt_czz = "mrkt_czz";

}
