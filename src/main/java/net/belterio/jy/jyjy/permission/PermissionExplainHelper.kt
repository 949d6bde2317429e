/*
 * Holds the permission-type keys and the one dialog reference that showExplain sets and
 * dismissExplain dismisses and clears.
 */
package net.belterio.jy.jyjy.permission

import androidx.fragment.app.FragmentManager

object PermissionExplainHelper {
    const val CAMERA = "CAMERA"
    const val STORAGE = "STORAGE"
    const val STORAGEANDCAMERA = "STORAGEANDCAMERA"
    const val CROSSLOCATION = "LOCATION"
    private var dialog: PermissionExplainDialog? = null

    /**
     * 显示权限说明弹窗
     * @param fragmentManager 用于显示弹窗的FragmentManager
     * @param type 权限类型
     */
    fun showExplain(fragmentManager: FragmentManager, type: String) {
        dialog = PermissionExplainDialog.newInstance(type)
        dialog?.show(fragmentManager,"")
    }

    fun dismissExplain() {
        dialog?.dismiss()
        // Clearing the reference makes later dismiss calls do nothing.
        dialog = null
    }
}
