/*
 * Binds a list of photo path strings into selectable tiles. A non-empty path shows the image,
 * loaded with Glide, plus a remove button, while an empty string shows the add-photo placeholder.
 * The constructor flags are applied once per tile in createBinding, which sets the icon, the
 * optional text, the scale type, the width and the aspect ratio; bind then updates only the
 * content for each item. A tap on the tile reports the path currently bound through onItemClick,
 * and the remove button reports its item through onItemRemove.
 */
package com.ai.photoart.fx.ui.text2video.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemPhotoSelectBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.Collections;

public class PhotoSelectAdapter extends DataBoundListAdapter<String, ItemPhotoSelectBinding> {

	/**
	 * When true, the tile uses the first add icon and hides the optional label; otherwise it uses
	 * the second icon and shows the label.
	 */
	private final boolean noOptionalText;
	/**
	 * When true, tiles match the parent width, covers are scaled CENTER_INSIDE and the
	 * background's dimension ratio is cleared; otherwise tiles wrap their content and covers are
	 * CENTER_CROP.
	 */
	private final boolean fillWidth;
	private PhotoSelectListener listener;

	public PhotoSelectAdapter(boolean noOptionalText, boolean isFillWidth, PhotoSelectListener onItemClickListener) {
		this.noOptionalText = noOptionalText;
		this.fillWidth = isFillWidth;
		this.listener = onItemClickListener;
	}

	public interface PhotoSelectListener {
		void onItemClick(String path);

		void onItemRemove(String path);
	}

	/**
	 * The listener may be null, in which case the tap is ignored; the view argument is not used.
	 */
	private void onRemoveClicked(String path, final View v) {
		if (listener != null) {
			listener.onItemRemove(path);
		}
	}

	/**
	 * The path is read from the binding at click time because this handler is attached once in
	 * createBinding while the binding is rebound to other items. On a placeholder tile it reports
	 * the empty string.
	 */
	private void onAddClicked(ItemPhotoSelectBinding binding, final View v) {
		String photo = binding.getPhotoPath();
		if (listener != null) {
			listener.onItemClick(photo);
		}
	}

	@Override
	protected boolean areItemsTheSame(String oldItem, String newItem) {
		return false;
	}

	@Override
	protected boolean areContentsTheSame(String oldItem, String newItem) {
		return false;
	}

	@Override
	protected void bind(ItemPhotoSelectBinding binding, String item) {
		// A null item returns early, leaving the tile showing whatever it was last bound to.
		if (item == null) {
			return;
		}
		binding.setPhotoPath(item);
		if (!TextUtils.isEmpty(item)) {
			binding.emptyLayout.setVisibility(View.INVISIBLE);
			binding.coverView.setVisibility(View.VISIBLE);

			// The placeholder colour fills the cover until the image from the path or URL has
			// loaded.
			Glide.with(binding.coverView).load(item)
					.priority(Priority.IMMEDIATE)
					.placeholder(R.color.color_black_800)
					.into(binding.coverView);
			binding.removeButton.setVisibility(View.VISIBLE);
			// The lambda captures this item, so the listener is reset on every bind to match the
			// current path.
			binding.removeButton.setOnClickListener(v -> onRemoveClicked(item, v));
		} else {
			binding.emptyLayout.setVisibility(View.VISIBLE);
			binding.coverView.setVisibility(View.INVISIBLE);
			binding.removeButton.setVisibility(View.GONE);
		}
	}

	@NonNull
	@Override
	protected ItemPhotoSelectBinding createBinding(ViewGroup parent) {
		final ItemPhotoSelectBinding binding = ItemPhotoSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		binding.addPhotoView.setImageResource(noOptionalText ? R.drawable.bkg_image_select_icon : R.drawable.bkg_image_select_icon_2);
		binding.optionalText.setVisibility(noOptionalText ? View.GONE : View.VISIBLE);
		binding.coverView.setScaleType(fillWidth ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
		binding.getRoot().getLayoutParams().width = fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		ConstraintLayout.LayoutParams layoutParams =
				(ConstraintLayout.LayoutParams) binding.backgroundView.getLayoutParams();
		layoutParams.dimensionRatio = fillWidth ? null : ObfuscatedStrings.decrypt("", "");
		binding.getRoot().setOnClickListener(v -> onAddClicked(binding, v));
		return binding;
	}

	public void setPlaceholderVisible(boolean placeholderVisible) {
		if (placeholderVisible) {
			// A single empty string is rendered by bind's else branch as the add-photo tile; an
			// empty list shows no tiles.
			submitList(Collections.singletonList(""));
		} else {
			submitList(Collections.emptyList());
		}
	}

	/**
	 * Same as the three-argument constructor with both flags false.
	 */
	public PhotoSelectAdapter(PhotoSelectListener onItemClickListener) {
		this.noOptionalText = false;
		this.fillWidth = false;
		this.listener = onItemClickListener;
	}
}
