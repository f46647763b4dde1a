package com.valrovex.messagemodule.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.viewmodel.BodyReferenceRangeViewModel

/** The blood pressure reference range, as the backend configures it. */
@Composable
internal fun BloodPressureRangeDialog(onDismiss: () -> Unit) {
    val model = hiltViewModel<BodyReferenceRangeViewModel>()
    LaunchedEffect(Unit) { model.initBloodPressureData() }
    val range = model.bloodPressureConfig.value?.bloodPressure
    RangeDialog(
        "血压参考范围", onDismiss,
        "收缩压：${range?.systolicPressureMin ?: "-"}~${range?.systolicPressureMax ?: "-"} mmHg",
        "舒张压：${range?.diastolicPressureMin ?: "-"}~${range?.diastolicPressureMax ?: "-"} mmHg",
    )
}

/** The blood sugar reference ranges, fasting and after a meal. */
@Composable
internal fun BloodSugarRangeDialog(onDismiss: () -> Unit) {
    val model = hiltViewModel<BodyReferenceRangeViewModel>()
    LaunchedEffect(Unit) { model.initBloodSugarData() }
    val range = model.bloodSugarConfig.value?.bloodSugarAfterMeal
    RangeDialog(
        "血糖参考范围", onDismiss,
        "空腹：${range?.minFasting ?: "-"}~${range?.maxFasting ?: "-"} mmol/L",
        "餐后：${range?.minAfterMeal ?: "-"}~${range?.maxAfterMeal ?: "-"} mmol/L",
    )
}

@Composable
internal fun BloodOxygenRangeDialog(onDismiss: () -> Unit) {
    val model = hiltViewModel<BodyReferenceRangeViewModel>()
    LaunchedEffect(Unit) { model.initBloodOxygenData() }
    val range = model.bloodOxygenConfig.value?.bloodOxygenReferenceRangeConfig
    RangeDialog("血氧参考范围", onDismiss, "血氧：${range?.bloodOxygenMin ?: "-"}~${range?.bloodOxygenMax ?: "-"} %")
}

@Composable
internal fun BloodTemperatureRangeDialog(onDismiss: () -> Unit) {
    val model = hiltViewModel<BodyReferenceRangeViewModel>()
    LaunchedEffect(Unit) { model.initTemperatureData() }
    val range = model.bloodTemperatureConfig.value?.bodyTemperatureReferenceRangeConfig
    RangeDialog(
        "体温参考范围", onDismiss,
        "体温：${range?.bodyTemperatureMin ?: "-"}~${range?.bodyTemperatureMax ?: "-"} ℃"
    )
}

@Composable
private fun RangeDialog(title: String, onDismiss: () -> Unit, vararg lines: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Medium)
        lines.forEach { Text(text = it, color = color_8b, fontSize = 15.sp, modifier = Modifier.padding(top = 10.dp)) }
        Text(
            text = "知道了",
            color = Color.Black,
            fontSize = 15.sp,
            modifier = Modifier
                .padding(top = 16.dp)
                .background(Color(0xFFFFD348), RoundedCornerShape(20.dp))
                .debouncedClickable(onClick = onDismiss)
                .padding(horizontal = 30.dp, vertical = 8.dp)
        )
    }
}
