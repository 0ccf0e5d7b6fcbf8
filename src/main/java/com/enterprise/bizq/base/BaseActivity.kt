package com.enterprise.bizq.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil

/**
 * Base class for activities with a layout id (no viewBinding) and a presenter.
 */
abstract class BaseActivity<P : BasePresenter<*, *>> : AppCompatActivity() {

    lateinit var mContext: Context

    var mPresenter: P? = null

    abstract fun setContentViewId(): Int

    abstract fun createPresenter()

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setContentViewId())
        mContext = this
        AccountUtil.init()
        // The content view is set first, so createPresenter and initView can find views.
        createPresenter()
        initView()
    }

    fun showToast(text: String?) {
        mContext.showToast(text)
    }

    override fun onDestroy() {
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    open fun exitArrow(view: View?) {
        finish()
    }
}
