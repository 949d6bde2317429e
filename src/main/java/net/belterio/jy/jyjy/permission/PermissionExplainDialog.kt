/*
 * Shows a permission-explanation dialog across the full width at the top of the screen, with no
 * dim and a transparent background. The companion newInstance stores the type string in the
 * arguments under "permission_type". onViewCreated reads it back and picks a title and message for
 * camera, storage or location access. Any other value, including null or STORAGEANDCAMERA, gets
 * the combined camera-and-storage text. onStart then sizes and positions the window, and the
 * binding is held from onCreateView until onDestroy.
 */
package net.belterio.jy.jyjy.permission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import net.belterio.jy.jyjy.databinding.FragmentDialogPermissionExplainBinding

class PermissionExplainDialog : DialogFragment() {
    private var dialogBinding: FragmentDialogPermissionExplainBinding? = null
    /**
     * Asserts non-null, so it may only be read between onCreateView and onDestroy.
     */
    private val binding get() = dialogBinding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses the window type by API level: the overlay type from Android O onward, and the
        // system-alert type below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            dialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogBinding = FragmentDialogPermissionExplainBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value was put with putSerializable, but it is a String, so getString returns it.
        val type= arguments?.getString("permission_type")

        val title: String;
        val message: String;

        // For example, newInstance(PermissionExplainHelper.STORAGEANDCAMERA) matches no branch and
        // falls to the combined text.
        when(type){
            PermissionExplainHelper.CAMERA->{
                title = "江阴智慧云校需申请摄像头拍摄权限"
                message= "江阴智慧云校需申请摄像头拍摄权限用于拍照上传图片、更换头像、通过扫一扫实现扫描二维码登录或加班级。拒绝或取消授权不影响使用其他服务"
            }
            PermissionExplainHelper.STORAGE ->{
                title = "江阴智慧云校需申请存储权限"
                message= "江阴智慧云校需申请存储权限用于存储或读取本地图片、上传或下载文件并预览，便于您在相册或第三方APP中打开保存的文件。拒绝或取消授权不影响使用其他服务"
            }
            PermissionExplainHelper.CROSSLOCATION ->{
                title = "江阴智慧云校需申请位置权限"
                message= "江阴智慧云校需申请位置权限用于获取您的地理位置。拒绝或取消授权不影响使用其他服务"
            }
            else ->{
                title = "江阴智慧云校需申请摄像头拍摄、存储权限"
                message = "江阴智慧云校需申请摄像头拍摄权限用于拍照上传图片、更换头像、通过扫一扫实现扫描二维码登录或加班级功能；申请存储权限用于存储或读取本地图片、上传或下载文件并预览，便于您在相册或第三方APP中打开保存的文件。拒绝或取消授权不影响使用其他服务"
            }
        }

        binding.tvTitle.setText(title)
        binding.tvMessage.setText(message)

        dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created; when it is null, styling is
        // skipped.
        dialog?.window?.let { window ->
            window.setDimAmount(0.0f)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) // 设置宽高（MATCH_PARENT占满屏幕宽度，WRAP_CONTENT自适应内容高度）
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置背景（透明）
            window.setGravity(Gravity.TOP) // 设置弹窗显示位置（顶部）
        }
    }
    override fun onDestroy() {
        // Clears the binding so the view is not kept past destruction; the binding getter throws
        // after this.
        dialogBinding = null
        super.onDestroy()
    }
    companion object {
        /**
         * The type should be one of the PermissionExplainHelper constants, and other strings fall
         * to the default text.
         */
        fun newInstance(type: String): PermissionExplainDialog {
            val args = Bundle().apply {
                putSerializable("permission_type", type)
            }
            return PermissionExplainDialog().apply {
                arguments = args
            }
        }
    }
}
