package com.ai.photoart.fx.contract.chain

/**
 * The next link of a chain: the transition from the previous step's output [PrevO] and the step it feeds.
 */
class ChainLink<PrevO : ChainData, I : ChainData, O : ChainData>(
    val transition: ChainTransition<PrevO, I>,
    val step: ChainStep<I, O>
)
