/*
 * Base activity that ties a subclass's view binding, presenter and RxJava disposables to the
 * Android lifecycle, and offers helpers for a shared loading overlay, the soft keyboard, starting
 * activities and a title bar button. onCreate runs a fixed order: it inflates and sets the
 * binding, stores the context, calls AccountUtil.init and createPresenter, creates the
 * CompositeDisposable, looks up the fr_loading overlay, and finally calls initView, so initView
 * can rely on all of them. startLoading and stopLoading toggle the overlay together with touch
 * blocking. onDestroy drops the binding, notifies the presenter and clears the disposables.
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

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base class for activities with viewBinding
 */
abstract class KBaseActivity<out B : ViewBinding, out T : BasePresenter<*, *>> :
    AppCompatActivity() {

    /**
     * Uses the runtime subclass's simple name, so log lines show the concrete activity.
     */
    val TAG: String? = this::class.simpleName

    lateinit var mContext: Context

    private var _binding: B? = null
    /**
     * Throws IllegalStateException before onCreate inflates the binding or after onDestroy nulls
     * it.
     */
    val binding get() = _binding ?: error("Binding is not initialized")

    private lateinit var frLoading: FrameLayout

    protected var _mPresenter: @UnsafeVariance T? = null
    /**
     * The getter throws a NullPointerException if createPresenter did not assign a presenter.
     */
    var mPresenter: @UnsafeVariance T
        get() = _mPresenter!!
        set(value) { _mPresenter = value }

    // Java-style accessors some subclasses call
    @JvmName("setPresenterCompat") fun set_mPresenter(presenter: @UnsafeVariance T?) { _mPresenter = presenter }
    /**
     * JvmName gives these methods JVM names that differ from the generated property accessors
     * (getMContext, getBinding, getMPresenter, set_mPresenter), which they would otherwise clash
     * with.
     */
    @JvmName("mContextCompat") fun getMContext() = mContext
    @JvmName("bindingCompat") fun getBinding() = binding
    @JvmName("mPresenterCompat") fun getMPresenter() = mPresenter

    private var _mCompositeDisposable: CompositeDisposable? = null

    /**
     * Must assign mPresenter; it runs after the binding and mContext exist but before initView.
     */
    abstract fun createPresenter()

    /**
     * inflate the binding in the function
     */
    abstract fun inflateBinding(): B

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        // The content view must be set here because initLoading and setTitleBarButton find their
        // views with findViewById.
        setContentView(binding.root)

        mContext = this

        AccountUtil.init()
        createPresenter()
        _mCompositeDisposable = CompositeDisposable()

        initLoading()
        initView()
    }

    private fun initLoading() {
        try {
            // If the layout has no fr_loading, findViewById returns null and the cast throws. The
            // error is logged and frLoading stays uninitialized, so later startLoading and
            // stopLoading calls only log.
            frLoading = findViewById<View>(R.id.fr_loading) as FrameLayout
        } catch (e: Exception) {
            Log.e(TAG, "onCreate frLoading: ", e)
        }
    }

    fun showToast(msg: String?) {
        mContext.showToast(msg)
    }

    fun startLoading() {
        try {
            // Acts only from GONE, so a repeated call does not set the flags again, and an overlay
            // declared INVISIBLE is never shown here.
            if (frLoading.visibility == View.GONE) {
                frLoading.visibility = View.VISIBLE
                // FLAG_NOT_TOUCHABLE keeps the window from receiving touches until stopLoading
                // clears it.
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
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        } catch (e: Exception) {
            Log.e(TAG, "stopLoading: ", e)
        }
    }

    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus

        // Needs an active input method and a focused view with a window token; otherwise the call
        // does nothing.
        if (imm.isActive && view != null) {
            if (view.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    fun showKeyboard(editText: EditText?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Show soft keyboard
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * start activity without params
     */
    fun startActivity(className: Class<*>?) {
        startActivity(Intent(mContext, className))
    }

    fun addDisposable(mDisposable: Disposable?) {
        // Recreates the container if it is absent, so adding still works when onCreate's instance
        // is missing.
        if (_mCompositeDisposable == null) {
            _mCompositeDisposable = CompositeDisposable()
        }
        // A null disposable throws here through the !!.
        mCompositeDisposable.add(mDisposable!!)
    }

    private val mCompositeDisposable: CompositeDisposable
        get() = _mCompositeDisposable!!

    fun clearDisposable() {
        // clear disposes the current members but keeps the container usable, so addDisposable
        // still works afterward.
        _mCompositeDisposable?.clear()
    }

    override fun onDestroy() {
        _binding = null
        _mPresenter?.onDestroy()
        clearDisposable()

        super.onDestroy()
    }

    open fun exitArrow(view: View?) {
        finish()
    }

    protected open fun setTitleBarButton(str: String?) {
        try {
            // topButton must exist in the layout; otherwise the failed cast is logged and the
            // title bar is left unchanged.
            val btn = findViewById<View>(R.id.topButton) as Button
            btn.visibility = View.VISIBLE
            btn.text = str
        } catch (e: Exception) {
            Log.e(TAG, "setTitleTopBottom: ", e)
        }
    }
}
