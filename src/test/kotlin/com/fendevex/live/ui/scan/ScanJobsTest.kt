/*
 * Follows the scan entry from the home quick-add popup to ScanQRCodeActivity and checks how camera
 * permission is handled. Robolectric has no camera to bind. The granted path therefore ends at a
 * toast, while the denied path ends with the scanner finishing.
 */
package com.fendevex.live.ui.scan

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.fendevex.live.MainActivity
import com.fendevex.live.R
import com.fendevex.live.TestBackend
import com.fendevex.live.ui.profile.QRCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanJobsTest {

    /**
     * Shadow of the application, used for the latest popup window and for granting or denying
     * permissions.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test fun scanFromTheHomeQuickAddMenuRunsUpToTheCamera() {
        TestBackend.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivAdd).performClick()
        app.latestPopupWindow.contentView.findViewById<View>(R.id.menuScanQR).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ScanQRCodeActivity::class.java.name, intent.component?.className)

        app.grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanQRCodeActivity::class.java, intent).setup().get()
        // With permission granted, the scanner tries the camera, finds none, and shows a toast
        // saying it cannot open it.
        TestBackend.waitUntil("no camera here") { ShadowToast.getTextOfLatestToast() == "无法打开相机" }
        // Tapping the flashlight must not crash when no camera is bound.
        scan.findViewById<View>(R.id.ivFlashlight).performClick()                   // no camera bound: nothing to switch
        scan.findViewById<View>(R.id.tvMyQrCode).performClick()
        assertEquals(QRCodeActivity::class.java.name, shadowOf(scan).nextStartedActivity.component?.className)
    }

    @Test fun refusingTheCameraClosesTheScanner() {
        app.denyPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        val request = shadowOf(scan).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The test replays the denial through onRequestPermissionsResult itself, using the request
        // code the activity asked with.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("需要相机权限才能扫码", ShadowToast.getTextOfLatestToast())
        assertTrue(scan.isFinishing)
    }
}
