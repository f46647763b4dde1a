/*
 * Models a set of guardian care settings as two lists of SettingDetailBean entries: the default
 * configuration and the configured one. Each entry keeps a numeric type code as the string
 * showType and its current value as the string showParam. The outer companion indexes a list by
 * showType. SettingDetailBean's companion turns a type code into picker options with
 * getDelaySelectList, and turns a stored entry into its current label and value with getDefault.
 * Both functions encode values the same way (minutes, seconds, counts or "0"/"1" flags as
 * strings), so a stored value can be matched against the picker entries.
 */
package com.valrovex.setupsettingModule.bean

/**
 * Every constructor parameter defaults to null, so the bean can be built with no arguments and
 * filled in later through its mutable vars.
 */
class GuardianSettingBean(defaultCareConfig: List<SettingDetailBean>? = null, careConfig: List<SettingDetailBean>? = null) {
    /**
     * Either list may stay null. toMap takes a non-null list, so a caller has to handle null
     * before indexing.
     */
    var defaultCareConfig: List<SettingDetailBean>? = null //默认监护配置
    var careConfig: List<SettingDetailBean>? = null //配置监护项设置

    /**
     * The constructor parameters are plain parameters, not properties, so init copies them into
     * the vars. Assigning a var later replaces the list reference.
     */
    init {
        this.defaultCareConfig = defaultCareConfig
        this.careConfig = careConfig
    }

    companion object {
        // 以 showType 为键，跳过 showType 为空的项
        fun toMap(list: List<SettingDetailBean>): Map<String, SettingDetailBean> {
            // The initial capacity is the list size. The map can end up smaller when entries are
            // skipped or share a showType.
            val map = LinkedHashMap<String, SettingDetailBean>(list.size)
            for (bean in list) {
                val showType = bean.showType
                if (showType != null) {
                    map.put(showType, bean)
                }
            }
            return map
        }
    }

    /**
     * One setting row. showType holds a code from the IN constants as text, and getDefault parses
     * it with toInt. showParam holds the value in the same string form that getDelaySelectList
     * uses for its entries.
     */
    class SettingDetailBean(showType: String? = null, showParam: String? = null, paramRestrict: ParamBean? = null) {
        var showType: String? = null //显示类型
        var showParam: String? = null //显示参数
        var paramRestrict: ParamBean? = null //参数限制
        /**
         * Not set by the constructor, so it stays null until assigned.
         */
        var localDesc: String? = null

        init {
            this.showType = showType
            this.showParam = showParam
            this.paramRestrict = paramRestrict
        }

        /**
         * Type codes for showType. They are Int constants, so they can be used directly as when
         * branches in both functions below.
         */
        companion object IN {
            /**
             * START and END alias the first and last codes of a gap-free block, so START..END
             * spans exactly the codes 1 through 43.
             */
            const val START = 1//1：卧床固定报警门限
            const val IN_BED_FIXEDLY_ALARM_THRESHOLD = START //1：卧床固定报警门限
            const val LONG_TIME_FIXEDLY_ALARM_THRESHOLD = 2 //2：固定报警门限
            const val TOILET_DETENTION_ALARM_THRESHOLD = 3 //3：厕所滞留报警门限
            const val TOILET_FIXEDLY_ALARM_THRESHOLD = 4 //4：厕所固定报警门限
            const val LEAVE_BED_ALARM_SWITCK = 5 //5：离床报警开关
            const val LEAVE_BED_ALARM_START_TIME = 6 //6：离床报警起始时间
            const val LEAVE_BED_ALARM_END_TIME = 7 //7：离床报警结束时间
            const val LEAVE_BED_ALARM_THRESHOLD = 8 //8：离床报警门限
            const val BURN_THE_PLANKS_ALARM_THRESHOLD = 9 //9：烧水报警门限
            const val NOT_IN_HOME_ALARM_START_TIME = 10 //10：不在家报警起始时间
            const val NOT_IN_HOME_ALARM_END_TIME = 11 //11：不在家报警结束时间
            const val BUTTON_ALARM_DELAY = 12 //12：按键报警延迟
            const val LIFE_DETECTOR_ALARM_DELAY = 13 //13：生命探测仪报警延迟
            const val NOT_VITAL_MOVEMENT_REMIND_INTERVAL = 14 //14：非生命探测仪移动提醒间隔
            const val NOT_VITAL_MOVEMENT_REMIND_NUM = 15 //15：非生命探测仪移动提醒次数
            const val OUT_ELDER_INLET_AND_OUTLET_ALARM_PUSH = 16 //16：外出老人出入门报警推送
            const val OUT_ELDER_OTHER_ALARM_PUSH = 17 //17：外出老人其他报警推送
            const val FALL_DOWN_ALARM_CANCEL_THRESHOLD = 18 //18：跌倒报警延时门限
            const val INLET_AND_OUTLET_ALARM_MODE = 19 //19：出入户报警方式
            const val BAND_ANSWER_MODE = 20 //20：手环答疑方式
            const val BAND_ANSWER_TIME = 21 //21：手环答疑时间
            const val LIFE_DETECTOR_ANSWER_MODE = 22 //22：生命探测仪答疑方式
            const val LIFE_DETECTOR_ANSWER_TIME = 23 //23：生命探测仪答疑时间
            const val FALL_ALARM_DETECTOR_ANSWER_MODE = 24 //24：跌倒探测仪答疑方式
            const val FALL_ALARM_DETECTOR_ANSWER_TIME = 25 //25：跌倒探测仪答疑时间
            const val NN_A_THREE_ANSWER_MODE = 26 //26：门磁/夜安三答疑方式
            const val NN_A_THREE_ANSWER_TIME = 27 //27：门磁/夜安三答疑时间
            const val BAND_WORK_MODE = 28 //28：手环工作模式
            const val BAND_HEARTBEAT_CYCLE = 29 //29：手环心跳周期
            const val BRACELET_WORK_MODE = 30 //30：单模手环工作模式
            const val BRACELET_HEARTBEAT_CYCLE = 31 //31：单模手环心跳周期
            const val FALL_POSITIONER_WORK_MODE = 32 //32：跌倒定位器工作模式
            const val FALL_POSITIONER_HEARTBEAT_CYCLE = 33 //33：跌倒定位器心跳周期
            const val POSITIONER_WORK_MODE = 34 //34：定位器工作模式
            const val POSITIONER_HEARTBEAT_CYCLE = 35 //35：定位器心跳周期
            const val CALL_BAND_WORK_MODE = 36 //36：一键通手环工作模式
            const val CALL_BAND_HEARTBEAT_CYCLE = 37 //37：一键通手环心跳周期
            const val CALL_POSITIONER_WORK_MODE = 38 //38：一键通定位器工作模式
            const val CALL_POSITIONER_HEARTBEAT_CYCLE = 39 //39：一键通定位器心跳周期
            const val BAND_MEASURE_BLOOD_PRESSURE_SWITCK = 40 //40：是否启动手环测量血压功能
            const val DEVICE_OFFLINE_SHOW_SWITCK = 41 //41：设备离线是否显示
            const val CALL_POSITIONER_ANSWER_MODE = 42 //42：一键通定位器答疑方式
            const val CALL_POSITIONER_ANSWER_TIME = 43 //43：一键通定位器答疑时间
            const val END = CALL_POSITIONER_ANSWER_TIME

            /**
             * These codes lie outside START..END and are not in numeric order, so a range over
             * START..END never reaches them.
             */
            const val CALL_ALARM_FALL_SOS_SWITCH = 165 /// 跌倒急救开关
            const val CALL_ALARM_PROBE_SWITCH = 64 /// 是否展示生命探测仪
            const val LIFE_DETECTOR_ALARM_CALL_TIMES = 239///综合生命体征报警通话次数
            const val LIFE_DETECTOR_ALARM_SENSITIVE = 240///综合生命体征报警灵敏度
            const val CALL_ALARM_FALL_SOS_CALL_TIMES = 241///跌倒急救通话次数
            const val CALL_ALARM_FALL_SOS_SENSITIVE = 242 ///跌到急救灵敏度
            const val CALL_ALARM_VOICE_NOTIFY_FALL = 243///语音通知方式 跌倒
            const val CALL_ALARM_VOICE_NOTIFY_STAY = 244///语音通知方式 滞留

            /**
             * Builds a new list on each call, so callers may change the result freely. A code with
             * no branch (for example LEAVE_BED_ALARM_SWITCK or BAND_MEASURE_BLOOD_PRESSURE_SWITCK)
             * gets an empty list. Each entry pairs a label such as "10分钟" with the value string
             * "10".
             */
            fun getDelaySelectList(careConfigType: Int): MutableList<TimeMapBean> {
                var timeList = mutableListOf<TimeMapBean>()
                timeList.clear()
                when (careConfigType) {
                    // 19 entries in 5-minute steps from 10 to 100. The values are minutes as
                    // strings.
                    LEAVE_BED_ALARM_THRESHOLD -> {//8：离床报警门限 10-100分钟
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("15分钟", "15"))
                        timeList.add(TimeMapBean("20分钟", "20"))
                        timeList.add(TimeMapBean("25分钟", "25"))
                        timeList.add(TimeMapBean("30分钟", "30"))
                        timeList.add(TimeMapBean("35分钟", "35"))
                        timeList.add(TimeMapBean("40分钟", "40"))
                        timeList.add(TimeMapBean("45分钟", "45"))
                        timeList.add(TimeMapBean("50分钟", "50"))
                        timeList.add(TimeMapBean("55分钟", "55"))
                        timeList.add(TimeMapBean("60分钟", "60"))
                        timeList.add(TimeMapBean("65分钟", "65"))
                        timeList.add(TimeMapBean("70分钟", "70"))
                        timeList.add(TimeMapBean("75分钟", "75"))
                        timeList.add(TimeMapBean("80分钟", "80"))
                        timeList.add(TimeMapBean("85分钟", "85"))
                        timeList.add(TimeMapBean("90分钟", "90"))
                        timeList.add(TimeMapBean("95分钟", "95"))
                        timeList.add(TimeMapBean("100分钟", "100"))
                    }
                    // Same 5-minute steps as above but running to 120, which gives 23 entries.
                    TOILET_FIXEDLY_ALARM_THRESHOLD -> {//4：厕所固定报警门限 10-120分钟
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("15分钟", "15"))
                        timeList.add(TimeMapBean("20分钟", "20"))
                        timeList.add(TimeMapBean("25分钟", "25"))
                        timeList.add(TimeMapBean("30分钟", "30"))
                        timeList.add(TimeMapBean("35分钟", "35"))
                        timeList.add(TimeMapBean("40分钟", "40"))
                        timeList.add(TimeMapBean("45分钟", "45"))
                        timeList.add(TimeMapBean("50分钟", "50"))
                        timeList.add(TimeMapBean("55分钟", "55"))
                        timeList.add(TimeMapBean("60分钟", "60"))
                        timeList.add(TimeMapBean("65分钟", "65"))
                        timeList.add(TimeMapBean("70分钟", "70"))
                        timeList.add(TimeMapBean("75分钟", "75"))
                        timeList.add(TimeMapBean("80分钟", "80"))
                        timeList.add(TimeMapBean("85分钟", "85"))
                        timeList.add(TimeMapBean("90分钟", "90"))
                        timeList.add(TimeMapBean("95分钟", "95"))
                        timeList.add(TimeMapBean("100分钟", "100"))
                        timeList.add(TimeMapBean("105分钟", "105"))
                        timeList.add(TimeMapBean("110分钟", "110"))
                        timeList.add(TimeMapBean("115分钟", "115"))
                        timeList.add(TimeMapBean("120分钟", "120"))
                    }
                    // Same 19 entries as the leave-bed threshold, 10 to 100 minutes.
                    TOILET_DETENTION_ALARM_THRESHOLD -> {//3：厕所滞留报警门限 10-100分钟
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("15分钟", "15"))
                        timeList.add(TimeMapBean("20分钟", "20"))
                        timeList.add(TimeMapBean("25分钟", "25"))
                        timeList.add(TimeMapBean("30分钟", "30"))
                        timeList.add(TimeMapBean("35分钟", "35"))
                        timeList.add(TimeMapBean("40分钟", "40"))
                        timeList.add(TimeMapBean("45分钟", "45"))
                        timeList.add(TimeMapBean("50分钟", "50"))
                        timeList.add(TimeMapBean("55分钟", "55"))
                        timeList.add(TimeMapBean("60分钟", "60"))
                        timeList.add(TimeMapBean("65分钟", "65"))
                        timeList.add(TimeMapBean("70分钟", "70"))
                        timeList.add(TimeMapBean("75分钟", "75"))
                        timeList.add(TimeMapBean("80分钟", "80"))
                        timeList.add(TimeMapBean("85分钟", "85"))
                        timeList.add(TimeMapBean("90分钟", "90"))
                        timeList.add(TimeMapBean("95分钟", "95"))
                        timeList.add(TimeMapBean("100分钟", "100"))
                    }
                    // The first step jumps from 10 to 60 minutes, then goes up in 30-minute steps,
                    // for 14 entries. Labels are in hours but values stay in minutes: "1.5小时"
                    // stores "90".
                    LONG_TIME_FIXEDLY_ALARM_THRESHOLD -> {//2：固定报警门限 10分钟-7小时
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("1小时", "60"))
                        timeList.add(TimeMapBean("1.5小时", "90"))
                        timeList.add(TimeMapBean("2小时", "120"))
                        timeList.add(TimeMapBean("2.5小时", "150"))
                        timeList.add(TimeMapBean("3小时", "180"))
                        timeList.add(TimeMapBean("3.5小时", "210"))
                        timeList.add(TimeMapBean("4小时", "240"))
                        timeList.add(TimeMapBean("4.5小时", "270"))
                        timeList.add(TimeMapBean("5小时", "300"))
                        timeList.add(TimeMapBean("5.5小时", "330"))
                        timeList.add(TimeMapBean("6小时", "360"))
                        timeList.add(TimeMapBean("6.5小时", "390"))
                        timeList.add(TimeMapBean("7小时", "420"))
                    }
                    // Identical to the fixed-alarm list above: 14 entries, 10 to 420 minutes.
                    IN_BED_FIXEDLY_ALARM_THRESHOLD -> {//1：卧床固定报警门限 10分钟-7小时
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("1小时", "60"))
                        timeList.add(TimeMapBean("1.5小时", "90"))
                        timeList.add(TimeMapBean("2小时", "120"))
                        timeList.add(TimeMapBean("2.5小时", "150"))
                        timeList.add(TimeMapBean("3小时", "180"))
                        timeList.add(TimeMapBean("3.5小时", "210"))
                        timeList.add(TimeMapBean("4小时", "240"))
                        timeList.add(TimeMapBean("4.5小时", "270"))
                        timeList.add(TimeMapBean("5小时", "300"))
                        timeList.add(TimeMapBean("5.5小时", "330"))
                        timeList.add(TimeMapBean("6小时", "360"))
                        timeList.add(TimeMapBean("6.5小时", "390"))
                        timeList.add(TimeMapBean("7小时", "420"))
                    }
                    // Shorter version of the hour list, 8 entries ending at 240 minutes.
                    BURN_THE_PLANKS_ALARM_THRESHOLD -> {//9：烧水报警门限 10分钟-4小时
                        timeList.add(TimeMapBean("10分钟", "10"))
                        timeList.add(TimeMapBean("1小时", "60"))
                        timeList.add(TimeMapBean("1.5小时", "90"))
                        timeList.add(TimeMapBean("2小时", "120"))
                        timeList.add(TimeMapBean("2.5小时", "150"))
                        timeList.add(TimeMapBean("3小时", "180"))
                        timeList.add(TimeMapBean("3.5小时", "210"))
                        timeList.add(TimeMapBean("4小时", "240"))
                    }
                    NOT_VITAL_MOVEMENT_REMIND_INTERVAL -> {//14：非生命探测仪移动提醒间隔
                        // 24 entries. The label is in hours and the value in minutes: i = 3 gives
                        // "3小时" with "180". getDefault divides by 60 to rebuild the label.
                        for (i in 1..24) {
                            timeList.add(TimeMapBean("${i}小时", "${i * 60}"))
                        }
                    }
                    NOT_VITAL_MOVEMENT_REMIND_NUM -> {//15：非生命探测仪移动提醒次数
                        // Starts at 0, so "0次" is a valid choice, for 11 entries in all.
                        for (i in 0..10) {
                            timeList.add(TimeMapBean("${i}次", "$i"))
                        }
                    }
                    OUT_ELDER_INLET_AND_OUTLET_ALARM_PUSH -> {//16：外出老人出入门报警推送
                        // "0" is labelled push and "1" no push. getDefault reads the same mapping
                        // for both push codes.
                        timeList.add(TimeMapBean("推送", "0"))
                        timeList.add(TimeMapBean("不推送", "1"))
                    }
                    OUT_ELDER_OTHER_ALARM_PUSH -> {//17：外出老人其他报警推送
                        timeList.add(TimeMapBean("推送", "0"))
                        timeList.add(TimeMapBean("不推送", "1"))
                    }
                    // 61 entries, 0 to 60 minutes, shared by the two delay codes.
                    BUTTON_ALARM_DELAY, LIFE_DETECTOR_ALARM_DELAY -> {//12：按键报警延迟 13：生命探测仪报警延迟
                        for (i in 0..60) {
                            timeList.add(TimeMapBean("${i}分钟", "$i"))
                        }
                    }
                    FALL_DOWN_ALARM_CANCEL_THRESHOLD -> {//18：跌倒报警延时门限
                        // Values here are seconds, not minutes. getDefault switches from a seconds
                        // label to a minutes label at 60.
                        timeList.add(TimeMapBean("50秒", "50"))
                        timeList.add(TimeMapBean("1分钟", "60"))
                        timeList.add(TimeMapBean("2分钟", "120"))
                    }
                    INLET_AND_OUTLET_ALARM_MODE -> {//19：出入户报警方式
                        // "0" maps to remind only and "1" maps to alarm only, the same mapping
                        // getDefault uses.
                        timeList.add(TimeMapBean("只提醒不报警", "0"))
                        timeList.add(TimeMapBean("只报警", "1"))
                    }
                    FALL_ALARM_DETECTOR_ANSWER_TIME, NN_A_THREE_ANSWER_TIME, BAND_ANSWER_TIME, LIFE_DETECTOR_ANSWER_TIME -> {//21：手环答疑时间 23：生命探测仪答疑时间 25：跌倒探测仪答疑时间 27：门磁/夜安三答疑时间 10-100分钟
                        // i runs 2..20, so values run 10 to 100 in steps of 5: i = 2 gives "10分钟"
                        // with "10", for 19 entries.
                        for (i in 2..20) {
                            timeList.add(TimeMapBean("${i * 5}分钟", "${i * 5}"))
                        }
                    }

                    POSITIONER_HEARTBEAT_CYCLE, CALL_POSITIONER_HEARTBEAT_CYCLE, FALL_POSITIONER_HEARTBEAT_CYCLE, BRACELET_HEARTBEAT_CYCLE, BAND_HEARTBEAT_CYCLE, CALL_BAND_HEARTBEAT_CYCLE -> {//29：手环心跳周期 31：单模手环心跳周期 33：跌倒定位器心跳周期 35：定位器心跳周期 37：一键通手环心跳周期 39：一键通定位器心跳周期
                        // 18 entries, values 60 to 1080 minutes with labels in whole hours.
                        for (i in 1..18) {
                            timeList.add(TimeMapBean("${i}小时", "${i * 60}"))
                        }
                    }
                    DEVICE_OFFLINE_SHOW_SWITCK -> {//41：设备离线是否显示
                        // "0" is show and "1" is hide, matching getDefault.
                        timeList.add(TimeMapBean("显示", "0"))
                        timeList.add(TimeMapBean("不显示", "1"))
                    }
                    BAND_WORK_MODE, CALL_BAND_WORK_MODE, FALL_POSITIONER_WORK_MODE, BRACELET_WORK_MODE, POSITIONER_WORK_MODE, CALL_POSITIONER_WORK_MODE -> {//28：手环工作模式 30：单模手环工作模式 32：跌倒定位器工作模式 34：定位器工作模式 36：一键通手环工作模式 38：一键通定位器工作模式
                        // Work-mode values start at "1", not "0". getDefault only recognises "1"
                        // and "2" for these codes.
                        timeList.add(TimeMapBean("正常监护模式", "1"))
                        timeList.add(TimeMapBean("低功耗工作模式", "2"))
                    }

                    LIFE_DETECTOR_ALARM_SENSITIVE, CALL_ALARM_FALL_SOS_SENSITIVE->{//跌倒急救灵敏度，综合生命体征报警灵敏度
                        // until excludes 100, so the values run 1..99. Only 61 gets the
                        // recommended suffix in its label; its value stays "61".
                        for (i in 1 until 100){
                            timeList.add(if (i==61)TimeMapBean("${i}(推荐)","${i}")else TimeMapBean("${i}","${i}"))
                        }
                    }
                    LIFE_DETECTOR_ALARM_CALL_TIMES, CALL_ALARM_FALL_SOS_CALL_TIMES ->{//跌倒急救通话次数  综合生命体征报警通话次数
                        // Three choices, with "2" labelled as recommended.
                        timeList.add(TimeMapBean("1","1"))
                        timeList.add(TimeMapBean("2(推荐)","2"))
                        timeList.add(TimeMapBean("3","3"))
                    }
                }
                // The list is empty when careConfigType matched no branch.
                return timeList
            }

            /**
             * Returns the label and value for an entry's current setting. showType is parsed with
             * toInt: a null showType makes the subject null so no branch matches, and a
             * non-numeric one throws NumberFormatException. There is no branch for the sensitivity
             * and call-count codes (239–242), codes 42, 43, 64 or 165, so those codes return the
             * empty bean.
             */
            fun getDefault(detail: SettingDetailBean):TimeMapBean{
                // Returned unchanged when no branch, or no inner if, sets it, so callers then see
                // "" in both fields.
                var timeMapBean = TimeMapBean("","")
                val showParam = detail.showParam
                when (detail.showType?.toInt()){
                    LEAVE_BED_ALARM_THRESHOLD -> {//8：离床报警门限
                        // The elvis operator keeps timeValue non-null even when showParam is null.
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    TOILET_FIXEDLY_ALARM_THRESHOLD -> {//4：厕所固定报警门限
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    TOILET_DETENTION_ALARM_THRESHOLD -> {//3：厕所滞留报警门限
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    LONG_TIME_FIXEDLY_ALARM_THRESHOLD -> {//2：固定报警门限
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    IN_BED_FIXEDLY_ALARM_THRESHOLD -> {//1：卧床固定报警门限
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    LEAVE_BED_ALARM_SWITCK -> {//5：离床报警开关
                        // For the switch code the raw parameter becomes both value and label, with
                        // no unit or wording added.
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = showParam?:""
                    }
                    LEAVE_BED_ALARM_END_TIME,LEAVE_BED_ALARM_START_TIME->{//6：离床报警起始时间 7：离床报警结束时间
                        // The start and end times are passed through as stored, with no formatting
                        // applied.
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = showParam?:""
                    }
                    BURN_THE_PLANKS_ALARM_THRESHOLD -> {//9：烧水报警门限
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    NOT_IN_HOME_ALARM_START_TIME,NOT_IN_HOME_ALARM_END_TIME -> {//10：不在家报警起始时间  11：不在家报警结束时间
                        // Same pass-through as the leave-bed times: the raw string is both value
                        // and label.
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = showParam?:""
                    }
                    NOT_VITAL_MOVEMENT_REMIND_INTERVAL -> {//14：非生命探测仪移动提醒间隔 1-24小时
                        timeMapBean.timeValue = showParam?:""
                        // Integer division of minutes by 60: "180" becomes "3小时", and "90" becomes
                        // "1小时". A null showParam counts as 0, and a non-numeric one throws.
                        timeMapBean.timeDesc = "${(showParam?.toInt()?:0) /60}小时"
                    }
                    NOT_VITAL_MOVEMENT_REMIND_NUM -> {//15：非生命探测仪移动提醒次数
                        timeMapBean.timeValue = showParam?:""
                        // The stored count gets the "次" suffix, matching list labels such as "3次".
                        timeMapBean.timeDesc = "${showParam}次"
                    }
                    OUT_ELDER_INLET_AND_OUTLET_ALARM_PUSH,OUT_ELDER_OTHER_ALARM_PUSH -> {//16：外出老人出入门报警推送 17：外出老人其他报警推送
                        // Only "0" and "1" are recognised. Any other value leaves both fields as
                        // "".
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "推送"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "不推送"
                        }
                    }
                    BUTTON_ALARM_DELAY, LIFE_DETECTOR_ALARM_DELAY -> {//12：按键报警延迟 13：生命探测仪报警延迟
                        timeMapBean.timeValue = showParam?:""
                        // The delay is stored in minutes, so the label is the raw value with "分钟".
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    FALL_DOWN_ALARM_CANCEL_THRESHOLD -> {//18：跌倒报警延时门限
                        timeMapBean.timeValue = showParam?:""
                        // showParam is read as seconds: "50" gives "50秒", "120" gives "2分钟", and
                        // "90" gives "1分钟" because of integer division.
                        val seconds = showParam?.toInt() ?: 0
                        if (seconds<60){
                            timeMapBean.timeDesc = "${seconds}秒"
                        }else {
                            timeMapBean.timeDesc = "${seconds / 60}分钟"
                        }
                    }
                    INLET_AND_OUTLET_ALARM_MODE -> {//19：出入户报警方式 0，只提醒不报警 1，只报警
                        // Same "0"/"1" mapping as the picker list. Other values leave the bean
                        // empty.
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "只提醒不报警"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "只报警"
                        }
                    }
                    BAND_ANSWER_TIME, NN_A_THREE_ANSWER_TIME, LIFE_DETECTOR_ANSWER_TIME, FALL_ALARM_DETECTOR_ANSWER_TIME -> {//21：手环答疑时间 23：生命探测仪答疑时间 25：跌倒探测仪答疑时间 27：门磁/夜安三答疑时间
                        timeMapBean.timeValue = showParam?:""
                        // The stored minutes are used unchanged in the label, as in the 10–100
                        // minute picker.
                        timeMapBean.timeDesc = "${showParam}分钟"
                    }
                    POSITIONER_HEARTBEAT_CYCLE, CALL_POSITIONER_HEARTBEAT_CYCLE, FALL_POSITIONER_HEARTBEAT_CYCLE, BRACELET_HEARTBEAT_CYCLE, BAND_HEARTBEAT_CYCLE, CALL_BAND_HEARTBEAT_CYCLE -> {//29：手环心跳周期 31：单模手环心跳周期 33：跌倒定位器心跳周期 35：定位器心跳周期 37：一键通手环心跳周期 39：一键通定位器心跳周期
                        timeMapBean.timeValue = showParam?:""
                        // Minutes are converted to whole hours: "1080" gives "18小时". A null
                        // showParam yields "0小时".
                        timeMapBean.timeDesc = "${(showParam?.toInt() ?: 0) / 60}小时"
                    }
                    DEVICE_OFFLINE_SHOW_SWITCK -> {//41：设备离线是否显示
                        // "0" is show and "1" is hide. Anything else leaves the bean empty.
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "显示"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "不显示"
                        }
                    }
                    BAND_WORK_MODE,BRACELET_WORK_MODE,POSITIONER_WORK_MODE,CALL_BAND_WORK_MODE,CALL_POSITIONER_WORK_MODE,FALL_POSITIONER_WORK_MODE -> {//28：手环工作模式 30：单模手环工作模式 32：跌倒定位器工作模式 34：定位器工作模式 36：一键通手环工作模式 38：一键通定位器工作模式
                        // Recognises only "1" and "2", the two values the picker offers.
                        if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "正常监护模式"
                        }else if (showParam=="2"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "低功耗工作模式"
                        }
                    }
                    // This code has a branch here but none in getDelaySelectList, so it gets a
                    // label and no picker options. "0" is off and "1" is on.
                    BAND_MEASURE_BLOOD_PRESSURE_SWITCK -> {//40：是否启动手环测量血压功能
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "关闭"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "开启"
                        }
                    }
                    LIFE_DETECTOR_ANSWER_MODE,NN_A_THREE_ANSWER_MODE,BAND_ANSWER_MODE,FALL_ALARM_DETECTOR_ANSWER_MODE -> {//20：手环答疑方式 22：生命探测仪答疑方式 24：跌倒探测仪答疑方式 26：门磁/夜安三答疑方式
                        // The answer-mode codes are passed through raw, and getDelaySelectList has
                        // no options for them.
                        timeMapBean.timeValue = showParam?:""
                        timeMapBean.timeDesc = showParam?:""
                    }
                    CALL_ALARM_VOICE_NOTIFY_STAY->{//语音通知方式-滞留
                        // "0" and "1" both set the same label and differ only in timeValue. Other
                        // values leave the bean empty.
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "滞留"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "滞留"
                        }
                    }
                    CALL_ALARM_VOICE_NOTIFY_FALL ->{//语音通知方式-跌倒
                        // Same pattern as the stay notification: either recognised value gets the
                        // fall label.
                        if (showParam=="0"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "跌倒"
                        }else if (showParam=="1"){
                            timeMapBean.timeValue = showParam
                            timeMapBean.timeDesc = "跌倒"
                        }
                    }
                }
                // A new bean per call, so callers may change it freely.
                return timeMapBean
            }
        }

        /**
         * Limits for a setting's parameter: an optional type tag and an optional range.
         */
        class ParamBean {
            var type: String? = null //参数类型
            var range: RangeBean? = null

            /**
             * min and max are kept as strings. Nothing in this class parses them or checks
             * showParam against them.
             */
            class RangeBean {
                var min: String? = null //最小值
                var max: String? = null //最大值
            }
        }
    }
}
