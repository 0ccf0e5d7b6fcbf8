/*
 * Base fragment that builds its view binding with an inflate function passed to the constructor,
 * typically a generated binding's inflate, and holds a presenter and the attached context.
 * onAttach stores the context and calls AccountUtil.init. onCreateView then inflates the binding,
 * calls createPresenter and initView in that order, and returns the binding root. onDestroy drops
 * the binding and notifies the presenter.
 */
package com.enterprise.bizq.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.viewbinding.ViewBinding

import com.enterprise.bizq.utils.AccountUtil

/**
 * Base Fragment class with helper methods for handling views
 */
abstract class KBaseFragment<out B : ViewBinding, out T : BasePresenter<*, *>>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) :
    BaseTFragment() {

    private var _binding: B? = null
    /**
     * Throws a NullPointerException before onCreateView or after onDestroy has nulled the binding.
     */
    val binding get() = _binding!!

    lateinit var mContext: Context
        protected set

    var _mPresenter: @UnsafeVariance T? = null
    /**
     * The getter throws a NullPointerException if createPresenter did not assign a presenter.
     */
    var mPresenter: @UnsafeVariance T
        get() = _mPresenter!!
        set(value) { _mPresenter = value }

    // Java-style setter some subclasses call
    @JvmName("setPresenterCompat") fun set_mPresenter(presenter: @UnsafeVariance T?) { _mPresenter = presenter }

    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B

    val TAG = this::class.simpleName

    abstract fun createPresenter()

    abstract fun initView()

    init {
        this.inflate = inflate
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        AccountUtil.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflate.invoke(inflater, container, false)
        createPresenter()
        // Runs after createPresenter so initView can use both the binding and mPresenter.
        initView()
        return binding.root
    }

    override fun onDestroy() {
        _binding = null

        _mPresenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Hides soft keyboard if it is shown
     */
    fun hideKeyboard() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        val activity = requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus

        if (imm.isActive && view != null) {
            if (view.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }


    /**
     * start activity without params
     */
    fun startActivity(className: Class<*>?) {
        // Uses the context stored in onAttach; calling this before attach throws
        // UninitializedPropertyAccessException.
        startActivity(Intent(mContext, className))
    }
}
