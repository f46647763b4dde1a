/*
 * Drives the first setup step for a fall and toilet alarm device: the installation position,
 * mounting style, height, the four border distances, and the alarm timing and switch options. The
 * screen first loads server defaults, then restores a saved configuration, a template passed in
 * the intent, or preset defaults. Each of these writes into the fragment's FunctionParamViewModel,
 * whose LiveData observers redraw the views. Click handlers and pickers write the same LiveData.
 * submit() validates everything, converts borders to tenths, serialises the two time ranges with
 * the shared "HH:mm" formatter, and hands a TemplateInfo to the activity-scoped
 * DeviceSetupViewModel.
 */
package com.valrovex.setupsettingModule.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.network.NetWorkConfig
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.setupsettingModule.DeviceSetupConfig
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.bean.GuardianSettingBean
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.bean.TimeScopeBean
import com.valrovex.setupsettingModule.bean.TimeScopePostBean
import com.valrovex.setupsettingModule.common.DialogLoadingUtils
import com.valrovex.setupsettingModule.common.SetUpHeightChooseBean
import com.valrovex.setupsettingModule.common.ToastUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.common.dialog.BaseDialog
import com.valrovex.setupsettingModule.databinding.FragmentFunctionParamBinding
import com.valrovex.setupsettingModule.dialog.BorderInputDialog
import com.valrovex.setupsettingModule.dialog.TimeInDayPickDialog
import com.valrovex.setupsettingModule.viewModel.DeviceSetupViewModel
import com.valrovex.setupsettingModule.viewModel.FunctionParamViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Hosts a single editable form whose state lives entirely in viewModel, with parentViewModel
 * providing the device preset, the saved configuration and the template choice shared with other
 * pages of the same activity.
 */
class FunctionParamFragment : Fragment() {

    /**
     * Assigned in onCreateView; any access before that, or from a callback that outlives the view,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFunctionParamBinding

    /**
     * Scoped to the hosting activity, so configId, templateChoose, oldInfo and firstStepPostData
     * are shared with the other fragments of that activity.
     */
    val parentViewModel: DeviceSetupViewModel by activityViewModels()

    /**
     * Scoped to this fragment; it holds the option lists, the defaults and every current choice
     * that the observers render and submit() reads.
     */
    val viewModel: FunctionParamViewModel by viewModels()

    /**
     * One 24-hour pattern used both to display the time ranges and to write and read them in
     * offBedTimeQuantum, so stored strings such as "22:00" parse back with toCalendar.
     */
    private val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)

    /**
     * Both limits are 1 and serve as lower bounds: a pair of opposite borders must add up to at
     * least this value, checked in submit() and in the border dialog.
     */
    private val roomMaxLength = BigDecimal(1)
    private val roomMaxWidth = BigDecimal(1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created without a parent; the fragment manager attaches the returned root
        // to the container.
        binding = FragmentFunctionParamBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs once per view creation, so a recreated view registers fresh listeners and
        // observers and reloads data.
        initView()
    }


    private fun initView() {
        // Listeners and observers are attached before initData, so every value the loading code
        // writes into the LiveData is reflected in the views.
        initEvent()
        initObserve()
        initData()
    }

    private fun initData() {
        // Any exception inside this coroutine is only printed; the loading dialog is then not
        // cancelled by this block.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // The server defaults are fetched first because initAlarmSettingInfo later copies them
            // into the choices that have no saved value.
            DialogLoadingUtils.showLoading(requireActivity(), "请求中")
            val initDefaultResult = parentViewModel.deviceSetupRepository.requestFallSosSetting()
            // Without defaults the screen cannot proceed: the loading dialog is closed, a toast is
            // shown and the whole activity is finished.
            if (initDefaultResult == null || initDefaultResult.status != NetWorkConfig.STATUS_200) {
                DialogLoadingUtils.cancel()
                ToastUtil.showCenter(requireActivity(), "获取默认参数失败!")
                requireActivity().finish()
                return@launch
            }
            (initDefaultResult.body as? GuardianSettingBean?)?.defaultCareConfig?.forEach {
                when (it.showType) {
                    "18" -> {
                        // A numeric parameter updates both the value and its label in place, for
                        // example showParam "30" gives value 30 and label "30秒".
                        it.showParam?.toIntOrNull()?.let {
                            viewModel.fallSosCancelTimeDefault.value = it
                            viewModel.fallSosCancelTimeDefault.des = it.toString() + "秒"
                        }
                    }
                    "405" -> {
                        it.showParam?.toIntOrNull()?.let {
                            viewModel.fallSosVoiceTimeDefault.value = it
                            viewModel.fallSosVoiceTimeDefault.des = it.toString() + "秒"
                        }
                    }
                    "380" -> {
                        it.showParam?.toIntOrNull()?.let {
                            // For the four switch defaults, an integer parameter of 1 means on and
                            // any other integer means off.
                            viewModel.fallSosAlarmDefault = it == 1
                        }
                    }
                    "243" -> {
                        it.showParam?.toIntOrNull()?.let {
                            viewModel.fallSosVoiceDefault = it == 1
                        }
                    }
                    "381" -> {
                        it.showParam?.toIntOrNull()?.let {
                            viewModel.stayAlarmDefault = it == 1
                        }
                    }
                    "244" -> {
                        it.showParam?.toIntOrNull()?.let {
                            viewModel.stayVoiceDefault = it == 1
                        }
                    }
                }
            }
            DialogLoadingUtils.cancel()
            // With no configId, the starting data comes from the intent or from the device preset
            // instead of the server.
            if (parentViewModel.configId.value.isNullOrBlank()) {
                // The intent extra must be a TemplateInfo or absent; any other type makes the cast
                // throw inside this coroutine.
                val result = (requireActivity().intent.getSerializableExtra("return_data")) as TemplateInfo?
                if (result != null) {
                    parentViewModel.oldInfo.value = result
                    initOldInfo(parentViewModel.oldInfo.value)
                    resetPosition()
                } else {
                    // No passed data: preset or fallback defaults are used and the diagram is
                    // drawn with the fixed default layout.
                    initDefaultData()
                    resetPosition(true)
                }
                return@launch
            }
            // The force unwrap relies on the isNullOrBlank check above, which returned for a null
            // or blank configId.
            parentViewModel.getOldInfo(parentViewModel.configId.value!!).onStart {
                DialogLoadingUtils.showLoading(requireActivity(), "获取配置中")
            }.onCompletion {
                DialogLoadingUtils.cancel()
            }.defineCatch {
            }.collectLatest { result ->
                // getOldInfo has already put the saved config into oldInfo.
                if (!result) {
                    // A failed load only shows a toast; initOldInfo still runs with whatever
                    // oldInfo holds and falls back to defaults where values are missing.
                    ToastUtil.showCenter(requireContext(), "获取旧的配置失败")
                }
                initOldInfo(parentViewModel.oldInfo.value)
            }
        }
    }

    /**
     * Restores a saved or template configuration into viewModel. Saved values are used only when
     * the configuration belongs to the same device iteration and position as the preset; otherwise
     * the preset's defaults apply. isInitTemplate is true when called from the templateChoose
     * observer, so that call does not write templateChoose again.
     */
    internal fun initOldInfo(oldInfo: TemplateInfo?, isInitTemplate: Boolean = false) {
        // A null configuration leaves every current value unchanged.
        oldInfo ?: return
        // Saved borders are stored as ten times the shown value; dividing by 10 always yields an
        // exact decimal, for example 25 becomes 2.5.
        val divisor = BigDecimal(10)
        val deviceIterationNumber = oldInfo.deviceIterationNumber
        val positionType = oldInfo.positionType
        // Both the device iteration and the position must equal the preset; a configuration saved
        // for another device or position is discarded in favour of defaults.
        if (parentViewModel.initDeviceType == deviceIterationNumber && parentViewModel.initPositionType == positionType) {
            // Only a non-template load sets templateChoose: its configuration name and template id
            // are shown as the chosen template, or cleared when the configuration has no template.
            if (!isInitTemplate) {
                if (!oldInfo.templateId.isNullOrBlank()) {
                    parentViewModel.templateChoose.value = TemplateInfo(oldInfo.templateId, configName = oldInfo.configName)
                } else {
                    parentViewModel.templateChoose.value = null
                }
            }
            // Each choice is matched by value in its option list; a saved value not present in the
            // list yields null, which initAlarmSettingInfo or the user must later fill.
            viewModel.setupPositionSelect.value = viewModel.listSetupPosition.firstOrNull { it.value?.toString() == oldInfo.positionType }
            viewModel.setupStyleSelect.value = viewModel.listSetupStyleToilet.firstOrNull { it.value?.toString() == oldInfo.installType }
            // The height list and border handling depend on the iteration derived from the saved
            // installType; for any other result height and borders are left as they were.
            when (DeviceSetupConfig.FallSosDeviceIterationNumber.getDeviceIterationByStyle(oldInfo.installType)) {
                "0" -> {
                    viewModel.heightSelect.value = viewModel.listTC0Height.firstOrNull { it.value == oldInfo.hight }
                    // Null saved lengths stay null, so the matching text field shows empty and
                    // submit() asks for it.
                    viewModel.borderFront.value = oldInfo.frontLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderBack.value = oldInfo.backLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderLeft.value = oldInfo.leftLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderRight.value = oldInfo.rightLength?.toBigDecimal()?.divide(divisor)
                }
                "2" -> {
                    viewModel.heightSelect.value = viewModel.listTC2Height.firstOrNull { it.value == oldInfo.hight }
                    viewModel.borderFront.value = oldInfo.frontLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderBack.value = oldInfo.backLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderLeft.value = oldInfo.leftLength?.toBigDecimal()?.divide(divisor)
                    viewModel.borderRight.value = oldInfo.rightLength?.toBigDecimal()?.divide(divisor)
                }
            }
            // Example: a saved suspiciousIntervalTime missing from listFallSosVoiceTime leaves the
            // choice null, and initAlarmSettingInfo then replaces it with fallSosVoiceTimeDefault.
            viewModel.fallSosVoiceTimeChoose.value = viewModel.listFallSosVoiceTime.firstOrNull { it.value == oldInfo.suspiciousIntervalTime }
            viewModel.fallSosCancelTimeChoose.value = viewModel.listFallSosCancelTime.firstOrNull { it.value == oldInfo.delayAlarmTime }


            viewModel.toiletStayTimeChoose.value = viewModel.listToiletStayTime.firstOrNull { it.value == oldInfo.toiletDelayAlarmTime }

            viewModel.noToiletTipTimeChoose.value = viewModel.listNoToiletTime.firstOrNull { it.value == oldInfo.noToiletAlarmTime }

            // Flags are stored as "1" for on; any other value, including null, restores as off.
            viewModel.noLifeActionAlarmOpen.value = oldInfo.noLifeAlarmType == "1"
            viewModel.noLifeActionAlarmTimeChoose.value = viewModel.listNoLifeAlarmTime.firstOrNull { it.value == oldInfo.noLifeAlarmTime }

            viewModel.longTimeOutBedAlarmOpen.value = oldInfo.offBedAlarmType == "1"
            viewModel.longTimeOutBedAlarmTimeChoose.value = viewModel.listLongOutBedAlarmTime.firstOrNull { it.value == oldInfo.offBedAlarmTime }

            // The ranges are a JSON array of start and end strings in "HH:mm" form as written by
            // submit(); only the first two entries are read.
            oldInfo.offBedTimeQuantum?.run {
                Gson().fromJson<MutableList<TimeScopePostBean>>(this, object : TypeToken<MutableList<TimeScopePostBean>>() {}.type).apply {
                    // An empty array clears both ranges, one entry fills only the first range, and
                    // two or more fill both, ignoring the rest.
                    when (this.size) {
                        0 -> {
                            viewModel.outBedMonitorTime.value = null
                            viewModel.outBedMonitor2Time.value = null
                        }
                        1 -> {
                            // An entry missing either its start or its end leaves that range null
                            // rather than half filled.
                            viewModel.outBedMonitorTime.value = if (this[0]?.startTime == null || this[0]?.endTime == null) {
                                null
                            } else {
                                TimeScopeBean(
                                    toCalendar(this[0].startTime),
                                    toCalendar(this[0].endTime)
                                )
                            }
                            viewModel.outBedMonitor2Time.value = null
                        }
                        else -> {
                            // Same conversion as the single-entry case, applied to the first and
                            // the second entries.
                            viewModel.outBedMonitorTime.value = if (this[0]?.startTime == null || this[0]?.endTime == null) {
                                null
                            } else {
                                TimeScopeBean(
                                    toCalendar(this[0].startTime),
                                    toCalendar(this[0].endTime)
                                )
                            }
                            viewModel.outBedMonitor2Time.value = if (this[1]?.startTime == null || this[1]?.endTime == null) {
                                null
                            } else {
                                TimeScopeBean(
                                    toCalendar(this[1].startTime),
                                    toCalendar(this[1].endTime)
                                )
                            }
                        }
                    }
                }
            }
            // Ranges still missing after parsing, or never saved, fall back to the view model
            // defaults so both range fields are always filled after a restore.
            if (viewModel.outBedMonitorTime.value == null) {
                viewModel.outBedMonitorTime.value = viewModel.outBedMonitorTimeDefault
            }
            if (viewModel.outBedMonitor2Time.value == null) {
                viewModel.outBedMonitor2Time.value = viewModel.outBedMonitor2TimeDefault
            }

            // The four check boxes restore as true only for "1"; null or any other value is
            // unchecked.
            viewModel.fallSosAlarmChoose.value = oldInfo.fallAlarmReportType == "1"
            viewModel.fallSosVoiceChoose.value = oldInfo.fallAlarmVoiceType == "1"
            viewModel.stayAlarmChoose.value = oldInfo.delayAlarmReportType == "1"
            viewModel.stayVoiceChoose.value = oldInfo.delayAlarmVoiceType == "1"

            // Called last so every choice that was not matched above is filled with its default
            // while restored ones are kept.
            initAlarmSettingInfo()
        } else {
            // Mismatched configuration: height defaults and border hints follow the preset device
            // type, with the wall-mounted variant used for unknown types.
            when (parentViewModel.initDeviceType) {
                "0" -> {
                    initTC0SettingInfo()
                }
                "2" -> {
                    initTC2SettingInfo()
                }
                else -> {
                    initTC0SettingInfo()
                }
            }
            initAlarmSettingInfo()
        }
    }

    /**
     * 初始化默认数据
     */
    internal fun initDefaultData() {
        // Applies the preset device values when there is no saved configuration; existing choices
        // are never overwritten here.
        val initPositionType = parentViewModel.initPositionType
        val initDeviceType = parentViewModel.initDeviceType
        // The preset device type is translated into the style value used by listSetupStyleToilet.
        val initDeviceIterationNumber = DeviceSetupConfig.Style.getStyleByDeviceIteration(initDeviceType)

        // If either preset is present, preselect what can be matched; a preset that matches no
        // option leaves that choice null.
        if (!initPositionType.isNullOrBlank() || !initDeviceIterationNumber.isNullOrBlank()) {

            // Only empty choices are filled, so a selection made earlier in this screen survives.
            if (viewModel.setupPositionSelect.value == null) {
                viewModel.setupPositionSelect.value = viewModel.listSetupPosition.firstOrNull { it.value.toString() == initPositionType }
            }
            if (viewModel.setupStyleSelect.value == null) {
                viewModel.setupStyleSelect.value = viewModel.listSetupStyleToilet.firstOrNull { it.value.toString() == initDeviceIterationNumber }
            }

            // A device type other than "0" or "2" gets no height default or border hints, but the
            // alarm defaults below still apply.
            when (initDeviceType) {
                "0" -> {
                    initTC0SettingInfo()
                }
                "2" -> {
                    initTC2SettingInfo()
                }
            }
            initAlarmSettingInfo()
        } else {
            // No preset at all: the wall-mounted height default and hints are used.
            initTC0SettingInfo()
            initAlarmSettingInfo()
        }
    }

    /**
     * 初始化TC0设置数据
     */
    private fun initTC0SettingInfo(isForce: Boolean = false) {
        // Height is filled only when empty, unless isForce is set.
        if (viewModel.heightSelect.value == null || isForce) {
            viewModel.heightSelect.value = viewModel.heightTC0Default
        }
        // Hints are always switched so the input ranges match the wall-mounted limits enforced in
        // showBorderDialog.
        initTC0BorderInputRangeHint()
        // Borders are written only when forced; otherwise null borders remain null and must be
        // entered. BigDecimal(4.0) has scale 0 and is shown as "4".
        if (isForce) {
            viewModel.borderFront.value = BigDecimal(4.0)
        }
        if (isForce) {
            viewModel.borderBack.value = BigDecimal(0.0)
        }
        if (isForce) {
            viewModel.borderLeft.value = BigDecimal(2.0)
        }
        if (isForce) {
            viewModel.borderRight.value = BigDecimal(2.0)
        }
    }

    /**
     * 初始化TC2设置数据
     */
    private fun initTC2SettingInfo(isForce: Boolean = false) {
        // Same rule as the wall-mounted variant: height filled only when empty or forced.
        if (viewModel.heightSelect.value == null || isForce) {
            viewModel.heightSelect.value = viewModel.heightTC2Default
        }
        // Hints are switched to the ceiling-mounted limits that showBorderDialog enforces: 2.5 for
        // front and back, 2 for left and right.
        initTC2BorderInputRangeHint()
        // Forced values match the default diagram drawn by resetPosition(true) for this style.
        if (isForce) {
            viewModel.borderFront.value = BigDecimal(2.5)
        }
        if (isForce) {
            viewModel.borderBack.value = BigDecimal(2.5)
        }
        if (isForce) {
            viewModel.borderLeft.value = BigDecimal(2.0)
        }
        if (isForce) {
            viewModel.borderRight.value = BigDecimal(2.0)
        }
    }

    /**
     * TC0 边界输入范围提示
     */
    private fun initTC0BorderInputRangeHint() {
        // The back hint carries no range because the wall-mounted style has no back border: its
        // row is hidden and showBorderDialog opens no dialog for it.
        binding.tvFrontBorderChoose.hint = "请输入0~4.0"
        binding.tvBackBorderChoose.hint = "请输入"
        binding.tvLeftBorderChoose.hint = "请输入0~2.0"
        binding.tvRightBorderChoose.hint = "请输入0~2.0"
    }

    /**
     * TC2 边界输入范围提示
     */
    private fun initTC2BorderInputRangeHint() {
        // The ranges shown must stay in step with maxBorderValue in showBorderDialog, which is
        // what actually limits the input.
        binding.tvFrontBorderChoose.hint = "请输入0~2.5"
        binding.tvBackBorderChoose.hint = "请输入0~2.5"
        binding.tvLeftBorderChoose.hint = "请输入0~2.0"
        binding.tvRightBorderChoose.hint = "请输入0~2.0"
    }


    /**
     * 初始化报警设置数据
     */
    private fun initAlarmSettingInfo(isForce: Boolean = false) {
        // Each alarm choice is filled from its default only while empty, or always when isForce is
        // set; fallSosVoiceTimeDefault and fallSosCancelTimeDefault may have been updated from the
        // server in initData.
        if (viewModel.fallSosVoiceTimeChoose.value == null || isForce) {
            viewModel.fallSosVoiceTimeChoose.value = viewModel.fallSosVoiceTimeDefault
        }
        if (viewModel.fallSosCancelTimeChoose.value == null || isForce) {
            viewModel.fallSosCancelTimeChoose.value = viewModel.fallSosCancelTimeDefault
        }
        if (viewModel.toiletStayTimeChoose.value == null || isForce) {
            viewModel.toiletStayTimeChoose.value = viewModel.toiletStayTimeDefault
        }
        if (viewModel.noToiletTipTimeChoose.value == null || isForce) {
            viewModel.noToiletTipTimeChoose.value = viewModel.noToiletTimeDefault
        }
        // The two switch observers force-unwrap their values, so these defaults are what keep the
        // switches from receiving null after loading.
        if (viewModel.noLifeActionAlarmOpen.value == null || isForce) {
            viewModel.noLifeActionAlarmOpen.value = viewModel.noLifeActionAlarmOpenDefault
        }
        if (viewModel.noLifeActionAlarmTimeChoose.value == null || isForce) {
            viewModel.noLifeActionAlarmTimeChoose.value = viewModel.noLifeAlarmTimeDefault
        }
        if (viewModel.longTimeOutBedAlarmOpen.value == null || isForce) {
            viewModel.longTimeOutBedAlarmOpen.value = viewModel.longTimeOutBedAlarmDefault
        }
        if (viewModel.longTimeOutBedAlarmTimeChoose.value == null || isForce) {
            viewModel.longTimeOutBedAlarmTimeChoose.value = viewModel.longOutBedAlarmTimeDefault
        }
        if (viewModel.outBedMonitorTime.value == null || isForce) {
            viewModel.outBedMonitorTime.value = viewModel.outBedMonitorTimeDefault
        }
        if (viewModel.outBedMonitor2Time.value == null || isForce) {
            viewModel.outBedMonitor2Time.value = viewModel.outBedMonitor2TimeDefault
        }

        // The four check box defaults are plain booleans taken from the server settings in
        // initData, or the view model's own initial values if the server sent none.
        if (viewModel.fallSosAlarmChoose.value == null || isForce) {
            viewModel.fallSosAlarmChoose.value = viewModel.fallSosAlarmDefault
        }
        if (viewModel.fallSosVoiceChoose.value == null || isForce) {
            viewModel.fallSosVoiceChoose.value = viewModel.fallSosVoiceDefault
        }
        if (viewModel.stayAlarmChoose.value == null || isForce) {
            viewModel.stayAlarmChoose.value = viewModel.stayAlarmDefault
        }
        if (viewModel.stayVoiceChoose.value == null || isForce) {
            viewModel.stayVoiceChoose.value = viewModel.stayVoiceDefault
        }
    }

    /**
     * Each observer copies one LiveData value into its view; the views hold no state of their own,
     * so any code that changes a choice only needs to set the LiveData.
     */
    private fun initObserve() {
        /**
         * 选择模板获取到之后
         */
        parentViewModel.templateChoose.observe(viewLifecycleOwner) {
            // Only a template carrying both a configId and an installType is applied; clearing the
            // template or a partial value leaves the form unchanged. The template is applied with
            // isInitTemplate true, so templateChoose is not written again.
            if (!it?.configId.isNullOrBlank() && !it?.installType.isNullOrBlank()) {
                initOldInfo(it, true)
                resetPosition()
            }
        }
        /**
         * 选择安装位置
         */
        viewModel.setupPositionSelect.observe(viewLifecycleOwner) {
            // Position "1" shows the washroom items and "2" hides them; any other value leaves
            // their visibility as it was.
            binding.tvSetupPositionChoose.text = it?.des ?: ""
            when (it?.value?.toString()) {
                "1" -> showWashRoomOrOtherItem(true)
                "2" -> showWashRoomOrOtherItem(false)
            }
        }
        /**
         * 选择安装方式
         */
        viewModel.setupStyleSelect.observe(viewLifecycleOwner) {
            binding.tvSetupStyleChoose.text = it?.des ?: ""
            // The style value is mapped to an iteration: "0" hides the back border row and shows
            // the wall-mounted guide text, "2" shows it with the ceiling guide; other results
            // change nothing.
            when (DeviceSetupConfig.FallSosDeviceIterationNumber.getDeviceIterationByStyle(it?.value?.toString())) {
                "0" -> {
                    binding.clBackBorder.visibility = View.GONE
                    showTC0SetupText()
                }
                "2" -> {
                    binding.clBackBorder.visibility = View.VISIBLE
                    showTC2SetupText()
                }
            }
        }
        /**
         * 选择安装高度
         */
        viewModel.heightSelect.observe(viewLifecycleOwner) {
            binding.tvSetupHeightChoose.text = it?.des ?: ""
        }
        /**
         * 前边界
         */
        viewModel.borderFront.observe(viewLifecycleOwner) {
            // A null border renders as empty text, which lets the hint with the allowed range show
            // instead.
            binding.tvFrontBorderChoose.text = it?.toString() ?: ""
        }
        /**
         * 后边界
         */
        viewModel.borderBack.observe(viewLifecycleOwner) {
            binding.tvBackBorderChoose.text = it?.toString() ?: ""
        }
        /**
         * 左边界
         */
        viewModel.borderLeft.observe(viewLifecycleOwner) {
            binding.tvLeftBorderChoose.text = it?.toString() ?: ""
        }
        /**
         * 右边界
         */
        viewModel.borderRight.observe(viewLifecycleOwner) {
            binding.tvRightBorderChoose.text = it?.toString() ?: ""
        }
        /**
         * 跌倒语音提醒时长
         */
        viewModel.fallSosVoiceTimeChoose.observe(viewLifecycleOwner) {
            // Time choices render their label, des, so a null choice shows an empty field.
            binding.tvFallAlarmVoiceStartTime.text = it?.des ?: ""
        }
        /**
         * 跌倒取消报警时长
         */
        viewModel.fallSosCancelTimeChoose.observe(viewLifecycleOwner) {
            binding.tvFallAlarmCancelTime.text = it?.des ?: ""
        }
        /**
         * 洗手间最长滞留时长
         */
        viewModel.toiletStayTimeChoose.observe(viewLifecycleOwner) {
            binding.tvToiletStayChoose.text = it?.des ?: ""
        }
        /**
         * 长时未入厕提醒时长
         */
        viewModel.noToiletTipTimeChoose.observe(viewLifecycleOwner) {
            binding.tvNoToiletChoose.text = it?.des ?: ""
        }
        /**
         * 长时无生命活动报警
         */
        viewModel.noLifeActionAlarmTimeChoose.observe(viewLifecycleOwner) {
            binding.tvNoLifeAlarmTimeChoose.text = it?.des ?: ""
        }
        /**
         * 长时间离床报警
         */
        viewModel.longTimeOutBedAlarmTimeChoose.observe(viewLifecycleOwner) {
            binding.tvOutBedAlarmTimeChoose.text = it?.des ?: ""
        }
        /**
         * 长时无生命活动报警
         */
        viewModel.noLifeActionAlarmOpen.observe(viewLifecycleOwner) {
            // The value must never be set to null: the force unwrap throws. Setting isChecked
            // calls the switch listener, which skips the write because the value already matches.
            binding.switchNoLifeAlarm.isChecked = it!!
        }
        /**
         * 长时间离床报警
         */
        viewModel.longTimeOutBedAlarmOpen.observe(viewLifecycleOwner) {
            // Same rule as the other switch: a null value throws here.
            binding.switchOutBedAlarm.isChecked = it!!
        }
        /**
         * 时间区间1
         */
        viewModel.outBedMonitorTime.observe(viewLifecycleOwner) {
            // A range is shown only when both ends are set, as "start至end" in 24-hour time, for
            // example "22:00至06:00".
            if (it?.startTime == null || it.endTime == null) {
                binding.tvOutBedDetectionTimeChoose.text = ""
            } else {
                binding.tvOutBedDetectionTimeChoose.text = sdf.format(it.startTime!!.time) + "至" + sdf.format(it.endTime!!.time)
            }
        }
        /**
         * 时间区间2
         */
        viewModel.outBedMonitor2Time.observe(viewLifecycleOwner) {
            if (it?.startTime == null || it.endTime == null) {
                binding.tvOutBedDetectionTime2Choose.text = ""
            } else {
                binding.tvOutBedDetectionTime2Choose.text = sdf.format(it.startTime!!.time) + "至" + sdf.format(it.endTime!!.time)
            }
        }

        /**
         * 是否跌倒报警
         */
        viewModel.fallSosAlarmChoose.observe(viewLifecycleOwner) {
            // Null is drawn like false, matching the click handler, which turns a null value into
            // true.
            when (it) {
                true -> {
                    binding.ivSelectFallSosAlarm.setImageResource(R.mipmap.icon_rectangle_choose)
                }
                false -> {
                    binding.ivSelectFallSosAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
                else -> {
                    binding.ivSelectFallSosAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
            }
        }
        /**
         * 是否跌倒语音提醒
         */
        viewModel.fallSosVoiceChoose.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    binding.ivSelectFallSosVoice.setImageResource(R.mipmap.icon_rectangle_choose)
                }
                false -> {
                    binding.ivSelectFallSosVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
                else -> {
                    binding.ivSelectFallSosVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
            }
        }
        /**
         * 是否滞留报警
         */
        viewModel.stayAlarmChoose.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    binding.ivSelectStayAlarm.setImageResource(R.mipmap.icon_rectangle_choose)
                }
                false -> {
                    binding.ivSelectStayAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
                else -> {
                    binding.ivSelectStayAlarm.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
            }
        }
        /**
         * 是否滞留语音提醒
         */
        viewModel.stayVoiceChoose.observe(viewLifecycleOwner) {
            when (it) {
                true -> {
                    binding.ivSelectStayVoice.setImageResource(R.mipmap.icon_rectangle_choose)
                }
                false -> {
                    binding.ivSelectStayVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
                else -> {
                    binding.ivSelectStayVoice.setImageResource(R.mipmap.icon_rectangle_unchoose)
                }
            }
        }

    }


    /**
     * 是否显示卫生间和其他报警设置
     */
    private fun showWashRoomOrOtherItem(isWashRoom: Boolean) {
        // The sensitivity block stays visible for both positions; the stay and no-toilet rows are
        // shown together for the washroom and hidden together otherwise.
        binding.llFallSosSensitivity.visibility = View.VISIBLE
        binding.clToiletStay.visibility = if (isWashRoom) View.VISIBLE else View.GONE
        binding.clNoToilet.visibility = if (!isWashRoom) View.GONE else View.VISIBLE
    }

    private fun initEvent() {
        /**
         * 隐藏\显示安装信息
         */
        binding.llTitleSetupShow.clickWithTrigger {
            // Toggles the installation section and rotates the arrow icon over 200 ms: 90 degrees
            // when expanded, 0 when collapsed.
            if (binding.llSetUpContent.visibility == View.VISIBLE) {
                binding.llSetUpContent.visibility = View.GONE
                ViewCompat.animate(binding.ivTipRight).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                binding.llSetUpContent.visibility = View.VISIBLE
                ViewCompat.animate(binding.ivTipRight).setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(90f).start()
            }
        }
        /**
         * 选择安装位置
         */
        binding.clSetupPosition.clickWithTrigger {
            // A chosen template locks position and style, because both come from the template.
            if (parentViewModel.templateChoose.value != null) {
                ToastUtil.showCenter(context, "选择模板后无法修改安装位置")
                return@clickWithTrigger
            }
            // With a preset position the choice is fixed: if it is already selected the click does
            // nothing.
            val presetPositionType = parentViewModel.initPositionType
            if (!presetPositionType.isNullOrBlank()) {
                val current = viewModel.setupPositionSelect.value
                if (current?.value != null) {
                    if (current.value.toString() == presetPositionType) {
                        return@clickWithTrigger
                    }
                }
                // Only presets "1" and "2" are applied directly; any other non-blank preset falls
                // through to the picker.
                if (presetPositionType == "1" || presetPositionType == "2") {
                    viewModel.setupPositionSelect.value = viewModel.listSetupPosition.firstOrNull { it.value.toString() == presetPositionType }
                    return@clickWithTrigger
                }
            }
            showSetupPositionDialog()
        }
        /**
         * 选择安装方式
         */
        binding.clSetupStyle.clickWithTrigger {
            // Same lock as for the position: the style cannot change while a template is chosen.
            if (parentViewModel.templateChoose.value != null) {
                ToastUtil.showCenter(context, "选择模板后无法修改安装方式")
                return@clickWithTrigger
            }
            // The preset device type is translated into a style value before being compared with
            // the current choice.
            val presetDeviceType = parentViewModel.initDeviceType
            if (!presetDeviceType.isNullOrBlank()) {
                val presetDeviceIterationNumber = DeviceSetupConfig.Style.getStyleByDeviceIteration(presetDeviceType)
                val current = viewModel.setupStyleSelect.value
                if (current?.value != null) {
                    if (current.value.toString() == presetDeviceIterationNumber) {
                        return@clickWithTrigger
                    }
                }
                // A preset style of "1" or "2" is applied without a picker; other presets fall
                // through to showSetupStyleDialog.
                if (presetDeviceIterationNumber == "1"
                    || presetDeviceIterationNumber == "2"
                ) {
                    viewModel.setupStyleSelect.value = viewModel.listSetupStyleToilet.firstOrNull { it.value.toString() == presetDeviceIterationNumber }
                    return@clickWithTrigger
                }
            }
            showSetupStyleDialog()
        }
        /**
         * 选择设备高度
         */
        binding.clSetupHeight.clickWithTrigger {
            // The height list depends on the style, so height cannot be picked until a style
            // exists.
            val setupStyle = viewModel.setupStyleSelect.value
            if (setupStyle == null) {
                ToastUtil.showCenter(context, "请先选择安装方式")
                return@clickWithTrigger
            }
            // The raw style value selects the list: "2" uses the ceiling heights and "1" the
            // wall-mounted heights; any other style opens nothing.
            when (setupStyle.value.toString()) {
                "2" -> {
                    showTC2HeightChooseDialog()
                }
                "1" -> {
                    showTC0HeightChooseDialog()
                }
            }
        }
        /**
         * 前边界
         */
        binding.lyFrontBorderChoose.clickWithTrigger {
            // All four border rows share one handler; showBorderDialog tells them apart by the
            // clicked view id.
            showBorderDialog(it)
        }
        /**
         * 后边界
         */
        binding.lyBackBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }
        /**
         * 左边界
         */
        binding.lyLeftBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }
        /**
         * 右边界
         */
        binding.lyRightBorderChoose.clickWithTrigger {
            showBorderDialog(it)
        }
        /**
         * 语音提醒间隔
         */
        binding.llFallAlarmVoiceStartTime.clickWithTrigger {
            // The picker returns an index i into the same list passed to setPicker below, so both
            // must use listFallSosVoiceTime.
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.fallSosVoiceTimeChoose.value = viewModel.listFallSosVoiceTime[i]
            }.setTitleText("请选择语音提醒间隔")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            // The current choice is preselected by value; if it is null or not in the list,
            // indexOfFirst gives -1 or is skipped and the first item is used.
            optionsPickerView.setPicker(viewModel.listFallSosVoiceTime)
            val choose = viewModel.fallSosVoiceTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listFallSosVoiceTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }
        /**
         * 取消报警时长
         */
        binding.llFallAlarmCancelTime.clickWithTrigger {
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.fallSosCancelTimeChoose.value = viewModel.listFallSosCancelTime[i]
            }.setTitleText("请选择自动报警间隔")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            // Same pattern: the list given to setPicker must be the one indexed in the callback
            // above.
            optionsPickerView.setPicker(viewModel.listFallSosCancelTime)
            val choose = viewModel.fallSosCancelTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listFallSosCancelTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }
        /**
         * 洗手间滞留时长
         */
        binding.lyToiletStayChoose.clickWithTrigger {
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.toiletStayTimeChoose.value = viewModel.listToiletStayTime[i]
            }.setTitleText("请选择洗手间滞留时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            // Preselects the saved stay time by value, falling back to index 0.
            optionsPickerView.setPicker(viewModel.listToiletStayTime)
            val choose = viewModel.toiletStayTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listToiletStayTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }
        /**
         * 未入厕提醒时长
         */
        binding.lyNoToiletChoose.clickWithTrigger {
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.noToiletTipTimeChoose.value = viewModel.listNoToiletTime[i]
            }.setTitleText("请选择未入厕提醒时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            // Preselects the current no-toilet time by value, falling back to index 0.
            optionsPickerView.setPicker(viewModel.listNoToiletTime)
            val choose = viewModel.noToiletTipTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listNoToiletTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }
        /**
         * 长时无生命活动报警
         */
        binding.switchNoLifeAlarm.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.noLifeActionAlarmOpen.value != isChecked) {
                // Writing only on a real change stops the observer, which sets isChecked, from
                // causing a second identical emission.
                viewModel.noLifeActionAlarmOpen.value = isChecked
            }
        }
        // The picker index is looked up in listNoLifeAlarmTime; the current value is preselected
        // or index 0 is used.
        binding.lyNoLifeAlarmTimeChoose.clickWithTrigger {
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.noLifeActionAlarmTimeChoose.value = viewModel.listNoLifeAlarmTime[i]
            }.setTitleText("请选择无生命活动检测时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            optionsPickerView.setPicker(viewModel.listNoLifeAlarmTime)
            val choose = viewModel.noLifeActionAlarmTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listNoLifeAlarmTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }
        /**
         * 长时间离床报警
         */
        binding.switchOutBedAlarm.setOnCheckedChangeListener { _, isChecked ->
            if (viewModel.longTimeOutBedAlarmOpen.value != isChecked) {
                // Same guard as the other switch to avoid a redundant write when the observer
                // updates the switch.
                viewModel.longTimeOutBedAlarmOpen.value = isChecked
            }
        }
        // Indexes listLongOutBedAlarmTime; the current choice is preselected by value with index 0
        // as fallback.
        binding.lyOutBedAlarmTimeChoose.clickWithTrigger {
            val optionsPickerView = OptionsPickerBuilder(
                requireContext()
            ) { i, _, _, _ ->
                viewModel.longTimeOutBedAlarmTimeChoose.value = viewModel.listLongOutBedAlarmTime[i]
            }.setTitleText("请选择无生命活动检测时长")
                .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
                .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
                .build<SetUpHeightChooseBean>()

            optionsPickerView.setPicker(viewModel.listLongOutBedAlarmTime)
            val choose = viewModel.longTimeOutBedAlarmTimeChoose.value
            var chooseIndex = 0
            if (choose != null) {
                chooseIndex = viewModel.listLongOutBedAlarmTime.indexOfFirst { choose.value == it.value }
                if (chooseIndex < 0) {
                    chooseIndex = 0
                }
            }
            optionsPickerView.setSelectOptions(chooseIndex)
            optionsPickerView.show()
        }

        /**
         * 离床检测时间区间1
         */
        binding.lyOutBedDetectionTimeChoose.clickWithTrigger {
            // The dialog reports a start and an end, which replace the first range as a whole; the
            // observer then renders it in "HH:mm" form.
            TimeInDayPickDialog(requireContext()) { startTime, endTime ->
                viewModel.outBedMonitorTime.value = TimeScopeBean(startTime, endTime)
            }.show()
        }

        /**
         * 离床检测时间区间2
         */
        binding.lyOutBedDetectionTime2Choose.clickWithTrigger {
            // Same as the first range, but writes the second range.
            TimeInDayPickDialog(requireContext()) { startTime, endTime ->
                viewModel.outBedMonitor2Time.value = TimeScopeBean(startTime, endTime)
            }.show()
        }

        /**
         * 是否跌倒报警
         */
        binding.llSelectFallSosAlarm.clickWithTrigger {
            // Toggles the check box, with null treated as unchecked so the first click turns it
            // on; the same rule applies to the three boxes below.
            when (viewModel.fallSosAlarmChoose.value) {
                true -> {
                    viewModel.fallSosAlarmChoose.value = false
                }
                false -> {
                    viewModel.fallSosAlarmChoose.value = true
                }
                else -> {
                    viewModel.fallSosAlarmChoose.value = true
                }
            }
        }
        /**
         * 是否跌倒播放语音
         */
        binding.llSelectFallSosVoice.clickWithTrigger {
            when (viewModel.fallSosVoiceChoose.value) {
                true -> {
                    viewModel.fallSosVoiceChoose.value = false
                }
                false -> {
                    viewModel.fallSosVoiceChoose.value = true
                }
                else -> {
                    viewModel.fallSosVoiceChoose.value = true
                }
            }
        }
        /**
         * 是否滞留报警
         */
        binding.llSelectStayAlarm.clickWithTrigger {
            when (viewModel.stayAlarmChoose.value) {
                true -> {
                    viewModel.stayAlarmChoose.value = false
                }
                false -> {
                    viewModel.stayAlarmChoose.value = true
                }
                else -> {
                    viewModel.stayAlarmChoose.value = true
                }
            }
        }
        /**
         * 是否滞留播放语音
         */
        binding.llSelectStayVoice.clickWithTrigger {
            when (viewModel.stayVoiceChoose.value) {
                true -> {
                    viewModel.stayVoiceChoose.value = false
                }
                false -> {
                    viewModel.stayVoiceChoose.value = true
                }
                else -> {
                    viewModel.stayVoiceChoose.value = true
                }
            }
        }
        /**
         * 跌倒关闭语音提示和报警
         */
        binding.ivFallSosSettingTip.clickWithTrigger {
            // All six info icons share showTipDialog, which picks the text by the clicked view id.
            showTipDialog(it)
        }
        /**
         * 滞留关闭语音提示和报警
         */
        binding.ivStaySettingTip.clickWithTrigger {
            showTipDialog(it)
        }
        /**
         * 洗手间滞留说明
         */
        binding.ivToiletStayTip.clickWithTrigger {
            showTipDialog(it)
        }
        /**
         * 未入厕说明
         */
        binding.ivNoToiletTip.clickWithTrigger {
            showTipDialog(it)
        }
        /**
         * 长时无生命活动说明
         */
        binding.ivNoLifeAlarmTimeTip.clickWithTrigger {
            showTipDialog(it)
        }
        /**
         * 长时间离床告警说明
         */
        binding.ivOutBedAlarmTimeTip.clickWithTrigger {
            showTipDialog(it)
        }
        /**
         * 下一步
         */
        binding.btnNext.clickWithTrigger {
            // The form is validated and forwarded only through this button; nothing is saved while
            // fields are edited.
            submit()
        }
    }

    /**
     * 提交
     */
    private fun submit() {
        //region 安装信息
        val setupPosition = viewModel.setupPositionSelect.value
        // Validation runs top to bottom and stops at the first missing or invalid field with one
        // toast, so the user sees a single message at a time.
        if (setupPosition == null) {
            ToastUtil.showCenter(context, "请选择安装位置")
            return
        }
        val setupStyle = viewModel.setupStyleSelect.value
        if (setupStyle == null) {
            ToastUtil.showCenter(context, "请选择安装方式")
            return
        }
        // The iteration decides how the back border is treated and is sent as
        // deviceIterationNumber.
        val deviceIterationNumber = DeviceSetupConfig.FallSosDeviceIterationNumber.getDeviceIterationByStyle(setupStyle.value?.toString())
        // A style that maps to no iteration stops submission without a message.
        if (deviceIterationNumber == null) {// 安装方式内部错误
            return
        }
        val setupHeight = viewModel.heightSelect.value
        if (setupHeight == null) {
            ToastUtil.showCenter(context, "请选择安装高度")
            return
        }
        // Borders are sent as integer tenths: the shown value times 10, with any further fraction
        // truncated by toInt, for example 2.5 gives 25 and 2.55 also gives 25.
        val decimal10 = BigDecimal(10)
        val borderFront = viewModel.borderFront.value
        if (borderFront == null) {
            ToastUtil.showCenter(context, "请填写前边界")
            return
        }
        val borderFrontInt = borderFront.multiply(decimal10).toInt()
        var borderBack = viewModel.borderBack.value
        // The wall-mounted style has no back border, so 0 is used whatever borderBack holds, and
        // its null check below never fails.
        if (deviceIterationNumber == "0") {
            borderBack = BigDecimal(0)
        }
        if (borderBack == null) {
            ToastUtil.showCenter(context, "请填写后边界")
            return
        }
        val borderBackInt = borderBack.multiply(decimal10).toInt()
        val borderLeft = viewModel.borderLeft.value
        if (borderLeft == null) {
            ToastUtil.showCenter(context, "请填写左边界")
            return
        }
        val borderLeftInt = borderLeft.multiply(decimal10).toInt()
        val borderRight = viewModel.borderRight.value
        if (borderRight == null) {
            ToastUtil.showCenter(context, "请填写右边界")
            return
        }
        val borderRightInt = borderRight.multiply(decimal10).toInt()
        // Left plus right must be at least 1; for example 0.4 and 0.5 give 0.9 and are rejected.
        // BigDecimal comparison ignores scale, so 1.0 counts as equal to 1.
        val checkBathRoomWidth = borderRight.add(borderLeft)
        if (checkBathRoomWidth < roomMaxWidth) {
            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxWidth + "米")
            return
        }
        // Front plus back must also be at least 1; with the back fixed at 0 for the wall-mounted
        // style, the front alone must reach 1.
        val checkBathRoomBack = borderFront.add(borderBack)
        if (checkBathRoomBack < roomMaxLength) {
            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxLength + "米")
            return
        }
        //endregion

        //region 报警参数
        val fallSosVoiceTimeChoose = viewModel.fallSosVoiceTimeChoose.value ?: run {
            // The elvis with run returns from submit() itself, not only from the lambda, when
            // nothing is chosen.
            ToastUtil.showCenter(context, "请选择跌倒报警器语音报警间隔")
            return
        }
        val fallSosCancelTimeChoose = viewModel.fallSosCancelTimeChoose.value ?: run {
            ToastUtil.showCenter(context, "请选择跌倒报警器取消报警间隔")
            return
        }

        // The four check box values are read here but never required; a null one is sent as "0"
        // below.
        val noLifeActionAlarmOpen = viewModel.noLifeActionAlarmOpen.value
        val noLifeActionAlarmTimeChoose = viewModel.noLifeActionAlarmTimeChoose.value

        val fallSosAlarmChoose = viewModel.fallSosAlarmChoose.value
        val fallSosVoiceChoose = viewModel.fallSosVoiceChoose.value
        val stayAlarmChoose = viewModel.stayAlarmChoose.value
        val stayVoiceChoose = viewModel.stayVoiceChoose.value


        // The alarm switches can only be null if no default was applied; both the switch and its
        // time are required even when the switch is off.
        if (noLifeActionAlarmOpen == null) {
            ToastUtil.showCenter(context, "未选择无生命活动报警")
            return
        }
        if (noLifeActionAlarmTimeChoose == null) {
            ToastUtil.showCenter(context, "请选择无生命活动报警时长")
            return
        }

        val toiletStayTimeChoose = viewModel.toiletStayTimeChoose.value
        val noToiletTipTimeChoose = viewModel.noToiletTipTimeChoose.value
        val longTimeOutBedAlarmOpen = viewModel.longTimeOutBedAlarmOpen.value
        val longTimeOutBedAlarmTimeChoose = viewModel.longTimeOutBedAlarmTimeChoose.value
        if (toiletStayTimeChoose == null) {
            ToastUtil.showCenter(context, "请选择洗手间滞留时长")
            return
        }
        if (noToiletTipTimeChoose == null) {
            ToastUtil.showCenter(context, "请选择未如厕提醒时长")
            return
        }
        if (longTimeOutBedAlarmOpen == null) {
            ToastUtil.showCenter(context, "未选择长时间离床告警")
            return
        }
        if (longTimeOutBedAlarmTimeChoose == null) {
            ToastUtil.showCenter(context, "请选择离床告警时长")
            return
        }

        val outBedMonitorTimeChoose = viewModel.outBedMonitorTime.value
        val outBedMonitor2TimeChoose = viewModel.outBedMonitor2Time.value
        // Both ranges need a start and an end; a range with either end missing counts as not
        // chosen.
        val upOutBedMonitorTime = (outBedMonitorTimeChoose?.startTime != null && outBedMonitorTimeChoose.endTime != null)
        val upOutBedMonitor2Time = (outBedMonitor2TimeChoose?.startTime != null && outBedMonitor2TimeChoose.endTime != null)
        if (!upOutBedMonitorTime) {
            ToastUtil.showCenter(context, "请选择离床检测时间段1")
            return
        }
        if (!upOutBedMonitor2Time) {
            ToastUtil.showCenter(context, "请选择离床检测时间段2")
            return
        }
        // After the two checks above both ranges are always added, so the JSON array holds exactly
        // two entries in order, which initOldInfo reads back as first and second.
        val offBedTimeQuantum: MutableList<TimeScopePostBean> = mutableListOf()
        if (outBedMonitorTimeChoose?.startTime != null && outBedMonitorTimeChoose.endTime != null) {
            offBedTimeQuantum.add(
                TimeScopePostBean(
                    sdf.format(outBedMonitorTimeChoose.startTime!!.time),
                    sdf.format(outBedMonitorTimeChoose.endTime!!.time)
                )
            )
        }
        if (outBedMonitor2TimeChoose?.startTime != null && outBedMonitor2TimeChoose.endTime != null) {
            offBedTimeQuantum.add(
                TimeScopePostBean(
                    sdf.format(outBedMonitor2TimeChoose.startTime!!.time),
                    sdf.format(outBedMonitor2TimeChoose.endTime!!.time)
                )
            )
        }
        // Check box states become "1" for true and "0" for false or null, the same encoding
        // initOldInfo reads.
        val fallAlarmReportType = if (fallSosAlarmChoose == true) "1" else "0"
        val fallAlarmVoiceType = if (fallSosVoiceChoose == true) "1" else "0"
        val delayAlarmReportType = if (stayAlarmChoose == true) "1" else "0"
        val delayAlarmVoiceType = if (stayVoiceChoose == true) "1" else "0"
        //endregion


        val postData = TemplateInfo()
        // A blank configId is passed through as is, alongside the preset device id.
        postData.configId = parentViewModel.configId.value
        postData.deviceId = parentViewModel.initDeviceId
        val templateChoose = parentViewModel.templateChoose.value
        // The template's configId is stored as templateId, and the template fields are set only
        // when a template with a non-blank configId is chosen.
        if (!templateChoose?.configId.isNullOrBlank()) {
            postData.templateId = templateChoose?.configId
            postData.configName = templateChoose?.configName
        }
        postData.positionType = setupPosition.value.toString()
        postData.positionDesc = setupPosition.des
        postData.installType = setupStyle.value?.toString()
        // The device type is always the fixed value "5", whatever the style or position.
        postData.deviceType = "5"
        postData.deviceIterationNumber = deviceIterationNumber
        // Height is sent as the raw value of the chosen height option, the same value initOldInfo
        // matches in the height lists.
        postData.hight = setupHeight.value
        postData.frontLength = borderFrontInt
        postData.backLength = borderBackInt
        postData.leftLength = borderLeftInt
        postData.rightLength = borderRightInt

        postData.delayAlarmTime = fallSosCancelTimeChoose.value
        postData.suspiciousIntervalTime = fallSosVoiceTimeChoose.value
        postData.toiletDelayAlarmTime = toiletStayTimeChoose.value // wc滞留报警时间
        postData.noToiletAlarmTime = noToiletTipTimeChoose.value // 未入厕报警时间
        postData.noLifeAlarmType = if (noLifeActionAlarmOpen) "1" else "0" // 无生命活动报警
        postData.noLifeAlarmTime = noLifeActionAlarmTimeChoose.value // 无生命活动报警时间
        postData.offBedAlarmType = if (longTimeOutBedAlarmOpen) "1" else "0" // 长时间离床告警
        postData.offBedAlarmTime = longTimeOutBedAlarmTimeChoose.value // 离床告警时间
        // Serialised as a JSON array of start and end strings, the same shape initOldInfo parses
        // with a TypeToken.
        postData.offBedTimeQuantum = Gson().toJson(offBedTimeQuantum)// 离床告警监测时间

        postData.fallAlarmReportType = fallAlarmReportType
        postData.fallAlarmVoiceType = fallAlarmVoiceType
        postData.delayAlarmReportType = delayAlarmReportType
        postData.delayAlarmVoiceType = delayAlarmVoiceType
        // The next page is requested before firstStepPostData is published.
        parentViewModel.jumpPageTo("edit")
        parentViewModel.firstStepPostData.value = postData
    }


    /**
     * 选择安装方式
     */
    private fun showSetupStyleDialog() {
        // The style options depend on the position, so a position is required first.
        val position = viewModel.setupPositionSelect.value
        if (position == null) {
            ToastUtil.showCenter(context, "请先选择安装位置")
            return
        }
        // For position "2" there is no picker: the first entry of listSetupStyleOther is applied
        // directly. The height is cleared when the style value changes, because heights belong to
        // a style.
        if (position.value.toString() == "2") {
            val current = viewModel.setupStyleSelect.value
            val new = viewModel.listSetupStyleOther[0]
            if (current != null && current.value != new.value) {
                viewModel.heightSelect.value = null
                ToastUtil.showCenter(context, "请重新选择高度")
            }
            viewModel.setupStyleSelect.value = new
            return
        }
        // Washroom positions choose from listSetupStyleToilet; the picker always starts at the
        // first entry rather than the current style.
        val optionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { i, _, _, _ ->
            val current = viewModel.setupStyleSelect.value
            val new = viewModel.listSetupStyleToilet[i]
            // A change of style clears the height and asks for it again, since the height lists
            // differ per style.
            if (current != null && current.value != new.value) {
                viewModel.heightSelect.value = null
                ToastUtil.showCenter(context, "请重新选择高度")
            }
            viewModel.setupStyleSelect.value = new
            // The diagram is redrawn with the new style; it only draws if the borders needed by
            // that style are all set.
            resetPosition()
        }.setTitleText("请选择安装方式")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()

        optionsPickerView.setPicker(viewModel.listSetupStyleToilet)
        optionsPickerView.setSelectOptions(0)
        optionsPickerView.show()
    }


    /**
     * 选择安装位置
     */
    private fun showSetupPositionDialog() {
        // Changing the position here does not clear the style or the height.
        val optionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { i, _, _, _ ->
            viewModel.setupPositionSelect.value = viewModel.listSetupPosition[i]
        }.setTitleText("请选择安装位置")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()

        optionsPickerView.setPicker(viewModel.listSetupPosition)
        // The picker always opens at the first position, not at the current choice.
        optionsPickerView.setSelectOptions(0)
        optionsPickerView.show()
    }

    /**
     * 显示设置边界弹窗
     */
    private fun showBorderDialog(view: View) {
        // Starting values: no current value, an upper limit of 2.5 that applies to the ceiling
        // front and back borders, and a lower limit of 0 for every border.
        var borderValue: BigDecimal? = null
        var maxBorderValue: BigDecimal = BigDecimal(2.5)
        val minBorderValue: BigDecimal = BigDecimal(0)
        var borderDirection: String? = null
        val setupStyle = DeviceSetupConfig.FallSosDeviceIterationNumber.getDeviceIterationByStyle(viewModel.setupStyleSelect.value?.value?.toString())
        // Limits follow the mapped style: wall-mounted front up to 4, and left and right up to 2
        // in both styles, matching the hints set by the TC0 and TC2 setup methods.
        when (setupStyle) {
            "0" -> {
                when (view.id) {
                    R.id.ly_front_border_choose -> {
                        borderValue = viewModel.borderFront.value
                        maxBorderValue = BigDecimal(4)
                        borderDirection = "front"
                    }
                    // The back row of the wall-mounted style opens nothing, and returns before the
                    // missing-style toast.
                    R.id.ly_back_border_choose -> {
                        // 壁挂安装没有后边界
                        return
                    }
                    R.id.ly_left_border_choose -> {
                        borderValue = viewModel.borderLeft.value
                        maxBorderValue = BigDecimal(2)
                        borderDirection = "left"
                    }
                    R.id.ly_right_border_choose -> {
                        borderValue = viewModel.borderRight.value
                        maxBorderValue = BigDecimal(2)
                        borderDirection = "right"
                    }
                }
            }
            "2" -> {
                // Front and back keep the default limit of 2.5 for the ceiling style.
                when (view.id) {
                    R.id.ly_front_border_choose -> {
                        borderValue = viewModel.borderFront.value
                        borderDirection = "front"
                    }
                    R.id.ly_back_border_choose -> {
                        borderValue = viewModel.borderBack.value
                        borderDirection = "back"
                    }
                    R.id.ly_left_border_choose -> {
                        borderValue = viewModel.borderLeft.value
                        maxBorderValue = BigDecimal(2)
                        borderDirection = "left"
                    }
                    R.id.ly_right_border_choose -> {
                        borderValue = viewModel.borderRight.value
                        maxBorderValue = BigDecimal(2)
                        borderDirection = "right"
                    }
                }
            }
        }
        // Requires a style mapping to "0" or "2" and one of the four border ids. Otherwise
        // borderDirection stays null and no dialog is opened.
        if (borderDirection == null) {
            ToastUtil.showCenter(context, "请先选择安装方式")
            return
        }
        // Once the checks above pass, borderDirection is not null here. The callback receives the
        // dialog, the direction passed in and the entered value; it is checked against the
        // opposite border before being stored.
        BorderInputDialog(requireContext(), borderValue, maxBorderValue, minBorderValue, borderDirection!!) { dialog, direction, inputValue ->
            when (direction) {
                "front" -> {
                    // If the opposite border is empty, the input is accepted as is; otherwise the
                    // pair must add up to at least 1, for example back 0.5 with front 0.4 gives
                    // 0.9 and is rejected, while 0.6 gives 1.1 and is stored.
                    val checkBathRoomBack = viewModel.borderBack.value
                    if (checkBathRoomBack == null) {
                        viewModel.borderFront.value = inputValue
                    } else {
                        val result = inputValue.add(checkBathRoomBack)
                        if (result >= roomMaxWidth) {
                            viewModel.borderFront.value = inputValue
                        } else {
                            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxWidth + "米")
                            // Returning from the lambda skips the dismiss below, so the dialog
                            // stays open for another value after a rejected input.
                            return@BorderInputDialog
                        }
                    }
                }
                "back" -> {
                    val checkBathRoomBack = viewModel.borderFront.value
                    if (checkBathRoomBack == null) {
                        viewModel.borderBack.value = inputValue
                    } else {
                        val result = inputValue.add(checkBathRoomBack)
                        if (result >= roomMaxWidth) {
                            viewModel.borderBack.value = inputValue
                        } else {
                            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxWidth + "米")
                            return@BorderInputDialog
                        }
                    }

                }
                "left" -> {
                    // Left and right follow the same rule: the pair must reach at least 1 when the
                    // other side is already set.
                    val checkBathRoomWidth = viewModel.borderRight.value
                    if (checkBathRoomWidth == null) {
                        viewModel.borderLeft.value = inputValue
                    } else {
                        val result = inputValue.add(checkBathRoomWidth)
                        if (result >= roomMaxLength) {
                            viewModel.borderLeft.value = inputValue
                        } else {
                            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxLength + "米")
                            return@BorderInputDialog
                        }
                    }
                }
                "right" -> {
                    val checkBathRoomWidth = viewModel.borderLeft.value
                    if (checkBathRoomWidth == null) {
                        viewModel.borderRight.value = inputValue
                    } else {
                        val result = inputValue.add(checkBathRoomWidth)
                        if (result >= roomMaxLength) {
                            viewModel.borderRight.value = inputValue
                        } else {
                            ToastUtil.showCenter(context, "洗手间长宽不能低于" + roomMaxLength + "米")
                            return@BorderInputDialog
                        }
                    }
                }
            }
            // Dismissal and the diagram redraw happen only after a value was stored.
            dialog.dismiss()
            resetPosition()
        }.show()
    }

    private fun showTC0SetupText() {
        // Guide text for the wall-mounted style, describing front, left and right borders only, in
        // line with the hidden back row.
        binding.tvSetupTipsTitle.text = "壁挂安装示意图"
        binding.tvDesc.text = "设备壁挂安装在某一墙面时， 以设备红色按键面朝方向为前方：\n\n" +
                "1、“前边界”： 测量设备红色按键到对面墙面的距离\n" +
                "2、“左边界”： 测量设备中间丝印到左边墙面的距离\n" +
                "3、“右边界”： 测量设备中间丝印到右边墙面的距离"
    }

    private fun showTC2SetupText() {
        // Guide text for the ceiling style, covering all four borders.
        binding.tvSetupTipsTitle.text = "吸顶安装示意图"
        binding.tvDesc.text = "人员站在设备正下方，以扬声器孔朝向的方向为前方：\n\n" +
                "1、“前边界”：测量设备中间丝印到前边墙面的距离\n" +
                "2、“后边界”：测量设备中间丝印到后边墙面的距离\n" +
                "3、“左边界”：测量设备中间丝印到左边墙面的距离\n" +
                "4、“右边界”：测量设备中间丝印到右边墙面的距离"
    }

    /**
     * 按边界重绘设备位置示意图
     */
    internal fun resetPosition(isShowDefault: Boolean = false) {
        // Borders are converted to doubles for the drawing view; a missing border stays null and
        // prevents a redraw.
        val front = viewModel.borderFront.value?.toDouble()
        val back = viewModel.borderBack.value?.toDouble()
        val left = viewModel.borderLeft.value?.toDouble()
        val right = viewModel.borderRight.value?.toDouble()
        // Only styles mapping to "0" or "2" are drawn; for any other style, or none, the diagram
        // is left unchanged.
        val type = DeviceSetupConfig.FallSosDeviceIterationNumber.getDeviceIterationByStyle(viewModel.setupStyleSelect.value?.value?.toString())
        when (type) {
            "0" -> {
                // The default layout uses the same numbers as the forced TC0 defaults: 0, left 2,
                // front 4 in the third argument, right 2.
                if (isShowDefault) {
                    binding.devicePositionView.resetArea(0.0, 2.0, 4.0, 2.0, Integer.parseInt(type))
                    return
                }
                if (front == null || left == null || right == null) {
                    return
                }
                // For the wall-mounted style the first argument is always 0 and the front border
                // goes in the third argument; the stored back border is not used.
                binding.devicePositionView.resetArea(0.0, left, front, right, Integer.parseInt(type))
            }
            "2" -> {
                if (isShowDefault) {
                    binding.devicePositionView.resetArea(2.5, 2.0, 2.5, 2.0, Integer.parseInt(type))
                    return
                }
                if (front == null || back == null || left == null || right == null) {
                    return
                }
                // For the ceiling style all four borders are passed in the order front, left,
                // back, right.
                binding.devicePositionView.resetArea(front, left, back, right, Integer.parseInt(type))

            }
        }

    }

    /**
     * 显示提示语弹窗
     */
    private fun showTipDialog(view: View) {
        // The text is chosen by the clicked icon id; an id not listed leaves it blank and no
        // dialog is shown.
        var tipDesc = ""
        when (view.id) {
            R.id.iv_toilet_stay_tip -> {
                tipDesc =
                    "老人在洗手间待的时间过长，如发呆、中风无法动弹时，超过设定时长，设备自动报警！"
            }
            R.id.iv_no_toilet_tip -> {
                tipDesc =
                    "老人长时间没有进入洗手间，超过设定时长，设备自动提醒！"
            }
            R.id.iv_no_life_alarm_time_tip -> {
                tipDesc =
                    "老人在居所内无生命活动时，超过设定时长，设备自动报警！"
            }
            R.id.iv_out_bed_alarm_time_tip -> {
                tipDesc =
                    "老人夜间离开床位，超过设定时长，设备自动报警！"
            }
            R.id.iv_fall_sos_Setting_tip -> {
                tipDesc =
                    "关闭跌倒报警和语音提醒，人员跌倒后，设备将无语音提醒，系统也不接收跌倒报警信息！"
            }
            R.id.iv_stay_Setting_tip -> {
                tipDesc =
                    "关闭滞留报警和语音提醒，人员滞留后，设备将无语音提醒，系统也不接收滞留报警信息！"
            }
        }
        if (tipDesc.isBlank()) {
            return
        }
        // The dialog only informs: its single button dismisses it and changes no setting.
        val dialog = BaseDialog.Builder(requireContext())
            .setTitle("提示")
            .setContentOne(tipDesc)
            .setPositiveButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        dialog.show()
    }

    /**
     * Ceiling-style heights; the choice indexes listTC2Height, the list passed to setPicker.
     */
    private fun showTC2HeightChooseDialog() {
        val optionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { i, _, _, _ ->
            viewModel.heightSelect.value = viewModel.listTC2Height[i]
        }.setTitleText("选择安装高度")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .build<SetUpHeightChooseBean>()

        optionsPickerView.setPicker(viewModel.listTC2Height)
        // Preselects the current height by value, falling back to the first entry when it is
        // absent or belongs to the other style's list.
        val choose = viewModel.heightSelect.value
        var chooseIndex = 0
        if (choose != null) {
            chooseIndex = viewModel.listTC2Height.indexOfFirst { choose.value == it.value }
            if (chooseIndex < 0) {
                chooseIndex = 0
            }
        }
        optionsPickerView.setSelectOptions(chooseIndex)
        optionsPickerView.show()
    }

    /**
     * Wall-mounted heights; the choice indexes listTC0Height.
     */
    private fun showTC0HeightChooseDialog() {
        val optionsPickerView = OptionsPickerBuilder(
            requireContext()
        ) { i, _, _, _ ->
            viewModel.heightSelect.value = viewModel.listTC0Height[i]
        }.setTitleText("请选择安装高度")
            .setTitleBgColor(ContextCompat.getColor(requireContext(), R.color.white))
            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.lightblack))
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.install_mac_color))
            .build<SetUpHeightChooseBean>()

        optionsPickerView.setPicker(viewModel.listTC0Height)
        // Same preselection rule: the current height by value, or index 0.
        val choose = viewModel.heightSelect.value
        var chooseIndex = 0
        if (choose != null) {
            chooseIndex = viewModel.listTC0Height.indexOfFirst { choose.value == it.value }
            if (chooseIndex < 0) {
                chooseIndex = 0
            }
        }
        optionsPickerView.setSelectOptions(chooseIndex)
        optionsPickerView.show()
    }

    /**
     * Turns a stored "HH:mm" string into a Calendar for TimeScopeBean. Only hour and minute are
     * meaningful: the date part is the epoch day that SimpleDateFormat gives when no date is
     * parsed. Null or blank input returns null.
     */
    fun toCalendar(formatTime: String?): Calendar? {
        if (!formatTime.isNullOrBlank()) {
            val instance = Calendar.getInstance()
            // Text that does not match "HH:mm" makes parse throw a ParseException rather than
            // return null.
            instance.time = sdf.parse(formatTime) ?: return null
            return instance
        }
        return null
    }
}
