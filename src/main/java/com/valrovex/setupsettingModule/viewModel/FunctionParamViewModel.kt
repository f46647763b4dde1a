/*
 * Holds the state of a device function-parameter settings screen: MutableLiveData fields carry the
 * current picks, and read-only lists with matching defaults supply the choices each pick is drawn
 * from. Every option list is built once, when the ViewModel is constructed, several of them by
 * loops that step a number and format it into a label with a unit suffix. Each list stores its
 * number in one fixed unit (seconds, minutes or tenths of a metre), while its label may show a
 * different unit. There are no methods: callers post values into the LiveData and read the
 * defaults themselves.
 */
package com.valrovex.setupsettingModule.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valrovex.setupsettingModule.bean.TimeScopeBean
import com.valrovex.setupsettingModule.common.SetUpHeightChooseBean
import java.math.BigDecimal
import java.util.Calendar

class FunctionParamViewModel : ViewModel() {

    /**
     * LiveData created without an argument holds null until a value is posted, so observers must
     * handle an empty first state.
     */
    val setupPositionSelect: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()
    val setupStyleSelect: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    val heightSelect: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()
    /**
     * The four border values also start as null, unlike the two alarm switches below that start at
     * true.
     */
    val borderFront: MutableLiveData<BigDecimal> = MutableLiveData()
    val borderBack: MutableLiveData<BigDecimal> = MutableLiveData()
    val borderLeft: MutableLiveData<BigDecimal> = MutableLiveData()
    val borderRight: MutableLiveData<BigDecimal> = MutableLiveData()


    //description: 跌倒求助时间
    val fallSosVoiceTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    //description: 跌倒求助解除时间
    val fallSosCancelTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    //description: 如厕超时时间
    val toiletStayTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    val noToiletTipTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    //description: 无生命体征是否开启
    val noLifeActionAlarmOpen: MutableLiveData<Boolean> = MutableLiveData(true)

    //description: 无生命体征默认开关
    val noLifeActionAlarmOpenDefault: Boolean = true

    val noLifeActionAlarmTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    //description: 离床时间长
    val longTimeOutBedAlarmOpen: MutableLiveData<Boolean> = MutableLiveData(true)

    //description: 离床时间长默认开关
    val longTimeOutBedAlarmDefault: Boolean = true

    val longTimeOutBedAlarmTimeChoose: MutableLiveData<SetUpHeightChooseBean> = MutableLiveData()

    //description: 离床检测设置第一个时间段
    val outBedMonitorTime: MutableLiveData<TimeScopeBean> = MutableLiveData()

    //description: 离床检测设置第二个时间段
    val outBedMonitor2Time: MutableLiveData<TimeScopeBean> = MutableLiveData()


    /**
     * description: 跌倒求助是否开启
     *
     */
    val fallSosAlarmChoose: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This default and the three below are var, so they can be reassigned, while the LiveData
     * beside each one starts as null.
     */
    var fallSosAlarmDefault: Boolean = true

    /**
     * description: 跌倒求助语音是否开启
     *
     */
    val fallSosVoiceChoose: MutableLiveData<Boolean> = MutableLiveData()
    var fallSosVoiceDefault: Boolean = true

    val stayAlarmChoose: MutableLiveData<Boolean> = MutableLiveData()
    var stayAlarmDefault: Boolean = true
    val stayVoiceChoose: MutableLiveData<Boolean> = MutableLiveData()
    var stayVoiceDefault: Boolean = true

    /**
     * Calendar.getInstance() captures the current date and the default time zone, and only the
     * time fields are reset, giving 08:00:00.000 to 20:00:00.000 on the date the ViewModel was
     * created.
     */
    val outBedMonitorTimeDefault: TimeScopeBean = run {

        var timeStart = Calendar.getInstance()
        timeStart.set(Calendar.HOUR_OF_DAY, 8);// 设置小时为08
        timeStart.set(Calendar.MINUTE, 0);// 设置分钟为00
        timeStart.set(Calendar.SECOND, 0);// 设置秒为00
        timeStart.set(Calendar.MILLISECOND, 0);// 设置毫秒为00

        var timeEnd = Calendar.getInstance()
        timeEnd.set(Calendar.HOUR_OF_DAY, 20);// 设置小时为20
        timeEnd.set(Calendar.MINUTE, 0);// 设置分钟为00
        timeEnd.set(Calendar.SECOND, 0);// 设置秒为00
        timeEnd.set(Calendar.MILLISECOND, 0);// 设置毫秒为00


        TimeScopeBean(startTime = timeStart, endTime = timeEnd)
    }

    /**
     * On the same calendar date the end (08:00) falls before the start (20:00), so this pair spans
     * 20:00 to 08:00 only if it is read as wrapping past midnight.
     */
    val outBedMonitor2TimeDefault: TimeScopeBean = run {
        var timeStart = Calendar.getInstance()
        timeStart.set(Calendar.HOUR_OF_DAY, 20);// 设置小时为20
        timeStart.set(Calendar.MINUTE, 0);// 设置分钟为00
        timeStart.set(Calendar.SECOND, 0);// 设置秒为00
        timeStart.set(Calendar.MILLISECOND, 0);// 设置毫秒为00

        var timeEnd = Calendar.getInstance()
        timeEnd.set(Calendar.HOUR_OF_DAY, 8);// 设置小时为08
        timeEnd.set(Calendar.MINUTE, 0);// 设置分钟为00
        timeEnd.set(Calendar.SECOND, 0);// 设置秒为00
        timeEnd.set(Calendar.MILLISECOND, 0);// 设置毫秒为00


        TimeScopeBean(startTime = timeStart, endTime = timeEnd)
    }
    /**
     * The ids are tenths of a metre: 23 pairs with "2.3m" and 30 with "3.0m", eight entries in
     * all.
     */
    val listTC2Height: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean(23, "2.3m(推荐)"),
            SetUpHeightChooseBean(24, "2.4m"),
            SetUpHeightChooseBean(25, "2.5m"),
            SetUpHeightChooseBean(26, "2.6m"),
            SetUpHeightChooseBean(27, "2.7m"),
            SetUpHeightChooseBean(28, "2.8m"),
            SetUpHeightChooseBean(29, "2.9m"),
            SetUpHeightChooseBean(30, "3.0m"),
        )
    /**
     * Has the same id and label as the first list entry but is a separate instance.
     */
    val heightTC2Default: SetUpHeightChooseBean = SetUpHeightChooseBean(23, "2.3m(推荐)")

    /**
     * Ids 13 to 15 follow the same tenths-of-a-metre scale.
     */
    val listTC0Height: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean(13, "1.3m"),
            SetUpHeightChooseBean(14, "1.4m"),
            SetUpHeightChooseBean(15, "1.5m(推荐)")
        )
    val heightTC0Default: SetUpHeightChooseBean = SetUpHeightChooseBean(15, "1.5m(推荐)")

    /**
     * description: 设备安装位置选择
     *
     */
    val listSetupPosition: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean("1".toInt(), "洗手间"),
            SetUpHeightChooseBean("2".toInt(), "其他位置"),
        )

    /**
     * Parsing "1" and "2" with toInt() gives the plain ids 1 and 2, the same values the
     * installation-style lists use.
     */
    val setupPositionDefault: SetUpHeightChooseBean = SetUpHeightChooseBean("1".toInt(), "洗手间")

    /**
     * description: 安装方式
     *
     */
    val listSetupStyleToilet: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean("1".toInt(), "壁挂安装(TC)"),
            SetUpHeightChooseBean("2".toInt(), "吸顶安装(TC2/TC3)"),
        )

    /**
     * The other-position list below holds only the id 2 entry, so only the toilet list offers id
     * 1.
     */
    val setupStyleToiletDefault: SetUpHeightChooseBean = SetUpHeightChooseBean("1".toInt(), "壁挂安装(TC)")

    /**
     * description: 安装方式
     *
     */
    val listSetupStyleOther: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean("2".toInt(), "吸顶安装(TC2/TC3)"),
        )

    /**
     * For i from 1 to 36, the values run from 5 to 180 seconds; i = 10 gives 50, which matches the
     * default.
     */
    val listFallSosVoiceTime: List<SetUpHeightChooseBean> = run {
        var beanList = mutableListOf<SetUpHeightChooseBean>()
        for (i in 1..36) {
            beanList.add(SetUpHeightChooseBean(i * 5, "${i * 5}秒"))
        }
        beanList
    }
    val fallSosVoiceTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(50, "50秒")

    /**
     * Twelve entries from 10 to 120 seconds; the default of 10 is the first entry.
     */
    val listFallSosCancelTime: List<SetUpHeightChooseBean> = run {
        var beanList = mutableListOf<SetUpHeightChooseBean>()
        for (i in 1..12) {
            beanList.add(SetUpHeightChooseBean(i * 10, "${i * 10}秒"))
        }
        beanList
    }
    val fallSosCancelTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(10, "10秒")

    val listToiletStayTime: List<SetUpHeightChooseBean> = run {
        //10 分钟 - 100  每5 分钟
        var beanList = mutableListOf<SetUpHeightChooseBean>()
        // 10, 15, ..., 100 gives 19 entries, and the default 45 is the eighth.
        for (i in 10..100 step 5) {
            beanList.add(SetUpHeightChooseBean(i, "${i}分钟"))
        }
        beanList
    }

    val toiletStayTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(45, "45分钟")

    val listNoToiletTime: List<SetUpHeightChooseBean> =
        listOf(
            SetUpHeightChooseBean(60 * 12, "12小时"),
            SetUpHeightChooseBean(60 * 24, "24小时"),
            SetUpHeightChooseBean(60 * 48, "48小时")
        )

    /**
     * The values are in minutes even though the labels show hours: 60 * 12 = 720 is shown as
     * "12小时".
     */
    val noToiletTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(60 * 12, "12小时")

    val listNoLifeAlarmTime: List<SetUpHeightChooseBean> = run {
        //1小时 -24小时  每1小时
        var beanList = mutableListOf<SetUpHeightChooseBean>()
        // Each value is i * 60 minutes under an hour label, so i = 6 gives 360, the default.
        for (i in 1..24) {
            beanList.add(SetUpHeightChooseBean(i * 60, "${i}小时"))
        }
        beanList
    }

    val noLifeAlarmTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(60 * 6, "6小时")

    val listLongOutBedAlarmTime: List<SetUpHeightChooseBean> = run {
        //5 分钟 - 120 每5 分钟
        var beanList = mutableListOf<SetUpHeightChooseBean>()
        // 5 to 120 in steps of 5 gives 24 entries, and the default 30 is the sixth.
        for (i in 5..120 step 5) {
            beanList.add(SetUpHeightChooseBean(i, "${i}分钟"))
        }
        beanList
    }

    val longOutBedAlarmTimeDefault: SetUpHeightChooseBean = SetUpHeightChooseBean(30, "30分钟")

}
