/*
 * Assembles a typed chain of steps without mutating any builder. start makes a list holding the
 * head step, each then returns a new builder over a copied list with the link appended, and build
 * hands a further copy to ChainContract. Because no list is shared, one builder can branch into
 * several chains. The generics require each link to take the output type reached so far.
 */
package com.ai.photoart.fx.contract.chain;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link ChainContract}: a head step, then each {@link ChainLink} in the order given.
 */
public final class ChainBuilder<I extends ChainData, O extends ChainData> {

    private final List<ChainBuilderNode> nodes;

    private ChainBuilder(@NonNull List<ChainBuilderNode> nodes) {
        this.nodes = nodes;
    }

    @NonNull
    public static <I extends ChainData, O extends ChainData> ChainBuilder<I, O> start(@NonNull ChainStep<I, O> step) {
        List<ChainBuilderNode> nodes = new ArrayList<>();
        nodes.add(new ChainBuilderNode(step, null));
        return new ChainBuilder<>(nodes);
    }

    @NonNull
    public <NI extends ChainData, NO extends ChainData> ChainBuilder<I, NO> then(@NonNull ChainLink<O, NI, NO> link) {
        List<ChainBuilderNode> next = new ArrayList<>(nodes);
        next.add(new ChainBuilderNode(link.getStep(), link.getTransition()));
        return new ChainBuilder<>(next);
    }

    @NonNull
    public ChainContract<I, O> build() {
        return new ChainContract<>(new ArrayList<>(nodes));
    }
}
