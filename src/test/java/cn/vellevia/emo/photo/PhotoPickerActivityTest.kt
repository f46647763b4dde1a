package cn.vellevia.emo.photo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.vellevia.emo.photo.activity.PhotoPickerActivity
import cn.vellevia.emo.photo.activity.PhotoViewerActivity
import cn.vellevia.emo.photo.activity.getPhotoPickResult
import cn.vellevia.emo.photo.coil.CoilMediaPhotoProviderFactory
import cn.vellevia.emo.photo.coil.CoilPhotoProvider
import cn.vellevia.emo.photo.data.PhotoShot
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.FakeMediaProvider
import org.junit.BeforeClass
import com.valrovex.xinke.TestBackend

@RunWith(RobolectricTestRunner::class)
class PhotoPickerActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun addPhoto(name: String, width: Int, height: Int, degrees: Int = 0): Uri =
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.WIDTH, width)
            put(MediaStore.Images.Media.HEIGHT, height)
            put(MediaStore.Images.Media.ORIENTATION, degrees)
        })!!

    @Test
    fun aPickReturnsTheChosenMediaStorePhotoUpToTheLimit() {
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val cat = addPhoto("cat.jpg", 300, 400, degrees = 90)
        addPhoto("dog.jpg", 300, 300)
        val picker = ActivityScenario.launchActivityForResult<PhotoPickerActivity>(
            PhotoPickerActivity.intentOf(app, CoilMediaPhotoProviderFactory::class.java, pickLimitCount = 1)
        )
        rule.waitUntil { rule.onAllNodesWithContentDescription("dog.jpg").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("cat.jpg").performClick()
        rule.onNodeWithContentDescription("dog.jpg").performClick()
        rule.onNodeWithText("完成(1/1)").performClick()

        assertEquals(Activity.RESULT_OK, picker.result.resultCode)
        val picked = picker.result.resultData.getPhotoPickResult()!!.list.single()
        assertEquals(cat, picked.uri)
        assertEquals(4f / 3, picked.ratio())
    }

    @Test
    fun theViewerOpensOnTheTappedPhoto() {
        val shots = listOf("a", "b").map { PhotoShot(CoilPhotoProvider(Uri.parse("content://media/$it")), null, null, null, null) }
        ActivityScenario.launch<PhotoViewerActivity>(PhotoViewerActivity.intentOf(app, PhotoViewerActivity::class.java, shots, 1))
        rule.onNodeWithText("2/2").assertExists()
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
