/*
 * Shows one page of the couple guide. newInstance stores the page index both in a field and in the
 * arguments bundle. onViewCreated reads it back from the arguments, so a fragment the system
 * recreates through the no-argument constructor still finds its page. setupItem then builds the
 * couple intro list and lets the item at that index fill the title, text and video views.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentGuideItemBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

/**
 * One page of the couple guide: the title, text and video of the guide intro at its position.
 */
public class GuideItemFragment extends BaseFragment {

    private int position;

    private FragmentGuideItemBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentGuideItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The field is the fallback, so a bundle without the key keeps the index newInstance
            // assigned, or 0 on a bare instance.
            position = getArguments().getInt("position", position);
        }
        setupItem();
    }

    private void setupItem() {
        // The list is rebuilt on every call. An index equal to or past its size leaves the views
        // as the layout inflated them.
        ArrayList<IntroItemModel> introItemModels = IntroCatalog.createCoupleIntros(getContext());
        if (introItemModels.size() > position) {
            IntroItemModel item = introItemModels.get(position);

            item.setup(
                    binding.tvTitle,
                    binding.tvDesc,
                    binding.videoTop
            );
        }
    }

    public static GuideItemFragment newInstance(int position) {
        GuideItemFragment fragment = new GuideItemFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }
}
