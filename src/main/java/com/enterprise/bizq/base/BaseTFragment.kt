package com.enterprise.bizq.base

import androidx.fragment.app.Fragment

/**
 * Root of the app's fragments (KBaseFragment builds on it).
 */
open class BaseTFragment : Fragment()
