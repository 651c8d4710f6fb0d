/*
 * Shows one type of saved asset as a paged grid, either for managing (deleting) items or for
 * picking one and handing it back to the parent screen. Arguments from the factory methods are
 * read once in onCreate, and the view setup wires an AssetPagingAdapter plus a load-state footer
 * to the activity-scoped AssetLibraryViewModel. Three LiveData streams from the view model, keyed
 * by assetType, drive data submission, forced refreshes and refresh results. onResume starts a
 * load only when the view model reports no active request for this type. Picks go out through the
 * parent FragmentManager's fragment result under resultKey.
 */
package com.ai.photoart.fx.asset.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.asset.model.AssetPickerResult;
import com.ai.photoart.fx.asset.ui.adapter.AssetLoadStateAdapter;
import com.ai.photoart.fx.asset.ui.adapter.AssetPagingAdapter;
import com.ai.photoart.fx.asset.ui.viewmodel.AssetLibraryViewModel;
import com.ai.photoart.fx.databinding.FragmentAssetListBinding;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import utils.AssetItemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;

/**
 * 资源列表页
 */
public class AssetListFragment extends BaseFragment {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_ASSET_TYPE = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_RETURN_ON_PICK = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_SELECTABLE_TYPES = ObfuscatedStrings.decrypt("", "");
    private static final String ARG_RESULT_KEY = ObfuscatedStrings.decrypt("", "");
    /**
     * Public so a result listener can read the AssetPickerResult parcelable out of the bundle that
     * onItemClicked sends.
     */
    public static final String ARG_PICKER_RESULT = ObfuscatedStrings.decrypt("", "");

    @Nullable
    private FragmentAssetListBinding binding;

    @Nullable
    private AssetLibraryViewModel viewModel;

    /**
     * Kept as the default whenever the asset-type argument is missing or is not one of the three
     * values onCreate accepts.
     */
    private String assetType = ObfuscatedStrings.decrypt("", "");
    private boolean returnOnPick = false;

    /**
     * Empty in manage mode; in picker mode it is passed to toPickerResult to decide whether a
     * clicked entity can be returned.
     */
    @NonNull
    private Set<String> selectableTypes = Collections.emptySet();

    /**
     * Left empty by newInstance, which is harmless because the result is only sent when
     * returnOnPick is true.
     */
    @NonNull
    private String resultKey = "";

    @Nullable
    private AssetPagingAdapter pagingAdapter;

    /**
     * The set is copied into an ArrayList because a Bundle can only hold string lists, and
     * onCreate rebuilds the set from that list.
     */
    @NonNull
    private static AssetListFragment createInstance(@NonNull String assetType, boolean returnOnPick,
                                                    @NonNull Set<String> selectableTypes, @NonNull String resultKey) {
        AssetListFragment fragment = new AssetListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ASSET_TYPE, assetType);
        bundle.putBoolean(ARG_RETURN_ON_PICK, returnOnPick);
        bundle.putStringArrayList(ARG_SELECTABLE_TYPES, new ArrayList<>(selectableTypes));
        bundle.putString(ARG_RESULT_KEY, resultKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Manage mode: no picking, no selectable types and an empty result key, so clicks never
     * produce a fragment result.
     */
    @NonNull
    public static AssetListFragment newInstance(@NonNull String assetType) {
        return createInstance(assetType, false, Collections.emptySet(), "");
    }

    @NonNull
    public static AssetListFragment newPickerInstance(@NonNull String assetType, @NonNull Set<String> selectableTypes,
                                                      @NonNull String resultKey) {
        return createInstance(assetType, true, selectableTypes, resultKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String type = bundle.getString(ARG_ASSET_TYPE);
            // Accepts only three known type values, so an unknown argument cannot become a key for
            // the view model's per-type streams.
            if (ObfuscatedStrings.decrypt("", "").equals(type)
                    || ObfuscatedStrings.decrypt("", "").equals(type)
                    || ObfuscatedStrings.decrypt("", "").equals(type)) {
                assetType = type;
            }
            returnOnPick = bundle.getBoolean(ARG_RETURN_ON_PICK, false);

            ArrayList<String> types = bundle.getStringArrayList(ARG_SELECTABLE_TYPES);
            if (types != null && !types.isEmpty()) {
                // LinkedHashSet drops duplicate type strings but keeps their order; a missing or
                // empty list becomes the shared empty set.
                selectableTypes = Collections.unmodifiableSet(new LinkedHashSet<>(types));
            } else {
                selectableTypes = Collections.emptySet();
            }

            String key = bundle.getString(ARG_RESULT_KEY);
            if (key != null) {
                resultKey = key;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentAssetListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so each list fragment in the same activity shares one view
        // model, and every call passes assetType to select its own data.
        viewModel = new ViewModelProvider(requireActivity()).get(AssetLibraryViewModel.class);
        binding.tvEmpty.setText(returnOnPick ? R.string.asset_library_empty_select : R.string.asset_library_empty_manage);

        pagingAdapter = new AssetPagingAdapter();
        // Delete actions are enabled only in manage mode; in picker mode items are only clickable.
        pagingAdapter.setDeleting(!returnOnPick);
        pagingAdapter.setItemClickListener(this::onItemClicked);
        pagingAdapter.setItemActionListener(this::onDeleteRequested);
        // RecyclerView holds back restoring the saved scroll position until the adapter has items,
        // so a restore is not wasted on an empty first page.
        pagingAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The footer sits right after the data items, so its position equals the data count;
            // with 10 items, position 10 spans the whole row and positions 0 to 9 take one cell
            // each.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 让 footer 占满一整行
                    return (position == pagingAdapter.getItemCount())
                            ? gridLayoutManager.getSpanCount()
                            : 1;
                }
            });
        }
        // 加载状态变化时的处理
        pagingAdapter.addLoadStateListener(this::onLoadStateChanged);
        // The empty view is recomputed after each page update rather than on load-state changes,
        // because only then is the item count current.
        pagingAdapter.addOnPagesUpdatedListener(this::updateEmptyView);
        if (returnOnPick) {
            // In picker mode pull-to-refresh is enabled only while the list cannot scroll further
            // up, so an upward swipe inside the list scrolls it instead of starting a refresh.
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    boolean canScrollUp = binding.recyclerView.canScrollVertically(-1);
                    binding.refreshLayout.setEnabled(!canScrollUp);
                }
            });
        }
        // 设置适配器（带底部状态显示）
        binding.recyclerView.setAdapter(
                pagingAdapter.withLoadStateFooter(
                        new AssetLoadStateAdapter(this::retryLoad)));
        // A pull-to-refresh reloads through the adapter's own PagingSource instead of going
        // through the view model.
        binding.refreshLayout.setOnRefreshListener(this::refreshItems);

        // 观察分页数据
        viewModel.observePagingData(assetType).observe(getViewLifecycleOwner(), this::submitPagingData);
        // A true value from the loading stream forces an adapter refresh; see onNeedRefresh.
        viewModel.observeLoading(assetType).observe(getViewLifecycleOwner(), this::onNeedRefresh);
        // Refresh results arrive as Boolean events, and onRefreshResult ignores null values.
        viewModel.observeEvents(assetType).observe(getViewLifecycleOwner(), this::onRefreshResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            // Avoids starting a second load when one for this type is already running; in that
            // case the loading state is only shown again.
            boolean hasLoadRequest = viewModel.hasActiveRequest(assetType);
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "")
                    + assetType + ObfuscatedStrings.decrypt("", "") + hasLoadRequest);
            if (!hasLoadRequest) { // 如果当前未在请求数据，主动请求数据
                viewModel.loadPagingData(assetType);
            } else {
                viewModel.showLoading(assetType); // 有请求，确认加载动画有显示
            }
        }
    }

    // 提交PagingData
    private void submitPagingData(PagingData<AssetEntity> pagingData) {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + (pagingData != null) + ObfuscatedStrings.decrypt("", "") + (pagingAdapter != null));
        // Data can arrive before the adapter exists or after onDestroyView has cleared it, so both
        // must be non-null before it is submitted.
        if (pagingAdapter != null && pagingData != null) {
            pagingAdapter.submitData(getViewLifecycleOwner().getLifecycle(), pagingData);
        }
    }

    // 是否需要刷新
    private void onNeedRefresh(Boolean needRefresh) {
        // After refreshing, the view model's loading flag for this type is cleared, so the same
        // true value does not start another refresh.
        if (Boolean.TRUE.equals(needRefresh) && pagingAdapter != null) {
            pagingAdapter.refresh();
            viewModel.hideLoading(assetType);
        }
    }

    private void onRefreshResult(Boolean refreshSuccess) {
        // A null event carries no outcome, so the loading indicator is left as it is.
        if (refreshSuccess == null) {
            return;
        }
        hideLoading();
        // On success the list reloads to show the change; on failure only a retry toast is shown
        // and the current pages stay.
        if (Boolean.TRUE.equals(refreshSuccess)) {
            if (pagingAdapter != null) {
                pagingAdapter.refresh();
            }
        } else {
            Toast.makeText(requireContext(), R.string.please_retry, Toast.LENGTH_SHORT).show();
        }
    }

    // 加载状态变化处理
    private Unit onLoadStateChanged(CombinedLoadStates states) {
        // Paging callbacks can still fire after the view is destroyed, when binding is null. The
        // method returns Unit, with null as the value, so the method reference fits the Kotlin
        // function type the paging listener expects.
        if (binding == null) {
            return null;
        }
        // Logs the source and mediator refresh and append states by class name; getMediator is
        // null when no remote mediator is used, so a fallback string is logged instead.
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType
                + ObfuscatedStrings.decrypt("", "") + states.getSource().getRefresh().getClass().getSimpleName()
                + ObfuscatedStrings.decrypt("", "") + states.getSource().getAppend().getClass().getSimpleName()
                + ObfuscatedStrings.decrypt("", "") + (states.getMediator() != null ? states.getMediator().getRefresh().getClass().getSimpleName() : ObfuscatedStrings.decrypt("", ""))
                + ObfuscatedStrings.decrypt("", "") + (states.getMediator() != null ? states.getMediator().getAppend().getClass().getSimpleName() : ObfuscatedStrings.decrypt("", ""))
                + ObfuscatedStrings.decrypt("", "") + pagingAdapter.getItemCount());

        // 其他状态交给 footer 处理
        // 控制SwipeRefreshLayout
        // refresh状态不能只判断notLoading和loading，还是要兼容error，否则出错还在也会转圈
        binding.refreshLayout.setRefreshing(states.getRefresh() instanceof LoadState.Loading);
        // The spinner runs only while the combined refresh state is Loading, so both NotLoading
        // and Error stop it.
        return null;
    }

    // 更新空状态
    private Unit updateEmptyView() {
        if (binding == null) {
            return null;
        }
        // Counts data items only, so the load-state footer does not keep the empty view hidden.
        boolean isEmpty = pagingAdapter.getItemCount() == 0;
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + assetType + ObfuscatedStrings.decrypt("", "") + pagingAdapter.getItemCount()
                + ObfuscatedStrings.decrypt("", "") + isEmpty);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        return null;
    }

    // 重试
    private void retryLoad() {
        // Called from the footer's retry action; it retries the failed page load.
        pagingAdapter.retry();
    }

    // 刷新（下拉)
    private void refreshItems() {
        pagingAdapter.refresh();
    }

    private void onItemClicked(@NonNull AssetEntity entity) {
        // Display status 1 only shows the pending toast and status 3 opens the info dialog with a
        // delete action, in both modes; any other status then goes on to the picker handling
        // below.
        int state = AssetItemUtils.getDisplayStatus(entity);
        if (state == 1) {
            Toast.makeText(requireContext(), R.string.asset_library_pending_toast, Toast.LENGTH_SHORT).show();
            return;
        }

        if (state == 3) {
            showDeleteDialog(entity);
            return;
        }

        // In manage mode a plain click does nothing; deleting goes through the item action
        // listener instead.
        if (!returnOnPick) {
            return;
        }

        // A null result means the entity could not be converted for the selectable types, or there
        // is no view model, and both cases show the type-mismatch toast.
        AssetPickerResult result = viewModel != null ? viewModel.toPickerResult(entity, selectableTypes) : null;

        if (result == null) {
            Toast.makeText(requireContext(), R.string.asset_library_type_mismatch_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PICKER_RESULT, result);
        // Delivered to a listener registered under the same resultKey on the parent
        // FragmentManager; this fragment does not close itself.
        getParentFragmentManager().setFragmentResult(resultKey, bundle);
    }

    private void onDeleteRequested(@NonNull AssetEntity entity) {
        // The item's delete action always asks for confirmation first, through a dialog shown on
        // the child FragmentManager.
        showDeleteConfirm(entity);
    }

    private void showDeleteConfirm(@NonNull AssetEntity entity) {
        // Only a confirm runs deleteItem; dismissing the dialog leaves the entity untouched.
        CommonDialogFragment.showWithImage(getChildFragmentManager(),
                R.drawable.asset_library_dialog_delete,
                R.string.asset_library_delete_confirm_title,
                R.string.asset_library_delete_confirm_desc,
                new CommonDialogFragment.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        deleteItem(entity);
                    }
                });
    }

    private void showDeleteDialog(@NonNull AssetEntity entity) {
        String title = AssetItemUtils.getTitle(requireContext(), entity);
        String desc = AssetItemUtils.getDescription(requireContext(), entity);

        // Built from the entity's own title and description text, with delete as the confirm
        // action and close as the other one.
        CommonDialogFragment.showActionDialog(getChildFragmentManager(),
                R.drawable.asset_library_dialog_info,
                title,
                desc,
                R.string.action_delete,
                R.string.close,
                new CommonDialogFragment.DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        deleteItem(entity);
                    }
                });
    }

    private void deleteItem(@NonNull AssetEntity entity) {
        // Only entities of the three accepted types start the reference count; for any other type,
        // or with no view model, nothing happens. The loading indicator shown here is hidden in
        // onRefreshResult.
        if (viewModel != null && (ObfuscatedStrings.decrypt("", "").equals(entity.getType()) ||
                ObfuscatedStrings.decrypt("", "").equals(entity.getType()) ||
                ObfuscatedStrings.decrypt("", "").equals(entity.getType()))) {
            showLoading();
            viewModel.countAssetReferences(entity);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter before the fields are cleared releases the RecyclerView's hold on
        // it; the null binding then makes later paging callbacks return early.
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        pagingAdapter = null;
        binding = null;
        super.onDestroyView();
    }
}
