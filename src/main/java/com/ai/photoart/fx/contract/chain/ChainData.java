package com.ai.photoart.fx.contract.chain;

import android.os.Parcelable;

/**
 * Data that travels along a chain: each step's input and output, and the steps and transitions themselves.
 */
public interface ChainData extends Parcelable {
}
