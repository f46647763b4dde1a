/*
 * Runs the area-edit step of the device setup flow: a RecyclerView list of barrier areas (bed,
 * door, toilet, washer and two shield areas) beside a DeviceBarrierPositionView that draws them
 * inside the room. Room sizes and the device iteration number come from firstStepPostData in the
 * shared activity view model. Every emission resizes the drawing, and the first emission also
 * builds default barriers. The first emission that reaches the end replaces them with saved areas
 * from oldInfo. Edits go through InputDialog, and submit checks sizes against the room before
 * handing the list on as secondStepPostData.
 */
package com.valrovex.setupsettingModule.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.setupsettingModule.R
import com.valrovex.setupsettingModule.adapters.BarrierAdapter
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.common.ToastUtil
import com.valrovex.setupsettingModule.common.clickWithTrigger
import com.valrovex.setupsettingModule.databinding.FragmentAreaEditBinding
import com.valrovex.setupsettingModule.dialog.InputDialog
import com.valrovex.setupsettingModule.view.DeviceBarrierPositionView
import com.valrovex.setupsettingModule.viewModel.DeviceSetupViewModel
import java.math.BigDecimal

class AreaEditFragment : Fragment() {
    private lateinit var binding: FragmentAreaEditBinding
    private val parentViewModel: DeviceSetupViewModel by activityViewModels()

    /**
     * Set on the first firstStepPostData emission so the default barriers are built once; it lives
     * on the fragment, not the view, and nothing here clears it when the view is recreated.
     */
    var isInit = false
    //定义一个10，作为除法运算的除数使用
    val ten = BigDecimal(10)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAreaEditBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * The observer is registered here, after onViewCreated has installed the BarrierAdapter,
     * because it casts binding.rv.adapter; with no adapter the safe casts yield null and no
     * barriers are shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObserve()
    }

    private fun initObserve() {
        // On the first emission the posted view blocks run in the order they were queued: default
        // elements, then resetPosition's area reset, then initNetInfo's reset and repositioning.
        parentViewModel.firstStepPostData.observe(viewLifecycleOwner) {
            Log.e("currentData:", Gson().toJson(it))
            if(!isInit){
                isInit = true
                initDefaultInfo()
            }
            // Stored lengths are divided by 10.0 for the drawing, so a frontLength of 35 becomes
            // 3.5, and a missing side counts as 0.
            it?.let {  config ->
                val frontLength = (config.frontLength ?: 0) / 10.0
                val backLength = (config.backLength ?: 0) / 10.0
                val leftLength = (config.leftLength ?: 0) / 10.0
                val rightLength = (config.rightLength ?: 0) / 10.0
                // A null or non-numeric iteration number such as "abc" ends this emission here,
                // which also skips the oldInfo loading below, so isFirst stays true until an
                // emission carries a number.
                val iterationType = if(config.deviceIterationNumber == null) return@observe else config.deviceIterationNumber?.toIntOrNull() ?: return@observe
                resetPosition(frontLength, backLength, leftLength, rightLength, iterationType)
            }

            // If oldInfo has no value yet, initData gets null and does nothing, but isFirst is
            // still cleared, so saved areas are not loaded on later emissions.
            val oldData = parentViewModel.oldInfo.value
            if(isFirst){
                isFirst = false
                initData(oldData?.shieldedAreaList)
            }
        }
    }

    /**
     * Passes the sides to the drawing in an order set by the iteration number: for 0 the first
     * slot is fixed at 0.0 and newBack is unused, for 2 it is front, left, back, right; any other
     * number leaves the drawing unchanged. The call is posted to the view's queue, not run at
     * once.
     */
    private fun resetPosition(
        newFront: Double?,
        newBack: Double?,
        newLeft: Double?,
        newRight: Double?,
        deviceIterationNumber: Int
    ) {
        when (deviceIterationNumber) {
            0 -> {
                if (newFront == null || newLeft == null || newRight == null)
                    return
                binding.deviceView.post {
                    binding.deviceView.resetArea(
                        0.0,
                        newLeft,
                        newFront,
                        newRight,
                        deviceIterationNumber
                    )
                }
            }

            2 -> {
                if (newFront == null || newBack == null || newLeft == null || newRight == null)
                    return
                binding.deviceView.post {
                    binding.deviceView.resetArea(
                        newFront,
                        newLeft,
                        newBack,
                        newRight,
                        deviceIterationNumber
                    )
                }
            }
        }
    }

    /**
     * Ensures saved areas from oldInfo are loaded at most once; the observer clears it the first
     * time it reaches that step.
     */
    var isFirst = true
    /**
     * Works on a deep copy made by serialising the list to JSON and back with Gson, so the
     * division and canEdit changes in initNetInfo act on new objects, not on those held in
     * oldInfo. A null or empty list does nothing, and any exception thrown while copying or inside
     * initNetInfo is swallowed.
     */
    private fun initData(barrierInfo: List<BarrierInfo>? = null) {
        barrierInfo?.let { it ->
            if (it.isNotEmpty()) {
                try {
                    val listType = object : TypeToken<List<BarrierInfo>>() {}.type
                    val data: List<BarrierInfo> = Gson().fromJson(Gson().toJson(it), listType)
                    initNetInfo(data)
                } catch (ex: Exception) {
                    return
                }
            }
        }
    }

    private fun initNetInfo(infos: List<BarrierInfo>) {
        // Entries with a null or blank serial number are dropped first.
        val currentInfo = infos.filter { !it.serialNum.isNullOrBlank() }
        val ten = BigDecimal(10)
        currentInfo.forEach {
            // Bed ("1") and door ("2") are made read-only.
            when (it.serialNum) {
                "1", "2" -> {
                    it.canEdit = false
                }
            }

            // Length and width are scaled down by ten, e.g. 18 becomes 1.8; dividing a BigDecimal
            // by 10 always terminates, so divide without a scale cannot throw here.
            val l = it.length
            it.length = l?.divide(ten)
            val w = it.width
            it.width = w?.divide(ten)
        }
        // associateBy keeps the last entry for a repeated serial number, while keys stay in
        // first-seen order, which sets the order of any leftovers appended below.
        val map = currentInfo.associateBy { info -> info.serialNum }.toMutableMap()
        val resultList = mutableListOf<BarrierInfo>()
        // The bed is removed from the map even when it is not shown, so with initPositionType "1"
        // it never reaches the list, not even among the leftovers.
        map["1"]?.let {
            if (parentViewModel.initPositionType != "1") {
                resultList.add(it)
            }
            map.remove("1")
        }
        // Serials 2 to 6 follow in fixed order, whatever order they were saved in.
        map["2"]?.let {
            resultList.add(it)
            map.remove("2")
        }
        map["3"]?.let {
            resultList.add(it)
            map.remove("3")
        }
        map["4"]?.let {
            resultList.add(it)
            map.remove("4")
        }
        map["5"]?.let {
            resultList.add(it)
            map.remove("5")
        }
        map["6"]?.let {
            resultList.add(it)
            map.remove("6")
        }
        // Any other serial numbers go last, in map order.
        if (map.isNotEmpty()) {
            resultList.addAll(map.values)
        }

        (binding.rv.adapter as BarrierAdapter?)?.setList(resultList)

        // Without top data the list is still shown, but the drawing is not updated.
        val topData = parentViewModel.firstStepPostData.value ?: return
        val front = (topData.frontLength ?: 0) / 10.0
        val back = (topData.backLength ?: 0) / 10.0
        val left =
            (topData.leftLength ?: 0) / 10.0
        val right =
            (topData.rightLength ?: 0) / 10.0
        // A null or non-numeric iteration number also stops here, before the drawing gets the
        // elements.
        val deviceType = topData.deviceIterationNumber ?: return
        val iterationType = deviceType.toIntOrNull() ?: return
        // Elements are handed over at once, while the area reset is posted and the repositioning
        // is posted from inside it, so repositioning runs only after resetArea has been called.
        binding.deviceView.initTopElements(resultList, true)
        binding.deviceView.post {
            when (iterationType) {
                0 -> {
                    // Unlike resetPosition, the first slot here gets the back length instead of
                    // 0.0.
                    binding.deviceView.resetArea(back, left, front, right, iterationType)
                    binding.deviceView.post {
                        // A true result shows a toast saying some area info was adjusted and
                        // should be saved.
                        if(binding.deviceView.initPositionAfterReset(resultList)){
                            ToastUtil.showCenter(context, "部分区域信息已调整，请注意保存")
                        }
                    }
                }

                2 -> {
                    binding.deviceView.resetArea(front, left, back, right, iterationType)
                    binding.deviceView.post {
                        if(binding.deviceView.initPositionAfterReset(resultList)) {
                            ToastUtil.showCenter(context, "部分区域信息已调整，请注意保存")
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        initRv()
        initEvent()
    }

    /**
     * Builds the starting barriers with serials 1 to 6 (bed 1.8 by 1.5, door 0.5 by 0.1, toilet
     * 0.6 by 0.5, and so on); the bed is skipped when initPositionType is "1", as in initNetInfo.
     * Only bed and door are set read-only here; the rest keep BarrierInfo's default.
     */
    private fun initDefaultInfo() {
        (binding.rv.adapter as? BarrierAdapter)?.let { adapter ->
            val list = mutableListOf<BarrierInfo>()
            if (parentViewModel.initPositionType != "1") {
                val bed = BarrierInfo()
                bed.configId = parentViewModel.configId.value
                bed.positionDesc = "床"
                bed.length = BigDecimal("1.8")
                bed.width = BigDecimal("1.5")
                bed.serialNum = "1"
                bed.avoidFall = true
                bed.avoidStay = false
                bed.canEdit = false
                list.add(bed)
            }

            val door = BarrierInfo()
            door.configId = parentViewModel.configId.value
            door.positionDesc = "门"
            door.length = BigDecimal("0.5")
            door.width = BigDecimal("0.1")
            door.serialNum = "2"
            door.avoidFall = true
            door.avoidStay = false
            door.canEdit = false
            list.add(door)

            val toilet = BarrierInfo()
            toilet.configId = parentViewModel.configId.value
            toilet.positionDesc = "马桶"
            toilet.length = BigDecimal("0.6")
            toilet.width = BigDecimal("0.5")
            toilet.serialNum = "3"
            toilet.avoidFall = true
            toilet.avoidStay = false
            list.add(toilet)

            val washer = BarrierInfo()
            washer.configId = parentViewModel.configId.value
            washer.positionDesc = "洗衣机"
            washer.length = BigDecimal("0.5")
            washer.width = BigDecimal("0.6")
            washer.serialNum = "4"
            washer.avoidFall = true
            washer.avoidStay = false
            list.add(washer)

            val shieldA = BarrierInfo()
            shieldA.configId = parentViewModel.configId.value
            shieldA.positionDesc = "屏蔽区A"
            shieldA.length = BigDecimal("0.3")
            shieldA.width = BigDecimal("0.3")
            shieldA.serialNum = "5"
            shieldA.avoidFall = true
            shieldA.avoidStay = false
            list.add(shieldA)

            val shieldB = BarrierInfo()
            shieldB.configId = parentViewModel.configId.value
            shieldB.positionDesc = "屏蔽区B"
            shieldB.length = BigDecimal("0.3")
            shieldB.width = BigDecimal("0.3")
            shieldB.serialNum = "6"
            shieldB.avoidFall = true
            shieldB.avoidStay = false
            list.add(shieldB)

            adapter.setList(list)

            // Deletes made in the drawing are passed to deleteElement; position changes are
            // ignored here.
            binding.deviceView.actionCallBack = object : DeviceBarrierPositionView.ActionCallback {
                override fun delete(element: BarrierInfo) {
                    binding.deviceView.deleteElement(element)
                }

                override fun changeElementPosition(
                    element: BarrierInfo,
                    oldLeftDis: Float?,
                    oldBottomDis: Float?,
                    minLeftDis: Float?,
                    maxLeftDis: Float?,
                    minBottomDis: Float?,
                    maxBottomDis: Float?
                ) {
                }
            }

            // adapter.data is read when the posted block runs, so it reflects any setList made
            // before then, such as saved areas loaded later in the same emission.
            binding.deviceView.post {
                binding.deviceView.initTopElements(adapter.data)
            }
        }
    }

    private fun initEvent() {
        binding.btnPrevious.clickWithTrigger {
            parentViewModel.jumpPageTo("function")
        }
        binding.btnNext.clickWithTrigger {
            submit()
        }
    }

    /**
     * Takes the positioned barriers from the drawing and checks only those with a valid current
     * position: a missing length or one above left plus right aborts with a toast, as does a
     * missing width or one above front plus back. For example left 20 and right 30 give a limit of
     * 50, so a length of 60 is rejected. These room sums are not divided by ten, unlike the limits
     * in showChangeDialog.
     */
    private fun submit() {
        val list = binding.deviceView.deviceBarrierPosition() ?: return
        val topData = parentViewModel.firstStepPostData.value ?: return
        val length = BigDecimal.valueOf(((topData.rightLength ?: 0) + (topData.leftLength ?: 0)).toLong())
        val width = BigDecimal.valueOf(((topData.frontLength ?: 0) + (topData.backLength ?: 0)).toLong())
        // Stays 1 only when no item has serial 1; the check comes before the position test, so a
        // bed without a valid position still counts.
        var needAddBarrier = 1
        for(it in list){
            if(it.serialNum == "1"){
                //床
                needAddBarrier = 0
            }
            if(!it.currentPositionIsValue()) continue
            if(it.length == null || it.length!! > length){
                ToastUtil.showCenter(context, "${it.positionDesc}的长度不能超过房间的长度")
                return
            }
            if(it.width == null || it.width!! > width){
                // For the door the message speaks of thickness instead of width.
                if(it.serialNum == "2"){
                    ToastUtil.showCenter(context, "${it.positionDesc}的厚度不能超过房间的宽度")
                }else{
                    ToastUtil.showCenter(context, "${it.positionDesc}的宽度不能超过房间的宽度")
                }
                return
            }
        }

        // A missing bed is added with zero coordinates; 18 and 15 are the default bed's 1.8 and
        // 1.5 times ten, the factor initNetInfo divides out.
        if (needAddBarrier == 1) {
            val bed = BarrierInfo()
            bed.configId = parentViewModel.configId.value
            bed.positionDesc = "床"
            bed.length = BigDecimal("18")
            bed.width = BigDecimal("15")
            bed.serialNum = "1"
            bed.avoidFall = true
            bed.avoidStay = false
            bed.canEdit = false
            bed.xStart = 0
            bed.yStart = 0
            bed.xStop = 0
            bed.yStop = 0
            list.add(bed)
        }

        // Every item, including an added bed, gets the current configId and a refreshed event text
        // before hand-off.
        list.forEach {
            it.configId = parentViewModel.configId.value
            //更新事件文字描述
            it.refreshEventTypeStr()
        }
        // The page jump is requested before secondStepPostData is set.
        parentViewModel.jumpPageTo("photo")
        parentViewModel.secondStepPostData.value = list
    }

    private fun initRv() {
        val adapter = BarrierAdapter()
        // Fall and stay rows toggle through the adapter, while name, length and width open the
        // edit dialog with the clicked view id.
        adapter.setOnItemChildClickListener { ada, view, i ->
            if (ada is BarrierAdapter) {
                when (view.id) {
                    R.id.ll_fall -> {
                        ada.chooseFall(i)
                    }

                    R.id.ll_stay -> {
                        ada.chooseStay(i)
                    }

                    R.id.tv_barrier_name, R.id.tv_length, R.id.tv_width -> {
                        showChangeDialog(ada, view.id, i)
                    }
                }
            }
        }
        binding.rv.adapter = adapter

    }

    /**
     * i is the clicked view id, not a list index. Limits are the room sums divided by ten, e.g.
     * left 20 and right 30 give a length limit of 5, and front 12 and back 18 give a width limit
     * of 3; without top data no dialog opens.
     */
    private fun showChangeDialog(adapter: BarrierAdapter, i: Int, position: Int) {
        when (i) {
            R.id.tv_barrier_name, R.id.tv_length, R.id.tv_width -> {
                val topData = parentViewModel.firstStepPostData.value ?: return
                val lh = (topData.rightLength ?: 0) + (topData.leftLength ?: 0)
                val right = BigDecimal.valueOf(lh.toLong())
                val lengthMax = right.divide(ten)
                val wh = (topData.frontLength ?: 0) + (topData.backLength ?: 0)
                val wm = BigDecimal.valueOf(wh.toLong())
                //根据顶部数据传过来的最大值来限制区域的长宽
                val widthMax =
                    wm.divide(ten)

                InputDialog(
                    requireActivity(), adapter.getItem(position), position, lengthMax, widthMax
                ) { dialog, barrierInfo, _ ->
                    (binding.rv.adapter as? BarrierAdapter)?.let {
                        // Only name, length and width are copied from the dialog's result into the
                        // adapter's item, which is then redrawn in the list.
                        val item = it.getItem(position)
                        item.positionDesc = barrierInfo.positionDesc
                        item.length = barrierInfo.length
                        item.width = barrierInfo.width
                        it.notifyItemChanged(position)
                        // A true result from elementChange shows a toast saying some area
                        // positions were changed.
                        if (binding.deviceView.elementChange()) {
                            ToastUtil.showCenter(context, "部分区域位置已修改")
                        }
                    }
                    // The dialog is closed only after the item and drawing have been updated.
                    dialog.dismiss()
                }.show()
            }

            else -> {}
        }
    }
}
