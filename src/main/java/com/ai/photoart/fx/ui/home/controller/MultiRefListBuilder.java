/*
 * Counts the current reference items by media type and offers each type whose count is still below
 * its limit. It also maps a validator violation to an info dialog with a shared title. The two
 * methods share no state, so they can be called in any order.
 */
package com.ai.photoart.fx.ui.home.controller;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.material.limits.SeedanceMultiRefLimits;
import com.ai.photoart.fx.model.MediaType;
import com.ai.photoart.fx.model.MultiRefItem;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.photo.ai.art.agecam.fx.R;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import validation.MultiRefValidator;

/**
 * The multi-reference list's rules for the screen: which media types may still be added, and the dialog that
 * explains why a reference was refused.
 */
public class MultiRefListBuilder {

    /**
     * The types whose count is still below the limit.
     */
    @NonNull
    public Set<MediaType> buildAllowedAddTypes(@NonNull List<MultiRefItem> items, @NonNull SeedanceMultiRefLimits limits) {
        // Anything that is not an image or a video is counted as audio, including an item whose
        // media type is null.
        int images = 0;
        int videos = 0;
        int audios = 0;
        for (MultiRefItem item : items) {
            if (item.getMediaType() == MediaType.IMAGE) {
                images++;
            } else if (item.getMediaType() == MediaType.VIDEO) {
                videos++;
            } else {
                audios++;
            }
        }
        // Each type is checked against its own maximum only. For example, with an image max of 2,
        // two images and one video under a video max of 3, IMAGE is left out and VIDEO is offered.
        // A max of 0 never offers that type.
        Set<MediaType> allowed = EnumSet.noneOf(MediaType.class);
        if (images < limits.getImage().getMaxCount()) {
            allowed.add(MediaType.IMAGE);
        }
        if (videos < limits.getVideo().getMaxCount()) {
            allowed.add(MediaType.VIDEO);
        }
        if (audios < limits.getAudio().getMaxCount()) {
            allowed.add(MediaType.AUDIO);
        }
        return allowed;
    }

    public void showViolationDialog(@NonNull FragmentManager fm, @NonNull Context context,
                                    @NonNull MultiRefValidator.Violation violation) {
        int desc;
        // A null kind makes this switch throw NullPointerException.
        switch (violation.getKind()) {
            case COUNT:
                desc = R.string.multi_ref_violation_count;
                break;
            case TOTAL_DURATION:
                desc = R.string.multi_ref_violation_total_duration;
                break;
            case ITEM_DURATION:
                desc = R.string.multi_ref_violation_item_duration;
                break;
            case FILE_SIZE:
                desc = R.string.multi_ref_violation_file_size;
                break;
            // Any kind other than the four above shows the dimensions text.
            default:
                desc = R.string.multi_ref_violation_dimensions;
                break;
        }
        // The title is the same for every violation; only the description changes.
        CommonDialogFragment.showInfo(fm, context.getString(R.string.multi_ref_violation_title), context.getString(desc));
    }
}
