/*
 * Shows a test screen with two clickable views and, on API 23 and above, asks at start-up for any
 * external-storage read or write permission not yet held. onCreate wires the click handlers first,
 * then collects the missing permissions and requests them under code 1024. The system answers in
 * onRequestPermissionsResult, which uses hasAllPermissionsGranted either to confirm with a toast
 * or to send the user to this app's settings page and close the activity.
 */
package com.calrolix.test.coursetest

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.zalvarix.comes.zenvetia.course.LoginPresenter
import com.zenvetia.core.utils.ToastManager
import com.zenvetia.course.ui.calendar.NewScheduleActivity
import org.jetbrains.anko.sdk25.coroutines.onClick

class Main2Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zalvarix.comes.R.layout.activity_main2)
        val text = findViewById<TextView>(com.zenvetia.core.R.id.text)!!
        handleClick(text)

        /**
         * 准备权限申请
         */
        val REQUEST_PERMISSION_CODE = 1024
        val lackedPermission = ArrayList<String>()
        // Runtime permission checks exist only from API 23 (M); below it the list stays empty and
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)    // 存储的读取权限
            }
            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)    // 存储的写入权限
            }
        }
        // The inner version check repeats the outer one, so requestPermissions is reached only on
        // M or later with at least one of the two permissions missing.
        if (lackedPermission.size != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 请求权限方法
                requestPermissions(lackedPermission.toTypedArray(), REQUEST_PERMISSION_CODE)
            }
        }

    }

    /**
     * 请求授权结果的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request gives empty arrays: a cancellation, neither granted nor denied.
        if (grantResults.isEmpty()) return

        // Any other request code, or a single denied entry among the results, falls to the else
        // branch.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            // 如果所有的权限都授予了, 则提示授权成功
            Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show()
        } else {
            // 如果请求被拒绝, 则弹框提示用户需要权限, 并提供解决方案, 跳转到应用设置界面, 让用户手动授权
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show()

            // Opens this app's own details page in system settings, selected by the package: URI,
            // so the user can grant permissions by hand; finish() then closes this screen.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + packageName)
            startActivity(intent)
            finish()
        }
    }

    /**
     * 若所有权限都被授予, 则返回true; 否则false
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        // Stops at the first entry that is not granted, e.g. [GRANTED, DENIED] returns false; an
        // empty array returns true, which is why the caller rejects empty results first.
        for (grantResult in grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false
        return true
    }

    fun handleClick(text: TextView) {
        // Each tap shows a toast and calls registerDeviceUUID on a new LoginPresenter with fixed
        // arguments.
        text.onClick {
            ToastManager.showText(this@Main2Activity, "aaaa")
            LoginPresenter(this@Main2Activity).registerDeviceUUID("13800000000", "111111")
        }
        // The !! throws if the layout has no view with this id.
        val button: Button = findViewById<Button>(com.zalvarix.comes.R.id.button)!!
        button.onClick {
            startActivity(NewScheduleActivity.newIntent(this@Main2Activity))
        }
    }

}
