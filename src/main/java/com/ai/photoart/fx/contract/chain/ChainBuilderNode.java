/*
 * Pairs a chain step with the transition that feeds it and carries both through a Parcel.
 * writeToParcel writes the step and then the transition, and the Parcel constructor reads them
 * back in that order, using this class's loader to find their concrete classes. A null transition,
 * as on the head node, is written and read back as null.
 */
package com.ai.photoart.fx.contract.chain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One node of a built chain: a step and the transition that turns the previous step's output into its input
 * (none for the head step).
 */
public final class ChainBuilderNode implements Parcelable {

    @NonNull
    private final ChainStep<?, ?> step;

    @Nullable
    private final ChainTransition<?, ?> transition;

    public ChainBuilderNode(@NonNull ChainStep<?, ?> step, @Nullable ChainTransition<?, ?> transition) {
        this.step = step;
        this.transition = transition;
    }

    @NonNull
    public ChainStep<?, ?> getStep() {
        return step;
    }

    @Nullable
    public ChainTransition<?, ?> getTransition() {
        return transition;
    }

    protected ChainBuilderNode(Parcel in) {
        // Read order must match writeToParcel; swapping the two lines would read the step as the
        // transition.
        step = in.readParcelable(ChainBuilderNode.class.getClassLoader());
        transition = in.readParcelable(ChainBuilderNode.class.getClassLoader());
    }

    public static final Creator<ChainBuilderNode> CREATOR = new Creator<ChainBuilderNode>() {
        @Override
        public ChainBuilderNode createFromParcel(Parcel in) {
            return new ChainBuilderNode(in);
        }

        @Override
        public ChainBuilderNode[] newArray(int size) {
            return new ChainBuilderNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(step, flags);
        dest.writeParcelable(transition, flags);
    }
}
