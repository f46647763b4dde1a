package com.valrovex.setupsettingModule.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.valrovex.basemodule.util.defineCatch
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.common.CommonVPAdapter
import com.valrovex.setupsettingModule.common.ToastUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.ActivitySetUpSettingBinding
import com.valrovex.setupsettingModule.ui.fragment.AreaEditFragment
import com.valrovex.setupsettingModule.ui.fragment.FunctionParamFragment
import com.valrovex.setupsettingModule.ui.fragment.SitePhotoFragment
import com.valrovex.setupsettingModule.view.BgArrowView
import com.valrovex.setupsettingModule.viewModel.DeviceSetupViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Sets up a toilet or room sensor in three pages: function parameters, areas, site photos. The
 * pages share DeviceSetupViewModel and switch through its jumpTo; the last page returns the edited
 * TemplateInfo as JSON under "returnShowData".
 */
@AndroidEntryPoint
class SetUpSettingActivity : Hilt_SetUpSettingActivity() {

    companion object {
        /**
         * positionType and deviceIterationNumber preset the scene and model; configId names a saved
         * config to load (null for a new one); returnShowData is what an earlier visit returned,
         * which FunctionParamFragment reads back as "return_data".
         */
        fun getSetupActivityIntentWithReturnShowData(
            context: Context,
            positionType: String?,
            deviceIterationNumber: String?,
            configId: String?,
            returnShowData: TemplateInfo?
        ): Intent = Intent(context, SetUpSettingActivity::class.java).apply {
            putExtra("positionType", positionType)
            putExtra("deviceIterationNumber", deviceIterationNumber)
            putExtra("configId", configId)
            putExtra("return_data", returnShowData)
        }
    }

    private lateinit var binding: ActivitySetUpSettingBinding
    private val viewModel: DeviceSetupViewModel by viewModels()
    private val pages = listOf(
        DeviceSetupViewModel.PAGE_FUNCTION_PARMA,
        DeviceSetupViewModel.PAGE_AREA_EDIT,
        DeviceSetupViewModel.PAGE_SITE_PHOTOS
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetUpSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.initPositionType = intent.getStringExtra("positionType")
        viewModel.initDeviceType = intent.getStringExtra("deviceIterationNumber")
        intent.getStringExtra("configId")?.let { viewModel.configId.value = it }

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.ivTipClose.setOnClickListener { binding.rlTip.visibility = View.GONE }
        binding.vp.isUserInputEnabled = false
        binding.vp.offscreenPageLimit = pages.size
        binding.vp.adapter = CommonVPAdapter(
            supportFragmentManager, lifecycle,
            listOf(FunctionParamFragment(), AreaEditFragment(), SitePhotoFragment())
        )
        viewModel.jumpTo.observe(this) { showPage(pages.indexOf(it).coerceAtLeast(0)) }
        viewModel.templateChoose.observe(this) {
            binding.tvSetupTemplateChoose.text = it?.configName ?: ""
        }
        binding.lySetupTemplateChoose.clickWithTrigger { chooseTemplate() }
        showPage(0)
    }

    private fun showPage(index: Int) {
        binding.vp.setCurrentItem(index, false)
        // The template is chosen on the first page only.
        binding.clSetupTemplate.visibility = if (index == 0) View.VISIBLE else View.GONE
        val titles = listOf(binding.titleFunction, binding.titleEdit, binding.titlePhoto)
        titles.forEachIndexed { i, title ->
            title.setTextColor(
                ContextCompat.getColor(this, if (i <= index) R.color.black else R.color.lightblack)
            )
        }
        binding.bgArrowFunction.refreshStatus(if (index == 0) BgArrowView.SELF else BgArrowView.ALL)
        binding.bgArrowEdit.refreshStatus(
            when {
                index == 1 -> BgArrowView.SELF
                index > 1 -> BgArrowView.ALL
                else -> BgArrowView.NONE
            }
        )
    }

    /**
     * Lists the room's templates for the preset model and scene and lets the user pick one.
     */
    private fun chooseTemplate() {
        val areaId = viewModel.oldInfo.value?.areaId
        if (areaId.isNullOrBlank()) {
            ToastUtil.showCenter(this, "暂无可用模板")
            return
        }
        lifecycleScope.launch {
            viewModel.getRoomTemplateList(areaId).defineCatch {
                ToastUtil.showCenter(this@SetUpSettingActivity, "获取模板失败")
            }.collect { list ->
                if (list.isNullOrEmpty()) {
                    ToastUtil.showCenter(this@SetUpSettingActivity, "暂无可用模板")
                    return@collect
                }
                val picker = OptionsPickerBuilder(this@SetUpSettingActivity) { i, _, _, _ ->
                    viewModel.templateChoose.value = list[i]
                }.setTitleText("选择模板").build<TemplateInfo>()
                picker.setPicker(list)
                picker.show()
            }
        }
    }
}
