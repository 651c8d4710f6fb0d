/*
 * One page of IntroActivity's pager. When its view is created, it reads its index from the
 * arguments and binds the matching IntroCatalog.createAgingIntros entry to the title, description
 * and video views. It then observes the bottom offset in the activity-shared IntroViewModel and
 * applies each value as the bottom margin of lyContent. This keeps the page content above
 * whichever bottom area the activity shows.
 */
package com.ai.photoart.fx.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.beans.IntroItemModel;
import com.ai.photoart.fx.databinding.FragmentIntroItemBinding;
import com.ai.photoart.fx.settings.viewmodel.IntroViewModel;
import com.ai.photoart.fx.ui.common.BaseFragment;

import java.util.ArrayList;

public class IntroItemFragment extends BaseFragment {

    /**
     * newInstance sets this directly and also stores it in the arguments. The argument is what
     * survives when the framework recreates the fragment through its no-argument constructor.
     */
    private int position;

    private FragmentIntroItemBinding binding;

    private IntroViewModel viewModel;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentIntroItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Uses the field's current value as the default when the key is absent.
            position = getArguments().getInt("position", position);
        }
        setupItem();
        observeViewModel();
    }

    private void observeViewModel() {
        // Scoped to the host activity, so this is the same instance that IntroActivity writes the
        // offset into.
        viewModel = new ViewModelProvider(getAppCompatActivity()).get(IntroViewModel.class);
        viewModel.getBottomOffset().observe(this, this::onBottomMarginChanged);
    }

    private void setupItem() {
        ArrayList<IntroItemModel> introItemModels = IntroCatalog.createAgingIntros(getContext());
        // An index past the end of the list leaves the views unbound.
        if (introItemModels.size() > position) {
            IntroItemModel item = introItemModels.get(position);

            item.setup(
                    binding.tvTitle,
                    binding.tvDesc,
                    binding.videoTop
            );

        }

    }

    public static IntroItemFragment newInstance(int position) {
        IntroItemFragment fragment = new IntroItemFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    private void applyBottomMargin(Integer bottomMargin) {
        ConstraintLayout.LayoutParams contentLp =
                (ConstraintLayout.LayoutParams) binding.lyContent.getLayoutParams();
        contentLp.bottomMargin = bottomMargin.intValue();
        binding.lyContent.setLayoutParams(contentLp);
    }

    private void onBottomMarginChanged(Integer bottomMargin) {
        Runnable task = () -> applyBottomMargin(bottomMargin);
        // A height of 0 means lyContent has not been laid out yet, so the margin change is posted
        // to run after layout. Otherwise it applies at once.
        if (binding.lyContent.getHeight() == 0) {
            binding.lyContent.post(task);
        } else {
            task.run();
        }
    }


}
