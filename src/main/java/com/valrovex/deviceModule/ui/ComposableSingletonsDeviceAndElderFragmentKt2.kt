/*
 * Builds the device-and-elder form screen with a new navigation controller and locally remembered
 * field states. Every callback is empty, so the content renders without being wired to any data
 * source.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

@Composable
private fun test(){
    val navController = rememberNavController()
    // The contact field starts with a sample name, while the relation, note and challenge fields
    // start empty.
    val contact = remember { mutableStateOf("张三") }
    val relation = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    val challengeSerial = remember { mutableStateOf("") }
    val challengeQuestion = remember { mutableStateOf("") }
    val challengeAnswer = remember { mutableStateOf("") }
    // Null means no device type is chosen yet; this state is passed as changeDeviceTypeLiveData.
    val deviceTypeChosen = remember { mutableStateOf<Int?>(null) }
    DeviceAndElderFragmentContent(
        navController = navController,
        showSelfResidentDevice = false,
        contact = contact,
        relation = relation,
        note = note,
        challengeSerial = challengeSerial,
        challengeQuestion = challengeQuestion,
        challengeAnswer = challengeAnswer,
        changeDeviceTypeLiveData = deviceTypeChosen,
        onDeviceTypeClickBack = {},
        onCameraBtnClickBack = {}
    )
}
