package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.beans.PhotoStyle;

/**
 * A photo view model whose requests are keyed by the style they generate: results and errors come paired with it.
 */
public abstract class BasePhotoStyleViewModel<O> extends BasePhotoViewModel<PhotoStyle, O> {
}
