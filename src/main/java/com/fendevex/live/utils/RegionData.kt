/*
 * Serves fixed Chinese administrative-region lists for a three-level picker: provinces, then
 * cities for a chosen province code, then districts for a chosen city code. The city code that
 * getCitiesByProvince returns is the key that getDistrictsByCity matches on. Only some provinces
 * and cities have real child lists. Every other code gets a single placeholder entry built from
 * the code itself. The object keeps no state, and each call builds a new list.
 */
package com.fendevex.live.utils

/**
 * 中国省市区行政区划数据
 */
object RegionData {

    /**
     * 获取所有省份列表
     */
    fun getProvinces(): List<RegionItem> {
        // Holds 34 entries, each a six-digit code ending in "0000". getProvinceName searches this
        // same list, so a province missing here gets an empty name in the city placeholder.
        return listOf(
            RegionItem("110000", "北京市"),
            RegionItem("120000", "天津市"),
            RegionItem("130000", "河北省"),
            RegionItem("140000", "山西省"),
            RegionItem("150000", "内蒙古自治区"),
            RegionItem("210000", "辽宁省"),
            RegionItem("220000", "吉林省"),
            RegionItem("230000", "黑龙江省"),
            RegionItem("310000", "上海市"),
            RegionItem("320000", "江苏省"),
            RegionItem("330000", "浙江省"),
            RegionItem("340000", "安徽省"),
            RegionItem("350000", "福建省"),
            RegionItem("360000", "江西省"),
            RegionItem("370000", "山东省"),
            RegionItem("410000", "河南省"),
            RegionItem("420000", "湖北省"),
            RegionItem("430000", "湖南省"),
            RegionItem("440000", "广东省"),
            RegionItem("450000", "广西壮族自治区"),
            RegionItem("460000", "海南省"),
            RegionItem("500000", "重庆市"),
            RegionItem("510000", "四川省"),
            RegionItem("520000", "贵州省"),
            RegionItem("530000", "云南省"),
            RegionItem("540000", "西藏自治区"),
            RegionItem("610000", "陕西省"),
            RegionItem("620000", "甘肃省"),
            RegionItem("630000", "青海省"),
            RegionItem("640000", "宁夏回族自治区"),
            RegionItem("650000", "新疆维吾尔自治区"),
            RegionItem("710000", "台湾省"),
            RegionItem("810000", "香港特别行政区"),
            RegionItem("820000", "澳门特别行政区")
        )
    }

    /**
     * 根据省份代码获取城市列表
     */
    fun getCitiesByProvince(provinceCode: String): List<RegionItem> {
        // Only seven province codes have explicit city lists: three municipalities plus 440000,
        // 330000, 320000 and 510000. Any other code falls to the placeholder branch, including
        // municipality 500000, which yields ("500000", "重庆市").
        return when (provinceCode) {
            // 直辖市
            "110000" -> listOf(RegionItem("110100", "北京市"))
            "120000" -> listOf(RegionItem("120100", "天津市"))
            "310000" -> listOf(RegionItem("310100", "上海市"))
            
            // 广东省
            "440000" -> listOf(
                RegionItem("440100", "广州市"),
                RegionItem("440300", "深圳市"),
                RegionItem("440400", "珠海市"),
                RegionItem("440500", "汕头市"),
                RegionItem("440600", "佛山市"),
                RegionItem("441900", "东莞市"),
                RegionItem("442000", "中山市")
            )
            
            // 浙江省
            "330000" -> listOf(
                RegionItem("330100", "杭州市"),
                RegionItem("330200", "宁波市"),
                RegionItem("330300", "温州市"),
                RegionItem("330400", "嘉兴市"),
                RegionItem("330500", "湖州市"),
                RegionItem("330600", "绍兴市")
            )
            
            // 江苏省
            "320000" -> listOf(
                RegionItem("320100", "南京市"),
                RegionItem("320200", "无锡市"),
                RegionItem("320500", "苏州市"),
                RegionItem("320600", "南通市"),
                RegionItem("320700", "连云港市")
            )
            
            // 四川省
            "510000" -> listOf(
                RegionItem("510100", "成都市"),
                RegionItem("510300", "自贡市"),
                RegionItem("510400", "攀枝花市"),
                RegionItem("510500", "泸州市")
            )
            
            // 默认返回一个以省份名称命名的城市占位
            else -> {
                // Keeps the first four digits and appends "00". For a province code ending in
                // "0000", the result equals the province code, so "130000" gives city code
                // "130000". A code shorter than four characters makes substring throw.
                val cityCode = provinceCode.substring(0, 4) + "00"
                // The placeholder name is the stripped province name plus "市". For example,
                // "130000" becomes "河北" and then "河北市", and "450000" becomes "广西" and then "广西市".
                // A code not in the province list gives just "市".
                listOf(RegionItem(cityCode, "${getProvinceName(provinceCode)}市"))
            }
        }
    }

    /**
     * 根据城市代码获取区县列表
     */
    fun getDistrictsByCity(provinceCode: String, cityCode: String): List<RegionItem> {
        // Dispatches on cityCode alone, with full district lists for six cities. Any other city,
        // including the placeholder cities above, gets one "市辖区" entry whose code is cityCode plus
        // "01". For example, "130000" gives "13000001", an eight-character code unlike the
        // six-digit real ones.
        return when (cityCode) {
            // 北京市
            "110100" -> listOf(
                RegionItem("110101", "东城区"),
                RegionItem("110102", "西城区"),
                RegionItem("110105", "朝阳区"),
                RegionItem("110106", "丰台区"),
                RegionItem("110107", "石景山区"),
                RegionItem("110108", "海淀区"),
                RegionItem("110109", "门头沟区"),
                RegionItem("110111", "房山区"),
                RegionItem("110112", "通州区"),
                RegionItem("110113", "顺义区")
            )
            
            // 上海市
            "310100" -> listOf(
                RegionItem("310101", "黄浦区"),
                RegionItem("310104", "徐汇区"),
                RegionItem("310105", "长宁区"),
                RegionItem("310106", "静安区"),
                RegionItem("310107", "普陀区"),
                RegionItem("310109", "虹口区"),
                RegionItem("310110", "杨浦区"),
                RegionItem("310112", "闵行区"),
                RegionItem("310113", "宝山区"),
                RegionItem("310114", "嘉定区")
            )
            
            // 南京市
            "320100" -> listOf(
                RegionItem("320102", "玄武区"),
                RegionItem("320104", "秦淮区"),
                RegionItem("320105", "建邺区"),
                RegionItem("320106", "鼓楼区"),
                RegionItem("320111", "浦口区"),
                RegionItem("320113", "栖霞区"),
                RegionItem("320114", "雨花台区"),
                RegionItem("320115", "江宁区")
            )
            
            // 广州市
            "440100" -> listOf(
                RegionItem("440103", "荔湾区"),
                RegionItem("440104", "越秀区"),
                RegionItem("440105", "海珠区"),
                RegionItem("440106", "天河区"),
                RegionItem("440111", "白云区"),
                RegionItem("440112", "黄埔区"),
                RegionItem("440113", "番禺区"),
                RegionItem("440114", "花都区"),
                RegionItem("440115", "南沙区")
            )
            
            // 深圳市
            "440300" -> listOf(
                RegionItem("440303", "罗湖区"),
                RegionItem("440304", "福田区"),
                RegionItem("440305", "南山区"),
                RegionItem("440306", "宝安区"),
                RegionItem("440307", "龙岗区"),
                RegionItem("440308", "盐田区"),
                RegionItem("440309", "龙华区"),
                RegionItem("440310", "坪山区"),
                RegionItem("440311", "光明区")
            )
            
            // 杭州市
            "330100" -> listOf(
                RegionItem("330102", "上城区"),
                RegionItem("330103", "下城区"),
                RegionItem("330104", "江干区"),
                RegionItem("330105", "拱墅区"),
                RegionItem("330106", "西湖区"),
                RegionItem("330108", "滨江区"),
                RegionItem("330109", "萧山区"),
                RegionItem("330110", "余杭区")
            )
            
            // 默认返回市辖区占位
            else -> listOf(
                RegionItem("${cityCode}01", "市辖区")
            )
        }
    }

    /**
     * 根据代码获取省份名称
     */
    private fun getProvinceName(code: String): String {
        // Rebuilds the province list and scans it linearly for an exact code match. It then
        // removes every "省", then every "市", then "壮族自治区", and falls back to an empty string when
        // no province matches. Only the placeholder branch of getCitiesByProvince calls this, so
        // codes with explicit city lists never reach it.
        return getProvinces().find { it.code == code }?.name?.replace("省", "")?.replace("市", "")?.replace("壮族自治区", "") ?: ""
    }
}
