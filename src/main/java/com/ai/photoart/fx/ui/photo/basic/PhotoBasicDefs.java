package com.ai.photoart.fx.ui.photo.basic;

/**
 * Value sets of the photo basics, as {@link ProcessingBusinessUtils} names them.
 */
public final class PhotoBasicDefs {

    private PhotoBasicDefs() {
    }

    /** A category type: {@link ProcessingBusinessUtils.CategoryType} values, or 2 for the negative category ids. */
    public @interface CategoryTypeDef {
    }
}
