/*
 * Inflates the visibility screen of the create-product flow and obtains the activity-scoped
 * CreateProductViewModel, so any state it uses is shared with the other create-product fragments
 * instead of being owned by this one. The binding is set in onCreateView and only read afterwards,
 * in onViewCreated.
 */
package com.enterprise.bizq.mvp.product_create_v2.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.databinding.FragmentCreateProductVisibilityBinding
import com.enterprise.bizq.mvp.product_create_v2.CreateProductViewModel

class VCreateProductVisibilityFragment : Fragment() {

    companion object {
        const val REQUEST_VISIBILITY = 41
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCreateProductVisibilityBinding

    private val viewModel: CreateProductViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateProductVisibilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCanSee.setOnClickListener {

        }
    }
}
