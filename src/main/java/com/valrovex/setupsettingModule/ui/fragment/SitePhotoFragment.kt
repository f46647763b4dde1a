/*
 * Collects site photos, previews the barrier layout from earlier setup steps, and returns the
 * assembled template to the calling activity. It shares DeviceSetupViewModel with the host
 * activity: oldInfo fills the photo grid, while firstStepPostData and secondStepPostData drive the
 * device preview and make up the submitted result. The photo picker and preview screens are opened
 * with startActivityForResult after AcpUtil permission checks, and onActivityResult writes their
 * selections back into the nine-photo layout. On next, submit copies both steps through a Gson
 * round trip, attaches the photo list as JSON and finishes the activity with that JSON under
 * "returnShowData".
 */
package com.valrovex.setupsettingModule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.TemplateInfo
import com.valrovex.setupsettingModule.common.AcpUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.FragmentSitePhotoBinding
import com.valrovex.setupsettingModule.viewModel.DeviceSetupViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.math.BigDecimal

class SitePhotoFragment : Fragment() {

    lateinit var binding: FragmentSitePhotoBinding
    /**
     * Scoped to the host activity, so values posted by earlier setup steps are visible here and
     * changes are seen by them.
     */
    val parentViewModel by activityViewModels<DeviceSetupViewModel>()

    companion object {
        // Request codes let onActivityResult tell a picker result from a preview result.
        val RC_CHOOSE_PHOTO: Int = 1
        val RC_PHOTO_PREVIEW: Int = 2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        //布局初始化
        binding = FragmentSitePhotoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The delegate is set first, then click handlers, then observers; all of them rely on binding,
     * which onCreateView has already inflated.
     */
    private fun initView() {
        binding.photoSelectLayout.setDelegate(object : BGASortableNinePhotoLayout.Delegate {

            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                models: ArrayList<String>?
            ) {
                // Opening the picker needs camera and album permission; if it is refused nothing
                // happens.
                AcpUtil.requestAlbumAndCarm(
                    requireActivity(),
                    object : AcpUtil.AcpClick {
                        override fun agree() {
                            // maxChooseCount is the room left in the grid, so with a maximum of 9
                            // and 4 photos shown the picker allows 5 more.
                            val takePhotoDir =
                                requireActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM)
                            //创建图片选择对象
                            val photoPickerIntent =
                                BGAPhotoPickerActivity.IntentBuilder(requireActivity())
                                    .cameraFileDir(takePhotoDir)
                                    .maxChooseCount(
                                        binding.photoSelectLayout.maxItemCount - binding.photoSelectLayout.itemCount
                                    )
                                    .selectedPhotos(null)
                                    .pauseOnScroll(false)
                                    .build()
                            //启动选择界面
                            this@SitePhotoFragment.startActivityForResult(
                                photoPickerIntent,
                                RC_CHOOSE_PHOTO
                            )
                        }

                        override fun refused() {

                        }
                    })
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // Removes the photo from the grid only; a null layout is ignored.
                if (sortableNinePhotoLayout != null) {
                    sortableNinePhotoLayout.removeItem(position)
                }
            }

            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                view: View?,
                position: Int,
                model: String?,
                models: ArrayList<String>?
            ) {
                // The full list is passed as both preview and selected photos, so whatever the
                // preview returns replaces the grid in onActivityResult.
                AcpUtil.requestAlbum(
                    requireActivity(),
                    object : AcpUtil.AcpClick {
                        override fun agree() {
                            //点击图片的操作
                            //创建图片预览界面
                            val photoPreviewIntent =
                                BGAPhotoPickerPreviewActivity.IntentBuilder(requireContext())
                                    .previewPhotos(models)
                                    //当前预览图片的索引
                                    .currentPosition(position)
                                    //全量图片集合
                                    .selectedPhotos(models)
                                    //当前图片的最大可选择数量
                                    .maxChooseCount(binding.photoSelectLayout.maxItemCount)
                                    //是否从拍照页面跳转
                                    .isFromTakePhoto(true)
                                    .build()
                            //启动界面
                            this@SitePhotoFragment.startActivityForResult(
                                photoPreviewIntent,
                                RC_PHOTO_PREVIEW
                            )
                        }

                        override fun refused() {
                        }
                    })

            }

            // Nothing is done here; submit later reads photoSelectLayout.data as it stands.
            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>?
            ) {

            }


        })
        initEvent()
        initObserve()
    }

    private fun initObserve() {
        // The stored photo field is a JSON array of strings; a null info or photo leaves the grid
        // as it is.
        parentViewModel.oldInfo.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val photo = it.photo
                if (photo != null) {
                    try {
                        // Local paths are kept and any other entry is treated as relative, so
                        // "a/b.jpg" becomes ConstantUtil.baseImageUrl + "a/b.jpg" while
                        // "/storage/x.jpg" is unchanged; any parse failure is swallowed and the
                        // grid keeps its data.
                        val type = object : TypeToken<ArrayList<String>>() {}.type
                        //1. 从JSON字符串中解析出原始路径列表
                        val originalPaths: ArrayList<String> = Gson().fromJson(photo, type)

                        //2. 遍历列表，为每个路径添加完整的URL前缀
                        val fullPaths = originalPaths.mapTo(ArrayList()) { path ->
                            // 检查路径是否为本地路径
                            if (path.startsWith("content://") || path.startsWith("file://") || path.startsWith(
                                    "/storage/"
                                ) || path.startsWith("/data/")
                            ) {
                                // 是本地文件，直接返回原始路径
                                path
                            } else {
                                // 是相对路径，拼接基础URL
                                ConstantUtil.baseImageUrl + path
                            }
                        }

                        // 3. 将处理后的完整路径列表设置到UI上
                        binding.photoSelectLayout.setData(fullPaths)

                    } catch (_: Exception) { }
                }
            }

        })
        // The barrier list is round-tripped through Gson so the division below changes new
        // objects, not the ones held by the view model.
        parentViewModel.secondStepPostData.observe(viewLifecycleOwner, Observer {

            val mGson = Gson()
            val ite = mGson.toJson(it)

            val intt: Type = object : TypeToken<MutableList<BarrierInfo>>() {}.type

            val tempList: MutableList<BarrierInfo> = Gson().fromJson(ite, intt)

            // Lengths and widths are divided by 10 for the preview, so 1200 becomes 120; if any
            // area has no length or width the observer returns and nothing is drawn.
            val divideBy = BigDecimal(10)
            for (area in tempList) {
                val length =
                    area.length?.divide(divideBy) ?: return@Observer
                area.length = length
                val width = area.width?.divide(divideBy) ?: return@Observer
                area.width = width
            }

            // Without first-step data no preview is drawn.
            parentViewModel.firstStepPostData.value?.let { stepOne ->

                val frontLength: Double =
                    (stepOne.frontLength ?: 0) / 10.0
                val backLength: Double =
                    (stepOne.backLength ?: 0) / 10.0
                val leftLength: Double =
                    (stepOne.leftLength ?: 0) / 10.0
                val rightLength: Double =
                    (stepOne.rightLength ?: 0) / 10.0

                val deviceIterationNumber = stepOne.deviceIterationNumber ?: return@Observer
                // The iteration number must parse as an Int; otherwise the observer stops before
                // the preview is touched.
                val type = deviceIterationNumber.toIntOrNull() ?: return@Observer
                // Top elements are placed for every parsed type, but only types 0 and 2 go on to
                // reset the area.
                binding.deviceView.initTopElements(tempList, true)
                // post runs the block later on the UI thread, after initTopElements has returned;
                // the nested post likewise runs initPositionAfterReset only after resetArea.
                binding.deviceView.post {
                    when (type.toString()) {
                        "0" -> {
                            // For type 0 the back length goes in the first slot and the front
                            // length in the third.
                            binding.deviceView.resetArea(
                                backLength, leftLength,
                                frontLength, rightLength, type
                            )
                            binding.deviceView.post {
                                binding.deviceView.initPositionAfterReset(tempList)
                            }

                        }

                        "2" -> {
                            // For type 2 the front and back lengths swap places compared with type
                            // 0.
                            binding.deviceView.resetArea(
                                frontLength, leftLength,
                                backLength, rightLength, type
                            )
                            binding.deviceView.post {
                                binding.deviceView.initPositionAfterReset(tempList)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun initEvent() {
        // The switch only toggles the grid drawn in the preview.
        binding.switchGrid.setOnCheckedChangeListener { _, isChecked ->
            binding.deviceView.resetShowGrid(isChecked)
        }

        binding.btnPrevious.clickWithTrigger {
            // Asks the shared view model to move to the "edit" page.
            parentViewModel.jumpPageTo("edit")
        }
        binding.btnNext.clickWithTrigger {
            submit()
        }
    }

    private fun submit() {

        // 创建异常处理器
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        // 将handler作为上下文传递给协程构建器
        lifecycleScope.launch(exceptionHandler) {
            val updatedInfo = parentViewModel.firstStepPostData.value
            val mRectangleList = parentViewModel.secondStepPostData.value
            // Both steps must be present; otherwise pressing next does nothing.
            if (updatedInfo != null && mRectangleList != null) {
                try {
                    //复制对象
                    val copyFirstData = Gson().fromJson(Gson().toJson(updatedInfo), TemplateInfo::class.java)

                    val ite = Gson().toJson(mRectangleList)
                    val intt: Type = object : TypeToken<MutableList<BarrierInfo>>() {}.type
                    // The shielded areas come straight from the view model, in the units it holds
                    // and not divided by 10 like the preview copy.
                    val copySecondData: MutableList<BarrierInfo> = Gson().fromJson(ite, intt)

                    copyFirstData?.shieldedAreaList = copySecondData

                    val photoSelected = binding.photoSelectLayout.data
                    //照片列表
                    val photo = Gson().toJson(photoSelected)
                    copyFirstData.photo = photo

                    requireActivity().run {
                        finishActivityWithReturnShow(copyFirstData)
                    }

                } catch (_: Exception) { }
            }
        }
    }

    /**
     * Returns RESULT_OK with the template as JSON under "returnShowData", then closes the host
     * activity.
     */
    private fun finishActivityWithReturnShow(updatedInfo: TemplateInfo) {
        requireActivity().setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra(
                    "returnShowData", Gson().toJson(updatedInfo)
                )
            })
        requireActivity().finish()
    }

    /**
     * Marks the post as successful in the view model and returns the current configId with
     * RESULT_OK before closing the activity.
     */
    private fun finishActivity() {
        parentViewModel.postSuccess = true
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("configId", parentViewModel.configId.value)
        })
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are added to the existing photos only on RESULT_OK, while a preview
        // result replaces the grid with the list the preview returns.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            binding.photoSelectLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            binding.photoSelectLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }

}
