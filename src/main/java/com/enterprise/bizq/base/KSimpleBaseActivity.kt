/*
 * Base activity that inflates a view binding supplied by the subclass, sets it as the content
 * view, and offers helpers for a loading overlay, the keyboard, toasts and navigation. onCreate
 * must run before binding, mContext or the loading helpers are used, and onDestroy clears the
 * binding again. startLoading shows the fr_loading overlay and blocks touches on the whole window,
 * and stopLoading undoes both, so the two calls are meant to be paired.
 */
package com.enterprise.bizq.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil

abstract class KSimpleBaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null// 引用布局文件的生成类对象
    private lateinit var frLoading: FrameLayout
    lateinit var mContext: Context
    val TAG = this::class.simpleName
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Binding is not initialized")

    abstract fun inflateBinding(): VB // 引用布局文件的生成类对象

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        setContentView(_binding?.root)
        mContext = this
        AccountUtil.init()
        initLoading()
    }

    private fun initLoading() {
        try {
            // If the layout has no fr_loading view, the null result fails the non-null assignment,
            // the exception is logged, and frLoading stays uninitialized.
            frLoading = findViewById(R.id.fr_loading)
        } catch (e: Exception) {
            Log.e(TAG, "onCreate frLoading: ", e)
        }
    }

    fun showToast(text: String) {
        showToast(mContext, text)
    }

    fun startLoading() {
        // With frLoading uninitialized, reading it throws here, so the call only logs and has no
        // effect on the screen.
        try {
            // The visibility check means a second startLoading call sets the window flag only
            // once.
            if (frLoading.visibility == View.GONE) {
                frLoading.visibility = View.VISIBLE
                // 禁用所有触摸事件
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "startLoading: ", e)
        }
    }

    fun stopLoading() {
        try {
            if (frLoading.visibility == View.VISIBLE) {
                frLoading.visibility = View.GONE
                // 清除禁用所有触摸事件的标志
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        } catch (e: Exception) {
            Log.e(TAG, "stopLoading: ", e)
        }
    }

    /**
     * @describe 隐藏键盘
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when the input method is inactive or no view has focus, because the window
        // token comes from the focused view.
        if (imm.isActive && currentFocus != null) {
            if (currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * @describe 展示键盘
     */
    fun showKeyboard(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun startActivity(className: Class<*>) {
        val intent = Intent(mContext, className)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference stops the views from being held after destroy, so later reads of
        // binding throw.
        _binding = null
    }

    /**
     * 点击返回箭头回调
     */
    open fun exitArrow(view: View?) {
        finish()
    }

    /**
     * @describe 显示标题栏按钮并设置文字
     */
    protected open fun setTitleBarButton(text: String) {
        try {
            // A layout without topButton gives null here, so the next line throws and the error is
            // only logged.
            val topButton = findViewById<Button>(R.id.topButton)
            topButton.visibility = View.VISIBLE
            topButton.text = text
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "setTitleTopBottom: ", e)
        }
    }

}
