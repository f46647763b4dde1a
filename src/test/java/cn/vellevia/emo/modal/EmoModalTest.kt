package cn.vellevia.emo.modal

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.BeforeClass
import com.valrovex.xinke.TestBackend

/** The kit shown from a plain activity's page, as the app's screens open it from their view. */
@RunWith(RobolectricTestRunner::class)
class EmoModalTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    private val page: ViewGroup get() = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!

    @Before
    fun page() = rule.setContent { Text("page") }

    private fun open(show: View.() -> Unit) {
        rule.runOnUiThread { page.show() }
        rule.waitForIdle()
    }

    private fun tapMaskOf(text: String) =
        rule.onNode(isRoot() and hasAnyDescendant(hasText(text))).performTouchInput { click(Offset(2f, 2f)) }

    @Test
    fun dialogShowsAndItsOwnActionClosesIt() {
        open {
            emoDialog { modal ->
                Text("delete?")
                Text("ok", Modifier.clickable { modal.dismiss() })
            }.show()
        }
        rule.onNodeWithText("delete?").assertExists()
        rule.onNodeWithText("ok").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("delete?").assertDoesNotExist()
        assertEquals(1, page.childCount)
    }

    @Test
    fun showDuringTheExitBringsTheModalBack() {
        lateinit var modal: EmoModal
        open { modal = emoDialog { Text("again") }.show() }
        rule.mainClock.autoAdvance = false
        rule.runOnUiThread { modal.dismiss() }
        rule.mainClock.advanceTimeBy(100)
        rule.runOnUiThread { modal.show() }
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.onNodeWithText("again").assertExists()
        assertEquals(2, page.childCount)
    }

    @Test
    fun maskTouchClosesOnlyWhenTheBehaviourSaysDismiss() {
        open { emoDialog(maskTouchBehavior = MaskTouchBehavior.None) { Text("stays") }.show() }
        tapMaskOf("stays")
        rule.onNodeWithText("stays").assertExists()

        open { emoDialog { Text("goes") }.show() }
        tapMaskOf("goes")
        rule.onNodeWithText("goes").assertDoesNotExist()
    }

    @Test
    fun backClosesOnlyACancellableModal() {
        open { emoDialog(systemCancellable = false) { Text("kept") }.show() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("kept").assertExists()
        assertEquals(false, rule.activity.isFinishing)

        open { emoBottomSheet { Text("sheet") }.show() }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("sheet").assertDoesNotExist()
    }

    @Test
    fun bottomSheetShowsAndADragDownClosesIt() {
        open { emoBottomSheet { Text("choose") }.show() }
        rule.onNodeWithText("choose").assertExists().performTouchInput { swipeDown(startY = top, endY = top + 500f) }
        rule.waitForIdle()
        rule.onNodeWithText("choose").assertDoesNotExist()
    }

    @Test
    fun popupSitsAboveItsAnchorWhenThereIsRoomAndATapElsewhereClosesIt() {
        open { emoPopup(Offset(200f, 400f)) { Text("recall") }.show() }
        val bounds = rule.onNodeWithText("recall").fetchSemanticsNode().boundsInWindow
        assertEquals(400f, bounds.bottom, 1f)
        tapMaskOf("recall")
        rule.onNodeWithText("recall").assertDoesNotExist()
    }

    @Test
    fun toastShowsItsTextAndGoesByItself() {
        rule.mainClock.autoAdvance = false
        open { emoToast("saved", duration = 1000L) }
        rule.mainClock.advanceTimeBy(500)
        rule.onNodeWithText("saved").assertExists()
        rule.mainClock.advanceTimeBy(1500)
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.onNodeWithText("saved").assertDoesNotExist()
    }

    companion object {
        /** The app that Robolectric starts here builds its URLs once: the stand-in's setting comes first (TestBackend). */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            TestBackend.standIn
        }
    }
}
