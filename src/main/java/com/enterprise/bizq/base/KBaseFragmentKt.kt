package com.enterprise.bizq.base

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Typealias for inflate function of ViewBinding
 */
typealias inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T
